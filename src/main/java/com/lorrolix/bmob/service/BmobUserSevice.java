/*
 * Queries and updates user records through the Bmob REST API using asynchronous libGDX HTTP
 * requests. Every request takes its base URL from BmobConfig.settings.urls under URL_KEY, carries
 * the app id and REST key headers, and uses a 10 second timeout. Each method builds a where
 * clause, query string or JSON body, sends it, and reports the outcome once through a
 * ResultCallback. The CallbackResult passed to that callback starts as success=false with message
 * "error", and the listener overwrites it. The numeric getUserRankPosition overload chains the
 * three private count queries one after another and adds their results; the objectId overload
 * calls a cloud function instead.
 */
package com.lorrolix.bmob.service;

import a4.BmobConfig;
import a4.ResultCallback;
import a4.ResultCallback.CallbackResult;

import cn.lorrolix.idfa.ExceptionFormatter;
import cn.lorrolix.jigsaw.bmob.services.ExceptionLogger;
import cn.lorrolix.jigsaw.bmob.services.FailureLogger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.SocializeUser;
import com.lorrolix.bmob.entity.resps.CountResp;
import com.lorrolix.bmob.entity.resps.GetSocializeUserResp;
import com.lorrolix.bmob.entity.resps.GetUserRankPositionResp;
import com.lorrolix.bmob.entity.resps.InsertResp;

import h7.JsonHelper;

import j1.ErrorMessages;
import j1.LogHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state, so one instance can serve concurrent calls. Each call keeps its own
 * CallbackResult, captured by its anonymous listener.
 */
public class BmobUserSevice {
	/**
	 * Key into the BmobConfig.settings.urls map whose String value is the base URL of the user
	 * table. All methods here use it except the objectId overload of getUserRankPosition, which
	 * posts to the cloud function host.
	 */
	public static final String URL_KEY="URL_USER";
	
	/**
	 * Counts users whose passLevel is strictly greater than the given one and passes that count as
	 * CallbackResult.data. It is the first of the three counts that the numeric
	 * getUserRankPosition adds together.
	 */
	private void getCountByPassLevel(final int passLevel,boolean crack,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getCountByPassLevel() - passLevel="+passLevel);
		// Example: passLevel=5 with crack=true gives where={"passLevel":{"$gt":5}}, so users on
		// level 5 itself are not counted.
		String where = "where={\"passLevel\":{\"$gt\":"+passLevel+"}}";
		// With crack=false the clause also excludes records whose crack field equals 1, e.g.
		// where={"passLevel":{"$gt":5},"crack":{"$ne":1}}; setCrack is what writes that field as 1
		// or 0.
		if(!crack){
			where="where={\"passLevel\":{\"$gt\":"+passLevel+"},\"crack\":{\"$ne\":1}}";
		}
		// count=1 with limit=0 asks the service for the number of matches without returning any
		// rows, so only CountResp's count is read below.
		String params = where+"&count=1&limit=0";
		// The where text is appended to the query string as it stands; findUser, by contrast,
		// URL-encodes its JSON first.
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"?"+params;
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		// libGDX takes this timeout in milliseconds, so 10000 means ten seconds.
		httpRequest.setTimeOut(10000);
		// Preset to the failure shape so every early return, exception, failure or cancellation
		// only needs to change the message. Only the parse path sets success to true.
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		// libGDX calls exactly one of the three listener methods per request, off the rendering
		// thread, so each ResultCallback here also runs on that thread.
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any status outside 200 to 299 is a failure and the body is not parsed; a 404,
				// for example, reports message "failed,statusCode=404" with success still false.
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("getCountByPassLevel() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					// A null callback is allowed; the result is then only logged and dropped.
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					try {
						CountResp countResp = new JsonHelper().fromJson(resp, CountResp.class);
						Gdx.app.log("bmob-neon", "getCountByPassLevel() - resp="+countResp);
						// Success is set before the null check, so a body that parses to null
						// still reports success=true, with data null and the message left as
						// "error".
						callbackData.success = true;
						if(countResp!=null){
							callbackData.message = "success";
							// The count is stored as returned; the getUserRankPosition chain
							// unboxes it with an Integer cast.
							callbackData.data = countResp.getCount();
						}else{
							callbackData.data = null;
						}
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						// Parsing errors land here with success still false; the message is the
						// formatted exception after the prefix "failed,msg=".
						ExceptionLogger.log(e, new StringBuilder("getCountByPassLevel() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				// Called for transport-level failures where no response was received; the message
				// is built from the Throwable after the prefix "failed,msg=".
				FailureLogger.log(t, new StringBuilder("getCountByPassLevel.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				// Cancellation reports success=false with message "cancelled" so the caller can
				// tell it apart from an error.
				Gdx.app.error("bmob-neon", "getCountByPassLevel.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * Second count of the rank chain: users on exactly the same passLevel whose challengeLevel is
	 * strictly greater. Example: passLevel=5, challengeLevel=3 gives
	 * where={"passLevel":5,"challengeLevel":{"$gt":3}}.
	 */
	private void getCountByPassLevelAndChallengeLevel(final int passLevel,final int challengeLevel,boolean crack,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getCountByPassLevelAndChallengeLevel() - passLevel="+passLevel+",challengeLevel="+challengeLevel);
		String where = "where={\"passLevel\":"+passLevel+",\"challengeLevel\":{\"$gt\":"+challengeLevel+"}}";
		// Adds the same "crack":{"$ne":1} exclusion as the first count, so the three counts in one
		// chain all filter alike.
		if(!crack){
			where="where={\"passLevel\":"+passLevel+",\"challengeLevel\":{\"$gt\":"+challengeLevel+"},\"crack\":{\"$ne\":1}}";
		}
		String params = where+"&count=1&limit=0";
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"?"+params;
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("getCountByPassLevelAndChallengeLevel() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					try {
						// Result handling matches getCountByPassLevel: data is the count on
						// success, null when the body parses to null.
						CountResp countResp = new JsonHelper().fromJson(resp, CountResp.class);
						Gdx.app.log("bmob-neon", "getCountByPassLevelAndChallengeLevel() - resp="+countResp);
						callbackData.success = true;
						if(countResp!=null){
							callbackData.message = "success";
							callbackData.data = countResp.getCount();
						}else{
							callbackData.data = null;
						}
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("getCountByPassLevelAndChallengeLevel() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("getCountByPassLevelAndChallengeLevel.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getCountByPassLevelAndChallengeLevel.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
			
		});
	}
	
	/**
	 * Third count of the rank chain: users with the same passLevel and challengeLevel whose score
	 * is strictly greater. Users with an equal score are not counted, so tied users share a rank.
	 */
	private void getCountByPassLevelAndChallengeLevelAndScore(final int passLevel,final int challengeLevel,final int score,boolean crack,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getCountByPassLevelAndChallengeLevelAndScore() - passLevel="+passLevel+",challengeLevel="+challengeLevel);
		// Example: 5, 3, 1200 gives where={"passLevel":5,"challengeLevel":3,"score":{"$gt":1200}}.
		// The log line above shows passLevel and challengeLevel only, not the score.
		String where = "where={\"passLevel\":"+passLevel+",\"challengeLevel\":"+challengeLevel+",\"score\":{\"$gt\":"+score+"}}";
		if(!crack){
			where="where={\"passLevel\":"+passLevel+",\"challengeLevel\":"+challengeLevel+",\"score\":{\"$gt\":"+score+"},\"crack\":{\"$ne\":1}}";
		}
		String params = where+"&count=1&limit=0";
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"?"+params;
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("getCountByPassLevelAndChallengeLevelAndScore() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					try {
						CountResp countResp = new JsonHelper().fromJson(resp, CountResp.class);
						Gdx.app.log("bmob-neon", "getCountByPassLevelAndChallengeLevelAndScore() - resp="+countResp);
						callbackData.success = true;
						if(countResp!=null){
							callbackData.message = "success";
							callbackData.data = countResp.getCount();
						}else{
							callbackData.data = null;
						}
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("getCountByPassLevelAndChallengeLevelAndScore() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("getCountByPassLevelAndChallengeLevelAndScore.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getCountByPassLevelAndChallengeLevelAndScore.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * 根据passLevel范围查找用户
	 */
	public void findFriends(final int fromPassLevel,final int endPassLevel,final int limit,final ResultCallback callback){
		// Finds users whose passLevel lies in the inclusive range from fromPassLevel to
		// endPassLevel, returning at most limit rows as a list in CallbackResult.data.
		Gdx.app.log("bmob-neon", "findFriends() - fromPassLevel="+fromPassLevel+",endPassLevel="+endPassLevel+",limit="+limit);
		// Example: from=3, end=7, limit=20 builds {"passLevel":{"$gte":3,"$lte":7}}&limit=20, so
		// users on levels 3 and 7 are both included.
		String where = "{\"passLevel\":{\"$gte\":"+fromPassLevel+",\"$lte\":"+endPassLevel+"}}";
		String params = where + "&limit="+limit;
		// Here "?where=" is written into the URL itself, while the count methods put "where="
		// inside their params string.
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"?where="+params;
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("findFriends() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					try {
						GetSocializeUserResp getResp = new JsonHelper().fromJson(resp, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "findFriends() - resp="+getResp);
						callbackData.success = true;
						// An empty or missing result list gives data null with success still true
						// and the message left as "error"; callers should test data, not only
						// success, for "no users found".
						if(getResp!=null&&getResp.getResults()!=null&&getResp.getResults().size()>0){
							callbackData.message = "success";
							callbackData.data = getResp.getResults();
						}else{
							callbackData.data = null;
						}
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("findFriends() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("findFriends.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findFriends.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
			
		});
		
	}
	
	/**
	 * 根据账号查找用户
	 */
	public void findUser(String channalUserId,final ResultCallback callback){
		// Looks up users whose channalUserId equals the given value and returns only the first
		// match as a single SocializeUser.
		Gdx.app.log("bmob-neon", "findUser() - channalUserId="+channalUserId);
		Map<String,String> params = new HashMap<String, String>();
		params.put("channalUserId", channalUserId);
		// The query JSON is serialized from a one-entry map rather than concatenated, so the value
		// is quoted by JsonHelper.
		String queryStr =new JsonHelper().toJson(params);
		// The one-argument URLEncoder.encode uses the platform default charset to percent-encode
		// the braces, quotes and colon of the JSON for the query string.
		queryStr = URLEncoder.encode(queryStr);
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"?where="+queryStr;
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("findUser() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					try {
						GetSocializeUserResp getResp = new JsonHelper().fromJson(resp, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "findUser() - resp="+getResp);
						callbackData.success = true;
						if(getResp!=null&&getResp.getResults()!=null&&getResp.getResults().size()>0){
							callbackData.message = "success";
							// When several records share the same channalUserId, only the first
							// row of the response is passed on and the rest are ignored.
							callbackData.data = getResp.getResults().get(0);
						}else{
							callbackData.data = null;
						}
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("findUser() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("findUser.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findUser.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * Fetches the users whose objectId is in the given list using an $in query; objectList must
	 * not be null because iterator() is called on it directly.
	 */
	public void findUsersByObjectIds(List<String> objectList, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "findUsersByObjectIds() - objectIds="+objectList);
		String objectStr = "";
		Iterator<String> it=objectList.iterator();
		while(it.hasNext()){
			String objectId = it.next();
			// Each id is wrapped in double quotes as it stands and followed by a comma; for
			// ["a","b"] this builds "a","b", before the trim below.
			objectStr += "\""+objectId+"\",";
		}
		// Strips the trailing comma. The endsWith check also covers an empty list, where objectStr
		// stays "" and the query becomes {"objectId":{"$in":[]}}.
		if(objectStr.endsWith(",")){
			objectStr = objectStr.substring(0, objectStr.length()-1);
		}
		String whereJson = "{\"objectId\":{\"$in\":["+objectStr+"]}}";
		Gdx.app.log("bmob-neon", "findUsersByObjectIds() - whereJson="+whereJson);
		// Like findFriends, the where JSON is appended without URL encoding.
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"?where="+whereJson;
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("findUsersByObjectIds() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					try {
						GetSocializeUserResp getResp = new JsonHelper().fromJson(resp, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "findUsersByObjectIds() - resp="+getResp);
						callbackData.success = true;
						// The full result list is returned on success; as in findFriends, no
						// matches give data null with success true.
						if(getResp!=null&&getResp.getResults()!=null&&getResp.getResults().size()>0){
							callbackData.message = "success";
							callbackData.data = getResp.getResults();
						}else{
							callbackData.data = null;
						}
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("findUsersByObjectIds() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("findUsersByObjectIds.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findUsersByObjectIds.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
	
	
	/**
	 * Reads one user directly by objectId at base URL plus "/" plus the id, and parses the body as
	 * a bare SocializeUser rather than a results wrapper.
	 */
	public void getUser(String objectId,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getUser() - objectId="+objectId);
		Map<String,String> params = new HashMap<String, String>();
		
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"/"+objectId;
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("getUser() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					try {
						SocializeUser socializeUser = new JsonHelper().fromJson(resp, SocializeUser.class);
						Gdx.app.log("bmob-neon", "getUser() - resp="+socializeUser);
						// Unlike the list queries, success becomes true only when parsing yields a
						// non-null user; otherwise the callback still fires, with success false
						// and message "error".
						if(socializeUser!=null){
							callbackData.success = true;
							callbackData.message = "success";
							callbackData.data = socializeUser;
						}
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("getUser() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("getUser.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUser.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
			
		});
	}
	
	/**
	 * 根据passLevel,challengeLevel,score获取用户的排名
	 */
	public void getUserRankPosition(final int passLevel,final int challengeLevel,final int score,boolean crack,final ResultCallback finalCallback){
		// Holds the three partial counts: [0] users with a higher passLevel, [1] users on the same
		// passLevel with a higher challengeLevel, [2] users on both the same with a higher score.
		// An array is used because the anonymous callbacks can only capture effectively final
		// locals, but may write to its elements.
		final int[] total = new int[3];
		// Shared by every exit of the chain. Its message is never set, and data is filled only
		// when all three counts succeed, so a failure anywhere reports success=false with no data.
		final CallbackResult finalCallbackData = new CallbackResult();
		finalCallbackData.success = false;
		// Final step of the chain. The rank is the number of users ahead plus one; e.g. counts 10,
		// 4 and 2 give setCount(17), meaning sixteen users rank above this player.
		final ResultCallback scoreLevelCallback = new ResultCallback() {
			@Override
			public void callback(CallbackResult callbackData) {
				if(callbackData.success){
					int rtn = (Integer)callbackData.data;
					total[2] = rtn;
					finalCallbackData.success = true;
					GetUserRankPositionResp resp = new GetUserRankPositionResp();
					resp.setPassLevel(passLevel);
					resp.setChallengeLevel(challengeLevel);
					resp.setScore(score);
					resp.setCount(total[0]+total[1]+total[2]+1);
					finalCallbackData.data = resp;
				}
				// Called exactly once at the end of the chain, whether the score count succeeded
				// or failed.
				if(finalCallback!=null){
					finalCallback.callback(finalCallbackData);
				}
			}
		};
		// Middle step: stores the challengeLevel count and only then starts the score count, so
		// total[0] and total[1] are filled before scoreLevelCallback reads them.
		final ResultCallback challengeLevelCallback = new ResultCallback() {
			@Override
			public void callback(CallbackResult callbackData) {
				if(callbackData.success){
					int rtn = (Integer)callbackData.data;
					total[1] = rtn;
					// crack is captured from the method parameter by these anonymous classes,
					// which works only while the method never reassigns it.
					getCountByPassLevelAndChallengeLevelAndScore(passLevel, challengeLevel, score,crack, scoreLevelCallback);
				}else{
					// On failure of the second count, the chain stops here and the third request
					// is never sent.
					if(finalCallback!=null){
						finalCallback.callback(finalCallbackData);
					}
				}
			}
		};
		// The three counts run one after another rather than in parallel: each request is started
		// from the previous one's success callback. That order is what makes the sum in
		// scoreLevelCallback see all three values.
		getCountByPassLevel(passLevel,crack, new ResultCallback() {
			@Override
			public void callback(CallbackResult callbackData) {
				if(callbackData.success){
					int rtn = (Integer)callbackData.data;
					total[0] = rtn;
					getCountByPassLevelAndChallengeLevel(passLevel, challengeLevel, crack,challengeLevelCallback);
				}else{
					if(finalCallback!=null){
						finalCallback.callback(finalCallbackData);
					}
				}
			}
		});
	}
	
	/**
	 * 获取全球排行榜
	 */
	public void getUserTopRank(int pageNum,int pageSize,boolean crack,final ResultCallback callback){
		// Builds one page of the leaderboard. Pages are numbered from 1; pageNum=3 with
		// pageSize=20 gives limit=20&skip=40, i.e. rows 41 to 60.
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"?";
		if(!crack){
			// The trailing "&" lets the order parameter follow directly; with crack=true no where
			// clause is sent and all users are ranked.
			url = url+"where={\"crack\":{\"$ne\":1}}&";
		}
		// Sorts descending by passLevel, then challengeLevel, then score, which is the same
		// precedence the three rank counts use. The sort list is URL-encoded, which turns its
		// commas into %2C.
		url = url+"order="+URLEncoder.encode("-passLevel,-challengeLevel,-score")+"&limit="+pageSize+"&skip="+((pageNum-1)*pageSize);
		Gdx.app.log("bmob-neon", "getUserTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url="+url);
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("getUserTopRank() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					try {
						GetSocializeUserResp getResp = new JsonHelper().fromJson(resp, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getUserTopRank() - resp="+getResp);
						callbackData.success = true;
						// Unlike the other list queries, the message is "success" even when
						// results are missing, and an empty list is passed on as an empty list
						// rather than null.
						callbackData.message = "success";
						if(getResp!=null&&getResp.getResults()!=null){
							callbackData.data = getResp.getResults();
						}else{
							callbackData.data = null;
						}
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						ExceptionLogger.log(e, new StringBuilder("getUserTopRank() - error, e="), Gdx.app, "bmob-neon", e);
						callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("getUserTopRank.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUserTopRank.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
	/**
	 * Creates a new user record by POSTing the whole SocializeUser as JSON; on success, data holds
	 * the objectId the service assigned.
	 */
	public void saveUser(SocializeUser user,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "saveUser() - user="+user);
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY);
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		// Declares the body as JSON; the POST and the PUT methods below set this header because
		// they all send a JSON body.
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		String requestContent = new JsonHelper().toJson(user);
		httpRequest.setContent(requestContent);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("saveUser() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}
				try {
					// The body is parsed only after a 2xx status; if parsing or reading the
					// objectId throws, the catch below reports the failure instead.
					InsertResp insertResp = new JsonHelper().fromJson(resp, InsertResp.class);
					callbackData.success = true;
					callbackData.message = "success";
					callbackData.data = insertResp.getObjectId();
					if(callback!=null){
						callback.callback(callbackData);
					}
				} catch (Exception e) {
					ExceptionLogger.log(e, new StringBuilder("saveUser() - error, e="), Gdx.app, "bmob-neon", e);
					callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
					if(callback!=null){
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("saveUser.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveUser.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * Sets only the crack field of one user, sent as 1 or 0, leaving all other fields unchanged. A
	 * value of 1 hides the user from the rank queries whenever they are called with crack=false.
	 */
	public void setCrack(String objectId,boolean crack,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "setCrack() - objectId="+objectId+",crack="+crack);
		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"/"+objectId;
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		Map<String,Object> params = new HashMap<String, Object>();
		// Example: crack=true serializes to {"crack":1}, the exact value the "$ne":1 filters
		// exclude.
		params.put("crack", crack?1:0);
		String requestContent = new JsonHelper().toJson(params);
		httpRequest.setContent(requestContent);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The response body is never read; success depends only on the status code, and
				// data stays null.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("setCrack() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					callbackData.success = true;
					callbackData.message = "success";
					if(callback!=null){
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("setCrack.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "setCrack.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * Sets only the vip field of one user; e.g. vipLevel=2 sends {"vip":2}. Success, as in
	 * setCrack, is decided by the status code alone.
	 */
	public void setVip(String objectId,int vipLevel,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "setVip() - objectId="+objectId+",vip="+vipLevel);
		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"/"+objectId;
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("vip", vipLevel);
		String requestContent = new JsonHelper().toJson(params);
		httpRequest.setContent(requestContent);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("setVip() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					callbackData.success = true;
					callbackData.message = "success";
					if(callback!=null){
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("setVip.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "setVip.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * Partially updates an existing user with PUT to base URL plus "/" plus the user's objectId. A
	 * null objectId is concatenated as the text "null", so the id must be set first.
	 */
	public void updateUser(SocializeUser user,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "updateUser() - user="+user);
		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY)+"/"+user.getObjectId();
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		// Only non-null fields are added, so null means leave the server value unchanged. Example:
		// a user with score=100 and every other field null sends {"score":100}.
		Map<String,Object> params = new HashMap<String, Object>();
		if(user.getScore()!=null){
			params.put("score", user.getScore());
		}
		if(user.getPassLevel()!=null){
			params.put("passLevel", user.getPassLevel());
		}
		if(user.getChallengeLevel()!=null){
			params.put("challengeLevel", user.getChallengeLevel());
		}
		if(user.getCoin()!=null){
			params.put("coin", user.getCoin());
		}
		if(user.getSavingCoin()!=null){
			params.put("savingCoin", user.getSavingCoin());
		}
		if(user.getStar()!=null){
			params.put("star", user.getStar());
		}
		if(user.getBoosterInfo()!=null){
			params.put("boosterInfo", user.getBoosterInfo());
		}
		if(user.getChannalCode()!=null){
			params.put("channalCode", user.getChannalCode());
		}
		if(user.getGender()!=null){
			params.put("gender", user.getGender());
		}
		if(user.getHeadPicFileName()!=null){
			params.put("headPicFileName", user.getHeadPicFileName());
		}
		if(user.getUsername()!=null){
			params.put("username", user.getUsername());
		}
		if(user.getDisplayName()!=null){
			params.put("displayName", user.getDisplayName());
		}
		if(user.getRemoveAd()!=null){
			params.put("removeAd", user.getRemoveAd());
		}
		if(user.getBeginnerPack()!=null){
			params.put("beginnerPack", user.getBeginnerPack());
		}
		if(user.getOnlineTime()!=null){
			params.put("onlineTime", user.getOnlineTime());
		}
		if(user.getSuccTimes()!=null){
			params.put("succTimes", user.getSuccTimes());
		}
		if(user.getFailTimes()!=null){
			params.put("failTimes", user.getFailTimes());
		}
		if(user.getTotalTimes()!=null){
			params.put("totalTimes", user.getTotalTimes());
		}
		// Only the eighteen fields checked above can be sent; any other field of the user object
		// is left out of this update.
		String requestContent = new JsonHelper().toJson(params);
		httpRequest.setContent(requestContent);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// As in setCrack, the body is ignored and any 2xx status counts as success with no
				// data.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("updateUser() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}else{
					callbackData.success = true;
					callbackData.message = "success";
					if(callback!=null){
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				FailureLogger.log(t, new StringBuilder("updateUser.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "updateUser.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
	
	
	/**
	 * Gets the rank of a stored user from a cloud function rather than by counting on the client.
	 * The function's name comes from BmobConfig.settings.cloudCodeName, and the request is a
	 * form-encoded POST.
	 */
	public void getUserRankPosition(String objectId,final ResultCallback callback){
		// 调用云端代码获取用户排名
		String url = "http://cloud.bmob.cn/"+(String) BmobConfig.settings.cloudCodeName+"/getUserRankPosition";
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		// The id goes into the form body as it stands, matching the x-www-form-urlencoded content
		// type set above.
		String content = "objectId="+objectId;
		httpRequest.setContent(content);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resp = httpResponse.getResultAsString();
				// The raw body is logged before the status check, so error responses are also
				// visible in the log.
				Gdx.app.log("bmob-neon", "getUserRankPosition() - objectId="+objectId+",resp="+resp);
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode<200||statusCode>=300){
					LogHelper.logStatusCode("getUserRankPosition() - statusCode=", statusCode, Gdx.app, "bmob-neon");
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
					return;
				}
				try {
					// Any body that parses without throwing is reported as success, even when the
					// result is null; the response is expected to have the same
					// GetUserRankPositionResp shape the numeric overload builds locally.
					GetUserRankPositionResp userRankPosResp = new JsonHelper().fromJson(resp, GetUserRankPositionResp.class);
					Gdx.app.log("bmob-neon", "getUserRankPosition() - resp="+userRankPosResp);
					callbackData.success = true;
					callbackData.message = "success";
					callbackData.data = userRankPosResp;
					if(callback!=null){
						callback.callback(callbackData);
					}
				} catch (Exception e) {
					ExceptionLogger.log(e, new StringBuilder("getUserRankPosition() - error, e="), Gdx.app, "bmob-neon", e);
					callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));
					if(callback!=null){
						callback.callback(callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				// Transport failures and cancellations report success=false the same way as in
				// every other method here.
				FailureLogger.log(t, new StringBuilder("getUserRankPosition.failed() - t="), Gdx.app, "bmob-neon", t);
				callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUserRankPosition.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});
	}
}
