// Stands in for the app's content server: accounts (anonymous login by device id, sign-in with the
// sign-in stand-ins' tokens, e-mail bind, change and reset with a code it checks, profile).
package server;

import static server.ContentServer.route;

import server.ContentServer.ApiError;
import server.ContentServer.Req;
import server.Store.Account;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static Store s() {
        return ContentServer.store;
    }

    static void register() {
        // Anonymous login: the device's account (the request's uuid, else its Device-Uuid header).
        route("v1/user.auto_register", r -> {
            String uuid = r.str("uuid", "");
            Account a = s().deviceAccount(uuid.isEmpty() ? (r.device == null ? "unknown-device" : r.device) : uuid);
            return s().auth(a);
        });
        // Sign-in with a provider's token: one local account per provider and token.
        route("v1/user.sns", r -> {
            String platform = r.str("sns_platform", "");
            String token = r.str("access_token", r.str("id_token", r.str("code", "")));
            if (platform.isEmpty() || token.isEmpty()) {
                throw new ApiError(9001, "Sign-in failed: no token");
            }
            Account a = s().bySns.get(platform + ":" + token);
            if (a == null) {
                a = s().newAccount();
                a.sns.put(platform, token);
                s().bySns.put(platform + ":" + token, a);
            }
            s().issueToken(a);
            return s().auth(a);
        });
        route("v1/user.info", r -> s().user(r.account()));
    }
}
