// Stand-in for Realm Java's sort orders.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
