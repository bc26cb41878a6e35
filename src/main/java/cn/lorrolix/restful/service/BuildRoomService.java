/*
 * Creates, batch-creates, queries and partially updates BuildRoom records over a REST endpoint,
 * whose URL is read from the shared session's url map under URL_KEY and authenticated with the
 * session's API key header. Each method builds a libGDX HttpRequest, serializes a JSON body where
 * one is sent, and hands the request to Gdx.net, which answers asynchronously after the method has
 * returned. Every method seeds a CallbackData with success=false and message "error", and each
 * listener branch (cancelled, transport failure, non-2xx status, parse error, success) adjusts it
 * and passes it to the callback when one is given. The calls are independent; none depends on
 * another being made first.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.idfa.ExceptionMessages;
import cn.lorrolix.jigsaw.restful.services.ExceptionLogger;
import cn.lorrolix.jigsaw.restful.services.StatusLogger;
import cn.lorrolix.jigsaw.restful.services.ThrowableLogger;
import cn.lorrolix.restful.entity.BuildRoom;
import cn.lorrolix.restful.entity.resps.GetBuildRoomResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpMethods;


import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonMapper;
import json.JsonMapperBuilder;

import app.util.LogUtil;

import app.net.ResultCallback;
import app.net.ServiceRegistry;

import app.bridge.DateUtils;

public class BuildRoomService {

	/**
	 * Key into the session's url map; the same base URL is used for POST, for GET with a filter
	 * query, and for PUT with "/<id>" appended.
	 */
	public static final String URL_KEY = "URL_BUILD_ROOM";
	
	/**
	 * Stamps every room with created and updated times, which changes the caller's objects, POSTs
	 * the whole list as one JSON array, and on a 2xx reply turns the integer array in the body
	 * into a List<Integer> placed in data. buildRooms must be non-null, because its size is logged
	 * before anything else happens.
	 */
	public void batchSaveBuildRooms(List<BuildRoom> buildRooms, final ResultCallback callback) {
		LogUtil.info("batchSaveBuildRooms() - buildRooms.size=" + buildRooms.size());
		for(BuildRoom buildRoom: buildRooms){
			// Two separate new Date() calls, so createdAt and updatedAt can differ by a
			// millisecond.
			buildRoom.setCreatedAt(new Date());
			buildRoom.setUpdatedAt(new Date());
		}
		Net.HttpRequest httpRequest = new Net.HttpRequest(HttpMethods.POST);
		// The url map and API key are cast without checks; if the key is absent from the map, the
		// request URL is null.
		String url = (String) ((Map) ServiceRegistry.session.urls).get(URL_KEY);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", (String) ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		// Timeout in milliseconds, so 10 seconds; the same value is used by every method here.
		httpRequest.setTimeOut(10000);
		JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
		// Dates go out in this pattern, and findBuildRooms reads replies with the same pattern, so
		// the two must stay in step.
		jsonMapperBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
		JsonMapper jsonMapper = jsonMapperBuilder.build();
		String jsonStr = jsonMapper.toJson(buildRooms);
		LogUtil.info("batchSaveBuildRooms() - jsonStr=" + jsonStr);
		httpRequest.setContent(jsonStr);
		
		// Captured by the listener; these defaults mean any branch that only sets a message still
		// reports failure.
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void cancelled() {
				LogUtil.error("batchSaveBuildRooms.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.callback(callbackData);
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("batchSaveBuildRooms.failed() - t="), t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if (callback != null)
					callback.callback(callbackData);
			}

			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any status from 200 to 299 counts as success; everything else goes to the else
				// branch.
				if (statusCode >= 200 && statusCode < 300) {
					//success
					try {
						JsonMapper jsonMapper = new JsonMapper();
						// A body of [5,6,7] becomes idList [5,6,7] in the same order; a body that
						// is not an int array throws and lands in the catch with success still
						// false.
						int[] arr = jsonMapper.fromJson(resultStr, int[].class);
						LogUtil.info("batchSaveBuildRooms() - arr=" + arr);
						List<Integer> idList = new ArrayList<Integer>();
						for(int t: arr) {
							idList.add(t);
						}
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = idList;
						if (callback != null)
							callback.callback(callbackData);
					} catch (Exception e) {
						ExceptionLogger.logException(e, new StringBuilder("batchSaveBuildRooms() - error, e="), e);
						callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if (callback != null)
							callback.callback(callbackData);
					}
				} else {
					// On a non-2xx status the body is read but not used; only the code reaches the
					// message, e.g. "failed,statusCode=500".
					StatusLogger.logStatus("batchSaveBuildRooms() - statusCode=", statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.callback(callbackData);
				}
			}
		});
	}


	/**
	 * Queries rooms for one user through a filter query: userId 42 gives
	 * "<url>?filter=userId,eq,42". The reply is parsed into GetBuildRoomResp and its records list
	 * is passed on as data.
	 */
	public void findBuildRooms(int userId, final ResultCallback callback) {
		LogUtil.info("findBuildRooms() - userId=" + userId);
		String url = (String) ((Map) ServiceRegistry.session.urls).get(URL_KEY)+"?filter=userId,eq,"+userId;
		Net.HttpRequest httpRequest = new Net.HttpRequest(HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", (String) ServiceRegistry.session.apiKey);
		httpRequest.setTimeOut(10000);
		
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void cancelled() {
				LogUtil.error("findBuildRooms.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.callback(callbackData);
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("findBuildRooms.failed() - t="), t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if (callback != null)
					callback.callback(callbackData);
			}

			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					//success
					try {
						JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
						jsonMapperBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
						// Uses the same date pattern as the save methods, so dates written by them
						// parse back.
						JsonMapper jsonMapper = jsonMapperBuilder.build();
						GetBuildRoomResp resp = jsonMapper.fromJson(resultStr, GetBuildRoomResp.class);
						LogUtil.info("findBuildRooms() - resp=" + resp);
						callbackData.success = true;
						// When the reply has no records, success stays true, data is null, and
						// message keeps the default "error"; only a non-empty list sets message to
						// "success".
						if(resp != null && resp.getRecords()!=null && resp.getRecords().size() > 0){
							callbackData.message = "success";
							callbackData.data = resp.getRecords();
						}else{
							callbackData.data = null;
						}
						if (callback != null)
							callback.callback(callbackData);
					} catch (Exception e) {
						ExceptionLogger.logException(e, new StringBuilder("findBuildRooms() - error, e="), e);
						callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if (callback != null)
							callback.callback(callbackData);
					}
				} else {
					StatusLogger.logStatus("findBuildRooms() - statusCode=", statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.callback(callbackData);
				}
			}
		});
	}


	/**
	 * Creates one room: stamps both timestamps on the caller's object, POSTs it as a JSON object,
	 * and expects the reply body to be a bare integer, which is passed on as an Integer in data.
	 */
	public void saveBuildRoom(BuildRoom buildRoom, final ResultCallback callback) {
		buildRoom.setCreatedAt(new Date());
		buildRoom.setUpdatedAt(new Date());
		LogUtil.info("saveBuildRoom() - room=" + buildRoom);
		Net.HttpRequest httpRequest = new Net.HttpRequest(HttpMethods.POST);
		String url = (String) ((Map) ServiceRegistry.session.urls).get(URL_KEY);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", (String) ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
		jsonMapperBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
		JsonMapper jsonMapper = jsonMapperBuilder.build();
		String roomStr = jsonMapper.toJson(buildRoom);
		httpRequest.setContent(roomStr);
		
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void cancelled() {
				LogUtil.error("saveBuildRoom.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.callback(callbackData);
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("saveBuildRoom.failed() - t="), t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if (callback != null)
					callback.callback(callbackData);
			}

			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					//success
					try {
						// Success is set before parsing, so a body that is not an integer reaches
						// the catch, which sets it back to false with a failure message. Unlike the
						// other calls, this catch does not log the exception.
						callbackData.success = true;
						callbackData.message = "success";
						// A body of "17" gives data 17; parseInt does not trim, so a body such as
						// "17\n" or a JSON object throws and is reported as a failure.
						int id = Integer.parseInt(resultStr);
						callbackData.data = id;
						if (callback != null)
							callback.callback(callbackData);
					} catch (Exception e) {
						callbackData.success = false;
						callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if (callback != null)
							callback.callback(callbackData);
					}
				} else {
					StatusLogger.logStatus("saveBuildRoom() - statusCode=", statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * Partial update: PUTs to "<url>/<id>", sending only the fields that are non-null plus a fresh
	 * updatedAt. The reply body is never read; any 2xx is reported as success with no data.
	 */
	public void updateBuildRoom(BuildRoom buildRoom, final ResultCallback callback) {
		LogUtil.info("updateBuildRoom() - room=" + buildRoom);
		Net.HttpRequest httpRequest = new Net.HttpRequest(HttpMethods.PUT);
		String url = (String) ((Map) ServiceRegistry.session.urls).get(URL_KEY);
		httpRequest.setUrl(url+"/"+buildRoom.getId());
		httpRequest.setHeader("X-API-Key", (String) ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		// Because null fields are skipped, this method cannot clear a field to null. A room with
		// only roomName set sends just {"roomName":..., "updatedAt":...}.
		Map<String,Object> map = new HashMap<String,Object>();
		if(buildRoom.getRoomName() != null){
			map.put("roomName", buildRoom.getRoomName());
		}
		if(buildRoom.getUserId() != null){
			map.put("userId", buildRoom.getUserId());
		}
		if(buildRoom.getHistorySteps() != null){
			map.put("historySteps", buildRoom.getHistorySteps());
		}
		if(buildRoom.getCurrentSteps() != null){
			map.put("currentSteps", buildRoom.getCurrentSteps());
		}
		if(buildRoom.getLastModified() != null){
			map.put("lastModified", buildRoom.getLastModified());
		}
		// updatedAt is always set, as a string that DateUtils formats from the current time;
		// createdAt is never sent, so the stored value is left as it is.
		map.put("updatedAt", DateUtils.formatNow());
		
		// Default mapper with no date pattern, unlike the save methods; updatedAt is already a
		// string at this point.
		JsonMapper jsonMapper = new JsonMapper();
		String updateStr = jsonMapper.toJson(map);
		
		httpRequest.setContent(updateStr);
		
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void cancelled() {
				LogUtil.error("updateBuildRoom.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.callback(callbackData);
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("updateBuildRoom.failed() - t="), t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if (callback != null)
					callback.callback(callbackData);
			}

			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The status alone decides the outcome; callbackData.data stays unset in both
				// branches.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					//success
					callbackData.success = true;
					callbackData.message = "success";
					if (callback != null)
						callback.callback(callbackData);
				} else {
					StatusLogger.logStatus("updateBuildRoom() - statusCode=", statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.callback(callbackData);
				}
			}
		});
	}

}
