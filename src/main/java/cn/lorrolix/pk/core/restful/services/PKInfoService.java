/*
 * Reads and writes player PK records on a REST endpoint whose base URL is looked up under URL_KEY
 * in the shared session. Every request sends the session API key and reports its outcome
 * asynchronously through a ResultCallback. The public lookups combine these records with data from
 * the user service: getTopRank fetches a score-ordered page of records and then the matching
 * users, while getRandomPKInfoUser fetches users first and then their records. Each request builds
 * its own CallbackData, which starts as failed with message "error" and is updated by whichever
 * listener method fires. Private helpers pull id lists out of results and join users to records in
 * memory.
 */
package cn.lorrolix.pk.core.restful.services;

import cn.lorrolix.idfa.ExceptionMessages;
import cn.lorrolix.jigsaw.restful.services.ExceptionLogger;
import cn.lorrolix.jigsaw.restful.services.StatusLogger;
import cn.lorrolix.jigsaw.restful.services.ThrowableLogger;
import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.restful.resps.GetPKInfoResp;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.math.MathUtils;


import json.JsonMapper;

import app.net.ResultCallback;
import app.net.ServiceRegistry;

import app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PKInfoService {

    /**
     * Key under which ServiceRegistry.session.urls holds the PK-record endpoint. Queries append a
     * query string to it, saves post to it directly, and updates append a slash and the record id.
     */
    public static final String URL_KEY = "URL_PK_INFO";

    /**
     * Fetches every PK record whose userId is in the given list, using one GET with a userId,in
     * filter. On a 2xx reply, success is true even when no records come back; in that case data is
     * null and message keeps its default "error", so callers should test data rather than message.
     * Non-2xx statuses, transport failures, cancellation and mapping errors all report success
     * false.
     */
    private void findPKInfosByUserIds(List<Integer> userIds, final ResultCallback callback) {
        LogUtil.info("findPKInfosByUserIds() - userIds=" + userIds);
        // Each id is appended with a trailing comma and the last comma is then dropped, so for ids
        // 4 and 7 the URL ends "?filter=userId,in,4,7". With an empty list, only the comma after
        // "in" is removed, leaving "?filter=userId,in".
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "?filter=userId,in,";
        for (Integer id : userIds) {
            url = url + id + ",";
        }
        if (url.endsWith(",")) {
            url = url.substring(0, url.length() - 1);
        }
        HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
        httpRequest.setUrl(url);
        // Every request in this class sends the session API key in this header and uses a 10000 ms
        // timeout.
        httpRequest.setHeader("X-API-Key", (String) ServiceRegistry.session.apiKey);
        httpRequest.setTimeOut(10000);

        // Created per request and captured by the listener, so concurrent calls do not share
        // result state. Each listener path overwrites only the fields it needs before invoking the
        // callback.
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";

        // The request is asynchronous: this method returns at once, and libGDX calls a listener
        // method later from its networking thread rather than the render thread.
        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse response) {
                String httpResult = response.getResultAsString();
                int statusCode = response.getStatus().getStatusCode();
                // Any status outside 200 to 299 is reported without mapping the body; for example,
                // 404 gives message "failed,statusCode=404".
                if (statusCode < 200 || statusCode >= 300) {
                    StatusLogger.logStatus("findPKInfosByUserIds() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                    return;
                }
                try {
                    GetPKInfoResp getPopularUsersResp = new JsonMapper().fromJson(httpResult, GetPKInfoResp.class);
                    LogUtil.info("findPKInfo() - resp=" + getPopularUsersResp);
                    callbackData.success = true;
                    // A missing wrapper, a missing list and an empty list all collapse to null
                    // data, so a caller cannot tell "no records" apart from an empty array.
                    if (getPopularUsersResp == null || getPopularUsersResp.getRecords() == null || getPopularUsersResp.getRecords().size() <= 0) {
                        callbackData.data = null;
                    } else {
                        callbackData.message = "success";
                        callbackData.data = getPopularUsersResp.getRecords();
                    }
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } catch (Exception e) {
                    // Reached when JSON mapping throws, for instance on a body that does not fit
                    // GetPKInfoResp; success stays false and the message carries the exception
                    // text after "failed,msg=".
                    ExceptionLogger.logException(e, new StringBuilder("findPKInfosByUserIds() - error, e="), e);
                    callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Transport-level failure such as a connection error. There is no status code
                // here, so the message is built from the throwable instead.
                ThrowableLogger.logThrowable(t, new StringBuilder("findPKInfosByUserIds.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation still invokes the callback, with message "cancelled", so a caller
                // waiting on it still gets an answer.
                LogUtil.error("findPKInfosByUserIds.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Linear search for the user with the given id; it returns null for a null or empty list or
     * when nothing matches. With includeCrack false, a user whose crack value is exactly 1 is
     * skipped and the search continues, so a later entry with the same id can still match. A null
     * crack counts as not flagged.
     */
    private SocializeUser findUser(List<SocializeUser> users, int id, boolean includeCrack) {
        if (users != null && users.size() > 0) {
            for (SocializeUser user : users) {
                if (user.getId() == id) {
                    if (includeCrack) {
                        return user;
                    } else if (user.getCrack() == null || user.getCrack() != 1) {
                        return user;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects the userId of each record in list order, skipping records without one and keeping
     * duplicates. A null or empty input yields an empty list, not null.
     */
    private List<Integer> getIds(List<PKInfo> results) {
        List<Integer> ids = new ArrayList<Integer>();
        if (results != null && results.size() > 0) {
            for (PKInfo pkInfo : results) {
                if (pkInfo.getUserId() != null) {
                    ids.add(pkInfo.getUserId());
                }
            }
        }
        return ids;
    }

    /**
     * Requests one page of PK records sorted by score, highest first. Unlike the id lookups, a 2xx
     * reply always sets message "success", and an empty records list is passed on as an empty list
     * rather than null. Data is null only when the wrapper or its list is absent.
     */
    private void getPKInfoTopRank(int pageNum, int pageSize, final ResultCallback callback) {
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "?";
        // For pageNum 2 and pageSize 10, the query string becomes "?order=score,desc&page=2,10".
        url += "order=score,desc&page=" + pageNum + "," + pageSize;
        LogUtil.info("getPKInfoTopRank() - pageNum" + pageNum + ",pageSize=" + pageSize + ", url=" + url);
        HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
        httpRequest.setHeader("X-API-Key", (String) ServiceRegistry.session.apiKey);
        httpRequest.setTimeOut(10000);
        httpRequest.setUrl(url);

        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";

        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

            @Override
            public void handleHttpResponse(HttpResponse response) {
                String httpResult = response.getResultAsString();
                int statusCode = response.getStatus().getStatusCode();
                if (statusCode < 200 || statusCode >= 300) {
                    StatusLogger.logStatus("getPKInfoTopRank() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                    return;
                }
                try {
                    GetPKInfoResp getPopularUsersResp = new JsonMapper().fromJson(httpResult, GetPKInfoResp.class);
                    LogUtil.info("getPKInfoTopRank() - resp=" + getPopularUsersResp);
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (getPopularUsersResp == null || getPopularUsersResp.getRecords() == null) {
                        callbackData.data = null;
                    } else {
                        callbackData.data = getPopularUsersResp.getRecords();
                    }
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder("getPKInfoTopRank() - error, e="), e);
                    callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                ThrowableLogger.logThrowable(t, new StringBuilder("getPKInfoTopRank.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("getPKInfoTopRank.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Same extraction as getIds but over users: ids come out in list order, null ids are skipped,
     * and a null or empty input gives an empty list.
     */
    private List<Integer> getUserIds(List<SocializeUser> results) {
        List<Integer> ids = new ArrayList<Integer>();
        if (results != null && results.size() > 0) {
            for (SocializeUser socializeUser : results) {
                if (socializeUser.getId() != null) {
                    ids.add(socializeUser.getId());
                }
            }
        }
        return ids;
    }

    /**
     * Joins users to their records, producing one PKInfoUser per user in the users' order. users
     * must not be null, since it is iterated directly. pkInfos may be null or empty, in which case
     * every user gets a placeholder. The pkInfoExists flag lets callers tell a fetched record from
     * a generated one.
     */
    private List<PKInfoUser> setPKInfoUsers(List<SocializeUser> users, List<PKInfo> pkInfos) {
        List<PKInfoUser> pkInfoUsers = new ArrayList<PKInfoUser>();
        for (SocializeUser user : users) {
            PKInfo pkInfo = findPKInfo(pkInfos, user.getId());
            if (pkInfo == null) {
                // no stored record for this user: fill in random placeholder values
                pkInfo = new PKInfo();
                pkInfo.setUserId(user.getId());
                // MathUtils.random(int, int) includes both ends, so placeholder play times fall in
                // 1 to 50 and scores in 1 to 100. No id is set on the placeholder.
                pkInfo.setPlayTimes(MathUtils.random(1, 50));
                pkInfo.setScore(MathUtils.random(1, 100));
                PKInfoUser pkInfoUser = new PKInfoUser(pkInfo, user);
                pkInfoUser.setPkInfoExists(false);
                pkInfoUsers.add(pkInfoUser);
            } else {
                PKInfoUser pkInfoUser = new PKInfoUser(pkInfo, user);
                pkInfoUser.setPkInfoExists(true);
                pkInfoUsers.add(pkInfoUser);
            }
        }
        return pkInfoUsers;
    }

    /**
     * Joins records to users in the records' order, so the score ranking from getPKInfoTopRank is
     * kept and users only supply details. A record is dropped when its userId is null, when no
     * user with that id is found, or when that user is flagged cracked and includeCrack is false.
     * results must not be null.
     */
    private List<PKInfoUser> sortUsers(List<SocializeUser> users, List<PKInfo> results, boolean includeCrack) {
        //以PKInfo为基础排序
        List<PKInfoUser> pkInfoUsers = new ArrayList<PKInfoUser>();
        for (PKInfo pkInfo : results) {
            if (pkInfo.getUserId() != null) {
                SocializeUser user = findUser(users, pkInfo.getUserId(), includeCrack);
                if (user != null) {
                    PKInfoUser pkInfoUser = new PKInfoUser(pkInfo, user);
                    pkInfoUsers.add(pkInfoUser);
                }
            }
        }
        return pkInfoUsers;
    }

    /**
     * Looks up the records of one user with a userId,eq filter; for example, userId 15 gives
     * "?filter=userId,eq,15". The result is the whole records list, not a single record. It
     * follows the same rules as findPKInfosByUserIds: success with null data when nothing matches.
     */
    public void findPKInfo(int userId, final ResultCallback callback) {
        LogUtil.info("findPKInfo() - userId=" + userId);
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "?filter=userId,eq," + userId;
        HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
        httpRequest.setUrl(url);
        httpRequest.setHeader("X-API-Key", (String) ServiceRegistry.session.apiKey);
        httpRequest.setTimeOut(10000);

        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";

        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse response) {
                String httpResult = response.getResultAsString();
                int statusCode = response.getStatus().getStatusCode();
                if (statusCode < 200 || statusCode >= 300) {
                    StatusLogger.logStatus("findPKInfo() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                    return;
                }
                try {
                    GetPKInfoResp getPopularUsersResp = new JsonMapper().fromJson(httpResult, GetPKInfoResp.class);
                    LogUtil.info("findPKInfo() - resp=" + getPopularUsersResp);
                    callbackData.success = true;
                    if (getPopularUsersResp == null || getPopularUsersResp.getRecords() == null || getPopularUsersResp.getRecords().size() <= 0) {
                        callbackData.data = null;
                    } else {
                        callbackData.message = "success";
                        callbackData.data = getPopularUsersResp.getRecords();
                    }
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder("findPKInfo() - error, e="), e);
                    callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                ThrowableLogger.logThrowable(t, new StringBuilder("findPKInfo.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("findPKInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Two-step lookup: asks the user service for users using start, end and count, then fetches
     * those users' PK records and pairs them with setPKInfoUsers, so users without a record get
     * placeholder values. The caller receives a single finalCallbackData.
     */
    public void getRandomPKInfoUser(int start, int end, int count, final ResultCallback callback) {
        LogUtil.info("getRandomPKInfoUser() - start=" + start + ",end=" + end);
        // Shared by both nested callbacks. success becomes true only when the relevant lookup
        // succeeds, and data is set only after both lookups succeed.
        final ResultCallback.CallbackData finalCallbackData = new ResultCallback.CallbackData();
        finalCallbackData.success = false;

        ResultCallback userCallback = new ResultCallback() {
            @Override
            public void callback(CallbackData userCallbackData) {
                if (userCallbackData.success) {
                    // Declared final so the nested record callback can still read the users when
                    // it merges them later.
                    final List<SocializeUser> users = (List<SocializeUser>) userCallbackData.data;
                    if (users != null && users.size() > 0) {
                        List<Integer> userIds = getUserIds(users);
                        ResultCallback pkInfoCallback = new ResultCallback() {
                            @Override
                            public void callback(CallbackData pkInfoCallbackData) {
                                // A successful record lookup with no matches gives null pkInfos,
                                // which setPKInfoUsers turns into placeholders for every user. A
                                // failed record lookup leaves success false and data unset, even
                                // though users were found.
                                if (pkInfoCallbackData.success) {
                                    finalCallbackData.success = true;
                                    List<PKInfo> pkInfos = (List<PKInfo>) pkInfoCallbackData.data;
                                    List<PKInfoUser> pkInfoUsers = setPKInfoUsers(users, pkInfos);
                                    finalCallbackData.data = pkInfoUsers;
                                }
                                if (callback != null) {
                                    callback.callback(finalCallbackData);
                                }
                            }
                        };
                        findPKInfosByUserIds(userIds, pkInfoCallback);
                    } else {
                        // An empty user list skips the record query entirely and reports success
                        // with no data set.
                        if (callback != null) {
                            finalCallbackData.success = true;
                            callback.callback(finalCallbackData);
                        }
                    }
                } else {
                    // The user lookup failed, so the still-failed result is reported without
                    // querying records.
                    if (callback != null) {
                        callback.callback(finalCallbackData);
                    }
                }
            }
        };

        // Starts the chain; this method returns before either lookup finishes.
        ServiceRegistry.userService.findUsers(start, end, count, userCallback);
    }

    /**
     * Builds a leaderboard page in three steps: fetch records ordered by score, fetch the users
     * with those ids, then join them with sortUsers so the score order is kept. Success requires
     * both lookups to succeed. If the user lookup returns no users, success is true but data is
     * never set.
     */
    public void getTopRank(int pageNum, int pageSize, final boolean includeCrack, final ResultCallback callback) {
        final ResultCallback.CallbackData finalCallbackData = new ResultCallback.CallbackData();
        finalCallbackData.success = false;
        getPKInfoTopRank(pageNum, pageSize, new ResultCallback() {
            @Override
            public void callback(CallbackData callbackData) {
                if (callbackData.success) {
                    // Final because the nested callback joins against these records after the user
                    // lookup. The list can be null or empty, and then ids is empty.
                    final List<PKInfo> results = (List<PKInfo>) callbackData.data;
                    List<Integer> ids = getIds(results);
                    ResultCallback usersByIdCallback = new ResultCallback() {
                        @Override
                        public void callback(CallbackData userCallbackData) {
                            if (userCallbackData.success) {
                                finalCallbackData.success = true;
                                List<SocializeUser> users = (List<SocializeUser>) userCallbackData.data;
                                if (users != null && users.size() > 0) {
                                    List<PKInfoUser> pkInfoUsers = sortUsers(users, results, includeCrack);
                                    finalCallbackData.data = pkInfoUsers;
                                }
                            }
                            if (callback != null) {
                                callback.callback(finalCallbackData);
                            }
                        }
                    };
                    // The user lookup is made only after the rank query succeeds, because it needs
                    // the ids taken from those records.
                    ServiceRegistry.userService.findUsersByIds(ids, usersByIdCallback);
                } else {
                    if (callback != null) {
                        callback.callback(finalCallbackData);
                    }
                }
            }
        });
    }

    /**
     * Creates a record by posting the whole PKInfo, serialized as JSON, to the collection URL. The
     * reply body must be the new id as a bare integer: a body of "42" gives data 42 with success
     * true. Anything Integer.parseInt rejects, including surrounding whitespace, goes to the catch
     * with success false.
     */
    public void savePKInfo(PKInfo pkInfo, final ResultCallback callback) {
        LogUtil.info("savePKInfo - room=" + pkInfo);
        HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
        httpRequest.setUrl(ServiceRegistry.session.urls.get(URL_KEY));
        httpRequest.setHeader("X-API-Key", (String) ServiceRegistry.session.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);

        JsonMapper jsonMapper = new JsonMapper();
        String json = jsonMapper.toJson(pkInfo);
        httpRequest.setContent(json);

        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";

        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse response) {
                String httpResult = response.getResultAsString();
                int statusCode = response.getStatus().getStatusCode();
                if (statusCode < 200 || statusCode >= 300) {
                    StatusLogger.logStatus("savePKInfo - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                    return;
                }
                try {
                    int id = Integer.parseInt(httpResult);
                    callbackData.success = true;
                    callbackData.message = "success";
                    callbackData.data = id;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder("savePKInfo - error, e="), e);
                    callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                ThrowableLogger.logThrowable(t, new StringBuilder("savePKInfo.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("savePetSystem.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Updates the record at the collection URL plus "/" and its id with a PUT, sending only
     * non-null fields. For a PKInfo with id 9 and only score 80 set, the body {"score":80} goes to
     * ".../9", and the other fields are left out of the request. The reply body is not read; any
     * 2xx counts as success with no data.
     */
    public void updatePKInfo(PKInfo pkInfo, final ResultCallback callback) {
        LogUtil.info("updatePKInfo() - info=" + pkInfo);
        HttpRequest httpRequest = new HttpRequest(HttpMethods.PUT);
        httpRequest.setUrl(ServiceRegistry.session.urls.get(URL_KEY) + "/" + pkInfo.getId());
        httpRequest.setHeader("X-API-Key", (String) ServiceRegistry.session.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);

        JsonMapper jsonMapper = new JsonMapper();
        // A map rather than the PKInfo itself, so only the fields put into it are serialized and
        // null fields are left out of the body.
        Map source = new HashMap();
        if (pkInfo.getUserId() != null) {
            source.put("userId", pkInfo.getUserId());
        }
        if (pkInfo.getScore() != null) {
            source.put("score", pkInfo.getScore());
        }
        if (pkInfo.getBoosterInfo() != null) {
            source.put("boosterInfo", pkInfo.getBoosterInfo());
        }
        if (pkInfo.getPlayTimes() != null) {
            source.put("playTimes", pkInfo.getPlayTimes());
        }
        String json = jsonMapper.toJson(source);
        httpRequest.setContent(json);

        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";

        Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse response) {
                int statusCode = response.getStatus().getStatusCode();
                if (statusCode < 200 || statusCode >= 300) {
                    StatusLogger.logStatus("updatePKInfo() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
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

            @Override
            public void failed(Throwable t) {
                ThrowableLogger.logThrowable(t, new StringBuilder("updatePKInfo.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("updatePKInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });

    }

    /**
     * Returns the first record whose userId equals userId, or null for a null or empty list or
     * when nothing matches. Each record's userId is unboxed with intValue, so every record scanned
     * before a match must have a non-null userId.
     */
    private PKInfo findPKInfo(List<PKInfo> pkInfos, int userId) {
        if (pkInfos != null && pkInfos.size() > 0) {
            for (PKInfo pkInfo : pkInfos) {
                if (pkInfo.getUserId().intValue() == userId) {
                    return pkInfo;
                }
            }
        }
        return null;
    }
}
