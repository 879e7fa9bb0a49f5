/*
 * Gson model for one element of the r list in Eudgc, holding seven strings mapped by
 * @SerializedName to tg, fr, co, is, df, du and ci. It has no logic: each field has a getter, a
 * setter and a with method that assigns the field and returns this for chaining. Every field stays
 * null unless the JSON has its key or a caller sets it.
 */
package com.drarimex.spain.th.euLibsUtils.model;

import com.google.gson.annotations.SerializedName;

public class RecoveryEntry {

    @SerializedName("tg")
    private String tg;

    @SerializedName("fr")
    private String fr;

    @SerializedName("co")
    private String co;

    @SerializedName("is")
    private String is;

    /**
     * df and du are kept as raw strings; nothing here parses or checks their format.
     */
    @SerializedName("df")
    private String df;

    @SerializedName("du")
    private String du;

    @SerializedName("ci")
    private String ci;

    public RecoveryEntry() {
    }

    /**
     * All seven arguments are Strings, so only their order tells them apart. A swapped pair
     * compiles and is stored as given.
     */
    public RecoveryEntry(String tg, String fr, String co, String is, String df, String du, String ci) {
        this.tg = tg;
        this.fr = fr;
        this.co = co;
        this.is = is;
        this.df = df;
        this.du = du;
        this.ci = ci;
    }

    public String getTg() {
        return tg;
    }

    public void setTg(String tg) {
        this.tg = tg;
    }

    public RecoveryEntry withTg(String tg) {
        this.tg = tg;
        return this;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public RecoveryEntry withFr(String fr) {
        this.fr = fr;
        return this;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public RecoveryEntry withCo(String co) {
        this.co = co;
        return this;
    }

    public String getIs() {
        return is;
    }

    public void setIs(String is) {
        this.is = is;
    }

    /**
     * Named after the JSON key is. Like the other with methods, it returns the same instance, not
     * a copy.
     */
    public RecoveryEntry withIs(String is) {
        this.is = is;
        return this;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public RecoveryEntry withDf(String df) {
        this.df = df;
        return this;
    }

    public String getDu() {
        return du;
    }

    public void setDu(String du) {
        this.du = du;
    }

    public RecoveryEntry withDu(String du) {
        this.du = du;
        return this;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public RecoveryEntry withCi(String ci) {
        this.ci = ci;
        return this;
    }
}
