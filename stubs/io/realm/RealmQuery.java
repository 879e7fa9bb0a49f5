// Stand-in for Realm Java's queries: filters and sorts the in-memory rows of one class. Field names
// are the models' Java field names.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions and the sort order are kept on the query and applied to the class's current rows each
 * time matches runs; findAll wraps the query itself, not a fixed list of rows.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> v instanceof Number && value != null
                ? ((Number) v).longValue() == value.longValue() : Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return where(fieldName, v -> v != null && value != null && v.toString().contains(value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<Object> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            Field field = Realm.field(clazz, fieldNames[i]);
            // nulls come first in ascending order, as Realm sorts them
            Comparator<Object> byField = Comparator.comparing(row -> comparable(read(field, row)),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            if (sortOrders[i] == Sort.DESCENDING) {
                byField = byField.reversed();
            }
            comparator = comparator == null ? byField : comparator.thenComparing(byField);
        }
        order = comparator;
        return this;
    }

    /**
     * Returns the field's own boxed type, such as Integer for an int field, where Realm returns
     * Long for integer fields and Double for floating-point ones.
     */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (Object row : matches()) {
            Number value = (Number) read(field, row);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        List<Object> rows = matches();
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    /** The rows that match now, in insertion order unless sorted. */
    List<Object> matches() {
        List<Object> result = new ArrayList<>();
        for (Object row : realm.rows(clazz)) {
            boolean match = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                result.add(row);
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> test.test(read(field, row)));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparable<Object> comparable(Object value) {
        return (Comparable) value;
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
