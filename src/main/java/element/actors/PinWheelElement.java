/*
 * Spine view for a pinwheel. explode plays the one-shot explode animation and queues the idle loop
 * after it. For types eleA to eleD it also watches that explode entry for a use event. When the
 * event fires, it replaces the skeleton image keyed by the type's code with the blank element
 * image. Other types play the animation without the swap.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.util.MiscUtils;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;
import ixritix.ActorView;

public class PinWheelElement extends ElementView {

	public PinWheelElement(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/elePinWheel", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.setDefaultMix(0.2f);

		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, "idle", true);
	}

	public void explode(final ElementType type) {
		TrackEntry trackEntry = actorView.setAnimation(0, "explode", false, false);
		// Queued on the same track with delay 0, so the wheel returns to its looping idle after
		// explode.
		this.actorView.addAnimation(0, "idle", true, 0);
		if(type == ElementType.eleA || type == ElementType.eleB || type == ElementType.eleC || type == ElementType.eleD){
			// The listener is attached to this explode entry only, so later animations on the
			// track never trigger the swap.
			trackEntry.setListener(new AnimationStateAdapter() {
				@Override
				public void event(TrackEntry entry, Event event) {
					if (event.getData().getName().equals("use")) {
						MiscUtils.setImageRegionCopy(PinWheelElement.this.actorView.skeleton, type.code,
								"element/eleBlank");
						return;
					}
				}
			});
		}
	}
}
