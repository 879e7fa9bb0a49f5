/*
 * Copies the stored rules into the static rulesList. Only when that list is empty does it download
 * the rule set. downloadRules turns the body into RulesDB objects, taking each one's type from the
 * prefix of its id and parsing its validity dates. A successful download then saves an update time
 * of today at 06:35:00, empties the RulesDB table and stores the new rules grouped by id. A failed
 * call, a non-success response or an unparseable body each report through
 * errorInterface.onServiceError.
 */
package com.drarimex.spain.th.euLibsUtils.services;

import android.content.Context;
import android.util.Log;

import com.drarimex.spain.th.api.ApiClient;
import com.drarimex.spain.th.db.rules.RulesDB;
import com.drarimex.spain.th.db.rules.RulesDBHelper;
import com.drarimex.spain.th.enums.RuleType;
import com.drarimex.spain.th.ui.validator.fragment.ServiceErrorInterface;
import com.drarimex.spain.th.utils.PreferencesManager;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.realm.Realm;

import java.io.IOException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RulesService {
    private static final String LOGICKEY = "Logic";
    private static final String LOGICKEY2 = "logic";
    private static final String TAG = RulesService.class.getSimpleName();
    /**
     * Snapshot of the stored rules taken when getRules runs; it is not refreshed after a download.
     */
    public static ArrayList<RulesDB> rulesList;

    /**
     * Parses date-times with an ISO offset such as +02:00 or Z, as used by validFrom and validTo.
     */
    private static DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ssXXXXX");

    public static void getRules(Context mContext, ServiceErrorInterface errorInterface) {
        rulesList = new ArrayList<>(RulesDBHelper.getRulesList(Realm.getDefaultInstance()));

        // With rules already stored, no network call is made and errorInterface is never called.
        if (rulesList.isEmpty()) {
            ApiClient.apiInterface().getRules().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Map<String, List<RulesDB>> downloadedRules = downloadRules(response.body());
                        // null here means the body could not be read as JSON.
                        if (downloadedRules == null) {
                            errorInterface.onServiceError();
                            return;
                        }
                        Calendar calendar = Calendar.getInstance();
                        // Only hour, minute and second are reset, so the saved time is today at
                        // 06:35:00 in the device time zone.
                        calendar.set(Calendar.HOUR_OF_DAY, 6);
                        calendar.set(Calendar.MINUTE, 35);
                        calendar.set(Calendar.SECOND, 0);
                        PreferencesManager.save(mContext, "UpdateRulesDate", calendar.getTimeInMillis());

                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        // The delete is committed in its own transaction before the new rules are
                        // added, so the table is empty between the two steps.
                        realm.delete(RulesDB.class);
                        realm.commitTransaction();
                        realm.close();

                        RulesDBHelper.addRulesDB(Realm.getDefaultInstance(), downloadedRules);
                    } else {
                        errorInterface.onServiceError();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    errorInterface.onServiceError();
                }
            });

        }
    }

    /**
     * Expects an object that maps each rule id to an array, and reads only the first element. A
     * body that is not an object gives an empty map. Only IOException is caught, and gives null,
     * so a missing field or a bad date propagates.
     */
    private static Map<String, List<RulesDB>> downloadRules(String rules) {
        ObjectMapper objectMapper = new ObjectMapper();
        List<RulesDB> validationRuleList = new ArrayList<>();
        try {
            JsonNode jsonNode = objectMapper.readTree(rules);
            Iterator<Map.Entry<String, JsonNode>> jsonNodeIterator;
            if (jsonNode.isObject()) {
                // The object's field names are the rule ids and become the RulesDB ids.
                jsonNodeIterator = ((ObjectNode) jsonNode).fields();
                while (jsonNodeIterator.hasNext()) {
                    RulesDB rulesDB = new RulesDB();
                    Map.Entry<String, JsonNode> jsonNodes = jsonNodeIterator.next();

                    rulesDB.setId(jsonNodes.getKey());
                    rulesDB.setVersion(jsonNodes.getValue().get(0).get("version").asText());
                    rulesDB.setCountry(jsonNodes.getValue().get(0).get("country").asText());
                    // The rule type comes from the id prefix, not from the rule body.
                    rulesDB.setRuleType(getRuleType(jsonNodes.getKey()).getDescription());
                    // The parsed offset date-time is stored as a Date for the same instant, so the
                    // original offset is not kept.
                    rulesDB.setValidFrom(Date.from(OffsetDateTime.parse(jsonNodes.getValue().get(0).get("validFrom").asText(), DATE_TIME_FORMATTER).toInstant()));
                    rulesDB.setValidTo(Date.from(OffsetDateTime.parse(jsonNodes.getValue().get(0).get("validTo").asText(), DATE_TIME_FORMATTER).toInstant()));
                    rulesDB.setRuleRawValue(jsonNodes.getValue().get(0).get("ruleRawValue").asText());
                    // lastUpdateDate records when the rules were downloaded, not a value from the
                    // server.
                    rulesDB.setLastUpdateDate(Date.from(Instant.now()));

                    validationRuleList.add(rulesDB);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error downloadRules: " + e.getMessage());
            return null;
        }

        return convertValidationRuleToMap(validationRuleList);
    }


    /**
     * Uses the text before the first hyphen, e.g. "TR-0001" gives "TR" and so TEST; an id without
     * a hyphen is compared whole, and any unmatched prefix gives GENERAL.
     */
    private static RuleType getRuleType(String key) {
        RuleType ruleType = RuleType.GENERAL;
        switch (key.split("-")[0]) {
            case "VR":
                ruleType = RuleType.VACCINATION;
                break;
            case "TR":
                ruleType = RuleType.TEST;
                break;
            case "RR":
                ruleType = RuleType.RECOVERY;
                break;
        }
        return ruleType;
    }

    /**
     * Groups the rules by id. The ids come from the field names of one JSON object, so each list
     * normally holds one rule.
     */
    private static Map<String, List<RulesDB>> convertValidationRuleToMap(List<RulesDB> validationRuleList) {
        Map<String, List<RulesDB>> destinationMap = new HashMap<>(validationRuleList.size());
        validationRuleList.forEach(rule -> destinationMap.computeIfAbsent(rule.getId(), k -> new ArrayList<>()).add(rule));
        return destinationMap;
    }

}
