// Stand-in for the app's backend server: comments on clues (infoType 0) and topics (5) (commentDubboService).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.State.lng;
import static stubserver.State.str;

public class CommentService {
    static final String COMMENT = "/api/clue/commentDubboService/";
    final StubServer server;
    final State state;

    CommentService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(COMMENT + "addComment", req -> add(req, 0));
        server.on(COMMENT + "addCommentForCasualTalk", req -> add(req, 5));
        server.on(COMMENT + "findCommentsByInfoIdForPage", req -> {
            long type = req.lng("infoType", 0), id = req.lng("informationId", 0);
            return State.page(sorted(state.where("comments", c -> lng(c, "infoType") == type && lng(c, "informationId") == id
                    && visible(c))), req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(COMMENT + "findMyCommentsByInfoIdForPage", req -> {
            long type = req.lng("infoType", 0), userId = lng(req.needUser(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted(state.where("comments", c -> lng(c, "infoType") == type && lng(c, "commentUserId") == userId
                    && visible(c)))) {
                JsonObject item = state.byId(type == 5 ? "topics" : "informations", lng(c, "informationId"));
                JsonObject mine = c.deepCopy();
                mine.addProperty("inforContent", item == null ? null : str(item, "contentText"));
                mine.addProperty("inforDelState", item == null ? 1 : lng(item, "delState"));
                out.add(mine);
            }
            return State.page(out, req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(COMMENT + "updateCommentDelStateById", req -> set(req, "delState", 1));
        server.on(COMMENT + "updateCasualTalkCommentDelStateById", req -> set(req, "delState", 1));
        server.on(COMMENT + "updateCommentShowStateById", req -> set(req, "showState", req.lng("showState", 1)));
        server.on(COMMENT + "updateCasualTalkCommentShowStateById", req -> set(req, "showState", req.lng("showState", 1)));
    }

    static boolean visible(JsonObject c) {
        return lng(c, "delState") == 0 && lng(c, "showState") == 0;
    }

    static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject c) -> lng(c, "id")).reversed());
        return rows;
    }

    private Object add(StubServer.Req req, int type) {
        JsonObject user = req.needUser();
        String content = req.need("contentText");
        JsonObject item = InformationService.item(state, type, req.lng("informationId", 0));
        if (lng(item, "delState") == 1) {
            throw new StubServer.Fail("该信息已被删除");
        }
        long now = System.currentTimeMillis();
        JsonObject c = new JsonObject();
        c.addProperty("infoType", type);
        c.addProperty("informationId", lng(item, "id"));
        c.addProperty("commentType", req.lng("commentType", 0));
        c.addProperty("commentUserId", lng(user, "id"));
        c.addProperty("commentNickName", str(user, "nickName"));
        c.addProperty("commentHeaderUrl", str(user, "headerUrl"));
        c.addProperty("certifiedType", lng(user, "certifiedType"));
        c.addProperty("commentDate", now);
        c.addProperty("contentText", content);
        if (req.lng("commentType", 0) == 1) {
            JsonObject replied = state.byId("users", req.lng("replyUserId", 0));
            if (replied == null) {
                throw new StubServer.Fail("回复的用户不存在");
            }
            c.addProperty("replyUserId", lng(replied, "id"));
            c.addProperty("replyNickName", str(replied, "nickName"));
            c.addProperty("replyDate", now);
        }
        c.addProperty("delState", 0);
        c.addProperty("showState", 0);
        state.insert("comments", c);
        State.add(item, "commentNum", 1);
        long to = c.has("replyUserId") ? lng(c, "replyUserId") : lng(item, "publishUserId");
        if (to != lng(user, "id")) {
            JsonObject m = new JsonObject();
            m.addProperty("messageType", "1");
            m.addProperty("informationId", lng(item, "id"));
            m.addProperty("infoType", type);
            m.addProperty("infoState", lng(item, "state"));
            m.addProperty("inforDelState", 0);
            m.addProperty("infoContent", str(item, "contentText"));
            m.addProperty("commentType", lng(c, "commentType"));
            m.addProperty("content", content);
            m.addProperty("nickName", str(user, "nickName"));
            m.addProperty("headerUrl", str(user, "headerUrl"));
            m.addProperty("certifiedType", lng(user, "certifiedType"));
            MessageService.send(state, to, m);
        }
        return c;
    }

    /** Sets delState or showState of a comment; the commented item's count follows its visibility. */
    private Object set(StubServer.Req req, String field, long value) {
        JsonObject user = req.needUser();
        JsonObject c = state.byId("comments", req.lng("id", 0));
        if (c == null) {
            throw new StubServer.Fail("该评论不存在");
        }
        JsonObject item = state.byId(lng(c, "infoType") == 5 ? "topics" : "informations", lng(c, "informationId"));
        long id = lng(user, "id");
        if (id != lng(c, "commentUserId") && (item == null || id != lng(item, "publishUserId")) && !"1".equals(str(user, "empowerState"))) {
            throw new StubServer.Fail("无权操作该评论");
        }
        boolean before = visible(c);
        c.addProperty(field, value);
        if (item != null && before != visible(c)) {
            State.add(item, "commentNum", before ? -1 : 1);
        }
        return true;
    }
}
