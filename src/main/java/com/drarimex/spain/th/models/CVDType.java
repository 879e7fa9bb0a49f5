/*
 * Localized catalogue entry, used by MasterData for vaccines, diagnostic tests and recovery types,
 * parsed from JSON with four descriptions in Spanish, English, German and French. getName picks
 * one of them according to the language the application currently reports, so the same object
 * renders differently after a language change.
 */
package com.drarimex.spain.th.models;

import com.drarimex.spain.th.utils.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CVDType {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("descriptionES")
    private String descriptionES;
    @Expose
    @SerializedName("descriptionEN")
    private String descriptionEN;
    @Expose
    @SerializedName("descriptionDE")
    private String descriptionDE;
    @Expose
    @SerializedName("descriptionFR")
    private String descriptionFR;
    /**
     * The field name differs from the JSON key typeCovidTestEnum, and the value is kept as a raw
     * string rather than converted to an enum.
     */
    @Expose
    @SerializedName("typeCovidTestEnum")
    private String typeCovidTest;
    /**
     * Boxed, so it is null when the JSON omits the key; unboxing it to a primitive boolean then
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("enabled")
    private Boolean enabled;
    @Expose
    @SerializedName("code")
    private String code;

    /**
     * Leaves code null, so only Gson parsing or setCode fills it.
     */
    public CVDType(Integer id, String descriptionES, String descriptionEN, String descriptionDE, String descriptionFR, String typeCovidTest, Boolean enabled) {
        this.id = id;
        this.descriptionES = descriptionES;
        this.descriptionEN = descriptionEN;
        this.descriptionDE = descriptionDE;
        this.descriptionFR = descriptionFR;
        this.typeCovidTest = typeCovidTest;
        this.enabled = enabled;
    }

    /**
     * Reads MyApplication's current language on every call. ES, DE and FR return their own
     * description, and every other value falls to English, so an Italian setting shows
     * descriptionEN. A null description is returned as it is, with no fallback to another
     * language.
     */
    public String getName() {
        switch (MyApplication.getInstance().getLanguageEnum()) {
            case ES:
                return descriptionES;
            case DE:
                return descriptionDE;
            case FR:
                return descriptionFR;
            default:
                return descriptionEN;
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescriptionES() {
        return descriptionES;
    }

    public void setDescriptionES(String descriptionES) {
        this.descriptionES = descriptionES;
    }

    public String getDescriptionEN() {
        return descriptionEN;
    }

    public void setDescriptionEN(String descriptionEN) {
        this.descriptionEN = descriptionEN;
    }

    public String getDescriptionDE() {
        return descriptionDE;
    }

    public void setDescriptionDE(String descriptionDE) {
        this.descriptionDE = descriptionDE;
    }

    public String getDescriptionFR() {
        return descriptionFR;
    }

    public void setDescriptionFR(String descriptionFR) {
        this.descriptionFR = descriptionFR;
    }

    public String getTypeCovidTest() {
        return typeCovidTest;
    }

    public void setTypeCovidTest(String typeCovidTest) {
        this.typeCovidTest = typeCovidTest;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
