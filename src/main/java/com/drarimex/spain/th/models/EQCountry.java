/*
 * Country entry parsed from the eqCountries list of MasterData, holding three Boolean flags, eu,
 * equivalent and enabled, alongside name, code and iso.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EQCountry {
    /**
     * The JSON key is country, but the field and its accessors use name.
     */
    @Expose
    @SerializedName("country")
    private String name;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("iso")
    private String iso;
    /**
     * Mapped from eu_cvd. All three flags are boxed, so a missing key yields null rather than
     * false, and unboxing such a value in a condition throws NullPointerException.
     */
    @Expose
    @SerializedName("eu_cvd")
    private Boolean eu;
    @Expose
    @SerializedName("equivalent")
    private Boolean equivalent;
    @Expose
    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Used by Gson and by callers that fill fields through setters; the six-argument constructor
     * assigns every field in one step.
     */
    public EQCountry() {

    }

    public EQCountry(String name, String code, String iso, Boolean eu, Boolean equivalent, Boolean enabled) {
        this.name = name;
        this.code = code;
        this.iso = iso;
        this.eu = eu;
        this.equivalent = equivalent;
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public void setEu(Boolean eu) {
        this.eu = eu;
    }

    public void setEquivalent(Boolean equivalent) {
        this.equivalent = equivalent;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIso() {
        return iso;
    }

    public Boolean getEu() {
        return eu;
    }

    public Boolean getEquivalent() {
        return equivalent;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
