/*
 * Mutable holder that pairs a Jackson JsonNode with its RuleType and an expiry Instant. It has
 * only a no-argument constructor, so all three fields stay null until their setters are called.
 */
package com.drarimex.spain.th.models;

import com.drarimex.spain.th.enums.RuleType;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.Instant;

public class RuleDataContext {
    private JsonNode jsonNode;
    private RuleType ccdType;
    private Instant expires;

    public RuleDataContext() { }

    public JsonNode getJsonNode() {
        return jsonNode;
    }

    public void setJsonNode(JsonNode jsonNode) {
        this.jsonNode = jsonNode;
    }

    public RuleType getCcdType() {
        return ccdType;
    }

    public void setCcdType(RuleType ccdType) {
        this.ccdType = ccdType;
    }

    public Instant getExpires() {
        return expires;
    }

    public void setExpires(Instant expires) {
        this.expires = expires;
    }
}
