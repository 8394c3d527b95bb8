// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// which LINE channel the app logs in with.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries and parcels only the channel id, unlike the LINE SDK's config, which also holds its API
 * and web login URLs.
 */
public class LineAuthenticationConfig implements Parcelable {
  final String channelId;

  private LineAuthenticationConfig(String channelId) {
    this.channelId = channelId;
  }

  public static class Builder {
    private final String channelId;

    public Builder(String channelId, Context context) {
      if (channelId == null || channelId.isEmpty()) throw new IllegalArgumentException("channelId is empty.");
      this.channelId = channelId;
    }

    public LineAuthenticationConfig build() {
      return new LineAuthenticationConfig(channelId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(channelId);
  }

  public static final Creator<LineAuthenticationConfig> CREATOR = new Creator<LineAuthenticationConfig>() {
    @Override
    public LineAuthenticationConfig createFromParcel(Parcel in) {
      return new LineAuthenticationConfig(in.readString());
    }

    @Override
    public LineAuthenticationConfig[] newArray(int size) {
      return new LineAuthenticationConfig[size];
    }
  };
}
