/*
 * Sends build-room records to the Bmob REST service and reads them back, reporting every outcome
 * through a ResultCallback. Each public method builds a libGDX HTTP request from the URLs and keys
 * in BmobConfig.settings and prepares a CallbackResult that starts as a failure. It then sends the
 * request asynchronously and has the listener overwrite that result for a 2xx reply, another
 * status, a transport failure or a cancellation. batchSaveBuildRooms uses parseToBatchReqObject to
 * wrap each room in its own POST sub-request, while the other methods target the URL stored under
 * URL_KEY. Every call returns at once, so results arrive only through the callback.
 */
package com.lorrolix.bmob.service;

import common.BmobConfig;
import common.ResultCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.BuildRoom;
import com.lorrolix.bmob.entity.resps.BatchReq;
import com.lorrolix.bmob.entity.resps.BatchResp;
import com.lorrolix.bmob.entity.resps.GetBuildRoomResp;
import com.lorrolix.bmob.entity.resps.InsertResp;
import com.lorrolix.bmob.entity.resps.SingleReq;

import json.JsonHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BmobBuildRoomSevice{
	/**
	 * Key into BmobConfig.settings.urls for the build-room endpoint; updateBuildRoom appends "/"
	 * plus the objectId to it and findBuildRooms appends a where query.
	 */
	public static final String URL_KEY = "URL_BUILD_ROOM";

	/**
	 * Wraps each room as a POST to the BuildRoom class path, keeping list order so the entries of
	 * the batch reply line up with the input rooms; an empty list yields a batch with no requests.
	 */
	private  BatchReq parseToBatchReqObject(List<BuildRoom> buildRooms){
		BatchReq batchReq = new BatchReq();
		List<SingleReq> reqs = new ArrayList<>();
		for (BuildRoom buildRoom : buildRooms) {
			SingleReq req = new SingleReq();
			req.setBody(buildRoom);
			req.setMethod("POST");
			req.setPath("/1/classes/BuildRoom");
			reqs.add(req);
		}
		batchReq.setRequests(reqs);
		return batchReq;
	}

	/**
	 * Creates all rooms in one round trip through the URL_BATCH endpoint; on success the callback
	 * data is the list of new objectIds in the order the batch reply lists them.
	 */
	public  void batchSaveBuildRooms(List<BuildRoom> buildRooms,final ResultCallback callback) {
		Gdx.app.log("bmob-neon", "batchSaveBuildRooms() - buildRooms.size=" + buildRooms.size());
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl(BmobConfig.settings.urls.get("URL_BATCH"));
		httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		// The timeout is in milliseconds, so this and every other request here gives up after 10
		// seconds.
		httpRequest.setTimeOut(10000);
		BatchReq batchReqObject = parseToBatchReqObject(buildRooms);
		Gdx.app.log("bmob-neon", "batchSaveBuildRooms() - batchReqObject=" + batchReqObject);
		String str = new JsonHelper().toJson(batchReqObject);
		httpRequest.setContent(str);
		// A single result object is filled in by whichever listener method runs; it starts as
		// success=false with message "error", so every path that does not reach a parsed 2xx reply
		// reports failure.
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only 2xx codes count as success; for example a 400 goes to the else branch and
				// the message becomes "failed,statusCode=400".
				if (statusCode >= 200 && statusCode < 300) {
					try {
						JsonHelper jsonHelper = new JsonHelper();
						// The reply is a JSON array with one entry per sub-request; any parse
						// error or missing field here lands in the catch, which reports failure
						// with the exception message instead of throwing out of the listener.
						BatchResp[] arr = jsonHelper.fromJson(resultStr, BatchResp[].class);
						Gdx.app.log("bmob-neon", "batchSaveBuildRooms() - arr=" + arr);
						ArrayList<String> successObjIds = new ArrayList<>();
						for (BatchResp batchResp : arr) {
							String objectId = batchResp.getSuccess().getObjectId();
							successObjIds.add(objectId);
						}
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = successObjIds;
						if (callback != null) callback.callback(callbackData);
					} catch (Exception e) {
						Gdx.app.error("bmob-neon", "batchSaveBuildRooms() - error, e=" + e, e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) callback.callback(callbackData);
					}
				} else {
					Gdx.app.error("bmob-neon", "batchSaveBuildRooms() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				// Network-level errors arrive here rather than in handleHttpResponse, and the
				// throwable's message is passed on in the result.
				Gdx.app.error("bmob-neon", "batchSaveBuildRooms.failed() - t=" + t, t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "batchSaveBuildRooms.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) callback.callback(callbackData);
			}
		});
	}

	/**
	 * 查询资源
	 */
	public  void findBuildRooms(final String userId, final ResultCallback callback) {
		// Fetches the rooms whose userId field equals the given id; the callback data is the list
		// of matching rooms.
		Gdx.app.log("bmob-neon", "findBuildRooms() - userId=" + userId);
		HashMap<String, Object> whereObject = new HashMap<>();
		whereObject.put("userId", userId);
		// The filter is sent as JSON in the where parameter; for userId "u1" this is
		// {"userId":"u1"}, which is URL-encoded before being appended to the endpoint.
		String whereStr = new JsonHelper().toJson(whereObject);
		String uri = BmobConfig.settings.urls.get(URL_KEY) + "?where=" + URLEncoder.encode(whereStr);
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(uri);
		httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);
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
						GetBuildRoomResp getBuildRoomResp = jsonHelper.fromJson(resultStr, GetBuildRoomResp.class);
						Gdx.app.log("bmob-neon", "findBuildRooms() - resp=" + getBuildRoomResp);
						callbackData.success = true;
						// A missing body or an empty results list still counts as a successful
						// query but leaves data null, so callers must test data to tell "no rooms"
						// apart from found rooms.
						if (getBuildRoomResp!=null && getBuildRoomResp.getResults()!=null && getBuildRoomResp.getResults().size() > 0) {
							callbackData.message = "success";
							callbackData.data = getBuildRoomResp.getResults();
						} else {
							callbackData.data = null;
						}
						if (callback != null) callback.callback(callbackData);
					} catch (Exception e) {
						Gdx.app.error("bmob-neon", "findBuildRooms() - error, e=" + e, e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) callback.callback(callbackData);
					}
				} else {
					Gdx.app.error("bmob-neon", "findBuildRooms() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "findBuildRooms.failed() - t=" + t, t);
				callbackData.message  = "failed,msg=" + t.getMessage();
				if (callback != null) callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findBuildRooms.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) callback.callback(callbackData);
			}
		});
	}

	/**
	 * 保存资源
	 */
	public  void saveBuildRoom(BuildRoom buildRoom, final ResultCallback callback) {
		// Creates one room by POSTing its full JSON form; the callback data is the objectId the
		// server assigns, which updateBuildRoom later needs.
		Gdx.app.log("bmob-neon", "saveBuildRoom() - room=" + buildRoom);
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl(BmobConfig.settings.urls.get(URL_KEY));
		httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		String str = new JsonHelper().toJson(buildRoom);
		httpRequest.setContent(str);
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
						InsertResp insertResp = jsonHelper.fromJson(resultStr, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// If the reply has no body, insertResp is null and the resulting exception
						// is reported through the catch below as a failure.
						callbackData.data = insertResp.getObjectId();
						if (callback != null) callback.callback(callbackData);
					} catch (Exception e) {
						Gdx.app.error("bmob-neon", "saveBuildRoom() - error, e=" + e, e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) callback.callback(callbackData);
					}
				} else {
					Gdx.app.error("bmob-neon", "saveBuildRoom() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "saveBuildRoom.failed() - t=" + t, t);
				callbackData.message  = "failed,msg=" + t.getMessage();
				if (callback != null) callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveBuildRoom.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) callback.callback(callbackData);
			}
		});
	}

	/**
	 * 更新资源
	 */
	public  void updateBuildRoom(BuildRoom buildRoom, final ResultCallback callback) {
		// Sends a PUT to the room's own URL, so buildRoom must already carry the objectId returned
		// by an earlier save; it must also be non-null, because its getters are read before any
		// request is made.
		Gdx.app.log("bmob-neon", "updateBuildRoom() - room=" + buildRoom);
		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
		httpRequest.setUrl(BmobConfig.settings.urls.get(URL_KEY) + "/" + buildRoom.getObjectId());
		httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		// Only the five listed fields that are non-null go into the body, so a partly filled room
		// changes just those fields; a room with all five null sends "{}".
		HashMap<String, Object> propsToUpdate = new HashMap<>();
		if (buildRoom.getRoomName() != null) propsToUpdate.put("roomName", buildRoom.getRoomName());
		if (buildRoom.getUserId() != null) propsToUpdate.put("userId", buildRoom.getUserId());
		if (buildRoom.getHistorySteps() != null) propsToUpdate.put("historySteps", buildRoom.getHistorySteps());
		if (buildRoom.getCurrentSteps() != null) propsToUpdate.put("currentSteps", buildRoom.getCurrentSteps());
		if (buildRoom.getLastModified()!=null) propsToUpdate.put("lastModified", buildRoom.getLastModified());
		httpRequest.setContent(new JsonHelper().toJson(propsToUpdate));
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The reply body is never read here; a 2xx status alone marks the update
				// successful, and no data is set.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";
					if (callback != null) callback.callback(callbackData);
				} else {
					Gdx.app.error("bmob-neon", "updateBuildRoom() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "updateBuildRoom.failed() - t=" + t, t);
				callbackData.message  = "failed,msg=" + t.getMessage();
				if (callback != null) callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "updateBuildRoom.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) callback.callback(callbackData);
			}
		});
	}
}
