// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: a user's public profile.
package com.facebook;

import android.net.Uri;

public final class Profile {
  final String id;
  final String firstName;
  final String middleName;
  final String lastName;
  final String name;
  final Uri linkUri;
  final Uri pictureUri;

  public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri, Uri pictureUri) {
    this.id = id;
    this.firstName = firstName;
    this.middleName = middleName;
    this.lastName = lastName;
    this.name = name;
    this.linkUri = linkUri;
    this.pictureUri = pictureUri;
  }
}
