/*
 * Talks to one REST endpoint, whose base URL is looked up in the session under URL_KEY, to read,
 * rank, create and update per-user jigsaw statistics. Each request is sent through libGDX's
 * Gdx.net with the session API key in an X-API-Key header and the session default timeout. Replies
 * arrive asynchronously and are reported through a ResultCallback. Before sending, each request
 * method presets a CallbackData to a failure state, and its listener fills that object in on the
 * way out. getTopRank chains two lookups: the paged rank query runs first, then the user service
 * fetches the matching users, and the two lists are joined so that rank order is kept.
 */
package cn.lorrolix.jigsaw.restful.services;

import app.util.LogUtil;

import app.net.ResultCallback;
import app.net.ResultCallback.CallbackData;
import app.net.ServiceRegistry;
import cn.lorrolix.idfa.ExceptionMessages;
import cn.lorrolix.jigsaw.restful.entities.JigsawSystem;
import cn.lorrolix.jigsaw.restful.entities.JigsawSystemUser;
import cn.lorrolix.jigsaw.restful.resps.GetJigsawSystemResp;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonMapper;

/**
 * 收集用户的详细信息
 */
public class JigsawSystemService {
	
	/**
	 * Session key whose URL is the collection endpoint; the id-based update appends "/{id}" to it.
	 */
	public final static String URL_KEY = "URL_JIGSAW_SYSTEM";
	
	/**
	 * 查找指定的用户ID，返回指定的用户信息
	 * @param users
	 * @param userId
	 * @param allowCrack 是否破解用户
	 * @return
	 */
	private SocializeUser findUser(List<SocializeUser> users, Integer userId, boolean allowCrack){
		// Returns the first user whose id equals userId, or null if none match. Unless allowCrack
		// is true, a user whose getCrack() is exactly 1 is skipped; a null value or any other
		// value passes. For example, with allowCrack false, a matching user with crack 1 gives
		// null even though the id is present.
		SocializeUser user = null;
		for(SocializeUser u : users){
			if(u.getId().equals(userId) && (allowCrack || u.getCrack() == null || u.getCrack() != 1)){
				user = u;
				break;
			}
		}
		return user;
	}
	
	/**
	 * 获取玩家排行(按总已完成拼图数降序、总游戏耗时升序)
	 * @param pageNum 页码
	 * @param pageSize 页尺寸
	 * @param callback 返回 List<JigsawSystem>
	 */
	private void getJigsawSystemTopRank(int pageNum, int pageSize, final ResultCallback callback){
		// Query parameters are appended with "?", so the configured URL is expected to carry no
		// query string of its own.
		String url = (String)ServiceRegistry.session.urls.get(URL_KEY);
		
		// The query orders first by finishedCount descending, then by totalUsedTime ascending (less
		// time ranks higher); swapping the two order parameters changes the ranking.
		url += "?";
		url += "order=finishedCount,desc";
		url += "&order=totalUsedTime,asc";
		// For example, pageNum 2 and pageSize 10 give
		// "...?order=finishedCount,desc&order=totalUsedTime,asc&page=2,10".
		url += "&page=" + pageNum + "," + pageSize;

		
		LogUtil.info("getJigsawSystemTopRank() - pageNum" + pageNum + ","
				+ "pageSize=" + pageSize + ", url=" + url);
		
		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		httpRequest.setHeader("X-API-Key", (String)ServiceRegistry.session.apiKey);
		httpRequest.setTimeOut(ServiceRegistry.session.DEFAULT_TIMEOUT);
		httpRequest.setUrl(url);
		
		
		// Preset to failure so the failed, cancelled and non-2xx paths only need to overwrite the
		// message before handing the object to the callback.
		final CallbackData _callbackData = new CallbackData();
		_callbackData.success = false;
		_callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String strData = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only 2xx statuses are parsed. Anything else, such as 404, produces the message
				// "failed,statusCode=404" with success left false.
				if(statusCode >= 200 && statusCode < 300){
					try{
						GetJigsawSystemResp resp = new JsonMapper().fromJson(strData, GetJigsawSystemResp.class);
						LogUtil.info("getJigsawSystemTopRank() - resp=" + resp);
						_callbackData.success = true;
						_callbackData.message = "success";
						// A parsed reply with no records still counts as success, but data is
						// null. getUserIds accepts that null and returns an empty id list.
						if(resp != null && resp.getRecords() != null){
							_callbackData.data = resp.getRecords();
						}else{
							_callbackData.data = null;
						}
						
						if(callback != null){
							callback.callback(_callbackData);
						}
					}catch(Exception e){
						ExceptionLogger.logException(e, new StringBuilder("getJigsawSystemTopRank() - error, e="), e);
						_callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if(callback != null){
							callback.callback(_callbackData);
						}
					}
				}else{
					StatusLogger.logStatus("getJigsawSystemTopRank() - statusCode=", statusCode);
					_callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null){
						callback.callback(_callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("getJigsawSystemTopRank.failed() - t="), t);
				_callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback != null){
					callback.callback(_callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.error("getJigsawSystemTopRank.cancelled()");
				_callbackData.message = "cancelled";
				if(callback != null){
					callback.callback(_callbackData);
				}
			}
		});
	}
	
	/**
	 * 从JigsawSystem集合中获取用户ID集合，并且过滤掉用户ID为null的记录
	 * @param js
	 * @return
	 */
	private List<Integer> getUserIds(List<JigsawSystem> js){
		// Returns an empty list, never null, when js is null or empty. Duplicate ids are kept, and
		// they stay in record order.
		List<Integer> userIds = new ArrayList<Integer>();
		if(js != null && js.size() > 0){
			for(JigsawSystem _js : js){
				if(_js.getUserId() != null){
					userIds.add(_js.getUserId());
				}
			}
		}
		return userIds;
	}
	
	/**
	 * 排序用户
	 * @param users
	 * @param js
	 * @param crack 是否破解用户
	 * @return
	 */
	private List<JigsawSystemUser> sortUsers(List<SocializeUser> users, List<JigsawSystem> js, boolean crack){
		// Walks the statistics in the order the server ranked them, so the result keeps that
		// ranking. Records with a null userId, or with no matching user from findUser, are
		// dropped. That means the result can be shorter than js.
		List<JigsawSystemUser> sortUsers = new ArrayList<JigsawSystemUser>();
		for(JigsawSystem jigsawSystem : js){
			if(jigsawSystem.getUserId() != null){
				SocializeUser user = findUser(users, jigsawSystem.getUserId(), crack);
				if(user != null){
					sortUsers.add(new JigsawSystemUser(jigsawSystem, user));
				}
			}
		}
		return sortUsers;
	}
	
	/**
	 * 查找用户的拼图系统详情
	 * @param callback
	 */
	public void findJigsawSystem(Integer userId, final ResultCallback callback){
		// The userId is concatenated into the filter as "userId,eq,<id>". A null argument
		// therefore becomes the text "null".
		LogUtil.info("findJigsawSystems() - userId=" + userId);
		String url = (String)ServiceRegistry.session.urls.get(URL_KEY);
		url += "?filter=userId,eq,"+userId;
		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", (String)ServiceRegistry.session.apiKey);
		httpRequest.setTimeOut(ServiceRegistry.session.DEFAULT_TIMEOUT);
		
		final CallbackData _callbackData = new CallbackData();
		_callbackData.success = false;
		_callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String strData = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						GetJigsawSystemResp resp = new JsonMapper().fromJson(strData, GetJigsawSystemResp.class);
						LogUtil.info("findJigsawSystems() - resp=" + resp);
						_callbackData.success = true;
						// Only the first matching record is returned. When no record matches,
						// success is still true but data is null and the message stays "error".
						if(resp != null && resp.getRecords() != null && resp.getRecords().size() > 0){
							_callbackData.message = "success";
							_callbackData.data = resp.getRecords().get(0);
						}else{
							_callbackData.data = null;
						}
						
						if(callback != null){
							callback.callback(_callbackData);
						}
					}catch(Exception e){
						ExceptionLogger.logException(e, new StringBuilder("findJigsawSystems() - error, e="), e);
						_callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if(callback != null){
							callback.callback(_callbackData);
						}
					}
				}else{
					StatusLogger.logStatus("findJigsawSystems() - statusCode=", statusCode);
					_callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null){
						callback.callback(_callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("findJigsawSystems.failed() - t="), t);
				_callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback != null){
					callback.callback(_callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.error("findJigsawSystems.cancelled()");
				_callbackData.message = "cancelled";
				if(callback != null){
					callback.callback(_callbackData);
				}
			}
		});
	}
	
	/**
	 * 获取已完成拼图数，降序（包含用户信息）
	 * @param pageNum
	 * @param pageSize
	 * @param crack 是否破解用户
	 * @param callback 返回List<JigsawSystemUser>
	 */
	public void getTopRank(int pageNum, int pageSize, boolean crack, final ResultCallback callback){
		// Unlike the other methods, the outer CallbackData gets no preset message. Its success
		// flag only becomes true once the user lookup succeeds, so a failed rank query reaches the
		// caller with success false.
		final CallbackData _callbackData = new CallbackData();
		_callbackData.success = false;
		
		this.getJigsawSystemTopRank(pageNum, pageSize, new ResultCallback() {
			
			@Override
			public void callback(CallbackData result) {
				if(result.success){
					@SuppressWarnings("unchecked")
					final List<JigsawSystem> js = (List<JigsawSystem>)result.data;
					// js is captured by the inner callback below, so sortUsers later pairs users
					// with this same ranked list.
					List<Integer> userIds =  getUserIds(js);
					
					ResultCallback getUsersCallback = new ResultCallback() {
						
						@Override
						public void callback(CallbackData result) {
							if(result.success){
								// Success is reported even if the user list is null or empty; in
								// that case data is left unset rather than becoming an empty list.
								_callbackData.success = true;
								@SuppressWarnings("unchecked")
								List<SocializeUser> users = (List<SocializeUser>)result.data;
								if(users != null && users.size() > 0){
									// Passes crack through to findUser. With crack false, players
									// whose user has crack 1 disappear from the page.
									List<JigsawSystemUser> sortUsers = JigsawSystemService.this.sortUsers(users, js, crack);
									_callbackData.data = sortUsers;
								}
								
							}
							if(callback != null){
								callback.callback(_callbackData);
							}
						}
					};
					
					// The returned user order does not matter, because ordering comes from js in
					// sortUsers.
					ServiceRegistry.userService.findUsersByIds(userIds, getUsersCallback);
					
				}else{
					// The inner result's message is not copied over, so the caller sees only the
					// failed flag, without the reason.
					if(callback != null){
						callback.callback(_callbackData);
					}
				}
			}
		});
		
	}
	
	/**
	 * 保存一个新的详情数据
	 * @param info
	 * @param callback
	 */
	public void saveJigsawSystem(JigsawSystem info, final ResultCallback callback){
		LogUtil.info("saveJigsawSystem - info=" + info);
		HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
		httpRequest.setUrl((String)ServiceRegistry.session.urls.get(URL_KEY));
		httpRequest.setHeader("X-API-Key", (String)ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(ServiceRegistry.session.DEFAULT_TIMEOUT);
		
		// The whole entity is serialized as the POST body. The new id is read back from the
		// response body, not from this object.
		String content = new JsonMapper().toJson(info);
		httpRequest.setContent(content);
		
		final CallbackData _callbackData = new CallbackData();
		_callbackData.success = false;
		_callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String strData = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						_callbackData.success = true;
						_callbackData.message = "success";
						// The response body must be a bare integer. For example, "42" yields data
						// 42. A non-numeric body throws, and the catch below resets success to
						// false after it had already been set to true.
						int id = Integer.parseInt(strData);
						_callbackData.data = id;
						if(callback != null){
							callback.callback(_callbackData);
						}
					}catch(Exception e){
						ExceptionLogger.logException(e, new StringBuilder("saveJigsawSystem - error, e="), e);
						// This reset is needed because success was set to true before the parse.
						_callbackData.success = false;
						_callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if(callback != null){
							callback.callback(_callbackData);
						}
					}
				}else{
					StatusLogger.logStatus("saveJigsawSystem - statusCode=", statusCode);
					_callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null){
						callback.callback(_callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("saveJigsawSystem.failed() - t="), t);
				_callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback != null){
					callback.callback(_callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.error("saveJigsawSystem.cancelled()");
				_callbackData.message = "cancelled";
				if(callback != null){
					callback.callback(_callbackData);
				}
			}
		});
	}
	
	public void updateJigsawSystem(JigsawSystem info, final ResultCallback callback){
		LogUtil.info("updateJigsawSystem() - info=" + info);
		HttpRequest httpRequest = new HttpRequest(HttpMethods.PUT);
		// PUT goes to "<base>/<id>". For example, id 7 gives ".../7". A null id produces
		// ".../null".
		httpRequest.setUrl((String)ServiceRegistry.session.urls.get(URL_KEY)+"/"+info.getId());
		httpRequest.setHeader("X-API-Key", (String)ServiceRegistry.session.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(ServiceRegistry.session.DEFAULT_TIMEOUT);
		
		// Only the set fields are sent, so the server updates just those columns. Because a field
		// is written only when positive, this method cannot set jigsawFragments, finishedCount or
		// totalUsedTime back to 0.
		Map<String, Object> infoMap = new HashMap<String, Object>();
		if(info.getUserId() != null){
			infoMap.put("userId", info.getUserId());
		}
		if(info.getJigsawFragments() > 0){
			infoMap.put("jigsawFragments", info.getJigsawFragments());
		}
		if(info.getFinishedCount() > 0){
			infoMap.put("finishedCount", info.getFinishedCount());
		}
		if(info.getTotalUsedTime() > 0){
			infoMap.put("totalUsedTime", info.getTotalUsedTime());
		}

		String content = new JsonMapper().toJson(infoMap);
		
		httpRequest.setContent(content);
		
		final CallbackData _callbackData = new CallbackData();
		_callbackData.success = false;
		_callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					// The response body is not read. Any 2xx status counts as success, and data
					// stays unset.
					_callbackData.success = true;
					_callbackData.message = "success";
					if(callback != null){
						callback.callback(_callbackData);
					}
				}else{
					StatusLogger.logStatus("updateJigsawSystem() - statusCode=", statusCode);
					_callbackData.message = "failed,statusCode=" + statusCode;
					if(callback != null){
						callback.callback(_callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("updateJigsawSystem.failed() - t="), t);
				_callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback != null){
					callback.callback(_callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.error("updateJigsawSystem.cancelled()");
				_callbackData.message = "cancelled";
				if(callback != null){
					callback.callback(_callbackData);
				}
			}
		});
	}
}
