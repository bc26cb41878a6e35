/*
 * A group for one pet, sized from its level's PetDefine, that stacks the spine under a full-size
 * dirt image and drives the speech and picture bubbles. Pet state comes from PetDataHelper: the
 * constructor and refreshState fetch the PetInfoBean, and isHungry and isDirty ask the helper
 * about it. refreshState must therefore run after a meal or a bath before the shadow and the
 * reminder can change. dialogueBubble and imageDialog start null and are set from outside; until
 * then say and showReminder do nothing.
 */
package petui;

import cn.lorrolix.buildroom.ui.RoleImageDialogue;
import cn.lorrolix.petsystem.entities.PetDefine;
import cn.lorrolix.petsystem.entities.PetInfoBean;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.petsystem.utils.PetDefineReader;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;

import app.ui.SpineActor;
import app.util.GdxUtils;
import ui.dialogue.DialogueBubble;

/**
 * The pet on the pet screen: its spine at its current level (animationConfig is the level's
 * PetDefine), a dirt shadow while it is dirty, a speech bubble and a picture bubble that reminds
 * the player when it is hungry or dirty.
 */
public class PetActor extends Group {

	public static String[] eatPhrases = {"vstory/eat_happy1", "vstory/eat_happy2", "vstory/eat_happy3"};
	public static String[] bathePhrases = {"vstory/bathe_happy1", "vstory/bathe_happy2", "vstory/bathe_happy3"};
	public static final float SAY_DURATION = 3f;

	public PetType petType;
	public PetInfoBean petInfo;
	public PetDefine animationConfig;
	public SpineActor spine;
	public Actor shadow;
	public DialogueBubble dialogueBubble;
	public RoleImageDialogue imageDialog;

	public PetActor(PetType petType) {
		this.petType = petType;
		petInfo = PetDataHelper.getInstance().getPetInfoBean(petType);
		animationConfig = PetDefineReader.getInstance().getPetDefine(petType.code, petInfo.getLevel());
		setSize(animationConfig.getW(), animationConfig.getH());

		shadow = GdxUtils.createImage("pet/dirty");
		shadow.setSize(getWidth(), getHeight());
		addActor(shadow);

		spine = new SpineActor(animationConfig.getSpine());
		spine.skeleton.setScale(animationConfig.getScale(), animationConfig.getScale());
		// Centred horizontally in the group; the height comes from the level's define.
		spine.setPosition(getWidth() / 2, animationConfig.getOffsetY());
		spine.setAnimation(animationConfig.getIdle(), true);
		// Index 0 puts the spine behind the shadow, which was added first but has to draw on top.
		addActorAt(0, spine);

		shadow.setVisible(isDirty());
	}

	public boolean isHungry() {
		return PetDataHelper.getInstance().isHungry(petInfo);
	}

	public boolean isDirty() {
		return PetDataHelper.getInstance().isDirty(petInfo);
	}

	/** Shows the localized text in the speech bubble for a few seconds. */
	public void say(String key) {
		if (dialogueBubble == null) return;
		dialogueBubble.frame.textLabel.setText(LorroLix.localization.localize(key));
		// Clearing the hide still pending restarts the 3-second timer, so a second call shows its
		// text for the full time.
		dialogueBubble.clearActions();
		dialogueBubble.setVisible(true);
		dialogueBubble.addAction(Actions.delay(SAY_DURATION, Actions.visible(false)));
	}

	/** Plays the washing animation while the soap or shower touches the pet. */
	public void reactToWash() {
		String wash = animationConfig.getWash();
		// Skipped when the level has no wash animation or is already playing it, so repeated
		// touches do not restart it.
		if (wash == null || "".equals(wash) || wash.equals(spine.getCurrentAnimationName())) return;
		spine.setAnimation(wash, false);
		// Idle is queued on track 0 after the one-shot wash, so the pet goes back to its loop when
		// washing ends.
		spine.addAnimation(0, animationConfig.getIdle(), true, 0);
	}

	/** After delay seconds, the picture bubble shows hunger first, then dirt, or hides. */
	public void showReminder(float delay) {
		if (imageDialog == null) return;
		final RoleImageDialogue dialog = imageDialog;
		// Cancels any reminder still waiting, so only the latest call's check runs.
		dialog.clearActions();
		dialog.addAction(Actions.delay(delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				if (isHungry()) {
					dialog.setState(RoleImageDialogue.State.hungry);
				} else if (isDirty()) {
					dialog.setState(RoleImageDialogue.State.dirty);
				} else {
					dialog.setState(null);
				}
			}
		})));
	}

	/** Reads the stored pet again, after a meal or a bath. */
	public void refreshState() {
		petInfo = PetDataHelper.getInstance().getPetInfoBean(petType);
		shadow.setVisible(isDirty());
		showReminder(0);
	}
}
