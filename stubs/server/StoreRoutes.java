// Stands in for the app's content server: the store (home and channel sections, banners, rankings,
// genres and tag lists, discounts) and search, all derived from catalogue.json.
package server;

import static server.ContentServer.route;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.ContentServer.ApiError;
import server.ContentServer.Req;

final class StoreRoutes {
    private StoreRoutes() {
    }

    static Catalogue c() {
        return ContentServer.store.catalogue;
    }

    static final int PICKS = 1;
    static final int TRENDING = 2;
    static final int COMPLETED = 3;
    static final int NEW = 4;
    static final int DISCOUNT = 5;
    static final int FREE = 6;
    static final int RANKING = 7;
    static final int GENRES = 8;
    static final int CHANNELS = 9;
    /** A genre's section id is this plus the genre id. */
    static final int GENRE = 10;

    static void register() {
        route("v1/recommend.index", r -> home(0));
        route("v1/recommend.index2", r -> home(0));
        route("v1/recommend.newUserIndex", r -> home(0));
        route("v1/new_book.index", r -> List.of(section(NEW)));
        route("v1/recommend.get_vip_list", r -> List.of(section(PICKS)));
        route("v1/recommend.get_more", r -> section(r.num("tj_id", PICKS)));
        route("v1/recommend.posRefresh", r -> section(TRENDING));
        route("v1/channel.index", r -> Json.obj("recommend", home(r.num("channel_id", 0))));
        route("v1/item_recommend.index", r -> Json.obj("recommend", List.of(section(r.num("id", PICKS)))));
        route("v1/index.channelList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(Json.obj("channelId", "0", "name", "All"));
            for (Map<String, Object> g : c().genres.values()) {
                list.add(Json.obj("channelId", String.valueOf(g.get("id")), "name", g.get("name")));
            }
            return Json.obj("list", list);
        });
        route("v1/banner.indexV2", r -> banners(r.num("channel_id", 0)));
        route("v1/recommend.rand_banner", r -> banners(0));
        route("v1/index.navigation", r -> {
            List<Map<String, Object>> nav = new ArrayList<>();
            nav.add(Json.obj("title", "Genres", "url", "", "icon", "", "appLink", "readerlink://navigator/genre", "section", 0, "action", "genre"));
            nav.add(Json.obj("title", "Ranking", "url", "", "icon", "", "appLink", "readerlink://navigator/ranking", "section", 0, "action", "ranking"));
            nav.add(Json.obj("title", "Discounts", "url", "", "icon", "", "appLink", "readerlink://navigator/discount", "section", 0, "action", "discount"));
            return nav;
        });
        route("v1/index.guessyoulike", r -> c().bookModels(page(c().rankedBy("score"), r)));
        route("v1/index.updateBookList", r -> Json.obj("title", "Recently updated",
                "list", c().bookModels(page(byUpdate(), r))));
        route("v1/recommend.featured", r -> featured(r));
        route("v1/recommend.featured_special", r -> featured(r));
        route("v1/recommend.discoun_book", r -> section(DISCOUNT));
        route("v1/mydiscount.simple", r -> Json.obj("list", discounts()));
        route("v1/recommend.freelist", r -> Json.page(c().listBooks(free()), r.num("offset", 0), r.num("limit", 20)));
        route("v1/book.classlist", r -> genres());
        route("v1/recommend.tag_group_list", r -> tagGroups());
        route("v1/search.tag_group", r -> Json.page(c().listBooks(withTag(tagOfGroup(r.num("group_id", 0)))),
                r.num("offset", 0), r.num("limit", 20)));
        route("v1/book.list", r -> bookList(r));
        route("v1/bookRank.list", r -> rankingTabs());
        route("v1/bookRank2.list", r -> rankingTabs());
        route("v1/bookRank.book_list", r -> rankingBooks(r));
        route("v1/bookRank2.book_list", r -> rankingBooks(r));
        route("v1/rank.name", r -> rankNames());
        route("v1/rank.list", r -> c().listBooks(rankIds(r.num("type", 1), 0)));
        route("v1/rank.toplist", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : rankNames()) {
                out.add(Json.obj("id", n.get("id"), "name", n.get("name"), "title", n.get("name"),
                        "books", c().listBooks(rankIds(Catalogue.i(n.get("id")), 0).subList(0, r.num("show_limit", 3)))));
            }
            return out;
        });
        // search
        route("v1/search.book_name", r -> search(r, r.str("bookName", r.str("book_name", r.str("keyword", "")))));
        route("v1/search.multi", r -> search(r, r.str("keyword", r.str("bookName", ""))));
        route("v1/search.book_tags", r -> {
            String tag = r.str("tag", r.str("tags", r.str("keyword", "")));
            return Json.page(c().listBooks(withTag(tag)), r.num("offset", r.num("page", 0)), r.num("limit", 20));
        });
        route("v1/search.filters", r -> Json.obj("genres", genres(), "status", List.of(
                Json.obj("id", 0, "name", "All"), Json.obj("id", 1, "name", "Ongoing"), Json.obj("id", 2, "name", "Completed"))));
        route("v1/hotsearch.words", r -> Json.obj("list", c().root.get("hotWords"), "words", c().root.get("hotWords")));
        route("v1/search.hot_keyword", r -> c().root.get("hotWords"));
        route("v1/hotsearch.book", r -> Json.obj("list", c().listBooks(c().rankedBy("reads").subList(0, 5)),
                "books", c().listBooks(c().rankedBy("reads").subList(0, 5))));
        route("v1/search.placeholder_list", r -> {
            List<String> words = new ArrayList<>();
            for (int id : c().rankedBy("reads").subList(0, Math.min(r.num("num", 3), c().books.size()))) {
                words.add(String.valueOf(c().book(id).get("name")));
            }
            return Json.obj("list", words);
        });
        route("v1/tj/welfareBookList", r -> Json.obj("books", c().listBooks(free())));
    }

    static List<Integer> page(List<Integer> ids, Req r) {
        int offset = r.num("offset", 0);
        int limit = r.num("limit", 20);
        return ids.subList(Math.min(offset, ids.size()), Math.min(ids.size(), offset + limit));
    }

    /**
     * Home or one channel (a genre id): banners' books first, then the sections of that channel. Home's
     * first sections are each of a type HomeController lays out: 101, 113 and 114 rows of books, 112 a
     * grid, 140 the rankings, 146 books in threes, 129 the genres (tag groups), 134 the channels.
     */
    static List<Map<String, Object>> home(int channel) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (channel > 0) {
            out.add(section(GENRE + channel));
            out.add(section(TRENDING, channel));
            return out;
        }
        int[] types = {101, 112, 140, 113, 114, 146, 129, 134};
        int[] ids = {PICKS, TRENDING, RANKING, NEW, DISCOUNT, COMPLETED, GENRES, CHANNELS};
        for (int k = 0; k < ids.length; k++) {
            Map<String, Object> s = section(ids[k]);
            s.put("type", String.valueOf(types[k]));
            out.add(s);
        }
        for (int g : c().genres.keySet()) {
            out.add(section(GENRE + g));
        }
        return out;
    }

    static Map<String, Object> section(int id) {
        return section(id, 0);
    }

    /** One home section as StoreRecommendModel (and the app's StoreRecommend) name its fields. */
    static Map<String, Object> section(int id, int genre) {
        String title;
        List<Integer> ids = new ArrayList<>();
        List<Map<String, Object>> genres = new ArrayList<>();
        List<Map<String, Object>> channels = new ArrayList<>();
        List<Map<String, Object>> identities = new ArrayList<>();
        switch (id) {
            case PICKS: title = "Editor's picks"; ids = c().rankedBy("score"); break;
            case TRENDING: title = "Trending now"; ids = c().rankedBy("reads"); break;
            case COMPLETED: title = "Completed stories"; ids = filter(c().rankedBy("reads"), b -> Catalogue.i(b.get("status")) == 2); break;
            case NEW: title = "New releases"; ids = byUpdate(); break;
            case DISCOUNT: title = "Discounts"; ids = discountIds(); break;
            case FREE: title = "Free to read"; ids = free(); break;
            case RANKING:
                title = "Rankings";
                ids = rankIds(1, 0);
                for (Map<String, Object> n : rankNames()) {
                    identities.add(Json.obj("id", Catalogue.i(n.get("id")) * 10, "name", n.get("name"),
                            "link", "readerlink://navigator/ranking", "selected", n.get("selected")));
                }
                break;
            case GENRES:
                title = "Genres";
                List<String> tags = allTags();
                for (int k = 0; k < tags.size(); k++) {
                    genres.add(Json.obj("groupId", k + 1, "name", tags.get(k), "cover", "", "appLink", ""));
                }
                break;
            case CHANNELS:
                title = "Channels";
                for (Map<String, Object> g : c().genres.values()) {
                    channels.add(Json.obj("appLink", "readerlink://navigator/channel/" + g.get("id"),
                            "channelId", g.get("id"), "channelName", g.get("name"), "img", ""));
                }
                break;
            default:
                if (!c().genres.containsKey(id - GENRE)) {
                    throw new ApiError(404, "This list does not exist");
                }
                int g = id - GENRE;
                title = String.valueOf(c().genres.get(g).get("name"));
                ids = filter(c().rankedBy("reads"), b -> Catalogue.i(b.get("genre")) == g);
        }
        if (genre > 0) {
            ids = filter(ids, b -> Catalogue.i(b.get("genre")) == genre);
        }
        String more = id == DISCOUNT ? "/discount/zone/" + id : id == COMPLETED ? "/recommend/" + id
                : id == GENRES ? "/genre" : "/more/" + id;
        // Only the completed books' section (type 146) shows its books in threes.
        List<List<Map<String, Object>>> groups = new ArrayList<>();
        for (int k = 0; id == COMPLETED && k < ids.size(); k += 3) {
            groups.add(c().bookModels(ids.subList(k, Math.min(ids.size(), k + 3))));
        }
        return Json.obj("id", id, "type", id == PICKS ? "1" : "2", "title", title, "showTitle", true,
                "hint", "", "moreLabel", "More", "moreLink", "readerlink://navigator" + more, "action", "",
                "freeElapseTime", 0, "limitedElapseTime", 0, "books", c().bookModels(ids), "bookGroups", groups,
                "genres", genres, "channels", channels, "identities", identities);
    }

    interface BookTest {
        boolean test(Map<String, Object> book);
    }

    static List<Integer> filter(List<Integer> ids, BookTest test) {
        List<Integer> out = new ArrayList<>();
        for (int id : ids) {
            if (test.test(c().book(id))) {
                out.add(id);
            }
        }
        return out;
    }

    static List<Integer> byUpdate() {
        List<Integer> ids = new ArrayList<>(c().books.keySet());
        ids.sort(Comparator.reverseOrder());
        return ids;
    }

    static List<Integer> free() {
        return filter(c().rankedBy("reads"), b -> {
            for (Object ch : (List<?>) b.get("chapters")) {
                if (Catalogue.i(((Map<?, ?>) ch).get("price")) > 0) {
                    return false;
                }
            }
            return true;
        });
    }

    static List<Integer> discountIds() {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> d : c().list("discounts")) {
            ids.add(Catalogue.i(d.get("bookId")));
        }
        return ids;
    }

    /** The discount a book has in catalogue.json, in percent (0: none). */
    static int discountOf(int bookId) {
        for (Map<String, Object> d : c().list("discounts")) {
            if (Catalogue.i(d.get("bookId")) == bookId) {
                return Catalogue.i(d.get("percent"));
            }
        }
        return 0;
    }

    static List<Map<String, Object>> discounts() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : c().list("discounts")) {
            Map<String, Object> b = c().listBook(Catalogue.i(d.get("bookId")));
            b.put("discount", Catalogue.i(d.get("percent")));
            out.add(b);
        }
        return out;
    }

    static List<Map<String, Object>> banners(int channel) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : c().list("banners")) {
            int bookId = Catalogue.i(b.get("bookId"));
            if (channel > 0 && Catalogue.i(c().book(bookId).get("genre")) != channel) {
                continue;
            }
            out.add(Json.obj("id", String.valueOf(b.get("id")), "dataType", "book", "title", b.get("title"),
                    "desc", Catalogue.shortIntro(c().book(bookId)), "appLink", Catalogue.bookLink(bookId),
                    "img", Catalogue.coverUrl(bookId), "image", Catalogue.coverUrl(bookId), "url", Catalogue.bookLink(bookId),
                    "bookId", bookId, "popPosition", "", "eventId", "", "groupId", ""));
        }
        return out;
    }

    static List<Map<String, Object>> featured(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : page(c().rankedBy("score"), r)) {
            Map<String, Object> b = c().listBook(id);
            b.put("book", c().bookModel(id));
            out.add(b);
        }
        return out;
    }

    /** Genres as GenreModel and the app's StoreCategory name them, each with its subclasses and tags. */
    static List<Map<String, Object>> genres() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : c().genres.values()) {
            int id = Catalogue.i(g.get("id"));
            List<Integer> books = filter(new ArrayList<>(c().books.keySet()), b -> Catalogue.i(b.get("genre")) == id);
            out.add(Json.obj("id", String.valueOf(id), "classId", id, "name", g.get("name"), "className", g.get("name"),
                    "cover", books.isEmpty() ? "" : Catalogue.coverUrl(books.get(0)), "type", 1,
                    "bookNum", books.size(),
                    "appLink", "readerlink://navigator/genre/" + id));
        }
        return out;
    }

    static List<String> allTags() {
        Set<String> tags = new LinkedHashSet<>();
        for (Map<String, Object> b : c().books.values()) {
            tags.addAll(c().tags(b));
        }
        return new ArrayList<>(tags);
    }

    /** Tag groups: one per genre, each holding the tags of that genre's books; a tag's group id is its index + 1. */
    static Map<String, Object> tagGroups() {
        List<String> tags = allTags();
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> g : c().genres.values()) {
            int genre = Catalogue.i(g.get("id"));
            List<Map<String, Object>> items = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Map<String, Object> b : c().books.values()) {
                if (Catalogue.i(b.get("genre")) == genre) {
                    seen.addAll(c().tags(b));
                }
            }
            for (String t : seen) {
                int gid = tags.indexOf(t) + 1;
                items.add(Json.obj("groupId", gid, "group_id", gid, "groupImg", "", "group_img", "",
                        "groupName", t, "group_name", t, "sort", gid));
            }
            groups.add(Json.obj("title", g.get("name"), "items", items, "item", items));
        }
        return Json.obj("list", groups);
    }

    static String tagOfGroup(int groupId) {
        List<String> tags = allTags();
        if (groupId < 1 || groupId > tags.size()) {
            throw new ApiError(404, "This tag does not exist");
        }
        return tags.get(groupId - 1);
    }

    static List<Integer> withTag(String tag) {
        return filter(c().rankedBy("reads"), b -> {
            for (String t : c().tags(b)) {
                if (t.equalsIgnoreCase(tag.trim())) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * book.list: class_type 1 lists a genre (target_class_id), 2 a tag (its group id), 0 all books;
     * status 1 ongoing, 2 completed, 0 both; order 1 most read, 2 newest, 3 best rated, 4 longest.
     */
    static Object bookList(Req r) {
        int classType = r.num("class_type", 1);
        int target = r.num("target_class_id", 0);
        int status = r.num("status", 0);
        String key;
        switch (r.num("order", 1)) {
            case 3: key = "score"; break;
            case 4: key = "wordCount"; break;
            default: key = "reads";
        }
        List<Integer> ids = r.num("order", 1) == 2 ? byUpdate() : c().rankedBy(key);
        if (classType == 2 && target > 0) {
            ids = withTag(tagOfGroup(target));
        } else if (target > 0) {
            ids = filter(ids, b -> Catalogue.i(b.get("genre")) == target);
        }
        if (status > 0) {
            ids = filter(ids, b -> Catalogue.i(b.get("status")) == status);
        }
        return Json.page(c().listBooks(ids), r.num("offset", 0), r.num("limit", 20));
    }

    static final String[] RANKS = {"Most read", "Top rated", "Most voted"};

    static List<Map<String, Object>> rankNames() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = 0; k < RANKS.length; k++) {
            out.add(Json.obj("id", k + 1, "name", RANKS[k], "link", "", "selected", k == 0));
        }
        return out;
    }

    static List<Integer> rankIds(int type, int genre) {
        String key = type == 2 ? "score" : type == 3 ? "votes" : "reads";
        List<Integer> ids = c().rankedBy(key);
        if (type == 3) {
            ids.sort((a, b) -> Integer.compare(votes(b), votes(a)));
        }
        return genre > 0 ? filter(ids, b -> Catalogue.i(b.get("genre")) == genre) : ids;
    }

    static int votes(int bookId) {
        return Catalogue.i(c().book(bookId).get("votes")) + ContentServer.store.bookVotes.getOrDefault(bookId, 0);
    }

    /** The ranking tabs: each a ranking, its selects "All" and each genre; a select's id is ranking * 10 + genre (0: all). */
    static Map<String, Object> rankingTabs() {
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (int k = 0; k < RANKS.length; k++) {
            List<Map<String, Object>> selects = new ArrayList<>();
            selects.add(Json.obj("id", (k + 1) * 10, "rankId", (k + 1) * 10, "sort", 0, "name", "All", "code", "all", "title", "All", "url", ""));
            for (Map<String, Object> g : c().genres.values()) {
                selects.add(Json.obj("id", (k + 1) * 10 + Catalogue.i(g.get("id")), "rankId", (k + 1) * 10 + Catalogue.i(g.get("id")), "sort", g.get("id"), "name", g.get("name"),
                        "code", String.valueOf(g.get("name")).toLowerCase(Locale.ROOT), "title", g.get("name"), "url", ""));
            }
            tabs.add(Json.obj("id", k + 1, "rankTypeId", k + 1, "title", RANKS[k], "icon", "", "selects", selects,
                    "sort", k + 1, "desc", RANKS[k], "count", c().books.size(), "url", ""));
        }
        return Json.obj("list", tabs);
    }

    /** rank_id is a select's id (ranking * 10 + genre); a bare ranking number (1-3) with rank_type_id works too. */
    static Map<String, Object> rankingBooks(Req r) {
        int rankId = r.num("rank_id", 10);
        int type = rankId >= 10 ? rankId / 10 : r.num("rank_type_id", rankId);
        int genre = rankId >= 10 ? rankId % 10 : 0;
        if (type < 1 || type > RANKS.length) {
            throw new ApiError(404, "This ranking does not exist");
        }
        List<Integer> ids = rankIds(type, genre);
        int limit = r.num("limit", 20);
        int pageNo = Math.max(1, r.num("page", 1));
        int from = Math.min(ids.size(), (pageNo - 1) * limit);
        List<Map<String, Object>> list = c().listBooks(ids.subList(from, Math.min(ids.size(), from + limit)));
        for (int k = 0; k < list.size(); k++) {
            list.get(k).put("ranking", from + k + 1);
            list.get(k).put("tabName", RANKS[type - 1]);
        }
        return Json.obj("title", RANKS[type - 1], "list", list, "total", ids.size());
    }

    /** Books whose name, author or tags hold the words (case aside); an empty query finds none. */
    static Object search(Req r, String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<Integer> hits = new ArrayList<>();
        if (!q.isEmpty()) {
            for (int id : c().rankedBy("reads")) {
                Map<String, Object> b = c().book(id);
                String hay = (b.get("name") + " " + b.get("author") + " " + String.join(" ", c().tags(b)))
                        .toLowerCase(Locale.ROOT);
                if (hay.contains(q)) {
                    hits.add(id);
                }
            }
        }
        int status = r.num("status", 0);
        if (status > 0) {
            hits = filter(hits, b -> Catalogue.i(b.get("status")) == status);
        }
        // page is the next_offset of the page before (0 for the first), as the app keeps it
        return Json.page(c().listBooks(hits), r.num("offset", r.num("page", 0)), r.num("limit", 20));
    }
}
