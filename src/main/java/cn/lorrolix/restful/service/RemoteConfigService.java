/*
 * Loads and saves remote configuration records through one REST endpoint, using the same
 * asynchronous pattern as the redeem service. The URL comes from ServiceRegistry.session.urls
 * under URL_KEY, the request goes out through Gdx.net, and the result reaches a ResultCallback
 * through a CallbackData that starts as success=false with message "error". loadAllRemoteConfigs
 * hands back the whole record list, while saveRemoteConig posts one RemoteConfig and hands back
 * the integer the server replies with.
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
import cn.lorrolix.restful.entity.RemoteConfig;
import cn.lorrolix.restful.entity.resps.GetRemoteConfigResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import json.JsonMapper;

public class RemoteConfigService {
	
	/**
	 * One key serves both methods, so the GET and the POST go to the same URL.
	 */
	public static final String URL_KEY="URL_REMOTE_CONFIG";
	
	/**
	 * Fetches every remote config with a GET that sets neither a timeout nor a Content-Type,
	 * unlike saveRemoteConig.
	 */
	public void loadAllRemoteConfigs(ResultCallback callback) {
		LogUtil.info("loadAllRemoteConfigs()");
		
		//building request
		HttpRequest httpRequest= new HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key",ServiceRegistry.session.apiKey);
		httpRequest.setUrl(ServiceRegistry.session.urls.get(URL_KEY));
		
		final CallbackData callbackData = new CallbackData();
		callbackData.success=false;
		callbackData.message="error";

		//send request
		Net.HttpResponseListener httpResponseListener = new HttpResponseListener() {
			// With records present, data is the full list and message is "success". With an empty
			// or missing list, success is still true and data is null, but message keeps its
			// initial "error", so message alone does not show the outcome.
			@SuppressWarnings("unchecked")
			public void handleHttpResponse(final HttpResponse response) {
				String resultJson = response.getResultAsString();
				int statusCode = response.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					// request success
					try {
						//Parser json
						GetRemoteConfigResp resp  = new JsonMapper().fromJson(resultJson, GetRemoteConfigResp.class);
						LogUtil.info("loadAllRemoteConfigs() - resp="+resp);
						callbackData.success=true;
						if(resp!=null&&resp.getRecords()!=null&&resp.getRecords().size()>0){
							callbackData.message="success";
							callbackData.data=resp.getRecords();
						}else{
							callbackData.data=null;
						}

						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						// A parse error leaves success false, since it is set to true only after
						// fromJson returns.
						ExceptionLogger.logException(e,new StringBuilder("loadAllRemoteConfigs() - error="),e);
						callbackData.message=ExceptionMessages.appendExceptionMessage(e,new StringBuilder("failed,msg="));
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				} else {
					StatusLogger.logStatus("loadAllRemoteConfigs() - statusCode=",statusCode);
					callbackData.message="failed,statusCode=" + statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
				}
			}

			// A transport failure reaches the callback with success=false and the throwable's
			// message after "failed,msg=".
			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t,new StringBuilder("loadAllRemoteConfigs.failed() - t="),t);
				callbackData.message=ExceptionMessages.appendExceptionMessage(t,new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			// A cancelled request still reaches the callback, with message "cancelled".
			public void cancelled() {
				LogUtil.error("loadAllRemoteConfigs.cancelled()");
				callbackData.message="cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		};
		// send request
		Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
	}

	/**
	 * Posts one RemoteConfig as JSON with a ten second timeout. On 2xx the response body is parsed
	 * into an Integer for data, so a body of "8" gives data 8.
	 */
	public void saveRemoteConig(final RemoteConfig bean, ResultCallback callback) {
		LogUtil.info("saveRemoteConig() - bean="+bean);
		HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(ServiceRegistry.session.urls.get(URL_KEY));
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		String postData = new JsonMapper().toJson(bean);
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
						// A non-integer body throws NumberFormatException, which the catch block
						// below reports, setting success back to false.
						callbackData.data=Integer.parseInt(resultJson);
						
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						// Resets the flag that was set to true just before parsing; this catch
						// logs nothing.
						callbackData.success=false;
						callbackData.message=ExceptionMessages.appendExceptionMessage(e,new StringBuilder("failed,msg="));
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					StatusLogger.logStatus("saveRemoteConig() - statusCode=",statusCode);
					callbackData.message="failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			// Runs when no response arrives; success stays false and the throwable's message is
			// appended to "failed,msg=".
			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t,new StringBuilder("saveRemoteConig.failed() - t="),t);
				callbackData.message=ExceptionMessages.appendExceptionMessage(t,new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			// Cancellation is reported with success=false and message "cancelled".
			public void cancelled() {
				LogUtil.error("saveRemoteConig.cancelled()");
				callbackData.message="cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
	}

}
