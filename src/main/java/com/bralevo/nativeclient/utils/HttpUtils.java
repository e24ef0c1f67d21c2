/*
 * HTTP helpers built on HttpURLConnection. Text and file downloads share one streaming loop in
 * downloadContent, which feeds each chunk to a ContentReceiver that either buffers it in memory or
 * writes it to a file, and reports progress and the result to an optional DownloadListener. HEAD
 * requests check whether a URL exists and how large it is. Module URLs start from a server URL
 * that is resolved at run time: a version JSON is downloaded, its content-update URL gets the
 * app's version code appended, and the result is passed through MultiDomainImpl.
 */
package com.bralevo.nativeclient.utils;

import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.appupdate.AppVersion;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public static final String LOG_TAG = HttpUtils.class.getSimpleName();
    private static final int BUFFER_SIZE = 1024;

    /**
     * onProgress runs after each chunk with bytes read so far and the Content-Length total (-1
     * when unknown); onResult runs once, with (true, null) or (false, exception message).
     */
    public interface DownloadListener {
        void onProgress(int fileSize, int totalSize);
        void onResult(boolean success, String resultMsg);
    }

    /**
     * Returns null if the URL is empty or the download fails.
     */
    public static String downloadText(String URLName, DownloadListener downloadListener) {
        return downloadContent(URLName, new TextContentReceiver(), downloadListener);
    }

    /**
     * The returned File is discarded, so success is reported only through the listener.
     */
    public static void downloadFile(String url, File destinationFile, DownloadListener downloadListener) {
        downloadContent(url, new FileContentReceiver(destinationFile), downloadListener);
    }

    /**
     * Resolves the module's JSON URL, which downloads the version JSON, and then sends a HEAD
     * request to it.
     */
    public static boolean moduleAvailable(String moduleName){
        return exists(moduleUrlByName(moduleName));
    }

    public static boolean exists(String URLName){
        boolean result = false;
        try {
            HttpURLConnection con =
                    (HttpURLConnection) new URL(URLName).openConnection();
            // With redirects off, a 3xx answer counts as "not found" rather than being followed.
            con.setInstanceFollowRedirects(false);
            con.setRequestProperty("Accept-Encoding", "");
            con.setRequestMethod("HEAD");
            // Only 200 counts as existing; any exception leaves the result false.
            result = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Example: server "S" and module "chat" give "S/chat/chat.json".
     */
    public static String moduleUrlByName(String moduleName){
        String serverUrl = getServerUrl();
        String moduleUrl = serverUrl + "/" + moduleName;
        String moduleJsonName = moduleName + ".json";
        return moduleUrl + "/" + moduleJsonName;
    }

    /**
     * Does network I/O on the calling thread through downloadText, so on Android it must not run
     * on the main thread.
     */
    public static String getServerUrl() {
        String serverUrl = NativeClient.app().getString(R.string.app_version_xml_url);
        // Fallback value, returned only if the version code lookup below ends in one of the caught
        // exceptions.
        serverUrl = MultiDomainImpl.getInstance().processUrl(serverUrl);
        String versionXmlUrl = NativeClient.app().getString(R.string.app_version_xml_url) + "/" + NativeClient.app().getString(R.string.app_version_xml_name);
        String appVersionJsonText = HttpUtils.downloadText(MultiDomainImpl.getInstance().processUrl(versionXmlUrl),null);
        AppVersion appVersion = AppVersion.fromJson(appVersionJsonText);
        try {
            int versionCode = NativeClient.app().getPackageManager().getPackageInfo(NativeClient.app().getPackageName(), 0).versionCode;
            // Example: content-update URL "U" and versionCode 42 give "U/42", which is then
            // processed by MultiDomainImpl.
            serverUrl = appVersion.getContentUpdateUrl()+"/" + versionCode;
            serverUrl = MultiDomainImpl.getInstance().processUrl(serverUrl);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NCLog.i("SERVER URL FROM XML: " + serverUrl);
        return serverUrl;
    }

    /**
     * Returns the Content-Length only for a 2xx answer that has the header, otherwise 0;
     * IOException propagates, and a non-numeric header makes parseLong throw.
     */
    public static long requestSize(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("HEAD");
        urlConnection.connect();
        String size = urlConnection.getHeaderField("Content-Length");
        int responseCode = urlConnection.getResponseCode();
        if (size != null && responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
            return Long.parseLong(size);
        }
        return 0;
    }

    /**
     * Drives a receiver through init, one receiveContentPortion per chunk, then finishReceiving;
     * an IOException leads to abort instead. Returns null for an empty URL, without calling the
     * listener, and on failure.
     */
    private static <Result> Result downloadContent(String URLName, ContentReceiver<Result> contentReceiver, DownloadListener downloadListener) {
        if (TextUtils.isEmpty(URLName)) {
            return null;
        }

        int totalSize = 0;
        InputStream inputStream = null;
        try {
            HttpURLConnection urlConnection = createConnection(URLName);
            // -1 when the server sends no length, which is passed on to onProgress unchanged.
            totalSize = urlConnection.getContentLength();
            // For an HTTP error status getInputStream throws, so the error goes through the
            // IOException path.
            inputStream = urlConnection.getInputStream();

            String charsetName = "UTF-8";
            byte[] buffer = new byte[BUFFER_SIZE];
            int fileSize = 0;
            int bufferLength = 0;
            contentReceiver.init();

            // read returns -1 at the end of the stream, which ends the loop.
            while((bufferLength = inputStream.read(buffer))>0) {
                contentReceiver.receiveContentPortion(buffer, bufferLength);
                fileSize += bufferLength;

                if (downloadListener != null) {
                    downloadListener.onProgress(fileSize, totalSize);
                }
            }

            // Decoding happens once after all chunks, so a multibyte UTF-8 character split across
            // two 1024-byte buffers still decodes correctly.
            Result result = contentReceiver.finishReceiving(charsetName);
            if (downloadListener != null) {
                downloadListener.onResult(true, null);
            }

            return result;
        } catch (IOException ex){
            ex.printStackTrace();
            contentReceiver.abort();

            if (downloadListener != null) {
                downloadListener.onResult(false, ex.getMessage());
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    NCLog.d(LOG_TAG, "Error on closing input stream.");
                }
            }
        }

        return null;
    }

    /**
     * Call order: init once, then any number of portions, then either finishReceiving once or
     * abort once after a failure.
     */
    private static interface ContentReceiver<Result> {
        void init() throws IOException;
        void receiveContentPortion(byte[] content, int length) throws IOException;
        Result finishReceiving(String charsetName) throws IOException;
        void abort();
    }

    private static class TextContentReceiver implements ContentReceiver<String> {

        /**
         * Holds the whole body in memory; each download creates a new receiver, so nothing is
         * shared between calls.
         */
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        @Override
        public void init() throws IOException {
        }

        @Override
        public void receiveContentPortion(byte[] content, int length) {
            byteArrayOutputStream.write(content, 0, length);
        }

        @Override
        public String finishReceiving(String charsetName) throws IOException {
            return new String(byteArrayOutputStream.toByteArray(), charsetName);
        }

        @Override
        public void abort() {
        }

    }

    private static class FileContentReceiver implements ContentReceiver<File> {

        private final File destinationFile;
        private FileOutputStream fos;

        public FileContentReceiver(File destinationFile) {
            this.destinationFile = destinationFile;
        }

        @Override
        public void init() throws IOException {
            // Creates or truncates the destination; this runs only after the connection has
            // produced an input stream.
            fos = new FileOutputStream(destinationFile);
        }

        @Override
        public void receiveContentPortion(byte[] content, int length) throws IOException {
            fos.write(content, 0, length);
        }

        @Override
        public File finishReceiving(String charsetName) throws IOException {
            fos.close();
            return destinationFile;
        }

        @Override
        public void abort() {
            // fos is null if init never ran or failed to open the file; abort does not delete a
            // partly written file.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    NCLog.d(LOG_TAG, "Error on closing file output stream.");
                }
            }
        }
    }

    private static HttpURLConnection createConnection(String URLName) throws IOException {
        URL url = new URL(URLName);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        // Connection failures surface here as IOException and are handled in downloadContent.
        urlConnection.connect();
        return urlConnection;
    }

}
