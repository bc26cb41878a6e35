/*
 * Handles a tap on an ordinary card. Taps are ignored while a flip runs or once the card is open.
 * Otherwise it marks the panel as flipping, selects the card, runs the click handler, hides the
 * role group, and flips the card to its reward, revealing the rest afterwards.
 */
package zalvavex;

import reward.tapcard.Reward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util.SoundManager;

public class CardClickListener extends ClickListener {
    public final TapCardPanel panel;
    public final TapCardPanel.Card card;
    public final Reward reward;

    public CardClickListener(TapCardPanel panel, TapCardPanel.Card card, Reward reward) {
        this.panel = panel;
        this.card = card;
        this.reward = reward;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The flipping flag is shared by every card listener, so once one card is picked, taps on
        // the others do nothing.
        if(panel.flipping || card.opened) return;

        SoundManager.playSound("common/sound.button.click");

        panel.flipping = true;
        panel.selectedCard = card;
        if (panel.clickHandler != null) {
            panel.clickHandler.run();
        }
        panel.ui.roleGroup.setVisible(false);

        card.flipTo(0f, reward, new Runnable() {
            @Override
            public void run() {
                //自动翻开剩下的牌
                panel.revealAll(panel.onAllRevealed);
            }
        });
    }
}
