package app.bridge;

import java.util.Timer;

/**
 * Lazily created process-wide singleton.
 */
public class SharedTimer {

    public static SharedTimer instance;

    /**
     * The Timer starts a thread that no reference keeps; it stays alive until the process ends.
     */
    public SharedTimer() {
        // Starts a timer thread; the timer itself is not kept
        new Timer();
    }

    public static synchronized SharedTimer getInstance() {
        if (instance == null) instance = new SharedTimer();
        return instance;
    }

}
