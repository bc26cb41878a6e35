/*
 * Card reward dialog shown after a level is won. The constructor copies the star count from the
 * board's level info and sets a close callback that goes to the main screen. initUI hides the
 * puzzle binder's header, content, progress and image actors, then runs ShowWinStreakTask 0.3 s
 * later. prepareDialog adds a centred TapCardPanel to the state group and runs CardEnterTask 0.5 s
 * later. The progress label works as the close button.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.guide.util.GameUtils;
import app.level.LevelBoard;
import app.ui.views.PuzzleBinder;
import app.util.GroupUtil;
import app.util.SoundManager;
import zalvavex.TapCardPanel;

/**
 * 翻牌奖励: after a won level, the stars, the partner and the win streak are shown
 * (ShowWinStreakTask), then the eight reward cards enter (CardEnterTask) and one may be picked.
 * "next" goes back to the map.
 */
public class TapCardDialog extends PopDialog {

	public LevelBoard levelState;
	public int starCount;
	public PuzzleBinder puzzleBinder = new PuzzleBinder(1);
	public TapCardPanel cardPanel;

	public TapCardDialog(LevelBoard levelState) {
		this.levelState = levelState;
		this.starCount = levelState.levelInfo.stars;
		setCloseCallback(new Runnable() {
			@Override
			public void run() {
				GameUtils.goToMainScreen();
			}
		});
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/tap_card_dialog.xml");
		puzzleBinder.bindActors(this);
	}

	@Override
	public void initUI() {
		((Group) puzzleBinder.headerGroup).setVisible(false);
		((Group) puzzleBinder.contentGroup).setVisible(false);
		((Group) puzzleBinder.progressGroup).setVisible(false);
		((Actor) puzzleBinder.jigsawImage).setVisible(false);
		((Actor) puzzleBinder.circleImage).setVisible(false);
		((Actor) puzzleBinder.circleBgImage).setVisible(false);
		((Actor) puzzleBinder.frameImage).setVisible(false);
		addAction(Actions.delay(0.3f, Actions.run(new ShowWinStreakTask(this, null))));
	}

	@Override
	public void bindListeners() {
		bindClickListener((Actor) puzzleBinder.progressLabel, new Runnable() {
			@Override
			public void run() {
				// Taps are ignored while canTouch is false; otherwise the dialog hides and then
				// runs the close callback.
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
	}

	/** Puts the card panel in place, untouchable until the cards have entered. */
	public static void prepareDialog(TapCardDialog dialog) {
		// Returns at once if a panel exists, so repeated calls add one panel and schedule
		// CardEnterTask once.
		if (dialog.cardPanel != null) return;
		dialog.cardPanel = new TapCardPanel(dialog.levelState);
		dialog.cardPanel.setTouchable(Touchable.disabled);
		Group slot = (Group) dialog.puzzleBinder.stateGroup;
		slot.addActor(dialog.cardPanel);
		// Centres the panel in the slot, e.g. a 600-wide slot and a 400-wide panel give x = 300 -
		// 200 = 100.
		dialog.cardPanel.setPosition(slot.getWidth() / 2 - dialog.cardPanel.getWidth() / 2,
				slot.getHeight() / 2 - dialog.cardPanel.getHeight() / 2);
		// The 0.5 s delay is counted from this call, not from the dialog's own 0.3 s delay.
		dialog.addAction(Actions.delay(0.5f, Actions.run(new CardEnterTask(dialog))));
	}
}
