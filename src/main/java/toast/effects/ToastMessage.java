/*
 * Shows a centered message toast on a stage. setMessage sizes the toast, copied from the toast
 * layout, around its text. show scales it in from 0.9 while fading in, holds it for showDuration,
 * then fades and shrinks it before removal. showWarning sets a warning icon first.
 */
package toast.effects;

import app.ui.views.ItemSlotBinder;
import app.util.GdxUtils;
import app.util.GroupUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class ToastMessage extends Group {

	public float showDuration = 1.5f;
	public float fadeTime = 0.3f;
	public ItemSlotBinder binder = new ItemSlotBinder(4);

	public ToastMessage(){
		GroupUtil.copyGroupFromLoader(this, "toast");
		binder.bind(this);
	}

	public void show(Stage stage){
		if(stage != null){
			// The toast is centered on the stage before being attached. A null stage returns
			// before any color, scale or action is set.
			setPosition(stage.getWidth()/2, stage.getHeight()/2, Align.center);
			stage.addActor(this);
		}else {
			return;
		}
		setColor(Color.CLEAR);
		setScale(0.9f);
		addAction(Actions.sequence(
				Actions.parallel(
						Actions.scaleTo(1, 1, fadeTime, Interpolation.pow2In),
						Actions.alpha(1f, fadeTime, Interpolation.pow2In)
				),
				Actions.delay(showDuration),
				Actions.parallel(
						Actions.scaleTo(0.9f, 0.9f, fadeTime, Interpolation.pow2Out),
						Actions.alpha(0, fadeTime, Interpolation.pow2Out)
				),
				Actions.removeActor()
		));
	}
	public ToastMessage setMessage(String message){
		binder.textLabel.setWrap(false);
		binder.textLabel.setText(message);
		float width=binder.textLabel.getPrefWidth();
		float height=binder.textLabel.getPrefHeight();
		float paddingH = 100f;
		float paddingV = 40f;
		float maxHeight = 80f;
		float minTextWidth = 300f;
		float maxTextWidth = 500f;
		// Text width is kept between 300 and 500, wrapping above 500, and height is then raised to
		// at least 80. For example, a 200 by 30 line becomes 300 by 80 text in a 440 by 160 toast,
		// since the width adds 100 + 40.
		float textWidth = Math.max(width, minTextWidth);
		if(textWidth>maxTextWidth){
			binder.textLabel.setWrap(true);
			height = binder.textLabel.getPrefHeight();
			textWidth = maxTextWidth;
		}
		height = Math.max(height, maxHeight);
		setSize(textWidth + paddingH+paddingV, height + paddingV + paddingV);
		binder.bgImage.setSize(getWidth(), getHeight());
		binder.textLabel.setSize(textWidth, height);
		// Text starts 100 from the left. The action image is only centered vertically and keeps
		// its layout x.
		binder.textLabel.setPosition(paddingH, getHeight()/2 -binder.textLabel.getHeight()/2);
		binder.actionImage.setY(getHeight()/2 - binder.actionImage.getHeight()/2);
		return this;
	}

	public void showWarning(Stage stage) {
		// The drawable is replaced before show, so the warning icon appears from the first frame.
		binder.actionImage.setDrawable(GdxUtils.getRegionDrawable("core/toastWarn"));
		show(stage);
	}
}
