// Stands in for the app's content server: book detail, catalogues and chapter content (encoded as
// the app's ChapterCipher decodes it; a priced chapter reads only once unlocked).
package server;

import static server.ContentServer.route;

import java.util.Map;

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
            int price = Catalogue.i(c().chapter(r.num("book_id", 0), r.num("chapter_id", 0)).get("price"));
            return Json.obj("chapterDetail", detail, "price", price,
                    "chapterPermission", ((String) detail.get("content")).isEmpty() && price > 0 ? 0 : 1);
        });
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
        int chapterId = r.num("chapter_id", 0);
        Map<String, Object> ch = c().chapter(bookId, chapterId);
        Account a = r.account();
        int price = Catalogue.i(ch.get("price"));
        if (!readable(a, ch) && r.num("auto_subscribe", 0) == 1 && a.coins + a.vouchers >= price) {
            ContentServer.store.spend(a, price, "Chapter: " + ch.get("title"));
            a.unlocked.add(chapterId);
        }
        String content = readable(a, ch) ? Catalogue.encode(bookId, chapterId, String.valueOf(ch.get("text"))) : "";
        java.util.List<Map<String, Object>> all = c().chaptersOf(bookId);
        int seq = Catalogue.i(ch.get("sequence"));
        return Json.obj("chapterId", chapterId, "index", seq, "name", ch.get("title"), "chapterCode", 0,
                "vip", price > 0 ? 1 : 0, "content", content,
                "prevChapter", seq > 1 ? Catalogue.simpleChapter(all.get(seq - 2)) : null,
                "nextChapter", seq < all.size() ? Catalogue.simpleChapter(all.get(seq)) : null);
    }
}
