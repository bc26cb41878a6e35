/*
 * Tints an ImageButton's image light grey while it is pressed and back to white on release, then
 * passes each event on to ClickListener so its normal click handling still runs.
 */
package app.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonTintListener extends ClickListener {

    public final ImageButton button;

    public ButtonTintListener(ImageButton button) {
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button2) {
        // Only the image is tinted; the button's own colour is left unchanged.
        button.getImage().setColor(Color.LIGHT_GRAY);
        return super.touchDown(event, x, y, pointer, button2);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button2) {
        button.getImage().setColor(Color.WHITE);
        super.touchUp(event, x, y, pointer, button2);
    }
}
