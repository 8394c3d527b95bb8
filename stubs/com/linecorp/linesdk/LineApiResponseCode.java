// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// the kinds of LINE API outcome.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
  SUCCESS,
  CANCEL,
  INTERNAL_ERROR
}
