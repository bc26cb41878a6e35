/*
 * Sends REST calls for PetInfo rows through libGDX's Gdx.net: query by user, insert one, update
 * one by objectId, and batch insert or update through the batch endpoint. Each public method
 * builds its request from BmobConfig.settings (URL map, app id, REST key, 10-second timeout),
 * serializes the body with JsonHelper, sends it asynchronously and returns at once. The result
 * arrives later in a listener that fills one CallbackResult per call and passes it to the caller's
 * ResultCallback. Calls share no state, and no call order is required.
 */
package cn.lorrolix.petsystem.bmob.services;

import bmob.BmobConfig;
import bmob.ResultCallback;

import cn.lorrolix.idfa.ExceptionFormatter;
import cn.lorrolix.petsystem.bmob.entities.PetInfo;
import cn.lorrolix.petsystem.bmob.resps.GetPetInfoResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.resps.BatchReq;
import com.lorrolix.bmob.entity.resps.BatchResp;
import com.lorrolix.bmob.entity.resps.BatchUpdateResp;
import com.lorrolix.bmob.entity.resps.InsertResp;
import com.lorrolix.bmob.entity.resps.SingleReq;

import json.JsonHelper;

import util.ErrorMessages;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger;

/**
 * Bmob的宠物信息数据库操作类
 *
 */
public class BmobPetInfoService {

    /**
     * Key into BmobConfig.settings.urls for the PetInfo class endpoint; the two batch methods read
     * "URL_BATCH" instead.
     */
    public static final String URL_KEY = "URL_PET_INFO";


    /**
     * Asks for rows whose userId equals the argument by passing a JSON where filter as a GET query
     * parameter. On 2xx, success is true even when nothing matched: a non-empty results list gives
     * message "success" and the List<PetInfo> as data, while an empty or missing list leaves
     * message "error" and data null. A non-2xx status, a transport failure or a cancel gives
     * success false with a message that names the cause.
     */
    public void findPetInfos(String userId, final ResultCallback callback) {
        Logger.debug("findPetInfos() - userId=" + userId);

        Map<String, String> userIdMap = new HashMap<String, String>();
        userIdMap.put("userId", userId);
        JsonHelper helper = new JsonHelper();
        // The single-entry map serializes to the where object, so the query matches userId
        // exactly.
        String whereValue = helper.toJson(userIdMap);
        //生成get请求的参数
        String restDataUrl = BmobConfig.settings.urls.get(URL_KEY);
        // Encoding is needed because the JSON holds braces and quotes; the one-argument
        // URLEncoder.encode uses the platform default charset for any non-ASCII characters.
        String url = restDataUrl + "?where=" + URLEncoder.encode(whereValue);


        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
        // 10000 ms, i.e. a 10-second timeout.
        httpRequest.setTimeOut(10000);

        // Created before sending and captured by the listener. It starts as a failure with message
        // "error", and each branch overwrites only the fields it needs, so fields a branch does
        // not set keep these starting values.
        final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                String resultStr = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                // Any status from 200 to 299 counts as success; e.g. 201 passes, while 304 or 404
                // goes to the else branch.
                if (statusCode >= 200 && statusCode < 300) {
                    try {
                        JsonHelper helper = new JsonHelper();
                        GetPetInfoResp resp = helper.fromJson(resultStr, GetPetInfoResp.class);
                        Logger.debug("findPetInfos() - resp=" + resp);
                        // Set before the results are checked, so a valid reply with zero matches
                        // still has success true; callers must test data for null to tell found
                        // from not found. If the body parses to null, data is not assigned at all.
                        callbackData.success = true;
                        if (resp != null) {
                            if (resp.getResults() != null && resp.getResults().size() > 0) {
                                callbackData.message = "success";
                                callbackData.data = resp.getResults();

                            } else {
                                callbackData.data = null;

                            }
                        }

                        // A null callback is allowed here and in every other branch: the request
                        // still runs and its outcome is only logged.
                        if (callback != null)
                            callback.callback(callbackData);
                    } catch (Exception e) {
                        Logger.error("findPetInfos() - error, e=" + e.getMessage(), e);
                        // A body that cannot be parsed reaches here with success still false; the
                        // message is the "failed,msg=" prefix followed by ExceptionFormatter's
                        // rendering of e.
                        callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));

                        if (callback != null)
                            callback.callback(callbackData);
                    }
                } else {
                    Logger.info("findPetInfos() - statusCode=" + statusCode);
                    // e.g. a 404 reply gives the message "failed,statusCode=404".
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null)
                        callback.callback(callbackData);

                }

            }

            @Override
            public void failed(Throwable t) {
                Logger.error("findPetInfos.failed() - t=" + t.getMessage(), t);
                // Transport failures have no HTTP status; unlike the parse path, they are
                // formatted by ErrorMessages.
                callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
                if (callback != null)
                    callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
                Logger.info("findPetInfos.cancelled()");
                // A cancelled request reports success false with message "cancelled".
                callbackData.message = "cancelled";
                if (callback != null)
                    callback.callback(callbackData);
            }
        });
    }


    /**
     * Inserts one row by POSTing the whole PetInfo, serialized as JSON, to the class URL. On 2xx,
     * the reply is parsed as InsertResp, and data becomes the objectId String the server gave the
     * new row. The failure branches mirror findPetInfos.
     */
    public void savePetInfo(PetInfo petInfo, final ResultCallback callback) {
        Logger.debug("savePetInfo() - room=" + petInfo);

        String restDataUrl = BmobConfig.settings.urls.get(URL_KEY);


        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setUrl(restDataUrl);
        httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
        // Tells the server to read the body as JSON; the same header is set on every request that
        // carries a body.
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);

        JsonHelper helper = new JsonHelper();
        // Every field of petInfo goes into the body as JsonHelper writes it, including 0 defaults;
        // nothing is filtered as it is in updatePetInfo.
        String jsonStr = helper.toJson(petInfo);

        httpRequest.setContent(jsonStr);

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
                        JsonHelper helper = new JsonHelper();
                        InsertResp resp = helper.fromJson(resultStr, InsertResp.class);

                        callbackData.success = true;
                        callbackData.message = "success";
                        // Only the id is handed back; the caller must store it in its own PetInfo
                        // to update that row later.
                        callbackData.data = resp.getObjectId();
                        if (callback != null)
                            callback.callback(callbackData);
                    } catch (Exception e) {
                        Logger.error("savePetInfo() - error, e=" + e.getMessage(), e);
                        callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));

                        if (callback != null)
                            callback.callback(callbackData);
                    }
                } else {
                    Logger.info("savePetInfo() - statusCode=" + statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;

                    if (callback != null)
                        callback.callback(callbackData);
                }

            }

            @Override
            public void failed(Throwable t) {
                Logger.error("savePetInfo.failed() - t=" + t.getMessage(), t);
                callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
                if (callback != null)
                    callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
                Logger.info("savePetInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null)
                    callback.callback(callbackData);
            }
        });
    }

    /**
     * Updates one row with a PUT to the class URL plus "/" plus objectId, sending only the fields
     * that pass the checks below, so a partly filled PetInfo changes just those columns. The reply
     * body is never read: any 2xx status gives success true with data left unset.
     */
    public void updatePetInfo(PetInfo petInfo, final ResultCallback callback) {
        Logger.debug("updatePetInfo() - info=" + petInfo);

        String restDataUrl = BmobConfig.settings.urls.get(URL_KEY);
        // petInfo must carry the objectId of an existing row; a null id is joined into the URL as
        // the text "null".
        restDataUrl += "/" + petInfo.getObjectId();

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
        httpRequest.setUrl(restDataUrl);
        httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);


        // Column name to value; string fields go in only when non-null.
        Map<String, Object> formatMap = new HashMap();
        if (petInfo.getName() != null)
            formatMap.put("name", petInfo.getName());

        if (petInfo.getUserId() != null)
            formatMap.put("userId", petInfo.getUserId());

        if (petInfo.getType() != null)
            formatMap.put("type", petInfo.getType());

        // level uses >= 0, so 0 is sent; only a negative level is skipped. Because an int starts
        // at 0, a new PetInfo always writes level 0 unless it is set negative.
        if (petInfo.getLevel() >= 0)
            formatMap.put("level", petInfo.getLevel());

        // The four time fields use > 0, so a 0 default leaves the stored value unchanged; e.g.
        // lastFeedTime 0 is left out, while 1 is sent.
        if (petInfo.getLastFeedTime() > 0) {
            formatMap.put("lastFeedTime", petInfo.getLastFeedTime());
        }
        if (petInfo.getLastWashTime() > 0) {
            formatMap.put("lastWashTime", petInfo.getLastWashTime());
        }
        if (petInfo.getWillHungryTime() > 0) {
            formatMap.put("willHungryTime", petInfo.getWillHungryTime());
        }

        if (petInfo.getWillDirtyTime() > 0) {
            formatMap.put("willDirtyTime", petInfo.getWillDirtyTime());
        }
        // Unlike the four times above, upgradeTime and upgradeDifferSeconds use >= 0, so their
        // default 0 is written over any stored value; set -1 to leave them out.
        if (petInfo.getUpgradeTime() >= 0) {
            formatMap.put("upgradeTime", petInfo.getUpgradeTime());
        }
        if (petInfo.getUpgradeDifferSeconds() >= 0) {
            formatMap.put("upgradeDifferSeconds", petInfo.getUpgradeDifferSeconds());
        }


        JsonHelper helper = new JsonHelper();
        String jsonStr = helper.toJson(formatMap);

        httpRequest.setContent(jsonStr);

        final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                // Status alone decides the outcome; the body is not parsed, so no parse-error path
                // exists here.
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (statusCode >= 200 && statusCode < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null)
                        callback.callback(callbackData);
                } else {
                    Logger.info("updatePetInfo() - statusCode=" + statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;

                    if (callback != null)
                        callback.callback(callbackData);
                }

            }

            @Override
            public void failed(Throwable t) {
                Logger.error("updatePetInfo.failed() - t=" + t.getMessage(), t);
                callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
                if (callback != null)
                    callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
                Logger.info("updatePetInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null)
                    callback.callback(callbackData);
            }
        });
    }


    /**
     * Inserts several rows in one POST to the batch endpoint, each as its own sub-request built by
     * parseToBatchReqObject. On 2xx, the reply is read as a BatchResp array, and data becomes the
     * list of new objectIds in the order of the reply. The failure branches mirror the single-row
     * methods.
     */
    public void batchSavePetInfos(final List<PetInfo> infos, final ResultCallback callback) {
        // infos must not be null, since size() is called here before anything is sent.
        Logger.debug("batchSavePetInfos() - petInfos.size=" + infos.size());

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        // Both batch methods read their endpoint from the "URL_BATCH" entry of the same URL map
        // rather than from URL_KEY.
        String restDataUrl = BmobConfig.settings.urls.get("URL_BATCH");
        httpRequest.setUrl(restDataUrl);
        httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);

        // The sub-requests follow the order of infos; an empty list still sends a batch with zero
        // requests.
        BatchReq reqObject = parseToBatchReqObject(infos);
        Logger.debug("batchSavePetInfos() - batchReqObject=" + reqObject);
        String jsonStr = new JsonHelper().toJson(reqObject);
        httpRequest.setContent(jsonStr);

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
                        JsonHelper helper = new JsonHelper();
                        BatchResp[] arr = helper.fromJson(resultStr, BatchResp[].class);
                        Logger.debug("batchSavePetInfos() - arr=" + arr);
                        List<String> objectIds = new ArrayList<String>();
                        for (BatchResp batch : arr) {
                            // If any element's getSuccess() is null, the resulting exception is
                            // caught below, and the whole call reports a failure message with no
                            // ids.
                            objectIds.add(batch.getSuccess().getObjectId());
                        }

                        callbackData.success = true;
                        callbackData.message = "success";
                        callbackData.data = objectIds;
                        if (callback != null)
                            callback.callback(callbackData);
                    } catch (Exception e) {
                        Logger.error("batchSavePetInfos() - error, e=" + e.getMessage(), e);
                        callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));

                        if (callback != null)
                            callback.callback(callbackData);
                    }
                } else {
                    Logger.info("batchSavePetInfos() - statusCode=" + statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;

                    if (callback != null)
                        callback.callback(callbackData);
                }

            }

            @Override
            public void failed(Throwable t) {
                Logger.error("batchSavePetInfos.failed() - t=" + t.getMessage(), t);
                callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
                if (callback != null)
                    callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
                Logger.info("batchSavePetInfos.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null)
                    callback.callback(callbackData);
            }
        });
    }

    /**
     * Wraps each PetInfo unchanged as a POST body for /1/classes/PetInfo, keeping list order; an
     * empty list yields a BatchReq with zero requests. The path is written out here rather than
     * derived from URL_KEY, so both must change together if the class name changes.
     */
    private BatchReq parseToBatchReqObject(List<PetInfo> petInfos) {
        BatchReq object = new BatchReq();
        List<SingleReq> requests = new ArrayList();
        for (PetInfo petInfo : petInfos) {
            SingleReq req = new SingleReq();
            req.setBody(petInfo);
            req.setMethod(Net.HttpMethods.POST);
            req.setPath("/1/classes/PetInfo");
            requests.add(req);
        }
        object.setRequests(requests);
        return object;
    }


    /**
     * Updates several rows in one POST to the batch endpoint, each as a PUT built by
     * parseToBatchUpdateReqObject. The reply is parsed as BatchUpdateResp[] only to check that it
     * is valid JSON; per-item results are not inspected and data is left unset. So success true
     * means only that the batch call as a whole returned 2xx with a parsable body.
     */
    public void batchUpdatePetInfos(final List<PetInfo> infos, final ResultCallback callback) {
        Logger.debug("batchUpdatePetInfos() - petInfos.size=" + infos.size());

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        String restDataUrl = BmobConfig.settings.urls.get("URL_BATCH");
        httpRequest.setUrl(restDataUrl);
        httpRequest.setHeader("X-Bmob-Application-Id", BmobConfig.settings.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", BmobConfig.settings.restApiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);

        BatchReq reqObject = parseToBatchUpdateReqObject(infos);
        Logger.debug("batchUpdatePetInfos() - batchReqObject=" + reqObject);
        String jsonStr = new JsonHelper().toJson(reqObject);
        httpRequest.setContent(jsonStr);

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
                        JsonHelper helper = new JsonHelper();
                        // A reply that does not parse as an array goes to the catch, and the call
                        // reports failure even though the status was 2xx.
                        BatchUpdateResp[] arr = helper.fromJson(resultStr, BatchUpdateResp[].class);
                        Logger.debug("batchUpdatePetInfos() - arr=" + arr);

                        callbackData.success = true;
                        callbackData.message = "success";
                        if (callback != null)
                            callback.callback(callbackData);
                    } catch (Exception e) {
                        Logger.error("batchUpdatePetInfos() - error, e=" + e.getMessage(), e);
                        callbackData.message = ExceptionFormatter.format(e, new StringBuilder("failed,msg="));

                        if (callback != null)
                            callback.callback(callbackData);
                    }
                } else {
                    Logger.info("batchUpdatePetInfos() - statusCode=" + statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;

                    if (callback != null)
                        callback.callback(callbackData);
                }

            }

            @Override
            public void failed(Throwable t) {
                Logger.error("batchUpdatePetInfos.failed() - t=" + t.getMessage(), t);
                callbackData.message = ErrorMessages.format(t, new StringBuilder("failed,msg="));
                if (callback != null)
                    callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
                Logger.info("batchUpdatePetInfos.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null)
                    callback.callback(callbackData);
            }
        });
    }

    /**
     * Builds one PUT sub-request per row, keeping list order. Unlike updatePetInfo, it filters
     * nothing: all ten fields other than objectId are copied as they are, so defaults such as 0
     * times or null strings travel in the body too.
     */
    private BatchReq parseToBatchUpdateReqObject(List<PetInfo> petInfos) {
        BatchReq object = new BatchReq();
        List<SingleReq> requests = new ArrayList();
        for (PetInfo petInfo : petInfos) {
            // A fresh object is used so the body's objectId stays null; the id is carried only in
            // the path.
            PetInfo updateInfo = new PetInfo();
            updateInfo.setUserId(petInfo.getUserId());
            updateInfo.setName(petInfo.getName());
            updateInfo.setType(petInfo.getType());
            updateInfo.setLevel(petInfo.getLevel());
            updateInfo.setLastFeedTime(petInfo.getLastFeedTime());
            updateInfo.setLastWashTime(petInfo.getLastWashTime());
            updateInfo.setWillHungryTime(petInfo.getWillHungryTime());
            updateInfo.setWillDirtyTime(petInfo.getWillDirtyTime());
            updateInfo.setUpgradeTime(petInfo.getUpgradeTime());
            updateInfo.setUpgradeDifferSeconds(petInfo.getUpgradeDifferSeconds());

            SingleReq req = new SingleReq();
            req.setBody(updateInfo);
            req.setMethod(Net.HttpMethods.PUT);
            // e.g. objectId "abc" gives the path /1/classes/PetInfo/abc.
            req.setPath("/1/classes/PetInfo/" + petInfo.getObjectId());
            requests.add(req);
        }
        object.setRequests(requests);
        return object;
    }
}
