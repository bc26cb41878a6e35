/*
 * Posts an Idfa as JSON to a fixed URL through libGDX's asynchronous Gdx.net and reports the
 * outcome through the optional callback. Each call creates one CallbackData that starts as result
 * false, msg "error", and the listener overwrites it. Only a 2xx response whose body parses as
 * IdfaResult sets result true, msg "success" and data. A parse error, another status, a transport
 * failure or a cancellation keeps result false and puts a reason into msg.
 */
package cn.lorrolix.idfa;

import app.util.LogUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.common.LorroLixCallback;

import json.JsonMapper;

public class IdfaUploader {
	public static final String URL = "http://gs.backend.example/admt/gs.php";

	public static void upload(Idfa idfa, final LorroLixCallback callback){
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(URL);
		httpRequest.setHeader("Content-Type", "application/json");
		// The timeout is in milliseconds, so 10000 means ten seconds.
		httpRequest.setTimeOut(10000); //10s

		JsonMapper mapper = new JsonMapper();
		String json = mapper.toJson(idfa);
		httpRequest.setContent(json);

		LogUtil.info(json);

		// It is final so the anonymous listener can fill it in, and the defaults describe failure
		// until a success overwrites them.
		final LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
		callbackData.result = false;
		callbackData.msg = "error";
		// This call returns before any response arrives, so upload never returns the result; it
		// only reaches the caller through the callback.
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();

				int statusCode = httpResponse.getStatus().getStatusCode();
				LogUtil.debug("IdfaUploader.upload.handleHttpResponse() - statusCode=" + statusCode + ",responseString=" + responseString);
				
				// A 204 counts as success and its body is still parsed, while a 304 falls to the
				// else branch with msg "failed,statusCode=304".
				if(statusCode >= 200 && statusCode < 300){
					try {
						JsonMapper mapper = new JsonMapper();
						IdfaResult resp = mapper.fromJson(responseString, IdfaResult.class);
						LogUtil.debug("IdfaUploader.upload.handleHttpResponse() - resp=" + resp);
						callbackData.result = true;
						callbackData.msg = "success";
						callbackData.data = resp;
						
						if(callback != null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						LogUtil.debug("IdfaUploader.upload.handleHttpResponse() - error, e=" + e.getMessage());
						// If the exception has a null message, StringBuilder.append adds the text
						// "null", giving "failed,msg=null".
						callbackData.msg = "failed,msg=" + ExceptionMessages.appendExceptionMessage(e, new StringBuilder());
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					LogUtil.debug("IdfaUploader.upload.handleHttpResponse() - statusCode=" + statusCode);
					callbackData.msg = "failed,statusCode=" + statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				LogUtil.debug("IdfaUploader.upload.handleHttpResponse.failed() - t=" + t.getMessage());
				// This yields the same "failed,msg=" form as the parse-error path, but builds the
				// prefix inside the builder instead of concatenating it.
				callbackData.msg = ExceptionMessages.appendExceptionMessage(t, new StringBuilder("failed,msg="));
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.debug("IdfaUploader.upload.handleHttpResponse.cancelled()");
				callbackData.msg = "cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
		});
	}
}
