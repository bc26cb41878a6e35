/*
 * Clears the pending flag on a leaderboard line group when run.
 */
package app.dialog;

import cn.lorrolix.screens.LeaderboardScreen.PKTopLeadboardLineGroup;

    public class ResetFlagTask implements Runnable {
        public final PKTopLeadboardLineGroup target;
        public ResetFlagTask(PKTopLeadboardLineGroup t) { target = t; }
        @Override
        public void run() {
            target.pending = false;
        }
    }
