// Stand-in for the app's server: the user's message box (list, unread count, read, delete).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.State.lng;
import static stubserver.State.str;

class MessageService {
    static final String BOX = "/api/clue/umMessageBoxDubboService/";

    final StubServer server;
    final State state;

    MessageService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(BOX + "findUmMessageBoxForPageNew", req -> {
            long userId = lng(req.needUser(), "id");
            String type = req.str("messageType");
            List<JsonObject> rows = state.where("messages", m -> lng(m, "userId") == userId
                    && (type == null || type.isEmpty() || type.equals(str(m, "messageType"))));
            return State.page(rows, req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(BOX + "getUmMessageBoxUnReadCountNew", req -> {
            long userId = req.lng("userId", -1);
            return String.valueOf(state.where("messages", m -> lng(m, "userId") == userId && lng(m, "isRead") == 0).size());
        });
        server.on(BOX + "updateUmMessageBoxIsRead", req -> {
            message(req).addProperty("isRead", 1);
            return true;
        });
        server.on(BOX + "deleteUmMessageBoxById", req -> state.table("messages").remove(message(req)));
    }

    JsonObject message(StubServer.Req req) {
        JsonObject message = state.byId("messages", req.lng("id", -1));
        if (message == null) {
            throw new StubServer.Fail("消息不存在");
        }
        return message;
    }

    /** Puts a message (MessageBean fields) into a user's box, unread. */
    static JsonObject send(State state, long userId, JsonObject message) {
        message.addProperty("userId", userId);
        message.addProperty("isRead", 0);
        message.addProperty("createDate", System.currentTimeMillis());
        return state.insert("messages", message);
    }
}
