/*
 * Click listener for a coin row's price button that plays the click sound, then starts that row's
 * purchase.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util.SoundManager;

	public class CoinLineClickListener extends ClickListener{
		public final BuyCoinDialog.CoinLine line;
		
		public CoinLineClickListener(BuyCoinDialog.CoinLine line) {
			this.line = line;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
        	SoundManager.playSound("common/sound.button.click");
        	// For a saving row this calls SavingCoinLine's override.
        	line.startPurchase();
		}
	}
