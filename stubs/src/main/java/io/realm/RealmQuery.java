// Stand-in for Realm Java: a query over one model class of the in-memory store. Written from this project's
// callers; not Realm's code. Conditions are joined by AND; or() joins the next one by OR (AND binds first).
// Field names resolve by reflection on the model class; an unknown name throws IllegalArgumentException.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions join the newest AND group and or() opens another; an object matches when every
 * condition of some group holds, and findAll gives a RealmResults that re-runs after commits.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    /** OR of AND-groups. */
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        // A non-numeric value simply fails to match, where Realm rejects greaterThan on a
        // non-numeric field.
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<E> byField = Comparator.comparing(e -> (Comparable) value(field, e),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        for (E object : Realm.all(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private boolean matches(E object) {
        for (List<Predicate<Object>> group : groups) {
            boolean all = true;
            for (Predicate<Object> condition : group) {
                all &= condition.test(object);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        groups.get(groups.size() - 1).add(object -> test.test(value(field, object)));
        return this;
    }

    private static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
