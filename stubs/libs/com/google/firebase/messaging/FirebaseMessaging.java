/*
 * Stand-in for Firebase Cloud Messaging: there is no push service here, and the app never calls it.
 * It only lets the app compile.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging();
    }

    public void subscribeToTopic(String topic) {
    }
}
