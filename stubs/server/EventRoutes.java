// Stands in for the app's content server: the reports the app sends (push id, app ids, install
// referrer, ad conversions, book shows and clicks, data migration), kept per account; the VIP
// membership calls (no account here is a member); and the smaller lookups around a book.
package server;

import static server.ContentServer.route;

import java.util.List;
import java.util.Map;

import server.ContentServer.ApiError;
import server.ContentServer.Req;

final class EventRoutes {
    private EventRoutes() {
    }

    static void register() {
        for (String path : new String[]{"v1/report.app_id", "v1/report.installReferrer", "v1/report.ad_convert",
                "v1/firebase.upload_id", "v1/huawei.upload_id", "v1/cr/report/bookShow", "v1/cr/report/bookClick",
                "v1/pr2/book/show", "v1/report.reportConfigAdvertised", "v1/user.syncCostData", "v1/user.syncFMBookData",
                "v1/user.upExtend", "v1/ousite_deeplink.event", "v1/ousite_deeplink.event_receive"}) {
            route(path, r -> record(r));
        }
        route("v1/report.tortBookUrl", r -> {
            ContentServer.store.catalogue.book(r.num("book_id", 0));
            return List.of();
        });
        route("v1/book.free_info", r -> {
            int bookId = r.num("book_id", 0);
            int free = 0;
            for (Map<String, Object> ch : ContentServer.store.catalogue.chaptersOf(bookId)) {
                free += Catalogue.i(ch.get("price")) == 0 ? 1 : 0;
            }
            return Json.obj("bookId", bookId, "freeChapters", free, "isFree", free == ContentServer.store.catalogue.chaptersOf(bookId).size());
        });
        route("v1/book.similar_hot_book_list", r -> {
            List<Integer> ids = BookRoutes.similar(r.num("book_id", 0), r.num("limit", 8));
            List<Map<String, Object>> books = ContentServer.store.catalogue.listBooks(ids);
            for (Map<String, Object> b : books) {
                b.put("readNum", b.get("readNumber"));
                b.put("totalChapters", b.get("chapterCount"));
            }
            return Json.obj("count", books.size(), "books", books);
        });
        route("v1/user.getUserPrizeListByPack", r -> List.of());
        route("v1/user.cost_detail", r -> {
            String name = String.valueOf(ContentServer.store.catalogue.book(r.num("book_id", 0)).get("name"));
            List<Map<String, Object>> out = new java.util.ArrayList<>();
            for (Map<String, Object> p : RewardRoutes.log(r.account(), 2)) {
                if (String.valueOf(p.get("title")).contains(name)) {
                    out.add(p);
                }
            }
            return Json.page(out, r.num("offset", 0), r.num("limit", 20)).get("data");
        });
        // membership: nobody is a member, so the member-only calls are refused
        route("v1/myvip.detail", r -> Json.obj("desc", "", "opening", false, "expiryTime", 0, "autoRenewing", false,
                "skuId", "", "purchaseToken", "", "platform", "", "memberH5", "", "memberPrivilegeH5", "", "memberDesc", "",
                "vipDesc", "", "vipType", 0, "isHasActive", false, "subscript", "", "vipPausedStatus", 0,
                "pausedAutoResumeTime", 0, "vipLevel", 0, "vipTime", 0, "avatar", r.account().avatar));
        route("v1/myvip.simple", r -> Json.obj("vipLevel", 0, "opening", false));
        route("v1/vip.pick_daily_premium", r -> {
            throw new ApiError(9030, "Only members can pick the daily vouchers");
        });
        route("v1/vip.pick_daily_premium2", r -> {
            throw new ApiError(9030, "Only members can pick the daily vouchers");
        });
        route("v1/charge.toStayPopup", r -> Json.obj("show", false));
    }

    static Object record(Req r) {
        r.account().events.add(Json.obj("path", r.path, "params", new java.util.LinkedHashMap<>(r.params),
                "time", System.currentTimeMillis() / 1000));
        return BookRoutes.message("");
    }
}
