// Stand-in for the app's backend: the profile tab's user info, messages, addresses, stars sign-in, feedback, invitations and account changes.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Seeded from the "profile" key of data.json: the star rules, addresses, past sign-ins and
 * invitations. Messages come from State; which of them a user has read is kept here. A user earns
 * stars by signing in once a day (a bonus on every STREAK-th day in a row) and by invitation
 * codes; stars go to State.User.availableStars. It also makes each message's page and the page an
 * invitation share sends.
 */
public class ProfileApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 10;
    static final int SMS_CHANGE_PHONE = 1;
    /** The pickers of the personal data screen: id "1".."5" to the label shown. */
    static final String[] EDUCATION = {"高中", "中专", "大专", "本科", "硕士"};
    static final String[] WORK_YEARS = {"1-2年", "3-4年", "5-6年", "7-10年", "10年以上"};

    private static final Map<State, ProfileApi> INSTALLED = Collections.synchronizedMap(new WeakHashMap<>());

    /** A delivery address; isDefault 1 for the user's default (at most one). */
    public static class Address {
        public int id;
        public int userId;
        public String userName = "";
        public String mobile = "";
        public String address = "";
        public int isDefault;
    }

    /** A day's sign-in (date "yyyy-MM-dd") and the stars it earned; bonus when the streak bonus was added. */
    public static class SignIn {
        public int userId;
        public String date;
        public String time = "";
        public int stars;
        public boolean bonus;
    }

    /** inviteeId used the invitation code of inviterId; each got the stars given. */
    public static class Invitation {
        public int inviterId;
        public int inviteeId;
        public int inviterStars;
        public int inviteeStars;
        public String time = "";
    }

    public static class Feedback {
        public int userId;
        public String content;
        public String time;
    }

    /** The star amounts, from the seed. */
    private static class Rules {
        int signInStars = 5;
        int streakDays = 7;
        int streakBonus = 10;
        int inviteStars = 20;
        int inviteCap = 200;
    }

    private final State state;
    private final Rules rules;
    private final List<Address> addresses = new ArrayList<>();
    private final List<SignIn> signIns = new ArrayList<>();
    private final List<Invitation> invitations = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<Integer, Set<Integer>> readMessages = new HashMap<>();
    private final Set<Integer> cancelled = new HashSet<>();
    private int nextAddressId = 1;

    private ProfileApi(State state) {
        this.state = state;
        Gson gson = new Gson();
        JsonObject seed = state.seed().getAsJsonObject("profile");
        Rules seeded = seed == null ? null : gson.fromJson(seed.get("rules"), Rules.class);
        this.rules = seeded == null ? new Rules() : seeded;
        if (seed == null) {
            return;
        }
        addAll(addresses, gson.fromJson(seed.get("addresses"), new TypeToken<List<Address>>() { }.getType()));
        addAll(signIns, gson.fromJson(seed.get("signIns"), new TypeToken<List<SignIn>>() { }.getType()));
        addAll(invitations, gson.fromJson(seed.get("invitations"), new TypeToken<List<Invitation>>() { }.getType()));
        Map<Integer, List<Integer>> read = gson.fromJson(seed.get("readMessages"), new TypeToken<Map<Integer, List<Integer>>>() { }.getType());
        if (read != null) {
            read.forEach((userId, ids) -> readMessages.computeIfAbsent(userId, k -> new HashSet<>()).addAll(ids));
        }
        for (Address address : addresses) {
            nextAddressId = Math.max(nextAddressId, address.id + 1);
        }
    }

    private static <T> void addAll(List<T> into, List<T> seeded) {
        if (seeded != null) {
            into.addAll(seeded);
        }
    }

    static void install(StubServer server) {
        ProfileApi api = new ProfileApi(server.state());
        INSTALLED.put(server.state(), api);
        server.route("Common/GetUserInfo", api::getUserInfo);
        server.route("Common/UpdateUserInfo", api::updateUserInfo);
        server.route("Common/MessAgeCount", api::getMessageCount);
        server.route("Common/GetAppNoticeList", api::getNoticeList);
        server.route("Common/GetInsertMessAge", api::markRead);
        server.route("common/GetAddressList", api::getAddressList);
        server.route("common/AddOrEditAddress", api::addOrEditAddress);
        server.route("common/DeleteAddress", api::deleteAddress);
        server.route("common/SetDefaultAddress", api::setDefaultAddress);
        server.route("pullnew/SignInTimeList", api::getSignInMonth);
        server.route("pullnew/UserSignIn", api::signIn);
        server.route("pullnew/SignInDetails", api::getStarDetails);
        server.route("Common/AddYiJianFanKui", api::addFeedback);
        server.route("pullnew/SelectInviteCode", api::getInviteCode);
        server.route("pullnew/UsedInvite", api::useInviteCode);
        server.route("pullnew/GetAwardDetails", api::getAwardDetails);
        server.route("pullnew/PullNewDetails", api::getInviteRecords);
        server.route("MAPI/UpdateMobile", api::updateMobile);
        server.route("common/CheckCancelAccount", api::checkCancelAccount);
        server.route("common/CancelAccount", api::cancelAccount);
        server.pageRoute("message.html", api::messagePage);
        server.pageRoute("share/invite.html", api::invitePage);
    }

    /** The profile data of a running server (its State), or null. */
    public static ProfileApi of(State state) {
        return INSTALLED.get(state);
    }

    private State.User user(Request request) {
        State.User user = state.caller(request);
        return user == null || cancelled.contains(user.id) ? null : user;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- user info ----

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

    /**
     * NickName (required), Sex "0" 男 / "1" 女 / "2" unset, XueLi and GongZuoNianXian as picker ids
     * "1".."5" (any other value keeps the old one), OssImageUrl the avatar (empty keeps it).
     * The screen shows its own 修改成功 on the empty reply.
     */
    private Reply updateUserInfo(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String nickName = request.get("NickName").trim();
        if (nickName.isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        if (nickName.length() > 20) {
            return Reply.fail("昵称不能超过20个字");
        }
        user.nickName = nickName;
        switch (request.get("Sex").trim()) {
            case "0":
                user.sex = "男";
                break;
            case "1":
                user.sex = "女";
                break;
            case "2":
                user.sex = "";
                break;
            default:
                break;
        }
        int education = request.getInt("XueLi", 0);
        if (education >= 1 && education <= EDUCATION.length) {
            user.xueLiId = String.valueOf(education);
            user.xueLi = EDUCATION[education - 1];
        }
        int years = request.getInt("GongZuoNianXian", 0);
        if (years >= 1 && years <= WORK_YEARS.length) {
            user.workNianXianId = String.valueOf(years);
            user.workNianXian = WORK_YEARS[years - 1];
        }
        String image = request.get("OssImageUrl").trim();
        if (!image.isEmpty()) {
            user.headImageUrl = image;
        }
        return Reply.ok(null, "");
    }

    // ---- messages ----

    private Set<Integer> read(int userId) {
        return readMessages.computeIfAbsent(userId, k -> new HashSet<>());
    }

    /** The user's unread messages of one type. */
    public int unreadCount(int userId, int type) {
        int count = 0;
        for (State.Message message : state.messages(userId, type)) {
            count += read(userId).contains(message.id) ? 0 : 1;
        }
        return count;
    }

    public boolean isRead(int userId, int messageId) {
        return read(userId).contains(messageId);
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
            count.put("messageNum", unreadCount(user.id, type));
            counts.add(count);
        }
        return Reply.ok(counts);
    }

    /** Page PageIndex (from 1) of PageSize messages of XiaoXiTypeId, newest first, as MessageListBean. */
    private Reply getNoticeList(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<State.Message> messages = state.messages(user.id, request.getInt("XiaoXiTypeId", 0));
        int size = Math.max(1, request.getInt("PageSize", PAGE_SIZE));
        int index = Math.max(1, request.getInt("PageIndex", 1));
        int totalPage = (messages.size() + size - 1) / size;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(messages.size(), index * size); i++) {
            State.Message message = messages.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("relationId", message.id);
            row.put("biaoTi", message.title);
            row.put("subtitle", message.subTitle == null ? "" : message.subTitle);
            row.put("createTime", message.date);
            row.put("isYiDu", read(user.id).contains(message.id) ? 1 : 0);
            row.put("xiangQingLianJie", siteUrl(message.url));
            row.put("zhuanZaiLianJie", siteUrl(message.url));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPage", totalPage);
        data.put("pageIndex", index);
        data.put("haveNextPage", index < totalPage ? 1 : 0);
        data.put("ziXunList", rows);
        return Reply.ok(data);
    }

    /** A site page given by a relative path becomes a full address on the site host. */
    private String siteUrl(String link) {
        if (link == null || link.isEmpty() || link.startsWith("http")) {
            return link == null ? "" : link;
        }
        return "http://" + state.setting("SiteTypeValue") + "/" + link;
    }

    /** A page of the app's site with a heading and paragraphs. */
    private static String page(String title, String... paragraphs) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>");
        for (String paragraph : paragraphs) {
            html.append("<p>").append(paragraph).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /** A message's detail page (message.html?id=ID), or null when there is no such message. */
    private String messagePage(Request request) {
        State.Message message = state.message(request.getInt("id", 0));
        return message == null ? null : page(message.title, message.subTitle == null ? "" : message.subTitle, message.date);
    }

    /** Marks message TableId read, or with All=1 every message of XiaoXiTypeId. */
    private Reply markRead(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        int type = request.getInt("XiaoXiTypeId", 0);
        int tableId = request.getInt("TableId", 0);
        boolean all = request.getInt("All", 0) == 1;
        if (!all && !isVisible(user.id, type, tableId)) {
            return Reply.fail("消息不存在");
        }
        int marked = 0;
        for (State.Message message : state.messages(user.id, type)) {
            if ((all || message.id == tableId) && read(user.id).add(message.id)) {
                marked++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", "已读");
        data.put("statusInt", marked);
        return Reply.ok(data);
    }

    private boolean isVisible(int userId, int type, int messageId) {
        for (State.Message message : state.messages(userId, type)) {
            if (message.id == messageId) {
                return true;
            }
        }
        return false;
    }

    // ---- delivery addresses ----

    /** The user's addresses, the default first, then by when they were added. */
    public List<Address> addresses(int userId) {
        List<Address> found = new ArrayList<>();
        for (Address address : addresses) {
            if (address.userId == userId) {
                found.add(address);
            }
        }
        found.sort((a, b) -> a.isDefault != b.isDefault ? b.isDefault - a.isDefault : a.id - b.id);
        return found;
    }

    /** The address an order is posted to: the default, else the first; null when there is none. */
    public Address defaultAddress(int userId) {
        List<Address> found = addresses(userId);
        return found.isEmpty() ? null : found.get(0);
    }

    private Address address(int userId, int id) {
        for (Address address : addresses) {
            if (address.userId == userId && address.id == id) {
                return address;
            }
        }
        return null;
    }

    private void makeDefault(Address chosen, boolean isDefault) {
        for (Address address : addresses) {
            if (address.userId == chosen.userId && isDefault) {
                address.isDefault = 0;
            }
        }
        chosen.isDefault = isDefault ? 1 : 0;
    }

    private Reply getAddressList(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address address : addresses(user.id)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tableId", String.valueOf(address.id));
            item.put("userGroupId", address.userId);
            item.put("userName", address.userName);
            item.put("mobile", address.mobile);
            item.put("address", address.address);
            item.put("isDefault", String.valueOf(address.isDefault));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** TableId "0" (or absent) adds an address, else edits the caller's address TableId. */
    private Reply addOrEditAddress(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String name = request.get("UserName").trim();
        String mobile = request.get("Mobile").trim();
        String text = request.get("Address").trim();
        if (name.isEmpty() || mobile.isEmpty() || text.isEmpty()) {
            return Reply.fail("收货人、联系电话和详细地址不能为空");
        }
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("联系电话格式不正确");
        }
        int tableId = request.getInt("TableId", 0);
        Address address;
        if (tableId == 0) {
            address = new Address();
            address.id = nextAddressId++;
            address.userId = user.id;
            addresses.add(address);
        } else {
            address = address(user.id, tableId);
            if (address == null) {
                return Reply.fail("收货地址不存在");
            }
        }
        address.userName = name;
        address.mobile = mobile;
        address.address = text;
        makeDefault(address, "1".equals(request.get("IsDefault").trim()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tableId", String.valueOf(address.id));
        return Reply.ok(data);
    }

    private Reply deleteAddress(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Address address = address(user.id, request.getInt("TableId", 0));
        if (address == null) {
            return Reply.fail("收货地址不存在");
        }
        addresses.remove(address);
        return Reply.ok(null, "");
    }

    /**
     * IsDefault "1" makes TableId the default (the others lose it), "0" clears it. TableId "0" is
     * an address not saved yet: nothing to change, its flag comes with AddOrEditAddress. The list
     * screen takes only an empty reply, so Data stays null.
     */
    private Reply setDefaultAddress(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        int tableId = request.getInt("TableId", 0);
        if (tableId == 0) {
            return Reply.ok(null, "");
        }
        Address address = address(user.id, tableId);
        if (address == null) {
            return Reply.fail("收货地址不存在");
        }
        makeDefault(address, "1".equals(request.get("IsDefault").trim()));
        return Reply.ok(null, "");
    }

    // ---- stars sign-in ----

    /** The user's sign-ins, oldest first. */
    public List<SignIn> signIns(int userId) {
        List<SignIn> found = new ArrayList<>();
        for (SignIn signIn : signIns) {
            if (signIn.userId == userId) {
                found.add(signIn);
            }
        }
        found.sort((a, b) -> a.date.compareTo(b.date));
        return found;
    }

    private SignIn signInOn(int userId, LocalDate day) {
        String date = day.toString();
        for (SignIn signIn : signIns) {
            if (signIn.userId == userId && signIn.date.equals(date)) {
                return signIn;
            }
        }
        return null;
    }

    /** Days in a row signed in up to the given day (0 when that day is not signed). */
    private int streak(int userId, LocalDate day) {
        int days = 0;
        while (signInOn(userId, day.minusDays(days)) != null) {
            days++;
        }
        return days;
    }

    /** The days of Year-Month, each signed or not, with today's state, the streak and the star balance. */
    private Reply getSignInMonth(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        int year = request.getInt("Year", 0);
        int month = request.getInt("Month", 0);
        if (year < 1900 || year > 9999 || month < 1 || month > 12) {
            return Reply.fail("日期不正确");
        }
        YearMonth yearMonth = YearMonth.of(year, month);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int day = 1; day <= yearMonth.lengthOfMonth(); day++) {
            SignIn signIn = signInOn(user.id, yearMonth.atDay(day));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("day", day);
            item.put("isSignIn", signIn == null ? 0 : 1);
            item.put("isAddTen", signIn != null && signIn.bonus ? 1 : 0);
            days.add(item);
        }
        LocalDate today = LocalDate.now();
        boolean signedToday = signInOn(user.id, today) != null;
        int streak = streak(user.id, signedToday ? today : today.minusDays(1));
        int left = rules.streakDays - streak % rules.streakDays;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goldSum", user.availableStars);
        data.put("toDayIsSignIn", signedToday ? 1 : 0);
        data.put("signInDay", streak);
        data.put("hintName", "已连续签到" + streak + "天，再签到" + left + "天可额外获得" + rules.streakBonus + "颗星星");
        data.put("dayList", days);
        return Reply.ok(data);
    }

    /** Signs today in once: signInStars, plus streakBonus on every streakDays-th day in a row. */
    private Reply signIn(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        LocalDate today = LocalDate.now();
        if (signInOn(user.id, today) != null) {
            return Reply.fail("今天已经签到过了");
        }
        SignIn signIn = new SignIn();
        signIn.userId = user.id;
        signIn.date = today.toString();
        signIn.time = now();
        signIn.bonus = (streak(user.id, today.minusDays(1)) + 1) % rules.streakDays == 0;
        signIn.stars = rules.signInStars + (signIn.bonus ? rules.streakBonus : 0);
        signIns.add(signIn);
        user.availableStars += signIn.stars;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("getGoldCount", String.valueOf(signIn.stars));
        return Reply.ok(data);
    }

    /**
     * The user's star history, newest first: sign-ins and invitation awards (earned) and course
     * orders paid with stars (spent). TypeId 0 all, 1 earned, 2 spent.
     */
    public List<Map<String, Object>> starHistory(int userId, int typeId) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (SignIn signIn : signIns(userId)) {
            all.add(starEntry(signIn.bonus ? "连续签到奖励" : "每日签到", signIn.time.isEmpty() ? signIn.date : signIn.time, signIn.stars));
        }
        for (Invitation invitation : invitations) {
            if (invitation.inviterId == userId && invitation.inviterStars > 0) {
                all.add(starEntry("邀请好友", invitation.time, invitation.inviterStars));
            }
            if (invitation.inviteeId == userId && invitation.inviteeStars > 0) {
                all.add(starEntry("使用邀请码", invitation.time, invitation.inviteeStars));
            }
        }
        for (State.Order order : state.orders(userId)) {
            if (order.state == 1 && order.stars > 0) {
                State.CoursePackage pack = state.coursePackage(order.packageId);
                all.add(starEntry("购买课程" + (pack == null ? "" : "：" + pack.name), order.createTime, -order.stars));
            }
        }
        all.sort((a, b) -> ((String) b.get("createTime")).compareTo((String) a.get("createTime")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> entry : all) {
            int gold = (Integer) entry.get("gold");
            if (typeId == 0 || (typeId == 1 && gold > 0) || (typeId == 2 && gold < 0)) {
                entry.put("tableId", found.size() + 1);
                found.add(entry);
            }
        }
        return found;
    }

    private static Map<String, Object> starEntry(String name, String time, int gold) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("detailsName", name);
        entry.put("createTime", time);
        entry.put("gold", gold);
        return entry;
    }

    private Reply getStarDetails(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        int typeId = request.getInt("TypeId", 0);
        if (typeId < 0 || typeId > 2) {
            return Reply.fail("类型不正确");
        }
        return Reply.ok(starHistory(user.id, typeId));
    }

    // ---- feedback ----

    /** Feedback the user sent, oldest first. */
    public List<Feedback> feedback(int userId) {
        List<Feedback> found = new ArrayList<>();
        for (Feedback item : feedback) {
            if (item.userId == userId) {
                found.add(item);
            }
        }
        return found;
    }

    /** Stores ContentYiJian; the screen shows its own 提交成功 on the empty reply. */
    private Reply addFeedback(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String content = request.get("ContentYiJian").trim();
        if (content.isEmpty()) {
            return Reply.fail("反馈内容不能为空");
        }
        if (content.length() > 500) {
            return Reply.fail("反馈内容不能超过500字");
        }
        Feedback item = new Feedback();
        item.userId = user.id;
        item.content = content;
        item.time = now();
        feedback.add(item);
        return Reply.ok(null, "");
    }

    // ---- invitations ----

    /** The user's invitation code: the user id, scrambled and in base 36, so it never changes. */
    public static String inviteCode(int userId) {
        return Long.toString(userId * 7919L + 1000000L, 36).toUpperCase();
    }

    /** The user a code belongs to, or null. */
    private State.User inviteCodeOwner(String code) {
        try {
            long value = Long.parseLong(code.trim().toLowerCase(), 36) - 1000000L;
            if (value <= 0 || value % 7919 != 0 || value / 7919 > Integer.MAX_VALUE) {
                return null;
            }
            State.User owner = state.userById((int) (value / 7919));
            return owner == null || cancelled.contains(owner.id) ? null : owner;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The invitation whose code the user used, or null. */
    public Invitation usedInvitation(int userId) {
        for (Invitation invitation : invitations) {
            if (invitation.inviteeId == userId) {
                return invitation;
            }
        }
        return null;
    }

    /** The invitations the user gave out, oldest first. */
    public List<Invitation> invited(int userId) {
        List<Invitation> found = new ArrayList<>();
        for (Invitation invitation : invitations) {
            if (invitation.inviterId == userId) {
                found.add(invitation);
            }
        }
        return found;
    }

    /** Stars the user got from invitations, as inviter and as invitee. */
    private int inviteStars(int userId) {
        int sum = 0;
        for (Invitation invitation : invitations) {
            sum += invitation.inviterId == userId ? invitation.inviterStars : 0;
            sum += invitation.inviteeId == userId ? invitation.inviteeStars : 0;
        }
        return sum;
    }

    private String usedText(Invitation invitation) {
        State.User inviter = state.userById(invitation.inviterId);
        return "您已使用好友" + (inviter == null ? "" : inviter.nickName) + "的邀请码，获得" + invitation.inviteeStars + "颗星星";
    }

    /** The page an invitation share sends (share/invite.html?InviteCode=CODE): the inviter and the code; null for an unknown code. */
    private String invitePage(Request request) {
        State.User inviter = inviteCodeOwner(request.get("InviteCode"));
        if (inviter == null) {
            return null;
        }
        return page("邀请有礼", "好友" + inviter.nickName + "邀请你一起备考执业医师",
                "邀请码：" + inviteCode(inviter.id),
                "下载应用注册后，在【我的】-【邀请有礼】输入邀请码，双方各得" + rules.inviteStars + "颗星星");
    }

    /** The caller's code and invitation figures; isUsed 1 once the caller has used someone's code, else 0. */
    private Reply getInviteCode(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Invitation used = usedInvitation(user.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("inviteCode", inviteCode(user.id));
        data.put("goldSum", inviteStars(user.id));
        data.put("bigGold", rules.inviteCap);
        data.put("yaoQingGold", rules.inviteStars);
        data.put("isUsed", used == null ? 0 : 1);
        data.put("byContent", used == null ? "" : usedText(used));
        data.put("userGroupId", user.id);
        return Reply.ok(data);
    }

    /**
     * Uses another user's InviteCode, once per user: both get inviteStars, the inviter only up to
     * inviteCap stars from invitations in all.
     */
    private Reply useInviteCode(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.User inviter = inviteCodeOwner(request.get("InviteCode"));
        if (inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        if (inviter.id == user.id) {
            return Reply.fail("不能使用自己的邀请码");
        }
        if (usedInvitation(user.id) != null) {
            return Reply.fail("您已经使用过邀请码了");
        }
        Invitation back = usedInvitation(inviter.id);
        if (back != null && back.inviterId == user.id) {
            return Reply.fail("不能使用您邀请的好友的邀请码");
        }
        int earned = 0;
        for (Invitation invitation : invited(inviter.id)) {
            earned += invitation.inviterStars;
        }
        Invitation invitation = new Invitation();
        invitation.inviterId = inviter.id;
        invitation.inviteeId = user.id;
        invitation.inviterStars = Math.max(0, Math.min(rules.inviteStars, rules.inviteCap - earned));
        invitation.inviteeStars = rules.inviteStars;
        invitation.time = now();
        invitations.add(invitation);
        inviter.availableStars += invitation.inviterStars;
        user.availableStars += invitation.inviteeStars;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("byContent", usedText(invitation));
        data.put("goldSum", inviteStars(user.id));
        data.put("isUsed", 1);
        data.put("userGroupId", user.id);
        return Reply.ok(data);
    }

    /** The invitation awards and their stars. */
    private Reply getAwardDetails(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(award(1, "邀请1位好友注册并使用你的邀请码", rules.inviteStars));
        list.add(award(2, "使用好友的邀请码", rules.inviteStars));
        list.add(award(3, "邀请好友累计最多可得", rules.inviteCap));
        return Reply.ok(list);
    }

    private static Map<String, Object> award(int id, String name, int gold) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("tableId", id);
        item.put("typeName", name);
        item.put("gold", gold);
        item.put("nickName", "");
        return item;
    }

    /** The caller's invitation records, newest first: friends invited and the code used. */
    private Reply getInviteRecords(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Invitation invitation : invitations) {
            if (invitation.inviterId == user.id) {
                list.add(0, inviteRecord(list.size() + 1, invitation.inviteeId, "邀请好友", invitation.inviterStars));
            } else if (invitation.inviteeId == user.id) {
                list.add(0, inviteRecord(list.size() + 1, invitation.inviterId, "使用邀请码", invitation.inviteeStars));
            }
        }
        return Reply.ok(list);
    }

    private Map<String, Object> inviteRecord(int id, int otherId, String typeName, int gold) {
        State.User other = state.userById(otherId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("tableId", id);
        item.put("nickName", other == null ? "" : other.nickName);
        item.put("typeName", typeName);
        item.put("gold", gold);
        return item;
    }

    // ---- phone number and account ----

    /**
     * Moves the caller to the new Mobile, with the code GetSMS sent there (Type 1). The screen
     * takes the empty reply as success.
     */
    private Reply updateMobile(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String phone = request.get("Mobile").trim();
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        if (phone.equals(user.phone)) {
            return Reply.fail("新手机号与当前手机号相同");
        }
        if (state.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!state.useSmsCode(phone, SMS_CHANGE_PHONE, request.get("Code").trim())) {
            return Reply.fail("验证码错误");
        }
        state.changePhone(user, phone);
        return Reply.ok(null, "");
    }

    /** True when the user has bought something: a paid order or an owned package. */
    public boolean hasPurchases(int userId) {
        for (State.Order order : state.orders(userId)) {
            if (order.state == 1) {
                return true;
            }
        }
        for (State.Exam exam : state.exams()) {
            for (State.CoursePackage pack : state.coursePackages(exam.id)) {
                if (state.ownsPackage(userId, pack.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Code 0 when the user has purchases (cancelling goes through customer service), else 1. */
    private Reply checkCancelAccount(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Code", hasPurchases(user.id) ? 0 : 1);
        return Reply.ok(data);
    }

    public boolean isCancelled(int userId) {
        return cancelled.contains(userId);
    }

    /**
     * Cancels the caller's account with the code GetSMS sent to its Mobile (Type 1): the password
     * and AuthKey are cleared, so password sign-in fails and every later call is answered 401.
     */
    private Reply cancelAccount(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String phone = request.get("Mobile").trim();
        if (!phone.equals(user.phone)) {
            return Reply.fail("手机号与当前账号不符");
        }
        if (hasPurchases(user.id)) {
            return Reply.fail("查询到您有购买记录，请联系客服注销");
        }
        if (!state.useSmsCode(phone, SMS_CHANGE_PHONE, request.get("Code").trim())) {
            return Reply.fail("验证码错误");
        }
        cancelled.add(user.id);
        state.removeUser(user);
        user.password = "";
        user.authKey = null;
        return Reply.ok(new LinkedHashMap<>());
    }
}
