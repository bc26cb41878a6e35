package app.bridge;

/**
 * Bridge to the ad banner. The banner itself belongs to the platform's ad SDK; where there is
 * none (the desktop start) no banner loads, so it counts as hidden and no ad is ready.
 * The screens read whether the banner is hidden (they show the banner background when it is
 * not) and ask for the banner to show or hide.
 */
public class BannerUtil {
	/**
	 * True while no banner can show.
	 */
	public static boolean hidden = true;
	/**
	 * Whether the screens asked for the banner to show.
	 */
	public static boolean visible;

	public static boolean isHidden() {
		return hidden;
	}

	public static boolean isBannerShown() {
		return hidden;
	}

	public static boolean isBannerShowing() {
		return hidden;
	}

	public static boolean isBannerOff() {
		return hidden;
	}

	/**
	 * Only records the request; hidden is not changed, so the isHidden family keeps returning the
	 * same value.
	 */
	public static void setVisible(boolean visible) {
		BannerUtil.visible = visible;
	}

	public static void setBannerVisible(boolean visible) {
		setVisible(visible);
	}

	public static void setBannerShown(boolean visible) {
		setVisible(visible);
	}

	public static void setBannerShowing(boolean visible) {
		setVisible(visible);
	}

	public static void setBannerOff(boolean visible) {
		setVisible(visible);
	}

	/**
	 * level is not read. onShown runs at once, on the calling thread, and only when it is not
	 * null.
	 */
	public static void showBanner(int level, Runnable onShown) {
		setVisible(true);
		if (onShown != null) {
			onShown.run();
		}
	}

	public static void hideBanner() {
		setVisible(false);
	}

	/**
	 * Asks the ad SDK to load the next ad; without one there is nothing to load.
	 */
	public static void prepare() {
	}

	/**
	 * Always false here, so callers never get an ad to show.
	 */
	public static boolean isAdReady() {
		return false;
	}

	/**
	 * The lucky pack on the main screen needs no ad.
	 */
	public static boolean isZalvaVexEnabled() {
		return true;
	}
}
