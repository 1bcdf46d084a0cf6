// Stand-in for the app's server: points (balance and earned sum on the user), rankings, the points rule and the
// daily sign-in that gives points once a day.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.State.add;
import static stubserver.State.lng;
import static stubserver.State.str;

class PointsService {
    static final String STATS = "/api/clue/pointsStatisticsDubboService/";
    static final String USER_POINT = "/api/clue/userPointDubboService/";

    final StubServer server;
    final State state;

    PointsService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(STATS + "getPointsStatisticsForMobileByUserId", req -> {
            JsonObject user = req.needUser();
            String dep = req.str("departmentNo") == null ? str(user, "departmentNo") : req.str("departmentNo");
            long above = ranked(dep).stream().filter(u -> lng(u, "sumPoints") > lng(user, "sumPoints")).count();
            return rank(user, above + 1);
        });
        server.on(STATS + "findPointsStatisticsListForMobile", req -> {
            List<JsonObject> users = ranked(req.str("departmentNo"));
            List<JsonObject> ranks = new ArrayList<>();
            for (JsonObject user : users) {
                ranks.add(rank(user, ranks.size() + 1));
            }
            return State.page(ranks, req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(STATS + "findPointsStatisticsListForMobileByUserId", req -> {
            JsonObject user = req.needUser();
            List<JsonObject> ranks = new ArrayList<>();
            for (JsonObject county : state.where("organizations", o -> lng(o, "parentId") == lng(user, "cityOrgId"))) {
                long sum = 0;
                for (JsonObject u : ranked(str(county, "departmentNo"))) {
                    sum += lng(u, "sumPoints");
                }
                JsonObject rank = new JsonObject();
                rank.addProperty("orgName", str(county, "orgName"));
                rank.add("pointsStatistics", statistics(str(county, "orgName"), sum));
                ranks.add(rank);
            }
            ranks.sort(Comparator.comparingLong(r -> -lng(r.getAsJsonObject("pointsStatistics"), "sumPoints")));
            for (int i = 0; i < ranks.size(); i++) {
                ranks.get(i).addProperty("rankingNo", i + 1);
            }
            return State.page(ranks, req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(STATS + "getPointsruleByDepartmentNo", req -> rule(state, req.str("departmentNo")));
        server.on("/api/clue/pointRuleDetailDubboService/searchPointRuleDetailByOrgId", req -> {
            JsonObject detail = new JsonObject();
            detail.addProperty("ruleDetail", str(rule(state, req.str("orgId")), "ruleDetail"));
            return detail;
        });
        server.on(USER_POINT + "userSignIn", req -> signIn(state, req.needUser()));
        server.on(USER_POINT + "checkUserSignStatus", req -> signedOn(state, req.needUser(), LocalDate.now()));
        server.on(USER_POINT + "searchUserPointByUserIdForMobile", req -> {
            JsonObject user = state.byId("users", req.lng("userId", -1));
            if (user == null) {
                throw new StubServer.Fail("用户不存在");
            }
            JsonObject points = new JsonObject();
            points.addProperty("points", lng(user, "points"));
            return points;
        });
    }

    /** The users of an organisation (city, county or street number), most points earned first. */
    List<JsonObject> ranked(String departmentNo) {
        List<JsonObject> users = state.where("users", u -> departmentNo != null && (departmentNo.equals(str(u, "departmentNo"))
                || departmentNo.equals(str(u, "streetdepartmentNo")) || departmentNo.equals(str(u, "cityDepartmentNo"))));
        users.sort(Comparator.comparingLong((JsonObject u) -> -lng(u, "sumPoints")).thenComparingLong(u -> lng(u, "id")));
        return users;
    }

    static JsonObject rank(JsonObject user, long rankingNo) {
        JsonObject rank = new JsonObject();
        rank.addProperty("rankingNo", rankingNo);
        rank.addProperty("orgName", str(user, "streetOrgName"));
        rank.addProperty("userHeaderUrl", str(user, "headerUrl"));
        rank.addProperty("certifiedType", lng(user, "certifiedType"));
        rank.add("pointsStatistics", statistics(str(user, "nickName"), lng(user, "sumPoints")));
        return rank;
    }

    static JsonObject statistics(String name, long sum) {
        JsonObject statistics = new JsonObject();
        statistics.addProperty("userName", name);
        statistics.addProperty("sumPoints", sum);
        return statistics;
    }

    /** The points rule of an organisation: the rule of the nearest organisation above it (or its own) that has one. */
    static JsonObject rule(State state, String departmentNo) {
        JsonObject best = null;
        for (JsonObject rule : state.table("pointsRules")) {
            String dep = str(rule, "departmentNo");
            if (departmentNo != null && departmentNo.startsWith(dep)
                    && (best == null || dep.length() > str(best, "departmentNo").length())) {
                best = rule;
            }
        }
        if (best == null) {
            throw new StubServer.Fail("该区域暂无积分规则");
        }
        return best;
    }

    /** Adds earned points: to the balance that exchanges spend and to the sum that rankings count. */
    static void award(JsonObject user, long points) {
        add(user, "points", points);
        add(user, "sumPoints", points);
    }

    static boolean signedOn(State state, JsonObject user, LocalDate day) {
        return !state.where("signIns", s -> lng(s, "userId") == lng(user, "id") && day.toString().equals(str(s, "day"))).isEmpty();
    }

    /** Today's sign-in: the rule's daily points, and its bonus on every bonusDays-th day in a row. Once a day. */
    static JsonObject signIn(State state, JsonObject user) {
        LocalDate today = LocalDate.now();
        if (signedOn(state, user, today)) {
            throw new StubServer.Fail("今日已签到");
        }
        JsonObject rule = rule(state, str(user, "streetdepartmentNo"));
        int days = 1;
        while (signedOn(state, user, today.minusDays(days))) {
            days++;
        }
        long bonusDays = lng(rule, "bonusDays");
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", lng(user, "id"));
        sign.addProperty("day", today.toString());
        sign.addProperty("dailyPoint", lng(rule, "signPoint"));
        sign.addProperty("bonusPoint", bonusDays > 0 && days % bonusDays == 0 ? lng(rule, "bonusPoint") : 0);
        state.insert("signIns", sign);
        award(user, lng(sign, "dailyPoint") + lng(sign, "bonusPoint"));
        return sign;
    }
}
