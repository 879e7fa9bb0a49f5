/*
 * Gson target for a decoded payload keyed by short names. Only expires and issuedAt have
 * accessors, so the other fields are reached only through reflection or serialization.
 */
package com.drarimex.spain.th.models;

import com.drarimex.spain.th.euLibsUtils.model.PersonName;
import com.drarimex.spain.th.euLibsUtils.model.RecoveryEntry;
import com.drarimex.spain.th.euLibsUtils.model.TestEntry;
import com.drarimex.spain.th.euLibsUtils.model.VaccinationEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DCCData {
    @SerializedName("ver")
    private String ver;
    @SerializedName("nam")
    private PersonName nam;
    @SerializedName("dob")
    private String dob;
    @SerializedName("v")
    private List<VaccinationEntry> v = null;
    @SerializedName("t")
    private List<TestEntry> t = null;
    @SerializedName("r")
    private List<RecoveryEntry> r = null;

    /**
     * Package-private, unlike the fields above, so classes in this package can read these three
     * directly.
     */
    @SerializedName("ic")
    String ic;

    @SerializedName("expires")
    String expires;

    @SerializedName("issuedAt")
    String issuedAt;

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }


    public String getIssuedAt() {
        return issuedAt;
    }

    public void setIssuedAt(String issuedAt) {
        this.issuedAt = issuedAt;
    }

}
