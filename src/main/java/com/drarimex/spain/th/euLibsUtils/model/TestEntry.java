/*
 * Gson model for one element of the t list in Eudgc, with ten string fields mapped by
 * @SerializedName to tg, tt, nm, ma, sc, tr, tc, co, is and ci. Each field has a getter, a setter
 * and a with method that assigns the field and returns this, so an entry can be built by chaining.
 * It shares the tg, co, is and ci keys with VaccinationEntry and RecoveryEntry. There is no common
 * base type, though, so code reading these keys across entry kinds must handle each class
 * separately. No field is validated, and absent keys stay null.
 */
package com.drarimex.spain.th.euLibsUtils.model;

import com.google.gson.annotations.SerializedName;

public class TestEntry {

    @SerializedName("tg")
    private String tg;

    @SerializedName("tt")
    private String tt;

    /**
     * nm and ma are separate keys, and either may be null when the JSON omits it.
     */
    @SerializedName("nm")
    private String nm;

    @SerializedName("ma")
    private String ma;

    /**
     * Stored as an unparsed string; nothing here checks its format.
     */
    @SerializedName("sc")
    private String sc;

    @SerializedName("tr")
    private String tr;

    @SerializedName("tc")
    private String tc;

    @SerializedName("co")
    private String co;

    @SerializedName("is")
    private String is;

    @SerializedName("ci")
    private String ci;

    public TestEntry() {
    }

    /**
     * Ten String parameters in JSON-key order: tg, tt, nm, ma, sc, tr, tc, co, is, ci. The
     * compiler cannot catch swapped arguments.
     */
    public TestEntry(String tg, String tt, String nm, String ma, String sc, String tr, String tc, String co, String is, String ci) {
        this.tg = tg;
        this.tt = tt;
        this.nm = nm;
        this.ma = ma;
        this.sc = sc;
        this.tr = tr;
        this.tc = tc;
        this.co = co;
        this.is = is;
        this.ci = ci;
    }

    public String getTg() {
        return tg;
    }

    public void setTg(String tg) {
        this.tg = tg;
    }

    public TestEntry withTg(String tg) {
        this.tg = tg;
        return this;
    }

    public String getTt() {
        return tt;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    public TestEntry withTt(String tt) {
        this.tt = tt;
        return this;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public TestEntry withNm(String nm) {
        this.nm = nm;
        return this;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public TestEntry withMa(String ma) {
        this.ma = ma;
        return this;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    /**
     * Returns this after assigning, so entry.withSc(s).withTr(r) sets both fields on the same
     * object.
     */
    public TestEntry withSc(String sc) {
        this.sc = sc;
        return this;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public TestEntry withTr(String tr) {
        this.tr = tr;
        return this;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public TestEntry withTc(String tc) {
        this.tc = tc;
        return this;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public TestEntry withCo(String co) {
        this.co = co;
        return this;
    }

    public String getIs() {
        return is;
    }

    public void setIs(String is) {
        this.is = is;
    }

    public TestEntry withIs(String is) {
        this.is = is;
        return this;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public TestEntry withCi(String ci) {
        this.ci = ci;
        return this;
    }
}
