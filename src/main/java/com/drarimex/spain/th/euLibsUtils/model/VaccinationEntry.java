/*
 * Gson model for one element of the v list in Eudgc: eight strings plus two int fields, dn and sd,
 * each mapped by @SerializedName. Each field has a getter, a setter and a with method that assigns
 * the field and returns this for chaining. Unlike the string fields, dn and sd are primitives,
 * while their accessors and the constructor take and return Integer. Values are therefore boxed
 * and unboxed on every call, and a missing JSON key reads as 0, not null.
 */
package com.drarimex.spain.th.euLibsUtils.model;

import com.google.gson.annotations.SerializedName;

public class VaccinationEntry {

    @SerializedName("tg")
    private String tg;

    @SerializedName("vp")
    private String vp;

    @SerializedName("mp")
    private String mp;

    @SerializedName("ma")
    private String ma;

    /**
     * Primitive int, so an absent dn key leaves 0 after Gson parsing and 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("dn")
    private int dn;

    @SerializedName("sd")
    private int sd;

    @SerializedName("dt")
    private String dt;

    @SerializedName("co")
    private String co;

    @SerializedName("is")
    private String is;

    @SerializedName("ci")
    private String ci;

    public VaccinationEntry() {
    }

    /**
     * dn and sd are Integer here but int in the fields. Passing null for either throws
     * NullPointerException during unboxing.
     */
    public VaccinationEntry(String tg, String vp, String mp, String ma, Integer dn, Integer sd, String dt, String co, String is, String ci) {
        this.tg = tg;
        this.vp = vp;
        this.mp = mp;
        this.ma = ma;
        this.dn = dn;
        this.sd = sd;
        this.dt = dt;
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

    public VaccinationEntry withTg(String tg) {
        this.tg = tg;
        return this;
    }

    public String getVp() {
        return vp;
    }

    public void setVp(String vp) {
        this.vp = vp;
    }

    public VaccinationEntry withVp(String vp) {
        this.vp = vp;
        return this;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public VaccinationEntry withMp(String mp) {
        this.mp = mp;
        return this;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public VaccinationEntry withMa(String ma) {
        this.ma = ma;
        return this;
    }

    /**
     * Boxes the stored int, so the result is never null, even when the key was absent.
     */
    public Integer getDn() {
        return dn;
    }

    /**
     * Unboxes the argument, so setDn(null) throws NullPointerException and nothing is stored.
     */
    public void setDn(Integer dn) {
        this.dn = dn;
    }

    public VaccinationEntry withDn(Integer dn) {
        this.dn = dn;
        return this;
    }

    public Integer getSd() {
        return sd;
    }

    public void setSd(Integer sd) {
        this.sd = sd;
    }

    /**
     * Unboxes the argument like setSd, so withSd(null) throws and leaves the entry unchanged.
     */
    public VaccinationEntry withSd(Integer sd) {
        this.sd = sd;
        return this;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public VaccinationEntry withDt(String dt) {
        this.dt = dt;
        return this;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public VaccinationEntry withCo(String co) {
        this.co = co;
        return this;
    }

    public String getIs() {
        return is;
    }

    public void setIs(String is) {
        this.is = is;
    }

    public VaccinationEntry withIs(String is) {
        this.is = is;
        return this;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public VaccinationEntry withCi(String ci) {
        this.ci = ci;
        return this;
    }
}
