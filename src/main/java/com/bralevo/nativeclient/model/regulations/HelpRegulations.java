/*
 * Builds a flat key:value settings string from the current regulation record, the game settings
 * and the language. Values come from Regulations.getRegulation().getRecord(), its
 * RegulationResponse, the GameConfig settings and LobbyPreferences, so all of these must be set up
 * before get() is called. Strings are wrapped in single quotes and booleans are written bare, and
 * every pair except the last ends with a comma.
 */
package com.bralevo.nativeclient.model.regulations;

import android.content.pm.ActivityInfo;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.games.GameConfig;
import com.bralevo.nativeclient.regulations.Regulations;

public class HelpRegulations {
    private final static String TEMPLATE =
            "autoPlayEnabled:{autoPlayEnabled}," +
                    "turboModeEnabled:{turboModeEnabled}," +
                    "licenseeName:{licenseeName}," +
                    "marvelJackpotEnabled:{marvelJackpotEnabled}," +
                    "untilFeatureAutoplayEnabled:{untilFeatureAutoplayEnabled}," +
                    "spinStopButtonEnabled:{spinStopButtonEnabled}," +
                    "timeAndLossLimitActive:{timeAndLossLimitActive}," +
                    "ukRegulationEnabled:{ukRegulationEnabled}," +
                    "isLandscapeSupported:{isLandscapeSupported}," +
                    "isPortraitSupported:{isPortraitSupported}," +
                    "italyRegulationEnabled:{italyRegulationEnabled}," +
                    "dualModeSupported:{dualModeSupported}," +
                    "gameCode:'{gameCode}'," +
                    "language:'{language}'";

    /**
     * Appends pairs in a fixed order, for example
     * "autoPlayEnabled:true,licenseeName:'L',...,isPortraitSupported:false,dualModeSupported:false",
     * inserting each value as it is, without escaping.
     */
    public static String get() {
        StringBuilder result = new StringBuilder("");
        RegulationRecord regulationRecord = Regulations.getRegulation()
                .getRecord();
        RegulationType regulationType = regulationRecord.getType();
        String language = LobbyPreferences.restoreGameLang();
        // When no game language is stored, the language code of the current resources locale is
        // used.
        if (language == null) {
            language = NativeClient.app().getResources().getConfiguration().locale.getLanguage();
        }

        result.append("autoPlayEnabled:")
                .append(regulationRecord.getRegulationResponse().isAutospin())
                .append(",");

        result.append("licenseeName:")
                .append("'")
                .append(regulationRecord.getRegulationResponse().getLicenseeName())
                .append("'")
                .append(",");
        result.append("turboModeEnabled:")
                .append(regulationRecord.getRegulationResponse().isTurboMode())
                .append(",");
        result.append("marvelJackpotEnabled:")
                .append(regulationRecord.getRegulationResponse().isMarvelJackpot())
                .append(",");
        result.append("untilFeatureAutoplayEnabled:")
                .append(regulationRecord.getRegulationResponse().isUntilFeature())
                .append(",");
        // Inverted: a response with spinStopDisabled set to true writes
        // spinStopButtonEnabled:false.
        result.append("spinStopButtonEnabled:")
                .append(!regulationRecord.getRegulationResponse().isSpinStopDisabled())
                .append(",");
        result.append("timeAndLossLimitActive:")
                .append(regulationRecord.isTimeAndLossEnabled())
                .append(",");
        result.append("gameCode:")
                .append("'")
                .append(GameConfig.getInstance().getSettings().getGameCode())
                .append("'")
                .append(",");
        result.append("language:")
                .append("'")
                .append(language)
                .append("'")
                .append(",");

        boolean italyRegulationEnabled = false;
        boolean ukRegulationEnabled = false;
        // Only ITALY and UK set a flag, each only its own, and every other type leaves both flags
        // false. A null type makes this switch throw NullPointerException.
        switch (regulationType) {
            case DEFAULT:
                italyRegulationEnabled = false;
                ukRegulationEnabled = false;
                break;
            case SPAIN:
                italyRegulationEnabled = false;
                ukRegulationEnabled = false;
                break;
            case ITALY:
                italyRegulationEnabled = true;
                ukRegulationEnabled = false;
                break;
            case DK:
                italyRegulationEnabled = false;
                ukRegulationEnabled = false;
                break;
            case FI:
                italyRegulationEnabled = false;
                ukRegulationEnabled = false;
                break;
            case UK:
                italyRegulationEnabled = false;
                ukRegulationEnabled = true;
                break;
        }

        result.append("italyRegulationEnabled:")
                .append(italyRegulationEnabled)
                .append(",");

        result.append("ukRegulationEnabled:")
                .append(ukRegulationEnabled)
                .append(",");



        // These defaults describe landscape only and stay in place for any orientation value other
        // than the three handled cases.
        boolean landscapeSupported = true;
        boolean portraitSupported = false;
        boolean dualModeSupported = false;
        int gameBundleSupportedOrientation = GameConfig.getInstance().getSettings().getSupportedOrientation();
        // SENSOR reports both orientations and dual mode as true, while LANDSCAPE and PORTRAIT
        // each report only their own orientation.
        switch (gameBundleSupportedOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                landscapeSupported = true;
                portraitSupported = false;
                dualModeSupported = false;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                landscapeSupported = false;
                portraitSupported = true;
                dualModeSupported = false;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                landscapeSupported = true;
                portraitSupported = true;
                dualModeSupported = true;
                break;
        }

        result.append("isLandscapeSupported:")
                .append(landscapeSupported)
                .append(",");

        result.append("isPortraitSupported:")
                .append(portraitSupported)
                .append(",");


        // Last pair, so it has no trailing comma.
        result.append("dualModeSupported:")
                .append(dualModeSupported);
        return result.toString();
    }

}
