// Stand-in for Realm Java's untyped object, for the app's migration: a map of field values.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Values sit in a name-keyed map with no schema, so an unknown field reads as false, 0 or null
 * here, where Realm throws IllegalArgumentException.
 */
public class DynamicRealmObject {
    private final String className;
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(String className) {
        this.className = className;
    }

    public String getType() {
        return className;
    }

    public boolean getBoolean(String fieldName) {
        Object value = values.get(fieldName);
        return value != null && (Boolean) value;
    }

    public boolean isNull(String fieldName) {
        return values.get(fieldName) == null;
    }

    public int getInt(String fieldName) {
        Object value = values.get(fieldName);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public void setBoolean(String fieldName, boolean value) {
        values.put(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        values.put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        values.put(fieldName, value);
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
