/*
 * Reads and writes PK records over HTTP and joins them with user records fetched through
 * BmobConfig.service. getTopRank gets one page of records ordered by score, collects their user
 * ids, fetches those users and pairs each record with its user. getRandomPKInfoUser works the
 * other way round: it fetches a set of users first, then looks up their PK records by id and
 * invents a record for any user who has none. findPKInfo, savePKInfo and updatePKInfo each make a
 * single request on one record. Every request reads its base URL, application id and REST key from
 * the static BmobConfig.settings and reports back through a ResultCallback.
 */
package cn.lorrolix.pk.core.bmob.services;

import a4.BmobConfig;
import a4.ResultCallback;
import a4.ResultCallback.CallbackResult;

import cn.lorrolix.pk.core.bmob.entities.PKInfo;
import cn.lorrolix.pk.core.bmob.entities.PKInfoUser;
import cn.lorrolix.pk.core.bmob.resps.GetPKInfoResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.math.MathUtils;
import com.lorrolix.bmob.entity.SocializeUser;
import com.lorrolix.bmob.entity.resps.InsertResp;

import h7.JsonHelper;

import r4.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own. Each call builds its own request and its own CallbackResult, so
 * separate calls do not share results.
 */
public class BmobPKInfoService {
    /**
     * Key used to look up the base URL in BmobConfig.settings.urls. The queries and the insert use
     * that URL as it is, and updatePKInfo adds "/" and the record's objectId to it.
     */
    public static final String URL_KEY = "URL_PK_INFO";

    /**
     * Chains two requests: getPKInfoTopRank, then findUsersByObjectIds. The callback gets
     * dataHolder exactly once on each path. It only has success true when both stages succeed.
     * With crack false, records whose user is flagged are left out of the result.
     */
    public void getTopRank(final int pageNum, final int pageSize, final boolean crack, final ResultCallback callback) {
        // Shared by both nested callbacks. It starts as a failure, so any stage that fails reports
        // false without setting it again.
        final CallbackResult dataHolder = new CallbackResult();
        dataHolder.success = false;
        this.getPKInfoTopRank(pageNum, pageSize, new ResultCallback() {
            @Override
            public void callback(CallbackResult result2) {
                if (result2.success) {
                    final List<PKInfo> pkInfos = (List<PKInfo>) result2.data;
                    // Keeps the page's score order. For records with userIds ["u1", null, "u2"]
                    // this gives ["u1","u2"].
                    List<String> userIds = getUserObjectIds(pkInfos);
                    ResultCallback cb = new ResultCallback() {
                        @Override
                        public void callback(CallbackResult result) {
                            if (result.success) {
                                dataHolder.success = true;
                                List<SocializeUser> users = (List) result.data;
                                // If the user lookup succeeds but returns no users, success is
                                // true while data stays null. Callers must check data as well as
                                // success.
                                if(users!=null&&users.size()>0){
                                    List<PKInfoUser> pkInfoUsers = sortUsers(users, pkInfos, crack);
                                    dataHolder.data = pkInfoUsers;
                                }
                            }
                            if (callback != null) {
                                callback.callback(dataHolder);
                            }
                        }
                    };
                    // The outer callback has already returned by the time this reply arrives, so
                    // the final result is only sent from inside cb.
                    BmobConfig.service.findUsersByObjectIds(userIds, cb);
                } else {
                    if (callback != null) {
                        callback.callback(dataHolder);
                    }
                }
            }
        });
    }

    /**
     * The three range and count arguments go unchanged to findFriends. Each friend returned is
     * then paired with their PK record by user id. If findFriends fails, the callback gets success
     * false and no data.
     */
    public void getRandomPKInfoUser(int minRange, int maxRange, int mockCount, final ResultCallback callback) {
        Logger.debug("getRandomPKInfoUser() - start="+minRange+",end="+maxRange);
        final CallbackResult dataHolder = new CallbackResult();
        dataHolder.success = false;
        ResultCallback cb = new ResultCallback() {
            @Override
            public void callback(CallbackResult result) {
                if (result.success) {
                    // Captured as final because the inner PK callback needs the same user list to
                    // build the pairs.
                    final List<SocializeUser> users = (List<SocializeUser>)result.data;
                    if(users!=null&&users.size()>0) {
                        List<String> userIds = getUserIds(users);
                        ResultCallback pkInfoCallback = new ResultCallback() {
                            @Override
                            public void callback(CallbackResult result3) {
                                if (result3.success) {
                                    dataHolder.success = true;
                                    List<PKInfo> pkInfos = (List<PKInfo>) result3.data;
                                    List<PKInfoUser> pkInfoUsers = setPKInfoUsers(users, pkInfos);
                                    dataHolder.data = pkInfoUsers;
                                }
                                if (callback != null) {
                                    callback.callback(dataHolder);
                                }
                            }
                        };
                        // If this query succeeds but finds nothing, result3.data is null.
                        // setPKInfoUsers then generates a record for every user.
                        findPKInfosByUserIds(userIds, pkInfoCallback);
                    }else if (callback != null) {
                        dataHolder.success = true;
                        callback.callback(dataHolder);
                    }
                } else {
                    if (callback != null) {
                        callback.callback(dataHolder);
                    }
                }
            }
        };
        BmobConfig.service.findFriends(minRange, maxRange, mockCount, cb);
    }

    /**
     * Builds one PKInfoUser per user, in the order of users. Users with no matching record get a
     * new PKInfo that exists only in memory. It has playTimes drawn from 1 to 50 and score from 1
     * to 100, both inclusive. Those entries are marked pkInfoExists false so callers can tell them
     * from stored ones.
     */
    private List<PKInfoUser> setPKInfoUsers(List<SocializeUser> users, List<PKInfo> pkInfos) {
        List<PKInfoUser> result = new ArrayList<PKInfoUser>();
        for (SocializeUser user : users) {
            PKInfo pkInfo = findPKInfo(pkInfos, user.getObjectId());
            // findPKInfo returns null both when pkInfos is null and when no record matches, so
            // both cases end up here.
            if (pkInfo == null) {//无pk信息，设定虚拟信息
                pkInfo = new PKInfo();
                pkInfo.setUserId(user.getObjectId());
                pkInfo.setPlayTimes(MathUtils.random(1, 50));
                pkInfo.setScore(MathUtils.random(1, 100));
                PKInfoUser pkInfoUser = new PKInfoUser(pkInfo, user);
                pkInfoUser.setPkInfoExists(false);
                result.add(pkInfoUser);
            }else{
                // A record found on the server is passed on as it is and flagged true.
                PKInfoUser pkInfoUser = new PKInfoUser(pkInfo, user);
                pkInfoUser.setPkInfoExists(true);
                result.add(pkInfoUser);
            }
        }
        return result;
    }

    /**
     * Returns the first user whose objectId matches, or null. When crack is false, a user whose
     * getCrack() is 1 is never returned. Example: with crack false, a user with crack null or 0
     * matches and one with crack 1 does not. With crack true, the flag is ignored.
     */
    private SocializeUser findUser(List<SocializeUser> users, String objectId, boolean crack) {
        if (users == null || users.size() <= 0) {
            return null;
        }
        for (SocializeUser user : users) {
            //crack为false时仅筛选未作弊的用户
            if (user.getObjectId().equals(objectId)&&(crack||(user.getCrack()==null||user.getCrack()!=1))) {
                return user;
            }
        }
        return null;
    }

    /**
     * Linear search that returns the first record whose userId equals the argument. It returns
     * null for a null or empty list or when nothing matches. Each record's userId must be
     * non-null, because equals is called on it.
     */
    private PKInfo findPKInfo(List<PKInfo> pkInfos, String userId) {
        if (pkInfos == null || pkInfos.size() <= 0) {
            return null;
        }
        for (PKInfo pkInfo : pkInfos) {
            if (pkInfo.getUserId().equals(userId)) {
                return pkInfo;
            }
        }
        return null;
    }

    /**
     * Collects the userId of each record in list order and skips nulls. Duplicate ids are kept,
     * and a null or empty list gives an empty list rather than null.
     */
    private List<String> getUserObjectIds(List<PKInfo> pkInfos) {
        List<String> resultList = new ArrayList<String>();
        if (pkInfos != null && pkInfos.size() > 0) {
            for (PKInfo pkInfo : pkInfos) {
                if (pkInfo.getUserId() != null) {
                    resultList.add(pkInfo.getUserId());
                }
            }
        }
        return resultList;
    }

    /**
     * Same as getUserObjectIds but reads objectId from users. The result feeds the $in query of
     * findPKInfosByUserIds.
     */
    private List<String> getUserIds(List<SocializeUser> users) {
        List<String> resultList = new ArrayList<String>();
        if (users != null && users.size() > 0) {
            for (SocializeUser user : users) {
                if (user.getObjectId() != null) {
                    resultList.add(user.getObjectId());
                }
            }
        }
        return resultList;
    }

    /**
     * Walks pkInfos, not users, so the output keeps the record order from the query, which is
     * score descending. Records with a null userId, no fetched user or a user filtered out by
     * crack are dropped. So the list can be shorter than the page size.
     */
    private List<PKInfoUser> sortUsers(List<SocializeUser> users, List<PKInfo> pkInfos, boolean crack) {
        List<PKInfoUser> resultUsers = new ArrayList<PKInfoUser>();
        for (PKInfo pkInfo : pkInfos) {
            if (pkInfo.getUserId() != null) {
                SocializeUser user = findUser(users, pkInfo.getUserId(), crack);
                if (user != null) {
                    resultUsers.add(new PKInfoUser(pkInfo, user));
                }
            }
        }
        return resultUsers;
    }

    /**
     * Sends one GET that finds every PK record whose userId is in the list. It calls back with
     * success true and the list of records, or data null when none match. On a non-2xx status, a
     * parse error, a failure or a cancel, it calls back with success false.
     */
    private void findPKInfosByUserIds(List<String> userIds, final ResultCallback callback) {
        Gdx.app.log("bmob-neon", "findPKInfosByUserIds() - userIds=" + userIds);
        String idStr = "";
        for (String id : userIds) {
            // Example: ids ["a","b"] build the string "a","b", with a trailing comma that the next
            // step removes. Ids are inserted as raw text inside quotes.
            idStr += "\"" + id + "\",";
        }
        // Drops the trailing comma so the $in array is valid JSON. An empty id list leaves idStr
        // empty and gives "$in":[].
        if (idStr.endsWith(",")) {
            idStr = idStr.substring(0, idStr.length() - 1);
        }
        // For ["a","b"] this is {"userId":{"$in":["a","b"]}}.
        String whereJson = "{\"userId\":{\"$in\":[" + idStr + "]}}";
        Gdx.app.log("bmob-neon", "findPKInfosByUserIds() - whereJson=" + whereJson);

        // whereJson is URL-encoded here, as findPKInfo(String, ResultCallback) does with
        // its where clause.
        String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY) + "?where=" + URLEncoder.encode(whereJson);
        HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
        // Timeout is in milliseconds, 10 seconds here.
        httpRequest.setTimeOut(10000);

        // Created before sending and captured by the listener. Whichever of the three listener
        // methods runs fills it in and hands the same object to callback.
        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse httpResponse) {
                String resultString = httpResponse.getResultAsString();
                int stateCode = httpResponse.getStatus().getStatusCode();

                // Only 2xx codes are parsed. Any other status is reported as a failure, with the
                // code in the message.
                if (stateCode >= 200 && stateCode < 300) {
                    try {
                        JsonHelper json = new JsonHelper();
                        GetPKInfoResp resp = json.fromJson(resultString, GetPKInfoResp.class);
                        Gdx.app.log("bmob-neon", "findPKInfosByUserIds() - resp=" + resp);
                        callbackData.success = true;
                        // An empty result still counts as success. In that case data is null and
                        // message keeps its initial value "error"; only a non-empty list sets
                        // "success".
                        if (resp == null || resp.getResults() == null || resp.getResults().size() <= 0) {
                            callbackData.data = null;
                        } else {
                            callbackData.message = "success";
                            callbackData.data = resp.getResults();
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        Gdx.app.error("bmob-neon", "findPKInfosByUserIds() - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    Gdx.app.log("bmob-neon", "findPKInfosByUserIds() - statusCode=" + stateCode);
                    callbackData.message = "failed,statusCode=" + stateCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.error("bmob-neon", "findPKInfosByUserIds.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                Gdx.app.error("bmob-neon", "findPKInfosByUserIds.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Builds a paged query sorted by score, highest first. pageNum is 1-based. Example: pageNum 3
     * with pageSize 20 gives limit=20&skip=40, which are records 41 to 60.
     */
    private void getPKInfoTopRank(int pageNum, int pageSize, final ResultCallback callback) {
        StringBuilder sb = new StringBuilder();
        sb.append((String) ((Map) BmobConfig.settings.urls).get(URL_KEY)).append("?");
        sb.append("order=");
        // The leading minus asks for descending order. URLEncoder leaves '-' unchanged, so the
        // text sent is "-score".
        sb.append(URLEncoder.encode("-score"));
        sb.append("&limit=").append(pageSize);
        // pageNum 1 gives skip 0.
        sb.append("&skip=").append((pageNum - 1) * pageSize);
        String url = sb.toString();

        Gdx.app.log("bmob-neon", "getPKInfoTopRank() - pageNum" + pageNum + ",pageSize=" + pageSize + ", url=" + url);

        HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.GET);
        httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
        httpRequest.setTimeOut(10000);
        httpRequest.setUrl(url);

        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse httpResponse) {
                String resultString = httpResponse.getResultAsString();
                int stateCode = httpResponse.getStatus().getStatusCode();

                if (stateCode >= 200 && stateCode < 300) {
                    try {
                        JsonHelper json = new JsonHelper();
                        GetPKInfoResp resp = json.fromJson(resultString, GetPKInfoResp.class);
                        Gdx.app.log("bmob-neon", "getPKInfoTopRank() - resp=" + resp);
                        callbackData.success = true;
                        callbackData.message = "success";
                        // Unlike the other two queries, this one always sets message "success". An
                        // empty results list is passed on as an empty list rather than null.
                        if (resp == null || resp.getResults() == null) {
                            callbackData.data = null;
                        } else {
                            callbackData.data = resp.getResults();
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        Gdx.app.error("bmob-neon", "getPKInfoTopRank() - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    Gdx.app.log("bmob-neon", "getPKInfoTopRank() - statusCode=" + stateCode);
                    callbackData.message = "failed,statusCode=" + stateCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.error("bmob-neon", "getPKInfoTopRank.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                Gdx.app.error("bmob-neon", "getPKInfoTopRank.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Looks up PK records for one userId. The where clause {"userId":"<id>"} is built with
     * JsonHelper, so the id is escaped as a JSON string. On a match the callback gets the whole
     * results list, not a single record. When there is no match, it gets success true with data
     * null.
     */
    public void findPKInfo(String userId, final ResultCallback callback) {
        Logger.debug("findPKInfo() - userId=" + userId);
        Map<String, String> whereMap = new HashMap<String, String>();
        whereMap.put("userId", userId);
        String whereJson = new JsonHelper().toJson(whereMap);
        String url = (String) ((Map) BmobConfig.settings.urls).get(URL_KEY) + "?where=" + URLEncoder.encode(whereJson);
        HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
        httpRequest.setTimeOut(10000);

        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse httpResponse) {
                String resultString = httpResponse.getResultAsString();
                int stateCode = httpResponse.getStatus().getStatusCode();

                if (stateCode >= 200 && stateCode < 300) {
                    try {
                        JsonHelper json = new JsonHelper();
                        GetPKInfoResp resp = json.fromJson(resultString, GetPKInfoResp.class);
                        Logger.debug("findPKInfo() - resp=" + resp);
                        callbackData.success = true;
                        // Same empty-result rule as findPKInfosByUserIds: success is true, data is
                        // null, and message stays "error".
                        if (resp == null || resp.getResults() == null || resp.getResults().size() <= 0) {
                            callbackData.data = null;
                        } else {
                            callbackData.message = "success";
                            callbackData.data = resp.getResults();
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        Logger.exception("findPKInfo() - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    Logger.error("findPKInfo() - statusCode=" + stateCode);
                    callbackData.message = "failed,statusCode=" + stateCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                Logger.exception("findPKInfo.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                Logger.error("findPKInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Creates a new record by POSTing the whole serialized pkInfo. On success, data holds the
     * objectId the server assigned as a String. Callers need that id to call updatePKInfo later.
     */
    public void savePKInfo(PKInfo pkInfo, final ResultCallback callback) {
        Logger.debug("savePKInfo - room=" + pkInfo);
        HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.POST);
        httpRequest.setUrl((String) ((Map) BmobConfig.settings.urls).get(URL_KEY));
        httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
        // The body is JSON, so the content type is set here, unlike the GET requests.
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        String jsonData = new JsonHelper().toJson(pkInfo);
        httpRequest.setContent(jsonData);

        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse httpResponse) {
                String resultString = httpResponse.getResultAsString();
                int stateCode = httpResponse.getStatus().getStatusCode();
                if (stateCode >= 200 && stateCode < 300) {
                    try {
                        JsonHelper json = new JsonHelper();
                        InsertResp resp = json.fromJson(resultString, InsertResp.class);
                        callbackData.success = true;
                        callbackData.message = "success";
                        // If the reply parses to null, getObjectId throws inside the try. The
                        // catch then reports it as a failure.
                        callbackData.data = resp.getObjectId();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        Logger.exception("savePKInfo - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    Logger.error("savePKInfo - statusCode=" + stateCode);
                    callbackData.message = "failed,statusCode=" + stateCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                Logger.exception("savePKInfo.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                Logger.error("savePetSystem.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }



    /**
     * Updates an existing record with a PUT to the base URL plus "/" and pkInfo's objectId, so
     * that id must already be set. Only userId, score, boosterInfo and playTimes can be sent. Each
     * is added only when non-null, so a record with just a score set sends {"score":...}.
     */
    public void updatePKInfo(PKInfo pkInfo, final ResultCallback callback) {
        Logger.debug("updatePKInfo() - info=" + pkInfo);

        HttpRequest httpRequest = new HttpRequest(Net.HttpMethods.PUT);
        httpRequest.setUrl((String) ((Map) BmobConfig.settings.urls).get(URL_KEY) + "/" + pkInfo.getObjectId());
        httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.settings.applicationId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.settings.restApiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);

        // Built as a Map and not by serializing pkInfo, so fields left null are not written into
        // the body.
        Map jsonData = new HashMap();
        if (pkInfo.getUserId() != null) {
            jsonData.put("userId", pkInfo.getUserId());
        }
        if (pkInfo.getScore() != null) {
            jsonData.put("score", pkInfo.getScore());
        }
        if (pkInfo.getBoosterInfo() != null) {
            jsonData.put("boosterInfo", pkInfo.getBoosterInfo());
        }
        if (pkInfo.getPlayTimes() != null){
            jsonData.put("playTimes", pkInfo.getPlayTimes());
        }

        String jsonString = new JsonHelper().toJson(jsonData);
        httpRequest.setContent(jsonString);

        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse httpResponse) {
                // The response body is not read. Any 2xx status counts as success, with data left
                // null.
                int stateCode = httpResponse.getStatus().getStatusCode();
                if (stateCode >= 200 && stateCode < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    Logger.error("updatePKInfo() - statusCode=" + stateCode);
                    callbackData.message = "failed,statusCode=" + stateCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                Logger.exception("updatePKInfo.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                Logger.error("updatePKInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }
}
