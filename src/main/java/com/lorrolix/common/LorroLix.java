package com.lorrolix.common;

import analytics.AnalysisService;
import analytics.PlatformService;
import app.service.BillingService;
import app.util.I18nManager;
import app.util.ResourceLoader;
import login.LoginService;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * The static hub: localization, resources and the platform services the launcher sets.
 * Every service may be null on a platform that has none.
 */
public class LorroLix {
	public enum Platform {
		android, ios, desktop
	}

	public enum LoginPlatform {
		/**
		 * Each code equals its constant's name.
		 */
		facebook("facebook"), gpgs("gpgs"), weibo("weibo"), gamecenter("gamecenter"), apple("apple");

		public final String code;

		LoginPlatform(String code) {
			this.code = code;
		}
	}

	/**
	 * Facebook app-events purchase logging.
	 */
	public interface FBLogger {
		void logPurchage(BigDecimal amount, Currency currency);
	}

	/**
	 * localization and resourceLoader are set in LorroLixGame.beforeStart, not by the launcher.
	 */
	public static I18nManager localization;
	public static ResourceLoader resourceLoader;
	public static LoginService loginService;
	public static BillingService billingService;
	public static AnalysisService analysisSevice;
	public static PlatformService platformService;
	public static FBLogger fBLogger;
	/**
	 * This stays null until a launcher sets it; DesktopLauncher sets desktop.
	 */
	public static Platform platform;
}
