/*
 * Sends front-end requests over HTTP(S): the request object is serialized to JSON with Gson,
 * posted to one fixed server URL through OkHttp, and the response body is parsed back with Gson
 * into the caller's response class. The OkHttp request is built as soon as postRequest is called,
 * but the network call and the parsing happen only when the returned Single is subscribed, on this
 * instance's own worker thread. Request and response bodies are written to the debug log.
 */
package com.bralevo.nativeclient.frontend;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.bralevo.nativeclient.frontend.entity.BaseRequest;
import com.bralevo.nativeclient.frontend.entity.FEResponse;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;

public class HttpsFENetworkManager implements FENetworkManager {
    private static final String TAG = "HttpsFENetworkManager";
    private static final MediaType MEDIA_TYPE_TEXT_JSON = MediaType.parse("text/json");

    private final Gson gson;
    private final OkHttpClient okHttpClient;
    private final String serverUrl;
    /**
     * Backed by one dedicated thread per instance, so subscribed requests from the same manager
     * run one after another.
     */
    private final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    public HttpsFENetworkManager(String serverUrl) {
        this.serverUrl = serverUrl;
        this.gson = new Gson();
        this.okHttpClient = new OkHttpClient();
    }

    @Override
    public <R extends FEResponse> Single<R> postRequest(BaseRequest postData, Class<R> responseClass) {
        return createPostRequestSingle(createPostRequest(serverUrl, postData), responseClass);
    }

    private <R extends FEResponse> Single<R> createPostRequestSingle(final Request request, final Class<R> responseClass) {
        // fromCallable defers the blocking call until subscription and turns a thrown IOException
        // into the Single's error.
        return Single.fromCallable(new Callable<R>() {
            @Override
            public R call() throws IOException {
                NCLog.d(TAG, "Send request: url = " + request.url().toString() + ", body = " +
                        requestBodyToString(request));
                String response = okHttpClient.newCall(request).execute().body().string();

                NCLog.d(TAG, "Received response: url = " + request.url().toString() + ", response = " +
                        response);
                return gson.fromJson(response, responseClass);
            }
        }).subscribeOn(scheduler);
    }

    /**
     * The serialized body is always sent with the text/json media type.
     */
    private Request createPostRequest(@NonNull String url, @NonNull Object body) {
        return new Request.Builder()
                .url(url)
                .post(RequestBody.create(MEDIA_TYPE_TEXT_JSON, gson.toJson(body)))
                .build();
    }

    /**
     * Renders the request body as UTF-8 text for logging; if writing the body fails, the
     * placeholder text is returned instead.
     */
    private String requestBodyToString(@NonNull Request request) {
        Request copyRequest = request.newBuilder().build();//copying request no deep
        final Buffer buffer = new Buffer();
        String res = "Empty body";
        try {
            copyRequest.body().writeTo(buffer);
            res = buffer.readUtf8();
        } catch (IOException ignored) {
        }
        return res;

    }

}
