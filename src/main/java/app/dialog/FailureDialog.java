/*
 * Failure screen for a lost level with three ways out. Closing clears the second win-streak record
 * and returns to the main screen. Retry also clears the streak, then reopens the pass-condition
 * dialog for the same level, adding win-streak data on weekends once level 15 is reached. The pass
 * button buys passLevel and, on success, hides the dialog and disposes the level timer.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.action.ActorHolder;
import billing.BillingClient;
import app.bridge.MultiTask;
import app.bridge.ToastDialogHelper;
import app.guide.util.GameUtils;
import app.level.GameContext;
import app.ui.DisableableButton;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 游戏失败对话框
 */
public class FailureDialog extends BaseDialog {

	public GameContext level;

	public ActorHolder ui = new ActorHolder(3);

    public FailureDialog(GameContext level) {
    	this.level = level;
    	this.setCloseCallback(new Runnable() {
			@Override
			public void run() {
			    MultiTask.getInstance().clearWinStreakLevels2();
			    GameUtils.goToMainScreen();
			}
		});
    }

	@Override
    public void bindListeners() {
		DisableableButton b = (DisableableButton) ui.quaternary;
		bindClickListener(b, new Runnable() {
			@Override
			public void run() {
                SoundManager.playSound("common/sound.button.close");
                // Hides with no after-hide runnable of its own and clears the win-streak levels
                // directly.
                hide(null);
              
	        	MultiTask.getInstance().clearWinStreakLevels2();
				
                // The level definition is reloaded by board level number. Win-streak data is added
                // only when level 15 has been reached and it is also a weekend; otherwise the
                // definition stays as the reader returned it.
                LevelDataDefinition defn = new LevelDataReaderAgent()
						.getLevelData(level.getBoard().level);
                if (MultiTask.getInstance().hasReachedLevel15()
                        && MultiTask.getInstance().isWeekend()) {
                    defn.setWinStreak(true);
                    defn.setWinStreakLevels(MultiTask.getInstance()
                            .getWinStreakLevels());
                }
				PassConditionDialog dialog = (PassConditionDialog) new PassConditionDialog(defn,
						false).build(level.getStage());
				// What happens when the retry dialog closes is decided by RetryDialogCloseTask,
				// which receives this dialog.
				dialog.setCloseCallback(new RetryDialogCloseTask(FailureDialog.this));
			}
		});

		b = (DisableableButton) ui.tertiary;
		bindClickListener(b, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// Input stays blocked until the billing callback returns. Its work is posted with
				// postRunnable so the touch state and dialogs change inside the render loop.
				setCanTouch(false);
				LorroLixCallback callback = new LorroLixCallback() {
					@Override
					public void callback(final CallbackData callbackData) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								setCanTouch(true);
								// On success the dialog hides and only then disposes the level's
								// timer. On failure an operation-failed toast appears and the
								// dialog stays open.
								if (callbackData.result) {
									hide(new Runnable() {
										@Override
										public void run() {
											level.getTimer().onDispose();
										}
									});
								} else {
									ToastDialogHelper.showDialogAlt(
											LorroLix.localization.getString("vstring/msg_oper_failed"),
											getStage());
								}
							}
						});
					}
				};

				if (LorroLix.billingService != null) {
					((BillingClient) LorroLix.billingService).purchase(BuyCoinType.passLevel.produceId,
							callback);
				}
			}
		});

	}

	@Override
    public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/failure_dialog.xml");
	}

	@Override
    public void initUI() {
		ui.bindActors(this);
		((Label)ui.primary).setText(LorroLix.localization.format("vstring/game_level", level.getBoard().level));
	}

	@Override
	public String getGrayBgImageName(){
		return "common/grayBg3";
	}
}
