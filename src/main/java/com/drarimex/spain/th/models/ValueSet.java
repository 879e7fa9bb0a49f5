/*
 * Gson-mapped record holding an id, a JSON payload, a last-update date and an ErrorCode. The class
 * only stores these values through plain getters and setters and parses nothing itself.
 */
package com.drarimex.spain.th.models;

import com.drarimex.spain.th.enums.ErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValueSet {

    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Kept as raw JSON text, not as a tree, so whoever reads it has to parse it.
     */
    @Expose
    @SerializedName("jsonPayload")
    private String jsonPayload;
    /**
     * Kept as a string; no date format is checked or applied here.
     */
    @Expose
    @SerializedName("lastUpdateDate")
    private String lastUpdateDate;
    /**
     * Although the key is "validationData", the value is typed as the ErrorCode enum; Gson maps
     * the JSON string to an enum constant and yields null for a value it does not recognise.
     */
    @Expose
    @SerializedName("validationData")
    private ErrorCode validationData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ErrorCode getValidationData() {
        return validationData;
    }

    public void setValidationData(ErrorCode validationData) {
        this.validationData = validationData;
    }

    public String getJsonPayload() {
        return jsonPayload;
    }

    public void setJsonPayload(String jsonPayload) {
        this.jsonPayload = jsonPayload;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
