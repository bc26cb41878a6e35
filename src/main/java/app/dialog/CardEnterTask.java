/*
 * Starts the cards of the tap-card dialog: it queues an entry action on every card of the panel,
 * each delayed 0.1 more than the last, then enables touch on the panel and installs a click
 * handler.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import zalvavex.TapCardPanel;
import app.util.MiscUtils;

import java.util.HashMap;

    public class CardEnterTask implements Runnable {
        public final TapCardDialog dialog;
        public CardEnterTask(TapCardDialog dlg) { dialog = dlg; }
        @Override
        public void run() {
            TapCardPanel panel = dialog.cardPanel;
            // cards enter one after another, each delayed a bit more
            for (int i = 0; i < panel.cards.size(); i++) {
                TapCardPanel.Card card = panel.cards.get(i);
                HashMap<String, Object> params = new HashMap<>();
                // Card i gets i × 0.1, so card 0 starts at once and card 3 after 0.3.
                params.put("d.duration", i * 0.1f);
                MiscUtils.addDefinedAction(card, "action_others/TapCardEnter", params);
            }
            // Touch is enabled as soon as the actions are queued, not after they finish.
            dialog.cardPanel.setTouchable(Touchable.enabled);
            dialog.cardPanel.clickHandler = new CardClickHandler(dialog);
        }
    }
