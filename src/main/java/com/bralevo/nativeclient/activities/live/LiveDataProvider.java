/*
 * Supplies the live game screen with its game record, resource-based settings and a launch URL.
 * getLiveGameUri fetches a temporary token and the user name on a background thread. It fills the
 * {gamecode}, {temptoken}, {username} and {lang} placeholders of the configured URL template and
 * reports the result on the UI thread through the callback. The exit-dialog flag is read from and
 * written to LobbyConfig.
 */
package com.bralevo.nativeclient.activities.live;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.pas.PASRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LiveDataProvider implements ILiveGameDataProvider {
    /**
     * Maps a full locale string or a bare language code to the language tag placed in the URL; it
     * is read-only after class initialization.
     */
    private static final Map<String, String> LOCALE_MAP;

    static {
        HashMap<String, String> lang_map = new HashMap<String, String>() {
            {
                put("zh", "zh-CHS");
                put("zh_TW", "zh-CHS");
                put("zh_CN", "zh-CHS");
                put("en", "en-GB");
            }
        };
        LOCALE_MAP = Collections.unmodifiableMap(lang_map);
    }

    private GameRecord game;

    public LiveDataProvider(String gameId) {
        // Resolved once by id at construction; getLiveGameUri reads its game code.
        game = GamesProvider.getInstance().getGame(gameId);
    }

    @Override
    public boolean isCashierPresent() {
        return NativeClient.app().getResources().getBoolean(R.bool.cashier_present);
    }

    @Override
    public void getLiveGameUri(final ILiveUriCallback callback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String userName = UserStateManager.getInstance().getState().getUserName();
                // The token comes back directly from this call, which is why the whole lookup runs
                // inside doInBackground rather than on the main thread.
                String token = PASRequest.getTempTokentRequest();

                String url = NativeClient.app().getString(R.string.live_url);

                // Both cheat flags must be on to swap in the cheats host, which is combined with
                // the separate parameter template.
                if (Configuration.isCheatsEnabled() && Configuration.isLiveCheatsEnabled()) {
                    url = Configuration.getLiveCheatsUrl() + NativeClient.app().getString(R.string.live_url_params);
                }

                String gameCode = game.getGameCode();

                // The full locale string wins over the language code, with en-GB as the fallback.
                // For example, zh_TW matches directly, en_US falls back to en and gives en-GB, and
                // fr_FR matches neither and keeps en-GB.
                String lang = LOCALE_MAP.get("en");
                Locale locale = NativeClient.app().getResources().getConfiguration().locale;
                if (LOCALE_MAP.containsKey(locale.toString())) {
                    lang = LOCALE_MAP.get(locale.toString());
                } else if (LOCALE_MAP.containsKey(locale.getLanguage())) {
                    lang = LOCALE_MAP.get(locale.getLanguage());
                }

                String uri = null;
                // An empty token or template leaves uri null, which onPostExecute reports through
                // onError.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(url)) {
                    ILiveUrlProcessor processor = new ILiveUrlProcessor.TemplateProcessor();
                    uri = processor.process(url, gameCode, userName, token, lang);
                }

                return uri;
            }

            @Override
            protected void onPostExecute(String url) {
                if (TextUtils.isEmpty(url)) {
                    callback.onError();
                } else {
                    callback.onReceived(url);
                }
            }
        }.execute();
    }

    @Override
    public String getGameUnavaliableMessage() {
        return NativeClient.app().getString(R.string.com_pt_game_unrecognized);
    }

    @Override
    public GameRecord getLiveGameRecord() {
        return game;
    }

    @Override
    public boolean isShowExitGameDialogNeeded(){
        return !LobbyConfig.isDoNotShowAgain();
    }

    @Override
    public void setShowAgainExitDialog(boolean isShow) {
        LobbyConfig.setDoNotShowAgain(isShow);
    }

    @Override
    public String getCashierUrl() {
        return NativeClient.app().getString(R.string.cashier_url);
    }

    @Override
    public String getCashierTitle() {
        return "";
    }

    interface ILiveUrlProcessor {
        String process(String url, String gameCode, String userName, String temptoken, String lang);

        class TemplateProcessor implements ILiveUrlProcessor {
            @Override
            public String process(String url, String gameCode, String userName, String temptoken, String lang) {
                // Each placeholder is replaced wherever it appears, and the user name is
                // upper-cased with the root locale. For example, the template
                // game={gamecode}&u={username} with abc and player1 gives game=abc&u=PLAYER1.
                return url.replaceAll("\\{gamecode\\}", gameCode)
                        .replaceAll("\\{temptoken\\}", temptoken)
                        .replaceAll("\\{username\\}", userName.toUpperCase(Locale.ROOT))
                        .replaceAll("\\{lang\\}", lang);
            }
        }
    }
}
