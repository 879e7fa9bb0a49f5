// Stand-in for Realm Java's list field type: a plain list of stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
}
