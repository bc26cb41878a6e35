/*
 * Hides the rate dialog and then, on any platform but iOS, opens the store link read from the
 * gp_url config property.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import app.bridge.StoreLinkOpener;
import app.util.ConfigManager;

    public class RateAppTask implements Runnable {
        public final RateAppDialog target;
        public RateAppTask(RateAppDialog d) { target = d; }
        @Override
        public void run() {
            target.hide(null);
            if(LorroLix.platform == LorroLix.Platform.ios) {
                // no store link is opened on iOS
            } else {
                String gpUrl = (String)ConfigManager.getInstance().properties.get("gp_url");
                // A null or empty gp_url opens nothing.
                if(gpUrl != null && !"".equals(gpUrl)) StoreLinkOpener.openStoreLink(gpUrl);
            }
        }
    }
