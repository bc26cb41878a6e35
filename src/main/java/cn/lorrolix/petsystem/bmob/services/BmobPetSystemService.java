/*
 * Reads and writes pet-system records over the libGDX HTTP client, using the base URL stored under
 * URL_KEY in BmobConfig.settings.urls and the application id and REST key headers, each with a 10
 * second timeout. Every operation reports back once through a ResultCallback carrying a
 * CallbackResult that starts as success false with message "error". getTopRank chains two
 * requests: it fetches one ranked page of pet records, then looks up the owning users through
 * BmobConfig.userService, then pairs each record with its user in rank order. The other three
 * methods each do a single request: find one record by userId, insert a record, or partially
 * update one.
 */
package cn.lorrolix.petsystem.bmob.services;

import bmob.BmobConfig;
import bmob.ResultCallback;
import bmob.ResultCallback.CallbackResult;

import cn.lorrolix.petsystem.bmob.entities.PetSystem;
import cn.lorrolix.petsystem.bmob.entities.PetSystemUser;
import cn.lorrolix.petsystem.bmob.resps.GetPetSystemResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.lorrolix.bmob.entity.SocializeUser;
import com.lorrolix.bmob.entity.resps.InsertResp;

import json.JsonHelper;

import logging.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmobPetSystemService {
	/**
	 * Key into the configured URL map; its value is the resource URL that every request here
	 * starts from, with query strings or "/objectId" appended.
	 */
	public static final String URL_KEY = "URL_PET_SYSTEM";
	
	/**
	 * pageNum counts from 1 (see the skip calculation in getPetSystemTopRank). When crack is true,
	 * users whose crack flag is 1 are kept; when it is false, they are dropped. finalCallback gets
	 * success true only when both the rank query and the user lookup succeed.
	 */
	public void getTopRank(int pageNum,int pageSize, boolean crack, final ResultCallback finalCallback) {
		// Shared by the nested callbacks and left as a failure, so either early exit reports
		// failure without setting anything else.
		final CallbackResult finalCallbackData = new CallbackResult();
		finalCallbackData.success = false;
		ResultCallback callback = new ResultCallback(){ 
			@Override
			public void callback(CallbackResult data) {
				if(data.success){//查询宠物系统成功
					// data can be null when the response had no results list; getUserObjectIds
					// then returns an empty list.
					final List<PetSystem> pets = (List<PetSystem>)data.data;
					
					List<String> objectIds = getUserObjectIds(pets);
					
					ResultCallback userCall = new ResultCallback() {
						@Override
						public void callback(CallbackResult data2) {
							if (data2.success) {
								// Success is set before users is checked, so an empty user list
								// still reports success, with data left null.
								finalCallbackData.success = true;
								List<SocializeUser> users = (List<SocializeUser>) data2.data;
								if (users != null && users.size() > 0) {
									// The list keeps the order of pets, which is the server's
									// ranking order.
									List<PetSystemUser> pettingUsers = sortUsers(users,pets,crack);
									finalCallbackData.data = pettingUsers;
								}
							}
							
							// Reached on both the success and failure paths of the user lookup.
							if (finalCallback != null) {
								finalCallback.callback(finalCallbackData);
							}		
						}
					};
					BmobConfig.userService.findUsersByObjectIds(objectIds, userCall);
				} else {//查询宠物系统失败
					if (finalCallback != null) {
						finalCallback.callback(finalCallbackData);
					}
				}
			}
		};
		getPetSystemTopRank(pageNum,pageSize, callback);
	}
	
	/**
	 * 对用户进行排序
	 */
	private List<PetSystemUser> sortUsers(List<SocializeUser> alluser, List<PetSystem> allpets,boolean includeCracked) {
		List<PetSystemUser> users = new ArrayList<PetSystemUser>();

		for (PetSystem pet:allpets) {
			if(pet.getUserId()==null){
				continue;
			}
			SocializeUser user = findUser(alluser, pet.getUserId(),includeCracked);
			if(user!=null){
				users.add(new PetSystemUser(pet,user));
			} 
		}

		return users;
	}

	/**
	 * 获取后端查询到的宠物系统的用户id
	 */
	private List<String> getUserObjectIds(List<PetSystem> allpets) {
		List<String> objectIds = new ArrayList<String>();
		if (allpets != null && allpets.size() > 0) {
			for (PetSystem pet : allpets) {
				if(pet.getUserId()==null){
					continue;
				}
				objectIds.add(pet.getUserId());
			}
		}

		return objectIds;
	}

	/**
	 * 获取宠物系统排行,按happyValue和petCount降序排列
	 */
	private void getPetSystemTopRank(int pageNum, int pageSize,final ResultCallback callback) {
		String url =  ((Map<String,String>)BmobConfig.settings.urls).get(URL_KEY)+"?";
		url += "order=";
		// The single-argument URLEncoder.encode uses the platform default charset; here it turns
		// the comma into %2C.
		url += URLEncoder.encode("-happyValue,-petCount");
		url += "&limit="+pageSize;
		int skip = (pageNum-1)*pageSize;
		url += "&skip="+skip;
		
		Gdx.app.log("bmob-neon", "getPetSystemTopRank() - pageNum"+ pageNum + ",pageSize="+ pageSize + ", url="+ url);

		HttpRequest httpPost = new HttpRequest(HttpMethods.GET);
		httpPost.setHeader("X-Bmob-Application-Id", BmobConfig.settings.applicationId);
		httpPost.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
		httpPost.setTimeOut(10000);
		httpPost.setUrl(url);

		// Starts as a failure. Each listener path overwrites the message as needed before calling
		// back.
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpPost, new HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getPetSystemTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getPetSystemTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any status outside 2xx is reported as a failure, with the code in the message;
				// the body read just above is not used on this path.
				if (statusCode < 200 || statusCode >= 300) {
					Gdx.app.log("bmob-neon", "getPetSystemTopRank() - statusCode="+ statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
					return;
				}

				try {
					JsonHelper json = new JsonHelper();
					GetPetSystemResp resp = json.fromJson(result,GetPetSystemResp.class);
					Gdx.app.log("bmob-neon", "getPetSystemTopRank() - resp="+ resp);
					// Success is reported even when the body has no results, in which case data is
					// null.
					callbackData.success = true;
					callbackData.message = "success";

					if (resp != null && resp.getResults() != null) {
						callbackData.data = resp.getResults();
					} else {
						callbackData.data = null;
					}
					if (callback != null) {
						callback.callback(callbackData);
					}

				} catch (Exception e) {
					Gdx.app.error("bmob-neon", "getPetSystemTopRank() - error, e="+ e.getMessage(), e);
					callbackData.message = "failed,msg=" + e.getMessage();
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
		});
	}


	/**
	 * 根据userId从用户信息列表中找到该对象
	 */
	private SocializeUser findUser(List<SocializeUser> allusers, String userId,boolean includeCracked) {
		for (SocializeUser user : allusers) {
			boolean found = user.getObjectId().equals(userId);
			if(found){
				// With includeCracked false, a user passes only if crack is null or any value
				// other than 1. For example, crack 1 returns nothing for this id, while crack 0 or
				// null returns the user.
				if(includeCracked||(user.getCrack()==null||user.getCrack()!=1)){
					return user;
				}
			}
		}

		return null;
	}

	/**
	 * Queries with where={"userId":...} and hands back only the first match as a PetSystem. When
	 * nothing matches, success is true, data is null, and message keeps its initial "error".
	 */
	public void findPetSystem(String userId, final ResultCallback callback) {
		Logger.debug("findPetSystems() - userId=" + userId);

		// 查询对象
		Map<String,String> findmap = new HashMap<String,String>();
		findmap.put("userId", userId);
		JsonHelper json = new JsonHelper();
		// Produces a JSON object with the single userId condition, which is then URL-encoded into
		// the where parameter.
		String strfind = json.toJson(findmap);
		String findurl = ((Map<String,String>)BmobConfig.settings.urls).get(URL_KEY) + "?where="+URLEncoder.encode(strfind);

		HttpRequest httpPost = new HttpRequest(HttpMethods.GET);
		httpPost.setUrl(findurl);
		httpPost.setHeader("X-Bmob-Application-Id",BmobConfig.settings.applicationId);
		httpPost.setHeader("X-Bmob-REST-API-Key",BmobConfig.settings.restApiKey);
		httpPost.setTimeOut(10000);

		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpPost, new HttpResponseListener() {
			@Override
			public void cancelled() {
				Logger.warn("findPetSystems.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("findPetSystems.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					Logger.warn("findPetSystems() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
					return;
				}

				try {
					JsonHelper json = new JsonHelper();
					GetPetSystemResp resp = json.fromJson(result,GetPetSystemResp.class);

					Logger.debug("findPetSystems() - resp=" + resp);
					callbackData.success = true;
					// An empty results list is treated like a missing one: data stays null.
					if (resp != null && resp.getResults() != null&&resp.getResults().size()>0) {
						callbackData.message = "success";
						callbackData.data = resp.getResults().get(0);
					} else {
						callbackData.data = null;
					}
					if (callback != null) {
						callback.callback(callbackData);
					}

				} catch (Exception e) {
					Logger.error("findPetSystems() - error, e="+ e.getMessage(), e);
					callbackData.message = "failed,msg=" + e.getMessage();
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
		});

	}

	/**
	 * 保存宠物系统相关信息
	 */
	public void savePetSystem(PetSystem room, final ResultCallback callback) {
		Logger.debug("savePetSystem - room=" + room);

		HttpRequest httpPost = new HttpRequest(HttpMethods.POST);
		httpPost.setUrl(((Map<String,String>)BmobConfig.settings.urls).get(URL_KEY));
		httpPost.setHeader("X-Bmob-Application-Id", BmobConfig.settings.applicationId);
		httpPost.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
		httpPost.setHeader("Content-Type", "application/json");
		httpPost.setTimeOut(10000);
		// Unlike updatePetSystem, the full object is serialized here rather than a filtered map.
		String strRoom = new JsonHelper().toJson(room);
		httpPost.setContent(strRoom);

		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpPost, new HttpResponseListener() {
			@Override
			public void cancelled() {
				Logger.warn("savePetSystem.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("savePetSystem.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					Logger.warn("savePetSystem - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
					return;
				}

				try {
					JsonHelper json = new JsonHelper();
					InsertResp resp = json.fromJson(result,InsertResp.class);

					callbackData.success = true;
					callbackData.message = "success";
					// A body that parses to null makes getObjectId throw, which lands in the catch
					// below.
					callbackData.data = resp.getObjectId();
					if (callback != null) {
						callback.callback(callbackData);
					}

				} catch (Exception e) {
					Logger.error("savePetSystem - error, e="+ e.getMessage(), e);
					callbackData.message = "failed,msg=" + e.getMessage();
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
		});
	}
	
	/**
	 * PUTs to the record URL built from room.getObjectId(), so room must already carry the id
	 * returned by savePetSystem. Only the fields set on room are sent, which makes this a partial
	 * update.
	 */
	public void updatePetSystem(PetSystem room, final ResultCallback callback) {
		Logger.debug("updatePetSystem() - info=" + room);

		HttpRequest httpPost = new HttpRequest(HttpMethods.PUT);
		httpPost.setUrl(((Map<String,String>)BmobConfig.settings.urls).get(URL_KEY) + "/"+ room.getObjectId());
		httpPost.setHeader("X-Bmob-Application-Id",BmobConfig.settings.applicationId);
		httpPost.setHeader("X-Bmob-REST-API-Key",BmobConfig.settings.restApiKey);
		httpPost.setHeader("Content-Type", "application/json");
		//不NULL的元素都需要设置到map中
		
		
		httpPost.setTimeOut(10000);
		// Null object fields and negative numbers count as "not set" and are left out. For
		// example, happyValue -1 is omitted while 0 is sent, so the server keeps its stored value
		// for each omitted field.
		Map<String, Object> updateRoom = new HashMap<String, Object>();
		if(room.getUserId()!=null){
			updateRoom.put("userId", room.getUserId());
		}
		if(room.getHappyValue()>=0){
			updateRoom.put("happyValue", room.getHappyValue());
		}
		if(room.getPetCount()>=0){
			updateRoom.put("petCount", room.getPetCount());
		}
		if(room.getLastPetLevel()>=0){
			updateRoom.put("lastPetLevel", room.getLastPetLevel());
		}
		if(room.getFoods()!=null){
			updateRoom.put("foods", room.getFoods());
		}
		if(room.getSoaps()!=null){
			updateRoom.put("soaps", room.getSoaps());
		}

		String strUpdateRoom = new JsonHelper().toJson(updateRoom);
		httpPost.setContent(strUpdateRoom);

		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpPost, new HttpResponseListener() {
			@Override
			public void cancelled() {
				Logger.warn("updatePetSystem.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("updatePetSystem.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The body is never read: the outcome depends only on the status code, and data
				// stays null.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					Logger.warn("updatePetSystem() - statusCode="+ statusCode);
					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
					return;
				}

				callbackData.success = true;
				callbackData.message = "success";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	

}
