// Stand-in for ironSource's com.ironsource.mediationsdk.logger.IronSourceError.
package com.ironsource.mediationsdk.logger;

/** An error with a code and a message. */
public class IronSourceError {
  private final int code;
  private final String message;
  
  public IronSourceError(int code, String message) {
    this.code = code;
    this.message = message;
  }
  
  public int getErrorCode() { return code; }
  
  public String getErrorMessage() { return message; }
}
