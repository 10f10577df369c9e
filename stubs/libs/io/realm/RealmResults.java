/*
 * Stand-in for Realm's query results (see Realm.java): a list of the objects found.
 */
package io.realm;

import java.util.ArrayList;

/**
 * A fixed copy; Realm's results update as the data changes.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
