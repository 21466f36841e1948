/*
 * Realm entity with the same single idW field as CollectionShop, but private; DBUtil.delete(Class,
 * long) can remove its rows by idW.
 */
package com.pelvano.yingtuan.realmDB;

import io.realm.RealmObject;

public class CollectionW extends RealmObject {
    private long idW;


    public CollectionW(long idW) {
        this.idW = idW;
    }

    public CollectionW() {
    }

    public long getIdW() {
        return idW;
    }

    public void setIdW(long idW) {
        this.idW = idW;
    }
}
