/*
 * Reads and writes per-user jigsaw totals in a Bmob REST table through libGDX's asynchronous HTTP
 * client: one user's row, a paged leaderboard, inserts and partial updates. Each call builds its
 * request from BmobConfig.settings (table URL under URL_KEY, application id and REST key headers,
 * ten-second timeout) and reports through a ResultCallback with a fresh CallbackResult that starts
 * with success false. getTopRank chains the private ranking query to
 * BmobConfig.userService.findUsersByObjectIds, then pairs rows with users via getUserObjectIds,
 * sortUsers and findUser. Results arrive only through the callbacks.
 */
package cn.lorrolix.jigsaw.bmob.services;

import cn.lorrolix.jigsaw.bmob.entities.JigsawSystem;
import cn.lorrolix.jigsaw.bmob.entities.JigsawSystemUser;
import cn.lorrolix.jigsaw.bmob.resps.GetJigsawSystemResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.SocializeUser;
import com.lorrolix.bmob.entity.resps.InsertResp;

import json.JsonHelper;

import logging.Logger;

import bmob.BmobConfig;
import bmob.ResultCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼图系统服务类
 *
 */
public class BmobJigsawSystemService {

	/**
	 * Key under which BmobConfig.settings.configValues holds the table's base URL; every request
	 * looks it up at call time and appends query text or /objectId.
	 */
	public static final String URL_KEY = "URL_JIGSAW_SYSTEM";

	/**
	 * Returns the first user, in list order, whose objectId equals userId. When findExcludedUser
	 * is false, a user whose crack is 1 is skipped and the scan continues; crack null or any other
	 * value counts as included. Example: a user with crack 1 is returned only when
	 * findExcludedUser is true; otherwise the result is null unless another entry has the same id.
	 */
	private SocializeUser findUser(List<SocializeUser> matchedUsers, String userId, boolean findExcludedUser) {
		for (SocializeUser matchedUser : matchedUsers) {
			if (matchedUser.getObjectId().equals(userId)) {
				if (findExcludedUser || (matchedUser.getCrack() == null || matchedUser.getCrack() != 1)) {
					return matchedUser;
				}
			}
		}
		return null;
	}

	/**
	 * Fetches one page of leaderboard rows and reports them as a List<JigsawSystem> in the
	 * callback data, or null data on a success reply without results. Pages are 1-based.
	 */
	private void getJigsawSystemTopRank(int pageNum, int pageSize, ResultCallback callback) {
		// 按完成数降序、总用时升序排序
		String url = (String) ((Map) BmobConfig.settings.configValues).get(URL_KEY) + "?";
		url += "order=";
		url += URLEncoder.encode("-finishedCount,totalUsedTime");
		// skip is the number of rows before the page: pageNum 3 with pageSize 10 gives
		// limit=10&skip=20, and pageNum 1 gives skip=0.
		url += "&limit=" + pageSize + "&skip=" + ((pageNum - 1) * (pageSize));

		Gdx.app.log("bmob-neon",
				"getJigsawSystemTopRank() - pageNum" + pageNum + ",pageSize=" + pageSize + ", url=" + url);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10 * 1000);
		httpRequest.setUrl(url);

		// One result object per request, shared by the listener branches; it starts as a failure
		// with message error, and each branch overwrites message before invoking the callback.
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getJigsawSystemTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getJigsawSystemTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only 2xx counts as success; any other status reports failed,statusCode=N with
				// success left false.
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GetJigsawSystemResp resp = new JsonHelper().fromJson(resultString, GetJigsawSystemResp.class);
						Gdx.app.log("bmob-neon", "getJigsawSystemTopRank() - resp=" + resp);
						callbackData.success = true;
						callbackData.message = "success";
						// A reply that parses but has no results still reports success, with null
						// data, so callers must check data as well as success.
						if (resp != null && resp.getResults() != null) {
							callbackData.data = resp.getResults(); // 返回结果数组
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						// When fromJson throws, success has not yet been set, so the callback gets
						// a failure carrying the exception message.
						Gdx.app.error("bmob-neon", "getJigsawSystemTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					Gdx.app.error("bmob-neon",
							"getJigsawSystemTopRank() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
		});
	}

	/**
	 * Collects each row's non-null userId in row order for the user lookup; duplicates are kept,
	 * and a null or empty list yields an empty list rather than null.
	 */
	private List<String> getUserObjectIds(List<JigsawSystem> jigsawSystems) {
		List<String> objectIds = new ArrayList<String>();
		if (jigsawSystems != null && jigsawSystems.size() > 0) {
			String userId;
			for (JigsawSystem jigsawSystem : jigsawSystems) {
				userId = jigsawSystem.getUserId();
				if (userId != null) {
					objectIds.add(userId);
				}
			}
		}
		return objectIds;
	}

	/**
	 * Builds the paired list in the order of jigsawSystems, which is the server's ranking order;
	 * nothing is reordered here. Rows with a null userId, or whose user is missing from
	 * matchedUsers or filtered out by findUser, are dropped, so the result can be shorter than the
	 * page. jigsawSystems must be non-null. Example: rows for users A, B, C with B absent from
	 * matchedUsers give [A, C].
	 */
	private List<JigsawSystemUser> sortUsers(List<SocializeUser> matchedUsers, List<JigsawSystem> jigsawSystems,
			boolean excute) {
		List<JigsawSystemUser> jigsawSystemUsers = new ArrayList<JigsawSystemUser>();
		SocializeUser matchedUser;
		for (JigsawSystem jigsawSystem : jigsawSystems) {
			if (jigsawSystem.getUserId() != null) {
				matchedUser = findUser(matchedUsers, jigsawSystem.getUserId(), excute);
				if (matchedUser != null) {
					jigsawSystemUsers.add(new JigsawSystemUser(jigsawSystem, matchedUser));
				}
			}
		}
		return jigsawSystemUsers;
	}


	/**
	 * 查找拼图信息
	 * 
	 * @param userId
	 * @param callback
	 *            --> ResultCallback.data --> JigsawSystem
	 */
	public void findJigsawSystem(String userId, ResultCallback callback) {
		// Queries rows whose userId equals the given id and reports the first as JigsawSystem
		// data. If none match, success is still true but data is null and message stays error, so
		// callers should test data rather than message. Matches beyond the first are ignored.
		Logger.debug("findJigsawSystems() - userId=" + userId);
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("userId", userId);
		String json = new JsonHelper().toJson(jsonMap);
		// The filter goes in the where query parameter, URL-encoded so the JSON text can sit in a
		// query string.
		String url = (String) ((Map) BmobConfig.settings.configValues).get(URL_KEY) + "?where=" + URLEncoder.encode(json);

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setTimeOut(10000);

		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

			@Override
			public void cancelled() {
				Logger.error("findJigsawSystems.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("findJigsawSystems.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GetJigsawSystemResp resp = new JsonHelper().fromJson(resultString, GetJigsawSystemResp.class);
						Logger.debug("findJigsawSystems() - resp=" + resp);
						callbackData.success = true;
						if (resp != null && resp.getResults() != null && resp.getResults().size() > 0) {
							callbackData.message = "success";
							callbackData.data = resp.getResults().get(0);
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						Logger.error("findJigsawSystems() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					Logger.error("findJigsawSystems() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
		});
	}

	/**
	 * 获取拼图要显示的用户
	 * 
	 * @param pageNum
	 *            --页码
	 * @param pageSize
	 *            --页大小
	 * @param crack
	 *            --是否包含破解用户
	 * @param finalCallback
	 * --> ResultCallback.data --> List<JigsawSystemUser>
	 */
	public void getTopRank(final int pageNum, final int pageSize, final boolean crack, final ResultCallback finalCallback) {
		// Two-step chain: the ranking page is fetched first, then the users for its userIds, and
		// only then is finalCallback invoked with the combined result. success stays false if
		// either step fails; message is never assigned on this object, so it stays null. A
		// successful user lookup that returns no users gives success true and null data.
		final ResultCallback.CallbackResult finalCallbackData = new ResultCallback.CallbackResult();
		finalCallbackData.success = false;

		getJigsawSystemTopRank(pageNum, pageSize, new ResultCallback() {
			@Override
			public void callback(ResultCallback.CallbackResult jigsawSystemCallbackResult) {
				if (jigsawSystemCallbackResult.success) {
					// Can be null when the ranking reply had no results; getUserObjectIds then
					// yields an empty id list.
					final List<JigsawSystem> jigsawSystems = (List<JigsawSystem>) jigsawSystemCallbackResult.data; // 返回结果数组
					List<String> userObjectIds = getUserObjectIds(jigsawSystems);
					ResultCallback userCallback = new ResultCallback() {
						@Override
						public void callback(ResultCallback.CallbackResult userCallbackResult) {
							if (userCallbackResult.success) {
								finalCallbackData.success = true;
								List<SocializeUser> socializeUsers = (List<SocializeUser>) userCallbackResult.data; // 返回结果数组
								if (socializeUsers != null && socializeUsers.size() > 0) {
									// crack is passed as findExcludedUser, so true keeps users
									// whose crack is 1 and false drops them from the ranking.
									List<JigsawSystemUser> jigsawSystemUsers = sortUsers(socializeUsers, jigsawSystems, crack);
									finalCallbackData.data = jigsawSystemUsers;
								}
							}
							if (finalCallback != null) {
								finalCallback.callback(finalCallbackData);
							}
						}
					};
					// The user lookup reports through userCallback, so finalCallback is invoked
					// from there, not here.
					BmobConfig.userService.findUsersByObjectIds(userObjectIds, userCallback);
				} else {
					if (finalCallback != null) {
						finalCallback.callback(finalCallbackData);
					}
				}
			}
		});
	}

	public void saveJigsawSystem(JigsawSystem info, ResultCallback callback) {
		// Inserts a new row by POSTing the whole object as JSON and reports the new row's objectId
		// as data; a reply that fromJson cannot parse is reported as a failure with the exception
		// message.
		Logger.debug("saveJigsawSystem - info=" + info);
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl((String) ((Map) BmobConfig.settings.configValues).get(URL_KEY));
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		// The whole object is serialised, unlike updateJigsawSystem, which picks fields one by
		// one.
		String jsonContent = new JsonHelper().toJson(info);
		httpRequest.setContent(jsonContent);

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

			@Override
			public void cancelled() {
				Logger.error("saveJigsawSystem.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("saveJigsawSystem.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						InsertResp resp = new JsonHelper().fromJson(resultString, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = resp.getObjectId();
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						Logger.error("saveJigsawSystem - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					Logger.error("saveJigsawSystem - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
		});
	}

	public void updateJigsawSystem(JigsawSystem info, ResultCallback callback) {
		// Updates an existing row with a PUT to base URL/objectId, so info.getObjectId() must name
		// a stored row; a null id is concatenated as the text null. Success is judged by status
		// code alone; the reply body is not read and no data is returned.
		Logger.debug("updateJigsawSystem() - info=" + info);
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl((String) ((Map) BmobConfig.settings.configValues).get(URL_KEY) + "/" + info.getObjectId());
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		// 只提交已设置的字段
		Map<String, Object> changes = new HashMap<String, Object>();
		// Zero and negative counts or times count as unset and are left out, so this method cannot
		// write 0 to those fields. Example: userId set, finishedCount 3, jigsawFragments 0,
		// totalUsedTime 0 sends only userId and finishedCount.
		if (info.getUserId() != null) {
			changes.put("userId", info.getUserId());
		}
		if (info.getJigsawFragments() > 0) {
			changes.put("jigsawFragments", info.getJigsawFragments());
		}
		if (info.getFinishedCount() > 0) {
			changes.put("finishedCount", info.getFinishedCount());
		}
		if (info.getTotalUsedTime() > 0L) {
			changes.put("totalUsedTime", info.getTotalUsedTime());
		}
		// If no field passes the checks, the map is empty and the PUT body is the JSON form of an
		// empty map.
		String jsonContent = new JsonHelper().toJson(changes);
		httpRequest.setContent(jsonContent);

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

			@Override
			public void cancelled() {
				Logger.error("updateJigsawSystem.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("updateJigsawSystem.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				// No try block is needed here, as nothing from the reply is parsed.
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";
					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					Logger.error("updateJigsawSystem() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
		});
	}
}
