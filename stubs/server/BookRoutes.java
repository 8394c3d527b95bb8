// Stands in for the app's content server: book detail, catalogues and chapter content (encoded as
// the app's ChapterCipher decodes it; a priced chapter reads only once unlocked).
package server;

import static server.ContentServer.route;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ContentServer.ApiError;
import server.ContentServer.Req;
import server.Store.Account;

final class BookRoutes {
    private BookRoutes() {
    }

    static Catalogue c() {
        return ContentServer.store.catalogue;
    }

    static void register() {
        route("v1/book.show", r -> c().bookModel(r.num("book_id", 0)));
        route("v1/book/{book_id}/simple_chapters", r ->
                Json.obj("chapters", c().catalog(r.num("book_id", 0), r.num("sort", 0))));
        route("v1/chapter/{book_id}/{chapter_id}", r -> chapterDetail(r));
        route("v1/chapter2/{book_id}/{chapter_id}", r -> {
            Map<String, Object> detail = chapterDetail(r);
            int price = price(c().chapter(r.num("book_id", 0), r.num("chapter_id", 0)));
            return Json.obj("chapterDetail", detail, "price", price,
                    "chapterPermission", ((String) detail.get("content")).isEmpty() && price > 0 ? 0 : 1);
        });
        route("v1/book.batch", r -> {
            List<Integer> ids = r.ids("bookIds");
            ids.addAll(r.ids("book_ids"));
            return c().bookModels(ids);
        });
        route("v1/book.hot_list", r -> Json.obj("books", c().bookModels(similar(r.num("book_id", 0), r.num("limit", 6)))));
        route("v1/book.similar_hot_unread", r -> Json.obj("books", c().bookModels(similar(r.num("book_id", 0), 6))));
        route("v1/recommend.get", r -> {
            List<Integer> ids = StoreRoutes.c().rankedBy("score");
            ids.removeAll(ContentServer.store.account(r).shelf.keySet());
            int num = r.num("num", 6);
            return Json.obj("books", c().bookModels(ids.subList(0, Math.min(num, ids.size()))));
        });
        route("v1/chapter.user_preference_books", r -> Json.obj("books", c().bookModels(similar(r.num("book_id", 0), 6))));
        route("v1/book.extention", r -> {
            int id = r.num("book_id", 0);
            Map<String, Object> b = c().book(id);
            int votes = StoreRoutes.votes(id);
            int rewards = 0;
            for (Map<String, Object> g : ContentServer.store.gifts) {
                if (Catalogue.i(g.get("bookId")) == id) {
                    rewards += Catalogue.i(g.get("coin"));
                }
            }
            return Json.obj("isNewBook", id == StoreRoutes.byUpdate().get(0), "newBookLimitTime", 0,
                    "voteNumber", votes, "fuzzyVoteNumber", String.valueOf(votes), "rewardNum", rewards,
                    "fuzzyRewardNum", String.valueOf(rewards), "bookMonthTicket", "0", "bookId", Catalogue.i(b.get("id")));
        });
        route("v1/book.end_relation", r -> Json.obj("books", c().bookModels(similar(r.num("book_id", 0), 4))));
        route("v1/book.getBookInfoByBookLastPage", r -> {
            int id = r.num("book_id", 0);
            Map<String, Object> b = c().book(id);
            Map<String, Object> info = Json.obj("bookId", id, "status", Catalogue.i(b.get("status")),
                    "wordCount", Catalogue.i(b.get("wordCount")), "chapterCount", c().chaptersOf(id).size());
            info.put("data", new java.util.LinkedHashMap<>(info));
            return info;
        });
        route("v1/recommend.get_with_content", r -> endPageBook(r));
        route("v1/search.same_author_new", r -> {
            Map<String, Object> b = c().book(r.num("book_id", 0));
            return Json.obj("authorName", b.get("author"), "authorId", Catalogue.i(b.get("authorId")),
                    "books", c().listBooks(sameAuthor(r.num("book_id", 0), false)));
        });
        route("v1/search.same_author", r -> c().listBooks(sameAuthor(r.num("book_id", 0), r.num("is_get_current_book", 0) == 1)));
        route("v1/free/quit_book_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : similar(r.num("book_id", 0), 3)) {
                Map<String, Object> m = c().listBook(id);
                m.put("chapterContent", c().chaptersOf(id).get(0).get("text"));
                out.add(m);
            }
            return Json.obj("books", out, "list", out);
        });
        // unlocks
        route("v1/chapter.ordered", r -> {
            int bookId = r.num("book_id", 0);
            c().book(bookId);
            List<Integer> ids = new ArrayList<>();
            for (Map<String, Object> ch : c().chaptersOf(bookId)) {
                if (Catalogue.i(ch.get("price")) > 0 && r.account().unlocked.contains(Catalogue.i(ch.get("id")))) {
                    ids.add(Catalogue.i(ch.get("id")));
                }
            }
            return Json.obj("chapterIds", ids, "endTime", 0, "isAutoBuy", false);
        });
        route("v1/chapter.subscribe_tips2", r -> {
            Map<String, Object> ch = c().chapter(r.num("book_id", 0), r.num("chapter_id", 0));
            Account a = r.account();
            int price = price(ch);
            return Json.obj("bookId", r.num("book_id", 0), "chapterId", Catalogue.i(ch.get("id")), "price", price,
                    "originPrice", Catalogue.i(ch.get("price")), "discount", StoreRoutes.discountOf(r.num("book_id", 0)),
                    "coin", a.coins, "premium", a.vouchers, "balance", a.coins + a.vouchers,
                    "enough", a.coins + a.vouchers >= price, "subscribed", readable(a, ch));
        });
        route("v1/chapter.batch2", r -> unlock(r, r.num("bookId", r.num("book_id", 0)), chapterIds(r)));
        route("v1/chapter.batch3", r -> {
            int bookId = r.num("book_id", 0);
            int from = r.num("begin_chapter_id", 0);
            int count = r.num("chapter_num", 1);
            List<Integer> ids = new ArrayList<>();
            for (Map<String, Object> ch : c().chaptersOf(bookId)) {
                if (Catalogue.i(ch.get("id")) >= from && ids.size() < count) {
                    ids.add(Catalogue.i(ch.get("id")));
                }
            }
            return unlock(r, bookId, ids);
        });
        route("v1/chapter.batch_tips", r -> {
            int bookId = r.num("bookId", r.num("book_id", 0));
            int total = 0;
            for (int id : chapterIds(r)) {
                Map<String, Object> ch = c().chapter(bookId, id);
                total += readable(r.account(), ch) ? 0 : price(ch);
            }
            Account a = r.account();
            return Json.obj("price", total, "balance", a.coins + a.vouchers, "coin", a.coins, "premium", a.vouchers,
                    "enough", a.coins + a.vouchers >= total);
        });
        route("v1/chapter.download_batch_list", r -> downloadList(r));
        route("v1/chapter.download_batch_tips", r -> {
            int bookId = r.num("book_id", 0);
            int free = 0;
            for (Map<String, Object> ch : c().chaptersOf(bookId)) {
                free += readable(r.account(), ch) ? 1 : 0;
            }
            return Json.obj("bookId", bookId, "count", free, "total", c().chaptersOf(bookId).size(), "tips", "");
        });
        // The run of chapters the account may read from begin_chapter_id (the book's first when
        // absent): the app reads chapterId as the run's last chapter and count as its length.
        route("v1/free/chapter_download_info", r -> {
            int bookId = r.num("book_id", 0);
            int begin = r.num("begin_chapter_id", 0);
            int last = begin;
            int count = 0;
            boolean started = false;
            for (Map<String, Object> ch : c().chaptersOf(bookId)) {
                started |= begin == 0 || Catalogue.i(ch.get("id")) == begin;
                if (started && !readable(r.account(), ch)) {
                    break;
                }
                if (started) {
                    last = Catalogue.i(ch.get("id"));
                    count++;
                }
            }
            return Json.obj("bookId", bookId, "chapterId", last, "count", count, "status", 1);
        });
        route("v1/book/userFreeChapters", r -> Json.page(new ArrayList<>(), 0, 20));
        route("v1/cfg/chapter", r -> Json.obj("bookId", r.num("book_id", 0), "chapterId", r.num("chapter_id", 0)));
        route("v1/chapter.info", r -> Json.obj("bookId", r.num("book_id", 0), "chapterId", r.num("chapter_id", 0),
                "authorName", c().book(r.num("book_id", 0)).get("author"), "content", ""));
        route("v1/free/nad_book", r -> Json.obj("countdown", 0));
        // read logs and reading time
        route("v1/readlog.get", r -> {
            int bookId = r.num("book_id", 0);
            c().book(bookId);
            Map<String, Object> log = r.account().readLogs.get(bookId);
            return log == null ? Json.obj("bookId", bookId, "chapterId", 0, "chapterTitle", "", "position", 0, "readTime", 0) : readLog(log);
        });
        route("v1/readlog.save", r -> {
            int bookId = r.num("bookId", r.num("book_id", 0));
            int chapterId = r.num("chapterId", r.num("chapter_id", 0));
            Map<String, Object> ch = c().chapter(bookId, chapterId);
            r.account().readLogs.remove(bookId);
            r.account().readLogs.put(bookId, Json.obj("bookId", bookId, "chapterId", chapterId,
                    "chapterTitle", ch.get("title"), "position", r.num("position", 0),
                    "readTime", (long) r.num("readTime", (int) (System.currentTimeMillis() / 1000))));
            return Json.obj("code", 200, "desc", "", "message", "", "rewardValue", 0);
        });
        route("v1/readlog.batchsave", r -> {
            for (Object key : (List<?>) r.params.getOrDefault("books", List.of())) {
                String[] parts = String.valueOf(key).split("_");
                if (parts.length == 3 && c().books.containsKey(Integer.parseInt(parts[0]))) {
                    int bookId = Integer.parseInt(parts[0]);
                    int chapterId = Integer.parseInt(parts[1]);
                    Map<String, Object> ch = c().chapters.get(chapterId);
                    r.account().readLogs.remove(bookId);
                    r.account().readLogs.put(bookId, Json.obj("bookId", bookId, "chapterId", chapterId,
                            "chapterTitle", ch == null ? "" : ch.get("title"), "position", 0, "readTime", Long.parseLong(parts[2])));
                }
            }
            return message("");
        });
        route("v1/readlog.delete", r -> {
            for (Object key : (List<?>) r.params.getOrDefault("books", List.of())) {
                r.account().readLogs.remove((int) Double.parseDouble(String.valueOf(key)));
            }
            return message("");
        });
        route("v1/readlog.pull", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            List<Map<String, Object>> logs = new ArrayList<>(r.account().readLogs.values());
            java.util.Collections.reverse(logs);
            for (Map<String, Object> log : logs) {
                int bookId = Catalogue.i(log.get("bookId"));
                Map<String, Object> item = c().listBook(bookId);
                item.putAll(readLog(log));
                item.put("chapterPosition", log.get("position"));
                item.put("chapterCount", c().chaptersOf(bookId).size());
                items.add(item);
            }
            return Json.page(items, r.num("next_offset", 0), r.num("limit", 20));
        });
        // during: the seconds read so far today, so a later report of the day replaces an earlier one.
        // The answer as the reader takes it (ReadReport): readTime the seconds until its next report,
        // at the next whole minute read (the reading missions count minutes); the reading missions
        // this report finished (isFinished, their ids in items) with the notice it shows (title).
        route("v1/report.reading", r -> {
            Account a = r.account();
            a.readSeconds = r.num("during", 0);
            List<Object> finished = MissionState.set(a, 1, a.readSeconds / 60);
            return Json.obj("readTime", 60 - a.readSeconds % 60, "title", "You read " + (a.readSeconds / 60) + " minutes today",
                    "isFinished", !finished.isEmpty(), "items", finished);
        });
        route("v1/dp.user_read_chapter", r -> {
            MissionState.progress(r.account(), 2, 1);
            return null;
        });
    }

    static Map<String, Object> message(String desc) {
        return Json.obj("code", 200, "desc", desc, "message", desc, "rewardValue", 0);
    }

    static Map<String, Object> readLog(Map<String, Object> log) {
        return Json.obj("bookId", log.get("bookId"), "chapterId", log.get("chapterId"), "chapterTitle", log.get("chapterTitle"),
                "position", log.get("position"), "readTime", log.get("readTime"));
    }

    /** Same-genre books first, then the rest by reads; never the book itself. */
    static List<Integer> similar(int bookId, int limit) {
        Map<String, Object> b = c().book(bookId);
        List<Integer> ids = StoreRoutes.filter(c().rankedBy("reads"), o -> Catalogue.i(o.get("genre")) == Catalogue.i(b.get("genre")));
        for (int id : c().rankedBy("reads")) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        ids.remove(Integer.valueOf(bookId));
        return ids.subList(0, Math.min(limit, ids.size()));
    }

    static List<Integer> sameAuthor(int bookId, boolean withCurrent) {
        Map<String, Object> b = c().book(bookId);
        List<Integer> ids = StoreRoutes.filter(c().rankedBy("reads"), o -> o.get("author").equals(b.get("author")));
        if (!withCurrent) {
            ids.remove(Integer.valueOf(bookId));
        }
        return ids;
    }

    /** The book recommended at the end page's offset, with its first chapters encoded for reading in place. */
    static Map<String, Object> endPageBook(Req r) {
        int bookId = r.num("book_id", 0);
        List<Integer> ids = similar(bookId, c().books.size());
        int offset = r.num("offset", 0);
        if (offset >= ids.size()) {
            throw new ApiError(404, "No more recommendations");
        }
        int id = ids.get(offset);
        Map<String, Object> m = c().listBook(id);
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (Map<String, Object> ch : c().chaptersOf(id)) {
            if (chapters.size() < r.num("chapter_limit", 1) && Catalogue.i(ch.get("price")) == 0) {
                int cid = Catalogue.i(ch.get("id"));
                chapters.add(Json.obj("id", cid, "title", ch.get("title"), "content", Catalogue.encode(id, cid, String.valueOf(ch.get("text")))));
            }
        }
        m.put("chapters", chapters);
        m.put("totalRows", ids.size());
        m.put("posId", offset);
        return m;
    }

    /** A chapter's price after the book's discount. */
    static int price(Map<String, Object> ch) {
        int price = Catalogue.i(ch.get("price"));
        return price - price * StoreRoutes.discountOf(Catalogue.i(ch.get("bookId"))) / 100;
    }

    static List<Integer> chapterIds(Req r) {
        List<Integer> ids = r.ids("chapterIds");
        ids.addAll(r.ids("chapter_ids"));
        ids.addAll(r.ids("chapter_id"));
        return ids;
    }

    /** Unlocks the chapters against the balance, all or none; refused when the balance falls short. */
    static Object unlock(Req r, int bookId, List<Integer> ids) {
        Account a = r.account();
        int total = 0;
        List<Integer> locked = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> ch = c().chapter(bookId, id);
            if (!readable(a, ch)) {
                total += price(ch);
                locked.add(id);
            }
        }
        if (locked.isEmpty()) {
            return message("Already unlocked");
        }
        ContentServer.store.spend(a, total, c().book(bookId).get("name") + ": " + locked.size() + " chapter(s)");
        a.unlocked.addAll(locked);
        Map<String, Object> m = message("Unlocked");
        m.put("chapterIds", locked);
        m.put("coin", a.coins);
        m.put("premium", a.vouchers);
        return m;
    }

    /** ChapterDownloadListModel: every chapter with its price, whether it is readable, and the balance. */
    static Map<String, Object> downloadList(Req r) {
        int bookId = r.num("book_id", 0);
        int from = r.num("begin_chapter_id", 0);
        Account a = r.account();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> ch : c().chaptersOf(bookId)) {
            int id = Catalogue.i(ch.get("id"));
            if (id < from) {
                continue;
            }
            int price = price(ch);
            boolean ok = readable(a, ch);
            list.add(Json.obj("id", id, "chapterId", id, "title", ch.get("title"), "chapterTitle", ch.get("title"),
                    "volumeTitle", "", "wordCount", Catalogue.i(ch.get("wordCount")), "price", ok ? 0 : price,
                    "priceText", ok ? "" : price + " coins", "vip", Catalogue.i(ch.get("price")) > 0 ? 1 : 0,
                    "status", ok ? 1 : 0, "sort", Catalogue.i(ch.get("sequence")), "updateTime", Catalogue.baseTime + id,
                    "subscribed", ok ? 1 : 0));
        }
        return Json.obj("chapters", list, "total", list.size(), "balance", a.coins + a.vouchers,
                "discount", StoreRoutes.discountOf(bookId));
    }

    static boolean readable(Account a, Map<String, Object> ch) {
        return Catalogue.i(ch.get("price")) == 0 || a.unlocked.contains(Catalogue.i(ch.get("id")));
    }

    /**
     * ChapterDetailModel: a free or unlocked chapter carries its encoded text; a locked one is
     * unlocked against the balance when auto_subscribe is 1 and the balance covers it, else it comes
     * back without content.
     */
    static Map<String, Object> chapterDetail(Req r) {
        int bookId = r.num("book_id", 0);
        Map<String, Object> ch = c().chapter(bookId, r.num("chapter_id", 0));
        int chapterId = Catalogue.i(ch.get("id"));
        Account a = r.account();
        int price = price(ch);
        if (!readable(a, ch) && r.num("auto_subscribe", 0) == 1 && a.coins + a.vouchers >= price) {
            ContentServer.store.spend(a, price, "Chapter: " + ch.get("title"));
            a.unlocked.add(chapterId);
        }
        String content = readable(a, ch) ? Catalogue.encode(bookId, chapterId, String.valueOf(ch.get("text"))) : "";
        java.util.List<Map<String, Object>> all = c().chaptersOf(bookId);
        int seq = Catalogue.i(ch.get("sequence"));
        return Json.obj("chapterId", chapterId, "index", seq, "name", ch.get("title"), "chapterCode", 0,
                "vip", price > 0 ? 1 : 0, "content", content, "status", readable(a, ch) ? 0 : 1,
                "prevChapter", seq > 1 ? Catalogue.simpleChapter(all.get(seq - 2)) : null,
                "nextChapter", seq < all.size() ? Catalogue.simpleChapter(all.get(seq)) : null);
    }
}
