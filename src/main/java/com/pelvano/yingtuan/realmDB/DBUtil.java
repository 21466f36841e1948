/*
 * Wraps one Realm instance supplied by the caller, with helpers to insert a list asynchronously,
 * copy a single object synchronously, and delete the rows whose idW equals a given id. The
 * synchronous methods run on the caller's thread, each inside its own transaction. asynInDb hands
 * the write to a background Realm and only logs the outcome.
 */
package com.pelvano.yingtuan.realmDB;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.List;

public class DBUtil<E extends RealmModel> {
    private String TAG = "DBUtil";
    private Realm realm;


    public DBUtil(Realm realm) {
        this.realm = realm;
    }

    /**
     * Returns at once while the insert runs in the background; success or error is only logged, so
     * the caller gets no signal.
     */
    public void asynInDb(List<E> collection) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.insert(collection);

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "onError: ", error);
            }
        });
    }

    /**
     * Calling this while a transaction is already open on this Realm makes beginTransaction fail.
     */
    public void saveInDB(E user) {
        realm.beginTransaction();
        realm.copyToRealm(user);
        realm.commitTransaction();
    }


    /**
     * Deletes the CollectionShop rows with a matching idW; if none match, nothing changes.
     */
    public void delete(long collectedId) {
        delete(CollectionShop.class, collectedId);
    }

    /**
     * The query runs before the transaction, and its results are then removed inside it; type must
     * have an idW field, which both CollectionShop and CollectionW do.
     */
    public void delete(Class<? extends RealmModel> type, long collectedId) {
        final RealmResults<? extends RealmModel> results = realm.where(type).equalTo("idW", collectedId).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                results.deleteAllFromRealm();

            }
        });

    }
}
