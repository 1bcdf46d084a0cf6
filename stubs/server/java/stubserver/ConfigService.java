// Stand-in for the app's backend server: configuration (personalizedConfigurationDubboService: themes, convenience
// services, home banners, roll text, hot search, square time, global config), the phone book, service guides and
// safety knowledge.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.State.lng;
import static stubserver.State.str;

public class ConfigService {
    static final String CONF = "/api/clue/personalizedConfigurationDubboService/";
    static final String PHONE = "/api/clue/companyPhoneDubboService/";
    /** Pages of the seed ({name, title, html}) that links of choices, banners and services open. */
    static final String PAGES = "/mobilehtml/page/";
    final StubServer server;
    final State state;

    ConfigService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(CONF + "findThemeContentByPoint", req -> {
            String street = InformationService.departmentAt(state, req.dbl("x", 0), req.dbl("y", 0));
            JsonObject area = street == null ? null : AreaService.area(state, street);
            if (area == null) {
                return null;
            }
            JsonObject out = new JsonObject();
            out.addProperty("departmentNo", str(area, "departmentNo"));
            out.addProperty("orgName", str(area, "orgName"));
            out.add("themeContentMobileVo", themes(str(area, "departmentNo"), req.lng("infoType", 0), ""));
            return out;
        });
        server.on(CONF + "findThemeContentByDepartmentNo", req -> themes(req.str("departmentNo"), req.lng("infoType", 0), ""));
        server.on(CONF + "searchThemeContentByDepartmentNoAndDescription",
                req -> themes(req.str("departmentNo"), req.lng("infoType", 0), req.str("name") == null ? "" : req.str("name")));
        server.on(CONF + "findConvenienceServicesByMobileTypeNew", req -> links(server, state.table("convenienceServices")));
        server.on(CONF + "findEventConfigurationsByMobileType", req -> links(server, area("eventConfigurations", req.str("departmentNo"))));
        server.on(CONF + "eventConfigurationClick", req -> {
            JsonObject event = state.byId("eventConfigurations", req.lng("id", 0));
            if (event == null) {
                throw new StubServer.Fail("该活动不存在");
            }
            State.add(event, "clicks", 1);
            return String.valueOf(lng(event, "clicks"));
        });
        server.on(CONF + "findPersonalizedConfigurationByDepartmentNo", req -> AreaService.area(state, req.str("departmentNo")));
        server.on(CONF + "findGlobalConfigByMobileType", req -> state.single("globalConfig"));
        server.on(CONF + "findRollInformationByDepartmentNo", req -> area("rollInformation", req.str("departmentNo")));
        server.on(CONF + "findHotSearch", req -> {
            long type = req.lng("infoType", 0);
            List<JsonObject> rows = state.where("hotSearch", h -> lng(h, "infoType") == type
                    && InformationService.inArea(state, str(h, "departmentNo"), req.str("departmentNo")));
            rows.sort(Comparator.comparingLong((JsonObject h) -> lng(h, "count")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject h : rows.subList(0, Math.min(10, rows.size()))) {
                JsonObject word = new JsonObject();
                word.addProperty("keyword", str(h, "keyword"));
                out.add(word);
            }
            return out;
        });
        server.on(CONF + "getSquareTimeForMobile", req -> {
            JsonObject config = areaConfig(state, req.str("departmentNo"));
            if (config == null) {
                return null;
            }
            JsonObject days = new JsonObject();
            days.addProperty("configurationValue", String.valueOf(lng(config, "squareDays")));
            return days;
        });

        server.on(PHONE + "findCompanyPhoneListForMobile", req -> {
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            for (JsonObject p : area("companyPhones", req.str("departmentNo"))) {
                JsonObject category = categories.computeIfAbsent(str(p, "categoryName"), name -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("categoryName", name);
                    c.add("companyPhones", new JsonArray());
                    return c;
                });
                category.getAsJsonArray("companyPhones").add(phone(p));
            }
            return State.page(new ArrayList<>(categories.values()), req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(PHONE + "findCompanyPhoneListByCompanyName", req -> {
            String name = req.str("companyName") == null ? "" : req.str("companyName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : area("companyPhones", req.str("departmentNo"))) {
                if (str(p, "companyName").contains(name)) {
                    out.add(phone(p));
                }
            }
            return State.page(out, req.lng("page", 1), req.lng("rows", 10));
        });

        server.raw(PAGES, req -> {
            for (JsonObject page : state.where("pages", p -> req.path.equals(PAGES + str(p, "name")))) {
                return "<html><head><meta charset=\"utf-8\"><title>" + str(page, "title") + "</title></head><body>"
                        + str(page, "html") + "</body></html>";
            }
            return null;
        });
        guides("/api/clue/serviceGuideDubboService/findServiceGuideListForMobile",
                "/api/clue/serviceGuideDubboService/findServiceGuideById", "serviceGuides");
        guides("/api/clue/safetyKnowledgeDubboService/findSafetyKnowledgeListForMobile",
                "/api/clue/safetyKnowledgeDubboService/findSafetyKnowledgeById", "safetyKnowledge");
    }

    /** A list and a detail path over a table of guides ({id, departmentNo, serviceTitle, textContent, updateDate, attachFiles}). */
    private void guides(String listPath, String detailPath, String table) {
        server.on(listPath, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : area(table, req.str("departmentNo"))) {
                out.add(guide(g));
            }
            out.sort(Comparator.comparingLong((JsonObject g) -> lng(g, "updateDate")).reversed());
            return State.page(out, req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(detailPath, req -> {
            JsonObject g = state.byId(table, req.lng("id", 0));
            if (g == null) {
                throw new StubServer.Fail("该内容不存在");
            }
            JsonObject vo = new JsonObject();
            vo.add("serviceGuide", guide(g));
            vo.add("attachFiles", g.has("attachFiles") ? links(server, g.getAsJsonArray("attachFiles")) : new JsonArray());
            return vo;
        });
    }

    /** Copies of the rows with their server paths (linkUrl, shareUrl, images starting with /) made full URLs. */
    static List<JsonObject> links(StubServer server, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            for (String field : new String[]{"linkUrl", "shareUrl", "androidImgUrl", "caseImgUrl", "fileActualUrl",
                    "physicsFullFileName", "thumbnailImgUrl"}) {
                String url = str(copy, field);
                if (url != null && url.startsWith("/")) {
                    copy.addProperty(field, server.address() + url);
                }
            }
            out.add(copy);
        }
        return out;
    }

    /** The same for a list of attachments. */
    static JsonArray links(StubServer server, JsonArray files) {
        JsonArray out = new JsonArray();
        for (JsonElement f : files) {
            out.add(links(server, Collections.singletonList(f.getAsJsonObject())).get(0));
        }
        return out;
    }

    private static JsonObject guide(JsonObject g) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"id", "serviceTitle", "textContent", "updateDate"}) {
            out.add(field, g.get(field));
        }
        return out;
    }

    private static JsonObject phone(JsonObject p) {
        JsonObject out = new JsonObject();
        out.addProperty("companyName", str(p, "companyName"));
        out.addProperty("telePhone", str(p, "telePhone"));
        return out;
    }

    /** The rows of a table that belong to the area of departmentNo, in seed order. */
    List<JsonObject> area(String table, String departmentNo) {
        return state.where(table, r -> InformationService.inArea(state, str(r, "departmentNo"), departmentNo));
    }

    JsonArray themes(String departmentNo, long infoType, String name) {
        JsonArray out = new JsonArray();
        for (JsonObject t : area("themes", departmentNo)) {
            if (lng(t, "infoType") == infoType && (str(t, "name").contains(name) || InformationService.contains(str(t, "description"), name))) {
                JsonObject label = new JsonObject();
                for (String field : new String[]{"id", "name", "description", "isHot"}) {
                    label.add(field, t.get(field));
                }
                out.add(label);
            }
        }
        return out;
    }

    /** The area configuration ({departmentNo, squareDays, brokeStatisticsSwitc}) of the department or its nearest parent. */
    static JsonObject areaConfig(State state, String departmentNo) {
        JsonObject org = AreaService.org(state, departmentNo);
        List<JsonObject> chain = org == null ? new ArrayList<>() : AreaService.chain(state, org);
        for (int i = chain.size() - 1; i >= 0; i--) {
            String dept = str(chain.get(i), "departmentNo");
            for (JsonObject c : state.where("areaConfigs", c -> dept.equals(str(c, "departmentNo")))) {
                return c;
            }
        }
        return null;
    }

    /** Counts a search keyword, so the most searched words become the hot search words. */
    static void countSearch(State state, String keyword, long infoType, String departmentNo) {
        synchronized (state) {
            for (JsonObject h : state.where("hotSearch", h -> lng(h, "infoType") == infoType && keyword.equals(str(h, "keyword")))) {
                State.add(h, "count", 1);
                return;
            }
            JsonObject h = new JsonObject();
            h.addProperty("keyword", keyword);
            h.addProperty("infoType", infoType);
            h.addProperty("departmentNo", departmentNo);
            h.addProperty("count", 1);
            state.insert("hotSearch", h);
        }
    }
}
