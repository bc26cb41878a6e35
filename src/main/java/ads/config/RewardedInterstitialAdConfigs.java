/*
 * Static helpers that hand back the load and show configuration builders for a rewarded
 * interstitial ad, each delegating directly to the given ad object.
 */
package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

public final class RewardedInterstitialAdConfigs {
    public static Ad.LoadConfigBuilder createLoadConfig(final RewardedInterstitialAdApi rewardedInterstitialAd) {
        return rewardedInterstitialAd.buildLoadAdConfig_2();
    }

    public static FullScreenAd.ShowConfigBuilder createShowConfig(final RewardedInterstitialAdApi rewardedInterstitialAd) {
        return rewardedInterstitialAd.buildShowAdConfig_2();
    }
}
