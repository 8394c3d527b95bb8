// Stand-in for Firebase Installations (com.google.firebase:firebase-installations): the component
// factory for the installations service. There is no Firebase app here, so it answers none.
package com.google.firebase.installations;

public class FirebaseInstallationsRegistrar {
  public static Object a(Object container) {
    return null;
  }
}
