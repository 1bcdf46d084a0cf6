// Stand-in for the app's backend server: topics (casualTalkDubboService).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.State.lng;
import static stubserver.State.str;

public class CasualTalkService {
    static final String TALK = "/api/clue/casualTalkDubboService/";
    final StubServer server;
    final State state;

    CasualTalkService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(TALK + "addCasualTalkForMobile", this::add);
        server.on(TALK + "findCasualTalksForPageForMobile", req -> page(req, topics(req, t -> InformationService.themeOk(req, t))));
        server.on(TALK + "searchCasualTalksForPageForMobile", req -> {
            String key = req.need("contentText");
            ConfigService.countSearch(state, key, 5, req.str("departmentNo"));
            return page(req, topics(req, t -> InformationService.contains(str(t, "contentText"), key)
                    || InformationService.contains(str(t, "themeContentName"), key)));
        });
        server.on(TALK + "findCasualTalksForPageForMobileByUserId", req -> {
            long userId = lng(req.needUser(), "id");
            return page(req, sorted(state.where("topics", t -> lng(t, "delState") == 0 && lng(t, "publishUserId") == userId)));
        });
        server.on(TALK + "getCasualTalksById", req -> topicVo(state, InformationService.item(state, 5, req.lng("id", 0)),
                InformationService.viewer(req)));
        server.on(TALK + "updateCasualTalkDelStateById", req -> {
            InformationService.item(state, 5, req.lng("id", 0)).addProperty("delState", 1);
            return true;
        });
        server.on(TALK + "updateCasualTalkShowStateById", req -> {
            req.needUser();
            InformationService.item(state, 5, req.lng("id", 0)).addProperty("showState", req.lng("showState", 0));
            return true;
        });
    }

    static boolean visible(JsonObject t) {
        return lng(t, "delState") == 0 && lng(t, "showState") == 0;
    }

    List<JsonObject> topics(StubServer.Req req, Predicate<JsonObject> test) {
        String dept = req.str("departmentNo");
        List<JsonObject> rows = sorted(state.where("topics", t -> visible(t)
                && InformationService.inArea(state, str(t, "departmentNo"), dept) && test.test(t)));
        rows.sort(Comparator.comparing((JsonObject t) -> !"1".equals(str(t, "topState"))));
        return rows;
    }

    static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject t) -> lng(t, "publishDate")).thenComparingLong(t -> lng(t, "id")).reversed());
        return rows;
    }

    JsonObject page(StubServer.Req req, List<JsonObject> rows) {
        JsonObject viewer = InformationService.viewer(req);
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject t : rows) {
            vos.add(topicVo(state, t, viewer));
        }
        return State.page(vos, req.lng("page", 1), req.lng("rows", 10));
    }

    private Object add(StubServer.Req req) {
        JsonObject user = req.needUser();
        req.need("casualTalk");
        JsonObject in = req.json("casualTalk").getAsJsonObject();
        String content = str(in, "contentText");
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.Fail("请填写话题内容");
        }
        long theme = lng(in, "themeContentId");
        JsonObject row = new JsonObject();
        row.addProperty("title", str(in, "title"));
        row.addProperty("contentText", content);
        row.addProperty("themeContentId", theme);
        row.addProperty("themeContentName", InformationService.themeName(state, theme));
        row.addProperty("departmentNo", str(in, "departmentNo") != null ? str(in, "departmentNo") : str(user, "departmentNo"));
        row.addProperty("nickName", str(user, "nickName"));
        row.addProperty("mobile", str(user, "mobile"));
        row.addProperty("publishUserId", lng(user, "id"));
        row.addProperty("publishDate", String.valueOf(System.currentTimeMillis()));
        row.addProperty("topState", "0");
        for (String count : new String[]{"delState", "showState", "views", "praiseNum", "commentNum", "concernNum"}) {
            row.addProperty(count, 0);
        }
        state.insert("topics", row);
        InformationService.saveFiles(server, req, 5, lng(row, "id"));
        return true;
    }

    /** A TopicVo: the topic with its publisher, the viewer's praise/concern and its images. */
    static JsonObject topicVo(State state, JsonObject topic, JsonObject viewer) {
        long id = lng(topic, "id");
        JsonObject user = state.byId("users", lng(topic, "publishUserId"));
        JsonObject vo = new JsonObject();
        vo.add("casualTalk", topic);
        vo.addProperty("publishUserHeaderUrl", user == null ? null : str(user, "headerUrl"));
        vo.addProperty("certifiedType", user == null ? 0 : lng(user, "certifiedType"));
        vo.addProperty("praiseState", InformationService.marked(state, "praises", 5, id, viewer) ? 1 : 0);
        vo.addProperty("concernState", InformationService.marked(state, "concerns", 5, id, viewer) ? 1 : 0);
        vo.add("imgAttachFiles", InformationService.attachFiles(state, 5, id, 0));
        vo.addProperty("hasImgAttach", vo.getAsJsonArray("imgAttachFiles").size() > 0);
        return vo;
    }
}
