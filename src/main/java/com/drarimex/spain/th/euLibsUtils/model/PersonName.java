/*
 * Gson model for the nam object in Eudgc, holding four strings fn, fnt, gn and gnt mapped by
 * @SerializedName. Each field is null until the constructor, a setter, a with method or Gson sets
 * it.
 */
package com.drarimex.spain.th.euLibsUtils.model;

import com.google.gson.annotations.SerializedName;

public class PersonName {

    @SerializedName("fn")
    private String fn;

    @SerializedName("fnt")
    private String fnt;

    @SerializedName("gn")
    private String gn;

    @SerializedName("gnt")
    private String gnt;

    public PersonName() {
    }

    /**
     * Arguments are stored in the order fn, fnt, gn, gnt. All four are Strings, so swapping two of
     * them still compiles.
     */
    public PersonName(String fn, String fnt, String gn, String gnt) {
        this.fn = fn;
        this.fnt = fnt;
        this.gn = gn;
        this.gnt = gnt;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    /**
     * Returns this instance: new PersonName().withFn(a).withGn(b) gives one object with fnt and
     * gnt still null.
     */
    public PersonName withFn(String fn) {
        this.fn = fn;
        return this;
    }

    public String getFnt() {
        return fnt;
    }

    public void setFnt(String fnt) {
        this.fnt = fnt;
    }

    public PersonName withFnt(String fnt) {
        this.fnt = fnt;
        return this;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public PersonName withGn(String gn) {
        this.gn = gn;
        return this;
    }

    public String getGnt() {
        return gnt;
    }

    public void setGnt(String gnt) {
        this.gnt = gnt;
    }

    public PersonName withGnt(String gnt) {
        this.gnt = gnt;
        return this;
    }
}
