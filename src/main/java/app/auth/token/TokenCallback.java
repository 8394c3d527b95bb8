/*
 * Single-method callback that turns an access token into a Result2.
 */
package app.auth.token;

import app.result.Result2;
import app.token.AccessToken2;

public interface TokenCallback {
    Result2 onTokenReceived(AccessToken2 accessToken);
}
