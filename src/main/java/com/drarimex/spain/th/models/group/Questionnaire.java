/*
 * Holds a flat questionnaire record of string and Date answers that Gson maps to JSON by the exact
 * key in each @SerializedName, and that Realm can persist as a RealmObject. The fields fall into
 * two groups. The unsuffixed group covers personal details and vaccination, test and recovery
 * answers. The Pdia group repeats the personal, certified-type, digital, test and issuer-country
 * fields but has no vaccination or recovery fields. Every accessor reads or writes one field
 * directly, with no checks or conversion, so any value, null included, is stored as given.
 */
package com.drarimex.spain.th.models.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

public class Questionnaire extends RealmObject {

    @SerializedName("cvdDigital")
    @Expose
    private String cvdDigital;

    @SerializedName("greenCertifiedType")
    @Expose
    private String greenCertifiedType;

    @SerializedName("reasonCertifiedType")
    @Expose
    private String reasonCertifiedType;

    @SerializedName("cvdName")
    @Expose
    private String cvdName;

    @SerializedName("cvdSurname")
    @Expose
    private String cvdSurname;

    /**
     * The Gson instance's date handling converts Date fields, so the JSON text must be in a format
     * that instance can parse.
     */
    @SerializedName("cvdBirthdate")
    @Expose
    private Date cvdBirthdate;

    @SerializedName("cvdVaccineGiven")
    @Expose
    private String cvdVaccineGiven;

    @SerializedName("cvdCompleteVaccinationDate")
    @Expose
    private Date cvdCompleteVaccinationDate;

    @SerializedName("cvdDoseType")
    @Expose
    private String cvdDoseType;

    @SerializedName("cvdCountryVaccination")
    @Expose
    private String cvdCountryVaccination;

    @SerializedName("cvdTestType")
    @Expose
    private String cvdTestType;

    @SerializedName("cvdTestDate")
    @Expose
    private Date cvdTestDate;

    @SerializedName("cvdTestResult")
    @Expose
    private String cvdTestResult;

    @SerializedName("cvdCountryTest")
    @Expose
    private String cvdCountryTest;

    @SerializedName("cvdRecoverTestType")
    @Expose
    private String cvdRecoverTestType;

    @SerializedName("cvdFirstDatePositiveTest")
    @Expose
    private Date cvdFirstDatePositiveTest;

    /**
     * This key is cvdCertifiedIssuerCountry, while its Pdia counterpart is cvdIssuerCountryPdia,
     * so the Pdia keys are not always the unsuffixed key plus a suffix.
     */
    @SerializedName("cvdCertifiedIssuerCountry")
    @Expose
    private String cvdCertifiedIssuerCountry;

    /**
     * From here down, nine Pdia fields mirror unsuffixed fields under their own keys, so both
     * groups are stored side by side and setting one never changes the other.
     */
    @SerializedName("greenCertifiedTypePdia")
    @Expose
    private String greenCertifiedTypePdia;

    @SerializedName("cvdSurnamePdia")
    @Expose
    private String cvdSurnamePdia;

    @SerializedName("cvdNamePdia")
    @Expose
    private String cvdNamePdia;

    @SerializedName("cvdBirthdatePdia")
    @Expose
    private Date cvdBirthdatePdia;

    @SerializedName("cvdDigitalPdia")
    @Expose
    private String cvdDigitalPdia;

    @SerializedName("cvdTestTypePdia")
    @Expose
    private String cvdTestTypePdia;

    @SerializedName("cvdTestDatePdia")
    @Expose
    private Date cvdTestDatePdia;

    @SerializedName("cvdTestResultPdia")
    @Expose
    private String cvdTestResultPdia;

    @SerializedName("cvdIssuerCountryPdia")
    @Expose
    private String cvdIssuerCountryPdia;



    /**
     * Unlike PermanentAddress, this constructor sets no defaults. Every field starts null and
     * stays null when Gson finds no matching key, so callers must null-check the getters.
     */
    public Questionnaire() {
    }

    public String getCvdDigital() {
        return cvdDigital;
    }

    public void setCvdDigital(String cvdDigital) {
        this.cvdDigital = cvdDigital;
    }

    public String getGreenCertifiedType() {
        return greenCertifiedType;
    }

    public void setGreenCertifiedType(String greenCertifiedType) {
        this.greenCertifiedType = greenCertifiedType;
    }

    public String getReasonCertifiedType() {
        return reasonCertifiedType;
    }

    public void setReasonCertifiedType(String reasonCertifiedType) {
        this.reasonCertifiedType = reasonCertifiedType;
    }

    public String getCvdName() {
        return cvdName;
    }

    public void setCvdName(String cvdName) {
        this.cvdName = cvdName;
    }

    public String getCvdSurname() {
        return cvdSurname;
    }

    public void setCvdSurname(String cvdSurname) {
        this.cvdSurname = cvdSurname;
    }

    /**
     * On an instance not managed by Realm, this returns the stored Date object itself, so mutating
     * the result changes this record; to change the value, pass a new Date to the setter.
     */
    public Date getCvdBirthdate() {
        return cvdBirthdate;
    }

    public void setCvdBirthdate(Date cvdBirthdate) {
        this.cvdBirthdate = cvdBirthdate;
    }

    public String getCvdVaccineGiven() {
        return cvdVaccineGiven;
    }

    public void setCvdVaccineGiven(String cvdVaccineGiven) {
        this.cvdVaccineGiven = cvdVaccineGiven;
    }

    public Date getCvdCompleteVaccinationDate() {
        return cvdCompleteVaccinationDate;
    }

    /**
     * The setter keeps the reference it is given, so later changes to that Date through the
     * caller's variable also show up here on an unmanaged instance.
     */
    public void setCvdCompleteVaccinationDate(Date cvdCompleteVaccinationDate) {
        this.cvdCompleteVaccinationDate = cvdCompleteVaccinationDate;
    }

    public String getCvdDoseType() {
        return cvdDoseType;
    }

    public void setCvdDoseType(String cvdDoseType) {
        this.cvdDoseType = cvdDoseType;
    }

    public String getCvdCountryVaccination() {
        return cvdCountryVaccination;
    }

    public void setCvdCountryVaccination(String cvdCountryVaccination) {
        this.cvdCountryVaccination = cvdCountryVaccination;
    }

    public String getCvdTestType() {
        return cvdTestType;
    }

    public void setCvdTestType(String cvdTestType) {
        this.cvdTestType = cvdTestType;
    }

    public Date getCvdTestDate() {
        return cvdTestDate;
    }

    public void setCvdTestDate(Date cvdTestDate) {
        this.cvdTestDate = cvdTestDate;
    }

    public String getCvdTestResult() {
        return cvdTestResult;
    }

    public void setCvdTestResult(String cvdTestResult) {
        this.cvdTestResult = cvdTestResult;
    }

    public String getCvdCountryTest() {
        return cvdCountryTest;
    }

    public void setCvdCountryTest(String cvdCountryTest) {
        this.cvdCountryTest = cvdCountryTest;
    }

    public String getCvdRecoverTestType() {
        return cvdRecoverTestType;
    }

    public void setCvdRecoverTestType(String cvdRecoverTestType) {
        this.cvdRecoverTestType = cvdRecoverTestType;
    }

    public Date getCvdFirstDatePositiveTest() {
        return cvdFirstDatePositiveTest;
    }

    public void setCvdFirstDatePositiveTest(Date cvdFirstDatePositiveTest) {
        this.cvdFirstDatePositiveTest = cvdFirstDatePositiveTest;
    }

    public String getCvdCertifiedIssuerCountry() {
        return cvdCertifiedIssuerCountry;
    }

    public void setCvdCertifiedIssuerCountry(String cvdCertifiedIssuerCountry) {
        this.cvdCertifiedIssuerCountry = cvdCertifiedIssuerCountry;
    }

    public String getGreenCertifiedTypePdia() {
        return greenCertifiedTypePdia;
    }

    public void setGreenCertifiedTypePdia(String greenCertifiedTypePdia) {
        this.greenCertifiedTypePdia = greenCertifiedTypePdia;
    }

    public String getCvdSurnamePdia() {
        return cvdSurnamePdia;
    }

    public void setCvdSurnamePdia(String cvdSurnamePdia) {
        this.cvdSurnamePdia = cvdSurnamePdia;
    }

    public String getCvdNamePdia() {
        return cvdNamePdia;
    }

    public void setCvdNamePdia(String cvdNamePdia) {
        this.cvdNamePdia = cvdNamePdia;
    }

    public Date getCvdBirthdatePdia() {
        return cvdBirthdatePdia;
    }

    public void setCvdBirthdatePdia(Date cvdBirthdatePdia) {
        this.cvdBirthdatePdia = cvdBirthdatePdia;
    }

    public String getCvdDigitalPdia() {
        return cvdDigitalPdia;
    }

    public void setCvdDigitalPdia(String cvdDigitalPdia) {
        this.cvdDigitalPdia = cvdDigitalPdia;
    }

    public String getCvdTestTypePdia() {
        return cvdTestTypePdia;
    }

    public void setCvdTestTypePdia(String cvdTestTypePdia) {
        this.cvdTestTypePdia = cvdTestTypePdia;
    }

    public Date getCvdTestDatePdia() {
        return cvdTestDatePdia;
    }

    public void setCvdTestDatePdia(Date cvdTestDatePdia) {
        this.cvdTestDatePdia = cvdTestDatePdia;
    }

    public String getCvdTestResultPdia() {
        return cvdTestResultPdia;
    }

    public void setCvdTestResultPdia(String cvdTestResultPdia) {
        this.cvdTestResultPdia = cvdTestResultPdia;
    }

    /**
     * With Gson's default settings, a null field is left out of the serialized JSON while an empty
     * string is written as "", so the two stay distinguishable after a round trip.
     */
    public String getCvdIssuerCountryPdia() {
        return cvdIssuerCountryPdia;
    }

    public void setCvdIssuerCountryPdia(String cvdIssuerCountryPdia) {
        this.cvdIssuerCountryPdia = cvdIssuerCountryPdia;
    }
}
