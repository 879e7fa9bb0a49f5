/*
 * Holds process-wide state as a singleton reached through getInstance. onCreate first sets the
 * default Realm configuration. It then triggers a refresh of countries with rules when the stored
 * timestamp is at least 12 hours old, resolves the UI language and records which mobile services
 * are present. Limits, video ids and feature flags are plain fields that callers set and read.
 * downloadMasterData and checkBackendVersion send asynchronous requests whose callbacks store
 * their results in the Realm database or in isCorrectBackendVersion.
 */
package com.drarimex.spain.th.utils;

import android.app.Application;
import android.util.Log;

import com.drarimex.spain.th.api.ApiClient;
import com.drarimex.spain.th.db.RealMDBMigration;
import com.drarimex.spain.th.db.form.FormDBHelper;
import com.drarimex.spain.th.enums.LanguageEnum;
import com.drarimex.spain.th.euLibsUtils.services.CountriesWithRulesService;
import com.drarimex.spain.th.models.MasterData;
import com.yariksoffice.lingver.Lingver;
import com.yariksoffice.lingver.store.PreferenceLocaleStore;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null if it is called before the application object
     * has been created.
     */
    private static MyApplication mInstance;
    /**
     * Stays 0 until setMaxMembers is called, just as the attempt limit below stays 5 until it is
     * overwritten.
     */
    private Integer maxMembers = 0;
    private Integer maxCvdValidationAttempts = 5;
    /**
     * Ordinal of languageEnum, set by initLanguage; setLocale leaves it unchanged, so it keeps the
     * old ordinal unless setLanguageIndex is also called.
     */
    private Integer languageIndex;
    private LanguageEnum languageEnum;
    private String knowMoreVideoIdEs;
    private String knowMoreVideoIdEn;
    private String knowMoreVideoIdDe;
    private String knowMoreVideoIdFr;
    private boolean transitActivate;
    private boolean deescalationActive = true;
    private boolean isSMSActive = false;

    /**
     * These three start false and are exposed through the getters below;
     * checkMobileServicesAvailable sets the first two and checkBackendVersion the third.
     */
    boolean isGMSAvailable = false;
    boolean isHMSAvailable = false;
    boolean isCorrectBackendVersion = false;

    boolean appEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so code reached from the rest of onCreate can already use
        // getInstance.
        mInstance = this;
        // Realm has to be initialised before a configuration is built or any Realm instance is
        // opened.
        Realm.init(getApplicationContext());
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(19) // Must be bumped when the schema changes
                .migration(new RealMDBMigration()) // Migration to run
                .build();
        Realm.setDefaultConfiguration(config);

        // Milliseconds since the stored refresh time; for example, a refresh stored 13 hours ago
        // gives 46800000, which passes the 43200000 check for 12 hours below.
        long date = Calendar.getInstance().getTimeInMillis() - PreferencesManager.getLong(getApplicationContext(), "UpdateCountriesWithRulesDate");
        // Refresh the countries with rules at most every 12 hours
        if (date >= 43200000L) {
            CountriesWithRulesService.getCountriesWithRules(getApplicationContext());
        }

        PreferencesManager.save(this, "homeFirstAppearing", true);
        initLanguage();
        checkMobileServicesAvailable();
    }

    private void checkMobileServicesAvailable() {
        isGMSAvailable = MobileServicesUtils.isGMSAvailable(MyApplication.this);
        isHMSAvailable = MobileServicesUtils.isHMSAvailable(MyApplication.this);
    }

    private void initLanguage() {
        // The fallback locale for the store keeps only the device's language code and drops any
        // country part.
        Lingver.init(this, new PreferenceLocaleStore(this, new Locale(Locale.getDefault().getLanguage())));
        // The code is upper-cased before the lookup, since codes are passed in the form "EN"; a
        // code with no matching enum value gives null and is handled just below.
        languageEnum = LanguageEnum.getLanguageFromCode(Lingver.getInstance().getLanguage().toUpperCase());
        // Unsupported languages fall back to English in both Lingver and languageEnum, so the two
        // stay consistent.
        if (languageEnum == null) {
            Lingver.getInstance().setLocale(this, "EN");
            languageEnum = LanguageEnum.getLanguageFromCode("EN");
        }
        languageIndex = languageEnum.ordinal();
    }

    /**
     * Unlike initLanguage, the code is passed through as given with no English fallback, so a code
     * that getLanguageFromCode does not know can leave languageEnum null.
     */
    public void setLocale(String locale) {
        Lingver.getInstance().setLocale(this, locale);
        languageEnum = LanguageEnum.getLanguageFromCode(locale);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * On a successful response, the JSON string from the body is written to the default Realm
     * through FormDBHelper. Error responses and request failures are only logged.
     */
    public void downloadMasterData() {
        Call<MasterData> call = ApiClient.apiInterface().getMasterData();
        call.enqueue(new Callback<MasterData>() {
            @Override
            public void onResponse(Call<MasterData> call, Response<MasterData> response) {
                if (response.isSuccessful()) {
                    FormDBHelper.addMasterDataDB(Realm.getDefaultInstance(), response.body().getJsonString());
                    Log.i("ERROR", "Error Loading Master Data");
                } else {
                    Log.i("ERROR", "Error Loading Master Data");
                }
            }

            @Override
            public void onFailure(Call<MasterData> call, Throwable t) {
                Log.i("DEMO", "Error Loading Master Data");
            }
        });
    }

    /**
     * Only ever sets isCorrectBackendVersion to true; nothing here sets it back to false, and a
     * failed request leaves it as it was.
     */
    public void checkBackendVersion() {
        Call<String> call = ApiClient.apiInterface().getBackendVersion();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The body must have at least three dot-separated parts. A version of 1.16.0
                    // or higher is accepted: "1.16.3" and "2.0.0" pass, while "1.15.9" and "2.0"
                    // do not. A part read that is not an integer, as in "1.16.0-rc1", is not
                    // accepted either.
                    String[] result = response.body().split("\\.");
                    if (result.length > 2) {
                        try {
                            if (Integer.parseInt(result[0]) > 1) {
                                isCorrectBackendVersion = true;
                            } else if (Integer.parseInt(result[0]) == 1 && Integer.parseInt(result[1]) > 16) {
                                isCorrectBackendVersion = true;
                            } else if (Integer.parseInt(result[0]) == 1 && Integer.parseInt(result[1]) == 16 && Integer.parseInt(result[2]) >= 0) {
                                isCorrectBackendVersion = true;
                            }
                        } catch (NumberFormatException ignored) {
                            // Left false, as for any version that is not accepted.
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    public Integer getLanguageIndex() {
        return languageIndex;
    }

    public void setLanguageIndex(Integer languageIndex) {
        this.languageIndex = languageIndex;
    }

    public LanguageEnum getLanguageEnum() {
        return languageEnum;
    }

    public Integer getMaxMembers() {
        return maxMembers;
    }

    public void setMaxMembers(Integer maxMembers) {
        this.maxMembers = maxMembers;
    }

    public Integer getMaxCvdValidationAttempts() {
        return maxCvdValidationAttempts;
    }

    public void setMaxCvdValidationAttempts(Integer maxCvdValidationAttempts) {
        this.maxCvdValidationAttempts = maxCvdValidationAttempts;
    }

    public void setKnowMoreVideoIdEs(String knowMoreVideoIdEs) {
        this.knowMoreVideoIdEs = knowMoreVideoIdEs;
    }

    public void setKnowMoreVideoIdEn(String knowMoreVideoIdEn) {
        this.knowMoreVideoIdEn = knowMoreVideoIdEn;
    }

    public void setKnowMoreVideoIdDe(String knowMoreVideoIdDe) {
        this.knowMoreVideoIdDe = knowMoreVideoIdDe;
    }

    public void setKnowMoreVideoIdFr(String knowMoreVideoIdFr) {
        this.knowMoreVideoIdFr = knowMoreVideoIdFr;
    }

    /**
     * Returns the id stored by the setter that matches the current language. A language outside
     * the four cases gives an empty string, and an id that was never set gives null.
     */
    public String getKnowMoreVideoId() {
        String id;
        switch (MyApplication.getInstance().getLanguageEnum()) {
            case EN:
                id = knowMoreVideoIdEn;
                break;
            case ES:
                id = knowMoreVideoIdEs;
                break;
            case DE:
                id = knowMoreVideoIdDe;
                break;
            case FR:
                id = knowMoreVideoIdFr;
                break;
            default:
                id = "";
        }
        return id;
    }

    /**
     * A null from the caller is stored as false, since the field is a primitive boolean.
     */
    public void setTransitActivate(Boolean transitActivate) {
        if (transitActivate == null)
            this.transitActivate = false;
        else
            this.transitActivate = transitActivate;
    }

    public boolean isTransitActivate() {
        return transitActivate;
    }

    public boolean isDeescalationActive() {
        return deescalationActive;
    }

    public void setDeescalationActive(boolean deescalationActive) {
        this.deescalationActive = deescalationActive;
    }

    /**
     * Backed by isSMSActive, which starts false until setSMSAvailable changes it.
     */
    public boolean isSMSAvailable() {
        return isSMSActive;
    }

    public void setSMSAvailable(boolean SMSActive) {
        isSMSActive = SMSActive;
    }

    public boolean isGMSAvailable() {
        return isGMSAvailable;
    }

    public boolean isHMSAvailable() {
        return isHMSAvailable;
    }

    public boolean isCorrectBackendVersion() {
        return isCorrectBackendVersion;
    }

    /**
     * Starts true and only changes through setAppEnabled.
     */
    public boolean isAppEnabled() {
        return appEnabled;
    }

    public void setAppEnabled(boolean appEnabled) {
        this.appEnabled = appEnabled;
    }
}
