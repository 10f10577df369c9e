/*
 * Stand-in for Firebase's instance id: there is no push service here, and the app never calls it.
 * It only lets the app compile; there is no token.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public String getToken() {
        return null;
    }
}
