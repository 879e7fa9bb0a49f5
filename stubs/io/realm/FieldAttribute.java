// Stand-in for Realm Java's schema field attributes, for the app's migration.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
