// Stands in for the app's content server: accounts (anonymous login by device id, sign-in with the
// sign-in stand-ins' tokens, e-mail bind, change, login and password reset with a code it mails
// and checks, profile, provider binding, reading preferences, badges).
package server;

import static server.ContentServer.route;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.ContentServer.ApiError;
import server.ContentServer.Req;
import server.Store.Account;

final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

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
            String token = snsToken(r);
            Account a = s().bySns.get(platform + ":" + token);
            if (a == null) {
                a = s().newAccount();
                a.sns.put(platform, token);
                s().bySns.put(platform + ":" + token, a);
            }
            s().issueToken(a);
            return s().auth(a);
        });
        route("v1/user.bindsns", r -> {
            String platform = r.str("sns_platform", "");
            String token = snsToken(r);
            Account a = r.account();
            Account other = s().bySns.get(platform + ":" + token);
            if (other != null && other != a) {
                throw new ApiError(9060, "This account is already linked to another user");
            }
            a.sns.put(platform, token);
            s().bySns.put(platform + ":" + token, a);
            return BookRoutes.message("Linked");
        });
        route("v1/user.snscancel", r -> {
            Account a = r.account();
            String platform = r.str("type", r.str("sns_platform", ""));
            String token = a.sns.remove(platform);
            if (token == null) {
                throw new ApiError(9061, "This account is not linked");
            }
            s().bySns.remove(platform + ":" + token);
            return BookRoutes.message("Unlinked");
        });
        route("v1/user.snsdetail", r -> {
            List<Map<String, Object>> accounts = new ArrayList<>();
            for (Map.Entry<String, String> e : r.account().sns.entrySet()) {
                accounts.add(Json.obj("name", e.getKey(), "value", e.getValue(), "platform", e.getKey()));
            }
            if (!r.account().email.isEmpty()) {
                accounts.add(Json.obj("name", "email", "value", r.account().email, "platform", "email"));
            }
            return Json.obj("accounts", accounts);
        });
        route("v1/user.snsinfo", r -> Json.obj("sns", new ArrayList<>(r.account().sns.keySet()), "email", r.account().email));
        route("v1/user.info", r -> s().user(r.account()));
        route("v1/user.nick", r -> {
            String nick = r.str("nickname", "").trim();
            if (nick.isEmpty()) {
                throw new ApiError(400, "Enter a nickname");
            }
            if (nick.length() > 30) {
                throw new ApiError(400, "The nickname is too long");
            }
            r.account().nick = nick;
            return BookRoutes.message("Saved");
        });
        route("v1/user.upload_avatar", r -> {
            if (r.files.isEmpty() || r.files.get(0).length == 0) {
                throw new ApiError(400, "Choose a picture");
            }
            String name = "avatar-" + r.account().id + "-" + s().nextId++;
            s().uploads.put(name, r.files.get(0));
            r.account().avatar = ContentServer.baseUrl() + "upload/" + name;
            return Json.obj("avatarData", Json.obj("avatar", r.account().avatar));
        });
        route("v1/user.setUserLang", r -> BookRoutes.message(""));
        route("v1/user.bind_device_number", r -> Json.obj("uuid", r.str("new-device-uuid", "")));
        // e-mail
        route("v1/user.check_email", r -> {
            String email = email(r.str("email", ""));
            return Json.obj("email", email, "exists", s().byEmail.containsKey(email), "isRegister", s().byEmail.containsKey(email));
        });
        route("v1/user.send_email", r -> sendCode(r));
        route("v1/user.send_email_login", r -> sendCode(r));
        route("v1/user.check_emailcode", r -> {
            checkCode(r.str("email", ""), r.str("email_code", ""));
            return BookRoutes.message("");
        });
        route("v1/user.check_emailcode_login", r -> {
            checkCode(r.str("email", ""), r.str("email_code", ""));
            return BookRoutes.message("");
        });
        // Binding (bind) or changing (reset_email) the account's e-mail, with the code sent to it.
        route("v1/user.set_email", r -> {
            String email = email(r.str("user_email", ""));
            checkCode(email, r.str("email_code", ""));
            bindEmail(r.account(), email);
            MissionState.progress(r.account(), MissionState.EMAIL, 1);
            return BookRoutes.message("E-mail saved");
        });
        // Sets the password: on the current account when binding, on the address's account when resetting.
        route("v1/user.email_set_pass", r -> {
            String email = email(r.str("email", ""));
            String password = password(r.str("password", ""));
            checkCode(email, r.str("email_code", ""));
            Account a;
            if ("reset_pass".equals(r.str("send_type"))) {
                a = s().byEmail.get(email);
                if (a == null) {
                    throw new ApiError(9057, "No account uses this e-mail");
                }
            } else {
                a = r.account();
                bindEmail(a, email);
                MissionState.progress(a, MissionState.EMAIL, 1);
            }
            a.password = password;
            s().issueToken(a);
            return s().auth(a);
        });
        route("v1/user.email_login", r -> {
            Account a = s().byEmail.get(email(r.str("email", "")));
            if (a == null || a.password.isEmpty() || !a.password.equals(r.str("password", r.str("pass", "")))) {
                throw new ApiError(9058, "Wrong e-mail or password");
            }
            s().issueToken(a);
            return s().auth(a);
        });
        route("v1/user.emailCodeLogin", r -> {
            String email = email(r.str("email", ""));
            checkCode(email, r.str("email_code", ""));
            Account a = s().byEmail.get(email);
            if (a == null) {
                a = s().newAccount();
                bindEmail(a, email);
            }
            s().issueToken(a);
            return s().auth(a);
        });
        route("v1/user.email_register", r -> {
            String email = email(r.str("email", ""));
            if (s().byEmail.containsKey(email)) {
                throw new ApiError(9056, "This e-mail is already in use");
            }
            Account a = s().newAccount();
            a.password = password(r.str("password", ""));
            bindEmail(a, email);
            return s().auth(a);
        });
        route("v1/user.resetpass", r -> {
            String email = email(r.str("email", r.account().email));
            checkCode(email, r.str("email_code", r.str("code", "")));
            Account a = s().byEmail.get(email);
            if (a == null) {
                throw new ApiError(9057, "No account uses this e-mail");
            }
            a.password = password(r.str("password", r.str("new_password", "")));
            return BookRoutes.message("Password changed");
        });
        route("v1/user.setpass", r -> {
            Account a = r.account();
            if (!a.password.isEmpty() && !a.password.equals(r.str("old_password", r.str("oldPassword", "")))) {
                throw new ApiError(9058, "Wrong password");
            }
            a.password = password(r.str("password", r.str("new_password", "")));
            return s().auth(a);
        });
        route("v1/user.password_check", r -> {
            if (!r.account().password.equals(r.str("password", ""))) {
                throw new ApiError(9058, "Wrong password");
            }
            return BookRoutes.message("");
        });
        // reading preferences
        route("v1/user.preference_list", r -> preferences(r.account()));
        route("v1/user.read_prefer_list", r -> preferences(r.account()));
        route("v1/user.preference_save", r -> savePrefers(r));
        route("v1/user.read_prefer_save", r -> savePrefers(r));
        route("v1/recommend.saveUserPref", r -> savePrefers(r));
        route("v1/user.get_config_prefer", r -> {
            Map<String, Object> p = r.account().preferences;
            return Json.obj("userGender", r.account().gender, "user_gender", r.account().gender,
                    "isSystemNotify", p.getOrDefault("is_system_notify", 1), "is_system_notify", p.getOrDefault("is_system_notify", 1),
                    "isUpdateNotify", p.getOrDefault("is_update_notify", 1), "is_update_notify", p.getOrDefault("is_update_notify", 1));
        });
        route("v1/user.config_prefer_save", r -> {
            Account a = r.account();
            a.gender = r.num("user_gender", a.gender);
            a.preferences.put("is_system_notify", r.num("is_system_notify", 1));
            a.preferences.put("is_update_notify", r.num("is_update_notify", 1));
            return BookRoutes.message("Saved");
        });
        route("v1/user.readingPreferenceBookList", r -> {
            List<Integer> ids = new ArrayList<>();
            List<Integer> liked = liked(r.account());
            for (int id : s().catalogue.rankedBy("reads")) {
                if (liked.isEmpty() || liked.contains(Catalogue.i(s().catalogue.book(id).get("genre")))) {
                    ids.add(id);
                }
            }
            return Json.obj("books", s().catalogue.listBooks(ids), "likeBooks", s().catalogue.listBooks(ids));
        });
        // badges and the mine tab's menu
        route("v1/notification.usercenter", r -> badges(r.account()));
        route("v1/notification.taskRedDot", r -> badges(r.account()));
        route("v1/user.userCenterMotionMenu", r -> s().catalogue.list("menus"));
        route("v1/notification.background_icon", r -> List.of());
    }

    static String snsToken(Req r) {
        String platform = r.str("sns_platform", "");
        String token = r.str("access_token", r.str("id_token", r.str("code", r.str("token", ""))));
        if (platform.isEmpty() || token.isEmpty()) {
            throw new ApiError(9001, "Sign-in failed: no token");
        }
        return token;
    }

    static String email(String raw) {
        String email = raw.trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(9050, "Enter a valid e-mail address");
        }
        return email;
    }

    static String password(String raw) {
        if (raw.length() < 6) {
            throw new ApiError(9051, "The password needs at least 6 characters");
        }
        return raw;
    }

    /** Mails a 5-digit code, as the code screens take it (kept in the server's outbox, see ContentServer.emailCode). */
    static Object sendCode(Req r) {
        String email = email(r.str("email", ""));
        String type = r.str("send_type", "bind");
        Account owner = s().byEmail.get(email);
        if (("bind".equals(type) || "reset_email".equals(type)) && owner != null && owner != r.account()) {
            throw new ApiError(9056, "This e-mail is already in use");
        }
        if ("reset_pass".equals(type) && owner == null) {
            throw new ApiError(9057, "No account uses this e-mail");
        }
        String code = String.format(Locale.ROOT, "%05d", RANDOM.nextInt(100_000));
        s().emailCodes.put(email, code);
        return BookRoutes.message("A code was sent to " + email);
    }

    /** A wrong or missing code is refused with 9055 (the code the e-mail screens mark). */
    static void checkCode(String rawEmail, String code) {
        String email = email(rawEmail);
        String sent = s().emailCodes.get(email);
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(9055, "Enter the code");
        }
        if (sent == null || !sent.equals(code.trim())) {
            throw new ApiError(9055, "The code is wrong");
        }
    }

    static void bindEmail(Account a, String email) {
        Account owner = s().byEmail.get(email);
        if (owner != null && owner != a) {
            throw new ApiError(9056, "This e-mail is already in use");
        }
        if (!a.email.isEmpty()) {
            s().byEmail.remove(a.email);
        }
        a.email = email;
        s().byEmail.put(email, a);
        s().emailCodes.remove(email);
    }

    @SuppressWarnings("unchecked")
    static List<Integer> liked(Account a) {
        return (List<Integer>) a.preferences.getOrDefault("genres", new ArrayList<Integer>());
    }

    /** The genres to choose from, each marked when the account likes it. */
    static Object preferences(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : s().catalogue.genres.values()) {
            int id = Catalogue.i(g.get("id"));
            list.add(Json.obj("id", id, "name", g.get("name"), "selected", liked(a).contains(id), "checked", liked(a).contains(id) ? 1 : 0));
        }
        return Json.obj("list", list, "prefers", liked(a), "gender", a.gender);
    }

    static Object savePrefers(Req r) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<String, Object> e : r.params.entrySet()) {
            if (e.getValue() instanceof List) {
                ids.addAll(r.ids(e.getKey()));
            }
        }
        for (String k : new String[]{"prefers", "prefer", "ids", "class_ids", "genres"}) {
            ids.addAll(r.ids(k));
        }
        List<Integer> known = new ArrayList<>();
        for (int id : ids) {
            if (s().catalogue.genres.containsKey(id) && !known.contains(id)) {
                known.add(id);
            }
        }
        r.account().preferences.put("genres", known);
        if (r.params.containsKey("gender")) {
            r.account().gender = r.num("gender", 0);
        }
        return BookRoutes.message("Saved");
    }

    static Map<String, Object> badge(int unread, String message) {
        return Json.obj("show", unread > 0, "message", message, "multiparty", false, "unreadNum", unread, "maxRewardValue", 0);
    }

    static Object badges(Account a) {
        int unread = 0;
        for (Map<String, Object> m : a.messages) {
            unread += Boolean.TRUE.equals(m.get("read")) ? 0 : 1;
        }
        int replies = 0;
        for (Map<String, Object> f : a.feedback) {
            replies += Boolean.TRUE.equals(f.get("unread")) ? 1 : 0;
        }
        int claimable = 0;
        for (Map<String, Object> m : s().catalogue.list("missions")) {
            claimable += "receive".equals(MissionState.status(a, m)) ? 1 : 0;
        }
        return Json.obj("pay", badge(0, ""), "feedback", badge(replies, ""), "taskDaily", badge(claimable, ""),
                "message", badge(unread, ""), "eventCenter", badge(0, ""), "prizeCenter", badge(0, ""),
                "userPremium", badge(0, ""));
    }
}
