/*
 * Gson-mapped configuration describing the app version and server-driven settings. It covers
 * version numbers, limits, per-language video ids, info messages and several feature flags. Almost
 * every field uses a wrapper type, so a key missing from the JSON leaves null, and the getters
 * return that null unchanged. Only some fields have setters; the rest are filled in only by Gson.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Version {

    @Expose
    @SerializedName("valid")
    private Boolean valid;
    @Expose
    @SerializedName("version")
    private Integer version;
    @Expose
    @SerializedName("subversion")
    private Integer subversion;
    @Expose
    @SerializedName("release")
    private Integer release;
    /**
     * Gson calls the no-argument constructor, so this "ANDROID" default remains when the JSON has
     * no "os" key; the class has no accessor for it.
     */
    @Expose
    @SerializedName("os")
    private String os = "ANDROID";
    @Expose
    @SerializedName("maxNumberCreateGroup")
    private Integer maxNumberCreateGroup;
    @Expose
    @SerializedName("maxNumberCvdAttempts")
    private Integer maxNumberCvdAttempts;
    /**
     * The JSON key minYearsCvd is stored in underageAge; renaming the Java field leaves the JSON
     * mapping intact, but changing the SerializedName breaks it.
     */
    @Expose
    @SerializedName("minYearsCvd")
    private Integer underageAge;
    @Expose
    @SerializedName("knowMoreVideoIdEs")
    private String knowMoreVideoIdEs;
    @Expose
    @SerializedName("knowMoreVideoIdEn")
    private String knowMoreVideoIdEn;
    @Expose
    @SerializedName("knowMoreVideoIdFr")
    private String knowMoreVideoIdFr;
    @Expose
    @SerializedName("knowMoreVideoIdDe")
    private String knowMoreVideoIdDe;
    /**
     * Null when the key is absent; getInfoMessages returns this same list object, so changes a
     * caller makes to it are seen here.
     */
    @Expose
    @SerializedName("infoMessages")
    private List<InfoMessage> infoMessages;
    @Expose
    @SerializedName("transit")
    private Boolean transit;
    @Expose
    @SerializedName("cvd")
    private Boolean cvd;
    /**
     * An Integer rather than a flag, so callers compare a number instead of testing true or false.
     */
    @Expose
    @SerializedName("smsAvailable")
    private Integer smsAvailable;
    /**
     * Mapped from the short key "deesc" and exposed through getDeescalation.
     */
    @Expose
    @SerializedName("deesc")
    private Boolean deescalation;
    @Expose
    @SerializedName("appEnabled")
    private Boolean appEnabled;


    public Version() {
    }


    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getSubversion() {
        return subversion;
    }

    public void setSubversion(Integer subversion) {
        this.subversion = subversion;
    }

    public Integer getRelease() {
        return release;
    }

    public void setRelease(Integer release) {
        this.release = release;
    }

    /**
     * Returns the Boolean wrapper, so a response without "valid" gives null, and an unboxing use
     * such as if (v.isValid()) then throws NullPointerException.
     */
    public Boolean isValid() {
        return valid;
    }

    public Integer getMaxNumberCreateGroup() {
        return maxNumberCreateGroup;
    }

    public void setMaxNumberCreateGroup(Integer maxNumberCreateGroup) {
        this.maxNumberCreateGroup = maxNumberCreateGroup;
    }

    public Integer getMaxNumberCvdAttempts() {
        return maxNumberCvdAttempts;
    }

    public void setMaxNumberCvdAttempts(Integer maxNumberCvdAttempts) {
        this.maxNumberCvdAttempts = maxNumberCvdAttempts;
    }

    public Integer getUnderageAge() {
        return underageAge;
    }

    public void setUnderageAge(Integer underageAge) {
        this.underageAge = underageAge;
    }

    public String getKnowMoreVideoIdEs() {
        return knowMoreVideoIdEs;
    }

    public String getKnowMoreVideoIdEn() {
        return knowMoreVideoIdEn;
    }

    public String getKnowMoreVideoIdDe() {
        return knowMoreVideoIdDe;
    }

    public String getKnowMoreVideoIdFr() {
        return knowMoreVideoIdFr;
    }

    public List<InfoMessage> getInfoMessages() {
        return infoMessages;
    }

    public Boolean getTransit() {
        return transit;
    }

    public void setTransit(Boolean transit) {
        this.transit = transit;
    }

    public Boolean getCvd() {
        return cvd;
    }

    public void setCvd(Boolean cvd) {
        this.cvd = cvd;
    }

    public Boolean getDeescalation() {
        return deescalation;
    }

    public Integer getSmsAvailable() {
        return smsAvailable;
    }

    public Boolean getAppEnabled() {
        return appEnabled;
    }
}
