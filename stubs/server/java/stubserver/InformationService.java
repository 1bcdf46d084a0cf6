// Stand-in for the app's backend server: clues (informationDubboService), their steps and official replies,
// notices, weekly choices and operation notices. Also the helpers the clue/topic families share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.State.lng;
import static stubserver.State.str;

public class InformationService {
    static final String INFO = "/api/clue/informationDubboService/";
    static final String STEP = "/api/clue/informationStepDubboService/";
    final StubServer server;
    final State state;

    InformationService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(INFO + "findInformationsForPageForMobile", req -> page(req, clues(req, i -> themeOk(req, i))));
        server.on(INFO + "searchInformationsForPageForMobile", req -> {
            String key = req.need("contentText");
            ConfigService.countSearch(state, key, 0, req.str("departmentNo"));
            return page(req, clues(req, i -> contains(str(i, "contentText"), key) || contains(str(i, "address"), key)
                    || contains(themeName(state, lng(i, "themeContentId")), key)));
        });
        server.on(INFO + "searchNearbyInformation", this::nearby);
        server.on(INFO + "findInformationsForPageByUserId", req -> {
            long userId = req.lng("userId", lng(req.needUser(), "id"));
            return page(req, sorted(state.where("informations", i -> isClue(i) && lng(i, "delState") == 0 && lng(i, "publishUserId") == userId)));
        });
        server.on(INFO + "findCompletedShare", req -> page(req, clues(req, i -> lng(i, "state") == 2)));
        server.on(INFO + "findNoticesForPageForMobile", req -> {
            long type = req.lng("infoType", 4);
            return page(req, sorted(state.where("informations", i -> lng(i, "infoType") == type && lng(i, "delState") == 0
                    && inArea(state, str(i, "departmentNo"), req.str("departmentNo")))));
        });
        server.on(INFO + "getNoticesById", req -> {
            JsonObject vo = infoVo(state, item(state, 1, req.lng("id", 0)), null);
            vo.add("imgAttachFiles", ConfigService.links(server, vo.getAsJsonArray("imgAttachFiles")));
            return vo;
        });
        server.on(INFO + "getInformationByParentInforId", req -> {
            long root = req.lng("parentInforId", 0);
            JsonObject viewer = viewer(req);
            List<JsonObject> all = state.where("informations", i -> lng(i, "parentInforId") == root || lng(i, "id") == root);
            if (all.isEmpty()) {
                throw new StubServer.Fail("该条爆料不存在");
            }
            all.sort(Comparator.comparingLong(i -> lng(i, "id")));
            JsonArray out = new JsonArray();
            for (JsonObject i : all) {
                out.add(infoVo(state, i, viewer));
            }
            return out;
        });
        server.on(INFO + "addInformationForMobile", this::add);
        server.on(INFO + "reSubmitInformation", this::reSubmit);
        server.on(INFO + "updateInforViews", req -> {
            req.need("infoViews");
            for (JsonElement e : req.json("infoViews").getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                JsonObject row = state.byId(lng(v, "infoType") == 5 ? "topics" : "informations", lng(v, "inforId"));
                if (row != null) {
                    State.add(row, "views", Math.max(1, lng(v, "viewNums")));
                }
            }
            return true;
        });
        server.on(INFO + "updateScoreById", req -> {
            JsonObject user = req.needUser();
            JsonObject clue = item(state, 0, req.lng("id", 0));
            long score = req.lng("score", 0);
            if (lng(clue, "publishUserId") != lng(user, "id")) {
                throw new StubServer.Fail("只能评价自己的爆料");
            }
            if (lng(clue, "state") != 2 || lng(clue, "score") != 0 || score < 1 || score > 5) {
                throw new StubServer.Fail("该爆料不能评分");
            }
            clue.addProperty("score", score);
            return true;
        });
        server.on(INFO + "findWonderfulRecommendForPageForMobile", this::recommend);
        server.on(INFO + "updateInformationDelStateById", req -> {
            item(state, 0, req.lng("id", 0)).addProperty("delState", 1);
            return true;
        });
        server.on(INFO + "addInformationReport", req -> {
            JsonObject user = req.needUser();
            int type = (int) req.lng("infoType", 0);
            long id = req.lng("infoId", 0);
            item(state, type, id);
            if (!state.where("reports", r -> lng(r, "infoType") == type && lng(r, "infoId") == id
                    && lng(r, "reportUserId") == lng(user, "id")).isEmpty()) {
                throw new StubServer.Fail("您已经举报过了");
            }
            JsonObject r = new JsonObject();
            r.addProperty("infoType", type);
            r.addProperty("infoId", id);
            r.addProperty("reportUserId", lng(user, "id"));
            r.addProperty("reportType", req.lng("reportType", 0));
            r.addProperty("createDate", System.currentTimeMillis());
            state.insert("reports", r);
            return true;
        });
        server.on(INFO + "getBrokeStatisticsCount", this::statistics);

        server.on(STEP + "getInformationStepsByParentInforId", req -> {
            JsonObject clue = item(state, 0, req.lng("parentInforId", 0));
            JsonArray out = new JsonArray();
            for (JsonObject s : steps(clue)) {
                JsonObject vo = s.deepCopy();
                vo.addProperty("score", lng(clue, "score"));
                out.add(vo);
            }
            return out;
        });
        server.on(STEP + "findInnerStepByStepId", req -> {
            long stepId = req.lng("stepId", 0);
            List<JsonObject> inner = state.where("innerSteps", s -> lng(s, "stepId") == stepId);
            inner.sort(Comparator.comparingLong(s -> lng(s, "createDate")));
            return inner;
        });
        server.on(STEP + "getInformationOfficialReplyByParentInforId", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : steps(item(state, 0, req.lng("informationId", 0)))) {
                if (str(s, "officialReply") != null) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("createDate", lng(s, "createDate"));
                    reply.addProperty("officialreply", str(s, "officialReply"));
                    out.add(reply);
                }
            }
            return out;
        });

        server.on("/api/clue/weeklySelectionDubboService/findWeeklySelectionListForMobile", req -> {
            List<JsonObject> rows = state.where("weeklySelections", w -> inArea(state, str(w, "departmentNo"), req.str("departmentNo")));
            rows.sort(Comparator.comparingLong((JsonObject w) -> lng(w, "startTime")).reversed());
            return State.page(ConfigService.links(server, rows), req.lng("page", 1), req.lng("rows", 10));
        });
        server.on("/api/clue/operationNoticeDubboService/findOperationNoticeForPageForMobile", req -> {
            List<JsonObject> rows = state.where("operationNotices", n -> inArea(state, str(n, "departmentNo"), req.str("departmentNo")));
            rows.sort(Comparator.comparingLong((JsonObject n) -> lng(n, "publishDate")).reversed());
            return State.page(ConfigService.links(server, rows), req.lng("page", 1), req.lng("rows", 10));
        });
        server.on("/api/clue/operationNoticeDubboService/getOperationNoticeById", req -> {
            JsonObject notice = state.byId("operationNotices", req.lng("id", 0));
            if (notice == null) {
                throw new StubServer.Fail("该公告不存在");
            }
            return ConfigService.links(server, Collections.singletonList(notice)).get(0);
        });
    }

    /** Root clues (not follow-ups, not deleted) of the request's area passing the test, newest first. */
    List<JsonObject> clues(StubServer.Req req, Predicate<JsonObject> test) {
        String dept = req.str("departmentNo");
        return sorted(state.where("informations", i -> isClue(i) && lng(i, "delState") == 0
                && inArea(state, str(i, "departmentNo"), dept) && test.test(i)));
    }

    static boolean isClue(JsonObject i) {
        return lng(i, "infoType") == 0 && (lng(i, "parentInforId") == lng(i, "id") || lng(i, "parentInforId") == 0);
    }

    static boolean themeOk(StubServer.Req req, JsonObject row) {
        long theme = req.lng("themeContentId", 0);
        return theme <= 0 || lng(row, "themeContentId") == theme;
    }

    static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }

    static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject i) -> Math.max(lng(i, "reSubmitDate"), lng(i, "publishDate")))
                .thenComparingLong(i -> lng(i, "id")).reversed());
        return rows;
    }

    JsonObject page(StubServer.Req req, List<JsonObject> rows) {
        JsonObject viewer = viewer(req);
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject i : rows) {
            vos.add(infoVo(state, i, viewer));
        }
        return State.page(vos, req.lng("page", 1), req.lng("rows", 10));
    }

    private Object nearby(StubServer.Req req) {
        double x = req.dbl("baiduX", 0), y = req.dbl("baiduY", 0), distance = req.dbl("distance", 5000);
        long st = req.lng("state", -1);
        long from = day(req.str("startTime"), 0), to = day(req.str("endTime"), 1);
        List<JsonObject> rows = sorted(state.where("informations", i -> isClue(i) && lng(i, "delState") == 0
                && (st < 0 || lng(i, "state") == st) && lng(i, "publishDate") >= from && lng(i, "publishDate") < to
                && meters(x, y, i.get("baiduX").getAsDouble(), i.get("baiduY").getAsDouble()) <= distance));
        return page(req, rows);
    }

    /** The start of a "yyyy-M-d" day plus the given days; no date means no bound. */
    static long day(String date, int plusDays) {
        if (date == null || date.isEmpty()) {
            return plusDays == 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-M-d").parse(date));
        } catch (ParseException e) {
            throw new StubServer.Fail("日期格式有误");
        }
        c.add(Calendar.DATE, plusDays);
        return c.getTimeInMillis();
    }

    static double meters(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private Object add(StubServer.Req req) {
        JsonObject user = req.needUser();
        req.need("information");
        JsonObject in = req.json("information").getAsJsonObject();
        String content = str(in, "contentText");
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.Fail("请填写爆料内容");
        }
        long now = System.currentTimeMillis();
        String dept = departmentAt(state, coordinate(in, "x"), coordinate(in, "y"));
        JsonObject row = new JsonObject();
        row.addProperty("infoType", 0);
        row.addProperty("title", content.length() > 30 ? content.substring(0, 30) : content);
        row.addProperty("contentText", content);
        row.addProperty("nickName", str(user, "nickName"));
        row.addProperty("mobile", str(user, "mobile"));
        row.addProperty("publishUserId", lng(user, "id"));
        row.addProperty("publishDate", now);
        row.addProperty("reSubmitDate", now);
        row.addProperty("reSubmit", 0);
        row.addProperty("state", 0);
        row.addProperty("delState", 0);
        row.addProperty("address", str(in, "address"));
        row.addProperty("baiduX", coordinate(in, "baiduX"));
        row.addProperty("baiduY", coordinate(in, "baiduY"));
        row.addProperty("departmentNo", dept != null ? dept : req.str("departmentNo") != null ? req.str("departmentNo") : str(user, "departmentNo"));
        row.addProperty("themeContentId", lng(in, "themeContentId"));
        for (String count : new String[]{"views", "praiseNum", "commentNum", "concernNum", "stepNum", "score"}) {
            row.addProperty(count, 0);
        }
        state.insert("informations", row);
        row.addProperty("parentInforId", lng(row, "id"));
        List<String> images = saveFiles(server, req, 0, lng(row, "id"));
        row.addProperty("contentImgs", String.join(",", images));
        return true;
    }

    private Object reSubmit(StubServer.Req req) {
        JsonObject user = req.needUser();
        JsonObject root = item(state, 0, req.lng("parentInforId", 0));
        String content = req.need("contentText");
        if (lng(root, "publishUserId") != lng(user, "id")) {
            throw new StubServer.Fail("只能补充自己的爆料");
        }
        long rootId = lng(root, "id");
        if (state.where("informations", i -> lng(i, "parentInforId") == rootId && lng(i, "id") != rootId).size() >= 2) {
            throw new StubServer.Fail("每条爆料最多补充两次");
        }
        long now = System.currentTimeMillis();
        JsonObject row = root.deepCopy();
        row.addProperty("parentInforId", rootId);
        row.addProperty("contentText", content);
        row.addProperty("contentImgs", "");
        row.addProperty("publishDate", now);
        row.addProperty("reSubmitDate", now);
        row.addProperty("reSubmit", 1);
        row.addProperty("state", 0);
        state.insert("informations", row);
        root.addProperty("reSubmit", 1);
        root.addProperty("state", 0);
        root.addProperty("reSubmitDate", now);
        return true;
    }

    private Object recommend(StubServer.Req req) {
        String dept = req.str("departmentNo");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject i : state.where("informations", i -> lng(i, "infoType") != 0 || isClue(i))) {
            if (lng(i, "delState") == 0 && inArea(state, str(i, "departmentNo"), dept)) {
                JsonObject r = new JsonObject();
                r.addProperty("informationId", lng(i, "id"));
                r.addProperty("infoType", lng(i, "infoType"));
                r.addProperty("title", str(i, "title"));
                r.addProperty("contentText", str(i, "contentText"));
                r.addProperty("publishDate", lng(i, "publishDate"));
                r.addProperty("state", lng(i, "state"));
                r.addProperty("reSubmit", lng(i, "reSubmit"));
                r.addProperty("hot", lng(i, "praiseNum") + lng(i, "commentNum"));
                publisher(r, state.byId("users", lng(i, "publishUserId")), i);
                r.add("imgAttachFiles", attachFiles(state, (int) lng(i, "infoType"), lng(i, "id"), 0));
                all.add(r);
            }
        }
        for (JsonObject t : state.where("topics", t -> CasualTalkService.visible(t) && inArea(state, str(t, "departmentNo"), dept))) {
            JsonObject r = new JsonObject();
            r.addProperty("informationId", lng(t, "id"));
            r.addProperty("infoType", 5);
            r.addProperty("title", str(t, "title"));
            r.addProperty("contentText", str(t, "contentText"));
            r.addProperty("publishDate", lng(t, "publishDate"));
            r.addProperty("hot", lng(t, "praiseNum") + lng(t, "commentNum"));
            publisher(r, state.byId("users", lng(t, "publishUserId")), t);
            r.add("imgAttachFiles", attachFiles(state, 5, lng(t, "id"), 0));
            all.add(r);
        }
        all.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "hot")).thenComparingLong(r -> lng(r, "publishDate")).reversed());
        return State.page(all, req.lng("page", 1), req.lng("rows", 10));
    }

    private static void publisher(JsonObject r, JsonObject user, JsonObject row) {
        r.addProperty("nickName", user == null ? str(row, "nickName") : str(user, "nickName"));
        r.addProperty("headerUrl", user == null ? null : str(user, "headerUrl"));
        r.addProperty("certifiedType", user == null ? 0 : lng(user, "certifiedType"));
    }

    private Object statistics(StubServer.Req req) {
        String dept = req.str("departmentNo");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        long week = c.getTimeInMillis();
        int todayAdd = 0, county = 0, province = 0;
        for (JsonObject i : state.where("informations", i -> isClue(i) && lng(i, "delState") == 0)) {
            boolean here = inArea(state, str(i, "departmentNo"), dept);
            if (here && lng(i, "publishDate") >= today) {
                todayAdd++;
            }
            if (lng(i, "state") == 2) {
                long done = 0;
                for (JsonObject s : steps(i)) {
                    done = Math.max(done, lng(s, "createDate"));
                }
                if (done >= week) {
                    province++;
                    county += here ? 1 : 0;
                }
            }
        }
        JsonObject config = ConfigService.areaConfig(state, dept);
        JsonObject out = new JsonObject();
        out.addProperty("todayAdd", todayAdd);
        out.addProperty("countyWeekComplete", county);
        out.addProperty("provinceWeekComplete", province);
        out.addProperty("brokeStatisticsSwitc", config == null ? 0 : lng(config, "brokeStatisticsSwitc"));
        return out;
    }

    List<JsonObject> steps(JsonObject clue) {
        long id = lng(clue, "id");
        List<JsonObject> steps = state.where("infoSteps", s -> lng(s, "parentInforId") == id);
        steps.sort(Comparator.comparingLong(s -> lng(s, "createDate")));
        return steps;
    }

    // ---- shared by the clue and topic families ----

    /** The user the request is for: its session's user, else the user named by userId. */
    static JsonObject viewer(StubServer.Req req) {
        JsonObject user = req.user();
        return user != null ? user : req.str("userId") == null ? null : req.server.state.byId("users", req.lng("userId", 0));
    }

    /** Whether a row of the given department shows in the area of dept: one is the other or lies under it. */
    static boolean inArea(State state, String rowDept, String dept) {
        if (dept == null || dept.isEmpty() || rowDept == null || rowDept.isEmpty()) {
            return true;
        }
        return within(state, rowDept, dept) || within(state, dept, rowDept);
    }

    /** Whether the organisation of inner is that of outer or lies under it. */
    static boolean within(State state, String inner, String outer) {
        JsonObject org = AreaService.org(state, inner);
        if (org == null) {
            return inner.equals(outer);
        }
        for (JsonObject o : AreaService.chain(state, org)) {
            if (outer.equals(str(o, "departmentNo"))) {
                return true;
            }
        }
        return false;
    }

    /** The departmentNo of the street nearest to the WGS-84 longitude/latitude, as AreaService places a location. */
    static String departmentAt(State state, double x, double y) {
        String dept = null;
        double best = AreaService.REACH * AreaService.REACH;
        for (JsonObject org : state.table("organizations")) {
            if (org.has("x") && org.has("y") && AreaService.chain(state, org).size() == 3) {
                double dx = org.get("x").getAsDouble() - x, dy = org.get("y").getAsDouble() - y;
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    dept = str(org, "departmentNo");
                }
            }
        }
        return dept;
    }

    static double coordinate(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsDouble() : 0;
    }

    /** A clue/notice (infoType other than 5) or topic (5) by id; refused when missing. */
    static JsonObject item(State state, long infoType, long id) {
        JsonObject row = state.byId(infoType == 5 ? "topics" : "informations", id);
        if (row == null) {
            throw new StubServer.Fail(infoType == 5 ? "该话题不存在" : "该条信息不存在");
        }
        return row;
    }

    static String themeName(State state, long themeId) {
        JsonObject theme = themeId <= 0 ? null : state.byId("themes", themeId);
        return theme == null ? null : str(theme, "name");
    }

    /** Whether the viewer has a row in a praises/concerns table for the item. */
    static boolean marked(State state, String table, long infoType, long infoId, JsonObject viewer) {
        if (viewer == null) {
            return false;
        }
        long userId = lng(viewer, "id");
        return !state.where(table, r -> lng(r, "infoType") == infoType && lng(r, "informationId") == infoId
                && lng(r, "userId") == userId).isEmpty();
    }

    static JsonArray attachFiles(State state, long infoType, long infoId, int attachType) {
        JsonArray out = new JsonArray();
        List<JsonObject> files = state.where("attachments", a -> lng(a, "infoType") == infoType && lng(a, "infoId") == infoId
                && lng(a, "attachType") == attachType);
        files.sort(Comparator.comparingLong(a -> lng(a, "id")));
        for (JsonObject a : files) {
            JsonObject f = new JsonObject();
            f.addProperty("physicsFullFileName", str(a, "url"));
            f.addProperty("thumbnailImgUrl", str(a, "url"));
            out.add(f);
        }
        return out;
    }

    /** Stores the request's base64 {@code files} through FileService; returns the image URLs. */
    static List<String> saveFiles(StubServer server, StubServer.Req req, long infoType, long infoId) {
        List<String> images = new ArrayList<>();
        JsonElement files = req.json("files");
        if (files == null) {
            return images;
        }
        for (JsonElement e : files.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("infoType", infoType);
            a.addProperty("infoId", infoId);
            a.addProperty("attachType", lng(f, "attachType"));
            a.addProperty("url", FileService.store(server, str(f, "fileName"), str(f, "fileData")));
            server.state.insert("attachments", a);
            if (lng(f, "attachType") == 0) {
                images.add(str(a, "url"));
            }
        }
        return images;
    }

    /** An InformationVo: the clue with its theme, publisher, the viewer's praise/concern and its attachments. */
    static JsonObject infoVo(State state, JsonObject info, JsonObject viewer) {
        long id = lng(info, "id"), type = lng(info, "infoType");
        long root = lng(info, "parentInforId") == 0 ? id : lng(info, "parentInforId");
        info.addProperty("stepNum", state.where("infoSteps", s -> lng(s, "parentInforId") == root && str(s, "officialReply") != null).size());
        JsonObject user = state.byId("users", lng(info, "publishUserId"));
        JsonObject vo = new JsonObject();
        vo.add("information", info);
        vo.addProperty("themeContentName", themeName(state, lng(info, "themeContentId")));
        vo.addProperty("publishUserHeaderUrl", user == null ? null : str(user, "headerUrl"));
        vo.addProperty("certifiedType", user == null ? 0 : lng(user, "certifiedType"));
        vo.addProperty("praiseState", marked(state, "praises", type, id, viewer) ? 1 : 0);
        vo.addProperty("concernState", marked(state, "concerns", type, id, viewer) ? 1 : 0);
        vo.add("imgAttachFiles", attachFiles(state, type, id, 0));
        vo.add("voiceAttachFiles", attachFiles(state, type, id, 1));
        vo.add("videoAttachFiles", attachFiles(state, type, id, 2));
        return vo;
    }
}
