/*
 * Turns a card face down: clears its opened flag so it can be picked again, shows the back label
 * and hides the front one.
 */
package zalvavex;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ShowBackRunnable implements Runnable{
    public final TapCardPanel.Card card;


    public ShowBackRunnable(TapCardPanel.Card card) {
        this.card = card;
    }

    @Override
    public void run(){
        card.opened = false;
        ((Group) card.ui.secondaryLabel).setVisible(true);
        ((Group) card.ui.thirdLabel).setVisible(false);
    }
}
