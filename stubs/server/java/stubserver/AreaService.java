// Stand-in for the app's server: the organisation tree (city -> county -> street) and the area of a location.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.lng;
import static stubserver.State.str;

class AreaService {
    static final String AREA = "/api/clue/areaAcquisitionDubboService/";
    /** How far (in degrees) a location may lie from the nearest street centre and still belong to it. */
    static final double REACH = 0.3;

    final StubServer server;
    final State state;

    AreaService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(AREA + "findCityOrganizations", req -> children(0));
        server.on(AREA + "findCountyOrganizationsByCityOrgId", req -> children(req.lng("cityOrgId", -1)));
        server.on(AREA + "findStreetOrganizationsByCountyOrgId", req -> children(req.lng("countyOrgId", -1)));
        server.on(AREA + "getAreaCapture", req -> capture(req, false));
        server.on(AREA + "getRegisterAreaCapture", req -> capture(req, true));
    }

    JsonArray children(long parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject org : state.where("organizations", o -> lng(o, "parentId") == parentId)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", lng(org, "id"));
            item.addProperty("orgName", str(org, "orgName"));
            item.addProperty("departmentNo", str(org, "departmentNo"));
            out.add(item);
        }
        return out;
    }

    /** The area of the street nearest to x/y (longitude/latitude); without the street unless asked. */
    JsonObject capture(StubServer.Req req, boolean withStreet) {
        double x = req.dbl("x", 0);
        double y = req.dbl("y", 0);
        JsonObject nearest = null;
        double best = REACH * REACH;
        for (JsonObject org : state.table("organizations")) {
            double dx = org.has("x") ? org.get("x").getAsDouble() - x : 1e9;
            double dy = org.has("y") ? org.get("y").getAsDouble() - y : 1e9;
            if (dx * dx + dy * dy < best && depth(org) == 3) {
                best = dx * dx + dy * dy;
                nearest = org;
            }
        }
        if (nearest == null) {
            throw new StubServer.Fail("当前位置不在服务区域内");
        }
        JsonObject area = area(state, str(nearest, "departmentNo"));
        if (!withStreet) {
            area.remove("streetOrgId");
            area.remove("streetOrgName");
            area.remove("streetdepartmentNo");
        }
        return area;
    }

    int depth(JsonObject org) {
        return chain(state, org).size();
    }

    /** The organisation and its parents, the city first. */
    static List<JsonObject> chain(State state, JsonObject org) {
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject o = org; o != null; o = lng(o, "parentId") == 0 ? null : state.byId("organizations", lng(o, "parentId"))) {
            chain.add(0, o);
        }
        return chain;
    }

    static JsonObject org(State state, String departmentNo) {
        for (JsonObject org : state.where("organizations", o -> departmentNo != null && departmentNo.equals(str(o, "departmentNo")))) {
            return org;
        }
        return null;
    }

    /**
     * The area (AreaSpecialEntity) of an organisation by its departmentNo: the city, the county and, for a street,
     * the street, with the county's home page image and QR code. Null when no organisation has that number.
     */
    static JsonObject area(State state, String departmentNo) {
        JsonObject org = org(state, departmentNo);
        if (org == null) {
            return null;
        }
        List<JsonObject> chain = chain(state, org);
        String[][] levels = {{"cityOrgId", "cityOrgName", "cityDepartmentNo"}, {"orgId", "orgName", "departmentNo"},
                {"streetOrgId", "streetOrgName", "streetdepartmentNo"}};
        JsonObject area = new JsonObject();
        for (int i = 0; i < chain.size() && i < levels.length; i++) {
            area.addProperty(levels[i][0], lng(chain.get(i), "id"));
            area.addProperty(levels[i][1], str(chain.get(i), "orgName"));
            area.addProperty(levels[i][2], str(chain.get(i), "departmentNo"));
        }
        if (chain.size() > 1) {
            area.addProperty("homePageImg", str(chain.get(1), "homePageImg"));
            area.addProperty("qRCode", str(chain.get(1), "qRCode"));
        }
        return area;
    }
}
