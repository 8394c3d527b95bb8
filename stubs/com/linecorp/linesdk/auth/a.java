// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// the builder of LineAuthenticationParams: the scopes asked for.
package com.linecorp.linesdk.auth;

import java.util.List;

public class a {
  public List<?> a;
}
