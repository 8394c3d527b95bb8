// Stand-in for Google's data transport API (com.google.android.datatransport:transport-api): the
// priority an event is sent with. Only the three values the code names.
package com.google.android.datatransport;

public enum Priority {
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
