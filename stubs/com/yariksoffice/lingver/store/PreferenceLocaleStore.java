// Stand-in for Lingver (not served): keeps the chosen locale in SharedPreferences, so it survives
// restarts; before any choice it gives the default locale it was built with.
package com.yariksoffice.lingver.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class PreferenceLocaleStore implements LocaleStore {
    private static final String LANGUAGE_KEY = "language";
    private final SharedPreferences preferences;
    private final Locale defaultLocale;

    public PreferenceLocaleStore(Context context, Locale defaultLocale) {
        this.preferences = context.getSharedPreferences("lingver_preference", Context.MODE_PRIVATE);
        this.defaultLocale = defaultLocale;
    }

    @Override
    public Locale getLocale() {
        String language = preferences.getString(LANGUAGE_KEY, null);
        return language == null ? defaultLocale : new Locale(language);
    }

    @Override
    public void persistLocale(Locale locale) {
        preferences.edit().putString(LANGUAGE_KEY, locale.getLanguage()).apply();
    }
}
