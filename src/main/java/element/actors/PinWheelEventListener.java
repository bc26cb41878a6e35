package element.actors;

import cn.lorrolix.match3.core.enums.ElementType;

import app.util.MiscUtils;
import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;
import events.SpineEvent;

import java.util.List;

/**
 * Blanks the pinwheel slot for each listed type when the "use" event fires.
 */
public class PinWheelEventListener extends c_2 {
	public final PinWheelElement pinWheel;
	public final List<ElementType> types;

	public PinWheelEventListener(PinWheelElement pinWheel, List<ElementType> types) {
		this.pinWheel = pinWheel;
		this.types = types;
	}

	@Override
	public void event(g_2 entry, SpineEvent event) {
		if (event.data.name.equals("use")) {
			// Types other than eleA to eleD are skipped, and duplicates just blank the same slot
			// again.
			for (ElementType type : types) {
				if(type == ElementType.eleA || type == ElementType.eleB || type == ElementType.eleC || type == ElementType.eleD){
					MiscUtils.setImageRegionCopy(pinWheel.actorView.skeleton, type.code, "element/eleBlank");
				}
			}
			return;
		}
	}
}
