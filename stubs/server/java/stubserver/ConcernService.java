// Stand-in for the app's backend server: concerns (follows) of clues (infoType 0) and topics (5) (concernDubboService).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.State.lng;

public class ConcernService {
    static final String CONCERN = "/api/clue/concernDubboService/";
    final StubServer server;
    final State state;

    ConcernService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(CONCERN + "addConcern", req -> PraiseService.mark(state, req, "concerns", 0, "concernNum"));
        server.on(CONCERN + "addConcernForCasualTalk", req -> PraiseService.mark(state, req, "concerns", 5, "concernNum"));
        server.on(CONCERN + "updateConcernByUserIdAndInfoId", req -> unconcern(req, 0));
        server.on(CONCERN + "updateCasualTalkConcernByUserIdAndInfoId", req -> unconcern(req, 5));
        server.on(CONCERN + "findConcernsByUserIdForPage", req -> PraiseService.marked(state, req, "concerns", 0));
        server.on(CONCERN + "findCasualTalkConcernsByUserIdForPage", req -> PraiseService.marked(state, req, "concerns", 5));
    }

    private Object unconcern(StubServer.Req req, long type) {
        long userId = lng(req.needUser(), "id");
        JsonObject item = InformationService.item(state, type, req.lng("informationId", 0));
        long id = lng(item, "id");
        synchronized (state) {
            if (!state.table("concerns").removeIf(r -> lng(r, "infoType") == type && lng(r, "informationId") == id
                    && lng(r, "userId") == userId)) {
                throw new StubServer.Fail("您还没有关注");
            }
            State.add(item, "concernNum", -1);
        }
        return true;
    }
}
