// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: a login request (Request) and the outcome kinds (Result.Code).
package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a login request whole across a Parcel: writeToParcel writes each field in the order the
 * Parcel constructor reads it back, enums by name and booleans as 0 or 1, so the two must change
 * together.
 */
public final class LoginClient {
  private LoginClient() {}

  /**
   * Result here holds only the outcome codes and cannot be made, unlike the SDK's Result, which
   * carries a finished login's token, error and request.
   */
  public static final class Result {
    private Result() {}

    public enum Code {
      SUCCESS,
      CANCEL,
      ERROR
    }
  }

  public static final class Request implements Parcelable {
    public final LoginBehavior a;
    public final Set<String> b;
    public final DefaultAudience c;
    public final String d;
    public final String e;
    public boolean f;
    public final String g;
    public final String h;
    public String j;
    public boolean k;
    public final LoginTargetApp l;
    public boolean m;
    public boolean n;
    final String codeVerifier;
    final String codeChallenge;
    final CodeChallengeMethod codeChallengeMethod;

    public Request(LoginBehavior loginBehavior, Set<String> permissions, DefaultAudience defaultAudience,
        String authType, String applicationId, String authId, LoginTargetApp targetApp, String nonce,
        String codeVerifier, String codeChallenge, CodeChallengeMethod codeChallengeMethod) {
      this.a = loginBehavior;
      this.b = permissions == null ? new HashSet<>() : permissions;
      this.c = defaultAudience;
      this.d = authType;
      this.g = applicationId;
      this.e = authId;
      this.l = targetApp;
      this.h = nonce;
      this.codeVerifier = codeVerifier;
      this.codeChallenge = codeChallenge;
      this.codeChallengeMethod = codeChallengeMethod;
    }

    private Request(Parcel in) {
      String behavior = in.readString();
      this.a = behavior == null ? null : LoginBehavior.valueOf(behavior);
      ArrayList<String> permissions = in.createStringArrayList();
      this.b = new HashSet<>(permissions == null ? new ArrayList<>() : permissions);
      String audience = in.readString();
      this.c = audience == null ? null : DefaultAudience.valueOf(audience);
      this.d = in.readString();
      this.e = in.readString();
      this.f = in.readInt() != 0;
      this.g = in.readString();
      this.h = in.readString();
      this.j = in.readString();
      this.k = in.readInt() != 0;
      String target = in.readString();
      this.l = target == null ? null : LoginTargetApp.valueOf(target);
      this.m = in.readInt() != 0;
      this.n = in.readInt() != 0;
      this.codeVerifier = in.readString();
      this.codeChallenge = in.readString();
      String method = in.readString();
      this.codeChallengeMethod = method == null ? null : CodeChallengeMethod.valueOf(method);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(a == null ? null : a.name());
      dest.writeStringList(new ArrayList<>(b));
      dest.writeString(c == null ? null : c.name());
      dest.writeString(d);
      dest.writeString(e);
      dest.writeInt(f ? 1 : 0);
      dest.writeString(g);
      dest.writeString(h);
      dest.writeString(j);
      dest.writeInt(k ? 1 : 0);
      dest.writeString(l == null ? null : l.name());
      dest.writeInt(m ? 1 : 0);
      dest.writeInt(n ? 1 : 0);
      dest.writeString(codeVerifier);
      dest.writeString(codeChallenge);
      dest.writeString(codeChallengeMethod == null ? null : codeChallengeMethod.name());
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
      @Override
      public Request createFromParcel(Parcel in) {
        return new Request(in);
      }

      @Override
      public Request[] newArray(int size) {
        return new Request[size];
      }
    };
  }
}
