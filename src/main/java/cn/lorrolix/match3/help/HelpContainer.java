/*
 * Shows a level's tutorial as a scene2d overlay whose steps come from help/help_<level>.json. Each
 * showNext call clears the overlay and, for step currStep, grays out blocked cells, adds a
 * transparent click area that forwards input to a screen actor, places a pointing finger and shows
 * a tip with a skip button, then moves to the next step. coverGroup, built by the gray-out step,
 * is the parent the later builders prefer. Skipping jumps currStep to countStep so hasNext turns
 * false.
 */
package cn.lorrolix.match3.help;

import app.util.GdxUtils;
import app.util.StringUtils;

import app.bridge.ActorHolder;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.lorrolix.common.LorroLix;

import app.guide.util.GameUtils;

import app.level.LevelBoard;

import model.CameraTarget;

import java.util.ArrayList;
import java.util.List;

import json.JsonMapper;

/*
 * 用于显示新手引导
 */
public class HelpContainer extends Group {

	public HelpData helpData;

	public LevelBoard model;

	/**
	 * Index of the next step to show; the builders read steps[currStep] before showNext increments
	 * it.
	 */
	public int currStep;

	/**
	 * Number of steps; stays 0 when the level has no help file or the file has no steps.
	 */
	public int countStep;

	public Actor finger;

	public Group tipGroup;

	public Group coverGroup;

	public Runnable skipCallback;

	public boolean showing;

	public HelpContainer(LevelBoard model){
		this.model = model;

		currStep = 0;

		FileHandle fileHandle = getHelpFile(model.level);

		// Without a file helpData stays null, so every builder does nothing.
		if (fileHandle.exists()) {

			String str = fileHandle.readString();
			JsonMapper mapper = new JsonMapper();
			helpData = mapper.fromJson(str, HelpData.class);
			helpData.init();
			if (helpData.getSteps() != null) {
				countStep = helpData.getSteps().length;
			}
		}
		this.setSize(720, 1280);
		// Only children receive touches, so areas of the container without a child let input
		// through.
		this.setTouchable(Touchable.childrenOnly);

	}


	private void addBlankClickImg(){
		if(helpData !=null && currStep < countStep){
			HelpStep step = helpData.getSteps()[currStep];
			if(helpData !=null && currStep < countStep){
				Pos position = helpData.getSteps()[currStep].getPos();
				if(position != null){
					float spaceX = 76;
					float spaceY = 76;
					if(step.getDelegate() != null){
						if(step.getDelegate().getDelegateActor() != null){
							// The area spans the step cell widened by the paddings in 76-unit
							// cells; for pos (3,4) with top 1, bottom 0, left 2, right 2, it is x
							// 76, y 304, width 380, height 152.
							float finLeft = (position.getPosX() - step.getDelegate().paddingLeft)*spaceX;
							float finBottom = (position.getPosY() - step.getDelegate().paddingBottom)*spaceY;
							float finWid = (step.getDelegate().paddingLeft + step.getDelegate().paddingRight + 1)*spaceX;
							float finHei = (step.getDelegate().paddingTop  + step.getDelegate().paddingBottom + 1)*spaceY;
							Actor coverActor = addBlankClickImg(coverOrSelf(), finLeft,finBottom,finWid,finHei);
							List<Actor> list = getDelegateActors(step.getDelegate().getDelegateActor());
							if(list != null && !list.isEmpty()){
								final Actor finActor = list.get(0);

								// Every event on the cover is copied onto the first delegate actor
								// found, and it is reported as handled.
								coverActor.addListener(new InputListener(){

									@Override
									public boolean handle(Event e) {
										HelpContainer.this.fireDelegateActor(e,finActor);
										return true;
									}

								});
							}

						}
					}
				}
			}
		}
	}
	private Actor addBlankClickImg(Group node,float x ,float y ,float wid,float hei){
		Actor coverActor = GdxUtils.createColorImage(new Color(0f, 0f, 0f, 0f),100, 100);
		// setBounds replaces the image's initial 100x100 size.
		coverActor.setBounds(x, y, wid, hei);
		node.addActor(coverActor);
		return coverActor;
	}

	private void doSkip() {
		// Setting currStep to countStep makes hasNext false, so no further step can be shown.
		currStep = countStep;
		model.targetPoints = null;
		clearCurrHelp();

		if(skipCallback != null){
			skipCallback.run();
		}
	}

	private void fingerAction(){
		if(helpData != null && currStep < countStep){
			Pos position = helpData.getSteps()[currStep].getPos();
			if(position != null){
				float spaceX = 76;
				float spaceY = 76;
				// Centers the finger on the step cell; for pos (2,3) and a finger 100 wide, x =
				// 2.5*76 - 50 = 140.
				finger.setPosition( (position.getPosX() + 0.5f)*spaceX - finger.getWidth()/2,
						(position.getPosY() + 0.5f)*spaceY - finger.getHeight()/2);
			}
		}
	}

	private void fireDelegateActor(Event event,Actor finActor){
		if(finActor == null){
			return;
		}

		// Only input events are forwarded; other event kinds are ignored.
		if(event instanceof InputEvent){
			InputEvent inputEvent = (InputEvent) event;
			// The copy comes from the pool and returns to it right after firing, so it is not kept
			// past this call.
			InputEvent newEvent = Pools.obtain(InputEvent.class);
			newEvent.setType(inputEvent.getType());
			newEvent.setStage(inputEvent.getStage());
			newEvent.setStageX(inputEvent.getStageX());
			newEvent.setStageY(inputEvent.getStageY());
			newEvent.setPointer(inputEvent.getPointer());
			newEvent.setButton(inputEvent.getButton());
			finActor.fire(newEvent);
			Pools.free(newEvent);
		}

	}

	private List<Actor> getDelegateActors(String delegateActorId){

		// A null or empty id gives null; the caller checks for null as well as empty.
		if(!StringUtils.isNotEmpty(delegateActorId)){
			return null;
		}
		List<Actor> actorList = new ArrayList<Actor>();
		if(delegateActorId != null){
			VScreen screen = GameHolder.get().getCurrScreen();
			String[] arrays = null;
			if(delegateActorId.contains(",")){
				arrays = delegateActorId.split(",");
			}else{
				arrays = new String[1];
				arrays[0] = delegateActorId;
			}
			if(arrays != null && arrays.length > 0){
				for(String str:arrays){
					// Ids are looked up on the current screen; ids that are not found are skipped.
					Actor actor = screen.findActor(str);
					if(actor != null){
						actorList.add(actor);
					}
				}
			}
		}
		return actorList;
	}

	private static FileHandle getHelpFile(int level) {
		return Gdx.files.internal("help/help_" + level + ".json");
	}

	public static boolean hasHelp(int level) {
		FileHandle fileHandle = HelpContainer.getHelpFile(level);
		if (fileHandle.exists()) {
			return true;
		}
		return false;
	}

	private void showDisabledArray(){
		if(helpData != null && currStep < countStep){
			HelpStep step = helpData.getSteps()[currStep];
			if(step != null){
				String[] disabledArray = step.getDisabledArray();
				if( disabledArray != null && disabledArray.length > 0){

					float xAddition = 0;
					float yAddition = 6;
					// The cover spans the whole board in 76-unit cells, plus 6 in height.
					float blankBackH = (model.height)*76 + yAddition;//背板的高度
					float blankBackW = (model.width)*76 + xAddition; //背板的宽度

					Group group1 = new Group();
					group1.setTouchable(Touchable.childrenOnly);
					group1.setSize(720.4f, 726.4f);
					// Places the 720.4-wide frame centred on x 360, with its bottom edge 150 up
					// from the container's.
					group1.setPosition(360-group1.getWidth()/2, 150);
					addActor(group1);

					coverGroup = new Group();
					coverGroup.setTouchable(Touchable.childrenOnly);
					coverGroup.setSize(blankBackW, blankBackH);
					// Adding to group1 on the next line moves coverGroup out of this container, so
					// it ends up inside group1.
					addActor(coverGroup);
					group1.addActor(coverGroup);
					float defaultPosX = model.width/2f;
					float defaultPosY = model.height/2f;

					List<CameraTarget> mCameraTargets = model.levelData.getCameraTargets();

					if(mCameraTargets != null && mCameraTargets.size() > 0){
						CameraTarget mCameraTarget = mCameraTargets.get(mCameraTargets.size()-1);
						// The last camera target, shifted to its cell centre, becomes the focus;
						// without targets the board centre is used.
						defaultPosX = mCameraTarget.x + 0.5f;
						defaultPosY = mCameraTarget.y + 0.5f;
					}
					float spaceX = 76;
					float spaceY = 76;
					float addX = group1.getWidth()/2 - defaultPosX*spaceX;
					float addY = group1.getHeight()/2 - defaultPosY*spaceY;
					// Puts the focus point at the centre of group1; for a 9x9 board with no
					// targets, addX = 360.2 - 342 = 18.2 and addY = 363.2 - 342 = 21.2.
					coverGroup.setPosition(addX, addY);

					for(int i = 0 ;i < disabledArray.length ; i++){
						for(int j = 0 ; j < disabledArray[i].length(); j++){
							if(disabledArray[i].charAt(j) == 'x'){
								// The first string is the top row; with 3 rows, an 'x' at row 0,
								// column 2 becomes grid (2,2).
								GridPoint2 grid = new GridPoint2(j, disabledArray.length - 1 - i);
								Actor bianco = GdxUtils.createImage("common/grayBg");
								bianco.setWidth(76);
								bianco.setHeight(82);
								GdxUtils.centerOrigin(this);
								bianco.setX(grid.x *spaceX);
								bianco.setY(grid.y *spaceY);
								coverGroup.addActor(bianco);
							}

						}


					}


				}

			}

		}

	}

	private Pos showFinger(){
		if(helpData != null && currStep < countStep){
			HelpStep step = helpData.getSteps()[currStep];
			Pos pos = step.getPos();

			if(pos != null){

				finger = GameUtils.findActor("fingerClick");
				// Leaving the finger untouchable lets taps reach the cover and the actor behind
				// it.
				finger.setTouchable(Touchable.disabled);
				// Adds to coverGroup, which is only created when the step has a disabledArray; a
				// pos without one adds the finger to this container instead.
				coverOrSelf().addActor(finger);
				fingerAction();
			}
			return pos;
		}else{
			return null;
		}
	}

	private void showTip() {
		if (tipGroup != null) {
			// Removes the previous step's tip before a new one is added.
			tipGroup.remove();
		}
		if(helpData != null && currStep < countStep){

			Tip tip = helpData.getSteps()[currStep].getTip();
			if(tip != null && tip.getKey() != null){
				tipGroup = GameUtils.findActorOfType("guide", Group.class);

				ActorHolder holder = new ActorHolder(6);
				holder.bindActors(tipGroup);
				((Label) holder.tertiary).setText(LorroLix.localization.d(tip.getKey()));
				tipGroup.setPosition(getWidth()/2-tipGroup.getWidth()/2, tip.getTextY());
				addActor(tipGroup);

				((Label) holder.secondary).setVisible(true);
				((Label) holder.secondary).addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent e,float x,float y){
						HelpContainer.this.doSkip();
					}
				});
			}
		}
	}

	public void clearCurrHelp() {
		// Removes every child but leaves the coverGroup and finger fields set; coverOrSelf checks
		// for this stale state.
		clear();
	}

	/**
	 * The current step's cover group while it is in this container, else the container itself.
	 */
	private Group coverOrSelf() {
		// The descendant check keeps builders from adding to a coverGroup that an earlier clear
		// has already detached.
		return (coverGroup != null && coverGroup.isDescendantOf(this)) ? coverGroup : this;
	}

	public void disableCurrHelp() {
		if (coverGroup == null) return;
		// The cover stays attached but turns invisible and untouchable, and its children stop
		// taking hits.
		coverGroup.setTouchable(Touchable.disabled);
		coverGroup.getColor().a = 0f;
	}

	public void finishHelp() {
		remove();
		showing = false;
	}

	public boolean hasNext(){
		return currStep < countStep;
	}

	public boolean isShowing() {
		return showing;
	}

	public void removeFinger() {
		if (finger != null) {
			finger.remove();
			finger = null;
		}
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	public void setSkipCallback(Runnable skipCallback) {
		this.skipCallback = skipCallback;
	}

	public Pos showNext(){
		// The order matters: showDisabledArray must run first so coverGroup exists for the click
		// area and the finger, and the tip is added last so it draws on top.
		clear();
		showDisabledArray();
		addBlankClickImg();
		Pos pos = showFinger();
		showTip();
		showing = true;
		// Increments after the builders, so the returned pos belongs to the step just shown.
		currStep++;
		return pos;
	}

}
