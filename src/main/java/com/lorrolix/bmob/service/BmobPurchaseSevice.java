/*
 * Creates one Purchase record on the Bmob REST service by POSTing its JSON form to the URL stored
 * under URL_KEY, with the application id and REST key taken from BmobConfig.settings. The request
 * is sent asynchronously. The listener turns a 2xx reply into a success result carrying the new
 * objectId, and turns any other status, parse error, transport failure or cancellation into a
 * failure result with a message. That result goes to the callback when one is given.
 */
package com.lorrolix.bmob.service;

import common.BmobConfig;
import common.ResultCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.Purchase;
import com.lorrolix.bmob.entity.resps.InsertResp;

import json.JsonHelper;

public class BmobPurchaseSevice{
	/**
	 * Key into BmobConfig.settings.urls for the purchase endpoint.
	 */
	public static final String URL_KEY = "URL_PURCHASE";
	public void savePurchase(Purchase purchase, final ResultCallback callback) {
		Gdx.app.log("bmob-neon", "savePurchase() - purchase="+purchase);
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl(BmobConfig.settings.urls.get(URL_KEY));
		httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		String str = new JsonHelper().toJson(purchase);
		httpRequest.setContent(str);
		// Starts as a failure ("error") and is marked successful only after the reply parses, so
		// no branch reports success by default.
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						JsonHelper jsonHelper = new JsonHelper();
						// A parse failure or an empty body ends in the catch, which reports
						// "failed,msg=..." instead of throwing from the listener.
						InsertResp insertResp = jsonHelper.fromJson(resultStr, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = insertResp.getObjectId();
						if (callback != null) callback.callback(callbackData);
					} catch (Exception e) {
						Gdx.app.error("bmob-neon", "savePurchase() - error, e=" + e, e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) callback.callback(callbackData);
					}
				} else {
					Gdx.app.error("bmob-neon", "savePurchase() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "savePurchase.failed() - t=" + t, t);
				callbackData.message  = "failed,msg=" + t.getMessage();
				if (callback != null) callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "savePurchase.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) callback.callback(callbackData);
			}
		});
	}
}
