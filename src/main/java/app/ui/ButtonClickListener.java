/*
 * Click listener bound to one DisableableButton; it keeps a final reference to that button and
 * reads its disabled flag when a click arrives.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonClickListener extends ClickListener {

    public final DisableableButton button;

    public ButtonClickListener(DisableableButton button) {
        super();
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        boolean disabled = button.disabled;
    }
}
