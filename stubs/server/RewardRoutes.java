// Stands in for the app's content server: check-in, missions and their rewards, balance and
// vouchers, top-up products, orders and purchase verification, the payment log, and the ad and
// app settings the app asks for.
package server;

import static server.ContentServer.route;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ContentServer.ApiError;
import server.ContentServer.Req;
import server.Store.Account;

final class RewardRoutes {
    private RewardRoutes() {
    }

    static Store s() {
        return ContentServer.store;
    }

    static void register() {
        route("v1/user.surplus", r -> {
            Account a = r.account();
            return Json.obj("coins", a.coins, "premium", a.vouchers, "vouchers", a.vouchers);
        });
        // The calendar counts the day's check-in the first time it is asked for that day (the app's
        // check-in card only shows a calendar with a signed day: its button then doubles it with an ad);
        // so does the voucher shop's list, the rewards tab's balance, asked for beside the calendar (and
        // at the app's start, so an account holds the day's check-in from its first start that day).
        route("v1/sign.continued_list", r -> {
            Account a = r.account();
            return a.checkIns.contains(Store.today()) ? signList(a) : checkIn(a);
        });
        route("v1/user.sign", r -> checkIn(r.account()));
        route("v1/welfare.daily_new_reuse", r -> benefits(r.account()));
        route("v1/welfare.daily_new", r -> benefits(r.account()));
        route("v1/welfare.receive", r -> claim(r));
        route("v1/welfare.receive_reuse", r -> claim(r));
        route("v1/task.finish", r -> finish(r.account(), r.num("id", 0)));
        route("v1/task.finish_reuse_by_ids", r -> {
            Object last = null;
            for (int id : r.ids("ids")) {
                last = finish(r.account(), id);
            }
            return last == null ? BookRoutes.message("") : last;
        });
        // A watched ad: counts toward the ad mission and pays its placement's reward in vouchers.
        route("v1/ads.finish_new", r -> {
            Map<String, Object> placement = null;
            for (Map<String, Object> p : s().catalogue.list("adPlacements")) {
                if (Catalogue.i(p.get("id")) == r.num("id", 0)) {
                    placement = p;
                }
            }
            // The chapter-unlock video reports its chapter's id: the chapter is unlocked for its ad.
            Map<String, Object> chapter = s().catalogue.chapters.get(r.num("id", 0));
            for (Map<String, Object> p : s().catalogue.list("adPlacements")) {
                if (placement == null && chapter != null && "chapter_video_unlock".equals(p.get("page"))) {
                    placement = p;
                    r.account().unlocked.add(Catalogue.i(chapter.get("id")));
                }
            }
            if (placement == null) {
                throw new ApiError(404, "This ad placement does not exist");
            }
            Account a = r.account();
            MissionState.progress(a, MissionState.ADS, 1);
            int reward = Catalogue.i(placement.get("reward"));
            // A gift placement's reward is its free gift (the id the app sends with book.reward2).
            if (placement.get("gift") != null) {
                a.earnedGifts.add(Catalogue.i(placement.get("gift")));
                return Json.obj("id", placement.get("id"), "rewardValue", placement.get("gift"), "premium", a.vouchers, "status", 1);
            }
            if (reward > 0) {
                a.vouchers += reward;
                a.payments.add(Json.obj("id", s().nextId++, "type", 3, "title", "Ad: " + placement.get("title"), "coin", 0,
                        "premium", reward, "time", System.currentTimeMillis() / 1000));
            }
            return Json.obj("id", placement.get("id"), "rewardValue", reward, "premium", a.vouchers, "status", 1);
        });
        route("v1/ads.reward", r -> Json.obj("rewardValue", 5));
        route("v1/ads.config", r -> adsConfig());
        route("v1/ads.list_new", r -> adsConfig());
        route("v1/ads.unlogin_list_new", r -> adsConfig());
        route("v1/ads.webviewCfg", r -> Json.obj("enable", false));
        route("v1/free/cfg", r -> {
            Account a = r.account();
            return Json.obj("balance", a.coins + a.vouchers,
                    "consumeData", Json.obj("auto_read", Json.obj("price", 0), "audiobook", Json.obj("price", 0)),
                    "adFreeData", Json.obj("id", 1, "type", 1, "freeAdTime", 30, "price", 50, "title", "30 minutes without ads", "subTitle", ""));
        });
        // The voucher shop: the balances and its ad-free items (ExchangeListModel's names).
        route("v1/free/nad_list", r -> {
            Account a = r.account();
            if (!a.checkIns.contains(Store.today())) {
                checkIn(a);
            }
            // type 1 leads to reading (ExchangeMallSkuItem); the ad-free time is an exchange.
            List<Object> items = List.of(Json.obj("id", 1, "type", 2, "freeAdTime", 30, "price", 50, "title", "30 minutes without ads", "subTitle", ""));
            return Json.obj("list", items, "exchangeList", items, "balance", a.coins, "voucherBalance", a.vouchers,
                    "headerData", Json.obj("price", 50, "desc", ""));
        });
        route("v1/free/nad_exchange", r -> {
            s().spend(r.account(), 50, "30 minutes without ads");
            return null;
        });
        // A voucher exchange by consume key (the detail's download after its exchange dialog): the
        // free range chapter_download_info offers has no price, so nothing is spent.
        route("v1/free/consume", r -> null);
        // top-up and payments
        route("v1/charge.list", r -> Json.obj("list", products(), "products", products(), "banner", null));
        route("v1/charge.channel_pay_list", r -> Json.obj("isReview", false, "userPrizeNumber", 0, "list", products()));
        route("v1/charge.info_by_product_id", r -> product(r.str("product_id", "")));
        route("v1/channel.list", r -> Json.obj("list", List.of(Json.obj("badgeColor", "", "badgeText", "",
                "channelCode", "googleplay", "channelId", 1, "channelName", "Google Play", "channelScale", 100,
                "currencyCode", "USD", "paymentType", "google", "paymentLogo", "", "countryCode", "US", "opcId", 0))));
        route("v1/order.create", r -> {
            Map<String, Object> p = product(r.str("product_id", ""));
            Map<String, Object> order = Json.obj("id", "ord-" + s().nextId++, "skuId", p.get("id"), "coin", p.get("coinNum"),
                    "premium", p.get("premiumNum"), "price", Double.parseDouble(String.valueOf(p.get("price"))),
                    "createTime", System.currentTimeMillis() / 1000, "status", 0, "statusDesc", "pending",
                    "expiryTime", 0, "channel", r.str("channel_code", "googleplay"), "paypalUrl", "");
            r.account().orders.add(order);
            return order;
        });
        route("v1/order.latest_query", r -> {
            List<Map<String, Object>> orders = r.account().orders;
            if (orders.isEmpty()) {
                throw new ApiError(404, "No order");
            }
            return orders.get(orders.size() - 1);
        });
        route("v1/order.cancel", r -> {
            for (Map<String, Object> o : r.account().orders) {
                if (o.get("id").equals(r.str("order_id")) && Catalogue.i(o.get("status")) == 0) {
                    o.put("status", 2);
                    o.put("statusDesc", "cancelled");
                }
            }
            return BookRoutes.message("");
        });
        route("v1/charge.google", r -> verify(r));
        route("v1/charge.google_subscribe", r -> verify(r));
        route("v1/user.charge", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : log(r.account(), 1)) {
                out.add(Json.obj("orderFee", p.get("price"), "orderCoin", p.get("coin"), "orderPremium", p.get("premium"),
                        "orderModify", p.get("time"), "productName", p.get("title"), "channelName", "Google Play", "currencyCode", "USD",
                        "createTime", p.get("time"), "sales", p.get("price"), "coin", p.get("coin"), "description", p.get("title")));
            }
            return Json.page(out, r.num("offset", 0), r.num("limit", 20)).get("data");
        });
        route("v1/user.cost_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : log(r.account(), 2)) {
                Map<String, Object> e = new java.util.LinkedHashMap<>(p);
                e.put("cost", Catalogue.i(p.get("coin")) + Catalogue.i(p.get("premium")));
                out.add(e);
            }
            return Json.page(out, r.num("offset", 0), r.num("limit", 20)).get("data");
        });
        route("v1/user.goldlist", r -> Json.page(log(r.account(), 0), r.num("offset", 0), r.num("limit", 20)).get("data"));
        route("v1/user.incomeList", r -> {
            List<Map<String, Object>> in = log(r.account(), 1);
            in.addAll(log(r.account(), 3));
            return Json.page(in, r.num("offset", 0), r.num("limit", 20)).get("data");
        });
        route("v1/user.premium", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : log(r.account(), 3)) {
                // PremiumItemProvider shows a record's type as its title and its id as the amount; the
                // vouchers are valid for the data file's voucherDays (shown, not enforced).
                out.add(Json.obj("id", p.get("premium"), "coin", p.get("premium"), "remain", p.get("premium"),
                        "createTime", p.get("time"), "endTime", ((Number) p.get("time")).longValue() + 86400L * Catalogue.i(s().catalogue.root.get("voucherDays")), "type", p.get("title"), "status", 1, "desc", p.get("title"),
                        "buttonText", "", "action", "", "bookName", ""));
            }
            return Json.page(out, r.num("offset", 0), r.num("limit", 20)).get("data");
        });
        route("v1/user.premium_more", r -> List.of());
        route("v1/user.premium_dedicated", r -> List.of());
        route("v1/redeem.exchange", r -> {
            throw new ApiError(404, "This code is not valid");
        });
        route("v1/cfg/appCommon", r -> Json.obj("config", Json.obj("pr2", Json.obj("uiType", 0, "updateTip", ""),
                "guessYouLikeType", 0, "autoTurnPageNum", 0, "adsMove", 0, "forcedAds", List.of(), "kpAdsYc", 0, "pr3Open", 0)));
        route("v1/version.update_tips", r -> Json.obj("version", "", "title", "", "versionCode", 0, "content", "",
                "url", "", "forceUpdate", 0, "packageName", "", "type", 0, "show", false));
        route("v1/version.tips", r -> Json.obj("show", false));
        route("v1/version.system_switch", r -> Json.obj(
                "welfareCenter", Json.obj("deepLink", "", "isOpen", true), "similarBookPupop", Json.obj("deepLink", "", "isOpen", true),
                "adsTipsPopup", Json.obj("deepLink", "", "isOpen", true)));
        // The action popups of catalogue.json for a position, each running from a day ago to a month ahead.
        route("v1/popup.adsense", r -> {
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> p : s().catalogue.list("popups")) {
                if (Catalogue.i(p.get("position")) == r.num("pop_position", 0)) {
                    int bookId = Catalogue.i(p.get("bookId"));
                    items.add(Json.obj("id", p.get("id"), "title", p.get("title"), "desc", p.get("desc"),
                            "url", Catalogue.bookLink(bookId), "groupId", 0, "startTime", now - 86400, "endTime", now + 30 * 86400,
                            "updateTime", now, "popPosition", p.get("position"), "popType", p.get("type"), "popRelationId", bookId,
                            "image", Catalogue.coverUrl(bookId), "cancelRect", List.of(), "confirmRect", List.of(), "type", p.get("type")));
                }
            }
            return Json.obj("total", items.size(), "items", items);
        });
        route("v1/recommend.splash", r -> Json.obj("list", List.of()));
        route("v1/sign.continued2", r -> Json.obj("books", s().catalogue.bookModels(s().catalogue.rankedBy("score").subList(0, 3))));
    }

    /** The 7-day check-in cycle: today's place is the run of consecutive days checked in so far. */
    static int streak(Account a) {
        LocalDate day = LocalDate.parse(Store.today());
        if (!a.checkIns.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (a.checkIns.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    static Map<String, Object> signList(Account a) {
        @SuppressWarnings("unchecked") List<Object> rewards = (List<Object>) s().catalogue.root.get("checkInRewards");
        boolean today = a.checkIns.contains(Store.today());
        int done = streak(a) % rewards.size();
        if (today && done == 0) {
            done = rewards.size();
        }
        int todayIndex = today ? done - 1 : done;
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate start = LocalDate.parse(Store.today()).minusDays(todayIndex);
        for (int k = 0; k < rewards.size(); k++) {
            int reward = Catalogue.i(rewards.get(k));
            boolean signed = k < done;
            days.add(Json.obj("day", k + 1, "reward", reward, "rewardType", "vouchers", "rewardName", reward + " vouchers",
                    "timestamp", start.plusDays(k).toEpochDay() * 86400, "rewardStatus", signed ? 1 : 0, "rewardCoverUrl", "",
                    "signedDay", k + 1, "premium", reward, "finalPremium", reward, "status", signed ? "signed" : "unsign",
                    "iconUrl", "", "inActivity", false, "date", start.plusDays(k).toString(),
                    "watchedCheckInAd", false, "watchedCheckInAdVouchers", 0));
        }
        int tomorrow = Catalogue.i(rewards.get((todayIndex + 1) % rewards.size()));
        return Json.obj("days", days, "welfareList", days, "adExists", false, "adReward", 0, "adCoin", 0,
                "totalSign", a.checkIns.size(), "bgCover", "", "todayPremium", String.valueOf(rewards.get(Math.max(0, todayIndex))),
                "tomorrowPremium", String.valueOf(tomorrow), "todayDate", Store.today(), "checkedIn", today);
    }

    /** Once a day: the day's reward in vouchers; a second check-in the same day is refused. */
    static Object checkIn(Account a) {
        if (a.checkIns.contains(Store.today())) {
            throw new ApiError(9016, "You have already checked in today");
        }
        @SuppressWarnings("unchecked") List<Object> rewards = (List<Object>) s().catalogue.root.get("checkInRewards");
        int day = streak(a) % rewards.size();
        int reward = Catalogue.i(rewards.get(day));
        a.checkIns.add(Store.today());
        a.vouchers += reward;
        a.payments.add(Json.obj("id", s().nextId++, "type", 3, "title", "Check-in day " + (day + 1), "coin", 0,
                "premium", reward, "time", System.currentTimeMillis() / 1000));
        Map<String, Object> m = signList(a);
        m.put("day", day + 1);
        m.put("reward", reward);
        m.put("rewardValue", reward);
        m.put("premium", a.vouchers);
        m.put("coin", a.coins);
        m.put("message", "Checked in: +" + reward + " vouchers");
        return m;
    }

    static Map<String, Object> benefits(Account a) {
        List<Map<String, Object>> welfare = new ArrayList<>();
        List<Map<String, Object>> once = new ArrayList<>();
        List<Map<String, Object>> reusable = new ArrayList<>();
        for (Map<String, Object> m : s().catalogue.list("missions")) {
            Map<String, Object> item = MissionState.item(a, m);
            ("once".equals(m.get("group")) ? once : "reusable".equals(m.get("group")) ? reusable : welfare).add(item);
        }
        return Json.obj("welfare", welfare, "once", once, "reusable", reusable, "linkBanner", null);
    }

    static Object claim(Req r) {
        Account a = r.account();
        int total = 0;
        List<Integer> ids = r.ids("ids");
        if (ids.isEmpty()) {
            throw new ApiError(400, "Choose a reward");
        }
        for (int id : ids) {
            total += MissionState.claim(a, id);
        }
        return Json.obj("code", 200, "desc", "+" + total + " vouchers", "message", "+" + total + " vouchers", "rewardValue", total);
    }

    /** A task that the app itself reports done (a game, a link): its mission counts as finished. */
    static Object finish(Account a, int id) {
        Map<String, Object> m = MissionState.mission(id);
        a.missionProgress.put(MissionState.key(m), Catalogue.i(m.get("target")));
        return BookRoutes.message("");
    }

    /**
     * The ad placements of catalogue.json as the app's AdConfig names them (showNum: the shows left
     * today, of totalNum; advertisType 2: a reward pop-up / watch-an-ad mission placement, else 1;
     * loopUnit and loopNum where the placement gives them: the reader's ad pages, loopUnit "5" an ad
     * page after every loopNum pages), and the ad pool (AdPoolConfig).
     */
    static Object adsConfig() {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> pool = new ArrayList<>();
        for (Map<String, Object> p : s().catalogue.list("adPlacements")) {
            Map<String, Object> mix = Json.obj("page", p.get("page"), "platform", 0, "adType", p.get("adType"),
                    "adId", "stand-in-" + p.get("page"), "poolLevel", 10, "weight", 1);
            pool.add(mix);
            list.add(Json.obj("id", String.valueOf(p.get("id")), "platform", "admob", "page", p.get("page"),
                    "pageTitle", p.get("title"), "desc", p.get("title"), "reward", p.get("reward"), "showNum", 10,
                    "interval", 0, "lastShowTime", 0, "totalNum", 10, "versionId", 1, "pageId", p.get("id"),
                    "state", 1, "timer", 0, "type", 0, "showBookNum", 0, "bookId", 0, "dedicatedPremium", 0,
                    "advertisType", p.getOrDefault("advertisType", 1), "nextAdIntervalTime", 0, "loopUnit", p.getOrDefault("loopUnit", "day"),
                    "loopNum", p.getOrDefault("loopNum", 10), "timeReward", 0,
                    "ids", List.of(), "ruleId", 0, "loadRule", Json.obj(), "mixAdIdList", List.of(mix)));
        }
        return Json.obj("list", list, "ads", list, "pool", Json.obj("high", pool, "middle", List.of(), "low", List.of(),
                "common", Json.obj("configInterval", 30)));
    }

    /** Top-up products as PurchaseProduct names its fields. */
    static List<Map<String, Object>> products() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : s().catalogue.list("products")) {
            int coins = Catalogue.i(p.get("coins"));
            int bonus = Catalogue.i(p.get("bonus"));
            out.add(Json.obj("id", p.get("id"), "skuId", p.get("id"), "name", coins + " coins", "premium", String.valueOf(bonus),
                    "priceValue", (int) Math.round(Double.parseDouble(String.valueOf(p.get("price"))) * 100),
                    "price", p.get("price"), "first", false, "currencyCode", "USD", "badgeText", bonus > 0 ? "+" + bonus : "",
                    "badgeColor", "", "isOpenVip", false, "vipPremium", "", "prize", "", "coinNum", String.valueOf(coins),
                    "premiumNum", String.valueOf(bonus), "isActivity", false, "expiryTime", 0, "currentTime", 0,
                    "isNewUserEvent", false, "defaultSelected", out.isEmpty(), "prizePremium", "", "prizePremiumNum", 0));
        }
        return out;
    }

    static Map<String, Object> product(String id) {
        for (Map<String, Object> p : products()) {
            if (p.get("id").equals(id)) {
                return p;
            }
        }
        throw new ApiError(404, "This product does not exist");
    }

    /**
     * Verifies a purchase the billing stand-in handed the app: a known product with a purchase
     * token not seen before credits its coins and bonus vouchers once.
     */
    static Object verify(Req r) {
        String token = r.str("purchase_token", "");
        if (token.isEmpty()) {
            throw new ApiError(400, "No purchase to verify");
        }
        if (!s().purchaseTokens.add(token)) {
            throw new ApiError(9020, "This purchase was already verified");
        }
        Map<String, Object> p = product(r.str("product_id", ""));
        Account a = r.account();
        int coins = Catalogue.i(p.get("coinNum"));
        int bonus = Catalogue.i(p.get("premiumNum"));
        a.coins += coins;
        a.vouchers += bonus;
        for (Map<String, Object> o : a.orders) {
            if (o.get("id").equals(r.str("order_id")) || (o.get("skuId").equals(p.get("id")) && Catalogue.i(o.get("status")) == 0)) {
                o.put("status", 1);
                o.put("statusDesc", "paid");
                break;
            }
        }
        a.payments.add(Json.obj("id", s().nextId++, "type", 1, "title", p.get("name"), "coin", coins, "premium", bonus,
                "price", p.get("price"), "time", System.currentTimeMillis() / 1000));
        s().notify(a, 1, "Top-up received", coins + " coins" + (bonus > 0 ? " and " + bonus + " vouchers" : "") + " were added to your wallet.", null);
        return Json.obj("coins", a.coins, "point", coins, "points", bonus);
    }

    /** The payment log of one type (1 top-up, 2 spending, 3 rewards; 0 all), newest first. */
    static List<Map<String, Object>> log(Account a, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = a.payments.size() - 1; k >= 0; k--) {
            Map<String, Object> p = a.payments.get(k);
            if (type == 0 || Catalogue.i(p.get("type")) == type) {
                out.add(p);
            }
        }
        return out;
    }
}
