// Stand-in for the app's backend server: praises of clues (infoType 0) and topics (5) (praiseDubboService).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.State.lng;
import static stubserver.State.str;

public class PraiseService {
    static final String PRAISE = "/api/clue/praiseDubboService/";
    final StubServer server;
    final State state;

    PraiseService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(PRAISE + "addPraise", req -> mark(state, req, "praises", 0, "praiseNum"));
        server.on(PRAISE + "addPraiseForCasualTalk", req -> mark(state, req, "praises", 5, "praiseNum"));
        server.on(PRAISE + "findPraisesByUserIdForPage", req -> marked(state, req, "praises", 0));
        server.on(PRAISE + "findCasualTalkPraisesByUserIdForPage", req -> marked(state, req, "praises", 5));
        server.on(PRAISE + "findPraisesUserListByInfoId", req -> {
            long type = req.lng("infoType", 0), id = req.lng("informationId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : newest(state.where("praises", p -> lng(p, "infoType") == type && lng(p, "informationId") == id))) {
                JsonObject user = state.byId("users", lng(p, "userId"));
                JsonObject u = new JsonObject();
                u.addProperty("nickName", user == null ? null : str(user, "nickName"));
                u.addProperty("headerUrl", user == null ? null : str(user, "headerUrl"));
                u.addProperty("certifiedType", user == null ? 0 : lng(user, "certifiedType"));
                u.addProperty("praiseDate", String.valueOf(lng(p, "createDate")));
                out.add(u);
            }
            return State.page(out, req.lng("page", 1), req.lng("rows", 10));
        });
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "id")).reversed());
        return rows;
    }

    /** Records the session user's praise/concern of the item once and counts it on the item. */
    static boolean mark(State state, StubServer.Req req, String table, long type, String count) {
        JsonObject user = req.needUser();
        JsonObject item = InformationService.item(state, type, req.lng("informationId", 0));
        long id = lng(item, "id");
        synchronized (state) {
            if (InformationService.marked(state, table, type, id, user)) {
                throw new StubServer.Fail("praises".equals(table) ? "您已经赞过了" : "您已经关注过了");
            }
            JsonObject r = new JsonObject();
            r.addProperty("infoType", type);
            r.addProperty("informationId", id);
            r.addProperty("userId", lng(user, "id"));
            r.addProperty("createDate", System.currentTimeMillis());
            state.insert(table, r);
            State.add(item, count, 1);
        }
        return true;
    }

    /** A page of the clues (InformationVo) or topics (TopicVo) the session user praised/concerned, newest mark first. */
    static JsonObject marked(State state, StubServer.Req req, String table, long type) {
        JsonObject user = req.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : newest(state.where(table, r -> lng(r, "infoType") == type && lng(r, "userId") == lng(user, "id")))) {
            JsonObject item = state.byId(type == 5 ? "topics" : "informations", lng(r, "informationId"));
            if (item != null && lng(item, "delState") == 0) {
                out.add(type == 5 ? CasualTalkService.topicVo(state, item, user) : InformationService.infoVo(state, item, user));
            }
        }
        return State.page(out, req.lng("page", 1), req.lng("rows", 10));
    }
}
