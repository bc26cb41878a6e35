/*
 * Handles a tap on the VIP card with the same flipping and opened checks as ordinary cards. A VIP
 * status of 1 flips the card to its reward and then reveals the rest. Any other status builds a
 * NotEnoughCoinDialog on the panel's stage instead.
 */
package zalvavex;

import reward.tapcard.Reward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.bridge.GameData;
import app.dialog.NotEnoughCoinDialog;
import app.util.SoundManager;

public class VipCardClickListener extends ClickListener {
    public final TapCardPanel panel;
    public final TapCardPanel.Card card;
    public final Reward reward;

    public VipCardClickListener(TapCardPanel panel, TapCardPanel.Card card, Reward reward) {
        this.panel = panel;
        this.card = card;
        this.reward = reward;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        NotEnoughCoinDialog dialog;
        if(panel.flipping || card.opened) return;
        SoundManager.playSound("common/sound.button.click");

        // Without VIP status, flipping and selectedCard are left unchanged, so another card can
        // still be picked.
        if(GameData.getInstance().getVipStatus() == 1) {
            panel.flipping = true;
            panel.selectedCard = card;
            panel.ui.roleGroup.setVisible(false);

            card.flipTo(0f, reward, new Runnable() {
                @Override
                public void run() {
                    //自动翻开剩下的牌
                    panel.revealAll(panel.onAllRevealed);
                }
            });
         }else{
            dialog = new NotEnoughCoinDialog();
            dialog.build(panel.getStage());
        }
    }
}
