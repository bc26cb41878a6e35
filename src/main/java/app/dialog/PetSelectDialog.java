/*
 * Popup that lets the player pick which owned pet to take into a PK match. The layout is copied
 * from a cached XML file, then its actors are bound into content, and the owned pets are shown in
 * a list with the constructor's type preselected. Each card gets its own click listener. The
 * secondary button saves petType as the versus pet, hides the popup, and afterwards opens a PK
 * level dialog for the next level on the same stage.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.pk.core.utils.PKLevelDataReaderAgent;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.List;

import app.bridge.ActorHolder;
import app.pet.PetCard;
import app.pet.PetListView;
import app.pk.PkLevelDialog;
import app.ui.DisableableButton;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 选宠界面对话框
 */
public class PetSelectDialog extends PopDialog{
	
	public ActorHolder content = new ActorHolder(12);
	public PetListView petList;
	public PetType petType;
	
	public PetSelectDialog(PetType petType){
		this.petType = petType;
	}
	
	@Override
	public void bindListeners() {
		((DisableableButton)content.secondary).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				PetDataHelper.getInstance().setVsPet(petType);
				// If the dialog is not on a stage, nothing further happens, but the versus pet has
				// already been saved.
				Stage stage = getStage();
				if(stage!=null){
					hide(new Runnable(){
						public void run(){
							PKLevelDataReaderAgent dataReader = new PKLevelDataReaderAgent();
							LevelDataDefinition levelData = dataReader.getNextLevelData();
							PkLevelDialog dialog = new PkLevelDialog(levelData).build(stage);
						}
					});
				}
			}
		});
		
	}
	
	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/select_vs_pet_dialog.xml");
	}
	
	@Override
	public void initUI() {
		content.bindActors(this);
		List<PetType> ownPetTypes = PetDataHelper.getInstance().getOwnPetTypes();
		petList = new PetListView(ownPetTypes,30, 0);
		((Group)content.tertiary).addActor(petList);
		// The list is added to its parent first because centring needs that parent.
		GdxUtils.centerInParent(petList);
		petList.setSelected(petType);
		for(PetCard petCard : petList.cards){
			petCard.addListener(new PetCardClickListener(this, petCard));
		}
	}
}
