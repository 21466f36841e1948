// Stand-in for Realm (io.realm.RealmObject): the base of the app's stored classes (realmDB/CollectionW,
// CollectionShop); the in-memory Realm stand-in keeps copies of their fields.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
