/*
 * Calls the reminder's onFinish when the countdown sequence reaches it; a null onFinish makes this
 * a no-op.
 */
package app.pk.ui;

public class CallbackRunner implements Runnable {

    public final BoosterReminder owner;

    public CallbackRunner(BoosterReminder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BoosterReminder reminder = owner;
        if (reminder.onFinish != null) {
            reminder.onFinish.run();
        }
    }
}
