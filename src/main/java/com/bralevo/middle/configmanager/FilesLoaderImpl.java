/*
 * Loads a text file by URL over HTTP and reuses the cached copy when the server's Last-Modified
 * date is not newer than the date stored in FileCache. The blocking, suspend and Observable entry
 * points all lead to loadFile(String). That method asks the cache for its date, sends a HEAD
 * request to compare, and otherwise does a full GET. A successful GET that carries a Last-Modified
 * header is reported through the inherited notifyFileLoaded before its body is returned. Every
 * request takes its cookies from the shared Cookies store, and cookies set by responses are not
 * kept.
 */
package com.bralevo.middle.configmanager;

import android.support.annotation.NonNull;

import com.neumob.api.Neumob;
import com.bralevo.middle.cookie.Cookies;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

public class FilesLoaderImpl extends FilesLoader {

    /**
     * OkHttp's Headers.getDate matches this name without regard to case and parses it as an HTTP
     * date, returning null when the header is absent or unparseable.
     */
    private static final String HEADER_LAST_MODIFIED = "last-modified";

    @NonNull
    private final OkHttpClient client;
    @NonNull
    private final FileCache cache;

    public FilesLoaderImpl(@NonNull FileCache cache,
                           @NonNull final Cookies cookies) {
        // The jar only supplies cookies; it reads them from the Cookies object passed in, so later
        // changes to that store show up in later requests.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {

                    }

                    @Override
                    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
                        // A fresh list per request, filled for this URL by the shared store; an
                        // empty list means no Cookie header is sent.
                        List<Cookie> cookieList = new ArrayList<>();
                        cookies.appendUrlCookiesToList(url, cookieList);
                        return cookieList;
                    }
                });
        // The configured builder, cookie jar included, is handed to an imported factory that
        // creates the client used by both HEAD and GET.
        client = Neumob.createOkHttp3Client(builder);
        this.cache = cache;
    }

    /** The loader's suspend form runs the blocking load on the caller's thread. */
    @Override
    public Object loadFile(@NonNull String filePathOrUrl, @NonNull Continuation<? super String> completion) {
        try {
            return loadFile(filePathOrUrl);
        } catch (IOException | InterruptedException e) {
            // The throw keyword satisfies the compiler's flow check; rethrow never returns, and
            // the exception it throws is the original one.
            throw FilesLoaderImpl.<RuntimeException>rethrow(e);
        }
    }

    /** Hands a checked exception on unchanged to the suspend caller. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }

    /**
     * Example: cached date 10:00 and server date 09:00 or 10:00 give compareTo >= 0, so the cache
     * is used; a server date of 11:00, or no header at all, leads to a GET.
     */
    public String loadFile(@NonNull String filePathOrUrl) throws IOException, InterruptedException {
        // runBlocking bridges the suspend cache call into this blocking method; a null date means
        // nothing is cached for this path.
        Date cachedDate = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cache.contains(filePathOrUrl, c));
        String value;
        if (cachedDate != null) {
            // HEAD transfers headers only, so checking an unchanged file costs no body download.
            Date actualDate = doHeadDate(filePathOrUrl);
            if (actualDate != null && cachedDate.compareTo(actualDate) >= 0) {
                value = BuildersKt.<FileCache.Data>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cache.load(filePathOrUrl, c)).getContent();
            } else {
                value = doGetContent(filePathOrUrl);
            }
        } else {
            value = doGetContent(filePathOrUrl);
        }
        return value;
    }

    /**
     * fromCallable defers loadFile until subscription and runs it on the subscribing scheduler; a
     * thrown exception, checked or not, arrives as onError.
     */
    public Observable<String> loadFileObservable(@NonNull final String filePathOrUrl) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return loadFile(filePathOrUrl);
            }
        });
    }

    /**
     * Returns the server's Last-Modified date, or null when the header is missing; the response is
     * closed before returning.
     */
    private Date doHeadDate(@NonNull String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .head()
                .build();
        Response response = client.newCall(request).execute();
        Date headersDate = response.headers().getDate(HEADER_LAST_MODIFIED);
        response.close();
        return headersDate;
    }

    private String doGetContent(@NonNull String url) throws IOException, InterruptedException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        // Header and body are both read before the status check, and the response is closed right
        // after the body is consumed.
        Date headersDate = response.headers().getDate(HEADER_LAST_MODIFIED);
        String strBody = response.body().string();
        response.close();
        // isSuccessful covers codes 200 to 299; any other code throws with the URL, and the body
        // already read is dropped.
        if (!response.isSuccessful()) {
            throw new IOException("Failed to load file: " + url);
        } else {
            // Only successful responses with a server date reach listeners; without the header the
            // file is not reported (as in OnlineFilesLoaderImpl).
            if (headersDate != null) {
                // runBlocking waits for the listeners to finish, so they get the content before
                // this method returns it.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> notifyFileLoaded(url, headersDate, strBody, c));
            }
            return strBody;
        }
    }
}
