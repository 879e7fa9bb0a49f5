/*
 * Static helpers that write a ValueSetDB into a Realm supplied by the caller, inside one
 * transaction, and read every stored row back.
 */
package com.drarimex.spain.th.db.valueSet;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;

public class ValueSetDBHelper {

    /**
     * Returns false instead of throwing when the transaction fails, for example when the id is
     * already stored. Realm cancels the transaction, so no partial row remains.
     */
    public static boolean addValueSetDB(Realm realm, final ValueSetDB valueSet) {
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The passed object only supplies values: a new managed row is created under
                    // its id and each field is copied across.
                    ValueSetDB db = realm.createObject(ValueSetDB.class, valueSet.getId());
                    db.setValidationData(valueSet.getValidationData());
                    db.setLastUpdateDate(valueSet.getLastUpdateDate());
                    db.setJsonPayload(valueSet.getJsonPayload());
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Results are live and unsorted, and tied to the given Realm and its thread.
     */
    public static OrderedRealmCollection<ValueSetDB> getValueSets(Realm realm) {
        return realm.where(ValueSetDB.class).findAll();
    }
}
