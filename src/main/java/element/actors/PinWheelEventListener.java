/*
 * Spine listener for a pinwheel. On a use event it blanks, on the pinwheel's skeleton, the image
 * keyed by the code of each listed type among eleA to eleD. Other types in the list, other events
 * and an empty list change nothing. It does the same swap as the listener inside
 * PinWheelElement.explode, but for several types at once.
 */
package element.actors;

import cn.lorrolix.match3.core.enums.ElementType;

import app.util.MiscUtils;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;

import java.util.List;

public class PinWheelEventListener extends AnimationStateAdapter {
	public final PinWheelElement pinWheel;
	public final List<ElementType> types;

	public PinWheelEventListener(PinWheelElement pinWheel, List<ElementType> types) {
		this.pinWheel = pinWheel;
		this.types = types;
	}

	@Override
	public void event(TrackEntry entry, Event event) {
		if (event.getData().getName().equals("use")) {
			for (ElementType type : types) {
				if(type == ElementType.eleA || type == ElementType.eleB || type == ElementType.eleC || type == ElementType.eleD){
					MiscUtils.setImageRegionCopy(pinWheel.actorView.skeleton, type.code, "element/eleBlank");
				}
			}
			return;
		}
	}
}
