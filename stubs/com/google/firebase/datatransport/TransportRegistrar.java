// Stand-in for Firebase data transport (com.google.firebase:firebase-datatransport): the
// component factories for the event transport. There is no transport here: events sent through
// Firebase are dropped, so each factory answers none.
package com.google.firebase.datatransport;

public class TransportRegistrar {
  public static Object a(Object container) {
    return null;
  }

  public static Object b(Object container) {
    return null;
  }

  public static Object c(Object container) {
    return null;
  }
}
