/*
 * Receives the result of the double-reward purchase and applies it on the libGDX rendering thread
 * through postRunnable. The play button is re-enabled whatever the result. On success, fireworks
 * play, the offer and role group are hidden and the back button is shown. Each card's reward is
 * then doubled and granted.
 */
package zalvavex;

import reward.tapcard.Reward;
import reward.tapcard.RewardFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLixCallback;

import app.util.SoundManager;

public class DoubleRewardCallback implements LorroLixCallback {
    public final TapCardPanel panel;

    public DoubleRewardCallback(TapCardPanel panel) {
        this.panel = panel;
    }

    @Override
    public void callback(LorroLixCallback.CallbackData data) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                panel.ui.playButton.background.setColor(Color.WHITE);
                panel.ui.playButton.setTouchable(Touchable.enabled);
                if(data.result) {
                    SoundManager.playSound("common/sound.reward.coin");
                    panel.launchFireworks();
                    panel.hideDoubleReward();
                    ((Group) panel.ui.prevButton).setVisible(true);
                    panel.ui.roleGroup.setVisible(false);

                    ((Group) panel.ui.watchAdButton).setVisible(false);
                    // Counts are doubled in place, so a card holding 30 grants 60; a card whose
                    // reward is still null is skipped.
                    for(TapCardPanel.Card card: panel.cards) {
                        Reward re = card.reward;
                        if(re != null) {
                            re.count *= 2;
                            RewardFactory.grantReward(re);
                        }
                    }
                }
            }
        });
    }
}
