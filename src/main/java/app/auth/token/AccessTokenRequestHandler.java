/*
 * Resolves an access token from tokenStore and passes it to a TokenCallback, turning a missing
 * token or a failing lookup into an INTERNAL_ERROR Result2 instead. getAccessToken and authorize
 * each build a callback around this handler and route it through executeWithToken, so both share
 * the same lookup and error handling.
 */
package app.auth.token;

import androidx.work.h0_2;
import androidx.work.impl.model.y_2;

import com.android.billingclient.api.q_2;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

import app.auth.AuthTokenSource;
import app.client.ActionFunction;
import app.client.ActionFunction2;
import app.download.ActionDispatcher;
import app.result.Result2;
import app.text.AuthRequest;
import app.token.AccessToken2;

public final class AccessTokenRequestHandler implements AuthTokenSource {
    public static final Result2 noTokenResult;
    public final ActionFunction2 client;
    public final ActionFunction session;
    public final y_2 tokenStore;
    public final String accessTokenKey;

    static {
        // Built once when the class loads, so every null-token case returns this same Result2
        // instance.
        LineApiError apiError = new LineApiError("access token is null");
        noTokenResult = Result2.createError(LineApiResponseCode.INTERNAL_ERROR, apiError);
    }

    public AccessTokenRequestHandler(String accessTokenKey, ActionFunction session,
                                     ActionFunction2 client, y_2 tokenStore) {
        this.accessTokenKey = accessTokenKey;
        this.session = session;
        this.client = client;
        this.tokenStore = tokenStore;
    }

    @Override public final Result2 getAccessToken() {
        return executeWithToken(new ActionDispatcher(this, 6));
    }

    @Override public final Result2 authorize(final AuthRequest request) {
        return executeWithToken(new h0_2(28,this,request));
    }

    // Runs the callback with the stored access token, or returns an error result when none is available.
    public final Result2 executeWithToken(TokenCallback tokenCallback) {
        AccessToken2 accessToken;
        try {
            accessToken = tokenStore.p();
        } catch (Exception e) {
            // The exception is folded into the message after the prefix "get access token fail:"
            // rather than rethrown, so this path returns a Result2 instead of throwing.
            LineApiError apiError = new LineApiError(q_2.m(e, new StringBuilder("get access token fail:")));
            return Result2.createError(LineApiResponseCode.INTERNAL_ERROR, apiError);
        }

        if (accessToken == null) {
            return noTokenResult;
        }

        // The callback runs only with a non-null token, and its Result2 is returned unchanged.
        return tokenCallback.onTokenReceived(accessToken);
    }
}
