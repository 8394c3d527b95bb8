// Stands in for the app's content server: notifications and messages (list, read, delete),
// help and feedback (submit with pictures, list, detail with replies) and the web offline package list.
package server;

import static server.ContentServer.route;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ContentServer.ApiError;
import server.ContentServer.Req;
import server.Store.Account;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static Store s() {
        return ContentServer.store;
    }

    static final String[] TYPES = {"All", "System", "Updates"};

    static void register() {
        route("v1/siteMessage.getList", r -> {
            Account a = r.account();
            int type = r.num("type", 0);
            List<Map<String, Object>> typeList = new ArrayList<>();
            for (int t = 0; t < TYPES.length; t++) {
                typeList.add(Json.obj("type", t, "name", TYPES[t], "show", true, "unreadNum", unread(a, t), "checked", t == type ? 1 : 0));
            }
            @SuppressWarnings("unchecked") List<Map<String, Object>> list =
                    (List<Map<String, Object>>) Json.page(messages(a, type), r.num("offset", 0), r.num("limit", 20)).get("data");
            return Json.obj("typeList", typeList, "list", list);
        });
        route("v1/messagecenter.list", r ->
                Json.page(messages(r.account(), 0), r.num("offset", 0), r.num("limit", 20)).get("data"));
        route("v1/messagecenter.listByType", r -> {
            Map<String, Object> page = Json.page(messages(r.account(), r.num("type", 0)), r.num("offset", 0), r.num("limit", 20));
            page.put("list", page.get("data"));
            return page;
        });
        route("v1/siteMessage.allRead", r -> {
            for (Map<String, Object> m : r.account().messages) {
                if (r.num("type", 0) == 0 || Catalogue.i(m.get("type")) == r.num("type", 0)) {
                    m.put("read", true);
                }
            }
            return BookRoutes.message("");
        });
        route("v1/siteMessage.batchRead", r -> {
            List<Integer> ids = r.ids("ids");
            for (Map<String, Object> m : r.account().messages) {
                if (ids.contains(Catalogue.i(m.get("id")))) {
                    m.put("read", true);
                }
            }
            return BookRoutes.message("");
        });
        route("v1/siteMessage.batchDelete", r -> delete(r));
        route("v1/messagecenter.batchDelete", r -> delete(r));
        // feedback
        route("v1/feedback.add", r -> {
            String content = r.str("feed_content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(400, "Describe the problem first");
            }
            Account a = r.account();
            List<String> images = new ArrayList<>();
            for (byte[] file : r.files) {
                String name = "feedback-" + a.id + "-" + s().nextId++;
                s().uploads.put(name, file);
                images.add(ContentServer.baseUrl() + "upload/" + name);
            }
            long now = System.currentTimeMillis() / 1000;
            int parent = r.num("parent_id", 0);
            if (parent > 0) {
                Map<String, Object> f = feedback(a, parent);
                replies(f).add(Json.obj("id", s().nextId++, "content", content, "userId", a.id, "time", now, "images", images));
                return BookRoutes.message("Sent");
            }
            Map<String, Object> f = Json.obj("feedId", s().nextId++, "feedContent", content, "feedType", r.num("feed_class", 1),
                    "feedTypeContent", r.str("feed_class", "1"), "pubTime", now, "feedStatus", 1, "images", images,
                    "replies", new ArrayList<Map<String, Object>>(), "unread", true);
            replies(f).add(Json.obj("id", s().nextId++, "content",
                    "Thanks for writing to us. We have your message and will look into it.", "userId", 0, "time", now, "images", List.of()));
            a.feedback.add(f);
            s().notify(a, 1, "We replied to your feedback", "Open Help and feedback to read our answer.", null);
            return BookRoutes.message("Thanks for your feedback");
        });
        route("v1/feedback.my_feedback_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Account a = r.account();
            for (int k = a.feedback.size() - 1; k >= 0; k--) {
                out.add(feed(a, a.feedback.get(k)));
            }
            return Json.page(out, r.num("offset", 0), r.num("limit", 20)).get("data");
        });
        route("v1/feedback.detail", r -> {
            Account a = r.account();
            Map<String, Object> f = feedback(a, r.num("feed_id", 0));
            f.put("unread", false);
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(Json.obj("feed", feed(a, f), "reply", null));
            for (Map<String, Object> reply : replies(f)) {
                out.add(Json.obj("feed", null, "reply", reply));
            }
            return out;
        });
        // The server-driven pop-ups of each page (UserActionApi), from the catalogue's "userActions"
        // (page to {enabled, actions}); a catalogue without them configures none.
        // id: the config's expiry (seconds), an hour from now, as the app keeps it (UserActionDialogData).
        route("v1/user_action.dialog", r -> Json.obj("id", System.currentTimeMillis() / 1000 + 3600, "pops", userActions()));
        route("v1/user_action.pop_actions", r -> {
            Object page = userActions().get(r.str("page", ""));
            return page instanceof Map ? ((Map<?, ?>) page).get("actions") : Map.of();
        });
        // A message's follow action: follows (status 1) or unfollows (0) a catalogue author.
        route("v1/user.follow_author", r -> {
            int author = r.num("author_user_id", 0);
            boolean known = false;
            for (Map<String, Object> b : s().catalogue.books.values()) {
                known |= Catalogue.i(b.get("authorId")) == author;
            }
            if (!known) {
                throw new ApiError(404, "This author does not exist");
            }
            if (r.num("status", 1) == 1) {
                r.account().followedAuthors.add(author);
                return BookRoutes.message("Followed");
            }
            r.account().followedAuthors.remove(author);
            return BookRoutes.message("Unfollowed");
        });
        route("v1/report.error_submit", r -> BookRoutes.message("Thanks, we received your report"));
        route("v1/offline_package.top_resource", r -> Json.obj("enable", 0, "items", List.of()));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> userActions() {
        Object pops = s().catalogue.root.get("userActions");
        return pops instanceof Map ? (Map<String, Object>) pops : Map.of();
    }

    static int unread(Account a, int type) {
        int n = 0;
        for (Map<String, Object> m : a.messages) {
            n += (type == 0 || Catalogue.i(m.get("type")) == type) && !Boolean.TRUE.equals(m.get("read")) ? 1 : 0;
        }
        return n;
    }

    /** The account's messages of a type (0: all), newest first, as DLMessageModel names them. */
    static List<Map<String, Object>> messages(Account a, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = a.messages.size() - 1; k >= 0; k--) {
            Map<String, Object> m = a.messages.get(k);
            if (type != 0 && Catalogue.i(m.get("type")) != type) {
                continue;
            }
            Object bookId = m.get("bookId");
            out.add(Json.obj("id", m.get("id"), "title", m.get("title"), "content", m.get("content"),
                    "deepLink", bookId == null ? "" : Catalogue.bookLink(Catalogue.i(bookId)), "image", "",
                    "dataType", m.get("type"), "dataId", bookId == null ? 0 : bookId,
                    "readStatus", Boolean.TRUE.equals(m.get("read")) ? 1 : 0, "createTime", m.get("time"), "endTime", 0,
                    "book", bookId == null ? null : s().catalogue.bookModel(Catalogue.i(bookId)), "allMessageId", String.valueOf(m.get("id"))));
        }
        return out;
    }

    static Object delete(Req r) {
        List<Integer> ids = r.ids("ids");
        r.account().messages.removeIf(m -> ids.contains(Catalogue.i(m.get("id"))));
        return BookRoutes.message("");
    }

    static Map<String, Object> feedback(Account a, int id) {
        for (Map<String, Object> f : a.feedback) {
            if (Catalogue.i(f.get("feedId")) == id) {
                return f;
            }
        }
        throw new ApiError(404, "This feedback does not exist");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> replies(Map<String, Object> f) {
        return (List<Map<String, Object>>) f.get("replies");
    }

    /** One feedback as UserFeedModel names its fields. */
    static Map<String, Object> feed(Account a, Map<String, Object> f) {
        return Json.obj("feedId", f.get("feedId"), "userNick", a.nick, "userAvatar", a.avatar, "feedContent", f.get("feedContent"),
                "feedPubtime", java.time.Instant.ofEpochSecond(((Number) f.get("pubTime")).longValue()).toString(),
                "pubTime", f.get("pubTime"), "feedType", f.get("feedType"), "feedTypeContent", String.valueOf(f.get("feedTypeContent")),
                "feedImages", f.getOrDefault("images", List.of()), "feedStatus", f.get("feedStatus"), "isTop", false,
                "replyNum", replies(f).size());
    }
}
