/*
 * Opens the app's Realm for an activity and answers whether any DataModel rows are stored. Each
 * constructor or with call opens its own Realm instance on the same named file.
 */
package com.lorvenia.okgooglecommands.Utils;

import android.app.Activity;

import com.lorvenia.okgooglecommands.model.DataModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Gives the app's Realm, the default file "default.realm" at schema version 0.
 */
public class RealmController {

    private final Realm realm;

    public RealmController(Activity activity) {
        // The activity serves as the context whose files folder holds the Realm file.
        realm = Realm.getInstance(new RealmConfiguration.Builder(activity)
                .name("default.realm").schemaVersion(0).build());
    }

    public static RealmController with(Activity activity) {
        return new RealmController(activity);
    }

    public Realm getRealm() {
        return realm;
    }

    public boolean hasData() {
        // An empty Realm, as on a first launch, gives false.
        return !realm.where(DataModel.class).findAll().isEmpty();
    }
}
