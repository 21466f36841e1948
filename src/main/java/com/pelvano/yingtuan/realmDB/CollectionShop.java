/*
 * Realm entity holding a single id, idW, which DBUtil.delete matches by field name; the no-arg
 * constructor lets Realm create instances.
 */
package com.pelvano.yingtuan.realmDB;

import io.realm.RealmObject;

public class CollectionShop extends RealmObject {
     long idW;


    public CollectionShop(long idW) {
        this.idW = idW;
    }

    public CollectionShop() {
    }

    public long getIdW() {
        return idW;
    }

    public void setIdW(long idW) {
        this.idW = idW;
    }
}
