/*
 * Gson-parsed validation outcome holding two validity flags, an attempt counter and two error
 * lists. The Aidt pair is mapped from JSON keys containing Pdia, so field names and wire names
 * differ.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CvdValidation {
    @Expose
    @SerializedName("cvdPdiaErrorList")
    private List<String> cvdErrorAidtList = null;
    @Expose
    @SerializedName("cvdErrorList")
    private List<String> cvdErrorList = null;
    @Expose
    @SerializedName("cvdValid")
    private Boolean cvdValid;
    /**
     * Boxed Integer, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("cvdValidationAttempts")
    private Integer cvdValidationAttempts;
    /**
     * Mapped from cvdValidPdia; like cvdErrorAidtList it has a getter but no setter.
     */
    @Expose
    @SerializedName("cvdValidPdia")
    private Boolean cvdValidAidt;

    public List<String> getCvdErrorList() {
        return cvdErrorList;
    }

    public void setCvdErrorList(List<String> cvdErrorList) {
        this.cvdErrorList = cvdErrorList;
    }

    public Boolean getCvdValid() {
        return cvdValid;
    }

    public void setCvdValid(Boolean cvdValid) {
        this.cvdValid = cvdValid;
    }

    public Integer getCvdValidationAttempts() {
        return cvdValidationAttempts;
    }

    public void setCvdValidationAttempts(Integer cvdValidationAttempts) {
        this.cvdValidationAttempts = cvdValidationAttempts;
    }

    public Boolean getCvdValidAidt() {
        return cvdValidAidt;
    }

    public List<String> getCvdErrorAidtList() {
        return cvdErrorAidtList;
    }
}
