// Stand-in for Lingver (not served): keeps the app's chosen language in its store and applies it
// to the process default locale, the application's resources and each activity as it is created.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.yariksoffice.lingver.store.LocaleStore;

import java.util.Locale;

public class Lingver {
    private static Lingver instance;
    private final LocaleStore store;

    private Lingver(LocaleStore store) {
        this.store = store;
    }

    /**
     * Each call replaces the instance and adds another set of activity callbacks, whereas Lingver
     * refuses a second init; nor is the language applied again after a configuration change, as
     * Lingver does.
     */
    public static Lingver init(Application application, LocaleStore store) {
        instance = new Lingver(store);
        instance.apply(application, store.getLocale());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                instance.apply(activity, instance.store.getLocale());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        return instance;
    }

    /** The chosen language code, lower case (for example "es"). */
    public String getLanguage() {
        return store.getLocale().getLanguage();
    }

    /**
     * Only the application context is updated here; Lingver also updates the context passed in.
     */
    public void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        store.persistLocale(locale);
        apply(context.getApplicationContext(), locale);
    }

    @SuppressWarnings("deprecation")
    private void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
