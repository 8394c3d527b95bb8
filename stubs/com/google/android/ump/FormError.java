// Stand-in for the User Messaging Platform (com.google.android.ump), which needs Play services:
// why a consent call failed.
package com.google.android.ump;

public class FormError {
  public static final class ErrorCode {
    public static final int INVALID_OPERATION = 3;

    private ErrorCode() {}
  }

  private final int errorCode;
  private final String message;

  public FormError(int errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getMessage() {
    return message;
  }
}
