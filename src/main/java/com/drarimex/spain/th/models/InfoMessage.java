/*
 * Gson-parsed message with one text per language (en, es, fr, de), a platform string and an
 * enabled flag. It has getters only, so its values come from parsing.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoMessage {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("en")
    private String en;
    @Expose
    @SerializedName("es")
    private String es;
    @Expose
    @SerializedName("fr")
    private String fr;
    @Expose
    @SerializedName("de")
    private String de;
    /**
     * Filled from the JSON key platform; getOs returns it.
     */
    @Expose
    @SerializedName("platform")
    private String os;
    @Expose
    @SerializedName("enabled")
    private Boolean enabled;

    public String getOs() {
        return os;
    }

    public String getEn() {
        return en;
    }

    public String getEs() {
        return es;
    }

    public String getFr() {
        return fr;
    }

    public String getDe() {
        return de;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
