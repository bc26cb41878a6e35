/*
 * Shows a card's face: plays the click sound, hides the back label and shows the front one;
 * revealAll runs it while the card is squashed to zero width.
 */
package zalvavex;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.util.SoundManager;

public class ShowFrontRunnable implements Runnable{
    public final TapCardPanel.Card card;


    public ShowFrontRunnable(TapCardPanel.Card card) {
        this.card = card;
    }

    @Override
    public void run(){
        SoundManager.playSound("common/sound.button.click");
        ((Group) card.ui.secondaryLabel).setVisible(false);
        ((Group) card.ui.thirdLabel).setVisible(true);
    }
}
