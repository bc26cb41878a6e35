/*
 * Reads and saves AdGame records through the Bmob REST API with libGDX networking. Both methods
 * build a request to the endpoint stored under URL_KEY in BmobConfig.settings.urls, add the
 * application id and REST API key headers from the same settings, and send it asynchronously, so
 * they return before any result exists. Each fills its own CallbackResult from the listener's
 * response, failure or cancellation branch, then passes it to the caller's ResultCallback if one
 * was given.
 */
package com.lorrolix.bmob.service;

import common.BmobConfig;
import common.ResultCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.AdGame;
import com.lorrolix.bmob.entity.resps.GetAdGameResp;
import com.lorrolix.bmob.entity.resps.InsertResp;

import cn.lorrolix.idfa.ExceptionFormatter;
import cn.lorrolix.jigsaw.bmob.services.ExceptionLogger;
import cn.lorrolix.jigsaw.bmob.services.FailureLogger;

import json.JsonHelper;

import util.ErrorMessages;
import util.LogHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BmobAdGameSevice {
	
	/**
	 * Key into BmobConfig.settings.urls for the endpoint that both methods call.
	 */
	public static final String URL_KEY = "URL_AD_GAME";

	/**
	 * Fetches AdGame records whose platform matches the argument; a 2xx reply with a non-empty
	 * list yields status "success" and the List<AdGame> as data.
	 */
	public void findAdGames(String platform, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "findAdGames()");
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		// Timeout is in milliseconds, so each request gives up after ten seconds.
		httpRequest.setTimeOut(10000);

		// The filter is a one-key map; for platform "android" it holds platform=android, which
		// JsonHelper turns into the JSON sent as the where parameter.
		Map<String,Object> where = new HashMap<String, Object>();
		where.put("platform", platform);
		String json = new JsonHelper().toJson(where);

		// URL encoding is needed because the JSON sits in the query string, where its braces,
		// quotes and colons cannot appear raw.
		httpRequest.setUrl((String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"?where="+URLEncoder.encode(json));

		// Captured by the listener below; these defaults stand unless a branch overwrites them, so
		// success stays false on every non-2xx path.
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.status = "error";

		// The listener runs later, not on the render thread, so callback code touching rendering
		// state may need to hand work back.
		Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
		@Override
		public void handleHttpResponse(Net.HttpResponse httpResponse) {
			String httpResultAsString = httpResponse.getResultAsString();
			int statusCode = httpResponse.getStatus().getStatusCode();
			if(statusCode >= 200 && statusCode < 300){
				try{
					GetAdGameResp resp = new JsonHelper().fromJson(httpResultAsString, GetAdGameResp.class);
					Gdx.app.log("bmob-neon", "findAdGames() - resp="+resp);
					// success only means the reply parsed; with no results, status stays "error"
					// and data is null, so callers should also check data or status.
					callbackData.success = true;
					if(resp!=null && resp.getResults()!=null && resp.getResults().size()>0){
						callbackData.status = "success";
						callbackData.data = resp.getResults();
					}else{
						callbackData.data = null;
					}
					if(callback!=null) callback.callback(callbackData);
				}catch(Exception e){
					ExceptionLogger.log(e, new StringBuilder("findAdGames() - error, e="), Gdx.app, "bmob-neon", e);
					callbackData.status = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
					if(callback!=null) callback.callback(callbackData);
				}
			}else{
				LogHelper.logStatusCode("findAdGames() - statusCode=", statusCode, Gdx.app, "bmob-neon");
				callbackData.status = "failed,statusCode="+statusCode;
				if(callback!=null) callback.callback(callbackData);
			}
		}

		// Called when no HTTP reply arrives, such as on a connection error or timeout; status
		// comes from ErrorMessages with the "failed,msg=" prefix.
		@Override
		public void failed(Throwable t) {
			FailureLogger.log(t, new StringBuilder("findAdGames.failed() - t="), Gdx.app, "bmob-neon", t);
			callbackData.status = ErrorMessages.describe(t, new StringBuilder("failed,msg="));
			if(callback!=null) callback.callback(callbackData);
		}

		@Override
		public void cancelled() {
			Gdx.app.error("bmob-neon", "findAdGames.cancelled()");
			callbackData.status = "cancelled";
			if(callback!=null) callback.callback(callbackData);
		}
	});
	}

	/**
	 * Creates one AdGame record by POSTing its JSON; on a 2xx reply the new objectId string
	 * becomes data, with status "success".
	 */
	public void saveAdGame(AdGame game, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "saveAdGame() - game="+game);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl((String) ((Map) BmobConfig.settings.urls).get(URL_KEY));
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		String json = new JsonHelper().toJson(game);
		httpRequest.setContent(json);
		
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.status = "error";

		Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String httpResultAsString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						InsertResp insertResp = new JsonHelper().fromJson(httpResultAsString, InsertResp.class);
						callbackData.success = true;
						callbackData.status = "success"; 
						// Only objectId reaches the caller; createdAt from the same reply is not
						// passed on.
						callbackData.data = insertResp.getObjectId();
						if(callback!=null) callback.callback(callbackData);
					}catch(Exception e){
						ExceptionLogger.log(e, new StringBuilder("saveAdGame() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.status = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(callback!=null) callback.callback(callbackData);
					}
				}else{
					LogHelper.logStatusCode("saveAdGame() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.status = "failed,statusCode="+statusCode;
					if(callback!=null) callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("saveAdGame.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.status = ErrorMessages.describe(t, new StringBuilder("failed,msg="));
				if(callback!=null) callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveAdGame.cancelled()");
				callbackData.status = "cancelled";
				if(callback!=null) callback.callback(callbackData);
			}
		});
	}

}
