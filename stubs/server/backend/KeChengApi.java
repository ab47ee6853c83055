// Stand-in for the app's backend: the courses tab's packages, orders and their payment parameters, my courses, lessons, play lines, collected lessons, watch history, my live classes and their replays.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * A package of an exam holds class types, each with its lessons. Buying makes an unpaid order;
 * the payment calls only hand out the parameters for the payment apps, and nothing here marks an
 * order paid, so the packages a user owns are the seeded ones (or those State grants). A lesson's
 * video is an HLS folder on the play host: PROTOCOL://HOST/VIDEO/low.m3u8.
 */
public class KeChengApi {

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final int PAGE_SIZE = 10;
    /** Share of the price stars may pay, one star one yuan, as the order page reckons it. */
    static final double STAR_SHARE = 0.05;
    static final String ALI_APP_ID = "2021000000000047";
    static final String WX_APP_ID = "wx0000000000000047";
    static final String WX_PARTNER_ID = "1900000047";
    static final String WX_KEY = "00000000000000000000000000000047";
    static final String PLAYLIST = "low.m3u8";

    private static final Map<State, KeChengApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * A live class of an exam (seed key "liveClasses"). Times are "yyyy-MM-dd HH:mm:ss", set at
     * start from the seed's minutes relative to then; a test may move them under the state's lock.
     * packageId 0 shows the class to every user of the exam, else only to the package's owners;
     * stars above 0 lock it until the user spends them. typeLiveId "4" is a CC room (zhiBoUrl,
     * code as its password), any other a Gensee room (domain, num, code, serviceType).
     */
    public static class LiveClass {
        public int id;
        public String examId;
        public int packageId;
        public String name;
        public String teacher = "";
        public String teacherImage = "";
        public String startTime;
        public String endTime;
        public int stars;
        public String typeLiveId = "1";
        public String domain = "";
        public String num = "";
        public String code = "";
        public String serviceType = "webcast";
        public String zhiBoUrl = "";
    }

    private static class LiveSeed extends LiveClass {
        int startMinutes;
        int minutes;
    }

    private final State state;
    private final StubServer server;
    private final List<LiveClass> liveClasses = new ArrayList<>();
    /** "userId/liveClassId" of the live classes users unlocked with stars. */
    private final Set<String> unlockedLives = new HashSet<>();
    /** "userId/liveClassId" of the live classes users reserved. */
    private final Set<String> reservedLives = new HashSet<>();
    /** "userId/lessonId" of the lessons users collected, to the collection's id, oldest first. */
    private final Map<String, Integer> collectedLessons = new LinkedHashMap<>();
    private int nextShouCangId = 1;

    private KeChengApi(StubServer server) {
        this.state = server.state();
        this.server = server;
        JsonElement element = state.seed().get("liveClasses");
        List<LiveSeed> seeds = element == null ? null
                : new Gson().fromJson(element, new TypeToken<List<LiveSeed>>() { }.getType());
        long now = System.currentTimeMillis() / 60000 * 60000;
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        for (LiveSeed seed : seeds == null ? new ArrayList<LiveSeed>() : seeds) {
            LiveClass live = new LiveClass();
            live.id = seed.id;
            live.examId = seed.examId;
            live.packageId = seed.packageId;
            live.name = seed.name;
            live.teacher = seed.teacher;
            live.teacherImage = seed.teacherImage;
            live.startTime = format.format(new Date(now + seed.startMinutes * 60000L));
            live.endTime = format.format(new Date(now + (seed.startMinutes + seed.minutes) * 60000L));
            live.stars = seed.stars;
            live.typeLiveId = seed.typeLiveId;
            live.domain = seed.domain;
            live.num = seed.num;
            live.code = seed.code;
            live.serviceType = seed.serviceType;
            live.zhiBoUrl = seed.zhiBoUrl;
            liveClasses.add(live);
        }
    }

    static void install(StubServer server) {
        KeChengApi api = new KeChengApi(server);
        INSTANCES.put(server.state(), api);
        server.route("yishi/KeChengAll", api::getAllCourses);
        server.route("yishi/FuFeiKeChengXiangQin", api::getPackageDetail);
        server.route("Common/IsUserInsertOrder", api::isOrderCreated);
        server.route("Common/YouHuiJuanList", api::getCoupons);
        server.route("yishi/GetPayInfo", api::getPayInfo);
        server.route("common/CreateOrderInfo", api::createOrder);
        server.route("Common/GetOrderXiangQIng", api::getOrderDetail);
        server.route("GongKaoClass/GetAliPayKeyString", api::getAliPayString);
        server.route("GongKaoClass/GetWeiXinPay", api::getWeiXinPay);
        server.route("common/GetOrderState", api::getOrderState);
        server.route("yishi/GetUserOrderList", api::getUserOrders);
        server.route("yishi/GetLessonDirectoryList", api::getDirectory);
        server.route("yishi/GetClassTypeList", api::getClassTypes);
        server.route("yishi/GetLessonList", api::getLessons);
        server.route("yishi/GetLessonListByLessonId", api::getLessonsOfLesson);
        server.route("common/LineSwitchList", api::getPlayLines);
        server.route("Common/PlayOnline", api::savePlayPosition);
        server.route("yishi/GetLearnRecord", api::getLearnRecord);
        server.route("yishi/KeChengShouCang", api::collectLesson);
        server.route("yishi/KeChengShouCangList", api::getCollectedLessons);
        server.route("common/RecordPlayErrorLog", api::savePlayError);
        server.route("yishi/MyKeChengZhiBo", api::getLiveClasses);
        server.route("yishi/ZhiBoYuYue", api::reserveLiveClass);
    }

    // ---- for tests ----

    /** The instance serving this state (that of a started StubServer). */
    public static KeChengApi of(State state) {
        return INSTANCES.get(state);
    }

    /** The seeded live classes; a test may change their fields under the state's lock. */
    public List<LiveClass> liveClasses() {
        synchronized (state) {
            return new ArrayList<>(liveClasses);
        }
    }

    public LiveClass liveClass(int id) {
        synchronized (state) {
            for (LiveClass live : liveClasses) {
                if (live.id == id) {
                    return live;
                }
            }
            return null;
        }
    }

    /** Whether the live class is open to the user: free, or unlocked with stars. */
    public boolean liveUnlocked(int userId, LiveClass live) {
        synchronized (state) {
            return live.stars <= 0 || unlockedLives.contains(userId + "/" + live.id);
        }
    }

    public boolean liveReserved(int userId, int liveClassId) {
        synchronized (state) {
            return reservedLives.contains(userId + "/" + liveClassId);
        }
    }


    /** The exam named by the field, or the first exam when it is empty or unknown. */
    private State.Exam exam(String examId) {
        List<State.Exam> exams = state.exams();
        for (State.Exam exam : exams) {
            if (exam.id.equals(examId.trim())) {
                return exam;
            }
        }
        return exams.isEmpty() ? null : exams.get(0);
    }

    private static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /** Yuan as the order screens show them: "979.00". */
    private static String yuan(double money) {
        return String.format("%.2f", money);
    }

    /** A price without needless decimals: "980", "49.5". */
    private static String plain(double money) {
        return money == Math.rint(money) ? String.valueOf((long) money) : String.valueOf(money);
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    // ---- packages ----

    private int lessonCount(State.CoursePackage pack) {
        int count = 0;
        for (State.ClassType type : state.classTypes(pack.id)) {
            count += type.replay ? 0 : state.lessons(type.id).size();
        }
        return count;
    }

    private int buyers(State.CoursePackage pack) {
        return pack.sold + state.packageOwners(pack.id);
    }

    private static String teacherName(State.CoursePackage pack, int index) {
        return index < pack.teachers.size() ? pack.teachers.get(index).name : "";
    }

    private static String teacherImage(State.CoursePackage pack, int index) {
        return index < pack.teachers.size() ? pack.teachers.get(index).image : "";
    }

    private static String teacherNames(State.CoursePackage pack) {
        List<String> names = new ArrayList<>();
        for (State.Teacher teacher : pack.teachers) {
            names.add(teacher.name);
        }
        return String.join("、", names);
    }

    /** The packages of ExamID in one page, each marked bought or not for the caller (signed out: not). */
    private Reply getAllCourses(Request request) {
        State.User user = state.caller(request);
        State.Exam exam = exam(request.get("ExamID"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.CoursePackage pack : exam == null ? new ArrayList<State.CoursePackage>() : state.coursePackages(exam.id)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("packageId", pack.id);
            item.put("packageName", pack.name);
            item.put("packageTypeName", pack.name);
            item.put("subjectName", pack.subjectName);
            item.put("num", String.valueOf(lessonCount(pack)));
            item.put("gouMaiCount", buyers(pack));
            item.put("packagePrice", plain(pack.price));
            item.put("originalPrice", (int) Math.round(pack.originalPrice));
            item.put("isGouMai", user != null && state.ownsPackage(user.id, pack.id) ? "1" : "0");
            item.put("packageOrder", list.size() + 1);
            item.put("packageLaoShi", teacherNames(pack));
            item.put("packageLaoShiimg", teacherImage(pack, 0));
            item.put("packageTeacherOne", teacherName(pack, 0));
            item.put("packageTeacherTwo", teacherName(pack, 1));
            item.put("packageTeacherThree", teacherName(pack, 2));
            item.put("teacherImageOne", teacherImage(pack, 0));
            item.put("teacherImageTwo", teacherImage(pack, 1));
            item.put("teacherImageThree", teacherImage(pack, 2));
            item.put("haveNextPage", 0);
            list.add(item);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("haveNextPage", 0);
        page.put("apI_ShiTingKeList", new ArrayList<>());
        page.put("apI_KeChengAllList", list);
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(page);
        return Reply.ok(data);
    }

    /** One package; status "1" when the caller owns it. */
    private Reply getPackageDetail(Request request) {
        State.User user = state.caller(request);
        State.CoursePackage pack = state.coursePackage(request.getInt("PackageId", 0));
        if (pack == null) {
            return Reply.fail("课程不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("packageId", pack.id);
        data.put("packageName", pack.name);
        data.put("imageUrl", pack.image);
        data.put("courseHour", (double) lessonCount(pack));
        data.put("yiGouMai", buyers(pack));
        data.put("packagePrice", pack.price);
        data.put("originalPrice", pack.originalPrice);
        data.put("teacher", teacherNames(pack));
        data.put("laoShiImg", teacherImage(pack, 0));
        data.put("keChengJieShaoImg", pack.introImage);
        data.put("zengZhiZiLiao", pack.gift);
        data.put("isSendJiaoCai", pack.sendBooks);
        data.put("status", user != null && state.ownsPackage(user.id, pack.id) ? "1" : "0");
        return Reply.ok(data);
    }

    // ---- orders ----

    /** The caller's unpaid order of the package, OrderId 0 when there is none. */
    private Reply isOrderCreated(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.CoursePackage pack = state.coursePackage(request.getInt("PackageId", 0));
        if (pack == null) {
            return Reply.fail("课程不存在");
        }
        State.Order order = state.unpaidOrder(user.id, pack.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("OrderId", order == null ? 0 : order.id);
        return Reply.ok(data);
    }

    private static boolean expired(State.Coupon coupon) {
        return coupon.expires.compareTo(now()) < 0;
    }

    private static Map<String, Object> couponItem(State.Coupon coupon) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("youHuiJuanId", coupon.id);
        item.put("jian", plain(coupon.minus));
        item.put("manKeYong", plain(coupon.over));
        item.put("youXiaoQi", coupon.expires);
        return item;
    }

    /** The caller's coupons as one entry: unused, used (given to an order) and expired. */
    private Reply getCoupons(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> unused = new ArrayList<>();
        List<Map<String, Object>> used = new ArrayList<>();
        List<Map<String, Object>> lapsed = new ArrayList<>();
        for (State.Coupon coupon : state.coupons(user.id)) {
            (coupon.orderId != 0 ? used : expired(coupon) ? lapsed : unused).add(couponItem(coupon));
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("weiShiYong", unused);
        entry.put("yiShiYong", used);
        entry.put("yiGuoQi", lapsed);
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(entry);
        return Reply.ok(data);
    }

    /** The stars the caller may spend and the caller's default address (of the profile's), if any. */
    private Reply getPayInfo(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        ProfileApi.Address address = ProfileApi.of(state).defaultAddress(user.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goldNumber", user.availableStars);
        data.put("ifHasAddress", address == null ? 0 : 1);
        data.put("address", address);
        return Reply.ok(data);
    }

    /**
     * An unpaid order of PackageId: Gold stars (at most the caller's and STAR_SHARE of the price)
     * and the coupon whose id the app sends under the empty field name come off the price. Refused
     * when the package is owned or already has an unpaid order.
     */
    private Reply createOrder(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.CoursePackage pack = state.coursePackage(request.getInt("PackageId", 0));
        if (pack == null) {
            return Reply.fail("课程不存在");
        }
        if (state.ownsPackage(user.id, pack.id)) {
            return Reply.fail("您已购买该课程");
        }
        if (state.unpaidOrder(user.id, pack.id) != null) {
            return Reply.fail("您尚有未支付订单");
        }
        int stars = request.getInt("Gold", 0);
        if (stars < 0 || stars > user.availableStars || stars > (int) (pack.price * STAR_SHARE)) {
            return Reply.fail("星星数量不正确");
        }
        State.Coupon coupon = null;
        int couponId = request.getInt("", 0);
        if (couponId != 0) {
            coupon = state.coupon(couponId);
            if (coupon == null || coupon.userId != user.id || coupon.orderId != 0 || expired(coupon)) {
                return Reply.fail("优惠券不可用");
            }
            if (pack.price <= coupon.over) {
                return Reply.fail("未达到优惠券使用金额");
            }
        }
        double cash = cents(Math.max(0, pack.price - (coupon == null ? 0 : coupon.minus) - stars));
        State.Order order = state.addOrder(user.id, pack.id, pack.price, coupon, stars, cash, now());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("OrderId", order.id);
        return Reply.ok(data);
    }

    /** The caller's order named by OrderId, or null. */
    private State.Order order(State.User user, Request request) {
        State.Order order = state.order(request.getInt("OrderId", 0));
        return order == null || order.userId != user.id ? null : order;
    }

    /** The order's one package line, with the order's sums. */
    private Reply getOrderDetail(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Order order = order(user, request);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        State.CoursePackage pack = state.coursePackage(order.packageId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("OrderId", String.valueOf(order.id));
        item.put("CreateDate", order.createTime);
        item.put("PayCash", yuan(order.price));
        item.put("YouHuiJinE", yuan(order.couponMoney));
        item.put("Gold", String.valueOf(order.stars));
        item.put("Cash", yuan(order.cash));
        item.put("State", order.state);
        item.put("IsSendJiaoCai", pack.sendBooks);
        item.put("ImageUrl", pack.image);
        item.put("PackageName", pack.name);
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(item);
        return Reply.ok(data);
    }

    /** The caller's order still to be paid, or a failure saying why it cannot be. */
    private Object unpaid(State.User user, Request request) {
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Order order = order(user, request);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (order.state != 0) {
            return Reply.fail("订单已支付");
        }
        return order;
    }

    /**
     * The Alipay order string (Base64) for an unpaid order, its parameters URL-encoded in name
     * order; sign is a digest of them, this server holding no merchant RSA2 key. The order stays
     * unpaid.
     */
    private Reply getAliPayString(Request request) {
        Object found = unpaid(state.caller(request), request);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        State.Order order = (State.Order) found;
        order.payChannel = "alipay";
        String content = "{\"out_trade_no\":\"" + order.id + "\",\"total_amount\":\"" + yuan(order.cash)
                + "\",\"subject\":\"" + state.coursePackage(order.packageId).name + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", ALI_APP_ID);
        params.put("biz_content", content);
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", now());
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        params.forEach((name, value) -> {
            plain.append(plain.length() == 0 ? "" : "&").append(name).append('=').append(value);
            encoded.append(encoded.length() == 0 ? "" : "&").append(name).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        });
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", plain.toString()));
        encoded.append("&sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("OrderString", Base64.getEncoder().encodeToString(encoded.toString().getBytes(StandardCharsets.UTF_8)));
        return Reply.ok(data);
    }

    /** The WeChat pay request for an unpaid order, signed as WeChat's MD5 rule has it; the order stays unpaid. */
    private Reply getWeiXinPay(Request request) {
        Object found = unpaid(state.caller(request), request);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        State.Order order = (State.Order) found;
        order.payChannel = "weixin";
        String prepayId = "wx" + System.currentTimeMillis() + order.id;
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                + "&prepayid=" + prepayId + "&timestamp=" + timeStamp + "&key=" + WX_KEY;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Appid", WX_APP_ID);
        data.put("Partnerid", WX_PARTNER_ID);
        data.put("Prepayid", prepayId);
        data.put("NonceStr", nonce);
        data.put("TimeStamp", timeStamp);
        data.put("PackageValue", "Sign=WXPay");
        data.put("Sign", md5(signed).toUpperCase());
        return Reply.ok(data);
    }

    /**
     * The order's state as it is. The app takes any data here for a finished payment, so an unpaid
     * order is answered as a failure that says so, and only a paid one with its state.
     */
    private Reply getOrderState(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Order order = order(user, request);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (order.state != 1) {
            return Reply.fail("订单未支付");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("OrderId", order.id);
        data.put("State", order.state);
        return Reply.ok(data);
    }

    /** The caller's orders, newest first: Type "1" paid, "2" unpaid, else all; EDirID keeps one exam's. */
    private Reply getUserOrders(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String type = request.get("Type").trim();
        State.Exam only = request.get("EDirID").trim().isEmpty() ? null : exam(request.get("EDirID"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Order order : state.orders(user.id)) {
            State.CoursePackage pack = state.coursePackage(order.packageId);
            State.Exam exam = exam(pack.examId);
            if ((type.equals("1") && order.state != 1) || (type.equals("2") && order.state != 0)
                    || (only != null && !only.id.equals(pack.examId))) {
                continue;
            }
            Map<String, Object> packageLine = new LinkedHashMap<>();
            packageLine.put("PackageName", pack.name);
            List<Map<String, Object>> packages = new ArrayList<>();
            packages.add(packageLine);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("OrderId", String.valueOf(order.id));
            item.put("DirectoryName", exam == null ? "" : exam.name);
            item.put("CreateDate", order.createTime);
            item.put("Cash", yuan(order.cash));
            item.put("State", order.state);
            item.put("PackageList", packages);
            list.add(0, item);
        }
        return Reply.ok(list);
    }

    // ---- my courses ----

    private static String joinIds(List<State.ClassType> types) {
        List<String> ids = new ArrayList<>();
        for (State.ClassType type : types) {
            ids.add(String.valueOf(type.id));
        }
        return String.join(",", ids);
    }

    /** The class types of the kind the request's TypeId asks for: "4" live replays, else courses. */
    private static List<State.ClassType> ofKind(List<State.ClassType> types, Request request) {
        List<State.ClassType> found = new ArrayList<>();
        for (State.ClassType type : types) {
            if (type.replay == request.get("TypeId").trim().equals("4")) {
                found.add(type);
            }
        }
        return found;
    }

    /**
     * The caller's packages of ExamId grouped by subject; each carries its class type ids of the
     * kind TypeId asks for ("4": live replays).
     */
    private Reply getDirectory(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Exam exam = exam(request.get("ExamId"));
        Map<String, List<Map<String, Object>>> bySubject = new LinkedHashMap<>();
        if (exam != null) {
            for (State.CoursePackage pack : state.coursePackages(exam.id)) {
                List<State.ClassType> types = ofKind(state.classTypes(pack.id), request);
                if (state.ownsPackage(user.id, pack.id) && !types.isEmpty()) {
                    Map<String, Object> column = new LinkedHashMap<>();
                    column.put("FourColumnName", pack.name);
                    column.put("ClassIds", joinIds(types));
                    bySubject.computeIfAbsent(pack.subjectName, k -> new ArrayList<>()).add(column);
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        bySubject.forEach((subject, columns) -> {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("SubjectName", subject);
            group.put("FourColumnList", columns);
            list.add(group);
        });
        return Reply.ok(list);
    }

    /** The class types named in ids ("1011,1012"), or a failure reply when one is unknown or not the user's. */
    private Object ownedClassTypes(State.User user, String ids) {
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<State.ClassType> types = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            State.ClassType type;
            try {
                type = state.classType(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                type = null;
            }
            if (type == null) {
                return Reply.fail("课程不存在");
            }
            if (!state.ownsPackage(user.id, type.packageId)) {
                return Reply.fail("请先购买该课程");
            }
            types.add(type);
        }
        return types;
    }

    /** The class types of ClassIds with their lesson counts, of the kind TypeId asks for. */
    @SuppressWarnings("unchecked")
    private Reply getClassTypes(Request request) {
        Object found = ownedClassTypes(state.caller(request), request.get("ClassIds"));
        if (found instanceof Reply) {
            return (Reply) found;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.ClassType type : ofKind((List<State.ClassType>) found, request)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ClassTypeName", type.name);
            item.put("ClassIds", String.valueOf(type.id));
            item.put("LessonCount", String.valueOf(state.lessons(type.id).size()));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * One lesson as the lesson lists and the player read it. The video folder is tsTopUrl (the
     * player adds /low.m3u8); each quality has a path of its own (the server serves the same
     * segments there); the speeds have no video of their own, so the player applies the speed.
     */
    private Map<String, Object> lessonRow(State.User user, State.Lesson lesson) {
        State.ClassType type = state.classType(lesson.classId);
        State.CoursePackage pack = state.coursePackage(type.packageId);
        State.Exam exam = exam(pack.examId);
        int millis = lesson.seconds * 1000;
        int position = state.playPosition(user.id, lesson.id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("lessonId", lesson.id);
        row.put("lessonName", lesson.name);
        row.put("classId", type.id);
        row.put("classType", String.valueOf(type.kind));
        row.put("classTypeName", type.name);
        row.put("examId", exam == null || !exam.id.matches("\\d+") ? 0 : Integer.parseInt(exam.id));
        row.put("examName", exam == null ? "" : exam.name);
        row.put("subjectId", pack.id);
        row.put("subjectName", pack.subjectName);
        row.put("fourColumnId", pack.id);
        row.put("fourColumnName", pack.name);
        row.put("tsTopUrl", lesson.video);
        row.put("highPath", lesson.video + "/high.m3u8");
        row.put("midPath", lesson.video + "/mid.m3u8");
        row.put("onePointHalfPath", "");
        row.put("twoPath", "");
        row.put("zongShiChang", millis);
        row.put("playPosition", position);
        row.put("guanKanRate", millis == 0 ? 0.0 : Math.min(1.0, position / (double) millis));
        row.put("IsAllow", 1);
        row.put("isShouCang", collectedLessons.containsKey(user.id + "/" + lesson.id) ? 1 : 0);
        row.put("CloseDown", "1".equals(state.setting("CloseDown")) ? 1 : 0);
        return row;
    }

    /** Page PageIndex (from 1) of PageSize lessons, as KeChengDownloadBean. */
    private Map<String, Object> lessonPage(State.User user, List<State.Lesson> lessons, Request request) {
        int size = Math.max(1, request.getInt("PageSize", PAGE_SIZE));
        int index = Math.max(1, request.getInt("PageIndex", 1));
        int totalPage = (lessons.size() + size - 1) / size;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(lessons.size(), index * size); i++) {
            rows.add(lessonRow(user, lessons.get(i)));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalPage", totalPage);
        page.put("pageIndex", index);
        page.put("haveNextPage", index < totalPage ? 1 : 0);
        page.put("rows", rows);
        return page;
    }

    /** A page of the lessons of ClassIds (of ClassTypeName when sent) of the kind TypeId asks for. */
    @SuppressWarnings("unchecked")
    private Reply getLessons(Request request) {
        State.User user = state.caller(request);
        Object found = ownedClassTypes(user, request.get("ClassIds"));
        if (found instanceof Reply) {
            return (Reply) found;
        }
        String typeName = request.get("ClassTypeName").trim();
        List<State.Lesson> lessons = new ArrayList<>();
        for (State.ClassType type : ofKind((List<State.ClassType>) found, request)) {
            if (typeName.isEmpty() || typeName.equals(type.name)) {
                lessons.addAll(state.lessons(type.id));
            }
        }
        return Reply.ok(lessonPage(user, lessons, request));
    }

    /** A page of the lessons of LessonId's class type, for the player's lesson tab. */
    private Reply getLessonsOfLesson(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Lesson lesson = state.lesson(request.getInt("LessonId", 0));
        if (lesson == null) {
            return Reply.fail("课程不存在");
        }
        Object found = ownedClassTypes(user, String.valueOf(lesson.classId));
        if (found instanceof Reply) {
            return (Reply) found;
        }
        return Reply.ok(lessonPage(user, state.lessons(lesson.classId), request));
    }

    // ---- player ----

    /** The play host of the sign-in settings first, then the other seeded hosts. */
    private List<Map<String, Object>> playLines() {
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> hosts = new ArrayList<>();
        State.PlayLine main = new State.PlayLine();
        main.protocol = state.setting("SiteBoFangProtocol");
        main.host = state.setting("SiteBoFangValue");
        List<State.PlayLine> lines = state.playLines();
        lines.add(0, main);
        for (State.PlayLine line : lines) {
            if (line.host != null && !hosts.contains(line.host)) {
                hosts.add(line.host);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("SiteBoFangValue", line.host);
                item.put("HttpProtocol", line.protocol);
                list.add(item);
            }
        }
        return list;
    }

    private Reply getPlayLines(Request request) {
        return Reply.ok(playLines());
    }

    /** Keeps where the caller is in LessonId (CurrPosition, milliseconds, within the lesson). */
    private Reply savePlayPosition(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Lesson lesson = state.lesson(request.getInt("LessonId", 0));
        if (lesson == null) {
            return Reply.fail("课程不存在");
        }
        Object found = ownedClassTypes(user, String.valueOf(lesson.classId));
        if (found instanceof Reply) {
            return (Reply) found;
        }
        int position = Math.max(0, Math.min(lesson.seconds * 1000, request.getInt("CurrPosition", 0)));
        state.setPlayPosition(user.id, lesson.id, position);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("LessonId", lesson.id);
        data.put("CurrPosition", position);
        return Reply.ok(data);
    }

    /** The lessons of the exam of ExamId among the given ones. */
    private List<State.Lesson> ofExam(List<State.Lesson> lessons, Request request) {
        State.Exam exam = exam(request.get("ExamId"));
        List<State.Lesson> found = new ArrayList<>();
        for (State.Lesson lesson : lessons) {
            if (exam != null && exam.id.equals(state.coursePackage(state.classType(lesson.classId).packageId).examId)) {
                found.add(lesson);
            }
        }
        return found;
    }

    /** A page of the caller's watch history of ExamId: the lessons with a kept position, the latest played first. */
    private Reply getLearnRecord(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok(lessonPage(user, ofExam(state.playedLessons(user.id), request), request));
    }

    /** Collects (Type 0) or lets go (Type 1) the caller's lesson RelationId; shouCangId is the collection's id, 0 when let go. */
    private Reply collectLesson(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Lesson lesson = state.lesson(request.getInt("RelationId", 0));
        if (lesson == null) {
            return Reply.fail("课程不存在");
        }
        Object found = ownedClassTypes(user, String.valueOf(lesson.classId));
        if (found instanceof Reply) {
            return (Reply) found;
        }
        String key = user.id + "/" + lesson.id;
        Map<String, Object> data = new LinkedHashMap<>();
        switch (request.get("Type").trim()) {
            case "0":
                data.put("shouCangId", collectedLessons.computeIfAbsent(key, k -> nextShouCangId++));
                return Reply.ok(data, "收藏成功");
            case "1":
                collectedLessons.remove(key);
                data.put("shouCangId", 0);
                return Reply.ok(data, "取消收藏成功");
            default:
                return Reply.fail("参数错误");
        }
    }

    /** A page of the lessons of ExamId the caller collected, the latest first. */
    private Reply getCollectedLessons(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok(lessonPage(user, ofExam(state.lessonsOf(user.id, collectedLessons.keySet()), request), request));
    }

    /** Keeps the app's playback error report; answers the play lines, so that the app may switch. */
    private Reply savePlayError(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.PlayError error = new State.PlayError();
        error.userId = user.id;
        error.lessonId = request.get("LessonId");
        error.brand = request.get("Brand");
        error.device = request.get("UserIP");
        error.url = request.get("PlayUrl");
        error.message = request.get("MessLog");
        error.time = now();
        state.addPlayError(error);
        return Reply.ok(playLines());
    }

    // ---- my live classes ----

    /** Whether the user sees the live class: one of the exam's open to all, or of a package the user owns. */
    private boolean liveVisible(State.User user, LiveClass live) {
        return live.packageId == 0 || state.ownsPackage(user.id, live.packageId);
    }

    /** A path on this server ("/images/...") as a full address on the host the caller used. */
    private String address(Request request, String path) {
        if (path == null || !path.startsWith("/")) {
            return path == null ? "" : path;
        }
        try {
            return "http://" + request.host() + ":" + server.apiPort() + path;
        } catch (IndexOutOfBoundsException notListening) {
            return "http://" + state.setting("SiteTypeValue") + path;
        }
    }

    /**
     * The caller's live classes of ExamID, earliest first, as ZhiBoClassBean: IsUnlock 1 while a
     * star-priced class is still locked, IsYuYue 1 when reserved; an empty list when there are none.
     */
    private Reply getLiveClasses(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Exam exam = exam(request.get("ExamID"));
        List<LiveClass> found = new ArrayList<>();
        for (LiveClass live : liveClasses) {
            if (exam != null && exam.id.equals(live.examId) && liveVisible(user, live)) {
                found.add(live);
            }
        }
        found.sort(Comparator.comparing(live -> live.startTime));
        List<Map<String, Object>> list = new ArrayList<>();
        for (LiveClass live : found) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ZhiBoTableId", String.valueOf(live.id));
            item.put("LiveClaaName", live.name);
            item.put("StartTime", live.startTime);
            item.put("EndTime", live.endTime);
            item.put("ZhiBoLaoShi", live.teacher);
            item.put("TearchImgUrl", address(request, live.teacherImage));
            item.put("IsUnlock", liveUnlocked(user.id, live) ? 0 : 1);
            item.put("IsYuYue", liveReserved(user.id, live.id) ? 1 : 0);
            item.put("TypeLiveId", live.typeLiveId);
            item.put("ZhiBoUrl", live.zhiBoUrl);
            item.put("Domain", live.domain);
            item.put("Num", live.num);
            item.put("Code", live.code);
            item.put("ServiceType", live.serviceType);
            item.put("UserName", user.nickName == null ? "" : user.nickName);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * Reserves (TypeId "0") or cancels (TypeId "1") the caller's reservation of LiveClassId. The
     * app counts only null data as done; a class not yet unlocked, or already started, cannot be
     * reserved.
     */
    private Reply reserveLiveClass(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        LiveClass live = liveClass(request.getInt("LiveClassId", 0));
        if (live == null || !liveVisible(user, live)) {
            return Reply.fail("直播不存在");
        }
        String key = user.id + "/" + live.id;
        switch (request.get("TypeId").trim()) {
            case "0":
                if (!liveUnlocked(user.id, live)) {
                    return Reply.fail("请先解锁该直播");
                }
                if (live.startTime.compareTo(now()) <= 0) {
                    return Reply.fail("直播已开始，无需预约");
                }
                reservedLives.add(key);
                return Reply.ok(null, "预约成功");
            case "1":
                reservedLives.remove(key);
                return Reply.ok(null, "预约取消成功");
            default:
                return Reply.fail("参数错误");
        }
    }

    /**
     * Unlocks live class id for the user with its stars (consumeStar Type 2): 1 unlocked (or
     * already open), 2 too few stars, 0 no such class for the user.
     */
    int unlockLiveClass(State.User user, int id) {
        LiveClass live = liveClass(id);
        if (live == null || !liveVisible(user, live)) {
            return 0;
        }
        if (liveUnlocked(user.id, live)) {
            return 1;
        }
        if (user.availableStars < live.stars) {
            return 2;
        }
        user.availableStars -= live.stars;
        unlockedLives.add(user.id + "/" + live.id);
        return 1;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest("MD5", text)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
