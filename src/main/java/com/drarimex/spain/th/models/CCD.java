/*
 * Realm entity pairing an integer primary key with an alias and a data string, both read from JSON
 * by Gson.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CCD extends RealmObject {
    /**
     * Unlike the other fields it has no JSON key, so a parsed instance keeps 0 until setId is
     * called.
     */
    @PrimaryKey
    private int id;

    @Expose
    @SerializedName("alias")
    private String alias;
    @Expose
    @SerializedName("data")
    private String data;

    public CCD() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
