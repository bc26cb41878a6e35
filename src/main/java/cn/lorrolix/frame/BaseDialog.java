/*
 * Base for scene2d dialogs that build themselves in a fixed order, place themselves in a parent
 * group, fade in, and fade out and remove themselves on close. build runs initProperties, bindUI,
 * the close-button lookup, initUI, the gray backdrop, placement, postProcessUI and both listener
 * hooks before show, so subclasses fill in the hooks rather than calling them. canTouch is shared
 * by show, hide and the close listener to block input while closing.
 */
package cn.lorrolix.frame;

import app.util.GdxUtils;
import app.util.MiscUtils;
import app.util.SoundManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.screen.ScreenMetrics;
import app.ui.BaseGroup;

public abstract class BaseDialog extends BaseGroup {
	public Actor close,grayBg;
	/**
	 * setCanTouch keeps canTouch in step with the actor's Touchable state; showGrayBg decides
	 * whether initGrayBg adds a backdrop.
	 */
	public boolean canTouch = true,showGrayBg;
	public Runnable closeCallback;

	public BaseDialog(){
		this(true);
	}
	
	public BaseDialog(boolean showGrayBg){
		this.showGrayBg=showGrayBg;
	}

	public abstract void bindUI();

	public void initProperties(){};
	
	public void initUI(){};

	private void initCommonUI(){
		// Looks up a child named "close"; if there is none, close stays null and bindClickListener
		// skips it.
		close = findActor("close");
	}

	public void bindListeners(){};

	/**
	 * A null actor is ignored. Each call adds another listener, so binding the same actor twice
	 * runs both runnables. Returns this for chaining.
	 */
	public BaseDialog bindClickListener(Actor actor, Runnable runnable){
		if(actor!=null){
			actor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(runnable!=null)runnable.run();
				}
			});
		}
		return this;
	}

	public void bindCommonListeners(){
			bindClickListener(close, new Runnable() {
				@Override
				public void run() {
					// Stops a second click during the closing fade from starting another hide.
					if (!canTouch) {
						return;
					}
					SoundManager.playSound("common/sound.button.click");
					hide(closeCallback);
				}
			});
	}

	private void addToParent(Group parent, int align){
		if (parent!=null) {
			float x = 0, y = 0;
			// Only the exact Align values listed here match; any other value leaves the dialog at
			// (0, 0). For center, with a 720-wide parent and a 600-wide dialog, x = 360 - 300 =
			// 60.
			switch (align) {
				case Align.center:
					x = parent.getWidth() / 2 - this.getWidth() / 2;
					y = parent.getHeight() / 2 - this.getHeight() / 2;
					break;
				case Align.top:
					x = parent.getWidth() / 2 - this.getWidth() / 2;
					y = parent.getHeight() - this.getHeight();
					break;
				case Align.bottom:
					x = parent.getWidth() / 2 - this.getWidth() / 2;
					y = 0;
					break;
				case Align.topLeft:
					y = parent.getHeight() - this.getHeight();
					break;
				case Align.left:
					x = 0;
					y = parent.getHeight() / 2 - this.getHeight() / 2;
					break;
				case Align.bottomLeft:
					x = 0;
					y = 0;
					break;
				case Align.topRight:
					x = parent.getWidth() - this.getWidth();
					y = parent.getHeight() - this.getHeight();
					break;
				case Align.right:
					x = parent.getWidth() - this.getWidth();
					y = parent.getHeight() / 2 - this.getHeight() / 2;
					break;
				case Align.bottomRight:
					x = parent.getWidth() - this.getWidth();
					y = 0;
					break;
				default:
					break;
			}
			this.setPosition(x, y);
			parent.addActor(this);
		}
	}
	
	public <T> T build(Stage stage){
		return build(stage, Align.center);
	}
	
	/**
	 * A null stage returns the dialog without running any build step, so it is neither initialised
	 * nor shown.
	 */
	public <T> T build(Stage stage,int align){
		if(stage!=null){
			Group parent = stage.getRoot();
			return build(parent,align);
		}
		return ((T)this);
	}

	public <T> T build(Group parent){
		return build(parent, Align.center);
	}
	
	/**
	 * The cast to T is unchecked, so assigning the result to a mismatched type fails at the call
	 * site. A null parent still runs every step, including show, and only skips placement.
	 */
	public <T> T build(Group parent,int align){
		initProperties();
		bindUI();
		initCommonUI();
		initUI();
		initGrayBg();
		if (parent!=null) addToParent(parent,align);
		postProcessUI();
		bindCommonListeners();
		bindListeners();
		show();
		return ((T)this);
	}

	public void postProcessUI(){};


	public Runnable getCloseCallback() {
		return closeCallback;
	}

	/**显示*/
	public void show(){
		setCanTouch(true);
		// Clearing the colour first keeps the dialog invisible until the 0.2-second fade from
		// alpha 0 to 1 starts.
		setColor(Color.CLEAR);
		addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));

	}

	/**隐藏*/
	public void hide(Runnable runnable){
		hide(0, runnable);
	}

	/**隐藏*/
	public void hide(float delay,Runnable runnable){
		setCanTouch(false);
		// After the optional delay, the dialog fades over 0.2 seconds, then runs the callback,
		// then removes itself from its parent.
		addAction(Actions.sequence(Actions.delay(delay),Actions.alpha(0,0.2f),Actions.run(new Runnable() {
			@Override
			public void run() {
				if (runnable != null) {
					runnable.run();
				}
			}
		}),Actions.removeActor()));
	}

	public boolean isCanTouch() {
		return canTouch;
	}

	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
		this.setTouchable(canTouch? Touchable.enabled:Touchable.disabled);
	}

	public BaseDialog setCloseCallback(Runnable closeCallback) {
		this.closeCallback = closeCallback;
		return this;
	}

	/**初始化灰色背景*/
	public void initGrayBg(){
		if (!showGrayBg) return;
		grayBg=GdxUtils.createImage(getGrayBgImageName());
		// Sized at 1.5 times the design resolution and centred on the dialog's current size so it
		// overhangs the screen; index 0 puts it behind the other children.
		grayBg.setSize(ScreenMetrics.designWidth*1.5f, ScreenMetrics.designHeight*1.5f);
		GdxUtils.centerOrigin(grayBg);
		grayBg.setVisible(false);
		grayBg.setPosition(this.getWidth()/2,this.getHeight()/2,Align.center);
		this.addActorAt(0,grayBg);
		MiscUtils.addPresetAction(grayBg, "action_dialog/DialogGrayBgShow");
	}
	
	public String getGrayBgImageName(){
		return "common/grayBg";
	}
}
