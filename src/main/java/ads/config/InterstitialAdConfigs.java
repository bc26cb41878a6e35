/*
 * Static helpers that return the load and show configuration builders for an interstitial ad by
 * delegating to the ad's own builder methods.
 */
package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

public final class InterstitialAdConfigs {
    public static Ad.LoadConfigBuilder createLoadConfig(final InterstitialAdApi interstitialAd) {
        return interstitialAd.buildLoadAdConfig_2();
    }

    public static FullScreenAd.ShowConfigBuilder createShowConfig(final InterstitialAdApi interstitialAd) {
        return interstitialAd.buildShowAdConfig_2();
    }
}
