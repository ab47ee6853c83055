// Stand-in for the app's backend: SMS codes, sign-in, registration, password reset, usage events,
// the privacy policy a user agrees to and a new user's coupon.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

class SignInApi {

    static final int SMS_LOGIN = 6;
    static final int SMS_RESET = 0;
    static final int SMS_CHANGE_PASSWORD = 2;

    private final State state;

    private SignInApi(State state) {
        this.state = state;
    }

    static void install(StubServer server) {
        SignInApi api = new SignInApi(server.state());
        server.openRoute("Common/GetSMS", api::getSms);
        server.openRoute("Common/login", api::login);
        server.openRoute("Common/Register", api::register);
        server.openRoute("Common/FindPassWord", api::findPassword);
        server.route("Common/InsertMaiDianTongJiLog", api::insertTrackingLog);
        server.route("Common/GetIsAgreeApp", api::getPrivacyPolicy);
        server.route("Common/AgreementApp", api::agreePrivacyPolicy);
        server.route("Common/InsertYouHuiJuan", api::insertCoupon);
    }

    private Reply getSms(Request request) {
        String phone = request.get("Mobile").trim();
        int type = request.getInt("Type", -1);
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        if (type == SMS_RESET && state.userByPhone(phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        String code = state.newSmsCode(phone, type);
        // This stub sends no text message; it only prints the code to standard output, where a
        // tester reads it. The real backend delivers the code to the phone.
        System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
        // The code itself goes only to the phone; the reply just confirms it was sent.
        return Reply.ok(new LinkedHashMap<>());
    }

    private Reply login(Request request) {
        if (request.has("Code")) {
            String phone = request.get("Mobile").trim();
            if (!state.useSmsCode(phone, SMS_LOGIN, request.get("Code").trim())) {
                return Reply.fail("验证码错误");
            }
            State.User user = state.userByPhone(phone);
            if (user == null) {
                user = state.addUser(phone, "", maskPhone(phone));
            }
            return Reply.ok(signIn(user));
        }
        State.User user = state.userByPhone(request.get("UserName").trim());
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (user.password.isEmpty() || !user.password.equals(request.get("Password"))) {
            return Reply.fail("密码错误");
        }
        return Reply.ok(signIn(user));
    }

    private Reply register(Request request) {
        String phone = request.get("UserName").trim();
        String password = request.get("Password");
        if (state.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        String code = request.get("XiaoYanMa").trim();
        if (!state.smsCodeMatches(phone, SMS_LOGIN, code)) {
            return Reply.fail("验证码错误");
        }
        if (password.length() < 6) {
            return Reply.fail("密码长度不能少于6位");
        }
        state.useSmsCode(phone, SMS_LOGIN, code);
        State.User user = state.addUser(phone, password, maskPhone(phone));
        user.likeClass = request.get("LikeClass");
        // The register screen says that registering agrees to the privacy policy.
        user.agreedPolicy = state.setting("PolicyVersion");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authKey", state.issueAuthKey(user));
        data.put("userGroupId", String.valueOf(user.id));
        return Reply.ok(data);
    }

    private Reply findPassword(Request request) {
        String phone = request.get("Mobile").trim();
        String password = request.get("PassWord");
        State.User user = state.userByPhone(phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        // A reset code (type 0) from the login screen, or a change code (type 2) from settings.
        String code = request.get("JiaoYanMa").trim();
        int type = state.smsCodeMatches(phone, SMS_CHANGE_PASSWORD, code) ? SMS_CHANGE_PASSWORD : SMS_RESET;
        if (!state.smsCodeMatches(phone, type, code)) {
            return Reply.fail("验证码错误");
        }
        if (password.length() < 6) {
            return Reply.fail("密码长度不能少于6位");
        }
        state.useSmsCode(phone, type, code);
        user.password = password;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", user.phone);
        data.put("passWord", user.password);
        return Reply.ok(data);
    }

    /**
     * The app sends its stored events as a JSON array in the Data field. Each event is kept under
     * its own userId (a device or user id), else under the caller's UserGroupId.
     */
    private Reply insertTrackingLog(Request request) {
        JsonArray events = request.jsonArray("Data");
        if (events == null) {
            return Reply.fail("数据格式错误");
        }
        for (JsonElement event : events) {
            String owner = request.get("UserGroupId");
            JsonElement userId = event.isJsonObject() ? event.getAsJsonObject().get("userId") : null;
            if (userId != null && userId.isJsonPrimitive() && !userId.getAsString().isEmpty()) {
                owner = userId.getAsString();
            }
            state.addEvent(owner, event);
        }
        return Reply.ok(null);
    }

    /** "1" when the user has agreed to the current version of the privacy policy, else "0". */
    private String isAgree(State.User user) {
        return user.agreedPolicy.equals(state.setting("PolicyVersion")) ? "1" : "0";
    }

    /** The privacy policy's page and whether the caller has agreed to its current version. */
    private Reply getPrivacyPolicy(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("agreeUrl", state.setting("PolicyUrl"));
        data.put("isAgree", isAgree(user));
        return Reply.ok(data);
    }

    private Reply agreePrivacyPolicy(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        user.agreedPolicy = state.setting("PolicyVersion");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isAgree", isAgree(user));
        return Reply.ok(data);
    }

    /**
     * Gives a new user the seed's kecheng.newUserCoupon (valid for its days) once; from then on
     * the login reply's IsGetYouHuiQuan is "1".
     */
    private Reply insertCoupon(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!"0".equals(user.isGetYouHuiQuan)) {
            return Reply.fail("新人优惠券已领取");
        }
        JsonObject coupon = state.seed().getAsJsonObject("kecheng").getAsJsonObject("newUserCoupon");
        String expires = LocalDateTime.now().plusDays(coupon.get("days").getAsInt())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        state.addCoupon(user.id, coupon.get("minus").getAsDouble(), coupon.get("over").getAsDouble(), expires);
        user.isGetYouHuiQuan = "1";
        return Reply.ok(null, "新人优惠券已发放，可在“我的-优惠券”中查看");
    }

    private Map<String, Object> signIn(State.User user) {
        user.loginCount++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AuthKey", state.issueAuthKey(user));
        data.put("NickName", user.nickName);
        data.put("UserGroupId", user.id);
        data.put("UserTableId", String.valueOf(user.id));
        data.put("IsAgree", isAgree(user));
        data.put("LoginCount", user.loginCount);
        data.put("IsUpdateTel", 0);
        data.put("IsGetYouHuiQuan", user.isGetYouHuiQuan);
        data.put("HeadImageUrl", user.headImageUrl);
        for (String name : new String[] {"CloseDown", "SiteDownProtocol", "SiteDownValue", "SiteDownTypeValue",
                "SiteDownPCDN", "SiteBoFangProtocol", "SiteBoFangValue", "SiteBoFangPCDN", "SiteTypeValue"}) {
            data.put(name, state.setting(name));
        }
        data.put("ExpireClass", new ArrayList<>());
        data.put("ClassExamList", new ArrayList<>());
        data.put("ClassNameList", new ArrayList<>());
        return data;
    }

    /** 13800000000 becomes 138****0000. */
    private static String maskPhone(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
