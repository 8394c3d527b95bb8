// Stands in for the app's content server: missions (from catalogue.json) and their progress per
// account, counted by day for the daily ones; the reward of a finished mission, claimed once.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ContentServer.ApiError;
import server.Store.Account;

final class MissionState {
    static final int MINUTES = 1;
    static final int CHAPTERS = 2;
    static final int ADS = 3;
    static final int COMMENTS = 4;
    static final int SHELF = 5;
    static final int EMAIL = 6;

    private MissionState() {
    }

    /** Daily missions count per day, "once" missions for ever. */
    static String key(Map<String, Object> m) {
        return "once".equals(m.get("group")) ? "once:" + m.get("id") : Store.today() + ":" + m.get("id");
    }

    static void progress(Account a, int counter, int amount) {
        if (amount <= 0) {
            return;
        }
        for (Map<String, Object> m : ContentServer.store.catalogue.list("missions")) {
            if (Catalogue.i(m.get("counter")) == counter) {
                a.missionProgress.merge(key(m), amount, Integer::sum);
            }
        }
    }

    /**
     * Sets a counter's count for the day to a total the app sends (the day's minutes read so far);
     * gives the ids of the missions that total finishes.
     */
    static List<Object> set(Account a, int counter, int total) {
        List<Object> finished = new ArrayList<>();
        for (Map<String, Object> m : ContentServer.store.catalogue.list("missions")) {
            if (Catalogue.i(m.get("counter")) == counter) {
                int target = Catalogue.i(m.get("target"));
                if (a.missionProgress.getOrDefault(key(m), 0) < target && total >= target) {
                    finished.add(m.get("id"));
                }
                a.missionProgress.put(key(m), total);
            }
        }
        return finished;
    }

    static Map<String, Object> mission(int id) {
        for (Map<String, Object> m : ContentServer.store.catalogue.list("missions")) {
            if (Catalogue.i(m.get("id")) == id) {
                return m;
            }
        }
        throw new ApiError(404, "This mission does not exist");
    }

    static int progressOf(Account a, Map<String, Object> m) {
        return Math.min(Catalogue.i(m.get("target")), a.missionProgress.getOrDefault(key(m), 0));
    }

    /** hang_in_the_air (not finished), receive (finished, reward waiting) or already_received. */
    static String status(Account a, Map<String, Object> m) {
        if (a.claimed.contains(key(m))) {
            return "already_received";
        }
        return progressOf(a, m) >= Catalogue.i(m.get("target")) ? "receive" : "hang_in_the_air";
    }

    /** Pays a finished mission's reward in vouchers; refused if not finished (9014) or already claimed (9015). */
    static int claim(Account a, int id) {
        Map<String, Object> m = mission(id);
        String status = status(a, m);
        if ("already_received".equals(status)) {
            throw new ApiError(9015, "You have already claimed this reward");
        }
        if (!"receive".equals(status)) {
            throw new ApiError(9014, "Finish the mission first");
        }
        a.claimed.add(key(m));
        int reward = Catalogue.i(m.get("reward"));
        a.vouchers += reward;
        a.payments.add(Json.obj("id", ContentServer.store.nextId++, "type", 3, "title", "Mission: " + m.get("title"),
                "coin", 0, "premium", reward, "time", System.currentTimeMillis() / 1000));
        return reward;
    }

    /** One mission as BenefitItemModel names its fields. */
    static Map<String, Object> item(Account a, Map<String, Object> m) {
        int counter = Catalogue.i(m.get("counter"));
        return Json.obj("id", m.get("id"), "unit", "vouchers", "rewardValue", m.get("reward"),
                "statusCode", status(a, m), "taskName", m.get("title"), "desc", m.get("title"), "icon", "",
                "max", m.get("target"), "progress", progressOf(a, m), "progressUnit", m.get("unit"),
                "actionName", counter == ADS ? "Watch" : "Go", "action", counter == ADS ? "ad" : "",
                "adType", counter == ADS ? 1 : 0, "adId", "", "url", m.getOrDefault("url", ""), "deepLink", "",
                "taskType", 1000 + counter, "groupId", counter, "taskReuseNum", 0, "taskFinishNum", progressOf(a, m),
                "taskSeconds", 0, "urlOpenType", 0, "nextStatusCode", "");
    }
}
