/*
 * Wraps five calls to the Bmob REST API for redeem codes and their redemption history: two
 * lookups, two inserts and one update that marks a code as used. Each public method builds a
 * libGDX HttpRequest from the endpoint URLs and the application id and REST API key in
 * BmobConfig.settings, and sends it with Gdx.net. The reply arrives later in an anonymous
 * HttpResponseListener, which fills one CallbackResult created for that call and hands it to the
 * caller's ResultCallback. Methods return before the reply arrives, so callers get results only
 * through the callback, and every path first checks that callback for null.
 */
package com.lorrolix.bmob.service;

import a4.BmobConfig;
import a4.ResultCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.lorrolix.bmob.entity.RedeemCode;
import com.lorrolix.bmob.entity.RedeemHistory;
import com.lorrolix.bmob.entity.resps.GetRedeemCodeResp;
import com.lorrolix.bmob.entity.resps.GetRedeemHistoryResp;
import com.lorrolix.bmob.entity.resps.InsertResp;

import cn.lorrolix.idfa.ExceptionFormatter;
import cn.lorrolix.jigsaw.bmob.services.ExceptionLogger;
import cn.lorrolix.jigsaw.bmob.services.FailureLogger;

import h7.JsonHelper;

import j1.ErrorMessages;
import j1.LogHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state between calls, so one instance can serve many requests; each request gets its own
 * request, listener and result object.
 */
public class BmobRedeemCodeSevice {
	/**
	 * Key into BmobConfig.settings.urlMap for the redeem-code table endpoint; a missing entry
	 * gives null, which string concatenation renders as the text null.
	 */
	public final static String URL_KEY_REDEEM_CODE = "URL_REDEEM_CODE";
	/**
	 * Key into the same urlMap for the redemption-history endpoint, used by both the lookup and
	 * the insert of history rows.
	 */
	public final static String URL_KEY_REDEEM_HISTORY = "URL_REDEEM_HISTORY";

	/**
	 * Looks up whether a given user has a history row for a given redeem code; the callback's data
	 * is the first matching row or null.
	 */
	public void findUserRedeemHistory(String userId, String redeemId,final ResultCallback resultCallback) {
		Gdx.app.log("bmob-neon", "findUserRedeemHistory() - userId="+userId+",redeemId="+redeemId);
		// The two keys become a JSON object that is sent as the where query parameter, so the
		// match needs both fields to be equal.
		Map<String, Object> fMap = new HashMap<String, Object>();
		fMap.put("userId", userId);
		fMap.put("redeemId", redeemId);
		JsonHelper jh = new JsonHelper();
		String where = jh.toJson(fMap);
		// URLEncoder turns the JSON into a query-safe form. For example, {"objectId":"abc"}
		// becomes %7B%22objectId%22%3A%22abc%22%7D.
		String url = (String) ((Map) BmobConfig.settings.urlMap).get(URL_KEY_REDEEM_HISTORY) + "?where=" + URLEncoder.encode(where);
		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		httpRequest.setUrl(url);
		// Every request in this class sends both Bmob headers taken from the shared settings,
		// which must be filled before any call.
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		// The timeout is 10000 ms, that is, 10 seconds. If the request times out, the reply comes
		// through failed(), not handleHttpResponse.
		httpRequest.setTimeOut(10000);
		// One result per call, captured by the listener. It starts as a failure with message
		// error, and each outcome path overwrites only the fields it needs before the callback is
		// invoked.
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		HttpResponseListener hrl = new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any 2xx status, such as 200 or 201, counts as success; 404 goes to the else
				// branch with message failed,statusCode=404.
				if (statusCode >= 200 && statusCode < 300) {// 成功
					try {
						JsonHelper jh = new JsonHelper();
						// If the body cannot be parsed, fromJson throws before success is set, so
						// the catch below reports a failure.
						GetRedeemHistoryResp resp = jh.fromJson(content, GetRedeemHistoryResp.class);
						Gdx.app.log("bmob-neon", "findUserRedeemHistory() - resp="+resp);
						callbackData.success = true;
						callbackData.message = "success";
						// An empty result list still counts as success, with data null. The caller
						// must tell "no such history" apart from a failed request by checking
						// success, not data.
						if(resp!=null && resp.getResults()!=null && resp.getResults().size()>0){
							callbackData.data = resp.getResults().get(0);
						}else{
							callbackData.data = null;
						}
						if(resultCallback!=null){
							resultCallback.callback(callbackData);
						}
					} catch (Exception e) {
						// The exception text is turned into the message with the prefix
						// failed,msg=, and success is left as it was.
						ExceptionLogger.log(e, new StringBuilder("findUserRedeemHistory() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(resultCallback!=null){
							resultCallback.callback(callbackData);
						}
					}
				} else {
					// Logs the status and reports failed,statusCode=N. The response body is not
					// parsed on this path.
					LogHelper.log("findUserRedeemHistory() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode=" + statusCode;
					if(resultCallback!=null){
						resultCallback.callback(callbackData);
					}
				}
			}

			// Reached when the request cannot complete, for example on a connection error or
			// timeout. The Throwable's text becomes the message, and success stays false.
			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("findUserRedeemHistory.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}

			// Cancellation is reported as a failure with message cancelled, so callers do not need
			// a separate branch for it.
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findUserRedeemHistory.cancelled()");
				callbackData.message = "cancelled";
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}
		};

		Gdx.net.sendHttpRequest(httpRequest, hrl);
	}

	/**
	 * Fetches one redeem code by its objectId through a where query; data is the first returned
	 * RedeemCode or null when nothing matches.
	 */
	public void findRedeemCode(String objectId,final ResultCallback resultCallback) {
		Gdx.app.log("bmob-neon", "findRedeemCode() - objectId="+objectId);
		Map<String, Object> fMap = new HashMap<String, Object>();
		fMap.put("objectId", objectId);
		JsonHelper jh = new JsonHelper();
		String where = jh.toJson(fMap);
		// Same encoding as the history lookup. For example, objectId abc gives
		// ?where=%7B%22objectId%22%3A%22abc%22%7D after the base URL.
		String url = (String) ((Map) BmobConfig.settings.urlMap).get(URL_KEY_REDEEM_CODE) + "?where=" + URLEncoder.encode(where);
		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		HttpResponseListener hrl = new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {// 成功
					try {
						JsonHelper jh = new JsonHelper();
						GetRedeemCodeResp resp = jh.fromJson(content, GetRedeemCodeResp.class);
						Gdx.app.log("bmob-neon", "findRedeemCode() - resp="+resp);
						callbackData.success = true;
						callbackData.message = "success";
						// Only the first entry is used; since objectId is the match key, more than
						// one row is not expected.
						if(resp!=null && resp.getResults()!=null && resp.getResults().size()>0){
							callbackData.data = resp.getResults().get(0);
						}else{
							callbackData.data = null;
						}
						if(resultCallback!=null){
							resultCallback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("findRedeemCode() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(resultCallback!=null){
							resultCallback.callback(callbackData);
						}
					}
				} else {
					LogHelper.log("findRedeemCode() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode=" + statusCode;
					if(resultCallback!=null){
						resultCallback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("findRedeemCode.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findRedeemCode.cancelled()");
				callbackData.message = "cancelled";
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}
		};

		Gdx.net.sendHttpRequest(httpRequest, hrl);
	}

	/**
	 * Inserts a new redeem code by POSTing it as JSON to the table endpoint. On success, data is
	 * the new row's objectId as a String.
	 */
	public void saveRedeemCode(RedeemCode redeemCode,final ResultCallback resultCallback) {
		Gdx.app.log("bmob-neon", "saveRedeemCode() - redeemCode="+redeemCode);
		HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
		httpRequest.setUrl((String) ((Map) BmobConfig.settings.urlMap).get(URL_KEY_REDEEM_CODE));
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		// The POST carries a JSON body, so the content type is declared here, unlike the GET
		// lookups above.
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		JsonHelper jh = new JsonHelper();
		// The whole RedeemCode object is serialized as the request body; which fields are sent
		// depends on that serializer.
		httpRequest.setContent(jh.toJson(redeemCode));
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		HttpResponseListener hrl = new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {// 成功
					try {
						JsonHelper jh = new JsonHelper();
						InsertResp resp = jh.fromJson(content, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// The insert reply is read only for its objectId. Other reply fields are
						// dropped.
						callbackData.data = resp.getObjectId();
						if(resultCallback!=null){
							resultCallback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("saveRedeemCode() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(resultCallback!=null){
							resultCallback.callback(callbackData);
						}
					}
				} else {
					LogHelper.log("saveRedeemCode() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode=" + statusCode;
					if(resultCallback!=null){
						resultCallback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("saveRedeemCode.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveRedeemCode.cancelled()");
				callbackData.message = "cancelled";
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}
		};

		Gdx.net.sendHttpRequest(httpRequest, hrl);
	}

	/**
	 * Records one redemption by POSTing a RedeemHistory row. As with saveRedeemCode, success puts
	 * the new row's objectId in data.
	 */
	public void saveRedeemHistory(RedeemHistory redeemHistory,final ResultCallback resultCallback) {
		Gdx.app.log("bmob-neon", "saveRedeemHistory() - history="+redeemHistory);
		HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
		httpRequest.setUrl((String) ((Map) BmobConfig.settings.urlMap).get(URL_KEY_REDEEM_HISTORY));
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		JsonHelper jh = new JsonHelper();
		httpRequest.setContent(jh.toJson(redeemHistory));
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		HttpResponseListener hrl = new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {// 成功
					try {
						JsonHelper jh = new JsonHelper();
						InsertResp resp = jh.fromJson(content, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// The objectId returned here identifies the new history row, not the
						// redeem code it refers to.
						callbackData.data = resp.getObjectId();
						if(resultCallback!=null){
							resultCallback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("saveRedeemHistory() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(resultCallback!=null){
							resultCallback.callback(callbackData);
						}
					}
				} else {
					LogHelper.log("saveRedeemHistory() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode=" + statusCode;
					if(resultCallback!=null){
						resultCallback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("saveRedeemHistory.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveRedeemHistory.cancelled()");
				callbackData.message = "cancelled";
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}
		};

		Gdx.net.sendHttpRequest(httpRequest, hrl);
	}

	/**
	 * Marks a redeem code as used by sending a PUT to that code's row. The callback reports only
	 * success or failure and leaves data unset.
	 */
	public void redeem(String redeemId, final ResultCallback resultCallback) {
		Gdx.app.log("bmob-neon", "redeem() - objectId="+redeemId);
		HttpRequest httpRequest = new HttpRequest(HttpMethods.PUT);
		// The row address is the table URL, a slash and the id. For example, redeemId abc becomes
		// <table URL>/abc.
		httpRequest.setUrl((String) ((Map) BmobConfig.settings.urlMap).get(URL_KEY_REDEEM_CODE) + "/" + redeemId);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		Map<String, Integer> contentMap = new HashMap<String, Integer>();
		// The body is {"valid":0}, which changes only that field of the row; other columns are
		// left untouched by this update.
		contentMap.put("valid", 0);// 更新为无效，不能再用
		JsonHelper jh = new JsonHelper();
		httpRequest.setContent(jh.toJson(contentMap));
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		HttpResponseListener hrl = new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The response body is never read here, so success depends only on the status
				// being in the 2xx range.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {// 成功
					callbackData.success = true;
					callbackData.message = "success";
					if(resultCallback!=null){
						resultCallback.callback(callbackData);
					}
				} else {
					// No try/catch is needed on this path because nothing is parsed; a non-2xx
					// status yields failed,statusCode=N.
					LogHelper.log("redeem() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode=" + statusCode;
					if(resultCallback!=null){
						resultCallback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("redeem.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "redeem.cancelled()");
				callbackData.message = "cancelled";
				if(resultCallback!=null){
					resultCallback.callback(callbackData);
				}
			}
		};

		Gdx.net.sendHttpRequest(httpRequest, hrl);
	}

}
