// Stand-in for the Play Install Referrer library (com.android.installreferrer), which needs the
// Play Store: the client and its response codes.
package com.android.installreferrer.api;

import android.os.RemoteException;

public abstract class InstallReferrerClient {
  public static final class InstallReferrerResponse {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static final int DEVELOPER_ERROR = 3;

    private InstallReferrerResponse() {}
  }

  public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

  public abstract void endConnection();
}
