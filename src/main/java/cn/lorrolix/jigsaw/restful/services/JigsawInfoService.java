/*
 * Reads and writes jigsaw result records through a REST endpoint, using libGDX's asynchronous
 * networking and sending the session API key with every request. Each network method builds one
 * request and starts a CallbackData as failed with message "error". It then reports to the
 * caller's ResultCallback from whichever listener path runs, so results arrive on the network
 * callback rather than on return. getTopRank chains two calls: a ranked page of records, then a
 * user lookup for those records' user ids, which are paired back onto the records. The
 * index-taking batch methods split a list into chunks of MAX_BATCH_SIZE and send them one after
 * another.
 */
package cn.lorrolix.jigsaw.restful.services;

import app.util.LogUtil;

import cn.lorrolix.idfa.ExceptionMessages;
import cn.lorrolix.jigsaw.restful.entities.JigsawInfo;
import cn.lorrolix.jigsaw.restful.entities.JigsawInfoUser;
import cn.lorrolix.jigsaw.restful.resps.GetJigsawInfoResp;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.ResultCallback;
import app.net.ResultCallback.CallbackData;
import app.net.ServiceRegistry;


import json.JsonMapper;

/**
 * Keeps no per-instance state; each call reads the base URL and API key from
 * ServiceRegistry.session when it builds its request, so session changes apply from the next
 * request on.
 */
public class JigsawInfoService {

	/**
	 * Key into ServiceRegistry.session.urls for the base URL that every request in this class
	 * starts from.
	 */
	public static final String URL_KEY = "URL_JIGSAW_INFO";
	
	/**
	 * Returns the first user whose id equals userId and who passes the crack rule: with allowCrack
	 * any id match is accepted, otherwise only when getCrack() is null or not 1. A rejected match
	 * does not end the scan, so a later entry with the same id can still be returned; null when
	 * none qualifies. Example: users [id 5 crack 1, id 5 crack 0] with allowCrack false returns
	 * the second.
	 */
	private SocializeUser findUser(List<SocializeUser> users,Integer userId,boolean allowCrack) {
		for(SocializeUser u:users) {
			// Ids are compared with equals, because == on boxed Integers compares references
			// outside the small cached range.
			if(u.getId().equals(userId)) {
				if(allowCrack) {
					return u;
				} else if(u.getCrack()==null || u.getCrack()!=1) {
					return u;
				}
			}
		}
		return null;
	}
	
	/**
	 * Fetches one page of records for a jigsaw ordered by usedTime ascending and hands the parsed
	 * record list, or null, to callback as data. Example: jigsawId 7, pageNum 2, pageSize 10 gives
	 * the query "?filter=jigsawId,eq,7&order=usedTime,asc&page=2,10".
	 */
	private void getJigsawTopRank(int jigsawId,int pageNum,int pageSize,ResultCallback callback) {
		String url = ServiceRegistry.session.urls.get(URL_KEY) + "?filter=jigsawId,eq," + jigsawId;
		url+="&order=usedTime,asc&page="+pageNum+","+pageSize;
		LogUtil.debug("getJigsawTopRank() - pageNum"+pageNum+",pageSize="+pageSize+", url="+url);
		
		HttpRequest request = new HttpRequest(HttpMethods.GET);
		request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		// Timeout in milliseconds, so ten seconds; every request in this class uses the same
		// value.
		request.setTimeOut(10000);
		request.setUrl(url);
		// Shared by all three listener paths and preset to failure, so the failed and cancelled
		// paths only need to replace the message.
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Net.HttpResponseListener listener = new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse (HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int resultCode = httpResponse.getStatus().getStatusCode();
				// Only 2xx statuses are parsed; any other status reports failure with the code in
				// the message and data left unset.
				if (resultCode >= 200 && resultCode < 300) {
					try {
						JsonMapper jsonMapper = new JsonMapper();
						GetJigsawInfoResp resp = jsonMapper.fromJson(responseString, GetJigsawInfoResp.class);
						LogUtil.debug("getJigsawTopRank() - resp="+resp);
						callbackData.success=true;
						callbackData.message="success";
						// A 2xx with no records still counts as success, with data null;
						// getTopRank goes on to the user lookup whenever success is true.
						if(resp!=null && resp.getRecords()!=null) {
							callbackData.data = resp.getRecords();
						}else {
							callbackData.data = null;
						}
						if(callback!=null) {callback.callback(callbackData);}
						
					} catch (Exception e) {
						// Parse failures reach here before success is set, so the caller sees
						// success false with the exception text in the message.
						ExceptionLogger.logException(e,new StringBuilder("getJigsawTopRank() - error, e="),e);
						callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if(callback!=null) {callback.callback(callbackData);}
					}
				} else {
					StatusLogger.logStatus("getJigsawTopRank() - statusCode=", resultCode);
					callbackData.message = "failed,statusCode=" + resultCode;
					if(callback!=null) {callback.callback(callbackData);}
				}
			}
			
			@Override
			public void failed (Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("getJigsawTopRank.failed() - t="),t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback!=null) {callback.callback(callbackData);}
			}
			
			@Override
			public void cancelled () {
				LogUtil.error("getJigsawTopRank.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null) {callback.callback(callbackData);}
			}
		};
		Gdx.net.sendHttpRequest(request, listener);	
	}
	
	/**
	 * Collects the non-null user ids of the records in record order, keeping duplicates. A null or
	 * empty input gives an empty list rather than null, so the user lookup in getTopRank always
	 * receives a list.
	 */
	private List<Integer> getUserObjectIds(List<JigsawInfo> jigsawInfos){
		List<Integer> userIds = new ArrayList<Integer>();
		if(jigsawInfos!=null && jigsawInfos.size()>0) {
			for(JigsawInfo jigsawInfo:jigsawInfos) {
				if(jigsawInfo.getUserId()!=null) {
					userIds.add(jigsawInfo.getUserId());
				}
			}
		}
		return userIds;
	}
	
	/**
	 * Pairs each record with its user, keeping the order of jigsawInfos, so a rank page sorted by
	 * usedTime stays sorted. Records with a null userId, or whose user is missing or filtered out
	 * by the crack rule, are dropped, so the result can be shorter than the page. Example: records
	 * for users 3, 8, 3 with users [3] give two entries, both for user 3.
	 */
	private List<JigsawInfoUser> sortUsers(List<SocializeUser> users,List<JigsawInfo> jigsawInfos,boolean allowCrack){
		List<JigsawInfoUser> list = new ArrayList<JigsawInfoUser>();
		for(JigsawInfo jigsawInfo:jigsawInfos) {
			if(jigsawInfo.getUserId()!=null) {
				SocializeUser user = findUser(users, jigsawInfo.getUserId(),allowCrack);
				if(user!=null) {
					list.add(new JigsawInfoUser(jigsawInfo, user));
				}
			}
		}
		return list;
	}
	
	/**
	 * Loads all records whose userId equals the given id, with no paging or ordering in the query.
	 */
	public void findJigsawInfos(Integer userId,ResultCallback callback) {
		LogUtil.debug("findJigsawInfos() - userId="+userId);
		String url = ServiceRegistry.session.urls.get(URL_KEY) + "?filter=userId,eq,"+userId;

		HttpRequest request = new HttpRequest(HttpMethods.GET);
		request.setUrl(url);
		request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		request.setTimeOut(10000);
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Net.HttpResponseListener listener = new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse (HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int resultCode = httpResponse.getStatus().getStatusCode();
				if (resultCode >= 200 && resultCode < 300) {
					try {
						JsonMapper jsonMapper = new JsonMapper();
						GetJigsawInfoResp resp = jsonMapper.fromJson(responseString, GetJigsawInfoResp.class);
						LogUtil.debug("findJigsawInfos() - resp="+resp);
						callbackData.success=true;
						// An empty record list is treated like no records: success is true but
						// data is null, and message keeps its preset "error" value.
						if(resp!=null && resp.getRecords()!=null && resp.getRecords().size()>0) {
							callbackData.message="success";
							callbackData.data = resp.getRecords();
						}else {
							callbackData.data = null;
						}
						if(callback!=null) {callback.callback(callbackData);}
						
					} catch (Exception e) {
						ExceptionLogger.logException(e,new StringBuilder("findJigsawInfos() - error, e="),e);
						callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if(callback!=null) {callback.callback(callbackData);}
					}
				} else {
					StatusLogger.logStatus("findJigsawInfos() - statusCode=", resultCode);
					callbackData.message = "failed,statusCode=" + resultCode;
					if(callback!=null) {callback.callback(callbackData);}
				}
			}
			
			@Override
			public void failed (Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("findPetInfos.failed() - t="),t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback!=null) {callback.callback(callbackData);}
			}
			
			@Override
			public void cancelled () {
				LogUtil.error("findPetInfos.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null) {callback.callback(callbackData);}
			}
		};
		Gdx.net.sendHttpRequest(request, listener);	
	}
	
	/**
	 * Builds a rank page with user details in two asynchronous steps: getJigsawTopRank, then
	 * ServiceRegistry.userService.findUsersByIds for the page's user ids, with sortUsers joining
	 * the two. On success data is a List of JigsawInfoUser, or null when no users came back.
	 * allowCrack is passed through to findUser.
	 */
	public void getTopRank(int jigsawId,int pageNum,int pageSize,boolean allowCrack,ResultCallback finalCallback) {
		// Starts as failed and becomes success only when the user lookup succeeds, even if that
		// lookup returns no users.
		final CallbackData finalCallbackData = new CallbackData();
		finalCallbackData.success = false;
		this.getJigsawTopRank(jigsawId, pageNum,pageSize, new ResultCallback() {
			@Override
			public void callback(CallbackData result) {
				if(result.success) {
					// Unchecked cast: data here is the record list set by getJigsawTopRank, or
					// null, which getUserObjectIds turns into an empty id list.
					List<JigsawInfo> records = (List<JigsawInfo>) result.data;
					List<Integer> list = getUserObjectIds(records);
					ResultCallback usersCallback = new ResultCallback() {
						@Override
						public void callback(CallbackData userResult) {
							if(userResult.success) {
								finalCallbackData.success=true;
								List<SocializeUser> users = (List<SocializeUser>) userResult.data;
								if(users!=null&&users.size()>0) {
									List<JigsawInfoUser> jigsawInfoUsers = sortUsers(users, records,allowCrack);
									finalCallbackData.data = jigsawInfoUsers;
								}
							}
							// Runs on both outcomes of the user lookup, passing success false with
							// no data when it failed.
							if(finalCallback!=null) {finalCallback.callback(finalCallbackData);}
						}
					};
					ServiceRegistry.userService.findUsersByIds(list, usersCallback);
				} else {
					// The ranked-page request failed, so failure is reported without calling the
					// user service.
					if(finalCallback!=null) {finalCallback.callback(finalCallbackData);}
				}
			}
		});
	}
	
	/**
	 * POSTs one record as JSON and, on a 2xx, expects the body to be a plain integer, which is
	 * passed back as an Integer in data.
	 */
	public void saveJigsawInfo(JigsawInfo room,ResultCallback callback){
		LogUtil.debug("saveJigsawInfo() - room="+room);
		String url = ServiceRegistry.session.urls.get(URL_KEY);

		HttpRequest request = new HttpRequest(HttpMethods.POST);
		request.setUrl(url);
		request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		JsonMapper jsonMapper = new JsonMapper();
		String jsonStr = jsonMapper.toJson(room);
		request.setContent(jsonStr);
		
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Net.HttpResponseListener listener = new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse (HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int resultCode = httpResponse.getStatus().getStatusCode();
				if (resultCode >= 200 && resultCode < 300) {
					try {
						// success is set before parsing; a parse failure sets it back to false in
						// the catch.
						callbackData.success=true;
						callbackData.message="success";
						// parseInt accepts only a bare integer body; anything else, such as a JSON
						// object, sends control to the catch.
						callbackData.data = Integer.parseInt(responseString);
						
						if(callback!=null)callback.callback(callbackData);
						
					} catch (Exception e) {
						ExceptionLogger.logException(e,new StringBuilder("saveJigsawInfo() - error, e="),e);
						callbackData.success=false;
						callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if(callback!=null) {callback.callback(callbackData);}
					}
				} else {
					StatusLogger.logStatus("saveJigsawInfo() - statusCode=", resultCode);
					callbackData.message = "failed,statusCode=" + resultCode;
					if(callback!=null) {callback.callback(callbackData);}
				}
			}
			
			@Override
			public void failed (Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("saveJigsawInfo.failed() - t="),t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback!=null) {callback.callback(callbackData);}
			}
			
			@Override
			public void cancelled () {
				LogUtil.error("saveJigsawInfo.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null) {callback.callback(callbackData);}
			}
		};
		Gdx.net.sendHttpRequest(request, listener);	
	}
	
	/**
	 * Builds the body for updates: userId only when non-null, while usedTime, jigsawId and
	 * finished are always present. The id is left out because update requests carry it in the URL.
	 */
	private Map<String,Object> toUpdateMap(JigsawInfo info){
		Map<String,Object> map = new HashMap<String, Object>();
		if(info.getUserId()!=null)
			map.put("userId", info.getUserId());
		map.put("usedTime", info.getUsedTime());
		map.put("jigsawId", info.getJigsawId());
		map.put("finished", info.isFinished());
		return map;
	}
	
	/**
	 * POSTs a whole list as a JSON array in one request. The 2xx body is read as a JSON array of
	 * ints and returned as a List<Integer> in the same order, which the chunked save maps back
	 * onto the records by position. jigsawInfos must be non-null because its size is logged first.
	 */
	public void batchSaveJigsawInfos(List<JigsawInfo> jigsawInfos,ResultCallback callback){
		LogUtil.debug("batchSaveJigsawInfos() - jigsawInfos.size="+jigsawInfos.size());
		HttpRequest request = new HttpRequest(HttpMethods.POST);
		request.setUrl(ServiceRegistry.session.urls.get(URL_KEY));
		request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		JsonMapper jsonMapper = new JsonMapper();
		String jsonStr = jsonMapper.toJson(jigsawInfos);
		LogUtil.debug("batchSaveJigsawInfos() - jsonStr="+jsonStr);
		request.setContent(jsonStr);
		
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Net.HttpResponseListener listener = new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse (HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int resultCode = httpResponse.getStatus().getStatusCode();
				if (resultCode >= 200 && resultCode < 300) {
					try {
						JsonMapper jsonMapper = new JsonMapper();
						int[] arr = jsonMapper.fromJson(responseString, int[].class);
						LogUtil.debug("batchSaveJigsawInfos() - arr="+arr);
						List<Integer> newIds = new ArrayList<Integer>();
						for(int i:arr) {
							newIds.add(i);
						}
						
						callbackData.success=true;
						callbackData.message="success";
						callbackData.data = newIds;
						if(callback!=null)callback.callback(callbackData);
						
					} catch (Exception e) {
						ExceptionLogger.logException(e,new StringBuilder("batchSaveJigsawInfos() - error, e="),e);
						callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if(callback!=null) {callback.callback(callbackData);}
					}
				} else {
					StatusLogger.logStatus("batchSaveJigsawInfos() - statusCode=", resultCode);
					callbackData.message = "failed,statusCode=" + resultCode;
					if(callback!=null) {callback.callback(callbackData);}
				}
			}
			
			@Override
			public void failed (Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("batchSaveJigsawInfos.failed() - t="),t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback!=null) {callback.callback(callbackData);}
			}
			
			@Override
			public void cancelled () {
				LogUtil.error("batchSaveJigsawInfos.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null) {callback.callback(callbackData);}
			}
		};
		Gdx.net.sendHttpRequest(request, listener);	
	}
	
	/**
	 * PUTs the fields from toUpdateMap to the base URL followed by "/" and the record id, so id 42
	 * gives ".../42". The response body is not read, and any 2xx counts as success with no data.
	 */
	public void updateJigsawInfo(JigsawInfo info,ResultCallback callback) {
		LogUtil.debug("updateJigsawInfo() - info="+info);
		String url = ServiceRegistry.session.urls.get(URL_KEY) + "/"+info.getId();

		HttpRequest request = new HttpRequest(HttpMethods.PUT);
		request.setUrl(url);
		request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		Map<String,Object> map =toUpdateMap(info);
		
		JsonMapper jsonMapper = new JsonMapper();
		String jsonStr = jsonMapper.toJson(map);
		request.setContent(jsonStr);
		
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Net.HttpResponseListener listener = new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse (HttpResponse httpResponse) {
				int resultCode = httpResponse.getStatus().getStatusCode();
				if (resultCode >= 200 && resultCode < 300) {
					callbackData.success=true;
					callbackData.message="success";
					if(callback!=null)callback.callback(callbackData);
				} else {
					StatusLogger.logStatus("updateJigsawInfo() - statusCode=", resultCode);
					callbackData.message = "failed,statusCode=" + resultCode;
					if(callback!=null) {callback.callback(callbackData);}
				}
			}
			
			@Override
			public void failed (Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("updateJigsawInfo.failed() - t="),t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback!=null) {callback.callback(callbackData);}
			}
			
			@Override
			public void cancelled () {
				LogUtil.error("updateJigsawInfo.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null) {callback.callback(callbackData);}
			}
		};
		Gdx.net.sendHttpRequest(request, listener);	

	}
	
	/**
	 * Upper bound on records per request for the chunked batch methods.
	 */
	public static final int MAX_BATCH_SIZE = 50;
	/**
	 * Saves jigsawInfos in consecutive chunks from startIndex, sending each chunk only after the
	 * previous one answers, by calling itself from the chunk callback. Example: 120 records from
	 * index 0 go as [0,50), [50,100), [100,120), then the final success. The first failing chunk's
	 * result is passed to callback unchanged, later chunks are not sent, and earlier chunks stay
	 * saved. An empty list, or a startIndex at or past the end, reports success at once.
	 */
	public void batchSaveJigsawInfos(final int startIndex,final List<JigsawInfo> jigsawInfos,final ResultCallback callback) {
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		if(startIndex < jigsawInfos.size()) {
			int endIndex = startIndex + MAX_BATCH_SIZE;
			if(endIndex>jigsawInfos.size())endIndex=jigsawInfos.size();
			final int fEnd = endIndex;
			// subList is a view onto jigsawInfos, so its elements are the caller's objects and
			// setId below updates them in place; the backing list must not be structurally changed
			// while chunks are in flight.
			final List<JigsawInfo> list = jigsawInfos.subList(startIndex, endIndex);
			batchSaveJigsawInfos(list, new ResultCallback() {
				@Override
				public void callback(CallbackData result) {
					if(result.success) {
						@SuppressWarnings("unchecked")
						List<Integer> ids = (List<Integer>) result.data;
						// Ids are copied back by position only when the server returned one id per
						// record; on a count mismatch the chunk still counts as saved and the
						// records keep their old ids.
						if(ids!=null && ids.size()==list.size()) {
							for(int i=0;i<list.size();i++) {
								list.get(i).setId(ids.get(i));
							}
						}
						batchSaveJigsawInfos(fEnd,jigsawInfos,callback);
					}else {
						if(callback!=null) {callback.callback(result);}
					}
				}
			});
		}else {
			callbackData.success=true;
			callbackData.message="success";
			if(callback!=null) {callback.callback(callbackData);}
		}
	}
	
	/**
	 * Updates jigsawInfos chunk by chunk in the same way as the chunked save, stopping at the
	 * first failed chunk and passing on its result; on success no data is returned.
	 */
	public void batchUpdateJigsawInfos(final int startIndex,final List<JigsawInfo> jigsawInfos,final ResultCallback callback) {
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		if(startIndex < jigsawInfos.size()) {
			int endIndex = startIndex + MAX_BATCH_SIZE;
			if(endIndex>jigsawInfos.size())endIndex=jigsawInfos.size();
			final int fEnd = endIndex;
			final List<JigsawInfo> list = jigsawInfos.subList(startIndex, endIndex);
			batchUpdateJigsawInfos(list, new ResultCallback() {
				@Override
				public void callback(CallbackData result) {
					if(result.success) {
						batchUpdateJigsawInfos(fEnd,jigsawInfos,callback);
					}else {
						if(callback!=null) {callback.callback(result);}
					}
				}
			});
		}else {
			callbackData.success=true;
			callbackData.message="success";
			if(callback!=null) {callback.callback(callbackData);}
		}
	}
	
	/**
	 * Sends one chunk as a POST to the base URL plus the comma-joined ids, so ids 4, 9 and 12 give
	 * ".../4,9,12". The body is a JSON array of toUpdateMap maps in the same order as the ids.
	 */
	public void batchUpdateJigsawInfos(List<JigsawInfo> jigsawInfos,ResultCallback callback) {
		LogUtil.debug("batchUpdateJigsawInfos() - jigsawInfos.size="+jigsawInfos.size());
		HttpRequest request = new HttpRequest(HttpMethods.POST);
		String url = ServiceRegistry.session.urls.get(URL_KEY)+"/";
		for(JigsawInfo jigsawInfo:jigsawInfos) {
			url += jigsawInfo.getId()+",";
		}
		// Drops the trailing comma left by the loop; with an empty list the URL ends with "/"
		// instead.
		if(url.endsWith(",")) {
			url = url.substring(0, url.length() - 1);
		}
		request.setUrl(url);
		request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		for(JigsawInfo info:jigsawInfos) {
			Map<String,Object> map =toUpdateMap(info);
			list.add(map);
		}
		
		JsonMapper jsonMapper = new JsonMapper();
		String jsonStr = jsonMapper.toJson(list);
		request.setContent(jsonStr);
		
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Net.HttpResponseListener listener = new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse (HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				LogUtil.debug("batchUpdateJigsawInfos() - responseString="+responseString);
				int resultCode = httpResponse.getStatus().getStatusCode();
				// The response is logged but not parsed; any 2xx counts as success.
				if (resultCode >= 200 && resultCode < 300) {
					try {
						
						callbackData.success=true;
						callbackData.message="success";
						if(callback!=null)callback.callback(callbackData);
						
					} catch (Exception e) {
						ExceptionLogger.logException(e,new StringBuilder("batchUpdateJigsawInfos() - error, e="),e);
						callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
						if(callback!=null) {callback.callback(callbackData);}
					}
				} else {
					StatusLogger.logStatus("batchUpdateJigsawInfos() - statusCode=", resultCode);
					callbackData.message = "failed,statusCode=" + resultCode;
					if(callback!=null) {callback.callback(callbackData);}
				}
			}
			
			@Override
			public void failed (Throwable t) {
				ThrowableLogger.logThrowable(t, new StringBuilder("batchUpdateJigsawInfos.failed() - t="),t);
				callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback!=null) {callback.callback(callbackData);}
			}
			
			@Override
			public void cancelled () {
				LogUtil.error("batchUpdateJigsawInfos.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null) {callback.callback(callbackData);}
			}
		};
		Gdx.net.sendHttpRequest(request, listener);	
	}
	
}
