/*
 * Stand-in for Realm's base class of stored objects (see Realm.java); they are written to the
 * Realm's file with Java serialization.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
