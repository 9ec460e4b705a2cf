// Stand-in for Firebase's RemoteMessage (com.google.firebase.messaging): this host has no Firebase Cloud Messaging.
// A push is the data map that the push host (or a test) hands to the app's messaging service.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public Map<String, String> getData() {
        return mData;
    }
}
