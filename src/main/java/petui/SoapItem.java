/*
 * A bathing-bar ItemActor that shows PetDataHelper's stored count for one soap type.
 */
package petui;

import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.petsystem.utils.PetDataHelper;

/** A soap in the bathing bar. */
public class SoapItem extends ItemActor {

	public SoapType type;

	public SoapItem(SoapType type) {
		super(type.imageName);
		// Must be set before refresh, since readCount reads it.
		this.type = type;
		refresh();
	}

	@Override
	public int readCount() {
		return PetDataHelper.getInstance().getSoapCount(type);
	}
}
