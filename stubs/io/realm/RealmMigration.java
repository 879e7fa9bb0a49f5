// Stand-in for Realm Java's migration callback. The in-memory store never opens an older file, so
// it is never called.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
