/*
 * Posts a single Review to the Bmob REST endpoint stored under URL_KEY and reports the outcome
 * through a ResultCallback. The request carries app id and REST key headers from
 * BmobConfig.settings, a JSON body and a 10,000 ms timeout. It is sent asynchronously, so
 * saveReview returns at once. The listener fills a CallbackResult preset to failure and hands it
 * to the callback from the response, failure or cancellation path.
 */
package com.lorrolix.bmob.service;

import bmobcore.BmobConfig;
import bmobcore.ResultCallback;
import bmobcore.ResultCallback.CallbackResult;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.Review;
import com.lorrolix.bmob.entity.resps.InsertResp;

import cn.lorrolix.idfa.ExceptionFormatter;
import cn.lorrolix.jigsaw.bmob.services.ExceptionLogger;
import cn.lorrolix.jigsaw.bmob.services.FailureLogger;

import json.JsonHelper;

import util.ErrorMessages;
import util.LogHelper;

import java.util.Map;

public class BmobReviewSevice {	
	

	/**
	 * Looks up the review endpoint in BmobConfig.settings.urls; it is the only URL this class
	 * sends to.
	 */
	public static final String URL_KEY = "URL_REVIEW";
	
	/**
	 * 保存评论信息到服务器
	 */
	public void saveReview(Review review, final ResultCallback callback) {
		Gdx.app.log("bmob-neon", "saveReview() - review=" + review);
		
		Net.HttpRequest httpRequest=new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setUrl((String) ((Map) BmobConfig.settings.urls).get(URL_KEY));
        httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        JsonHelper jsonHelper = new JsonHelper();
        httpRequest.setContent(jsonHelper.toJson(review));
        // Preset so that the failure, cancellation and non-2xx paths need only replace the
        // message.
        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse response)
            {
            	String json = response.getResultAsString();
                int statusCode = response.getStatus().getStatusCode();
                // A 2xx reply is parsed as an insert response; any other status, for example 500,
                // yields "failed,statusCode=500" with success false.
                if (statusCode >= 200 && statusCode < 300) {  
                	try {
	                	JsonHelper jsonHelper = new JsonHelper();
	                	InsertResp resp = jsonHelper.fromJson(json, InsertResp.class);
	                	callbackData.success = true;	                	
	                	callbackData.message = "success";
	                	// data carries the objectId the server returned, not the Review that was
	                	// sent.
	                	callbackData.data = resp.getObjectId();
	                	if(callback != null) callback.callback(callbackData);
                	}catch(Exception e) {
                		ExceptionLogger.log(e, new StringBuilder("saveReview() - error, e="), Gdx.app, "bmob-neon", e);
                		callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));                		
                		if(callback != null) callback.callback(callbackData);
                	}
                } else {
                	LogHelper.log("saveReview() - statusCode=", statusCode, Gdx.app, "bmob-neon");
                	callbackData.message = "failed,statusCode=" + statusCode;
                	if(callback != null) callback.callback(callbackData);
                }
            }
             
            @Override
            public void failed(Throwable t) {
            	// Network-level failures arrive here instead of in handleHttpResponse, with the
            	// Throwable described in the message.
            	FailureLogger.log(t, new StringBuilder("saveReview.failed() - t="), Gdx.app, "bmob-neon", t);
            	callbackData.message = ErrorMessages.describe(t, new StringBuilder("failed,msg="));
            	if(callback != null) callback.callback(callbackData);
            }
 
            @Override
            public void cancelled() {
            	Gdx.app.error("bmob-neon", "saveReview.cancelled()");
            	callbackData.message = "cancelled";
            	if(callback != null) callback.callback(callbackData);
            }
        });    
	}
}
