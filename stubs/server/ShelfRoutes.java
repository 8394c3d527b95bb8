// Stands in for the app's content server: each account's shelf (books and folders) with its save,
// delete, pull and sync calls; a book's entry carries the account's reading position.
package server;

import static server.ContentServer.route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ContentServer.ApiError;
import server.ContentServer.Req;
import server.Store.Account;

final class ShelfRoutes {
    private ShelfRoutes() {
    }

    static Store s() {
        return ContentServer.store;
    }

    static void register() {
        route("v1/bookshelf.lists", r -> {
            Map<String, Object> shelf = shelf(r.account());
            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) shelf.get("list");
            shelf.putAll(Json.page(list, r.num("offset", 0), r.num("limit", 0)));
            shelf.put("list", shelf.get("data"));
            return shelf;
        });
        route("v1/bookshelf.pull", r -> shelf(r.account()));
        route("v1/bookshelf.sync", r -> sync(r));
        route("v1/shelf.sync", r -> ((Map<?, ?>) sync(r)).get("list"));
        route("v1/bookshelf.save", r -> {
            String tid = r.str("tid", "");
            Account a = r.account();
            if (tid.startsWith("g")) {
                folder(a, tid, r.num("status", 1) == 0 ? null : r.str("folder_name", r.str("name", a.folders.get(tid))));
            } else {
                int bookId = (int) Double.parseDouble(tid.isEmpty() ? "0" : tid);
                if (r.num("status", 1) == 0) {
                    a.shelf.remove(bookId);
                } else {
                    Map<String, Object> e = add(a, bookId);
                    e.put("top", r.num("top", Catalogue.i(e.get("top"))));
                    e.put("order", r.num("order", Catalogue.i(e.get("order"))));
                    e.put("orderFile", r.num("order_file", Catalogue.i(e.get("orderFile"))));
                    String parent = r.str("parent_tid", "");
                    e.put("parentTid", a.folders.containsKey(parent) ? parent : "");
                }
            }
            return BookRoutes.message("");
        });
        route("v1/shelf.save", r -> {
            Account a = r.account();
            for (int id : bookIds(r)) {
                add(a, id);
            }
            return BookRoutes.message("Added to library");
        });
        route("v1/shelf.delete", r -> {
            Account a = r.account();
            for (int id : bookIds(r)) {
                a.shelf.remove(id);
            }
            return BookRoutes.message("Removed from library");
        });
        route("v1/bookshelf.batchDel", r -> {
            Account a = r.account();
            for (int id : bookIds(r)) {
                a.shelf.remove(id);
            }
            return BookRoutes.message("Removed from library");
        });
        route("v1/bookshelf.checkExists", r -> {
            List<String> have = new ArrayList<>();
            for (int id : bookIds(r)) {
                if (r.account().shelf.containsKey(id)) {
                    have.add(String.valueOf(id));
                }
            }
            return Json.obj("books", have, "book_ids", have);
        });
        route("v1/bookshelf.gradeBook", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : s().catalogue.rankedBy("score")) {
                if (!r.account().shelf.containsKey(id) && out.size() < 3) {
                    Map<String, Object> b = s().catalogue.listBook(id);
                    b.put("grade", (int) Math.round(((Number) s().catalogue.book(id).get("score")).doubleValue()));
                    b.put("groupId", 1);
                    out.add(b);
                }
            }
            return Json.obj("books", out);
        });
        route("v1/bookshelf.gradeDislike", r -> BookRoutes.message(""));
        route("v1/bookshelf.bookShelfNewestRecommend", r -> {
            List<Integer> ids = s().catalogue.rankedBy("reads");
            ids.removeAll(r.account().shelf.keySet());
            return Json.obj("books", s().catalogue.bookModels(ids.subList(0, Math.min(3, ids.size()))));
        });
    }

    static List<Integer> bookIds(Req r) {
        List<Integer> ids = new ArrayList<>();
        for (String k : new String[]{"book_id", "bookId", "book_ids", "bookIds", "books", "ids", "tid"}) {
            ids.addAll(r.ids(k));
        }
        if (r.json instanceof Map) {
            for (Object v : ((Map<?, ?>) r.json).values()) {
                if (v instanceof List) {
                    for (Object o : (List<?>) v) {
                        try {
                            ids.add((int) Double.parseDouble(String.valueOf(o)));
                        } catch (NumberFormatException e) {
                            // not an id
                        }
                    }
                }
            }
        }
        return ids;
    }

    /** Puts a book on the shelf (once); the first time counts toward the shelf mission. */
    static Map<String, Object> add(Account a, int bookId) {
        s().catalogue.book(bookId);
        Map<String, Object> e = a.shelf.get(bookId);
        if (e == null) {
            e = Json.obj("bookId", bookId, "time", System.currentTimeMillis() / 1000, "top", 0,
                    "order", a.shelf.size(), "orderFile", 0, "parentTid", "");
            a.shelf.put(bookId, e);
            MissionState.progress(a, MissionState.SHELF, 1);
        }
        return e;
    }

    /** Creates, renames (a name) or removes (null) a folder; its books go back to the top level when removed. */
    static void folder(Account a, String tid, String name) {
        if (name == null) {
            a.folders.remove(tid);
            for (Map<String, Object> e : a.shelf.values()) {
                if (tid.equals(e.get("parentTid"))) {
                    e.put("parentTid", "");
                }
            }
        } else {
            a.folders.put(tid, name);
        }
    }

    /** One shelf book as the app's BookShelf (and its reading extension) names the fields. */
    static Map<String, Object> entry(Account a, Map<String, Object> e) {
        int bookId = Catalogue.i(e.get("bookId"));
        Map<String, Object> b = s().catalogue.listBook(bookId);
        Map<String, Object> log = a.readLogs.get(bookId);
        String parent = String.valueOf(e.get("parentTid"));
        b.putAll(Json.obj("tId", String.valueOf(bookId), "tid", String.valueOf(bookId), "bookUpdate", b.get("updateTime"),
                "isGive", 0, "badgeColor", "", "folderName", parent.isEmpty() ? "" : a.folders.get(parent),
                "parentTid", parent, "userId", a.id, "subClassName", b.get("subclassName"),
                "orderFile", e.get("orderFile"), "order", e.get("order"), "top", e.get("top"), "createTime", e.get("time"),
                "favTime", e.get("time"), "favorite", true, "autoSubscribe", false, "bookChecked", false,
                "chapterId", log == null ? 0 : log.get("chapterId"), "chapterTitle", log == null ? "" : log.get("chapterTitle"),
                "chapterPosition", log == null ? 0 : log.get("position"), "indexPosition", 0,
                "readTime", log == null ? 0 : log.get("readTime"), "status", 1));
        return b;
    }

    static Map<String, Object> shelf(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : a.shelf.values()) {
            list.add(entry(a, e));
        }
        List<Map<String, Object>> folders = new ArrayList<>();
        for (Map.Entry<String, String> f : a.folders.entrySet()) {
            folders.add(Json.obj("tId", f.getKey(), "tid", f.getKey(), "folderName", f.getValue(), "name", f.getValue()));
        }
        return Json.obj("list", list, "folders", folders, "total", list.size());
    }

    /**
     * A shelf sync (BookShelfSyncListModel): each entry adds or updates a book (removed when its
     * status is 0 or it is marked deleted), its folder named by folderName; forceSync makes the
     * list the whole shelf. Answers with the shelf as it stands after the sync.
     */
    static Object sync(Req r) {
        Account a = r.account();
        Object list = r.params.get("list");
        if (list == null) {
            list = r.params.getOrDefault("books", r.json instanceof List ? r.json : List.of());
        }
        if (!(list instanceof List)) {
            throw new ApiError(400, "Nothing to sync");
        }
        if ("true".equals(r.str("forceSync"))) {
            a.shelf.clear();
        }
        for (Object o : (List<?>) list) {
            if (!(o instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) o;
            Object id = item.getOrDefault("bookId", item.getOrDefault("book_id", item.getOrDefault("tId", item.get("tid"))));
            if (id == null || !s().catalogue.books.containsKey(Catalogue.i(id))) {
                continue;
            }
            int bookId = Catalogue.i(id);
            Object status = item.getOrDefault("status", item.get("action"));
            if (Boolean.TRUE.equals(item.get("deleted")) || Boolean.TRUE.equals(item.get("isDelete"))
                    || (status != null && String.valueOf(status).matches("0(\\.0)?|delete|del"))) {
                a.shelf.remove(bookId);
                continue;
            }
            Map<String, Object> e = add(a, bookId);
            for (String k : new String[]{"top", "order", "orderFile"}) {
                if (item.get(k) != null) {
                    e.put(k, Catalogue.i(item.get(k)));
                }
            }
            Object folderName = item.get("folderName");
            if (folderName != null && !String.valueOf(folderName).isEmpty()) {
                String tid = null;
                for (Map.Entry<String, String> f : a.folders.entrySet()) {
                    if (f.getValue().equals(folderName)) {
                        tid = f.getKey();
                    }
                }
                if (tid == null) {
                    tid = "g" + s().nextId++;
                    a.folders.put(tid, String.valueOf(folderName));
                }
                e.put("parentTid", tid);
            } else if (folderName != null) {
                e.put("parentTid", "");
            }
        }
        Map<String, Object> out = new LinkedHashMap<>(shelf(a));
        out.put("books", out.get("list"));
        return out;
    }
}
