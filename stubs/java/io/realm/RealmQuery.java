// Stand-in for Realm (io.realm.RealmQuery): selects stored objects of a class whose fields (read by
// reflection) equal the given values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final Map<String, Object> equals = new LinkedHashMap<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        equals.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equals.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E e : Realm.stored(clazz)) {
            if (matches(e)) found.add(e);
        }
        // A fixed snapshot, unlike Realm, whose results stay live and follow later writes.
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(Object o) {
        for (Map.Entry<String, Object> eq : equals.entrySet()) {
            // A bad field name throws here, per checked object, not in equalTo as in Realm.
            Object v = Realm.read(o, fieldOf(o.getClass(), eq.getKey()));
            Object want = eq.getValue();
            if (v instanceof Number && want instanceof Number) {
                if (((Number) v).longValue() != ((Number) want).longValue()) return false;
            } else if (v == null ? want != null : !v.equals(want)) {
                return false;
            }
        }
        return true;
    }

    private static Field fieldOf(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                return k.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + c.getSimpleName());
    }
}
