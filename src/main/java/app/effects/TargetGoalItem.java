/*
 * A HUD entry for one level goal, built from the "targetItem" layout with an ItemWidget. The icon
 * comes from the RoleFactory config for the goal's type, and the label shows how many are still
 * needed. The goal is complete once count reaches the target.
 */
package app.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.level.result.HudView;
import app.util.GdxUtils;
import app.util.GroupUtil;
import leveldata.RoleFactory;
import app.judge.JudgeSlot;
import widgets.ItemWidget;

/**
 * 小目标元素
 */
public class TargetGoalItem extends Group{
	
	/** 场景参考 */
	public HudView world;

	/** 关卡目标 */
	public JudgeSlot item;
	//当前达成结果
	public int count;
	
	public Vector2 pos=new Vector2();
	
	public ItemWidget view;
	
	public TargetGoalItem(JudgeSlot item) {
		super();
		this.item = item;
		this.count=0;
		
		GroupUtil.copyGroupFromLoader(this, "targetItem");
		view = new ItemWidget(5);
		view.addTo(this);
		
		Image image = (Image)view.icon;
		RoleFactory.RoleConfig roleInfo = RoleFactory.roleConfigs.get(this.item.type);
		if(roleInfo!=null){
			image.setDrawable(GdxUtils.getRegionDrawable(roleInfo.iconRegion));
		}else{
			// A goal type with no role config stops construction with an exception that carries
			// the type.
			throw new RuntimeException("type="+this.item.type);
		}
		// The label starts at the full target, since count is zero; for example, a target of 20
		// shows "20".
		refreshLabel();
		
	}
	
	/**
	 * 刷新文本。
	 */
	public void refreshLabel(){
		((Label)view.label).setText(""+(item.target - count));
	}
	
	
	/**
	 * Example: a target of 20 with a count of 20 or more leaves zero or less remaining, so the
	 * goal is complete.
	 */
	public boolean isComplete(){
		return this.item.target-count<=0;
	}
}
