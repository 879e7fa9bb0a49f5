/*
 * Holds one stored certificate rule in memory through plain getters and setters. Its fields carry
 * no @Expose, so ApiClient's Gson, which drops fields without it, would write none of them.
 */
package com.drarimex.spain.th.models;

import com.drarimex.spain.th.enums.RuleType;

import java.util.Date;

/**
 * A stored certificate rule as CertlogicValidatorService runs it: ruleRawValue is the rule's JSON.
 */
public class ValidationRule {
    private String id;
    private String country;
    private String version;
    /**
     * The rule is kept as unparsed JSON text.
     */
    private String ruleRawValue;
    /**
     * ruleType is an enum, so only the constants RuleType declares, or null, can be stored.
     */
    private RuleType ruleType;
    /**
     * Date is mutable and the getters return the stored instance, so a caller that changes it
     * changes this rule's dates.
     */
    private Date validFrom;
    private Date validTo;
    private Date lastUpdateDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRuleRawValue() {
        return ruleRawValue;
    }

    public void setRuleRawValue(String ruleRawValue) {
        this.ruleRawValue = ruleRawValue;
    }

    public RuleType getRuleType() {
        return ruleType;
    }

    public void setRuleType(RuleType ruleType) {
        this.ruleType = ruleType;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
