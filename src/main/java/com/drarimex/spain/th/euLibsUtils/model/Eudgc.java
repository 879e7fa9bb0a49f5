/*
 * Gson model whose fields map to the short JSON keys named in @SerializedName. It holds a ver
 * string, a PersonName, a dob string, an ic string and three lists of VaccinationEntry, TestEntry
 * and RecoveryEntry. Values can be set through the constructors, the setters or the with methods,
 * which change this instance and return it so calls can be chained. No field is checked or copied,
 * so lists passed in are shared with the caller.
 */
package com.drarimex.spain.th.euLibsUtils.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Eudgc {

    /**
     * Lists start null and stay null when their key is absent from the JSON, so callers must check
     * for null as well as for an empty list.
     */
    @SerializedName("v")
    private List<VaccinationEntry> v = null;

    @SerializedName("t")
    private List<TestEntry> t = null;

    @SerializedName("r")
    private List<RecoveryEntry> r = null;

    @SerializedName("ver")
    private String ver;

    @SerializedName("nam")
    private PersonName nam;

    @SerializedName("dob")
    private String dob;

    /**
     * Package-private and with no with method. Only the seven-argument constructor and setIc
     * assign it, so the six-argument constructor leaves it null.
     */
    @SerializedName("ic")
    String ic;

    public Eudgc() {
    }

    public Eudgc(String ver, PersonName nam, String dob, List<VaccinationEntry> v, List<TestEntry> t, List<RecoveryEntry> r) {
        this.ver = ver;
        this.nam = nam;
        this.dob = dob;
        this.v = v;
        this.t = t;
        this.r = r;
    }

    public Eudgc(String ver, PersonName nam, String dob, List<VaccinationEntry> v, List<TestEntry> t, List<RecoveryEntry> r, String initiativeCode) {
        this.ver = ver;
        this.nam = nam;
        this.dob = dob;
        this.v = v;
        this.t = t;
        this.r = r;
        this.ic = initiativeCode;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Mutates and returns this rather than a copy: for a.withVer(x), the result is a itself.
     */
    public Eudgc withVer(String ver) {
        this.ver = ver;
        return this;
    }

    public PersonName getNam() {
        return nam;
    }

    public void setNam(PersonName nam) {
        this.nam = nam;
    }

    public Eudgc withNam(PersonName nam) {
        this.nam = nam;
        return this;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Eudgc withDob(String dob) {
        this.dob = dob;
        return this;
    }

    public List<VaccinationEntry> getV() {
        return v;
    }

    public void setV(List<VaccinationEntry> v) {
        this.v = v;
    }

    public Eudgc withV(List<VaccinationEntry> v) {
        this.v = v;
        return this;
    }

    public List<TestEntry> getT() {
        return t;
    }

    public void setT(List<TestEntry> t) {
        this.t = t;
    }

    public Eudgc withT(List<TestEntry> t) {
        this.t = t;
        return this;
    }

    public List<RecoveryEntry> getR() {
        return r;
    }

    public void setR(List<RecoveryEntry> r) {
        this.r = r;
    }

    public Eudgc withR(List<RecoveryEntry> r) {
        this.r = r;
        return this;
    }

    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }
}
