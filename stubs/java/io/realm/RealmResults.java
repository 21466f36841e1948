// Stand-in for Realm (io.realm.RealmResults): the stored objects a RealmQuery found; deleteAllFromRealm
// removes them from the in-memory store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) return false;
        Realm.removeStored(items);
        items.clear();
        return true;
    }
}
