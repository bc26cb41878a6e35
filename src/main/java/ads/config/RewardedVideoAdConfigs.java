/*
 * Static helpers that obtain the load and show configuration builders for a rewarded video ad by
 * calling the matching builder method on it.
 */
package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

public final class RewardedVideoAdConfigs {
    public static Ad.LoadConfigBuilder createLoadConfig(final RewardedVideoAdApi rewardedVideoAd) {
        return rewardedVideoAd.buildLoadAdConfig_2();
    }

    public static FullScreenAd.ShowConfigBuilder createShowConfig(final RewardedVideoAdApi rewardedVideoAd) {
        return rewardedVideoAd.buildShowAdConfig_2();
    }
}
