/*
 * Defines the local database record for one certificate, keyed by its kid. The same fields are
 * also mapped to JSON with Gson, and the JSON names match the Java field names. CertDBHelper
 * creates these records and looks them up by kid.
 */
package com.drarimex.spain.th.db.cert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CertDB extends RealmObject {

    /**
     * The primary key, so the database holds at most one CertDB per kid. Realm's createObject
     * takes it as an argument and it cannot be changed once the object is stored.
     */
    @PrimaryKey
    @Expose
    @SerializedName("kid")
    private String kid;
    /**
     * The annotated fields are stored as plain strings with no parsing. Each setter copies the
     * value unchanged, so a format check has to happen before storage.
     */
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("certificateType")
    private String certificateType;
    @Expose
    @SerializedName("thumbprint")
    private String thumbprint;
    @Expose
    @SerializedName("signature")
    private String signature;
    @Expose
    @SerializedName("rawData")
    private String rawData;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Realm requires a public no-argument constructor so it can build managed instances of this
     * class.
     */
    public CertDB() {
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getThumbprint() {
        return thumbprint;
    }

    public void setThumbprint(String thumbprint) {
        this.thumbprint = thumbprint;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
