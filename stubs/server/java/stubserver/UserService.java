// Stand-in for the app's server: login and sessions, registration and password reset with validate codes (made here
// and printed to the log), picture codes, the user's own data, feedback, sign-in positions and invitations.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.State.lng;
import static stubserver.State.str;

class UserService {
    static final String LOGIN = "/api/clue/loginDubboService/";
    static final String USER = "/api/clue/userDubboService/";
    /** The user fields updateUser may change, by their parameter names. */
    static final String[] EDITABLE = {"name", "nickName", "gender", "address", "password", "identityCard", "nation"};

    final StubServer server;
    final State state;
    final Random random = new Random();

    UserService(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on(LOGIN + "loginNew", req -> {
            JsonObject user = byMobile(req.need("mobile"));
            if (user == null || !req.need("password").equalsIgnoreCase(str(user, "password"))) {
                throw new StubServer.Fail("用户名或密码错误");
            }
            return session(user);
        });
        server.on(LOGIN + "loginOut", req -> {
            if (req.str("sid") != null) {
                state.endSession(req.str("sid"));
            }
            return true;
        });
        server.on(LOGIN + "getPcitureValidate", req -> {
            String mobile = req.need("mobile");
            String code = newCode(mobile, "picture", 4);
            return FileService.store(server, "captcha.png", FileService.digitsPng(code)).substring(server.address().length());
        });
        server.on(LOGIN + "getValidateCodeForRegister", req -> {
            String mobile = req.need("mobile");
            if (req.str("pictureValidate") != null) {
                JsonObject picture = code(mobile, "picture");
                if (picture == null || !req.str("pictureValidate").trim().equals(str(picture, "code"))) {
                    throw new StubServer.Fail("图片验证码错误");
                }
                state.table("validateCodes").remove(picture);
            }
            if (byMobile(mobile) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            newCode(mobile, "register", 6);
            return true;
        });
        server.on(LOGIN + "getValidateCodeForReset", req -> {
            JsonObject user = byMobile(req.need("mobile"));
            if (user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            newCode(str(user, "mobile"), "reset", 6);
            return true;
        });
        server.on(USER + "addUser", this::addUser);
        server.on(USER + "resetpassword", req -> {
            JsonObject user = byMobile(req.need("mobile"));
            if (user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            useCode(req.need("mobile"), "reset", req.need("validateCode"));
            user.addProperty("password", req.need("password"));
            return view(user);
        });
        server.on(USER + "fristChangePassword", req -> {
            req.needUser().addProperty("password", req.need("password"));
            return true;
        });
        server.on(USER + "updateUser", this::updateUser);
        server.on(USER + "getUserById", req -> view(user(req.lng("id", -1))));
        server.on(USER + "updateUserMessageSwit", req -> {
            req.needUser().addProperty("messageSwit", req.lng("messageSwit", 0));
            return true;
        });
        server.on(USER + "addUserFeedBack", req -> {
            JsonObject user = req.needUser();
            req.need("userFeedBack");
            JsonObject feedback = req.json("userFeedBack").getAsJsonObject();
            if (str(feedback, "advice") == null || str(feedback, "advice").trim().isEmpty()) {
                throw new StubServer.Fail("请填写建议内容");
            }
            feedback.addProperty("userId", lng(user, "id"));
            feedback.addProperty("mobile", str(user, "mobile"));
            feedback.addProperty("createDate", System.currentTimeMillis());
            feedback.addProperty("isReply", "0");
            feedback.add("imgAttachFiles", FileService.storeFiles(server, req.json("files")).get("imgAttachFiles"));
            state.insert("feedbacks", feedback);
            return true;
        });
        server.on(USER + "findUserFeedBackListPageForMobile", req -> {
            JsonElement query = req.json("userFeedBack");
            String mobile = query == null ? str(req.needUser(), "mobile") : str(query.getAsJsonObject(), "mobile");
            List<JsonObject> rows = state.where("feedbacks", f -> str(f, "mobile").equals(mobile));
            rows.replaceAll(UserService::feedbackVo);
            return State.page(rows, req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(USER + "getUserFeedBackByIdForMobile", req -> {
            JsonObject feedback = state.byId("feedbacks", req.lng("id", -1));
            if (feedback == null) {
                throw new StubServer.Fail("该建议不存在");
            }
            return feedbackVo(feedback);
        });
        server.on(USER + "addUserPosition", req -> {
            JsonObject user = req.needUser();
            JsonObject position = new JsonObject();
            position.addProperty("userId", lng(user, "id"));
            position.addProperty("address", req.need("address"));
            position.addProperty("createDate", System.currentTimeMillis());
            for (String name : new String[]{"mobile", "pcUserId", "baiduX", "baiduY", "x", "y"}) {
                position.addProperty(name, req.str(name));
            }
            state.insert("userPositions", position);
            return true;
        });
        server.on(USER + "findUserPositionsByUserIdForPage", req -> {
            long userId = req.lng("userId", -1);
            return State.page(state.where("userPositions", p -> lng(p, "userId") == userId), req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(USER + "addUserInviteCode", req -> {
            JsonObject user = req.needUser();
            if (lng(user, "inviteState") == 1) {
                throw new StubServer.Fail("您已填写过邀请码");
            }
            invite(user, req.need("inviteCode"));
            return true;
        });
        server.on(USER + "findInviteUserListPageForMobile", req -> {
            long userId = req.lng("userId", -1);
            List<JsonObject> rows = state.where("users", u -> lng(u, "inviterId") == userId);
            rows.replaceAll(UserService::view);
            return State.page(rows, req.lng("page", 1), req.lng("rows", 10));
        });
        server.on(USER + "userSignIn", req -> PointsService.signIn(state, req.needUser()));
        server.on(USER + "getTodaySignState", req -> PointsService.signedOn(state, req.needUser(), java.time.LocalDate.now()));
    }

    JsonObject addUser(StubServer.Req req) {
        String mobile = req.need("mobile");
        if (byMobile(mobile) != null) {
            throw new StubServer.Fail("该手机号已注册");
        }
        JsonObject area = AreaService.area(state, req.need("departmentNo"));
        if (area == null || !area.has("streetdepartmentNo")) {
            throw new StubServer.Fail("请选择所属区域");
        }
        useCode(mobile, "register", req.str("validateCode"));
        JsonObject user = area.deepCopy();
        user.remove("homePageImg");
        user.remove("qRCode");
        user.addProperty("mobile", mobile);
        user.addProperty("password", req.need("password"));
        user.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("createDate", System.currentTimeMillis());
        user.addProperty("points", 0);
        user.addProperty("sumPoints", 0);
        user.addProperty("messageSwit", 0);
        user.addProperty("empowerState", "0");
        String inviteCode;
        do {
            inviteCode = Long.toString(100000 + random.nextInt(900000), 36).toUpperCase();
        } while (byInviteCode(inviteCode) != null);
        user.addProperty("inviteCode", inviteCode);
        state.insert("users", user);
        String invitedBy = req.str("inviteCode");
        if (invitedBy != null && !invitedBy.trim().isEmpty()) {
            invite(user, invitedBy.trim());
        }
        return session(user);
    }

    Object updateUser(StubServer.Req req) {
        JsonObject user = req.needUser();
        if (req.str("headerUrl") != null && !req.str("headerUrl").isEmpty()) {
            user.addProperty("headerUrl", FileService.store(server, req.str("headerFileName"), req.str("headerUrl")));
        }
        if (req.str("departmentNo") != null && !req.str("departmentNo").isEmpty()) {
            JsonObject area = AreaService.area(state, req.str("departmentNo"));
            if (area == null || !area.has("streetdepartmentNo")) {
                throw new StubServer.Fail("请选择所属区域");
            }
            for (String name : area.keySet()) {
                if (!name.equals("homePageImg") && !name.equals("qRCode")) {
                    user.add(name, area.get(name));
                }
            }
        }
        for (String name : EDITABLE) {
            String value = req.str(name);
            if (value != null && !value.trim().isEmpty()) {
                user.addProperty(name, value.trim());
            }
        }
        return true;
    }

    /** Links the user to the owner of the invite code; the owner earns the rule's invite points. */
    void invite(JsonObject user, String inviteCode) {
        JsonObject inviter = byInviteCode(inviteCode);
        if (inviter == null) {
            throw new StubServer.Fail("邀请码不存在");
        } else if (inviter == user) {
            throw new StubServer.Fail("不能填写自己的邀请码");
        }
        user.addProperty("inviterId", lng(inviter, "id"));
        user.addProperty("inviteState", 1);
        PointsService.award(inviter, lng(PointsService.rule(state, str(inviter, "streetdepartmentNo")), "invitePoint"));
    }

    JsonObject user(long id) {
        JsonObject user = state.byId("users", id);
        if (user == null) {
            throw new StubServer.Fail("用户不存在");
        }
        return user;
    }

    /** The user found by a mobile number, plain or as the app encrypts it for validate code requests. */
    JsonObject byMobile(String mobile) {
        for (JsonObject user : state.where("users", u -> sameMobile(str(u, "mobile"), mobile))) {
            return user;
        }
        return null;
    }

    JsonObject byInviteCode(String inviteCode) {
        for (JsonObject user : state.where("users", u -> inviteCode.equalsIgnoreCase(str(u, "inviteCode")))) {
            return user;
        }
        return null;
    }

    /** The user as the app reads it (UserBasicInfo), without the password. */
    static JsonObject view(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.addProperty("score", lng(user, "points"));
        return view;
    }

    JsonObject session(JsonObject user) {
        JsonObject view = view(user);
        view.addProperty("sid", state.newSession(user));
        return view;
    }

    static JsonObject feedbackVo(JsonObject feedback) {
        JsonObject vo = new JsonObject();
        JsonObject userFeedBack = feedback.deepCopy();
        userFeedBack.remove("imgAttachFiles");
        vo.add("userFeedBack", userFeedBack);
        vo.add("imgAttachFiles", feedback.get("imgAttachFiles"));
        return vo;
    }

    /** Makes a code for the mobile and purpose (replacing an older one) and prints it to the log. */
    String newCode(String mobile, String purpose, int digits) {
        JsonObject old = code(mobile, purpose);
        if (old != null) {
            state.table("validateCodes").remove(old);
        }
        StringBuilder code = new StringBuilder();
        while (code.length() < digits) {
            code.append(random.nextInt(10));
        }
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("purpose", purpose);
        row.addProperty("code", code.toString());
        state.table("validateCodes").add(row);
        System.out.println("[stub-server] validate code (" + purpose + ") for " + mobile + ": " + code);
        return code.toString();
    }

    JsonObject code(String mobile, String purpose) {
        for (JsonObject row : state.where("validateCodes", c -> purpose.equals(str(c, "purpose")) && sameMobile(str(c, "mobile"), mobile))) {
            return row;
        }
        return null;
    }

    /** Checks the code made for the mobile and purpose, and uses it up. */
    void useCode(String mobile, String purpose, String given) {
        JsonObject code = code(mobile, purpose);
        if (code == null || given == null || !given.trim().equals(str(code, "code"))) {
            throw new StubServer.Fail("验证码错误");
        }
        state.table("validateCodes").remove(code);
    }

    /** Whether two mobile numbers are the same, either given plain or encrypted the way the app sends it. */
    static boolean sameMobile(String a, String b) {
        return a != null && b != null && (a.equals(b) || encrypt(a).equals(b) || encrypt(b).equals(a));
    }

    /** The app's encryption of a mobile number (DES/CBC with its fixed key and vector, base64). */
    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_KEY".getBytes(StandardCharsets.UTF_8), "DES"),
                    new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
