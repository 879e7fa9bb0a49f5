// Stand-in for Realm Java, whose native library does not load on a JVM: an in-memory store that
// lives as long as the app process (Realm.init starts it empty). Rows are the model objects
// themselves, one per row, handed out by identity, so setters called in a transaction are what is
// stored. Only the members the app calls are here.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every caller shares one process-wide instance, and rows are changed in place with no write lock,
 * so setters and deletes work outside any transaction, where Realm throws IllegalStateException
 * for writes outside a write transaction; change listeners also run at once on the committing
 * thread rather than being delivered later through the thread's looper.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Realm defaultInstance;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, Object>> primaryKeys = new HashMap<>();
    private final Map<Object, Boolean> managed = new IdentityHashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private long version;

    public static synchronized void init(Context context) {
        defaultInstance = new Realm();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return defaultInstance;
    }

    public void executeTransaction(Transaction transaction) {
        try {
            transaction.execute(this);
        } finally {
            // Unlike Realm, which cancels the transaction and rolls back when it throws, changes
            // made before an exception stay and are still committed.
            commitTransaction();
        }
    }

    public void beginTransaction() {
    }

    /** Marks the store changed, so results run their query again, and tells the adapters. */
    public void commitTransaction() {
        version++;
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    /** Closing never invalidates: every holder shares the one instance. */
    @Override
    public void close() {
    }

    public boolean isClosed() {
        return false;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Realm throws here for a class that has a primary key; this stub inserts the row with its key
     * unset and leaves it out of the key index, so findByPrimaryKey never finds it.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return insert(clazz, newInstance(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
        }
        Map<Object, Object> index = primaryKeys.computeIfAbsent(clazz, c -> new HashMap<>());
        if (index.containsKey(primaryKeyValue)) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(clazz);
        try {
            key.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        index.put(primaryKeyValue, object);
        return insert(clazz, object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        for (Object row : new ArrayList<>(rows(clazz))) {
            deleteObject(row);
        }
    }

    /** Unmanaged copies of the rows, linked rows and lists included, that outlive the Realm. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        // Unmanaged objects are copied too, where Realm throws IllegalArgumentException for
        // objects it does not manage.
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        if (!(object instanceof RealmModel)) {
            return object;
        }
        E copy = (E) newInstance(object.getClass());
        try {
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(copy(item));
                    }
                    value = list;
                }
                field.set(copy, copy(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    long version() {
        return version;
    }

    List<Object> rows(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    Object findByPrimaryKey(Class<?> clazz, Object value) {
        Map<Object, Object> index = primaryKeys.get(clazz);
        return index == null ? null : index.get(value);
    }

    boolean isManaged(Object object) {
        return managed.containsKey(object);
    }

    void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /** Removes the row and unlinks it from every list and link that holds it. */
    void deleteObject(Object object) {
        if (managed.remove(object) == null) {
            return;
        }
        Class<?> clazz = object.getClass();
        rows(clazz).remove(object);
        Field key = primaryKeyField(clazz);
        if (key != null) {
            try {
                primaryKeys.get(clazz).remove(key.get(object));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                for (Field field : fields(row.getClass())) {
                    try {
                        Object value = field.get(row);
                        if (value == object) {
                            field.set(row, null);
                        } else if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(item -> item == object);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        version++;
    }

    private <E> E insert(Class<E> clazz, E object) {
        try {
            for (Field field : fields(clazz)) {
                if (field.getType() == RealmList.class && field.get(object) == null) {
                    field.set(object, new RealmList<>());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        rows(clazz).add(object);
        managed.put(object, Boolean.TRUE);
        version++;
        return object;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** The persisted fields of a model: every non-static field of the class and its superclasses. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> result = FIELDS.get(clazz);
        if (result == null) {
            result = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        result.add(field);
                    }
                }
            }
            FIELDS.put(clazz, result);
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }
}
