/*
 * Talks to the Bmob REST backend for remote-config records: one method GETs the whole collection,
 * the other POSTs a single bean as JSON. Both build a request from BmobConfig.settings (app id,
 * REST key, and the URL looked up by URL_KEY), send it asynchronously through Gdx.net, and report
 * through a ResultCallback. Each call creates its own CallbackResult preset to failure. The
 * listener fills it in and passes it to the callback from whichever of the response, failure or
 * cancellation paths runs.
 */
package com.lorrolix.bmob.service;

import bmobcore.BmobConfig;
import bmobcore.ResultCallback;
import bmobcore.ResultCallback.CallbackResult;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.RemoteConfig;
import com.lorrolix.bmob.entity.resps.GetRemoteConfigResp;
import com.lorrolix.bmob.entity.resps.InsertResp;

import cn.lorrolix.idfa.ExceptionFormatter;
import cn.lorrolix.jigsaw.bmob.services.ExceptionLogger;
import cn.lorrolix.jigsaw.bmob.services.FailureLogger;

import json.JsonHelper;

import util.ErrorMessages;
import util.LogHelper;

import java.util.Map;

public class BmobRemoteConfigSevice {	
	
	/**
	 * Key into the BmobConfig.settings.urls map; the load and the save both read their endpoint
	 * from this single entry.
	 */
	public static final String URL_KEY = "URL_REMOTE_CONFIG";
	
	/**
	 * 加载所有远程配置
	 */
	public void loadAllRemoteConfigs(final ResultCallback callback) {
		Gdx.app.log("bmob-neon", "loadAllRemoteConfigs()");
		// No timeout is set on this GET, unlike the save request, so the Net default applies.
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
        request.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.apiKey);
        request.setUrl((String) ((Map) BmobConfig.settings.urls).get(URL_KEY));
        // Preset to a failed state so each non-success path only needs to overwrite the message;
        // the method returns before the response arrives, and results reach the caller only
        // through the callback.
        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest (request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse response)
            {
                String json = response.getResultAsString();
                int statusCode = response.getStatus().getStatusCode();
                // Only a 2xx status leads to parsing; for example, 404 skips parsing and reports
                // "failed,statusCode=404" with success still false.
                if (statusCode >= 200 && statusCode < 300) {  
                	try {
	                	JsonHelper jsonHelper = new JsonHelper();
	                	GetRemoteConfigResp resp = jsonHelper.fromJson(json, GetRemoteConfigResp.class);
	                	Gdx.app.log("bmob-neon", "loadAllRemoteConfigs() - resp=" + resp);
	                	// A parsed reply counts as success even with no rows: when the results are
	                	// null or empty, data is set to null and message keeps its preset value,
	                	// so an empty table is told apart from a filled one by data.
	                	callbackData.success = true;
	                	if(resp != null && resp.getResults() != null && resp.getResults().size() > 0) {
	                		callbackData.message = "success";
	                		// data holds the whole list returned by getResults(), not a single
	                		// RemoteConfig.
	                		callbackData.data = resp.getResults();
	                	}else {
	                		callbackData.data = null;
	                	}
	                	if(callback != null) callback.callback(callbackData);
                	}catch(Exception e) {
                		// Parse errors from fromJson are thrown before success is set, so they are
                		// reported with success false and the exception formatted into the
                		// message.
                		ExceptionLogger.log(e, new StringBuilder("loadAllRemoteConfigs() - error="), Gdx.app, "bmob-neon", e);
                		callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));                		
                		if(callback != null) callback.callback(callbackData);
                	}
                } else {
                	LogHelper.log("loadAllRemoteConfigs() - statusCode=", statusCode, Gdx.app, "bmob-neon");
                	callbackData.message = "failed,statusCode=" + statusCode;
                	if(callback != null) callback.callback(callbackData);
                }
            }
             
            @Override
            public void failed(Throwable t) {
            	// Transport-level problems such as no connection arrive here instead of in
            	// handleHttpResponse, so no status code is available; the Throwable's description
            	// becomes the message.
            	FailureLogger.log(t, new StringBuilder("loadAllRemoteConfigs.failed() - t="), Gdx.app, "bmob-neon", t);
            	callbackData.message = ErrorMessages.describe(t, new StringBuilder("failed,msg="));
            	if(callback != null) callback.callback(callbackData);
            }
 
            @Override
            public void cancelled() {
            	// Cancellation reports the fixed message "cancelled" with success false.
            	Gdx.app.error("bmob-neon", "loadAllRemoteConfigs.cancelled()");
            	callbackData.message = "cancelled";
            	if(callback != null) callback.callback(callbackData);
            }
        });          
	}
	
	/**
	 * 保存远程配置
	 */
	public void saveRemoteConig(RemoteConfig bean, final ResultCallback callback) {
		Gdx.app.log("bmob-neon", "saveRemoteConig() - bean=" + bean);
		
		// Unlike the load request, this POST sets a JSON content type and a 10,000 ms timeout, and
		// carries the bean serialized by JsonHelper as its body.
		Net.HttpRequest httpRequest=new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setUrl((String) ((Map) BmobConfig.settings.urls).get(URL_KEY));
        httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        JsonHelper jsonHelper = new JsonHelper();
        httpRequest.setContent(jsonHelper.toJson(bean));
        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse response)
            {
            	String json = response.getResultAsString();
                int statusCode = response.getStatus().getStatusCode();
                if (statusCode >= 200 && statusCode < 300) {  
                	try {
	                	JsonHelper jsonHelper = new JsonHelper();
	                	// The reply to an insert is read only for its objectId, which becomes
	                	// data, so the caller receives the server-assigned id rather than the
	                	// saved bean.
	                	InsertResp resp = jsonHelper.fromJson(json, InsertResp.class);
	                	callbackData.success = true;
	                	callbackData.message = "success";
	                	callbackData.data = resp.getObjectId();
	                	if(callback != null) callback.callback(callbackData);
                	}catch(Exception e) {
                		ExceptionLogger.log(e, new StringBuilder("saveRemoteConig() - error, e="), Gdx.app, "bmob-neon", e);
                		callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));                		
                		if(callback != null) callback.callback(callbackData);
                	}
                } else {
                	LogHelper.log("saveRemoteConig() - statusCode=", statusCode, Gdx.app, "bmob-neon");
                	callbackData.message = "failed,statusCode=" + statusCode;
                	if(callback != null) callback.callback(callbackData);
                }
            }
             
            @Override
            public void failed(Throwable t) {
            	FailureLogger.log(t, new StringBuilder("saveRemoteConig.failed() - t="), Gdx.app, "bmob-neon", t);
            	callbackData.message = ErrorMessages.describe(t, new StringBuilder("failed,msg="));
            	if(callback != null) callback.callback(callbackData);
            }
 
            @Override
            public void cancelled() {
            	Gdx.app.error("bmob-neon", "saveRemoteConig.cancelled()");
            	callbackData.message = "cancelled";
            	if(callback != null) callback.callback(callbackData);
            }
        });    
	}
}
