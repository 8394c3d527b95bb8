// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// what a LINE login asks for (its scopes, as text).
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class LineAuthenticationParams implements Parcelable {
  final List<String> scopes;

  public LineAuthenticationParams(a builder) {
    this.scopes = new ArrayList<>();
    if (builder.a != null) for (Object scope : builder.a) scopes.add(String.valueOf(scope));
  }

  private LineAuthenticationParams(Parcel in) {
    this.scopes = in.createStringArrayList();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringList(scopes);
  }

  public static final Creator<LineAuthenticationParams> CREATOR = new Creator<LineAuthenticationParams>() {
    @Override
    public LineAuthenticationParams createFromParcel(Parcel in) {
      return new LineAuthenticationParams(in);
    }

    @Override
    public LineAuthenticationParams[] newArray(int size) {
      return new LineAuthenticationParams[size];
    }
  };
}
