/*
 * A bar item whose count is the stored stock of one food type, read once type is set and again on
 * each refresh.
 */
package petui;

import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.utils.PetDataHelper;

/** A food in the feeding bar. */
public class FoodItem extends ItemActor {

	public FoodType type;

	public FoodItem(FoodType type) {
		super(type.imageName);
		this.type = type;
		refresh();
	}

	@Override
	public int readCount() {
		return PetDataHelper.getInstance().getFoodCount(type);
	}
}
