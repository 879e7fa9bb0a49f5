// Stand-in for Realm Java: the marker type of stored models.
package io.realm;

public interface RealmModel {
}
