/*
 * Client for a REST collection of pet-system records: the base URL comes from the session URL map
 * under URL_KEY, and every request carries the session API key as an X-API-Key header with a
 * 10-second timeout. Each public method sends its request asynchronously through libGDX. It
 * reports through a ResultCallback whose CallbackData is preset to failure with message "error";
 * the response listener then overwrites it. getTopRank chains two asynchronous calls: it fetches a
 * ranked page of pet records, then asks the user service for their owners. It merges the two into
 * PetSystemUser pairs with the private helpers getUserIds, findUser and sortUsers.
 */
package cn.lorrolix.petsystem.restful.services;

import app.net.ResultCallback;
import app.net.ServiceRegistry;
import app.util.LogUtil;

import cn.lorrolix.idfa.ExceptionMessages;
import cn.lorrolix.jigsaw.restful.services.ExceptionLogger;
import cn.lorrolix.jigsaw.restful.services.StatusLogger;
import cn.lorrolix.jigsaw.restful.services.ThrowableLogger;
import cn.lorrolix.petsystem.restful.entities.PetSystem;
import cn.lorrolix.petsystem.restful.entities.PetSystemUser;
import cn.lorrolix.petsystem.restful.resps.GetPetSystemResp;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import json.JsonMapper;

public class PetSystemService{
	/**
	 * Key into ServiceRegistry.session.urls whose value is the collection base URL; methods append
	 * a query string or "/id" to it.
	 */
	public static final String URL_KEY = "URL_PET_SYSTEM";

	/**
	 * Linear search returning the first user whose id matches. When crack is false, a matching
	 * user whose crack flag equals 1 is passed over and the search goes on, so a later entry with
	 * the same id can still be returned; with no eligible match the result is null.
	 */
	private SocializeUser findUser(List<SocializeUser> users, int userId, boolean crack) {
		for (SocializeUser user : users) {
			if (user.getId() == userId) {
				if(!crack && user.getCrack() != null && user.getCrack() == 1){
					//不用容器过滤掉的用户
				}else{
					return user;
				}
			}
		}
		return null;
	}

	/**
	 * Fetches one ranked page of pet records; on success the callback data is the record list, or
	 * null when the response or its records are absent.
	 */
	private void getPetSystemTopRank(int pageNum, int pageSize, final ResultCallback callback) {
		String url = ServiceRegistry.session.urls.get(URL_KEY);
		// Sorts by happyValue descending, breaking ties by petCount descending; pageNum 2 with
		// pageSize 20 gives "page=2,20".
		url += "?order=happyValue,desc&order=petCount,desc&page=" + pageNum + "," + pageSize;
		
		LogUtil.info("getPetSystemTopRank() - pageNum" + pageNum + ",pageSize=" + pageSize + ", url=" + url);

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		
		// One CallbackData is shared by all three listener methods, so any path that only rewrites
		// the message still reports failure.
		final ResultCallback.CallbackData callbackData =  new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseResult = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any status outside 200–299 is reported as failure with the code in the message,
				// and the body is ignored.
				if(statusCode < 200 || statusCode >= 300){
					StatusLogger.logStatus("getPetSystemTopRank() - statusCode=", statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback != null){callback.callback(callbackData);}
					return;
				}

				try {
					JsonMapper jm = new JsonMapper();
					GetPetSystemResp resp = jm.fromJson(responseResult, GetPetSystemResp.class);
					LogUtil.info("getPetSystemTopRank() - resp=" + resp);
					// An exception from fromJson leaves success false; a parsed but empty response
					// still counts as success, with null data.
					callbackData.success =true;
					callbackData.message = "success";
					if(null != resp && resp.getRecords()!=null){
						callbackData.data = resp.getRecords();
					}else{
						callbackData.data = null;
					}
					
					if(callback != null){callback.callback(callbackData);}
				} catch (Exception e) {
					ExceptionLogger.logException(e, new StringBuilder("getPetSystemTopRank() - error, e="), e);
					callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
					if(callback != null){callback.callback(callbackData);}
				}
			}

			// Transport-level failure: no HTTP response was received, so the throwable's message
			// goes into the callback.
			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("getPetSystemTopRank.failed() - t="), t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback != null){callback.callback(callbackData);}
			}

			// Cancellation is reported as a failure with message "cancelled".
			public void cancelled() {
				LogUtil.error("getPetSystemTopRank.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null){callback.callback(callbackData);}
			}

		});
	}
	
	/**获取用户id
	 * @param pets
	 * @return
	 */
	private List<Integer> getUserIds(List<PetSystem> pets){
		// Null or empty input yields an empty list. Records with a null userId are skipped, and
		// order and duplicates are kept, so the ids follow ranking order.
		List<Integer> result = new ArrayList<Integer>();
		if(pets!=null && pets.size()>0){
			for(PetSystem pet : pets){
				if(pet.getUserId() != null){
					result.add(pet.getUserId());
				}
			}
		}
		return result;
	}
	
	/**调整宠物系统顺序与排位用户相对应
	 * @param users
	 * @param pets
	 * @return
	 */
	private List<PetSystemUser> sortUsers(List<SocializeUser> users, List<PetSystem> pets, boolean crack){
		// Output follows the order of pets, which is ranking order, not the order of users. A pet
		// with a null userId or no eligible owner is dropped: pets [A(user 3), B(user 7)] with
		// only user 7 returned gives [B+user7].
		List<PetSystemUser> result = new ArrayList<PetSystemUser>();
		for (PetSystem pet : pets) {
			if (null != pet.getUserId()) {
				SocializeUser user = findUser(users, pet.getUserId(),crack);
				if (user != null) {
					PetSystemUser userRoom = new PetSystemUser(pet, user);
					result.add(userRoom);
				}
			}
		}
		return result;
	}
	
	/**获取用户的宠物系统
	 * @param userId
	 * @param callback
	 */
	public void findPetSystem(int userId, final ResultCallback callback){
		LogUtil.info("findPetSystems() - userId=" + userId);
		// Server-side filter on userId equality, e.g. userId 42 gives "?filter=userId,eq,42".
		String url = ServiceRegistry.session.urls.get(URL_KEY) + "?filter=userId,eq,"+userId;

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		httpRequest.setTimeOut(10000);

		final ResultCallback.CallbackData callbackData =  new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseResult = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode < 200 || statusCode >= 300){
					StatusLogger.logStatus("findPetSystems() - statusCode=", statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback != null){callback.callback(callbackData);}
					return;
				}

				try {
					JsonMapper jm = new JsonMapper();
					GetPetSystemResp resp = jm.fromJson(responseResult, GetPetSystemResp.class);
					LogUtil.info("findPetSystems() - resp=" + resp);
					callbackData.success =true;
					// Only the first matching record is returned. With no records the call still
					// reports success but keeps the preset "error" message and null data, so
					// callers must test data rather than message.
					if(null != resp && resp.getRecords()!=null && resp.getRecords().size() >0){
						callbackData.message = "success";
						callbackData.data = resp.getRecords().get(0);
					}else{
						callbackData.data = null;
					}
					
					if(callback != null){callback.callback(callbackData);}
				} catch (Exception e) {
					ExceptionLogger.logException(e, new StringBuilder("findPetSystems() - error, e="), e);
					callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
					if(callback != null){callback.callback(callbackData);}
				}
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("findPetSystems.failed() - t="), t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback != null){callback.callback(callbackData);}
			}

			public void cancelled() {
				LogUtil.error("findPetSystems.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null){callback.callback(callbackData);}
			}

		});
	}
	
	/**获取宠物系统排行榜
	 * @param pageNum 页号
	 * @param pageSize 页面大小
	 * @param finalCallback
	 */
	public void getTopRank(int pageNum, int pageSize, final boolean crack, final ResultCallback finalCallback){
		// The caller always gets this object, never the inner results; its data is set only when
		// both requests succeed and owners are found.
		final ResultCallback.CallbackData finalCallbackData =  new ResultCallback.CallbackData();
		finalCallbackData.success = false;
		getPetSystemTopRank(pageNum, pageSize, new ResultCallback() {
			@Override
			public void callback(CallbackData result) {
				if (result.success) {
					// Unchecked cast of the list produced by getPetSystemTopRank; it may be null,
					// which getUserIds turns into an empty id list.
					final List<PetSystem> results = (List<PetSystem>) result.data;
					
					List<Integer> userIds = getUserIds(results);
					ResultCallback userCallback = new ResultCallback() {
						@Override
						public void callback(CallbackData result) {
							// Success of the user lookup alone makes the whole call succeed; if no
							// users come back, data stays null rather than an empty list.
							if (result.success) {
								finalCallbackData.success = true;
								@SuppressWarnings("unchecked")
								List<SocializeUser> users = (List<SocializeUser>) result.data;
								if (users != null && users.size() > 0) {
									List<PetSystemUser> rankData = sortUsers(users, results,crack);
									finalCallbackData.data = rankData;
								}
							}
							if (finalCallback != null) {
								finalCallback.callback(finalCallbackData);
							}
						}
					};
					// 获取用户
					ServiceRegistry.userService.findUsersByIds(userIds, userCallback);
				} else{
					// The ranking request failed; its message is not copied, so the caller sees
					// only success false.
					if (finalCallback != null) {
						finalCallback.callback(finalCallbackData);
					}
				}
			}
		});
		
	}
	
	/**
	 * Posts the whole record serialized as JSON. The response body must be a plain integer, which
	 * becomes the callback data.
	 */
	public void savePetSystem(PetSystem room, final ResultCallback callback){
		LogUtil.info("savePetSystem - room=" + room);

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(ServiceRegistry.session.urls.get(URL_KEY));
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		// 创建Json
		JsonMapper jm = new JsonMapper();
		String jsonParamter = jm.toJson(room);
		httpRequest.setContent(jsonParamter);

		final ResultCallback.CallbackData callbackData =  new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseResult = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode < 200 || statusCode >= 300){
					StatusLogger.logStatus("savePetSystem - statusCode=", statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback != null){callback.callback(callbackData);}
					return;
				}

				try {
					// Success is set before parsing, so a non-integer body throws
					// NumberFormatException and the catch below must reset success to false.
					callbackData.success =true;
					callbackData.message = "success";
					callbackData.data = Integer.parseInt(responseResult);
					
					if(callback != null){callback.callback(callbackData);}
				} catch (Exception e) {
					ExceptionLogger.logException(e, new StringBuilder("savePetSystem - error, e="), e);
					callbackData.success = false;
					callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
					if(callback != null){callback.callback(callbackData);}
				}
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("savePetSystem.failed() - t="), t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback != null){callback.callback(callbackData);}
			}

			public void cancelled() {
				LogUtil.error("savePetSystem.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null){callback.callback(callbackData);}
			}

		});
	}
	
	/**更新宠物系统
	 * @param info
	 * @param callback
	 */
	public void updatePetSystem(PetSystem info, final ResultCallback callback){
		LogUtil.info("updatePetSystem() - info=" + info);

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl(ServiceRegistry.session.urls.get(URL_KEY) + "/" + info.getId());
		httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		//只复制已设置的字段
		Map<String, Object> map = new HashMap<String, Object>();
		if(info.getUserId() != null){
			map.put("userId", info.getUserId());
		}
		if(info.getHappyValue() >= 0){
			map.put("happyValue", info.getHappyValue());
		}
		if(info.getPetCount() >= 0){
			map.put("petCount", info.getPetCount());
		}
		if(info.getLastPetLevel() >= 0){
			map.put("lastPetLevel", info.getLastPetLevel());
		}
		if(info.getFoods() != null){
			map.put("foods", info.getFoods());
		}
		if(info.getSoaps() != null){
			map.put("soaps", info.getSoaps());
		}
		
		// 创建Json
		JsonMapper jm = new JsonMapper();
		String jsonParamter = jm.toJson(map);
		httpRequest.setContent(jsonParamter);

		final ResultCallback.CallbackData callbackData =  new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
			// The body is not read; any 2xx status counts as success, with no data.
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode < 200 || statusCode >= 300){
					StatusLogger.logStatus("updatePetSystem() - statusCode=", statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback != null){callback.callback(callbackData);}
					return;
				}

				callbackData.success =true;
				callbackData.message = "success";
				if(callback != null){callback.callback(callbackData);}
			}

			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("updatePetSystem.failed() - t="), t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback != null){callback.callback(callbackData);}
			}

			public void cancelled() {
				LogUtil.error("updatePetSystem.cancelled()");
				callbackData.message = "cancelled";
				if(callback != null){callback.callback(callbackData);}
			}

		});
	}
	
}
