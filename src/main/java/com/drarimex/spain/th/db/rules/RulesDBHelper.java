/*
 * Writes and reads RulesDB rows in Realm: addRulesDB upserts one row per map entry, each entry in
 * its own transaction, and getRulesList returns every stored rule.
 */
package com.drarimex.spain.th.db.rules;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class RulesDBHelper {
    public static void addRulesDB(Realm realm, Map<String, List<RulesDB>> mapListRulesDB) {
        for (String keyRules : mapListRulesDB.keySet()) {
            // Only element 0 of each list is read, so each list must be non-empty (get(0) throws
            // otherwise) and any further elements are ignored; the map key itself serves only for
            // iteration.
            String id = mapListRulesDB.get(keyRules).get(0).getId();
            realm.executeTransaction(transactionRealm -> {
                RulesDB ruleList = realm.where(RulesDB.class).equalTo("id", id).findFirst();
                if (ruleList == null) {
                    // createObject is given the id explicitly because RulesDB declares a
                    // @PrimaryKey; this branch runs only when no row with that id was found, so
                    // the key is new here.
                    ruleList = transactionRealm.createObject(RulesDB.class, id);
                }
                ruleList.setCountry(mapListRulesDB.get(keyRules).get(0).getCountry());
                ruleList.setLastUpdateDate(mapListRulesDB.get(keyRules).get(0).getLastUpdateDate());
                ruleList.setRuleRawValue(mapListRulesDB.get(keyRules).get(0).getRuleRawValue());
                ruleList.setRuleType(mapListRulesDB.get(keyRules).get(0).getRuleType());
                ruleList.setValidFrom(mapListRulesDB.get(keyRules).get(0).getValidFrom());
                ruleList.setValidTo(mapListRulesDB.get(keyRules).get(0).getValidTo());
                ruleList.setVersion(mapListRulesDB.get(keyRules).get(0).getVersion());
            });
        }
    }

    public static OrderedRealmCollection<RulesDB> getRulesList(Realm realm) {
        return realm.where(RulesDB.class).findAll();
    }
}
