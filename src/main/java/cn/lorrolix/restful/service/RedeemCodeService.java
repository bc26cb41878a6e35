/*
 * Wraps the REST endpoints for redeem codes and their redeem history in asynchronous libGDX HTTP
 * calls. Every method reads a base URL from ServiceRegistry.session.urls under one of the two key
 * constants, sends the session API key as the X-API-Key header, hands the request to Gdx.net and
 * returns at once; the outcome arrives later through the ResultCallback. Each call creates one
 * CallbackData that starts as success=false with message "error". The listener branch that runs
 * overwrites what it learns and passes that same object to the callback when the callback is not
 * null.
 */
package cn.lorrolix.restful.service;

import app.net.ResultCallback;
import app.net.ResultCallback.CallbackData;
import app.net.ServiceRegistry;
import app.util.LogUtil;


import cn.lorrolix.idfa.ExceptionMessages;
import cn.lorrolix.jigsaw.restful.services.ExceptionLogger;
import cn.lorrolix.jigsaw.restful.services.StatusLogger;
import cn.lorrolix.jigsaw.restful.services.ThrowableLogger;
import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;
import cn.lorrolix.restful.entity.resps.GetRedeemCodeResp;
import cn.lorrolix.restful.entity.resps.GetRedeemHistoryResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.util.HashMap;
import java.util.Map;

import json.JsonMapper;

public class RedeemCodeService {

	/**
	 * Key into ServiceRegistry.session.urls for the redeem code endpoint; findRedeemCode and
	 * redeem append "/" plus an id to it, while saveRedeemCode posts to it as is.
	 */
	public static final String URL_KEY_REDEEM_CODE = "URL_REDEEM_CODE";
	/**
	 * Key for the redeem history endpoint, used with filter parameters by findUserRedeemHistory
	 * and as the POST target by saveRedeemHistory.
	 */
	public static final String URL_KEY_REDEEM_HISTORY = "URL_REDEEM_HISTORY";

	/**
	 * Fetches one redeem code with GET base + "/" + id; for id 42 the URL ends in "/42". On a 2xx
	 * response, data holds the first parsed record or null when the response has none, so
	 * success=true with null data means the request worked but no code matched.
	 */
	public void findRedeemCode(int id,ResultCallback callback){
		LogUtil.info("findRedeemCode() - id="+id);
		// If the key is missing from the map, get returns null and string concatenation yields a
		// URL that begins with "null".
		String url = ServiceRegistry.session.urls.get(URL_KEY_REDEEM_CODE) + "/" + id;
		HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		// The timeout is in milliseconds, so 10000 is ten seconds.
		httpRequest.setTimeOut(10000);
		
		// Declared final so the anonymous listener can capture it; success stays false on every
		// path except a 2xx response that gets through its handling.
		final CallbackData callbackData = new CallbackData();
		callbackData.success=false;
		callbackData.message="error";
		//send request
		Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {
			public void handleHttpResponse(final HttpResponse response) {
				String resultJson = response.getResultAsString();
				int statusCode = response.getStatus().getStatusCode();
				// Only 2xx counts as success; any other code, such as 404, goes to the else branch
				// and yields message "failed,statusCode=404".
				if (statusCode >= 200 && statusCode < 300) {
					// request success
					try {
						GetRedeemCodeResp resp = new JsonMapper().fromJson(resultJson,GetRedeemCodeResp.class);
						LogUtil.info("findRedeemCode() - resp="+resp);
						// success is set only after fromJson returns, so an exception thrown by
						// the parse leaves it false for the catch branch.
						callbackData.success=true;
						callbackData.message="success";
						if(resp!=null&&resp.getRecords()!=null&&resp.getRecords().size()>0){
							// Only the first record is passed on; any further records in the
							// response are dropped.
							callbackData.data=resp.getRecords().get(0);
						}else{
							callbackData.data=null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.logException(e,new StringBuilder("findRedeemCode() - error, e="),e);
						// The catch reuses the same callbackData, so message is replaced while
						// success and data keep whatever was already set.
						callbackData.message=ExceptionMessages.appendExceptionMessage(e,new StringBuilder("failed,msg="));
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					StatusLogger.logStatus("findRedeemCode() - statusCode=",statusCode);
					callbackData.message="failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			// Runs when the request fails without a response; the throwable's message is appended
			// to "failed,msg=" and success stays false.
			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t,new StringBuilder("findRedeemCode.failed() - t="),t);
				callbackData.message=ExceptionMessages.appendExceptionMessage(t,new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			// Runs when the request is cancelled; the callback still receives success=false so
			// callers are not left waiting.
			public void cancelled() {
				LogUtil.error("findRedeemCode.cancelled()");
				callbackData.message="cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		};
		// Returns immediately; one of the three listener methods delivers the result later.
		Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
	}
	
	/**
	 * Looks up the history entry linking a user to a redeem code; the callback receives the first
	 * matching record, or null data with success=true when there is none.
	 */
	public void findUserRedeemHistory(int userId, int redeemId, ResultCallback callback) {
		LogUtil.info("findUserRedeemHistory() - userId=" + userId+",redeemId="+redeemId);
		//build url
		String url = ServiceRegistry.session.urls.get(URL_KEY_REDEEM_HISTORY);
		// add filter
		url+="?filter=userId,eq,"+userId+"&filter=redeemId,eq,"+redeemId;
		//send
		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		// The base URL is used as a plain path, since the filters begin with "?"; for userId 7 and
		// redeemId 3 the suffix is "?filter=userId,eq,7&filter=redeemId,eq,3", asking for rows
		// that match both fields.
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		httpRequest.setTimeOut(10000);
		
		final CallbackData callbackData = new CallbackData();
		callbackData.success=false;
		callbackData.message="error";
		//send request
		HttpResponseListener httpResponseListener = new HttpResponseListener() {
			public void handleHttpResponse(final HttpResponse response) {
				String resultJson = response.getResultAsString();
				int statusCode = response.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					// request success
					try {
						GetRedeemHistoryResp resp = new JsonMapper().fromJson(resultJson,GetRedeemHistoryResp.class);
						LogUtil.info("findUserRedeemHistory() - resp="+resp);
						callbackData.success=true;
						callbackData.message="success";
						if(resp!=null&&resp.getRecords()!=null&&resp.getRecords().size()>0){
							// As in findRedeemCode, more than one matching record still yields
							// only the first.
							callbackData.data=resp.getRecords().get(0);
						}else{
							callbackData.data=null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.logException(e,new StringBuilder("findUserRedeemHistory() - error, e="),e);
						callbackData.message=ExceptionMessages.appendExceptionMessage(e,new StringBuilder("failed,msg="));
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					StatusLogger.logStatus("findUserRedeemHistory() - statusCode=",statusCode);
					callbackData.message="failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t,new StringBuilder("findUserRedeemHistory.failed() - t="),t);
				callbackData.message=ExceptionMessages.appendExceptionMessage(t,new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				LogUtil.error("findUserRedeemHistory.cancelled()");
				callbackData.message="cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
	}

	/**
	 * Sends PUT base + "/" + objectId with a JSON body that sets valid to 0. The raw Map is what
	 * needs the unchecked suppression. The response body is never read, so data stays null and
	 * only success and message carry the result.
	 */
	@SuppressWarnings("unchecked")
	public void redeem(int objectId,ResultCallback callback){
		LogUtil.info("redeem() - objectId="+objectId);
		HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl(ServiceRegistry.session.urls.get(URL_KEY_REDEEM_CODE)+"/"+objectId);
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		//post data
		Map m = new HashMap();
		m.put("valid", 0);
		// The map has the single entry valid=0, so the request body names only that field.
		String postData= new JsonMapper().toJson(m);
		httpRequest.setContent(postData);
		
		final CallbackData callbackData = new CallbackData();
		callbackData.success=false;
		callbackData.message="error";
		//send request
		Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {
			public void handleHttpResponse(final HttpResponse response) {
				int statusCode = response.getStatus().getStatusCode();
				// Without a parse step there is no try block here; any 2xx status alone means
				// success.
				if (statusCode >= 200 && statusCode < 300) {
					// request success
					callbackData.success=true;
					callbackData.message="success";
					
					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					StatusLogger.logStatus("redeem() - statusCode=",statusCode);
					callbackData.message="failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t,new StringBuilder("redeem.failed() - t="),t);
				callbackData.message=ExceptionMessages.appendExceptionMessage(t,new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				LogUtil.error("redeem.cancelled()");
				callbackData.message="cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
	}
	
	/**
	 * Creates a redeem code by POSTing its JSON to the base URL. On 2xx the response body is
	 * parsed into an Integer for data, so a body of "15" gives data 15.
	 */
	public void saveRedeemCode(RedeemCode redeemCode,ResultCallback callback){
		LogUtil.info("saveRedeemCode() - redeemCode="+redeemCode);
		HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(ServiceRegistry.session.urls.get(URL_KEY_REDEEM_CODE));
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		//post data
		String postData= new JsonMapper().toJson(redeemCode);
		httpRequest.setContent(postData);
		
		final CallbackData callbackData = new CallbackData();
		callbackData.success=false;
		callbackData.message="error";
		//send request
		Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {
			public void handleHttpResponse(final HttpResponse response) {
				String resultJson = response.getResultAsString();
				int statusCode = response.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					// request success
					try {
						callbackData.success=true;
						callbackData.message="success";
						// A body that is not a plain integer, such as a JSON object or text with
						// whitespace, throws NumberFormatException and goes to the catch block
						// below, which sets success back to false.
						callbackData.data=Integer.parseInt(resultJson);
						
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						// success was set to true before parsing, so it has to be reset here;
						// unlike the find methods, this catch does not log the exception.
						callbackData.success=false;
						callbackData.message=ExceptionMessages.appendExceptionMessage(e,new StringBuilder("failed,msg="));
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					StatusLogger.logStatus("saveRedeemCode() - statusCode=",statusCode);
					callbackData.message="failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t,new StringBuilder("saveRedeemCode.failed() - t="),t);
				callbackData.message=ExceptionMessages.appendExceptionMessage(t,new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				LogUtil.error("saveRedeemCode.cancelled()");
				callbackData.message="cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		};
		// The request body was fixed by setContent above, so later changes to redeemCode do not
		// affect what is sent.
		Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
	}

	/**
	 * Creates a history entry by POSTing its JSON to the history endpoint. On 2xx, data is the raw
	 * response body as a String with no parsing, unlike saveRedeemCode, which hands back an
	 * Integer.
	 */
	public void saveRedeemHistory(RedeemHistory redeemHistory,ResultCallback callback){
		LogUtil.info("saveRedeemHistory() - history="+redeemHistory);
		HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(ServiceRegistry.session.urls.get(URL_KEY_REDEEM_HISTORY));
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		//post data
		String postData= new JsonMapper().toJson(redeemHistory);
		httpRequest.setContent(postData);
		
		final CallbackData callbackData = new CallbackData();
		callbackData.success=false;
		callbackData.message="error";
		//send request
		Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {
			public void handleHttpResponse(final HttpResponse response) {
				String resultJson = response.getResultAsString();
				int statusCode = response.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					// request success
					callbackData.success=true;
					callbackData.message="success";
					// Because the body is not parsed, no response content can make this branch
					// fail, and no try block is needed.
					callbackData.data=resultJson;
					
					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					StatusLogger.logStatus("saveRedeemHistory() - statusCode=",statusCode);
					callbackData.message="failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t,new StringBuilder("saveRedeemHistory.failed() - t="),t);
				callbackData.message=ExceptionMessages.appendExceptionMessage(t,new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				LogUtil.error("saveRedeemHistory.cancelled()");
				callbackData.message="cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
	}
}
