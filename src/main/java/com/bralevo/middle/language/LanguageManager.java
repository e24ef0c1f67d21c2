package com.bralevo.middle.language;

import android.content.Context;

import com.bralevo.middle.data.Repository;

import java.util.List;

/**
 * The languages the licensee supports, the one the player chose, and the codes each kind of
 * request uses for them.
 */
public interface LanguageManager {
    Language getDefaultLanguage();

    String getLanguageForEzPush(Context context);

    String getLanguageForJsonRequest(Context context);

    String getLanguageForUrlRequest(Context context);

    String getLanguageForUrlTemplate(Context context);

    String getLanguageWithCountryCode(Context context);

    Language getLocalizedLanguage(Context context);

    Language getSelectedLanguage();

    List<Language> getSupportedLanguages();

    boolean hasRepository();

    boolean languageSelected();

    boolean languageSelectorEnabled();

    void selectLanguage(Language language);

    void setRepository(Repository repository);
}
