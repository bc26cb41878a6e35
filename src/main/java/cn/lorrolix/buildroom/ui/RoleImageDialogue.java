package cn.lorrolix.buildroom.ui;

import app.util.GdxUtils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import ui.dialogue.DialogueBubble;

/**
 * A dialogue bubble that shows a picture for the role's state instead of text (stateTexts holds
 * the region per state); tapping it runs the state's action.
 */
public class RoleImageDialogue extends DialogueBubble {

	public enum State {
		hungry, dirty
	}

	public Map<State, String> stateTexts = new HashMap<State, String>();
	public Map<State, Runnable> stateActions = new HashMap<State, Runnable>();
	public State state;
	public Image stateImage;

	public RoleImageDialogue() {
		super();
		// The base bubble's text is hidden since the picture replaces it; the label may be absent.
		if (frame.textLabel != null) frame.textLabel.setVisible(false);
		stateImage = new Image();
		addActor(stateImage);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A tap with no state, or with no action for it, does nothing.
				Runnable action = state == null ? null : stateActions.get(state);
				if (action != null) action.run();
			}
		});
	}

	/** Shows the state's picture, or hides the bubble for null. */
	public void setState(State state) {
		this.state = state;
		// A state with no region hides the bubble just as null does, while the state is still
		// recorded.
		String region = state == null ? null : stateTexts.get(state);
		if (region == null) {
			setVisible(false);
			return;
		}
		stateImage.setDrawable(GdxUtils.getRegionDrawable(region));
		// Resized to the region's own size on every call, since regions may differ between states.
		stateImage.setSize(stateImage.getPrefWidth(), stateImage.getPrefHeight());
		// Centred on the bubble's current size, so the bubble should be sized before setState.
		stateImage.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		setVisible(true);
	}
}
