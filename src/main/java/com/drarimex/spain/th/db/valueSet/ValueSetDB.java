/*
 * Realm-persisted record that stores one value set as plain strings keyed by id. ValueSetDBHelper
 * copies an unmanaged instance's fields into a managed row and reads every stored row back.
 */
package com.drarimex.spain.th.db.valueSet;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ValueSetDB extends RealmObject {

    /**
     * Primary key: ValueSetDBHelper passes it to createObject, which fails if a row with that id
     * already exists.
     */
    @PrimaryKey
    private String id;
    private String validationData;
    private String jsonPayload;
    /**
     * Kept as a string, so nothing here parses, checks or orders its format.
     */
    private String lastUpdateDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValidationData() {
        return validationData;
    }

    public void setValidationData(String validationData) {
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
