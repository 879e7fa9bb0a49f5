// Stand-in for Realm Java's query results: live results that run their query again once the store
// has changed, and iterate over a snapshot, so rows can be deleted while iterating.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private List<Object> rows;
    private long seenVersion = -1;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<E> iterator() {
        return (Iterator<E>) new ArrayList<>(current()).iterator();
    }

    private List<Object> current() {
        if (rows == null || seenVersion != realm.version()) {
            rows = query.matches();
            seenVersion = realm.version();
        }
        return rows;
    }
}
