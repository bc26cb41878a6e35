/*
 * One countdown tick: lowers the owner reminder's count by one and writes the new value into its
 * first widget, which must be a Label.
 */
package app.pk.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class BoosterTickAction implements Runnable {

    public final BoosterReminder owner;

    public BoosterTickAction(BoosterReminder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BoosterReminder reminder = owner;
        reminder.count--;
        ((Label) reminder.widgets.first).setText(reminder.count);
    }
}
