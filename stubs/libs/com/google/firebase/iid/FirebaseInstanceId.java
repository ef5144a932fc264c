/*
 * Stand-in for Firebase Instance ID (firebase-iid; not served by any registry here): there is no
 * messaging service, so getToken() returns a fixed local token string.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    public static final String LOCAL_TOKEN = "local-instance-token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return LOCAL_TOKEN;
    }
}
