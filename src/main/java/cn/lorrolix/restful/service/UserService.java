/*
 * Talks to a remote user store over HTTP to fetch, create, update, rank and delete player records,
 * and reports each outcome to a ResultCallback rather than returning it. Every public method reads
 * its base URL and API key from the shared ServiceRegistry.session, builds a libGDX request with a
 * 10 second timeout and hands it to Gdx.net. Each call makes its own CallbackData preset to
 * failure. An anonymous listener then fills it in on one of three paths: a response, a transport
 * failure or a cancellation. User objects are read and written as JSON with one fixed date
 * pattern, while partial updates send plain maps.
 */
package cn.lorrolix.restful.service;

import app.action.ApiConfig;
import app.bridge.DateUtils;
import app.net.ResultCallback;
import app.net.ServiceRegistry;
import app.util.LogUtil;
import app.util.StringUtils;

import cn.lorrolix.idfa.ExceptionMessages;
import cn.lorrolix.jigsaw.restful.services.ExceptionLogger;
import cn.lorrolix.jigsaw.restful.services.StatusLogger;
import cn.lorrolix.jigsaw.restful.services.ThrowableLogger;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.resps.GetSocializeUserResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import app.text.MessageUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import json.JsonMapper;
import json.JsonMapperBuilder;

/**
 * The class has no instance fields. All per-call state lives in the CallbackData that each method
 * creates and its listener captures, so two calls never share or overwrite each other's results.
 */
public class UserService {
    /**
     * Key into session.urls for the base address of the user records. Single-record calls add "/"
     * and an id to it, and list queries add a query string after "?".
     */
    public static final String URL_KEY="URL_USER";
    /**
     * Key into session.urls for the rank endpoint. Only getUserRankPosition uses it, adding the
     * sort order and the user id as path segments.
     */
    public static final String URL_RANK="URL_RANK";

    /**
     * Fetches one user by id and, on a 2xx response that parses, passes the SocializeUser as data.
     * For userId 42 the request goes to the URL_USER base followed by "/42". On every other
     * outcome success stays false and data stays null, so only message tells the failure kinds
     * apart.
     */
    public void getUser(int userId, ResultCallback callback) {
        LogUtil.debug("getUser() - id=" + userId);
        ApiConfig session = ServiceRegistry.session;
        //构造请求
        String url = session.urls.get(URL_KEY) + "/" + userId;
        // A plain GET with no body. The X-API-Key header carries the session key, and the timeout
        // is given in milliseconds, so 10000 allows ten seconds.
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setTimeOut(10000);
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        // These preset values are what the callback sees unless a path overwrites them. failed()
        // and cancelled() change only message, so success stays false on those paths.
        callbackData.success = false;
        callbackData.message = "error";
        // The request is queued and this method returns without waiting. When the request
        // completes, fails or is cancelled, exactly one of the three listener methods runs, and
        // each of them calls the callback when one is given.
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The body is read before the status is checked, so it is consumed even on error
                // statuses, where it is then ignored.
                String resultAsString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                // Only 2xx counts as success. Any other status is reported through message as
                // "failed,statusCode=N", for example "failed,statusCode=404".
                if (200 <= statusCode && statusCode < 300) {
                    try {
                        // A new mapper is built for every response. Its date pattern is the same
                        // one saveUser writes with, so dates read here and dates sent on creation
                        // use one text format.
                        JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
                        jsonMapperBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
                        JsonMapper jsonMapper = jsonMapperBuilder.build();
                        SocializeUser user = jsonMapper.fromJson(resultAsString, SocializeUser.class);
                        // The parsed user is logged at debug level before the callback runs, which
                        // keeps a trace even when no callback is given.
                        LogUtil.debug("getUser() - resp=" + user);
                        // A body that parses to null leaves success false and message "error", yet the
                        // callback is still called once, just as on any other outcome.
                        if (user != null) {
                            callbackData.success = true;
                            callbackData.message = "success";
                            callbackData.data = user;
                        }
                        // A null callback is allowed: the request still runs, and its result is
                        // simply dropped after logging.
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        // Parse errors are logged together with the exception, and message is
                        // built from the "failed,msg=" prefix and the exception through
                        // ExceptionMessages. success stays false because it is set only after a
                        // non-null parse.
                        ExceptionLogger.logException(e, new StringBuilder("getUser() - error, e="), e);
                        callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // Non-2xx statuses are logged with their code, and data stays null.
                    StatusLogger.logStatus("getUser() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Transport errors arrive here rather than through handleHttpResponse, so there is
                // no status code. The message is built from the throwable in the same way as for
                // parse errors.
                ThrowableLogger.logThrowable(t, new StringBuilder("getUser.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("getUser.cancelled()");
                // A cancellation reports the fixed text "cancelled" with success still false, so
                // callers can tell it apart from a network or status failure by message alone.
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 查询用户在排行榜中的名次，crack只用于日志
     * */
    public void getUserRankPosition(int userId,boolean crack,ResultCallback callback) {
        // Asks the rank endpoint for the user's position and passes it on as data. The sort order
        // is fixed in the path: passLevel, then challengeLevel, then score, each descending, with
        // %20 encoding the space before DESC. For userId 42 the URL is the URL_RANK base followed
        // by "/passLevel%20DESC,challengeLevel%20DESC,score%20DESC/42".
        LogUtil.debug("getUserRankPosition() - id=" + userId + ",crack=" + crack);
        ApiConfig session = ServiceRegistry.session;
        //构造请求
        String url = session.urls.get(URL_RANK) + "/passLevel%20DESC,challengeLevel%20DESC,score%20DESC/" + userId;
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setTimeOut(10000);
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        // The same failure preset as getUser. Only the 2xx branch changes success.
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                // The whole body is taken as a single number rather than JSON. data holds whatever
                // StringUtils.parseNumber returns for that text.
                if (200 <= statusCode && statusCode < 300) {
                    try {
                        callbackData.success = true;
                        callbackData.message = "success";
                        // success and message are set before parsing, so if parseNumber throws, the
                        // catch block resets success to false and overwrites message.
                        callbackData.data = StringUtils.parseNumber(resultAsString);
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        // Unlike getUser, this parse failure is not sent to ExceptionLogger, so
                        // only the callback learns of it.
                        callbackData.success = false;
                        callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // A non-2xx status leaves data unset and success false, and message carries
                    // the status code.
                    StatusLogger.logStatus("getUserRankPosition() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as getUser, with its own log tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("getUserRankPosition.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("getUserRankPosition.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Creates a user by POSTing to the URL_USER base and, on success, hands back the new id as an
     * Integer in data. The caller's object is changed before sending: id is cleared so the body
     * carries none, and both timestamps are set to now. The new id is not written back into user,
     * so callers must take it from data.
     */
    public void saveUser(SocializeUser user,ResultCallback callback) {
        LogUtil.debug("saveUser() - user=" + user);
        // A null user throws a NullPointerException right here, to the caller, before any request
        // is built. In that case no callback follows.
        user.setId(null);
        // Two separate Date objects are made, so createdAt and updatedAt can differ by the few
        // milliseconds between the two calls.
        user.setCreatedAt(new Date());
        user.setUpdatedAt(new Date());
        //构造请求
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
        request.setUrl(ServiceRegistry.session.urls.get(URL_KEY));
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        // The JSON content type matches the serialized user placed in the body below.
        request.setHeader("Content-Type", "application/json");
        request.setTimeOut(10000);
        // The user is serialized with the same date pattern the read methods parse with. Both
        // timestamps therefore go out as year-month-day hour:minute:second text.
        JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
        jsonMapperBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
        JsonMapper jsonMapper = jsonMapperBuilder.build();
        // Serialization runs on the calling thread before the request is sent. Any exception from
        // toJson reaches the caller directly, and no callback is made.
        request.setContent(jsonMapper.toJson(user));
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                // Only a 2xx status leads to reading the body as the new id. Any other status
                // keeps success false and puts the code in message.
                if (200 <= statusCode && statusCode < 300) {
                    try {
                        //返回内容为新用户的id
                        callbackData.success = true;
                        callbackData.message = "success";
                        // As above, success is true before the id is parsed. A non-numeric body
                        // lands in the catch block, which resets success to false and sets message
                        // to the failure text.
                        callbackData.data = Integer.parseInt(resultAsString);
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        callbackData.success = false;
                        callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // A failed creation keeps data null. The cleared id and new timestamps remain
                    // on the caller's object all the same.
                    StatusLogger.logStatus("saveUser() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as the other methods, with the saveUser log tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("saveUser.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("saveUser.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Sends a partial update with PUT to the base plus "/" and user.getId(). Only the listed
     * fields that are non-null go into the body, so a null field is simply not sent. This also
     * means no field can be set to null through this method. updatedAt is always added.
     */
    public void updateUser(SocializeUser user,ResultCallback callback) {
        LogUtil.debug("updateUser() - user=" + user);
        //构造请求
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.PUT);
        // The target record comes from user.getId(). The object must therefore carry the id of an
        // existing record, such as the one saveUser returns in data or getUser reads back.
        request.setUrl(ServiceRegistry.session.urls.get(URL_KEY) + "/" + user.getId());
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setHeader("Content-Type", "application/json");
        request.setTimeOut(10000);
        //只提交非空字段
        Map<String, Object> propertyMap = new HashMap<String, Object>();
        // Example: a user with only score 120 and coin 30 set produces a body holding just score,
        // coin and updatedAt. Fields outside this list, such as id and createdAt, are never sent
        // even when they are set.
        if (user.getScore() != null) {
            propertyMap.put("score", user.getScore());
        }
        if (user.getPassLevel() != null) {
            propertyMap.put("passLevel", user.getPassLevel());
        }
        if (user.getChallengeLevel() != null) {
            propertyMap.put("challengeLevel", user.getChallengeLevel());
        }

        if (user.getCoin() != null) {
            propertyMap.put("coin", user.getCoin());
        }
        if (user.getSavingCoin() != null) {
            propertyMap.put("savingCoin", user.getSavingCoin());
        }
        if (user.getStar() != null) {
            propertyMap.put("star", user.getStar());
        }

        if (user.getBoosterInfo() != null) {
            propertyMap.put("boosterInfo", user.getBoosterInfo());
        }
        if (user.getChannalCode() != null) {
            propertyMap.put("channalCode", user.getChannalCode());
        }
        if (user.getGender() != null) {
            propertyMap.put("gender", user.getGender());
        }
        if (user.getHeadPicFileName() != null) {
            propertyMap.put("headPicFileName", user.getHeadPicFileName());
        }

        // Only null is skipped. An empty string counts as set and is sent like any other value.
        if (user.getUsername() != null) {
            propertyMap.put("username", user.getUsername());
        }
        if (user.getDisplayName() != null) {
            propertyMap.put("displayName", user.getDisplayName());
        }

        if (user.getRemoveAd() != null) {
            propertyMap.put("removeAd", user.getRemoveAd());
        }
        if (user.getBeginnerPack() != null) {
            propertyMap.put("beginnerPack", user.getBeginnerPack());
        }

        if (user.getOnlineTime() != null) {
            propertyMap.put("onlineTime", user.getOnlineTime());
        }
        if (user.getSuccTimes() != null) {
            propertyMap.put("succTimes", user.getSuccTimes());
        }
        if (user.getFailTimes() != null) {
            propertyMap.put("failTimes", user.getFailTimes());
        }
        if (user.getTotalTimes() != null) {
            propertyMap.put("totalTimes", user.getTotalTimes());
        }

        // updatedAt comes from DateUtils.formatNow() rather than from the user object. Every
        // update is therefore stamped on the client, even one whose other fields are all null, in
        // which case this is the only field sent.
        propertyMap.put("updatedAt", DateUtils.formatNow());
        // This mapper is built without the date pattern used elsewhere. updatedAt goes out as
        // whatever formatNow produced.
        JsonMapper jsonMapper = new JsonMapper();
        request.setContent(jsonMapper.toJson(propertyMap));
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The body is not read on these update calls; the status code alone decides the
                // outcome, and data stays unset.
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (200 <= statusCode && statusCode < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    // A non-2xx status is logged, and its code is put in message.
                    StatusLogger.logStatus("updateUser() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as the other methods, with the updateUser log
                // tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("updateUser.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("updateUser.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Sets the crack flag of one user with a PUT that carries only crack and updatedAt, so no
     * other field is sent. The boolean goes out as a number: true becomes 1 and false becomes 0.
     * That is the value getUserTopRank compares against in its crack,neq,1 filter.
     */
    public void setCrack(int userId,boolean crack,ResultCallback callback) {
        LogUtil.debug("setCrack() - id=" + userId + ",crack=" + crack);
        //构造请求
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.PUT);
        request.setUrl(ServiceRegistry.session.urls.get(URL_KEY) + "/" + userId);
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setHeader("Content-Type", "application/json");
        request.setTimeOut(10000);
        Map<String, Object> propertyMap = new HashMap<String, Object>();
        propertyMap.put("crack", crack?1:0);
        // updatedAt is stamped the same way as in updateUser.
        propertyMap.put("updatedAt", DateUtils.formatNow());
        JsonMapper jsonMapper = new JsonMapper();
        request.setContent(jsonMapper.toJson(propertyMap));
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The response body is not read, and data stays unset. The status code alone
                // decides the outcome.
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (200 <= statusCode && statusCode < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    StatusLogger.logStatus("setCrack() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as the other methods, with the setCrack log tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("setCrack.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("setCrack.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * Sets the vip value of one user with a PUT that carries only vip and updatedAt. The int is
     * sent unchanged, so vip 2 gives a body with vip 2 plus the timestamp. As in updateUser, the
     * status code alone decides the outcome.
     */
    public void setVip(int userId,int vip,ResultCallback callback) {
        LogUtil.debug("setVip() - id=" + userId + ",vip=" + vip);
        //构造请求
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.PUT);
        request.setUrl(ServiceRegistry.session.urls.get(URL_KEY) + "/" + userId);
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setTimeOut(10000);
        Map<String, Object> propertyMap = new HashMap<String, Object>();
        propertyMap.put("vip", vip);
        // The same client-side updatedAt stamp as the other update calls.
        propertyMap.put("updatedAt", DateUtils.formatNow());
        JsonMapper jsonMapper = new JsonMapper();
        request.setContent(jsonMapper.toJson(propertyMap));
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (200 <= statusCode && statusCode < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    // A non-2xx status is logged, and its code is put in message.
                    StatusLogger.logStatus("setVip() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as the other methods, with the setVip log tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("setVip.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("setVip.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 分页获取排行榜用户(按passLevel、challengeLevel、score降序)
     * @param crack 为false时过滤掉crack=1的用户
     * */
    public void getUserTopRank(int pageNum, int pageSize,boolean crack, ResultCallback callback) {
        //构造请求
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "?";
        // The filter clause is added only when crack is false, and it ends in "&" so the order
        // clauses can follow it directly. With crack false, pageNum 2 and pageSize 20, the query
        // becomes
        // filter=crack,neq,1&order=passLevel,desc&order=challengeLevel,desc&order=score,desc&page=2,20.
        // With crack true, the query starts at order=.
        if(!crack){
            url=MessageUtils.concat(url,"filter=crack,neq,1&");
        }
        // The repeated order parameters list the same three keys, in the same priority, as the
        // path used by getUserRankPosition.
        url=url+"order=passLevel,desc&order=challengeLevel,desc&order=score,desc";
        // The page number and size are joined by a comma and inserted without any range check.
        // findUsers uses 1 for its first page.
        url=url+"&page=" + pageNum + "," + pageSize;
        LogUtil.debug("getUserTopRank() - pageNum" + pageNum + ",pageSize=" + pageSize + ",crack=" + crack + ", url=" + url);
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setTimeOut(10000);
        request.setUrl(url);
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (200 <= statusCode && statusCode < 300) {
                    try {
                        JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
                        jsonMapperBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
                        JsonMapper jsonMapper = jsonMapperBuilder.build();
                        // A list response is wrapped in GetSocializeUserResp, and getRecords()
                        // yields the users of the page.
                        GetSocializeUserResp getUserResp = jsonMapper.fromJson(resultAsString, GetSocializeUserResp.class);
                        LogUtil.debug("getUserTopRank() - resp=" + getUserResp);
                        callbackData.success = true;
                        callbackData.message = "success";
                        // A parsed response with no records still counts as success, with a null
                        // data, so callers must handle null as an empty page.
                        if (getUserResp != null && getUserResp.getRecords() != null) {
                            callbackData.data = getUserResp.getRecords();
                        } else {
                            callbackData.data = null;
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        // A parse failure reports success false, because the flag is set only
                        // after fromJson has returned.
                        ExceptionLogger.logException(e, new StringBuilder("getUserTopRank() - error, e="), e);
                        callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // A non-2xx status keeps data null and puts the code in message.
                    StatusLogger.logStatus("getUserTopRank() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as the other methods, with the getUserTopRank
                // log tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("getUserTopRank.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("getUserTopRank.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 按id批量查询用户
     * */
    public void findUsersByIds(List<Integer> ids, ResultCallback callback) {
        // Fetches several users in a single GET through an id,in filter. The matching records come
        // back as the list in data, in the order the server returns them.
        LogUtil.debug("findUsersByIds() - ids=" + ids);
        //构造请求
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "?filter=id,in,";
        // Each id is appended with a trailing comma, and the last comma is cut below. For ids [3,
        // 7] the query is filter=id,in,3,7. An empty list leaves filter=id,in with no values. A
        // null list throws a NullPointerException to the caller before any request is made.
        for(Integer i:ids){
            url=url+i+",";
        }
        // The URL at this point always ends in a comma, either from the base "in," or from the
        // last id, so exactly one comma is removed.
        if(url.endsWith(",")){
            url=url.substring(0,url.length()-1);
        }
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setTimeOut(10000);
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (200 <= statusCode && statusCode < 300) {
                    try {
                        JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
                        jsonMapperBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
                        JsonMapper jsonMapper = jsonMapperBuilder.build();
                        GetSocializeUserResp getUserResp = jsonMapper.fromJson(resultAsString, GetSocializeUserResp.class);
                        LogUtil.debug("findUsersByIds() - resp=" + getUserResp);
                        // Unlike getUserTopRank, success is set only when the response parsed to a
                        // non-null object. getRecords() may still be null, and that null is passed
                        // on as data.
                        if (getUserResp != null) {
                            callbackData.success = true;
                            callbackData.message = "success";
                            callbackData.data = getUserResp.getRecords();
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        // A parse failure keeps success false, because the flag is set only inside
                        // the non-null branch.
                        ExceptionLogger.logException(e, new StringBuilder("findUsersByIds() - error, e="), e);
                        callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // A non-2xx status keeps data null and puts the code in message.
                    StatusLogger.logStatus("findUsersByIds() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as the other methods, with the findUsersByIds
                // log tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("findUsersByIds.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("findUsersByIds.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 查询passLevel在[minPassLevel, maxPassLevel]之间的用户，最多maxCount个
     * */
    public void findUsers(int minPassLevel,int maxPassLevel,int maxCount, ResultCallback callback) {
        // Fetches up to maxCount users whose passLevel lies between the two bounds, using a bt
        // filter and the first page of size maxCount. For minPassLevel 5, maxPassLevel 10 and
        // maxCount 20 the query is filter=passLevel,bt,5,10&page=1,20. The log line shows only the
        // lower bound. Its tags read findUser, the same as the lookup by channalUserId, so log
        // lines from the two look alike.
        LogUtil.debug("findUsers() - fromPassLevel=" + minPassLevel);
        //构造请求
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "?filter=passLevel,bt," + minPassLevel + ","+maxPassLevel+"&page=1," + maxCount;
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setTimeOut(10000);
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (200 <= statusCode && statusCode < 300) {
                    try {
                        JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
                        jsonMapperBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
                        JsonMapper jsonMapper = jsonMapperBuilder.build();
                        GetSocializeUserResp getUserResp = jsonMapper.fromJson(resultAsString, GetSocializeUserResp.class);
                        LogUtil.debug("findUser() - resp=" + getUserResp);
                        callbackData.success = true;
                        // success is already true here, so an empty page still reports success
                        // with a null data while message stays "error". Callers must check
                        // data, not message, to tell "no users" from a hit.
                        if (getUserResp != null && getUserResp.getRecords() != null && getUserResp.getRecords().size()>0) {
                            callbackData.message = "success";
                            callbackData.data = getUserResp.getRecords();
                        } else {
                            callbackData.data = null;
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        // A failure inside fromJson happens before success is set, so this path
                        // reports success false.
                        ExceptionLogger.logException(e, new StringBuilder("findUser() - error, e="), e);
                        callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // A non-2xx status keeps data null and puts the code in message.
                    StatusLogger.logStatus("findUser() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as the other methods, logged under the findUser
                // tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("findUser.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("findUser.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 按channalUserId查询用户，返回第一条记录
     * */
    public void findUser(String channalUserId, ResultCallback callback) {
        // Looks up users by channalUserId and passes only the first matching SocializeUser as
        // data. The value is placed into the query as given, so for abc the query is
        // filter=channalUserId,eq,abc.
        LogUtil.debug("findUser() - channalUserId=" + channalUserId);
        //构造请求
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "?filter=channalUserId,eq," + channalUserId;
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setTimeOut(10000);
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (200 <= statusCode && statusCode < 300) {
                    try {
                        JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
                        jsonMapperBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
                        JsonMapper jsonMapper = jsonMapperBuilder.build();
                        GetSocializeUserResp getUserResp = jsonMapper.fromJson(resultAsString, GetSocializeUserResp.class);
                        LogUtil.debug("findUser() - resp=" + getUserResp);
                        callbackData.success = true;
                        // As in findUsers, success is true even when no record matches;
                        // data is then null and message keeps its initial "error". Only the
                        // first record is returned when several share the channalUserId.
                        if (getUserResp != null && getUserResp.getRecords() != null && getUserResp.getRecords().size()>0) {
                            callbackData.message = "success";
                            // get(0) is reached only after size() > 0 has been checked, so an
                            // empty list cannot throw here.
                            callbackData.data = getUserResp.getRecords().get(0);
                        } else {
                            callbackData.data = null;
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        // A failure in fromJson happens before success is set, so this path
                        // reports success false with the exception text in message.
                        ExceptionLogger.logException(e, new StringBuilder("findUser() - error, e="), e);
                        callbackData.message = ExceptionMessages.appendExceptionMessage(e, new StringBuilder("failed,msg="));
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // A non-2xx status keeps data null and puts the code in message.
                    StatusLogger.logStatus("findUser() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as the other methods, with the findUser log tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("findUser.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("findUser.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 删除用户
     * */
    public void deleteUser(int userId, ResultCallback callback) {
        // Deletes one user with DELETE on the base plus "/" and the id. Any 2xx status counts as
        // deleted, whatever the body holds, and data stays null on every path.
        LogUtil.debug("deleteUser() - id=" + userId);
        //构造请求
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "/" + userId;
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.DELETE);
        request.setUrl(url);
        request.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        request.setTimeOut(10000);
        //构造返回监听者
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Only the status is read. For a status outside 200 to 299, success stays false
                // and message carries the code.
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (200 <= statusCode && statusCode < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    StatusLogger.logStatus("deleteUser() - statusCode=", statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Same transport failure handling as the other methods, with the deleteUser log
                // tag.
                ThrowableLogger.logThrowable(t, new StringBuilder("deleteUser.failed() - t="), t);
                callbackData.message = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports "cancelled" with success false.
                LogUtil.error("deleteUser.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

}
