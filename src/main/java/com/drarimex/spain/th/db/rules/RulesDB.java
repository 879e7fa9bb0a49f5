/*
 * Realm-persisted record of one rule, keyed by a string id and carrying country, version, rule
 * type, a validity window, the rule's raw text and a last-update timestamp. RulesDBHelper fills
 * these through the setters inside a transaction and reads them back as a query result.
 */
package com.drarimex.spain.th.db.rules;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RulesDB extends RealmObject {
    /**
     * Primary key: RulesDBHelper.addRulesDB looks rows up by this value and updates the existing
     * row when one has it, so each id maps to at most one row.
     */
    @PrimaryKey
    private String id;
    private String country;
    private String version;
    private String ruleType;
    private Date validFrom;
    private Date validTo;
    /**
     * Kept as an unparsed string; nothing in these classes interprets it.
     */
    private String ruleRawValue;
    private Date lastUpdateDate;

    public RulesDB() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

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

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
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

    public String getRuleRawValue() {
        return ruleRawValue;
    }

    public void setRuleRawValue(String ruleRawValue) {
        this.ruleRawValue = ruleRawValue;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
