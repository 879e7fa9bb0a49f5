/*
 * Gathers the reference lists delivered together as one JSON document: airlines, vaccines, test
 * and recovery types, equivalent countries, risk levels and error strings. Each list starts empty,
 * so a key missing from the JSON leaves an empty list instead of null. getJsonString turns the
 * whole object back into JSON text.
 */
package com.drarimex.spain.th.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MasterData {
    @Expose
    @SerializedName("airlines")
    private List<Airline> airlines = new ArrayList<>();
    @Expose
    @SerializedName("cvdValidationErrors")
    private List<String> cvdValidationErrors = new ArrayList<>();
    @Expose
    @SerializedName("vaccines")
    private List<CVDType> vaccines = new ArrayList<>();
    @Expose
    @SerializedName("typeCovidTestResults")
    private List<String> typeCovidTestResults = new ArrayList<>();
    @Expose
    @SerializedName("typeCovidTestDiagnosticTest")
    private List<CVDType> typeCovidTestDiagnosticTest = new ArrayList<>();
    @Expose
    @SerializedName("typeCovidTestRecovery")
    private List<CVDType> typeCovidTestRecovery = new ArrayList<>();
    @Expose
    @SerializedName("eqCountries")
    private List<EQCountry> eqCountries = new ArrayList<>();
    /**
     * Read from the key ccdParametrization, not riskLevels.
     */
    @Expose
    @SerializedName("ccdParametrization")
    private List<RiskLevel> riskLevels = new ArrayList<>();

    public MasterData() {

    }

    public String getJsonString() {
        return new Gson().toJson(this);
    }

    public List<Airline> getAirlines() {
        return airlines;
    }

    public List<String> getCvdValidationErrors() {
        return cvdValidationErrors;
    }

    public List<CVDType> getVaccines() {
        return vaccines;
    }

    /**
     * Ignores the parsed typeCovidTestResults field and builds a new one-element list on each
     * call: id 0, the four NEGATIVE descriptions, type NEGATIVE, enabled true and code null.
     * Changes to the returned list are not kept.
     */
    public List<CVDType> getTypeCovidTestResults() {
        List<CVDType> list = new ArrayList<>();
        list.add(new CVDType(0, "NEGATIVO", "NEGATIVE", "NEGATIV", "NEGATIF", "NEGATIVE", true));
        return list;
    }

    public List<CVDType> getTypeCovidTestDiagnosticTest() {
        return typeCovidTestDiagnosticTest;
    }

    public List<CVDType> getTypeCovidTestRecovery() {
        return typeCovidTestRecovery;
    }

    public List<EQCountry> getEqCountries() {
        return eqCountries;
    }

    public List<RiskLevel> getRiskLevels() {
        return riskLevels;
    }
}
