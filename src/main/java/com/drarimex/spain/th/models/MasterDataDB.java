/*
 * Realm entity storing master data as a single string under an integer primary key, with
 * masterData mapped from the JSON key of the same name.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MasterDataDB extends RealmObject {
    /**
     * Not mapped to JSON, so it stays 0 unless setId is called.
     */
    @PrimaryKey
    private int id;

    @Expose
    @SerializedName("masterData")
    private String masterData;

    public MasterDataDB() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMasterData() {
        return masterData;
    }

    public void setMasterData(String masterData) {
        this.masterData = masterData;
    }
}
