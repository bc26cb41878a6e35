package element.actors;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.util.MiscUtils;
import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;
import events.SpineEvent;
import spine.ActorView;

public class PinWheelElement extends ElementView {

	public PinWheelElement(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/elePinWheel", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.d = 0.2f;

		this.actorView.skeleton.d();
		this.actorView.animationState.i(0, "idle", true);
	}

	public void explode(final ElementType type) {
		// After "explode" runs once, "idle" loops on the same track.
		g_2 trackEntry = actorView.setAnimation(0, "explode", false, false);
		this.actorView.addAnimation(0, "idle", true, 0);
		// Only types eleA to eleD have a slot to blank; other types explode without changing the
		// image.
		if(type == ElementType.eleA || type == ElementType.eleB || type == ElementType.eleC || type == ElementType.eleD){
			trackEntry.h = new c_2() {
				@Override
				public void event(g_2 entry, SpineEvent event) {
					// At the "use" event the slot named by the type code is given the blank image.
					if (event.data.name.equals("use")) {
						MiscUtils.setImageRegionCopy(PinWheelElement.this.actorView.skeleton, type.code,
								"element/eleBlank");
						return;
					}
				}
			};
		}
	}
}
