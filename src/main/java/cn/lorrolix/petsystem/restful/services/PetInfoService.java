/*
 * Client for a REST resource of pet records, whose base URL comes from the session's URL map under
 * URL_KEY and whose requests all carry the session API key as an X-API-Key header. Each public
 * method builds a libGDX HttpRequest, hands it to Gdx.net and returns at once, so the result
 * reaches the caller only through the ResultCallback. Each call creates a CallbackData that starts
 * as a failure and is overwritten by whichever listener branch runs. The two update paths share
 * toUpdateMap so that only fields holding a value are sent, while the save paths serialize whole
 * PetInfo objects.
 */
package cn.lorrolix.petsystem.restful.services;

import app.util.LogUtil;

import app.net.ResultCallback;
import app.net.ServiceRegistry;

import cn.lorrolix.petsystem.restful.entities.PetInfo;
import cn.lorrolix.petsystem.restful.resps.GetPetInfoResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonMapper;

public class PetInfoService {

    /**
     * Key into ServiceRegistry.session.urls for the base URL of the pet resource; every request
     * built here starts from the value stored under it.
     */
    public static final String URL_KEY = "URL_PET_INFO";

    /**
     * 将PetInfo对象转换成需要更新的对象
     */
    private Map<String, Object> toUpdateMap(PetInfo info) {
        // Builds a partial body in which a field appears only if it holds a value. Object fields
        // are skipped when null. Level, upgradeTime and upgradeDifferSeconds are kept from 0
        // upward, while the four feed, wash, hungry and dirty times need a value above 0.
        Map<String, Object> updateMap = new HashMap<>();

        if (info.getName() != null) {
            updateMap.put("name", info.getName());
        }
        if (info.getUserId() != null) {
            updateMap.put("userId", info.getUserId());
        }
        if (info.getType() != null) {
            updateMap.put("type", info.getType());
        }
        // A negative level counts as unset, but 0 is a real level and is sent.
        if (info.getLevel() >= 0) {
            updateMap.put("level", info.getLevel());
        }
        // For these time fields 0 also means unset: with lastFeedTime=0 and level=0, the map gets
        // "level" but no "lastFeedTime".
        if (info.getLastFeedTime() > 0) {
            updateMap.put("lastFeedTime", info.getLastFeedTime());
        }
        if (info.getLastWashTime() > 0) {
            updateMap.put("lastWashTime", info.getLastWashTime());
        }
        if (info.getWillHungryTime() > 0) {
            updateMap.put("willHungryTime", info.getWillHungryTime());
        }
        if (info.getWillDirtyTime() > 0) {
            updateMap.put("willDirtyTime", info.getWillDirtyTime());
        }
        // upgradeTime and upgradeDifferSeconds follow the level rule, so 0 is sent and only
        // negatives are left out.
        if (info.getUpgradeTime() >= 0) {
            updateMap.put("upgradeTime", info.getUpgradeTime());
        }
        if (info.getUpgradeDifferSeconds() >= 0) {
            updateMap.put("upgradeDifferSeconds", info.getUpgradeDifferSeconds());
        }

        // The id is never put in the map, because callers carry it in the URL instead. An info
        // with nothing set yields an empty map.
        return updateMap;
    }

    /**
     * 批量更新宠物
     */
    public void batchUpdatePetInfos(List<PetInfo> petInfos, final ResultCallback callback) {
        // petInfos must be non-null, since size() is read before anything else.
        LogUtil.info("batchUpdatePetInfos() - petInfos.size=" + petInfos.size());

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        // The target is the base URL, a slash, then the ids joined by commas; for example, ids 3
        // and 7 give base/3,7.
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "/";

        for (PetInfo petInfo : petInfos) {
            url += petInfo.getId() + ",";
        }

        // Drops the comma left after the last id. With an empty list nothing is appended, so the
        // URL keeps its bare trailing slash and the body is an empty array.
        if (url.endsWith(",")) {
            url = url.substring(0, url.length() - 1);
        }

        httpRequest.setUrl(url);
        httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        // The body is a JSON array of partial maps in the same order as the ids in the URL, so the
        // i-th map pairs by position with the i-th id.
        List<Map<String, Object>> updateMaps = new ArrayList<>();
        for (PetInfo petInfo : petInfos) {
            updateMaps.add(toUpdateMap(petInfo));
        }
        httpRequest.setContent(new JsonMapper().toJson(updateMaps));

        // Starts as a failure with message "error". Each listener branch overwrites the fields it
        // needs on this one shared instance before calling back.
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        // The send is asynchronous: this method returns before any listener method runs, and
        // libGDX may call them off the render thread.
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String responseString = httpResponse.getResultAsString();
                LogUtil.info("batchUpdatePetInfos() - responseString=" + responseString);
                int statusCode = httpResponse.getStatus().getStatusCode();
                // Any 2xx status counts as success. The body is only logged, not parsed, so no
                // data is attached.
                if (statusCode >= 200 && statusCode < 300) {//success
                    try {
                        callbackData.success = true;
                        callbackData.message = "success";
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        LogUtil.errorWithException("batchUpdatePetInfos() - error, e=" + e, e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // For a non-2xx status, success stays false and the message carries the status
                    // code, for example "failed,statusCode=404".
                    LogUtil.error("batchUpdatePetInfos() - statusCode=" + statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Reached on a connection error or when the 10000 ms timeout set above expires;
                // the message carries the throwable's own message.
                LogUtil.errorWithException("batchUpdatePetInfos.failed() - t=" + t, t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("batchUpdatePetInfos.cancelled()");
                // Reached when the request is cancelled before a response; success stays false.
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 批量保存宠物
     */
    public void batchSavePetInfos(List<PetInfo> petInfos, final ResultCallback callback) {
        LogUtil.info("batchSavePetInfos() - petInfos.size=" + petInfos.size());

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        // Posts the whole list to the base URL with no id path. The PetInfo objects are serialized
        // whole rather than through toUpdateMap, so unset fields are not filtered out.
        String url = ServiceRegistry.session.urls.get(URL_KEY);
        httpRequest.setUrl(url);
        httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        String jsonStr = new JsonMapper().toJson(petInfos);
        LogUtil.debug("batchSavePetInfos() - jsonStr=" + jsonStr);
        httpRequest.setContent(jsonStr);

        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String responseString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (statusCode >= 200 && statusCode < 300) {//success
                    try {

                        // A 2xx body is read as a JSON array of ints, the ids of the saved pets;
                        // for example, [12,13] becomes data [12, 13]. If parsing throws, or
                        // returns null so that the loop throws, the catch below reports failure
                        // with success still false.
                        int[] arr = new JsonMapper().fromJson(responseString, int[].class);
                        LogUtil.info("batchSavePetInfos() - arr=" + arr);
                        // Boxes the ids so that data holds a List<Integer> rather than a raw int
                        // array.
                        List<Integer> idlist = new ArrayList<>();
                        for (int id : arr) {
                            idlist.add(id);
                        }
                        callbackData.success = true;
                        callbackData.message = "success";
                        callbackData.data = idlist;
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        LogUtil.errorWithException("batchSavePetInfos() - error, e=" + e, e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    LogUtil.error("batchSavePetInfos() - statusCode=" + statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.errorWithException("batchSavePetInfos.failed() - t=" + t, t);
                // Transport error or timeout: the caller gets success false and the throwable's
                // message, with no data.
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("batchSavePetInfos.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 保存宠物的信息
     */
    public void savePetInfo(PetInfo petInfo, final ResultCallback callback) {
        LogUtil.info("savePetInfo() - room=" + petInfo);

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        // Creates one pet by posting the full serialized object to the base URL, the same endpoint
        // the batch save uses.
        String url = ServiceRegistry.session.urls.get(URL_KEY);
        httpRequest.setUrl(url);
        httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        httpRequest.setContent(new JsonMapper().toJson(petInfo));

        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String responseString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (statusCode >= 200 && statusCode < 300) {//success
                    try {
                        // The body must be a bare integer such as 42, which becomes data as a
                        // boxed Integer. Anything else, including surrounding whitespace or JSON,
                        // makes parseInt throw, and the catch reports failure.
                        int result = Integer.parseInt(responseString);//此时是返回ID
                        callbackData.success = true;
                        callbackData.message = "success";
                        callbackData.data = result;
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        LogUtil.errorWithException("savePetInfo() - error, e=" + e, e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    LogUtil.error("savePetInfo() - statusCode=" + statusCode);
                    // Non-2xx: success stays false, data stays unset, and the message names the
                    // status code.
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.errorWithException("savePetInfo.failed() - t=" + t, t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("savePetInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 根据玩家id搜索宠物
     */
    public void findPetInfos(int userId, final ResultCallback callback) {
        LogUtil.info("findPetInfos() - userId=" + userId);
        // The filter query keeps rows whose userId equals the argument; for example, userId 5
        // gives base?filter=userId,eq,5. A GET carries no body, so no Content-Type header is set.
        String url = ServiceRegistry.session.urls.get(URL_KEY) + "?filter=userId,eq," + userId;
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        httpRequest.setTimeOut(10000);
        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String responseString = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (statusCode >= 200 && statusCode < 300) {//success
                    try {

                        // The response is expected as an object with a records array, mapped onto
                        // GetPetInfoResp.
                        GetPetInfoResp resp = new JsonMapper().fromJson(responseString, GetPetInfoResp.class);
                        LogUtil.info("findPetInfos() - resp=" + resp);
                        callbackData.success = true;
                        // A null response or an empty or missing records list still reports
                        // success true, but data is null and message stays "error". Callers must
                        // test data, not just success, to tell found from not found.
                        if (resp != null && resp.getRecords() != null && resp.getRecords().size() > 0) {
                            callbackData.message = "success";
                            callbackData.data = resp.getRecords();
                        } else {
                            callbackData.data = null;
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        LogUtil.errorWithException("findPetInfos() - error, e=" + e, e);
                        // Reached when mapping the body fails; success was not yet set, so the
                        // caller sees a failure with the exception message.
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    LogUtil.error("findPetInfos() - statusCode=" + statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.errorWithException("findPetInfos.failed() - t=" + t, t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("findPetInfos.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 更新宠物的信息
     */
    public void updatePetInfo(PetInfo petInfo, final ResultCallback callback) {
        LogUtil.info("updatePetInfo() - info=" + petInfo);

        // Updates one pet with a PUT to base/id carrying only the fields toUpdateMap keeps; for
        // example, id 9 with only name set sends {"name":...} to base/9.
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
        String url = ServiceRegistry.session.urls.get(URL_KEY);
        httpRequest.setUrl(url + "/" + petInfo.getId());
        httpRequest.setHeader("X-API-Key", ServiceRegistry.session.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        Map<String, Object> updateMap = toUpdateMap(petInfo);
        httpRequest.setContent(new JsonMapper().toJson(updateMap));

        final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The body is never read: any 2xx is success with no data, and there is no try
                // block, so nothing here catches exceptions thrown by the callback.
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (statusCode >= 200 && statusCode < 300) {//success
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    LogUtil.error("updatePetInfo() - statusCode=" + statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Connection error or timeout: success stays false and the message carries the
                // throwable's message.
                LogUtil.errorWithException("updatePetInfo.failed() - t=" + t, t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.error("updatePetInfo.cancelled()");
                // On cancellation the caller gets success false with message "cancelled".
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }
}
