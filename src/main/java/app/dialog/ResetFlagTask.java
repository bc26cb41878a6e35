package app.dialog;

    public class ResetFlagTask implements Runnable {
        public final PKTopLeaderboardLineUi target;
        public ResetFlagTask(PKTopLeaderboardLineUi t) { target = t; }
        @Override
        public void run() {
            // Clears the pending flag so the line can act again.
            target.pending = false;
        }
    }
