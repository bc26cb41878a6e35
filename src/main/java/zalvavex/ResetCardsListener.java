/*
 * Handles the collect button: hides the double-reward offer, switches off every card's glow, sets
 * the picked card pulsing and grants its reward.
 */
package zalvavex;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ResetCardsListener extends ClickListener{
    public final TapCardPanel panel;

    public ResetCardsListener(TapCardPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.hideDoubleReward();
        for(TapCardPanel.Card card: panel.cards) {
            card.setGlowVisible(false);
        }
        //点击收集 选中的
        panel.pulseSelectedCard();
        panel.collectSelectedReward();
    }
}
