// Stand-in for Realm (io.realm.RealmModel): marks a class whose objects the in-memory Realm stand-in stores.
package io.realm;

public interface RealmModel {
}
