/*
 * A pop-up for one pet that shows its name and level once and refreshes the upgrade countdown
 * every frame. Each SpeedType has a button, found by the type's name and labelled with its price.
 * A tap charges the coins, cuts the countdown, saves the pet locally and submits it.
 */
package petdialog;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.petsystem.entities.PetInfoBean;
import cn.lorrolix.petsystem.enums.SpeedType;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.petsystem.utils.PetSubmitHelper;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.dialog.NotEnoughCoinDialog;
import app.ui.DisableableButton;
import app.util.GroupUtil;
import app.util.MiscUtils;
import app.util.SoundManager;

/**
 * 宠物信息/加速: the pet's name, level and upgrade countdown; each speed-up takes its minutes off
 * the countdown for its price in coins.
 */
public class PetInfoDialog extends PopDialog {

	public PetInfoBean petInfo;
	public Label nameLabel, levelLabel, timeLabel;
	/**
	 * Indexed by SpeedType ordinal, so the array has one slot for each type.
	 */
	public DisableableButton[] speedButtons = new DisableableButton[SpeedType.values().length];

	public PetInfoDialog(PetInfoBean petInfo) {
		this.petInfo = petInfo;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/pet_info_dialog.xml");
	}

	@Override
	public void initUI() {
		nameLabel = findActor("nameLabel");
		levelLabel = findActor("levelLabel");
		timeLabel = findActor("timeLabel");
		// A null name is shown as empty text.
		nameLabel.setText(petInfo.getName() == null ? "" : petInfo.getName());
		levelLabel.setText("Lv." + petInfo.getLevel());
		for (SpeedType type : SpeedType.values()) {
			DisableableButton button = findActor(type.name());
			// A price of 0 is shown as Free instead of a number.
			button.label.setText(type.price == 0 ? "Free" : "" + type.price);
			speedButtons[type.ordinal()] = button;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (timeLabel != null) {
			// The seconds left are scaled to milliseconds for formatDuration; for example, 90
			// seconds become 90000.
			timeLabel.setText(MiscUtils.formatDuration(1000L * PetDataHelper.getUpgradeDifferSeconds(petInfo)));
		}
	}

	@Override
	public void bindListeners() {
		for (final SpeedType type : SpeedType.values()) {
			bindClickListener(speedButtons[type.ordinal()], new Runnable() {
				@Override
				public void run() {
					if (!canTouch) return;
					SoundManager.playSound("common/sound.button.click");
					speedUp(type);
				}
			});
		}
	}

	public void speedUp(SpeedType type) {
		// Nothing is charged once the countdown is at zero or below.
		if (PetDataHelper.getUpgradeDifferSeconds(petInfo) <= 0) return;
		if (!NotEnoughCoinDialog.pay(getStage(), type.price)) return;
		// Each minute takes 60 seconds off, floored at 0: with 300 seconds left, a 10-minute type
		// leaves 0, not -300.
		petInfo.setUpgradeDifferSeconds(Math.max(0, petInfo.getUpgradeDifferSeconds() - type.minutes * 60));
		PetDataHelper.getInstance().savePetInfoBean(petInfo);
		PetSubmitHelper.submitPetInfo(PetDataHelper.bean2PetInfo(petInfo));
	}
}
