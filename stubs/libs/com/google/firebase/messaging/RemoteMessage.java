// Stand-in for Firebase's RemoteMessage (a cloud message); its listeners read none of it.
package com.google.firebase.messaging;

public class RemoteMessage {
}
