/*
 * Stand-in for Realm's query (see Realm.java): with no conditions, it finds all objects of a class.
 */
package io.realm;

public class RealmQuery<E extends RealmObject> {

    private final Iterable<E> objects;

    RealmQuery(Iterable<E> objects) {
        this.objects = objects;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E object : objects) {
            results.add(object);
        }
        return results;
    }
}
