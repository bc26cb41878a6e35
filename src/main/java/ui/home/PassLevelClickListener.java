/*
 * When the pointer's button is clicked, plays the click sound. It then shows a preview of the
 * rewards from createFakeRewards, anchored on that button, on the pointer's current stage.
 */
package ui.home;

import app.bridge.ToastDialogHelper;
import app.util.SoundManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import reward.tapcard.RewardFactory;

public class PassLevelClickListener extends ClickListener{
	
	public final PassLevelPointer pointer;

	public PassLevelClickListener(PassLevelPointer pointer) {
		this.pointer = pointer;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("common/sound.button.click");
		ToastDialogHelper.showPreview((Group)pointer.view.button, RewardFactory.createFakeRewards(), pointer.getStage());
	}
}
