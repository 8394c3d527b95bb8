// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// an error of a LINE API call.
package com.linecorp.linesdk;

public class LineApiError {
  private final String message;

  public LineApiError(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    return "LineApiError{message='" + message + "'}";
  }
}
