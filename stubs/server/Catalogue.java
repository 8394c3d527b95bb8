// Stands in for the app's content server: the catalogue (books, chapters, genres, banners,
// discounts, products, gifts, missions) read from stubs/server/catalogue.json, and the book and
// chapter shapes the app's models read.
package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    final Map<String, Object> root;
    final Map<Integer, Map<String, Object>> books = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> genres = new LinkedHashMap<>();
    /** chapter id (book id * 100 + sequence) to its chapter, each holding its book id. */
    final Map<Integer, Map<String, Object>> chapters = new LinkedHashMap<>();
    static long baseTime = 1_700_000_000L;

    @SuppressWarnings("unchecked")
    private Catalogue(Map<String, Object> root) {
        this.root = root;
        for (Object g : (List<Object>) root.get("genres")) {
            Map<String, Object> genre = (Map<String, Object>) g;
            genres.put(i(genre.get("id")), genre);
        }
        for (Object b : (List<Object>) root.get("books")) {
            Map<String, Object> book = (Map<String, Object>) b;
            int id = i(book.get("id"));
            books.put(id, book);
            int seq = 0;
            for (Object c : (List<Object>) book.get("chapters")) {
                Map<String, Object> ch = (Map<String, Object>) c;
                seq++;
                ch.put("id", id * 100 + seq);
                ch.put("bookId", id);
                ch.put("sequence", seq);
                ch.put("wordCount", String.valueOf(ch.get("text")).split("\\s+").length);
                chapters.put(id * 100 + seq, ch);
            }
        }
    }

    /** The data file: system property content.data, else stubs/server/catalogue.json, else the classpath. */
    @SuppressWarnings("unchecked")
    static Catalogue load() throws IOException {
        String text;
        Path file = Paths.get(System.getProperty("content.data", "stubs/server/catalogue.json"));
        if (Files.exists(file)) {
            text = Files.readString(file, StandardCharsets.UTF_8);
        } else {
            try (InputStream in = Catalogue.class.getResourceAsStream("/server/catalogue.json")) {
                if (in == null) {
                    throw new IOException("catalogue.json not found at " + file.toAbsolutePath());
                }
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new Catalogue((Map<String, Object>) whole(ContentServer.JSON.fromJson(text)));
    }

    /** JSON numbers come in as doubles: whole ones become ints, so they go out as 1, not 1.0. */
    @SuppressWarnings("unchecked")
    static Object whole(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < Integer.MAX_VALUE) {
            return ((Double) o).intValue();
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                m.put(e.getKey(), whole(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) {
                l.add(whole(x));
            }
            return l;
        }
        return o;
    }

    static int i(Object o) {
        if (o == null) {
            return 0;
        }
        return o instanceof Number ? ((Number) o).intValue() : (int) Double.parseDouble(String.valueOf(o));
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) root.get(key);
    }

    Map<String, Object> book(int id) {
        Map<String, Object> book = books.get(id);
        if (book == null) {
            throw new ContentServer.ApiError(404, "This book does not exist");
        }
        return book;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> chaptersOf(int bookId) {
        return (List<Map<String, Object>>) book(bookId).get("chapters");
    }

    /** A book's chapter; chapter id 0 asks for the book's first chapter, as the reader does on a first read. */
    Map<String, Object> chapter(int bookId, int chapterId) {
        Map<String, Object> ch = chapterId == 0 ? chaptersOf(bookId).get(0) : chapters.get(chapterId);
        if (ch == null || i(ch.get("bookId")) != bookId) {
            throw new ContentServer.ApiError(404, "This chapter does not exist");
        }
        return ch;
    }

    String genreName(Map<String, Object> book) {
        return String.valueOf(genres.get(i(book.get("genre"))).get("name"));
    }

    @SuppressWarnings("unchecked")
    List<String> tags(Map<String, Object> book) {
        return (List<String>) book.get("tags");
    }

    static String coverUrl(int bookId) {
        return ContentServer.baseUrl() + "cover/" + bookId + ".png";
    }

    static Map<String, Object> image(int bookId) {
        return Json.obj("url", coverUrl(bookId), "thumbUrl", coverUrl(bookId), "vert", coverUrl(bookId), "horz", coverUrl(bookId));
    }

    /** A book as BookModel names its fields. */
    Map<String, Object> bookModel(int id) {
        Map<String, Object> b = book(id);
        List<Map<String, Object>> chs = chaptersOf(id);
        Map<String, Object> last = chs.get(chs.size() - 1);
        long updated = baseTime + id * 3600L;
        return Json.obj(
                "id", id, "sectionId", i(b.get("genre")), "userId", 0,
                "name", b.get("name"), "authorName", b.get("author"), "authorId", i(b.get("authorId")),
                "label", String.join(",", tags(b)), "intro", b.get("intro"),
                "shortIntro", shortIntro(b), "tags", String.join(",", tags(b)), "bookTag", tags(b).get(0),
                "updateTime", updated, "createTime", baseTime, "latestChapterUpdate", updated,
                "chapterCount", chs.size(), "lastChapterId", i(last.get("id")), "lastChapterTitle", last.get("title"),
                "wordCount", i(b.get("wordCount")), "status", i(b.get("status")),
                "className", genreName(b), "subclassName", b.get("subclass"),
                "wholeSubscribe", false, "voteNumber", i(b.get("votes")), "readNumber", i(b.get("reads")),
                "badgeText", "", "evaluation", String.valueOf(b.get("score")),
                "cover", image(id), "bookUpdateState", i(b.get("status")) == 1,
                "score", ((Number) b.get("score")).doubleValue(),
                "copyright", "", "isOriginal", 1, "ageClass", "", "authorHomeLink", "",
                "totalPv", String.valueOf(i(b.get("reads"))), "sourceTotalPv", i(b.get("reads")),
                "vipBookLabel", 0, "bookVip", 0, "isVipPreempt", 0, "isShortStory", false,
                "showCover", true, "traceId", "");
    }

    static String shortIntro(Map<String, Object> b) {
        String intro = String.valueOf(b.get("intro"));
        int dot = intro.indexOf('.');
        return dot > 0 ? intro.substring(0, dot + 1) : intro;
    }

    /** A catalogue entry as SimpleChapterModel names its fields. */
    static Map<String, Object> simpleChapter(Map<String, Object> ch) {
        int price = i(ch.get("price"));
        return Json.obj("id", i(ch.get("id")), "title", ch.get("title"), "vip", price > 0 ? 1 : 0,
                "code", 0, "sequence", i(ch.get("sequence")), "wordCount", i(ch.get("wordCount")),
                "pubTime", (int) (baseTime + i(ch.get("id"))), "price", price, "audioDuring", -1);
    }

    List<Map<String, Object>> catalog(int bookId, int sort) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ch : chaptersOf(bookId)) {
            out.add(simpleChapter(ch));
        }
        if (sort == 1) {
            java.util.Collections.reverse(out);
        }
        return out;
    }

    /** The chapter's text encoded as app.crypto.ChapterCipher decodes it. */
    static String encode(int bookId, int chapterId, String text) {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] key = (bookId + ":" + chapterId).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[plain.length];
        for (int k = 0; k < plain.length; k++) {
            out[k] = (byte) (plain[k] ^ key[k % key.length]);
        }
        return Base64.getEncoder().encodeToString(out);
    }

    List<Map<String, Object>> bookModels(Iterable<Integer> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            if (books.containsKey(id)) {
                out.add(bookModel(id));
            }
        }
        return out;
    }

    /** The app's own link to a book's detail page. */
    static String bookLink(int id) {
        return "readerlink://navigator/novel/detail/" + id;
    }

    /**
     * A book in a list: BookModel's fields plus the names the list models give the same facts
     * (RankBookModel, EndPageBookModel, ExitReaderRecommendBookModel, ShelfGradeBookModel).
     */
    Map<String, Object> listBook(int id) {
        Map<String, Object> m = bookModel(id);
        Map<String, Object> b = book(id);
        m.put("bookId", id);
        m.put("bookName", b.get("name"));
        m.put("subclassId", i(b.get("genre")));
        m.put("category", genreName(b));
        m.put("bookTags", String.join(",", tags(b)));
        m.put("bookWords", i(b.get("wordCount")));
        m.put("bookStatus", i(b.get("status")));
        m.put("bookIntro", b.get("intro"));
        m.put("bookChapters", chaptersOf(id).size());
        m.put("classLabel", genreName(b));
        m.put("recommendText", shortIntro(b));
        m.put("continueChapterId", i(chaptersOf(id).get(0).get("id")));
        m.put("appLink", bookLink(id));
        m.put("bookAddonIcon", "");
        m.put("posId", 0);
        m.put("totalRows", books.size());
        return m;
    }

    List<Map<String, Object>> listBooks(Iterable<Integer> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            if (books.containsKey(id)) {
                out.add(listBook(id));
            }
        }
        return out;
    }

    /** Books ordered by a key of the data file, highest first (reads, votes, score). */
    List<Integer> rankedBy(String key) {
        List<Integer> ids = new ArrayList<>(books.keySet());
        ids.sort((a, b) -> Double.compare(((Number) books.get(b).get(key)).doubleValue(),
                ((Number) books.get(a).get(key)).doubleValue()));
        return ids;
    }
}
