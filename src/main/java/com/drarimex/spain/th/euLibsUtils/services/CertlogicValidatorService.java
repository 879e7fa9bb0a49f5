/*
 * Checks a certificate's JSON against rules stored in Realm, using the certlogic evaluator.
 * validateDCC first builds a RuleDataContext. A bare payload is wrapped with an "external" block
 * holding the value sets, the validation clock, the country code, and exp/iat when known. It then
 * loads the rules whose type matches the certificate's type or the general type, and evaluates
 * every rule whose country equals the issuer country against that context. Each failed or
 * unevaluable rule adds one RuleValidationError, and so does an expired certificate; the result is
 * valid only when no error was added. prepareDccData builds the JSON that validateDCC expects from
 * an HCERT string and two date texts.
 */
package com.drarimex.spain.th.euLibsUtils.services;

import android.util.Log;

import com.drarimex.spain.th.db.rules.RulesDB;
import com.drarimex.spain.th.db.rules.RulesDBHelper;
import com.drarimex.spain.th.db.valueSet.ValueSetDB;
import com.drarimex.spain.th.db.valueSet.ValueSetDBHelper;
import com.drarimex.spain.th.enums.RuleType;
import com.drarimex.spain.th.euLibsUtils.CborDecoder;
import com.drarimex.spain.th.exceptions.DCCNotValidException;
import com.drarimex.spain.th.exceptions.InvalidEvaluationResultException;
import com.drarimex.spain.th.exceptions.RuleNotValidException;
import com.drarimex.spain.th.exceptions.RulesNotFoundException;
import com.drarimex.spain.th.exceptions.RulesValidationServiceException;
import com.drarimex.spain.th.exceptions.ValueSetNotValidException;
import com.drarimex.spain.th.models.DCCData;
import com.drarimex.spain.th.models.RuleDataContext;
import com.drarimex.spain.th.models.ValidationRule;
import com.drarimex.spain.th.models.response.DCCValidationByRulesResponse;
import com.drarimex.spain.th.models.response.RuleValidationError;
import com.drarimex.spain.th.models.response.RuleValidationErrorMessage;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.gson.Gson;

import eu.ehn.dcc.certlogic.CertlogicKt;

import io.realm.Realm;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CertlogicValidatorService {
    private static final String TAG = CertlogicValidatorService.class.getSimpleName();

    /**
     * Top-level payload keys whose presence selects the certificate type; getCCDType checks them
     * in the order v, t, r.
     */
    private static final String VACCINEKEY = "v";
    private static final String TESTKEY = "t";
    private static final String RECOVERYKEY = "r";

    /**
     * Payload keys holding epoch seconds; they are copied into the "external" block under the
     * iat/exp names below as ISO-8601 text.
     */
    private static final String ISSUEDAT = "issuedAt";
    private static final String EXPIRES = "expires";
    private static final String PAYLOADKEY = "payload";
    private static final String EXTERNALKEY = "external";
    private static final String VALUESETSKEY = "valueSets";
    private static final String VALIDATIONCLOCKKEY = "validationClock";
    private static final String COUNTRYCODEKEY = "countryCode";
    private static final String ISSUEDAT_EXTERNALKEY = "iat";
    private static final String EXPIRES_EXTERNALKEY = "exp";

    /**
     * Rule JSON may name its logic node with either capital; getRuledataLogic tries "Logic" first.
     */
    private static final String LOGICKEY = "Logic";
    private static final String LOGICKEY2 = "logic";
    private static final String DESCRIPTIONKEY = "Description";
    private static final String LANGKEY = "lang";
    private static final String DESCKEY = "desc";

    private static final String LANGUAGERULEDESCRIPTION = "en";
    /**
     * Format string filled with the rule id when a failed rule has no Description array.
     */
    private static final String RULEDOESNOTHAVEDESCRIPTION = "Rule %s does not have description";
    private static final String DCCISEXPIRED = "DCC is Expired";
    private static final String EXPIRESNODENOTFOUND = "Expires node does not exists!!!";
    private static final String ISSUEDATNODENOTFOUND = "issuedAt node does not exists!!!";

    private static final String EVALUATIONERRORMESSAGE = "Evaluation error";
    private static final String RULEDOESNOTHAVEDESCRIPTIONMESSAGE = "Description not found in Rule {}: {}";

    /**
     * Returns the boolean result of a rule evaluation.
     * Throws if the result is null or not a boolean.
     */
    public boolean evaluateResult(JsonNode jsonNode) throws InvalidEvaluationResultException {
        // result starts true and only becomes false when the node is boolean false, so the method
        // returns the node's own boolean value.
        boolean result = true;
        // Non-boolean results such as the number 1 or the text "true" are rejected with an
        // exception, not coerced.
        if (jsonNode == null || !jsonNode.isBoolean()) {
            if (jsonNode == null) {
                Log.e(TAG, "Evaluation result: result is null");
                throw new InvalidEvaluationResultException("Evalution result invalid: null");
            } else {
                Log.e(TAG, "Evaluation result: result is not boolean ({}) || " + jsonNode.getNodeType().toString());
                throw new InvalidEvaluationResultException("Evalution result invalid: " + jsonNode.getNodeType().toString());
            }
        }

        if (!jsonNode.asBoolean()) {
            result = jsonNode.asBoolean();
        }
        return result;
    }

    /**
     * Builds {"payload": node, "external": {"valueSets": {...}, "validationClock": now,
     * "countryCode": cc, "exp": ..., "iat": ...}}, which is the shape that rule logic reads its
     * data from.
     */
    private RuleDataContext createDataContextFromCCD(JsonNode jsonNode, String countryCode) throws RulesValidationServiceException {
        JsonNodeFactory jsonNodeFactory = JsonNodeFactory.instance;
        // Type detection runs first, so a payload with none of v/t/r fails before Realm is opened.
        RuleType ccdType = getCCDType(jsonNode);
        Instant expires = getExpires(jsonNode);
        Instant issuedAt = getIssuedAt(jsonNode);

        ObjectNode ccdNode = jsonNodeFactory.objectNode();
        ccdNode.set(PAYLOADKEY, jsonNode);

        ObjectNode valuesetsNode = jsonNodeFactory.objectNode();
        // try-with-resources closes the Realm instance, and the value sets are turned into JSON
        // before it closes.
        try (Realm realm = Realm.getDefaultInstance()) {
            List<ValueSetDB> valuesets = new ArrayList<>(ValueSetDBHelper.getValueSets(realm));
            valuesetsNode.set(VALUESETSKEY, createValuesetsNode(valuesets, jsonNodeFactory));
        }

        ObjectNode validationClockNode = jsonNodeFactory.objectNode();
        // The validation clock is the device time at the moment the context is built, written as
        // ISO-8601 UTC text by Instant.toString.
        validationClockNode.set(VALIDATIONCLOCKKEY, jsonNodeFactory.textNode(Instant.now().toString()));

        ObjectNode countryCodeNode = jsonNodeFactory.objectNode();
        countryCodeNode.set(COUNTRYCODEKEY, jsonNodeFactory.textNode(countryCode));

        // valuesetsNode itself becomes the "external" object, and with() returns that same node,
        // so each setAll below merges its key next to valueSets.
        ccdNode.set(EXTERNALKEY, valuesetsNode);
        ccdNode.with(EXTERNALKEY).setAll(validationClockNode);
        ccdNode.with(EXTERNALKEY).setAll(countryCodeNode);
        // A missing expires value is only logged: exp is left out of external, and the context's
        // null expiry makes processRules skip its expiry check.
        if (expires != null) {
            ObjectNode expiresNode = jsonNodeFactory.objectNode();
            expiresNode.set(EXPIRES_EXTERNALKEY, jsonNodeFactory.textNode(expires.toString()));
            ccdNode.with(EXTERNALKEY).setAll(expiresNode);
        } else {
            Log.w(TAG, EXPIRESNODENOTFOUND);
        }
        if (issuedAt != null) {
            ObjectNode issuedAtNode = jsonNodeFactory.objectNode();
            issuedAtNode.set(ISSUEDAT_EXTERNALKEY, jsonNodeFactory.textNode(issuedAt.toString()));
            ccdNode.with(EXTERNALKEY).setAll(issuedAtNode);
        } else {
            Log.w(TAG, ISSUEDATNODENOTFOUND);
        }

        RuleDataContext dataContext = new RuleDataContext();
        dataContext.setCcdType(ccdType);
        dataContext.setExpires(expires);
        dataContext.setJsonNode(ccdNode);
        return dataContext;
    }

    /**
     * The first key found wins, so a payload holding both v and t counts as VACCINATION. The
     * exception carries no certificate text here; getDataContext adds it.
     */
    private RuleType getCCDType(JsonNode jsonNode) throws DCCNotValidException {
        if (jsonNode.has(VACCINEKEY)) {
            return RuleType.VACCINATION;
        } else if (jsonNode.has(TESTKEY)) {
            return RuleType.TEST;
        } else if (jsonNode.has(RECOVERYKEY)) {
            return RuleType.RECOVERY;
        } else {
            throw new DCCNotValidException("DCC Type not found", null);
        }
    }

    private Instant getExpires(JsonNode jsonNode) {
        Instant instant = null;
        JsonNode expiresNode = jsonNode.get(EXPIRES);
        if (expiresNode != null) {
            // The value is in epoch seconds and is multiplied by 1000 for milliseconds, e.g.
            // 1700000000 becomes 1700000000000 ms; non-numeric text reads as 0 through asLong.
            instant = new Timestamp(1000 * expiresNode.asLong()).toInstant();
        }
        return instant;
    }

    private Instant getIssuedAt(JsonNode jsonNode) {
        Instant instant = null;
        JsonNode issuedAtNode = jsonNode.get(ISSUEDAT);
        if (issuedAtNode != null) {
            instant = new Timestamp(1000 * issuedAtNode.asLong()).toInstant();
        }
        return instant;
    }

    /**
     * Parses each stored value set's validation data as JSON and keys it by the set's id; a later
     * set with the same id replaces an earlier one.
     */
    private JsonNode createValuesetsNode(List<ValueSetDB> valuesets, JsonNodeFactory jsonNodeFactory) throws ValueSetNotValidException {
        ObjectNode valueSetNodes = jsonNodeFactory.objectNode();
        ObjectMapper objectMapper = new ObjectMapper();
        ValueSetDB currentVs = null;
        try {
            for (ValueSetDB vs : valuesets) {
                // currentVs records which set is being parsed, so the exception can quote its raw
                // data.
                currentVs = vs;
                JsonNode valueset = objectMapper.readTree(vs.getValidationData());
                valueSetNodes.set(vs.getId(), valueset);
            }
        } catch (IOException e) {
            throw new ValueSetNotValidException("ValueSet not valid: " + currentVs.getValidationData(), e);
        }

        return valueSetNodes;
    }

    /**
     * Accepts either a bare payload or an object that already has a "payload" key. In the wrapped
     * case the JSON is used as given, no external block is added, and only the type and expiry are
     * read from the payload.
     */
    private RuleDataContext getDataContext(String certificate, String countryCode) throws RulesValidationServiceException {
        JsonNode jsonNode = null;
        try {
            jsonNode = new ObjectMapper().readTree(certificate);
        } catch (IOException e) {
            throw new DCCNotValidException(e, certificate);
        }

        // A JSON array or scalar parses without error but is rejected here.
        if (!jsonNode.isObject()) {
            throw new DCCNotValidException("DCC Data is not a valid JSON Structure", certificate);
        } else {
            try {
                JsonNode payloadNode = jsonNode.get(PAYLOADKEY);
                if (payloadNode == null) {
                    return createDataContextFromCCD(jsonNode, countryCode);
                } else {
                    RuleType ccdType = getCCDType(payloadNode);
                    Instant expires = getExpires(payloadNode);

                    RuleDataContext dataContext = new RuleDataContext();
                    dataContext.setCcdType(ccdType);
                    dataContext.setJsonNode(jsonNode);
                    dataContext.setExpires(expires);

                    return dataContext;
                }
            } catch (DCCNotValidException e) {
                // Errors from type detection carry no certificate text, so they are rethrown with
                // the certificate attached; errors that already carry it pass through unchanged.
                if (e.getBadDCCString() == null) {
                    throw new DCCNotValidException(e.getLocalizedMessage(), e, certificate);
                } else {
                    throw e;
                }
            }
        }
    }

    private RuleValidationError[] processRules(ValidationRule[] ruleList, RuleDataContext dataContext, String countryCodeIssuer) throws RulesValidationServiceException {
        // The extra slot leaves room for the expiry error alongside one error per rule.
        List<RuleValidationError> ruleEvaluationErrorList = new ArrayList<>(ruleList.length + 1);

        // Expiry is compared with the device clock; an expired certificate gets this error even
        // when every rule passes.
        if (dataContext.getExpires() != null && Instant.now().isAfter(dataContext.getExpires())) {
            addDCCExpiredError(ruleEvaluationErrorList);
        }

        for (ValidationRule rule : ruleList) {
            // getRules loads rules of every country, so this filter is what limits evaluation to
            // the issuer's rules.
            if (rule.getCountry().equals(countryCodeIssuer)) {
                // A rule with invalid JSON or no logic node throws RuleNotValidException, which
                // aborts the whole validation instead of recording an error.
                JsonNode logic = extractRuleLogic(rule.getRuleRawValue());

                JsonNode evaluationResult = null;
                try {
                    // Any exception from the evaluator is logged and leaves the result null, and a
                    // null result is counted as a failed rule.
                    evaluationResult = CertlogicKt.evaluate(logic, dataContext.getJsonNode());
                } catch (Exception e) {
                    Log.e(TAG, EVALUATIONERRORMESSAGE, e);
                }
                if (evaluationResult == null) {
                    try {
                        // The raw value is parsed again to reach its Description. The same text
                        // has already parsed in extractRuleLogic.
                        addErrorMessage(new ObjectMapper().readTree(rule.getRuleRawValue()), rule.getId(), ruleEvaluationErrorList);
                    } catch (IOException ignore) {
                    }
                } else if (!evaluateResult(evaluationResult)) {
                    try {
                        addErrorMessage(new ObjectMapper().readTree(rule.getRuleRawValue()), rule.getId(), ruleEvaluationErrorList);
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        return ruleEvaluationErrorList.toArray(new RuleValidationError[]{});
    }

    private void addDCCExpiredError(List<RuleValidationError> ruleEvaluationErrorList) {
        RuleValidationErrorMessage[] messages = new RuleValidationErrorMessage[1];
        messages[0] = new RuleValidationErrorMessage(LANGUAGERULEDESCRIPTION, DCCISEXPIRED);
        RuleValidationError errorDCCExpired = new RuleValidationError(Arrays.asList(messages));
        ruleEvaluationErrorList.add(errorDCCExpired);
    }

    private JsonNode extractRuleLogic(String ruleRawValue) throws RuleNotValidException {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return getRuledataLogic(objectMapper.readTree(ruleRawValue));
        } catch (IOException e) {
            throw new RuleNotValidException("Rule is not a Json: " + ruleRawValue, e);
        } catch (RuleNotValidException e) {
            throw new RuleNotValidException(e.getMessage() + ": " + ruleRawValue, e);
        }
    }

    /**
     * When both capitals are present, the "Logic" node is used.
     */
    private JsonNode getRuledataLogic(JsonNode ruleData) throws RuleNotValidException {
        JsonNode jsonNode = ruleData.get(LOGICKEY);
        if (jsonNode == null) {
            jsonNode = ruleData.get(LOGICKEY2);
        }
        if (jsonNode != null) {
            return jsonNode;
        } else {
            throw new RuleNotValidException("Logic node not found in rule");
        }
    }

    /**
     * Each element of the Description array becomes one message built from its lang and desc
     * fields. An empty array gives an error with no messages.
     */
    private void addErrorMessage(JsonNode rule, String ruleId, List<RuleValidationError> ruleEvaluationErrorList) {
        JsonNode descriptionNode = rule.get(DESCRIPTIONKEY);
        RuleValidationErrorMessage[] messages;
        if (descriptionNode != null && descriptionNode.isArray()) {
            int numMessages = descriptionNode.size();
            messages = new RuleValidationErrorMessage[numMessages];
            for (int q = 0; q < numMessages; q++) {
                JsonNode msgNode = descriptionNode.get(q);
                RuleValidationErrorMessage ruleEvaluationErrorMessage = new RuleValidationErrorMessage(msgNode.get(LANGKEY).asText(), msgNode.get(DESCKEY).asText());
                messages[q] = ruleEvaluationErrorMessage;
            }
        } else {
            // Without a Description array, a single English message naming the rule id is used
            // instead.
            Log.w(TAG, RULEDOESNOTHAVEDESCRIPTIONMESSAGE + " | " + ruleId + " | " + rule);
            messages = new RuleValidationErrorMessage[1];
            messages[0] = new RuleValidationErrorMessage(LANGUAGERULEDESCRIPTION, String.format(RULEDOESNOTHAVEDESCRIPTION, ruleId));
        }
        RuleValidationError ruleValidationError = new RuleValidationError(Arrays.asList(messages));
        ruleEvaluationErrorList.add(ruleValidationError);
    }

    public DCCValidationByRulesResponse validateDCC(String countryCodeIssuer, String dccData) throws RulesValidationServiceException {
        // The context is built first because its certificate type decides which rules getRules
        // loads.
        RuleDataContext dataContext = getDataContext(dccData, countryCodeIssuer);

        // getRules throws when no rule of either type is stored, so a certificate never passes
        // with zero rules.
        ValidationRule[] rules = getRules(countryCodeIssuer, dataContext.getCcdType());

        RuleValidationError[] ruleEvaluationErrorList = processRules(rules, dataContext, countryCodeIssuer);

        // The certificate is valid exactly when no rule and no expiry check produced an error.
        return new DCCValidationByRulesResponse(ruleEvaluationErrorList.length == 0, Arrays.asList(ruleEvaluationErrorList));
    }

    public String prepareDccData(String hcert, String issuedAtDate, String expirationDate) {
        // The first four characters of the HCERT text are dropped before CBOR decoding.
        String cborDecoded = CborDecoder.getJsonToJava(hcert.substring(4));
        DCCData dccData = null;
        try {
            // The trailing Z is matched as a literal, so the text is read in UTC explicitly.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar issuedAt = Calendar.getInstance();
            issuedAt.setTime(sdf.parse(issuedAtDate));
            // Both dates are converted to epoch seconds as text, which is the unit getExpires and
            // getIssuedAt read back by multiplying by 1000.
            String issuedAtString = String.valueOf(issuedAt.getTimeInMillis() / 1000);

            Calendar expiration = Calendar.getInstance();
            expiration.setTime(sdf.parse(expirationDate));
            String expirationString = String.valueOf(expiration.getTimeInMillis() / 1000);

            // The decoded JSON passes through DCCData and is serialized again by Gson, so the
            // output holds the fields DCCData maps, with issuedAt and expires overwritten.
            dccData = new Gson().fromJson(cborDecoded, DCCData.class);
            dccData.setIssuedAt(issuedAtString);
            dccData.setExpires(expirationString);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new Gson().toJson(dccData);
    }

    /**
     * Selects stored rules whose type text matches the certificate type's description or the
     * general description, ignoring case; country is filtered later in processRules.
     */
    private ValidationRule[] getRules(String countryCodeIssuer, RuleType ruleType) throws RulesValidationServiceException {
        List<ValidationRule> validationRules = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RulesDB> rulesList = new ArrayList<>(RulesDBHelper.getRulesList(realm));

            for (RulesDB rule : rulesList) {
                if (rule.getRuleType().equalsIgnoreCase(ruleType.getDescription()) || rule.getRuleType().equalsIgnoreCase(RuleType.GENERAL.getDescription())) {
                    ValidationRule validationRule = new ValidationRule();

                    validationRule.setId(rule.getId());
                    validationRule.setCountry(rule.getCountry());
                    validationRule.setLastUpdateDate(rule.getLastUpdateDate());
                    validationRule.setRuleRawValue(rule.getRuleRawValue());
                    // The stored type text is mapped back to the enum by exact, case-sensitive
                    // names, and any other text becomes GENERAL.
                    validationRule.setRuleType(rule.getRuleType().equals("Vaccination") ? RuleType.VACCINATION : rule.getRuleType().equals("Recovery") ? RuleType.RECOVERY : rule.getRuleType().equals("Test") ? RuleType.TEST : RuleType.GENERAL);
                    validationRule.setValidFrom(rule.getValidFrom());
                    validationRule.setValidTo(rule.getValidTo());
                    validationRule.setVersion(rule.getVersion());

                    validationRules.add(validationRule);
                }
            }
        }
        // The exception lists both types that were searched.
        if (validationRules.isEmpty()) {
            throw new RulesNotFoundException(countryCodeIssuer, new RuleType[]{RuleType.GENERAL, ruleType});
        }

        return validationRules.toArray(new ValidationRule[]{});
    }
}
