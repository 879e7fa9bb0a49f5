// Stand-in for Realm Java's model base class. It holds no instance state (Gson reads the models);
// the store keeps its bookkeeping itself.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        Realm.getDefaultInstance().deleteObject(this);
    }
}
