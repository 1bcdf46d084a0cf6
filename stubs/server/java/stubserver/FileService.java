// Stand-in for the app's server: stored attachments served back under /files/, the app version of the centre
// server, and the static pages (FAQ, about us).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import static stubserver.State.lng;
import static stubserver.State.str;

class FileService {
    static final String FILES = "/files/";
    /** Segments a..g of each digit, bit 0 = a (top), clockwise, bit 6 = g (middle). */
    static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    final StubServer server;
    final State state;

    FileService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.raw(FILES, req -> {
            String name = req.path.substring(FILES.length());
            for (JsonObject row : state.where("files", f -> name.equals(str(f, "name")))) {
                return Base64.getDecoder().decode(str(row, "data"));
            }
            return null;
        });
        server.raw("/appVersionManage/getAppVersionManageByMobileAndAppType", req -> {
            long appType = req.lng("appType", 1);
            long mobileType = req.lng("mobileType", 1);
            for (JsonObject row : state.where("appVersions",
                    v -> lng(v, "appType") == appType && lng(v, "mobileType") == mobileType)) {
                return row;
            }
            JsonObject none = new JsonObject();
            none.addProperty("updateType", 0);
            return none;
        });
        server.raw("/mobilehtml/commonProblem/comProblem.html", req -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>");
            for (JsonObject faq : state.table("faq")) {
                html.append("<h4>").append(str(faq, "question")).append("</h4><p>").append(str(faq, "answer")).append("</p>");
            }
            return html.append("</body></html>").toString();
        });
        server.on("/api/clue/systemNoticesDubboService/getAboutUs", req -> state.singles.get("aboutUs"));
    }

    /** Stores a file the app sent as base64 and returns the full URL it is served under. */
    static String store(StubServer server, String name, String base64) {
        if (base64 == null || base64.isEmpty()) {
            throw new StubServer.Fail("文件内容为空");
        }
        try {
            base64 = Base64.getEncoder().encodeToString(Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            throw new StubServer.Fail("文件内容有误");
        }
        String clean = (name == null || name.isEmpty() ? "file" : name).replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = server.state.newId() + "_" + clean;
        JsonObject row = new JsonObject();
        row.addProperty("name", stored);
        row.addProperty("data", base64);
        server.state.table("files").add(row);
        return server.address() + FILES + stored;
    }

    static String store(StubServer server, String name, byte[] data) {
        return store(server, name, Base64.getEncoder().encodeToString(data));
    }

    /**
     * Stores the app's attachment list ([{fileName, attachType (0 image, 1 voice, 2 video), fileData}]) and returns
     * {imgAttachFiles, voiceAttachFiles, videoAttachFiles}, each a list of {physicsFullFileName, thumbnailImgUrl}.
     */
    static JsonObject storeFiles(StubServer server, JsonElement files) {
        JsonObject out = new JsonObject();
        String[] kinds = {"imgAttachFiles", "voiceAttachFiles", "videoAttachFiles"};
        for (String kind : kinds) {
            out.add(kind, new JsonArray());
        }
        if (files != null && files.isJsonArray()) {
            for (JsonElement e : files.getAsJsonArray()) {
                JsonObject file = e.getAsJsonObject();
                String url = store(server, str(file, "fileName"), str(file, "fileData"));
                JsonObject attach = new JsonObject();
                attach.addProperty("physicsFullFileName", url);
                attach.addProperty("thumbnailImgUrl", url);
                out.getAsJsonArray(kinds[(int) Math.min(2, Math.max(0, lng(file, "attachType")))]).add(attach);
            }
        }
        return out;
    }

    /** A PNG showing the digits as seven-segment figures (captcha pictures, exchange codes). */
    static byte[] digitsPng(String digits) {
        int w = 24;
        int h = 40;
        int t = 4;
        BufferedImage img = new BufferedImage(digits.length() * (w + 12) + 12, h + 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            int s = SEGMENTS[digits.charAt(i) - '0'];
            int x = 12 + i * (w + 12);
            int y = 10 + (i % 2) * 3;
            int[][] bars = {{x, y, w, t}, {x + w - t, y, t, h / 2}, {x + w - t, y + h / 2, t, h / 2},
                    {x, y + h - t, w, t}, {x, y + h / 2, t, h / 2}, {x, y, t, h / 2}, {x, y + (h - t) / 2, w, t}};
            for (int b = 0; b < 7; b++) {
                if ((s & (1 << b)) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
