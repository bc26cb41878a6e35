/*
 * Shows one speech-bubble toast on a stage. The constructor copies the bubbleToast layout and
 * sizes the background around the text. It also places the action image above or below depending
 * on direction. showBubble removes the previous bubble by name, anchors the new one to a point,
 * pulls it inside the design area, and removes it after a preset show action.
 */
package toast.effects;

import app.screen.ScreenMetrics;
import app.ui.BaseGroup;
import app.ui.views.ItemSlotBinder;
import app.util.GroupUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class BubbleToastActor extends BaseGroup{
	/**
	 * Any direction other than Align.bottom behaves like this default: the bubble opens upward
	 * from its anchor.
	 */
	public static final int DEFAULT_DIRECTION = 0;
	public ItemSlotBinder binder = new ItemSlotBinder(0);
	public float baseY;
	public String text;
	public int direction;
	public Drawable bubbleDrawable;
	public Drawable flippedDrawable;
	public BubbleToastActor(String text, int direction){
		// A null text is shown as an empty label.
		this.text = text != null ? text : "";
		this.direction = direction;
		GroupUtil.copyGroupFromLoader(this, "bubbleToast");
		binder.bind(this);
		// Keeps the action image's layout y before any repositioning. A downward bubble uses it to
		// place the image the same distance from the top edge.
		baseY = binder.actionImage.getY();

		binder.textLabel.setWrap(false);
		binder.textLabel.setText(this.text);
		float width=binder.textLabel.getPrefWidth();
		float height=binder.textLabel.getPrefHeight();
		float paddingH = 40f;
		float paddingV = 40f;
		float minTextWidth = 100f;
		float maxTextWidth = 300f;
		// The natural width is raised to at least 100. Above 300 the label wraps, its height is
		// read again, and the width is capped at 300. For example, a 250-wide line stays one line
		// and a 420-wide line wraps at 300.
		float textWidth = Math.max(width, minTextWidth);
		if(textWidth > maxTextWidth){
			binder.textLabel.setWrap(true);
			height = binder.textLabel.getPrefHeight();
			textWidth = maxTextWidth;
		}
		// Padding of 40 applies on every side, so the bubble is the text size plus 80 in each
		// axis. For example, text 250 by 30 gives a 330 by 110 bubble.
		setSize(textWidth + paddingH + paddingH, height + paddingV + paddingV);
		binder.bgImage.setSize(getWidth(), getHeight());
		binder.textLabel.setSize(textWidth, height);
		binder.textLabel.setPosition(paddingH, getHeight()/2 - binder.textLabel.getHeight()/2);

		// This cast throws if the layout's action image does not use a TextureRegionDrawable.
		TextureRegionDrawable trd = (TextureRegionDrawable) binder.actionImage.getDrawable();
		TextureRegion bubbleTr = trd.getRegion();
		bubbleDrawable = new TextureRegionDrawable(bubbleTr);
		TextureRegion flippedBubbleTr = new TextureRegion(bubbleTr);
		// The flipped region is a new TextureRegion copy, so flipping it leaves the layout's
		// original region unflipped.
		flippedBubbleTr.flip(false, true);
		flippedDrawable = new TextureRegionDrawable(flippedBubbleTr);

		// Align.bottom makes the bubble hang below its anchor. The image is mirrored to the top
		// edge and drawn flipped, and scaling pivots on the top edge. Any other value keeps the
		// layout position and pivots on the bottom.
		if(this.direction == Align.bottom){
			binder.actionImage.setPosition(getWidth()/2 - binder.actionImage.getWidth()/2, getHeight() - (baseY + binder.actionImage.getHeight()));
			binder.actionImage.setDrawable(flippedDrawable);
			setOrigin(Align.top);
		}else{
			binder.actionImage.setPosition(getWidth()/2 - binder.actionImage.getWidth()/2, baseY);
			binder.actionImage.setDrawable(bubbleDrawable);
			setOrigin(Align.bottom);
		}
	}
	public static BubbleToastActor showBubble(String text, float x, float y, int direction, Stage stage){
		if(stage == null){
			return null;
		}
		// Replaces an earlier bubble. The first descendant with this name has its pending actions
		// cleared and is detached before the new one is added.
		Actor actor = stage.getRoot().findActor("__BUBBLE_TOAST");
		if(actor != null && actor.getParent() != null){
			actor.clearActions();
			actor.remove();
		}

		BubbleToastActor bubbleToastActor = new BubbleToastActor(text, direction);
		bubbleToastActor.setName("__BUBBLE_TOAST");
		// The anchor point is the bubble's top center for Align.bottom and its bottom center
		// otherwise.
		if(direction == Align.bottom){
			bubbleToastActor.setPosition(x - bubbleToastActor.getWidth()/2, y - bubbleToastActor.getHeight());
		}else{
			bubbleToastActor.setPosition(x - bubbleToastActor.getWidth()/2, y);
		}

		stage.addActor(bubbleToastActor);
		// Clamping works in stage coordinates, which apply only once the actor is attached.
		if(bubbleToastActor.getStage() != null){
			Vector2 vec2 = bubbleToastActor.localToStageCoordinates(new Vector2(0f,0f));
			int safeRange = 10;
			if(vec2.x < safeRange){
				float deltaX = safeRange - vec2.x;
				bubbleToastActor.moveBy(deltaX, 0);
				// The bubble moves right to keep a 10 margin, and the image moves back left so it
				// stays near the anchor, but not closer than 40 to the bubble's left side. For
				// example, a bubble at x -30 moves right 40, and an image at x 70 moves left
				// min(40, 30) = 30.
				float imageDeltaX = Math.min(deltaX, bubbleToastActor.binder.actionImage.getX()-40f);
				bubbleToastActor.binder.actionImage.moveBy(-imageDeltaX, 0);
			}
			if(vec2.x + bubbleToastActor.getWidth() > ScreenMetrics.designWidth - safeRange){
				float right = ScreenMetrics.designWidth - safeRange;
				float deltaX = vec2.x + bubbleToastActor.getWidth() - right;
				bubbleToastActor.moveBy(-deltaX, 0);
				// This mirrors the left case against the design width. The image moves right by at
				// most the distance that keeps its right edge 40 inside the bubble.
				float imageDeltaX = Math.min(deltaX, bubbleToastActor.getWidth() - 40f - bubbleToastActor.binder.actionImage.getX(Align.right));
				bubbleToastActor.binder.actionImage.moveBy(imageDeltaX, 0);
			}
			// Only the top edge is pulled back inside the design height, with no margin.
			if(vec2.y + bubbleToastActor.getHeight() > ScreenMetrics.designHeight){
				float deltaY = vec2.y + bubbleToastActor.getHeight() - ScreenMetrics.designHeight;
				bubbleToastActor.moveBy(0, -deltaY);
			}
		}
		// The bubble starts fully transparent and is removed from the stage once the
		// action_dialog/ToastDialogShow preset action finishes.
		bubbleToastActor.setColor(Color.CLEAR);
		bubbleToastActor.addAction(Actions.sequence(
				androidx.appcompat.widget.PresetActions.get("action_dialog/ToastDialogShow"),
				Actions.removeActor()
		));
		return bubbleToastActor;
	}
}
