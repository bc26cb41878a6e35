package petui;

import app.screen.ScreenMetrics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.List;

/**
 * The soap bubbles on the pet, in stage coordinates (the pool covers the stage). While washing,
 * the bubbles under the shower (within WASH_RADIUS of touchPosition) are washed off.
 */
public class SoapBubblePool extends Group {

	public static final float WASH_RADIUS = 90;
	public List<SoapBubble> bubbles = new ArrayList<SoapBubble>();
	public Vector2 touchPosition;
	public long touchStartTime;
	public boolean washing;

	public SoapBubblePool() {
		setSize(ScreenMetrics.designWidth, ScreenMetrics.designHeight);
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// No washing happens before the first touch sets touchPosition.
		if (!washing || touchPosition == null) return;
		// Walks backwards so that remove(i) cannot skip the next bubble.
		for (int i = bubbles.size() - 1; i >= 0; i--) {
			SoapBubble bubble = bubbles.get(i);
			float cx = bubble.getX() + bubble.getWidth() / 2, cy = bubble.getY() + bubble.getHeight() / 2;
			// The shower head sits above the water it sprays, so the washed spot is below the touch.
			if (Vector2.dst(cx, cy, touchPosition.x, touchPosition.y - WASH_RADIUS) <= WASH_RADIUS) {
				bubbles.remove(i).pop();
			}
		}
	}
}
