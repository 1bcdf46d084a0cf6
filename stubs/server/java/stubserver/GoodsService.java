// Stand-in for the app's server: the points mall (goods, store images, opening time), exchanges that spend points,
// the exchange records and their write-off by exchange code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import static stubserver.State.add;
import static stubserver.State.lng;
import static stubserver.State.str;

class GoodsService {
    static final String GOODS = "/api/clue/goodsConfigurationMobileDubboService/";
    static final String RECORDS = "/api/clue/exchangeRecordMobileDubboService/";
    static final String EXCHANGE = "/api/clue/pointsExchangeDubboService/";

    final StubServer server;
    final State state;
    final Random random = new Random();

    GoodsService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(GOODS + "findStoreImageConfigurationListForMobile", this::storeImages);
        server.on("/api/clue/storeImageConfigurationDubboService/findStoreImageConfigListForMobile", this::storeImages);
        server.on(GOODS + "getActiveTimeConfigurationByDepartmentNo", req -> {
            JsonObject time = null;
            for (JsonObject t : state.where("storeActiveTimes", t -> within(req.str("departmentNo"), t))) {
                time = time == null || str(t, "departmentNo").length() > str(time, "departmentNo").length() ? t : time;
            }
            long now = System.currentTimeMillis();
            if (time == null) {
                throw new StubServer.Fail("积分商城暂未开放");
            } else if (now < lng(time, "beginTime")) {
                throw new StubServer.Fail("积分商城活动尚未开始");
            } else if (now > lng(time, "endTime")) {
                throw new StubServer.Fail("积分商城活动已结束");
            }
            return time;
        });
        server.on(GOODS + "findGoodsConfigurationListForMobile", req -> {
            String dep = req.str("departmentNo");
            List<JsonObject> goods = state.where("goods", g -> lng(g, "status") == 1 && within(dep, g));
            goods.replaceAll(this::vo);
            return State.page(goods, req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(GOODS + "getGoodsConfigurationById", req -> vo(goods(req.lng("id", -1))));
        server.on("/api/clue/commodityConfigDubboService/searchCommodityConfigByCondition", req -> {
            JsonObject user = req.user();
            String name = req.str("commodityName");
            boolean active = "active".equals(req.str("searchType"));
            long status = req.lng("status", 1);
            long now = System.currentTimeMillis();
            List<JsonObject> goods = state.where("goods", g -> lng(g, "status") == status
                    && (user == null || within(str(user, "streetdepartmentNo"), g))
                    && (name == null || str(g, "commodityName").contains(name))
                    && (!active || now <= lng(g, "exchangeEndTime")));
            return State.page(goods, req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(RECORDS + "addExchangeRecordNew", req -> {
            JsonObject user = req.needUser();
            JsonObject goods = goods(req.lng("goodsConfigurationId", -1));
            exchange(user, goods, req.lng("exchangeNum", 1));
            if (req.str("name") != null) {
                user.addProperty("name", req.str("name"));
            }
            if (req.str("identityCard") != null) {
                user.addProperty("identityCard", req.str("identityCard"));
            }
            return vo(goods);
        });
        server.on(EXCHANGE + "exchangeCommodityWithPoints", req -> {
            JsonObject goods = goods(req.lng("commodityId", -1));
            JsonObject record = exchange(req.needUser(), goods, req.lng("exchangeCommodityNum", 1));
            JsonObject done = new JsonObject();
            done.addProperty("commodityName", str(goods, "commodityName"));
            done.addProperty("exchangeNum", lng(record, "exchangeNum"));
            done.addProperty("exchangeBeginTime", lng(goods, "exchangeBeginTime"));
            done.addProperty("exchangeEndTime", lng(goods, "exchangeEndTime"));
            done.addProperty("qRCodeFilePath", str(record, "qRCodeFilePath"));
            return done;
        });
        server.on(RECORDS + "findExchangeRecordListForMobile", req -> {
            long userId = lng(req.needUser(), "id");
            return State.page(state.where("exchangeRecords", r -> lng(r, "userId") == userId), req.lng("page", 1), req.lng("rows", 10));
        });
        server.on("/api/clue/exchangeRecordsDubboService/searchExchangeRecordByCondition", req -> {
            long userId = req.lng("userId", -1);
            long goodsId = req.lng("commodityConfigId", -1);
            long status = req.lng("exchangeStatus", -1);
            long own = userId < 0 && goodsId < 0 ? lng(req.needUser(), "id") : userId;
            return State.page(state.where("exchangeRecords", r -> (own < 0 || lng(r, "userId") == own)
                    && (goodsId < 0 || lng(r, "commodityId") == goodsId)
                    && (status < 0 || lng(r, "exchangeStatus") == status)), req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(EXCHANGE + "acceptCommodity", req -> {
            JsonObject user = req.needUser();
            if (lng(user, "acceptPermission") != 1) {
                throw new StubServer.Fail("您没有核销权限");
            }
            JsonObject record = record(req.need("exchangeRecordId"));
            if (record == null) {
                throw new StubServer.Fail("兑换记录不存在");
            } else if (lng(record, "exchangeStatus") == 2) {
                throw new StubServer.Fail("该兑换已核销");
            }
            record.addProperty("exchangeStatus", 2);
            return true;
        });
    }

    JsonArray storeImages(StubServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject image : state.where("storeImages", i -> within(req.str("departmentNo"), i))) {
            out.add(image);
        }
        return out;
    }

    /** Whether a row (goods, image, time) of an organisation applies to the given organisation number or one below it. */
    static boolean within(String departmentNo, JsonObject row) {
        String own = str(row, "departmentNo");
        return own == null || own.isEmpty() || departmentNo != null && departmentNo.startsWith(own);
    }

    JsonObject record(String code) {
        for (JsonObject record : state.where("exchangeRecords", r -> code.equals(str(r, "exchangeCode")))) {
            return record;
        }
        return null;
    }

    JsonObject goods(long id) {
        JsonObject goods = state.byId("goods", id);
        if (goods == null) {
            throw new StubServer.Fail("该商品信息已被删除");
        }
        return goods;
    }

    /** The goods as the goods configuration (CommodityVo) reads it. */
    JsonObject vo(JsonObject goods) {
        JsonObject vo = new JsonObject();
        JsonObject org = AreaService.org(state, str(goods, "departmentNo"));
        vo.addProperty("id", lng(goods, "id"));
        vo.addProperty("goodsNo", str(goods, "goodsNo"));
        vo.addProperty("goodsName", str(goods, "commodityName"));
        vo.addProperty("goodsType", lng(goods, "commodityType"));
        vo.addProperty("exchangePoints", lng(goods, "needPoint"));
        vo.addProperty("departmentNo", str(goods, "departmentNo"));
        vo.addProperty("orgName", org == null ? null : str(org, "orgName"));
        vo.addProperty("quota", lng(goods, "exchangeTimes"));
        vo.addProperty("operators", lng(goods, "operators"));
        vo.addProperty("exchangeOverDate", String.valueOf(lng(goods, "exchangeEndTime")));
        return vo;
    }

    /** Spends the user's points on num of the goods and records the exchange, with its code and code picture. */
    JsonObject exchange(JsonObject user, JsonObject goods, long num) {
        long now = System.currentTimeMillis();
        long userId = lng(user, "id");
        long cost = lng(goods, "needPoint") * num;
        if (num < 1) {
            throw new StubServer.Fail("兑换数量有误");
        } else if (now < lng(goods, "exchangeBeginTime")) {
            throw new StubServer.Fail("兑换尚未开始");
        } else if (now > lng(goods, "exchangeEndTime")) {
            throw new StubServer.Fail("兑换已结束");
        } else if (lng(goods, "remnantInventory") < num) {
            throw new StubServer.Fail("库存不足");
        } else if (lng(goods, "exchangeTimes") > 0 && state.where("exchangeRecords",
                r -> lng(r, "userId") == userId && lng(r, "commodityId") == lng(goods, "id")).size() >= lng(goods, "exchangeTimes")) {
            throw new StubServer.Fail("已达到该商品的兑换次数上限");
        } else if (lng(user, "points") < cost) {
            throw new StubServer.Fail("积分不足");
        }
        add(user, "points", -cost);
        add(goods, "remnantInventory", -num);
        String code = null;
        while (code == null || record(code) != null) {
            code = String.valueOf(100000000000L + (long) (random.nextDouble() * 900000000000L));
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("commodityId", lng(goods, "id"));
        record.addProperty("commodityName", str(goods, "commodityName"));
        record.addProperty("commodityThumbnailImgUrl", str(goods, "commodityThumbnailImgUrl"));
        record.addProperty("commodityType", lng(goods, "commodityType"));
        record.addProperty("exchangeDate", now);
        record.addProperty("exchangeNum", num);
        record.addProperty("exchangePoints", cost);
        record.addProperty("exchangeStatus", 1);
        record.addProperty("nickName", str(user, "nickName"));
        record.addProperty("mobile", str(user, "mobile"));
        record.addProperty("exchangeCode", code);
        record.addProperty("qRCodeFilePath", FileService.store(server, "exchange-" + code + ".png", qrPng(code)));
        System.out.println("[stub-server] exchange code " + code + " for user " + userId);
        return state.insert("exchangeRecords", record);
    }

    /** The exchange's QR code picture, holding the code as the write-off scan reads it. */
    static byte[] qrPng(String code) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode("exchangeRecordId=" + code, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    img.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
