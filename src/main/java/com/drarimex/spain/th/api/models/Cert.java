/*
 * Holds one trust-list certificate entry as Gson reads it from the reply of getCertData. Every
 * field is @Expose, which ApiClient's Gson needs in order to fill it, and each is mapped by
 * @SerializedName to the JSON key of the same name.
 */
package com.drarimex.spain.th.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A trust-list certificate: rawData is the Base64 DER X.509 certificate, kid its key id.
 */
public class Cert {
    @SerializedName("kid")
    @Expose
    private String kid;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("certificateType")
    @Expose
    private String certificateType;
    /**
     * thumbprint and signature are kept as the text the server sends; nothing here decodes or
     * checks them.
     */
    @SerializedName("thumbprint")
    @Expose
    private String thumbprint;
    @SerializedName("signature")
    @Expose
    private String signature;
    @SerializedName("rawData")
    @Expose
    private String rawData;
    /**
     * Kept as the server's string; no date parsing happens in this class.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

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
