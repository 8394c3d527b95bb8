// Stands in for the app's content server: the catalogue plus the state each account builds up in
// memory (login, profile, shelf, history, balance, unlocks, votes, gifts, comments, rewards,
// payments, feedback, messages).
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    final Catalogue catalogue;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> byToken = new HashMap<>();
    final Map<String, Account> byDevice = new HashMap<>();
    final Map<String, Account> bySns = new HashMap<>();
    final Map<String, Account> byEmail = new HashMap<>();
    /** The last code sent to each e-mail address, per send_type. */
    final Map<String, String> emailCodes = new HashMap<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    /** Uploaded images (avatars, feedback pictures) by name, served under upload/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> gifts = new ArrayList<>();
    final Map<Integer, Integer> bookVotes = new HashMap<>();
    final Set<String> purchaseTokens = new LinkedHashSet<>();
    /** Scores by book: account id to {score, time}. */
    final Map<Integer, Map<Integer, long[]>> scores = new HashMap<>();
    private int nextAccount = 10001;
    int nextId = 1;

    Store(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    static final class Account {
        int id;
        String token;
        String device;
        String nick;
        String avatar = "";
        String email = "";
        String password = "";
        int coins;
        int vouchers;
        long registered = System.currentTimeMillis() / 1000;
        int gender;
        final Map<String, String> sns = new LinkedHashMap<>();
        final Map<String, Object> preferences = new LinkedHashMap<>();
        /** Shelf entries (bookId, folder id, time, top) in the order added. */
        final Map<Integer, Map<String, Object>> shelf = new LinkedHashMap<>();
        final Map<String, String> folders = new LinkedHashMap<>();
        /** Read logs by book: chapter id, position, time. */
        final Map<Integer, Map<String, Object>> readLogs = new LinkedHashMap<>();
        final Set<Integer> unlocked = new LinkedHashSet<>();
        final List<Map<String, Object>> payments = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<String> checkIns = new ArrayList<>();
        final Map<String, Integer> missionProgress = new HashMap<>();
        final Set<String> claimed = new LinkedHashSet<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Set<Integer> blocked = new LinkedHashSet<>();
        final Set<Integer> followedAuthors = new LinkedHashSet<>();
        /** Free gifts earned by watching the gift dialog's ad, not yet sent (gift ids). */
        final List<Integer> earnedGifts = new ArrayList<>();
        /** The reports the app sent for this account (push id, installs, shows and clicks). */
        final List<Map<String, Object>> events = new ArrayList<>();
        int readSeconds;
    }

    Account newAccount() {
        Account a = new Account();
        a.id = nextAccount++;
        a.nick = "Reader" + a.id;
        a.coins = Catalogue.i(catalogue.root.get("newAccountCoins"));
        issueToken(a);
        accounts.put(a.id, a);
        notify(a, 1, "Welcome", "Welcome, " + a.nick + "! Your first " + a.coins + " coins are in your wallet.", null);
        int newest = StoreRoutes.byUpdate().get(0);
        notify(a, 2, "New chapters", catalogue.book(newest).get("name") + " has new chapters.", newest);
        return a;
    }

    /** A message in the account's inbox (type 1 system, 2 book updates), unread. */
    void notify(Account a, int type, String title, String content, Integer bookId) {
        a.messages.add(Json.obj("id", nextId++, "type", type, "title", title, "content", content,
                "time", System.currentTimeMillis() / 1000, "read", false, "bookId", bookId));
    }

    void issueToken(Account a) {
        if (a.token != null) {
            byToken.remove(a.token);
        }
        a.token = "tk-" + UUID.randomUUID();
        byToken.put(a.token, a);
    }

    /** The caller: by its sign-in token, else the anonymous account of its device. */
    Account account(ContentServer.Req req) {
        if (req.token != null && byToken.containsKey(req.token.replaceFirst("^Bearer ", ""))) {
            return byToken.get(req.token.replaceFirst("^Bearer ", ""));
        }
        return deviceAccount(req.device == null || req.device.isEmpty() ? "unknown-device" : req.device);
    }

    Account deviceAccount(String device) {
        Account a = byDevice.get(device);
        if (a == null) {
            a = newAccount();
            a.device = device;
            byDevice.put(device, a);
        }
        return a;
    }

    /** The AuthModel answer: the user and the session token. */
    Map<String, Object> auth(Account a) {
        return Json.obj("user", user(a), "token", a.token);
    }

    /** The user as UserModel names its fields. */
    Map<String, Object> user(Account a) {
        String today = today();
        // 2: a registered account (e-mail or provider), as ServiceLocator.isVip reads userIdentity.
        int bindType = a.email.isEmpty() && a.sns.isEmpty() ? 0 : 2;
        return Json.obj("id", a.id, "nick", a.nick, "avatar", a.avatar, "mobile", "", "email", a.email, "emailVerify", a.email.isEmpty() ? 0 : 1,
                "coin", a.coins, "premium", a.vouchers, "vipLevel", 0, "vipExpiry", 0,
                "registerTime", a.registered, "lastLogin", System.currentTimeMillis() / 1000,
                "inviteCode", "R" + a.id, "signature", "", "gender", a.gender, "birthday", "",
                "checkedIn", a.checkIns.contains(today), "bindType", bindType, "vipState", 0);
    }

    static String today() {
        return java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
    }

    /** Takes vouchers first, then coins; refused with code 10001 when both together fall short. */
    void spend(Account a, int price, String what) {
        if (a.coins + a.vouchers < price) {
            throw new ContentServer.ApiError(10001, "Insufficient balance");
        }
        int fromVouchers = Math.min(a.vouchers, price);
        a.vouchers -= fromVouchers;
        a.coins -= price - fromVouchers;
        a.payments.add(Json.obj("id", nextId++, "type", 2, "title", what, "coin", price - fromVouchers,
                "premium", fromVouchers, "time", System.currentTimeMillis() / 1000));
    }
}
