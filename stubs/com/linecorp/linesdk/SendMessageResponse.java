// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// the answer to sending a message (never sent here).
package com.linecorp.linesdk;

public class SendMessageResponse {
  private SendMessageResponse() {}

  public enum Status {
    OK,
    DISCARDED
  }
}
