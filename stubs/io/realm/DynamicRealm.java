// Stand-in for Realm Java's schema-level view of a store, for the app's migration: it holds the
// schema and the objects it is given.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }

    public DynamicRealmObject createObject(String className) {
        return new DynamicRealmObject(className);
    }
}
