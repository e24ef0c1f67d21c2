/*
 * Produces NetworkConfig objects by parsing JSON with Gson. The JSON comes either from the bundled
 * raw resource or, for REMOTE when cheats are enabled, from netconfig.json downloaded from the
 * server URL. Both paths fill in a missing PAS URL from string resources, and the remote path
 * first passes it through the multi-domain URL processor. getNetworkConfig then replaces the
 * language code with the saved server language, if there is one.
 */
package com.bralevo.nativeclient.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.utils.HttpUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class NetworkConfigFactory {

    private static final String NET_URL = "netconfig.json";
    public static final String LOG_TAG = NetworkConfigFactory.class.getSimpleName();

    public enum Type {
        DEFAULT,
        REMOTE
    }

    public static NetworkConfig getNetworkConfig(Type type) throws ExecutionException, InterruptedException, IOException {
        NetworkConfig result;
        switch (type) {

            case DEFAULT:
                result = getDefaultConfig();
                break;
            case REMOTE:
                // When cheats are off, REMOTE falls back to the bundled config, so the caller
                // still gets a config.
                if (Configuration.isCheatsEnabled()) {
                    result = getRemoteConfig();
                } else {
                    result = getDefaultConfig();
                    NCLog.w(LOG_TAG, "Tried to use REMOTE network configurations but cheats are disabled");
                }
                break;
            default:
                // Reached only by a Type constant that has no case above.
                throw new RuntimeException("There is no NetworkConfig with type " + type.toString());
        }

        String savedLanguage = LobbyPreferences.restoreServerLang();
        // A null or empty saved language keeps the language code taken from the JSON.
        if(!TextUtils.isEmpty(savedLanguage)) {
            result.setLanguageCode(savedLanguage);
        }
        return result;
    }

    private static NetworkConfig getDefaultConfig() {
        InputStream in = NativeClient.app().getResources().openRawResource(R.raw.network_config);
        Reader reader = new InputStreamReader(in);
        Gson gson = new Gson();
        NetworkConfig networkConfig;
        try {
            // Gson returns null for an empty resource, and the getPasUrl call below then throws
            // NullPointerException.
            networkConfig = gson.fromJson(reader, NetworkConfig.class);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                NCLog.w(LOG_TAG, "Could not close network configuration resource");
            }
        }
        if (networkConfig.getPasUrl() == null) {
            networkConfig.setPasUrl(NativeClient.app().getString(R.string.pas_url));
        }
        return networkConfig;
    }

    private static NetworkConfig getRemoteConfig() throws ExecutionException, InterruptedException, IOException {
        // run executes the download on the calling thread, so it blocks here and task.get returns
        // at once; an exception from the download comes out as ExecutionException.
        FutureTask<String> task = new FutureTask<String>(new GetRemoteFileTask());
        task.run();
        String fileText = task.get();

        // A null download result becomes an IOException, which userNetworkConfigType catches,
        // keeping the current config.
        if (fileText == null) {
            throw new IOException("Can not download Network Configuration");
        }
        Gson gson = new Gson();

        NetworkConfig networkConfig = gson.fromJson(fileText, NetworkConfig.class);
        if (networkConfig.getPasUrl() == null) {
            networkConfig.setPasUrl(MultiDomainImpl.getInstance().processUrl(NativeClient.app().getString(R.string.pas_url)));
        }
        return networkConfig;
    }

    private static class GetRemoteFileTask implements Callable<String> {

        @Override
        public String call() {
            return HttpUtils.downloadText(HttpUtils.getServerUrl() + "/" + NET_URL, null);
        }
    }


}
