/*
 * The goal-role panel shown beside the board. It builds its children from the "rolePanel" layout
 * and swaps the placeholder for the role's Spine character. It shows collection progress as a bar
 * and a "count/target" label, and picks an element icon from the role type. act() plays a random
 * boring animation after an idle wait, using state and lastTime. usePower plays the use animation
 * and leaves completion to RoleUseListener. The target hooks default to nothing or to the panel
 * center, and subclasses override them. explodeTargets sends the stored targets to the exploder as
 * one match.
 */
package app.effects;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

import java.util.List;

import app.level.BoardElement;
import app.match.handlers.ElementExploder;
import app.model.MatchEffect;
import app.level.LabelUtils;
import app.level.LevelBoard;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.ui.NinePatchProgressBar;
import app.ui.SpineActor;
import app.ui.views.AdDialogBuilder;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;
import leveldata.RoleFactory;

/**
 * 目标角色
 */
public class RoleActor extends Group{
	/** 场景参考 */
	public StageHolder world;
	/** 关卡 */
	public LevelBoard level;
	/** 角色类型 */
	public String roleType;
	/** 目标数量  */
	public int targetCount;

	/** 面板  */
	public AdDialogBuilder panel;
	
	/** 收集数量 */
	public int count;

	/** 待机动画等待时间 */
	public long idleInterval;
	/** 上一次播放闲聊动画的时间  */
	public long lastTime;
	
	/** 待机 */
	public final static int state_idle=1;
	/** 播放闲聊动画 */
	public final static int state_chatEnd=2;
	
	/**
	 * The world must be a GameScreen2, because it is cast to read the level data.
	 */
	public RoleActor(String roleType, int targetCount, StageHolder world) {
		super();
		this.roleType = roleType;
		this.targetCount = targetCount;
		this.world = world;
		this.level=((GameScreen2)world).gameData;
		this.count = 0;
		this.state=state_idle;
		System.currentTimeMillis();
		this.lastTime = System.currentTimeMillis();
		// The chatter wait is drawn at random once per role, between 15000 and 25000 milliseconds
		// inclusive.
		idleInterval = MathUtils.random(15000, 25000);
		GroupUtil.copyGroupFromLoader(this, "rolePanel");
		
		panel = new AdDialogBuilder(3);
		panel.bindActors(this);
		
		// The Spine character takes the placeholder's position and parent, the placeholder is
		// removed, and panel.secondaryItem then refers to the character.
		roleSpine = RoleFactory.create(roleType);
		roleSpine.setAnimation("idle", true);
		roleSpine.setName("role");
		//设置人物位置。
		roleSpine.setPosition(((Actor) panel.secondaryItem).getX(), ((Actor) panel.secondaryItem).getY());
		//添加人物
		((Group) panel.sourceData).addActor(roleSpine);
		((Actor) panel.secondaryItem).remove();
		//人物
		panel.secondaryItem = roleSpine;
		roleSpine.stateData.setDefaultMix(0.2f);
			
		//进度条
		BaseProgressBar progressBar = (NinePatchProgressBar) panel.fallbackItem;
		// The bar's maximum is the target count, so setProgress(count) fills it in proportion to
		// collected items.
		progressBar.max= targetCount;
		//显示进度
		progressBar.setProgress(0);
		//显示文本
		LabelUtils.appendAndShow(new StringBuilder().append(count).append("/"), targetCount, (Label) panel.titleLabel);
		
		// Only the codes eleA to eleF map to an element icon; any other role type asks GdxUtils
		// for a null region.
		Drawable drawable = null;
		
		//设置图片
		if(ElementType.eleA.code.equals(roleType)) {
			drawable = GdxUtils.getRegionDrawable("element/eleA");
		}else if(ElementType.eleB.code.equals(roleType)) {
			drawable = GdxUtils.getRegionDrawable("element/eleB");
		}else if(ElementType.eleC.code.equals(roleType)) {
			drawable = GdxUtils.getRegionDrawable("element/eleC");
		}else if(ElementType.eleD.code.equals(roleType)) {
			drawable = GdxUtils.getRegionDrawable("element/eleD");
		}else if(ElementType.eleE.code.equals(roleType)) {
			drawable = GdxUtils.getRegionDrawable("element/eleE");
		}else if(ElementType.eleF.code.equals(roleType)) {
			drawable = GdxUtils.getRegionDrawable("element/eleF");
		}else {
			drawable = GdxUtils.getRegionDrawable((String) null);
		}
		((Image) panel.primaryItem).setDrawable(drawable);
	}
	
	/** 人物 */
	public SpineActor roleSpine;
	
	/**
	 * Holds state_idle, state_chatEnd or other numbers set elsewhere (5 by SetStateFiveTask, 6 by
	 * usePower). Only state_idle lets act() start chatter.
	 */
	public int state;

	@Override
	public void act(float delta) {
		// Example: with lastTime at t and an 18000 ms interval, the first frame at or after t +
		// 18000 ms while idle starts chatter.
		super.act(delta);
		
		//播放闲暇动画
		if(state==state_idle
				&& System.currentTimeMillis()-this.lastTime >= idleInterval) {
			// lastTime is reset and the state leaves idle, so chatter cannot start again until
			// SetStateOneTask restores idle after the boring animation.
			lastTime = System.currentTimeMillis();
			SoundManager.playSound("game/sound.hungry.role."+roleType);
			state=state_chatEnd;
			Array<String> animTypes = new Array<String>();
			animTypes.add("boring", "boring2");
			// One of the two boring animations is picked at random and played once, and the
			// callback puts the state back to idle when it completes.
			roleSpine.setTrackAnimationWithCallback(0, animTypes.random(), false, new SetStateOneTask(this));
			roleSpine.addAnimation(0, "idle", true, 0);
		}
	}
	
	/** 更新标签 */
	public final void updateLabel() {
		//进度条
		((NinePatchProgressBar) panel.fallbackItem).setProgress(count);
		
		//显示文本
		LabelUtils.appendAndShow(new StringBuilder().append(count).append("/"), targetCount, (Label) panel.titleLabel);
		
		// While the level is settling, the resultMap group is hidden; ShowRoleTask makes it
		// visible again.
		if(this.level.settling) {
			((Group) panel.resultMap).setVisible(false);
		} 
	}

	/**
	 * 收集。
	 */
	public void collect(Runnable animEnd){
		// Collecting empties the counter and refreshes the bar and label before the stats change.
		this.count = 0;
		this.updateLabel();
		// Stats are recorded only when the level is not locked. They count one collection for this
		// role type and one for the total.
		if(!level.locked) {
			Integer co = level.stats.counts.get(roleType);
			// The first collection of a role type finds no entry, so counting starts from zero.
			if(co==null) {
				co=0;
			}
			co++;
			level.stats.counts.put(roleType, co);
			level.stats.total++;
		}
		// The callback runs synchronously, after the stats update.
		if(animEnd!=null) {
			animEnd.run();
		}
	}
	
	
	/**
	 * 是否收集满了。
	 */
	public boolean isFull() {
		// A target count of zero or less makes the role full at once.
		return count>=targetCount;
	}

	/** 是否在忙 */
	public boolean busy;
	
	/**
	 * 使用道具
	 * @param animEnd 动画回调  
	 */
	public void usePower(Runnable animEnd) {
		SoundManager.playSound("pet/sound.role.powerup");	
		// Resetting lastTime restarts the chatter wait, and state 6 keeps act() from starting
		// chatter while the use animation plays.
		lastTime = System.currentTimeMillis();
		state=6;
		AnimationState.TrackEntry entry = roleSpine.setTrackAnimation(0, "use", false);
		roleSpine.addAnimation(0, "idle", true, 0);
		// The listener runs animEnd on the animation's "use" event and only restores idle and
		// clears busy when the entry ends, so the callback can run before the role is idle again.
		entry.setListener(new RoleUseListener(this, animEnd));
	}
	
	/**
	 * @return 返回使用道具的目标对象
	 */
	public List<BoardElement> findTargets() {
		// The base role has no power targets; subclasses return the cells their power hits.
		return null;
	}

	/** The targets that the last use of the power found. */
	public List<BoardElement> targets;

	/**
	 * The effect that carries the power to its targets; null explodes them at once.
	 */
	public SpineActor createPopEffect() {
		return null;
	}

	/** Where the pop effect starts, on the stage. */
	public Vector2 getStagePosition() {
		// The panel's center, converted to stage coordinates.
		return localToStageCoordinates(new Vector2(getWidth() / 2f, getHeight() / 2f));
	}

	/** Where the pop effect explodes, on the stage. */
	public Vector2 getExplodePosition() {
		return getStagePosition();
	}

	/**
	 * The pop effect has arrived at pos.
	 */
	public void explodeAt(Vector2 pos, SpineActor popObject) {
		// With no travelling effect, the explosion finish runs immediately.
		new ExplodeFinishTask(this, popObject).run();
	}

	/**
	 * The power's targets explode as one automatic match, which costs no move.
	 */
	public void explodeTargets() {
		// Nothing is exploded when no targets were stored or the list is empty.
		if (targets == null || targets.isEmpty()) return;
		// The targets are registered as one explosion on the level; the boolean marks it as
		// automatic.
		MatchEffect effect = level.addExplodeInfo(null, targets, true);
		// Clearing targets before the exploder runs means a later call finds null and returns
		// without exploding the same cells again.
		targets = null;
		((ElementExploder) ((GameScreen2) world).exploder).explodeMatch(effect);
	}
}
