// Stands in for the app's content server: votes, gifts and top fans, scores, shares, reports and
// comments (by book and by chapter paragraph), kept in memory across accounts.
package server;

import static server.ContentServer.route;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ContentServer.ApiError;
import server.ContentServer.Req;
import server.Store.Account;

final class SocialRoutes {
    private SocialRoutes() {
    }

    static Store s() {
        return ContentServer.store;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void register() {
        route("v1/book.vote2", r -> vote(r));
        route("v1/book.vote", r -> vote(r));
        route("v1/month_ticket.vote", r -> {
            r.params.put("vote_num", r.str("vote_number", "1"));
            return vote(r);
        });
        route("v1/month_ticket.user_balance", r -> Json.obj("balance", r.account().coins / votePrice()));
        route("v1/reward.List", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : s().catalogue.list("gifts")) {
                out.add(Json.obj("prize_id", g.get("id"), "prizeId", g.get("id"), "id", g.get("id"), "desc", g.get("name"),
                        "name", g.get("name"), "value", g.get("price"), "coin", g.get("price"), "coin_name", "coins", "img", 0));
            }
            return out;
        });
        route("v1/book.reward2", r -> gift(r, gift(r.num("prize_id", 0))));
        route("v1/book.rewardPrizeToBookByPack", r -> gift(r, gift(r.num("pack_prize_id", 0))));
        route("v1/book.reward", r -> gift(r, Json.obj("id", 0, "name", "Coins", "price", r.num("coin", 0))));
        route("v1/reward.reward_rank", r -> {
            List<Map<String, Object>> fans = fans(r.num("book_id", 0));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> f : fans.subList(0, Math.min(3, fans.size()))) {
                items.add(Json.obj("userId", f.get("userId"), "coin", f.get("num"), "num", f.get("num"),
                        "nickName", f.get("name"), "name", f.get("name"), "avatar", f.get("avatarUrl"), "avatarUrl", f.get("avatarUrl")));
            }
            return Json.obj("total", fans.size(), "description", fans.size() + " fans", "items", items);
        });
        route("v1/reward.ranking", r -> {
            List<Map<String, Object>> fans = fans(r.num("book_id", 0));
            int total = 0;
            for (Map<String, Object> f : fans) {
                total += Catalogue.i(f.get("num"));
            }
            return Json.obj("total", fans.size(), "description", total + " coins in gifts", "rewardNum", total,
                    "fuzzyRewardNum", String.valueOf(total),
                    "ranks", fans.subList(0, Math.min(r.num("limit", 20), fans.size())));
        });
        route("v1/reward.history", r -> {
            int bookId = r.num("book_id", 0);
            s().catalogue.book(bookId);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int k = s().gifts.size() - 1; k >= 0; k--) {
                Map<String, Object> g = s().gifts.get(k);
                if (Catalogue.i(g.get("bookId")) == bookId) {
                    out.add(rewardEntry(g, out.size() + 1));
                }
            }
            return Json.page(out, r.num("offset", 0), r.num("limit", 20)).get("data");
        });
        route("v1/user.reward", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : s().gifts) {
                if (Catalogue.i(g.get("userId")) == r.account().id) {
                    Map<String, Object> e = rewardEntry(g, 0);
                    e.put("bookId", g.get("bookId"));
                    e.put("bookName", s().catalogue.book(Catalogue.i(g.get("bookId"))).get("name"));
                    out.add(e);
                }
            }
            return Json.page(out, r.num("offset", 0), r.num("limit", 20)).get("data");
        });
        route("v1/score.post", r -> {
            int bookId = r.num("score_target", r.num("book_id", 0));
            s().catalogue.book(bookId);
            int score = r.num("story_development", r.num("score", 0));
            if (score < 1 || score > 5) {
                throw new ApiError(400, "Choose a score from 1 to 5");
            }
            s().scores.computeIfAbsent(bookId, k -> new LinkedHashMap<>()).put(r.account().id, new long[]{score, now()});
            return BookRoutes.message("Thanks for rating");
        });
        route("v1/book.user_score", r -> {
            int bookId = r.num("book_id", 0);
            s().catalogue.book(bookId);
            Map<Integer, long[]> scores = s().scores.getOrDefault(bookId, Map.of());
            long[] mine = scores.get(r.account().id);
            int total = 0;
            for (long[] v : scores.values()) {
                total += (int) v[0];
            }
            return Json.obj("isScore", mine != null, "target", bookId, "time", mine == null ? 0 : mine[1],
                    "info", Json.obj("score", mine == null ? 0 : (int) mine[0], "count", scores.size(), "total", total));
        });
        route("v1/share.info", r -> share(r.num("target_id", 0)));
        route("v1/share.params", r -> share(r.num("book_id", 0)));
        route("v1/complaint.submit_save", r -> complaint(r, "book " + r.str("book_id") + " chapter " + r.str("chapter_id")));
        route("v1/comment.complaint_save", r -> {
            comment(r.num("comment_id", 0));
            return complaint(r, "comment " + r.str("comment_id") + " type " + r.str("complaint_type"));
        });
        route("v1/report.book_content", r -> {
            s().catalogue.book(r.num("book_id", 0));
            return BookRoutes.message("Thanks, we received your report");
        });
        route("v1/feedback.add_chapter_error", r -> BookRoutes.message("Thanks, we received your report"));
        route("v1/user.block", r -> {
            r.account().blocked.add(r.num("block_user_id", 0));
            return BookRoutes.message("Blocked");
        });
        route("v1/complaint.user_shield_list", r -> Json.obj("list", new ArrayList<>(r.account().blocked),
                "ids", new ArrayList<>(r.account().blocked)));
        // comments
        route("v1/comment.post", r -> post(r));
        route("v1/comment.list", r -> comments(r));
        route("v1/v2/comment.list", r -> comments(r));
        route("v1/comment.book_detail_list", r -> {
            r.params.put("comment_target", r.str("comment_target"));
            Map<String, Object> page = comments(r);
            return Json.obj("list", page.get("data"), "comments", page.get("data"), "total", page.get("total"));
        });
        route("v1/v2/comment.subList", r -> {
            int parent = r.num("comment_id", 0);
            comment(parent);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s().comments) {
                if (Catalogue.i(c.get("parentId")) == parent) {
                    out.add(view(c, r.account()));
                }
            }
            Map<String, Object> page = Json.page(out, r.num("offset", 0), r.num("limit", 20));
            page.put("type", 0);
            page.put("pre", null);
            page.put("next", page.get("next_offset"));
            return page;
        });
        route("v1/comment.whatParagraph", r -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            int chapterId = r.num("chapter_id", 0);
            for (Map<String, Object> c : s().comments) {
                if (Catalogue.i(c.get("chapterId")) == chapterId && Catalogue.i(c.get("parentId")) == 0
                        && Catalogue.i(c.get("paragraphIndex")) > 0) {
                    String k = String.valueOf(c.get("paragraphIndex"));
                    counts.put(k, Catalogue.i(counts.getOrDefault(k, 0)) + 1);
                }
            }
            return counts;
        });
        route("v1/v2/comment.chapterCommentData", r -> {
            int chapterId = r.num("chapter_id", 0);
            int n = 0;
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s().comments) {
                if (Catalogue.i(c.get("chapterId")) != chapterId || Catalogue.i(c.get("parentId")) != 0) {
                    continue;
                }
                n++;
                int paragraph = Catalogue.i(c.get("paragraphIndex"));
                if (paragraph > 0) {
                    counts.merge(paragraph, 1, Integer::sum);
                } else {
                    Account author = s().accounts.get(Catalogue.i(c.get("userId")));
                    list.add(Json.obj("type", 0, "avatar", author.avatar, "nickname", author.nick,
                            "content", c.get("content"), "replyTime", c.get("createTime")));
                }
            }
            List<Map<String, Object>> paragraphs = new ArrayList<>();
            counts.forEach((k, v) -> paragraphs.add(Json.obj("offset", k, "count", v, "marked", false)));
            // The chapter's comments (total), each commented paragraph's count, and the chapter-end comments.
            return Json.obj("bookId", r.num("book_id", 0), "chapterId", chapterId, "commentNum", n, "total", n,
                    "paragraphs", paragraphs, "list", list);
        });
        route("v1/comment.vote", r -> like(r, 1));
        route("v1/comment.vote2", r -> like(r, r.num("type", 1)));
        route("v1/comment.del", r -> {
            Map<String, Object> c = comment(r.num("comment_id", 0));
            if (Catalogue.i(c.get("userId")) != r.account().id) {
                throw new ApiError(403, "You can only delete your own comments");
            }
            s().comments.removeIf(x -> x == c || Catalogue.i(x.get("parentId")) == Catalogue.i(c.get("id")));
            return BookRoutes.message("Deleted");
        });
        route("v1/comment.my_comment_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s().comments) {
                if (Catalogue.i(c.get("userId")) == r.account().id) {
                    out.add(view(c, r.account()));
                }
            }
            return Json.page(out, r.num("offset", 0), r.num("limit", 20)).get("data");
        });
    }

    static int votePrice() {
        return Catalogue.i(s().catalogue.root.get("votePrice"));
    }

    /** Votes cost votePrice coins each, taken from the balance. */
    static Object vote(Req r) {
        int bookId = r.num("book_id", 0);
        s().catalogue.book(bookId);
        int n = r.num("vote_num", 1);
        if (n < 1) {
            throw new ApiError(400, "Choose how many votes to give");
        }
        s().spend(r.account(), n * votePrice(), "Votes: " + s().catalogue.book(bookId).get("name"));
        s().bookVotes.merge(bookId, n, Integer::sum);
        Map<String, Object> m = BookRoutes.message("Thanks for your " + n + " vote(s)");
        m.put("voteNumber", StoreRoutes.votes(bookId));
        return m;
    }

    static Map<String, Object> gift(int id) {
        for (Map<String, Object> g : s().catalogue.list("gifts")) {
            if (Catalogue.i(g.get("id")) == id) {
                return g;
            }
        }
        throw new ApiError(404, "This gift does not exist");
    }

    /** Sends a gift against the balance; it counts toward the sender's place among the book's fans. */
    static Object gift(Req r, Map<String, Object> gift) {
        int bookId = r.num("book_id", 0);
        s().catalogue.book(bookId);
        int price = Catalogue.i(gift.get("price")) * Math.max(1, r.num("reward_num", 1));
        Account a = r.account();
        // A free gift is sent once for each ad watched for it (ads.finish_new).
        if (price <= 0 && !a.earnedGifts.remove((Integer) Catalogue.i(gift.get("id")))) {
            throw new ApiError(400, "Choose a gift");
        }
        if (price > 0) {
            s().spend(a, price, "Gift " + gift.get("name") + ": " + s().catalogue.book(bookId).get("name"));
        }
        s().gifts.add(Json.obj("bookId", bookId, "userId", a.id, "coin", price, "name", gift.get("name"), "time", now()));
        Map<String, Object> m = BookRoutes.message("Gift sent");
        m.put("rewardValue", price);
        return m;
    }

    static Map<String, Object> rewardEntry(Map<String, Object> g, int ranking) {
        Account a = s().accounts.get(Catalogue.i(g.get("userId")));
        return Json.obj("userId", a.id, "num", g.get("coin"), "costTime", g.get("time"), "avatarUrl", a.avatar,
                "prizeDesc", g.get("name"), "name", a.nick, "ranking", ranking, "userVipLevel", 0, "userVipType", 0);
    }

    /** A book's fans (BookRewardModel), most coins given first. */
    static List<Map<String, Object>> fans(int bookId) {
        s().catalogue.book(bookId);
        Map<Integer, Integer> byUser = new LinkedHashMap<>();
        for (Map<String, Object> g : s().gifts) {
            if (Catalogue.i(g.get("bookId")) == bookId) {
                byUser.merge(Catalogue.i(g.get("userId")), Catalogue.i(g.get("coin")), Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(byUser.entrySet());
        sorted.sort(Map.Entry.<Integer, Integer>comparingByValue(Comparator.reverseOrder()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : sorted) {
            Account a = s().accounts.get(e.getKey());
            out.add(Json.obj("userId", a.id, "num", e.getValue(), "costTime", now(), "avatarUrl", a.avatar,
                    "prizeDesc", "", "name", a.nick, "ranking", out.size() + 1, "userVipLevel", 0, "userVipType", 0));
        }
        return out;
    }

    static Map<String, Object> share(int bookId) {
        Map<String, Object> b = s().catalogue.book(bookId);
        return Json.obj("content", b.get("name") + " by " + b.get("author") + ": " + Catalogue.shortIntro(b),
                "img", Catalogue.coverUrl(bookId), "link", Catalogue.bookLink(bookId), "title", b.get("name"));
    }

    static Object complaint(Req r, String what) {
        r.account().feedback.add(Json.obj("feedId", s().nextId++, "feedContent", "Report: " + what, "feedType", 2,
                "pubTime", now(), "feedStatus", 0, "replies", new ArrayList<>()));
        return Json.obj("code", 200, "desc", "Thanks, we received your report", "data",
                Json.obj("number", 1, "shield", 0, "status", true));
    }

    static Map<String, Object> comment(int id) {
        for (Map<String, Object> c : s().comments) {
            if (Catalogue.i(c.get("id")) == id) {
                return c;
            }
        }
        throw new ApiError(404, "This comment does not exist");
    }

    /** A comment as the app's Comment names its fields, with this reader's like on it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> view(Map<String, Object> c, Account me) {
        Account author = s().accounts.get(Catalogue.i(c.get("userId")));
        Map<Integer, Boolean> likes = (Map<Integer, Boolean>) c.get("likes");
        int replies = 0;
        for (Map<String, Object> x : s().comments) {
            replies += Catalogue.i(x.get("parentId")) == Catalogue.i(c.get("id")) ? 1 : 0;
        }
        return Json.obj("id", c.get("id"), "parentId", c.get("parentId"), "userId", author.id, "nickname", author.nick,
                "avatar", author.avatar, "userType", 0, "vipState", 0, "vipType", 0, "authorId", 0, "authorName", "",
                "content", c.get("content"), "paragraph", c.get("paragraph"), "paragraphIndex", c.get("paragraphIndex"),
                "bookId", c.get("bookId"), "chapterId", c.get("chapterId"), "rating", c.get("rating"),
                "createTime", c.get("createTime"), "replyCount", replies, "likeCount", likes.size(),
                "likeStatus", likes.containsKey(me.id) ? 1 : 0, "likeDisabled", Catalogue.i(c.get("userId")) == me.id);
    }

    /**
     * comment.post (CommentPostModel, filled as the comment dialogs fill it): bookId the book,
     * rating the comment type (4 a reply), source the chapter of a chapter comment, redirectType or
     * redirectId its paragraph; a reply names the comment it answers in code, resourceId or
     * redirectId. An empty comment is refused.
     */
    static Object post(Req r) {
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(400, "Write something first");
        }
        int bookId = r.num("bookId", r.num("book_id", 0));
        int type = r.num("rating", 1);
        int parent = 0;
        for (String k : new String[]{"code", "resourceId", "redirectId"}) {
            int id = r.num(k, 0);
            if (parent == 0 && id > 0 && (type == 4 || "code".equals(k)) && isComment(id)) {
                parent = id;
            }
        }
        int chapterId = 0;
        for (String k : new String[]{"source", "resourceId", "chapter_id"}) {
            Map<String, Object> ch = s().catalogue.chapters.get(r.num(k, 0));
            if (chapterId == 0 && ch != null && Catalogue.i(ch.get("bookId")) == bookId) {
                chapterId = Catalogue.i(ch.get("id"));
            }
        }
        int paragraph = r.num("what_paragraph", parent == 0 ? r.num("redirectId", r.num("redirectType", 0)) : 0);
        if (parent > 0) {
            Map<String, Object> p = comment(parent);
            bookId = Catalogue.i(p.get("bookId"));
            chapterId = Catalogue.i(p.get("chapterId"));
            paragraph = Catalogue.i(p.get("paragraphIndex"));
        }
        s().catalogue.book(bookId);
        if (chapterId == 0 || paragraph < 0) {
            paragraph = 0;
        }
        Map<String, Object> c = Json.obj("id", s().nextId++, "parentId", parent, "userId", r.account().id,
                "bookId", bookId, "chapterId", chapterId, "paragraphIndex", paragraph,
                "paragraph", paragraph > 0 ? paragraphText(chapterId, paragraph) : "",
                "content", content, "rating", type, "createTime", now(), "likes", new LinkedHashMap<Integer, Boolean>());
        s().comments.add(c);
        MissionState.progress(r.account(), MissionState.COMMENTS, 1);
        return Json.obj("code", 200, "message", "Comment posted", "comment", view(c, r.account()));
    }

    static boolean isComment(int id) {
        for (Map<String, Object> c : s().comments) {
            if (Catalogue.i(c.get("id")) == id) {
                return true;
            }
        }
        return false;
    }

    static String paragraphText(int chapterId, int index) {
        String[] lines = String.valueOf(s().catalogue.chapters.get(chapterId).get("text")).split("\n");
        return index <= lines.length ? lines[index - 1] : "";
    }

    /**
     * comment.list: the top-level comments on a book (comment_target), or on one chapter paragraph
     * (chapter_id, what_paragraph); order 0 newest first, else (1, the app's default) most liked first.
     */
    static Map<String, Object> comments(Req r) {
        int bookId = r.num("comment_target", r.num("book_id", 0));
        s().catalogue.book(bookId);
        int chapterId = r.num("chapter_id", 0);
        int paragraph = r.num("what_paragraph", 0);
        Account me = r.account();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> c : s().comments) {
            if (Catalogue.i(c.get("bookId")) != bookId || Catalogue.i(c.get("parentId")) != 0
                    || me.blocked.contains(Catalogue.i(c.get("userId")))) {
                continue;
            }
            if (chapterId > 0 && Catalogue.i(c.get("chapterId")) != chapterId) {
                continue;
            }
            if (paragraph > 0 && Catalogue.i(c.get("paragraphIndex")) != paragraph) {
                continue;
            }
            hits.add(c);
        }
        hits.sort((a, b) -> Catalogue.i(b.get("id")) - Catalogue.i(a.get("id")));
        if (r.num("order", 1) != 0) {
            hits.sort((a, b) -> ((Map<?, ?>) b.get("likes")).size() - ((Map<?, ?>) a.get("likes")).size());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : hits) {
            out.add(view(c, me));
        }
        Map<String, Object> page = Json.page(out, r.num("offset", 0), r.num("limit", 20));
        page.put("all_total", out.size());
        return page;
    }

    /** Likes (type 1) or takes back a like (type 2, or a second like) on a comment. */
    @SuppressWarnings("unchecked")
    static Object like(Req r, int type) {
        Map<String, Object> c = comment(r.num("comment_id", 0));
        Map<Integer, Boolean> likes = (Map<Integer, Boolean>) c.get("likes");
        int me = r.account().id;
        if (type == 1 && !likes.containsKey(me)) {
            likes.put(me, true);
        } else {
            likes.remove(me);
        }
        Map<String, Object> m = BookRoutes.message(likes.containsKey(me) ? "Liked" : "Like removed");
        m.put("rewardValue", likes.size());
        return m;
    }
}
