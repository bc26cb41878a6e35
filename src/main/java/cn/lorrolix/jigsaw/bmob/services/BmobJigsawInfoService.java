/*
 * Reads and writes jigsaw result records on a REST backend through libGDX's asynchronous HTTP
 * client, and reports every outcome through a ResultCallback rather than a return value. Each
 * request method builds its URL from BmobConfig.settings.urls, adds the application id and REST
 * key headers, sends the request, and fills one CallbackResult that its listener hands to the
 * callback on success, HTTP error, failure or cancel. getTopRank chains two lookups: a ranked page
 * of records, then the users those records name, joined into JigsawInfoUser pairs. The batch
 * overloads that take an index split a list into chunks of MAX_BATCH_SIZE and send them one after
 * another, each chunk started only from the previous chunk's success callback.
 */
package cn.lorrolix.jigsaw.bmob.services;

import cn.lorrolix.jigsaw.bmob.entities.JigsawInfo;
import cn.lorrolix.jigsaw.bmob.entities.JigsawInfoUser;
import cn.lorrolix.jigsaw.bmob.resps.GetJigsawInfoResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.lorrolix.bmob.entity.SocializeUser;
import com.lorrolix.bmob.entity.resps.BatchReq;
import com.lorrolix.bmob.entity.resps.BatchResp;
import com.lorrolix.bmob.entity.resps.BatchUpdateResp;
import com.lorrolix.bmob.entity.resps.InsertResp;
import com.lorrolix.bmob.entity.resps.SingleReq;

import bmob.BmobConfig;
import bmob.ResultCallback;
import bmob.ResultCallback.CallbackResult;

import json.JsonHelper;

import logging.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmobJigsawInfoService {
	/**
	 * Key into BmobConfig.settings.urls for the record endpoint; the batch methods look up
	 * URL_BATCH instead.
	 */
	public static final String URL_KEY = "URL_JIGSAW_INFO";
	/**
	 * Largest number of sub-requests the chunking overloads put into one batch call.
	 */
	public static final int MAX_BATCH_SIZE = 50;
	
	/**
	 * Fetches one page of records for a jigsaw, sorted by usedTime, and passes the raw result
	 * list, or null, as data; getTopRank is its only caller.
	 */
	private void getJigsawTopRank(int jigsawId, int pageNum, int pageSize, final ResultCallback callback) {
		Map<String, Object> whereMap = new HashMap<String, Object>();
		whereMap.put("jigsawId", jigsawId);
		String whereObj = new JsonHelper().toJson(whereMap);
		
		// The where clause is JSON and is URL-encoded; order=usedTime has no minus prefix, so the
		// server sorts ascending and the shortest time ranks first.
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY) + "?";
		url += "where=" + URLEncoder.encode(whereObj) + "&";
		url += "order=" + "usedTime" + "&";
		url += "limit=" + pageSize + "&";
		// pageNum counts from 1: pageNum 3 with pageSize 10 gives skip=20, so rows 21 to 30 come
		// back; pageNum must be at least 1 for skip to stay non-negative.
		url += "skip=" + (pageNum-1)*pageSize;
		
		Gdx.app.log("bmob-neon", "getJigsawTopRank() - pageNum" + pageNum + ",pageSize="+pageSize + ", url=" + url);
		
		HttpRequest httpReq = new HttpRequest("GET");
		httpReq.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpReq.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.apiKey);
		// Timeout is in milliseconds, so each request waits ten seconds; the same value is used by
		// every request in this class.
		httpReq.setTimeOut(10000);
		httpReq.setUrl(url);

		// One result object per request, shared by the three listener methods; it starts as a
		// failure with message "error", and only the 2xx parse path flips it to success.
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest (httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any 2xx counts as success; any other code ends the request with the status code
				// in the message.
				if(statusCode >= 200 && statusCode < 300){
					try{
						GetJigsawInfoResp getJigsawpInfoResp = new JsonHelper().fromJson(content, GetJigsawInfoResp.class);
						Gdx.app.log("bmob-neon", "getJigsawTopRank() - resp=" + getJigsawpInfoResp );
						callbackData.success = true;
						callbackData.message = "success";
						// A 2xx reply with no parsable results still reports success, but with
						// null data.
						if(getJigsawpInfoResp!=null&&getJigsawpInfoResp.getResults()!=null){
							callbackData.data = getJigsawpInfoResp.getResults();
						}else{
							callbackData.data = null;
						}
						
						if(callback != null) callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getJigsawTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback != null) callback.callback(callbackData);
						return;
					}
				}else{
					Gdx.app.log("bmob-neon", "getJigsawTopRank() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null) callback.callback(callbackData);
					return;
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getJigsawTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback != null) callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getJigsawTopRank.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null) callback.callback(callbackData);
			}
		});
		
	}
	
	/**
	 * Collects the userId of each record in ranking order, skipping nulls and keeping duplicates;
	 * a null or empty list yields an empty list.
	 */
	private List<String> getUserObjectIds(List<JigsawInfo> jigsawList){
		List<String> userIds = new ArrayList<String>();
		if(jigsawList != null && jigsawList.size()>0){
			for(JigsawInfo jigsawInfo : jigsawList){
				if(jigsawInfo.getUserId()!=null){
					userIds.add(jigsawInfo.getUserId());
				}
			}
		}
		return userIds;
	}
	
	/**
	 * Joins ranked records to their users and keeps the order of jigsawlist; a record is dropped
	 * when its userId is null, when no user matches, or when findUser filters the user out.
	 */
	private List<JigsawInfoUser> sortUsers(List<SocializeUser> findUsers, List<JigsawInfo> jigsawlist, boolean crack){
		List<JigsawInfoUser> list = new ArrayList<JigsawInfoUser>();
		
		for (JigsawInfo jigsawInfo : jigsawlist) {
			if(jigsawInfo.getUserId()!=null){
				SocializeUser user = this.findUser(findUsers, jigsawInfo.getUserId(), crack);
				if(user!=null){
					list.add(new JigsawInfoUser(jigsawInfo, user));
				}
			}
		}
		
		return list;
	}
	
	/**
	 * Linear search by objectId that returns the first match that passes the filter; when crack is
	 * false, a user whose getCrack() equals 1 is skipped, while null or any other value passes.
	 * Example: with crack false and getCrack() returning 1, the result is null.
	 */
	private SocializeUser findUser(List<SocializeUser> findUsers, String userObjectId, boolean crack){
		for (SocializeUser user : findUsers) {
			if(user.getObjectId().equals(userObjectId)){
				if(crack || (user.getCrack()==null || user.getCrack()!=1) ){
					return user;
				}
			}
		}
		return null;
	}
	
	/**
	 * Two-step asynchronous query: fetches the ranked page, then loads the named users through
	 * BmobConfig.userService and reports the joined list. success is true only when both steps
	 * succeed; the message of the final result is never set here.
	 */
	public void getTopRank(int jigsawId, int pageNum, int pageSize, final boolean crack, final ResultCallback finalCallback){
		final CallbackResult finalCallbackData = new CallbackResult();
		finalCallbackData.success = false;
		this.getJigsawTopRank(jigsawId, pageNum, pageSize, new ResultCallback(){
			@Override
			public void callback(CallbackResult callbackData) {
				if(callbackData.success){
					// results is null when the page was empty; getUserObjectIds then yields an
					// empty list, and that list is still passed to the user lookup.
					final List<JigsawInfo> results = (List<JigsawInfo>) callbackData.data;
					final List<String> userIds = getUserObjectIds(results);
					ResultCallback userCallMethod = new ResultCallback(){
						@Override
						public void callback(CallbackResult callbackData) {
							if(callbackData.success){
								finalCallbackData.success = true;
								List<SocializeUser> findUsers = (List<SocializeUser>) callbackData.data;
								// When no users come back, success stays true but data is left
								// unset.
								if(findUsers!=null&&findUsers.size()>0){
									List<JigsawInfoUser> newRooms = sortUsers(findUsers, results, crack);
									finalCallbackData.data = newRooms;
								}
							}
							if(finalCallback!=null){
								finalCallback.callback(finalCallbackData);
							}
						}
					};
					BmobConfig.userService.findUsersByObjectIds(userIds, userCallMethod);
				}else{
					if(finalCallback!=null){
						finalCallback.callback(finalCallbackData);
					}
				}
			}
		});
	}
	
	/**
	 * Inserts one record by POSTing its full JSON and passes the new objectId string as data on
	 * success.
	 */
	public void saveJigsawInfo(JigsawInfo jigsawInfo, final ResultCallback callback){
		Logger.debug("saveJigsawInfo() - room=" + jigsawInfo );
		
		HttpRequest httpReq = new HttpRequest("POST");
		httpReq.setUrl((String) ((Map) BmobConfig.settings.urls).get(URL_KEY));
		httpReq.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpReq.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.apiKey);
		httpReq.setHeader("Content-Type", "application/json");
		httpReq.setTimeOut(10000);
		String jsonStr = new JsonHelper().toJson(jigsawInfo);
		httpReq.setContent(jsonStr);
		
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest (httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only the 2xx branch parses the body; a parse error lands in the catch and is
				// reported as a failure with its message.
				if(statusCode >= 200 && statusCode < 300){
					try{
						InsertResp insertResp = new JsonHelper().fromJson(content, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = insertResp.getObjectId();
						if(callback != null) callback.callback(callbackData);
					}catch(Exception e){
						Logger.error("saveJigsawInfo() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback != null) callback.callback(callbackData);
						return;
					}
				}else{
					Logger.error("saveJigsawInfo() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null) callback.callback(callbackData);
					return;
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Logger.error("saveJigsawInfo.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback != null) callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Logger.error("saveJigsawInfo.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null) callback.callback(callbackData);
			}
		});
		
	}
	
	/**
	 * Updates the record named by jigsawInfo.getObjectId() with a PUT whose body holds only
	 * userId, usedTime, jigsawId and finished; every other field, objectId included, stays out of
	 * the body.
	 */
	public void updateJigsawInfo(JigsawInfo jigsawInfo, final ResultCallback callback){
		Logger.debug("updateJigsawInfo() - info=" + jigsawInfo );
		
		HttpRequest httpReq = new HttpRequest("PUT");
		httpReq.setUrl((String) ((Map) BmobConfig.settings.urls).get(URL_KEY) + "/" + jigsawInfo.getObjectId());
		httpReq.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpReq.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.apiKey);
		httpReq.setHeader("Content-Type", "application/json");
		httpReq.setTimeOut(10000);
		Map<String, Object> jigsawMap = new HashMap<String, Object>();
		// A null userId is left out of the body rather than sent as null.
		if(jigsawInfo.getUserId()!=null){
			jigsawMap.put("userId", jigsawInfo.getUserId());
		}
		jigsawMap.put("usedTime", jigsawInfo.getUsedTime());
		jigsawMap.put("jigsawId", jigsawInfo.getJigsawId());
		jigsawMap.put("finished", jigsawInfo.isFinished());
		
		String str = new JsonHelper().toJson(jigsawMap);
		httpReq.setContent(str);
		
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest (httpReq, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The response body is not read; the status code alone decides the outcome, and
				// data stays unset.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					callbackData.success = true;
					callbackData.message = "success";
					if(callback != null) callback.callback(callbackData);
				}else{
					Logger.error("updateJigsawInfo() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null) callback.callback(callbackData);
					return;
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Logger.error("updateJigsawInfo.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback != null) callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Logger.error("updateJigsawInfo.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null) callback.callback(callbackData);
			}
		});
		
	}
	
	/**
	 * Lists every record whose userId equals the given id, in the server's default order and with
	 * no paging parameters.
	 */
	public void findJigsawInfos(String userId, final ResultCallback callback){
		Logger.debug("findJigsawInfos() - userId=" + userId );
		
		Map<String, Object> whereMap = new HashMap<String, Object>();
		whereMap.put("userId", userId);
		String whereObj = new JsonHelper().toJson(whereMap);
		String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY) + "?where=" + URLEncoder.encode(whereObj);
		
		HttpRequest httpReq = new HttpRequest("GET");
		httpReq.setUrl(url);
		httpReq.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpReq.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.apiKey);
		httpReq.setTimeOut(10000);
		
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest (httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						GetJigsawInfoResp getJigsawInfosResp = new JsonHelper().fromJson(content, GetJigsawInfoResp.class);
						Logger.debug("findJigsawInfos() - resp=" + getJigsawInfosResp );
						callbackData.success = true;
						// An empty or missing result still counts as success, but then data is
						// null and message keeps its initial "error" value, so callers should test
						// data rather than message.
						if(getJigsawInfosResp!=null && getJigsawInfosResp.getResults()!=null&&getJigsawInfosResp.getResults().size()>0){
							callbackData.message = "success";
							callbackData.data = getJigsawInfosResp.getResults();
						}else{
							callbackData.data = null;
						}
						if(callback != null) callback.callback(callbackData);
					}catch(Exception e){
						Logger.error("findJigsawInfos() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback != null) callback.callback(callbackData);
						return;
					}
				}else{
					Logger.error("findJigsawInfos() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null) callback.callback(callbackData);
					return;
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Logger.error("findPetInfos.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback != null) callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Logger.error("findPetInfos.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null) callback.callback(callbackData);
			}
		});
	
	}
	
	/**
	 * Sends one batch request that carries a PUT for each record; the chunking overload below
	 * keeps each call to at most MAX_BATCH_SIZE items.
	 */
	public void batchUpdateJigsawInfos(final List<JigsawInfo> jigsawInfos, final ResultCallback callback){
		Logger.debug("batchUpdateJigsawInfos() - jigsawInfos.size=" + jigsawInfos.size());
		
		HttpRequest httpReq = new HttpRequest("POST");
		// Batch calls go to the URL_BATCH endpoint, while each sub-request carries its own path.
		httpReq.setUrl((String) ((Map) BmobConfig.settings.urls).get("URL_BATCH"));
		httpReq.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpReq.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.apiKey);
		httpReq.setHeader("Content-Type", "application/json");
		httpReq.setTimeOut(10000);
		
		BatchReq batchReqObject = this.parseToBatchUpdateReqObject(jigsawInfos);
		
		Logger.debug("batchUpdateJigsawInfos() - batchReqObject=" + batchReqObject);
		String jsonStr = new JsonHelper().toJson(batchReqObject);
		httpReq.setContent(jsonStr);
		
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest (httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						// The array is parsed only so that a malformed body is reported as a
						// failure; per-item results are not inspected, so success means the batch
						// call itself returned 2xx.
						BatchUpdateResp[] arr = new JsonHelper().fromJson(content, BatchUpdateResp[].class);
						Logger.debug("batchUpdateJigsawInfos() - arr=" + arr );
						
						callbackData.success = true;
						callbackData.message = "success";
						if(callback != null) callback.callback(callbackData);
					}catch(Exception e){
						Logger.error("batchUpdateJigsawInfos() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback != null) callback.callback(callbackData);
						return;
					}
				}else{
					Logger.error("batchUpdateJigsawInfos() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null) callback.callback(callbackData);
					return;
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Logger.error("batchUpdateJigsawInfos.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback != null) callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Logger.error("batchUpdateJigsawInfos.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null) callback.callback(callbackData);
			}
		});
		
	}
	
	/**
	 * Updates a list of any length in consecutive chunks, starting at startIndex; call with 0 to
	 * cover the whole list. Example with 120 items: chunks 0-50, 50-100 and 100-120 are sent, then
	 * startIndex 120 reaches the else branch and reports success. A failed chunk stops the chain
	 * and its result goes to callback, while earlier chunks stay updated.
	 */
	public void batchUpdateJigsawInfos(final int startIndex, final List<JigsawInfo> jigsawInfos, final ResultCallback callback){
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		if(startIndex < jigsawInfos.size()){
			int fEnd;
			int end = startIndex+MAX_BATCH_SIZE;
			// clamp the batch end to the list size
			if( end > jigsawInfos.size()){
				fEnd = jigsawInfos.size();
			}else{
				fEnd = end;
			}
			this.batchUpdateJigsawInfos(jigsawInfos.subList(startIndex, fEnd), new ResultCallback(){
				@Override
				public void callback(CallbackResult result) {
					if(result.success){
						// The next start equals this chunk's end, clamped the same way as fEnd.
						int size = startIndex+MAX_BATCH_SIZE;
						if( size > jigsawInfos.size()){
							size = jigsawInfos.size();
						}
						BmobJigsawInfoService.this.batchUpdateJigsawInfos(size, jigsawInfos, callback);
					}else{
						if(callback != null) callback.callback(result);
					}
				}
			});
		}else{
			// Also reached at once for an empty list or for a startIndex at or past the end.
			callbackData.success = true;
			callbackData.message = "success";
			if(callback != null) callback.callback(callbackData);
		}
	}
	
	/**
	 * Copies only usedTime, finished, jigsawId and userId into fresh objects, so the body leaves
	 * out objectId and other fields; the objectId goes into the path instead.
	 */
	private BatchReq parseToBatchUpdateReqObject(List<JigsawInfo> jigsawInfos) {
		BatchReq batchReqObject = new BatchReq();
		List<SingleReq> batchReqList = new ArrayList<SingleReq>();
		
		for (JigsawInfo jigsawInfo : jigsawInfos) {
			JigsawInfo newJigsaInfo = new JigsawInfo();
			newJigsaInfo.setUsedTime(jigsawInfo.getUsedTime());
			newJigsaInfo.setFinished(jigsawInfo.isFinished());
			newJigsaInfo.setJigsawId(jigsawInfo.getJigsawId());
			newJigsaInfo.setUserId(jigsawInfo.getUserId());
			SingleReq singleReq = new SingleReq();
			singleReq.setBody(newJigsaInfo);
			singleReq.setMethod("PUT");
			singleReq.setPath("/1/classes/JigsawInfo/" + jigsawInfo.getObjectId());
			
			batchReqList.add(singleReq);
		}
		
		batchReqObject.setRequests(batchReqList);
		return batchReqObject;
		
	}
	
	/**
	 * Inserts a list of records in one batch request and passes the created objectIds as data, in
	 * the order of the response array.
	 */
	public void batchSaveJigsawInfos(final List<JigsawInfo> jigsawInfos, final ResultCallback callback){
		Logger.debug("batchSaveJigsawInfos() - jigsawInfos.size=" + jigsawInfos.size());
		
		HttpRequest httpReq = new HttpRequest("POST");
		httpReq.setUrl((String) ((Map) BmobConfig.settings.urls).get("URL_BATCH"));
		httpReq.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.appId);
		httpReq.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.apiKey);
		httpReq.setHeader("Content-Type", "application/json");
		httpReq.setTimeOut(10000);
		
		BatchReq batchReqObject = this.parseToBatchInsertReqObject(jigsawInfos);
		
		Logger.debug("batchSaveJigsawInfos() - batchReqObject=" + batchReqObject);
		String jsonStr = new JsonHelper().toJson(batchReqObject);
		httpReq.setContent(jsonStr);
		
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest (httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						BatchResp[] arr = new JsonHelper().fromJson(content, BatchResp[].class);
						Logger.debug("batchSaveJigsawInfos() - arr=" + arr );
						List<String> ids = new ArrayList<String>();
						// If reading the id of any element throws, the catch reports the whole
						// call as failed, even though earlier inserts in the batch may have been
						// created.
						for (BatchResp batchResp : arr) {
							ids.add(batchResp.getSuccess().getObjectId());
						}
						
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = ids;
						if(callback != null) callback.callback(callbackData);
					}catch(Exception e){
						Logger.error("batchSaveJigsawInfos() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback != null) callback.callback(callbackData);
						return;
					}
				}else{
					Logger.error("batchSaveJigsawInfos() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null) callback.callback(callbackData);
					return;
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Logger.error("batchSaveJigsawInfos.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback != null) callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Logger.error("batchSaveJigsawInfos.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null) callback.callback(callbackData);
			}
		});
		
	}
	
	/**
	 * Inserts a list in chunks, the same way as the update overload, and after each chunk writes
	 * the returned objectIds back onto its records, so later updates can address them.
	 */
	public void batchSaveJigsawInfos(final int startIndex, final List<JigsawInfo> jigsawInfos, final ResultCallback callback){
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		if(startIndex < jigsawInfos.size()){
			int fEnd;
			int end = startIndex+MAX_BATCH_SIZE;
			// clamp the batch end to the list size
			if( end > jigsawInfos.size()){
				fEnd = jigsawInfos.size();
			}else{
				fEnd = end;
			}
			// subList is a view of jigsawInfos and holds the caller's own record objects, so
			// setObjectId below changes those objects directly.
			final List<JigsawInfo> batch = jigsawInfos.subList(startIndex, fEnd);
			this.batchSaveJigsawInfos(batch, new ResultCallback(){
				@Override
				public void callback(CallbackResult result) {
					if(result.success){
						List<String> ids = (List<String>) result.data;
						// Ids are written back by position, and only when their count matches the
						// chunk size; otherwise the records keep their old objectId and the chain
						// still continues.
						if(ids!=null&&ids.size()==batch.size()){
							for(int j=0;j<batch.size();j++){
								batch.get(j).setObjectId(ids.get(j));
							}
						}
						// fEnd is the next start; once it reaches jigsawInfos.size(), the next
						// call ends the chain with success.
						BmobJigsawInfoService.this.batchSaveJigsawInfos(fEnd, jigsawInfos, callback);
					}else{
						if(callback != null) callback.callback(result);
					}
				}
			});
		}else{
			callbackData.success = true;
			callbackData.message = "success";
			if(callback != null) callback.callback(callbackData);
		}
	}
	
	/**
	 * The whole record object becomes the body of a POST sub-request to the class path, so every
	 * field it holds is serialized.
	 */
	private BatchReq parseToBatchInsertReqObject(List<JigsawInfo> jigsawInfos) {
		BatchReq batchReqObject = new BatchReq();
		List<SingleReq> batchReqList = new ArrayList<SingleReq>();
		
		for (JigsawInfo jigsawInfo : jigsawInfos) {
			SingleReq singleReq = new SingleReq();
			singleReq.setBody(jigsawInfo);
			singleReq.setMethod("POST");
			singleReq.setPath("/1/classes/JigsawInfo");
			
			batchReqList.add(singleReq);
		}
		
		batchReqObject.setRequests(batchReqList);
		return batchReqObject;
		
	}

}
