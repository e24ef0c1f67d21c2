// Stand-in for Realm Java: an in-memory object store, one per process, shared by every instance.
// Written from this project's callers; not Realm's code. Realm's runtime needs its bytecode transformer
// and its Android native library, which this build has neither of.
// Objects are kept per model class, keyed by the field marked @PrimaryKey; stored objects are handed out
// by queries and changed in place. Transactions are serialised by one lock; after each commit every live
// RealmResults is re-run and its listeners are told if it changed.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class Realm {

    static final ReentrantLock LOCK = new ReentrantLock();
    private static final Map<Class<?>, LinkedHashMap<Object, RealmObject>> STORE = new HashMap<>();
    // Weakly held by identity: a RealmResults is a List, so a set would take two equal (say, empty) results for one.
    private static final List<WeakReference<RealmResults<?>>> LIVE = new ArrayList<>();

    private int transactions;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        LOCK.lock();
        transactions++;
    }

    public void commitTransaction() {
        if (transactions == 0) {
            throw new IllegalStateException("Not in a transaction.");
        }
        List<RealmResults<?>> changed = new ArrayList<>();
        try {
            synchronized (LIVE) {
                for (WeakReference<RealmResults<?>> live : new ArrayList<>(LIVE)) {
                    RealmResults<?> results = live.get();
                    if (results == null) {
                        LIVE.remove(live);
                    } else if (results.reload()) {
                        changed.add(results);
                    }
                }
            }
        } finally {
            transactions--;
            LOCK.unlock();
        }
        for (RealmResults<?> results : changed) {
            results.notifyListeners();
        }
    }

    /** Nothing to refresh: every instance reads the one store. */
    public void refresh() {
    }

    public void close() {
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        requireTransaction();
        LinkedHashMap<Object, RealmObject> table = table(object.getClass());
        Object key = primaryKey(object);
        RealmObject stored = table.get(key);
        if (stored == null) {
            try {
                stored = object.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(object.getClass() + " needs a no-argument constructor", e);
            }
            table.put(key, stored);
        }
        if (stored != object) {
            for (Field field : fields(object.getClass())) {
                try {
                    field.set(stored, field.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        @SuppressWarnings("unchecked")
        E result = (E) stored;
        return result;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(copyToRealmOrUpdate(object));
        }
        return result;
    }

    private void requireTransaction() {
        if (transactions == 0) {
            throw new IllegalStateException("Cannot modify the store outside a write transaction.");
        }
    }

    // --- store, shared by RealmQuery / RealmResults / RealmObject ---

    static void register(RealmResults<?> results) {
        synchronized (LIVE) {
            LIVE.add(new WeakReference<>(results));
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmObject> List<E> all(Class<E> clazz) {
        LOCK.lock();
        try {
            return new ArrayList<>((java.util.Collection<E>) table(clazz).values());
        } finally {
            LOCK.unlock();
        }
    }

    static void delete(RealmObject object) {
        if (!LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot delete outside a write transaction.");
        }
        table(object.getClass()).values().removeIf(stored -> stored == object);
    }

    private static LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        return STORE.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    /** The model's own fields (up to RealmObject), made accessible. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist on " + clazz.getName());
    }

    private static Object primaryKey(RealmObject object) {
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }
}
