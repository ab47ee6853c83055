// Stand-in for the app's backend: the profile tab's user info and unread message counts.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ProfileApi {

    private final State state;

    private ProfileApi(State state) {
        this.state = state;
    }

    static void install(StubServer server) {
        ProfileApi api = new ProfileApi(server.state());
        server.route("Common/GetUserInfo", api::getUserInfo);
        server.route("Common/MessAgeCount", api::getMessageCount);
    }

    private State.User user(Request request) {
        return state.userById(request.getInt("UserGroupId", 0));
    }

    private Reply getUserInfo(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickName", user.nickName);
        data.put("sex", user.sex);
        data.put("headImageUrl", user.headImageUrl);
        data.put("mobile", user.phone);
        data.put("workNianXian", user.workNianXian);
        data.put("workNianXianId", user.workNianXianId);
        data.put("xueLi", user.xueLi);
        data.put("xueLiId", user.xueLiId);
        return Reply.ok(data);
    }

    /** The unread count of each message type: notices, articles, activities. */
    private Reply getMessageCount(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> counts = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("xiaoXiTypeId", type);
            count.put("messageNum", state.messages(user.id, type).size());
            counts.add(count);
        }
        return Reply.ok(counts);
    }
}
