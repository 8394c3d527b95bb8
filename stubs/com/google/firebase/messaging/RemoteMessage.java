// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): a push message as
// its bundle holds it; its notification (title, body, link) read under Firebase's "gcm.n." keys by
// messaging.NotificationParams, present when "gcm.n.e" is set.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import messaging.NotificationParams;

public final class RemoteMessage {
  private final Bundle bundle;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  public Notification getNotification() {
    NotificationParams params = new NotificationParams(bundle);
    return params.getBoolean("gcm.n.e") ? new Notification(params) : null;
  }

  public static class Notification {
    private final String title;
    private final String body;
    private final String link;

    Notification(NotificationParams params) {
      title = params.getString("gcm.n.title");
      body = params.getString("gcm.n.body");
      String android = params.getString("gcm.n.link_android");
      link = TextUtils.isEmpty(android) ? params.getString("gcm.n.link") : android;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }

    /** The link the notification opens ("gcm.n.link_android", else "gcm.n.link"), or null. */
    public Uri getLink() {
      return TextUtils.isEmpty(link) ? null : Uri.parse(link);
    }
  }
}
