/*
 * Holds one risk-level entry read from JSON by Gson. It carries info text in four languages and
 * two semicolon-separated option lists, one for validation reasons and one for formats.
 * localizedTextInfo picks the text for the language the MyApplication singleton reports at the
 * moment of the call. showReasonOption and showFormatOption split the stored lists again on every
 * call and test for membership, so changes made through setters take effect at once. typeFormat
 * has no setter or getter, so only Gson, the eight-argument constructor or code in this package
 * can give it a value.
 */
package com.drarimex.spain.th.models;

import com.drarimex.spain.th.utils.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RiskLevel {

    @Expose
    @SerializedName("riskLevel")
    private String riskLevel;
    /**
     * Semicolon-separated reason codes, for example "A;B"; showReasonOption requires this to be
     * non-null because it is split without a null check.
     */
    @Expose
    @SerializedName("typeValidation")
    private String typeValidation;
    @Expose
    @SerializedName("textInfoEn")
    private String textInfoEn;
    @Expose
    @SerializedName("textInfoEs")
    private String textInfoEs;
    @Expose
    @SerializedName("textInfoFr")
    private String textInfoFr;
    @Expose
    @SerializedName("textInfoDe")
    private String textInfoDe;
    @Expose
    @SerializedName("typeQREnum")
    private String typeQREnum;
    /**
     * Package-private and with no accessors; showFormatOption needs it non-null, because split is
     * called on it directly.
     */
    @Expose
    @SerializedName("typeFormat")
    String typeFormat;

    public RiskLevel() {
    }

    public RiskLevel (String riskLevel, String typeValidation, String textInfoEn,
                      String textInfoEs, String textInfoFr, String textInfoDe,
                      String typeQREnum, String typeFormat) {

        this.riskLevel = riskLevel;
        this.typeValidation = typeValidation;
        this.textInfoEn = textInfoEn;
        this.textInfoEs = textInfoEs;
        this.textInfoFr = textInfoFr;
        this.textInfoDe = textInfoDe;
        this.typeQREnum = typeQREnum;
        this.typeFormat = typeFormat;
    }

    /**
     * Splits typeValidation on ";" each time it is called, so "A;B" gives [A, B]; a null
     * typeValidation throws NullPointerException here.
     */
    private List<String> getAvailableReasons() {
        List<String> list = new ArrayList<>();
        String[] parts = typeValidation.split(";");

        for (String part : parts) {
            list.add(part);
        }

        return list;
    }

    /**
     * Same splitting as getAvailableReasons, applied to typeFormat; String.split drops trailing
     * empty parts, so "PDF;" gives [PDF].
     */
    private List<String> getAvailableFormats() {
        List<String> list = new ArrayList<>();
        String[] parts = typeFormat.split(";");

        for (String part : parts) {
            list.add(part);
        }

        return list;
    }

    /**
     * The language is read on every call rather than cached, so the text follows a language
     * switch; any language other than ES, FR or DE falls through to the English text.
     */
    public String localizedTextInfo() {

        switch (MyApplication.getInstance().getLanguageEnum()) {
            case ES:
                return textInfoEs;
            case FR:
                return textInfoFr;
            case DE:
                return textInfoDe;
            default://EN
                return textInfoEn;
        }
    }

    /**
     * Matching is exact and case-sensitive, with no trimming: with typeValidation "A;B", "B" gives
     * true but " B" and "b" give false.
     */
    public Boolean showReasonOption(String reason) {

        return getAvailableReasons().contains(reason);
    }

    public Boolean showFormatOption(String format) {

        // The list is built twice, once for the size test and once for contains; the true fallback
        // is reached only when splitting yields no parts, as for ";".
        if (getAvailableFormats().size() > 0) {
            return getAvailableFormats().contains(format);
        }
        else return true;
    }


    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setTypeValidation(String typeValidation) {
        this.typeValidation = typeValidation;
    }

    public void setTextInfoEn(String textInfoEn) {
        this.textInfoEn = textInfoEn;
    }

    public void setTextInfoEs(String textInfoEs) {
        this.textInfoEs = textInfoEs;
    }

    public void setTextInfoFr(String textInfoFr) {
        this.textInfoFr = textInfoFr;
    }

    public void setTextInfoDe(String textInfoDe) {
        this.textInfoDe = textInfoDe;
    }

    public void setTypeQREnum(String typeQREnum) {
        this.typeQREnum = typeQREnum;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getTypeValidation() {
        return typeValidation;
    }

    public String getTextInfoEn() {
        return textInfoEn;
    }

    public String getTextInfoEs() {
        return textInfoEs;
    }

    public String getTextInfoFr() {
        return textInfoFr;
    }

    public String getTextInfoDe() {
        return textInfoDe;
    }

    public String getTypeQREnum() {
        return typeQREnum;
    }
}
