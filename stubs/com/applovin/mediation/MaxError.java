// Stand-in for AppLovin MAX's com.applovin.mediation.MaxError.
package com.applovin.mediation;

/** Why a MAX ad did not load or show. */
public interface MaxError {
  int getCode();

  String getMessage();
}
