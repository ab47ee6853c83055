// Stand-in for the app's backend: the in-memory data the handlers read and change.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class State {

    static final long SMS_VALID_MILLIS = 5 * 60 * 1000;

    public static class User {
        public int id;
        public String phone;
        public String password = "";
        public String nickName;
        public String headImageUrl = "";
        /** The privacy policy version (setting PolicyVersion) the user last agreed to. */
        public String agreedPolicy = "";
        public int loginCount;
        public String isGetYouHuiQuan = "0";
        public String likeClass = "";
        public String sex = "";
        public String workNianXian = "";
        public String workNianXianId = "";
        public String xueLi = "";
        public String xueLiId = "";
        /** Trial stars the user can spend (the trials tab's 可用奖励). */
        public int availableStars;
        /** Current AuthKey, issued at sign-in; null until the user signs in. */
        public transient String authKey;
    }

    /** A message of the message centre; userId 0 sends it to everyone. */
    public static class Message {
        public int id;
        public int userId;
        /** 1 notice, 2 article, 3 activity. */
        public int type;
        public String title;
        public String subTitle;
        public String url;
        public String date;
    }

    /** An exam of the question bank; examDate ("yyyy-MM-dd", may be empty) drives the countdown. */
    public static class Exam {
        public String id;
        public String name;
        public String examDate = "";
        public String reason = "";
    }

    /** A chapter group of an exam, with its chapters. */
    public static class ChapterGroup {
        public int id;
        public String examId;
        public String name;
        public List<Chapter> child = new ArrayList<>();
    }

    public static class Chapter {
        public int id;
        public String name;
    }

    /**
     * A question: type 1 and 3 single choice (choices labelled A, B, ... in order), 10 subjective
     * (answer is the reference answer, graded by the self-score sent), 16 and 17 a case group
     * (its sub-questions in subs).
     */
    public static class Question {
        public int id;
        public int chapterId;
        public int type;
        /** The type's name as the app shows it, e.g. "A1型题". */
        public String typeName = "";
        public String content;
        /** A host-relative image path shown after the stem's text, or "". */
        public String image = "";
        public List<String> choices = new ArrayList<>();
        /** The right letter, e.g. "A"; for type 10 the reference answer; "" for a case group. */
        public String answer = "";
        public String explain = "";
        public int score = 1;
        public List<Question> subs = new ArrayList<>();
    }

    /** A banner of the ad position "position"; image is a host-relative path. */
    public static class Ad {
        public String id;
        public int position;
        public int order;
        public String type = "0";
        public String image;
        public String title;
        public String link = "";
        public String targetId = "";
        public transient int clicks;
    }

    /** A paper generated for one user from a chapter's questions (or, in mode 7, from an exam's). */
    public static class Paper {
        public int id;
        public int userId;
        public int chapterId;
        public int mode;
        /** The trial difficulty level (1..3) of a mode-7 paper, else 0. */
        public int level;
        public List<Integer> questionIds = new ArrayList<>();
    }

    /** A user's answers to a paper: open while saved, graded once submitted. */
    public static class Record {
        public int id;
        public int userId;
        public int paperId;
        public boolean submitted;
        /** Question id to the answer given (letters, sorted for multiple choice); "" when blank. */
        public Map<Integer, String> answers = new LinkedHashMap<>();
        /** Question id to whether the answer was right; filled when graded. */
        public Map<Integer, Boolean> right = new HashMap<>();
        public Map<Integer, Integer> seconds = new HashMap<>();
        /** Subjective (type 10) question id to the self-score sent, and to the uploaded image addresses. */
        public Map<Integer, Integer> userScores = new HashMap<>();
        public Map<Integer, List<String>> images = new HashMap<>();
        public int spendTime;
        public int lastQuestionIndex;
        public String startTime = "";
        public String stopTime = "";
        public int rightCount;
        public int score;
    }

    /** A user's best result on one breakthrough tile: difficulty level 1..3, tile number from 1. */
    public static class Tile {
        public int userId;
        public int level;
        public int point;
        public int star;
        public String time = "";
    }

    /** A finished PK match as one user saw it: result 0 lost, 1 won, 2 draw; otherUserId 0 is a robot. */
    public static class PkRecord {
        public int id;
        public int userId;
        public int otherUserId;
        public int result;
        public String createTime = "";
        /** The match (the app's PKId); both players' records of one match share it. */
        public int pkId;
        public int paperId;
        /** The user's submitted answer record of the match's paper (the app's Rid), 0 when none was sent. */
        public int rid;
        public int rightCount;
        public int otherRightCount;
        public String otherName = "";
        /** Stars the match earned the user. */
        public int stars;
        /** 1 when the match ended early because the opponent left. */
        public int run;
    }

    /** A course package of an exam, sold whole: its class types, price (yuan) and up to three teachers. */
    public static class CoursePackage {
        public int id;
        public String examId;
        public String name;
        /** The subject my courses lists the package under. */
        public String subjectName = "";
        public double price;
        public double originalPrice;
        /** Copies sold before this server's users; the buyers shown add the users who own it. */
        public int sold;
        public String image = "";
        public String introImage = "";
        /** Extra study material that comes with the package. */
        public String gift = "";
        /** 1 when books are posted to the buyer. */
        public int sendBooks;
        public List<Teacher> teachers = new ArrayList<>();
    }

    public static class Teacher {
        public String name;
        public String image = "";
    }

    /** A class type of a package (基础精讲班 and the like); kind is its numeric class type code. */
    public static class ClassType {
        public int id;
        public int packageId;
        public String name;
        public int kind;
        /** A live class's replays (lists asked with TypeId "4"), not a course. */
        public boolean replay;
    }

    /** A lesson of a class type: video is its HLS folder on the play host, seconds its length. */
    public static class Lesson {
        public int id;
        public int classId;
        public String name;
        public int seconds;
        public String video;
    }

    /** A user's order of one package: state 0 unpaid, 1 paid; money in yuan, stars count one yuan each. */
    public static class Order {
        public int id;
        public int userId;
        public int packageId;
        public double price;
        public int couponId;
        public double couponMoney;
        public int stars;
        public double cash;
        public int state;
        public String createTime = "";
        /** The last payment channel asked for ("alipay", "weixin"); asking pays nothing. */
        public String payChannel = "";
    }

    /** A user's coupon: minus yuan off an order of more than over yuan, until expires; orderId 0 while unused. */
    public static class Coupon {
        public int id;
        public int userId;
        public double minus;
        public double over;
        public String expires = "";
        public int orderId;
    }

    /** A host that serves the lesson videos. */
    public static class PlayLine {
        public String protocol;
        public String host;
    }

    /** A playback error the app reported. */
    public static class PlayError {
        public int userId;
        public String lessonId;
        public String brand;
        public String device;
        public String url;
        public String message;
        public String time;
    }

    private static class SmsCode {
        final String code;
        final long expiresAt;
        boolean used;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final JsonObject seed;
    private final Map<String, String> settings;
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, List<JsonElement>> events = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 1001;
    private final List<Exam> exams = new ArrayList<>();
    private final List<ChapterGroup> chapterGroups = new ArrayList<>();
    private final Map<Integer, Question> questions = new LinkedHashMap<>();
    private final List<Ad> ads = new ArrayList<>();
    private final Map<Integer, Paper> papers = new HashMap<>();
    private final Map<Integer, Record> records = new LinkedHashMap<>();
    private int nextPaperId = 5001;
    private int nextRecordId = 9001;
    private final List<Tile> tiles = new ArrayList<>();
    private final Set<Integer> countedTrialRecords = new HashSet<>();
    private final List<PkRecord> pkRecords = new ArrayList<>();
    private int nextPkRecordId = 1;
    private final List<CoursePackage> coursePackages = new ArrayList<>();
    private final List<ClassType> classTypes = new ArrayList<>();
    private final List<Lesson> lessons = new ArrayList<>();
    private final Map<Integer, Set<Integer>> ownedPackages = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<PlayLine> playLines = new ArrayList<>();
    /** "userId/lessonId" to the position, the latest played last. */
    private final Map<String, Integer> playPositions = new LinkedHashMap<>();
    private final List<PlayError> playErrors = new ArrayList<>();
    private int nextOrderId = 70001;

    State(JsonObject seed) {
        Gson gson = new Gson();
        this.seed = seed;
        this.settings = gson.fromJson(seed.get("settings"), new TypeToken<Map<String, String>>() { }.getType());
        List<User> users = gson.fromJson(seed.get("users"), new TypeToken<List<User>>() { }.getType());
        if (users != null) {
            for (User user : users) {
                put(user);
            }
        }
        List<Message> seeded = gson.fromJson(seed.get("messages"), new TypeToken<List<Message>>() { }.getType());
        if (seeded != null) {
            messages.addAll(seeded);
        }
        addSeeded(exams, gson.fromJson(seed.get("exams"), new TypeToken<List<Exam>>() { }.getType()));
        addSeeded(chapterGroups, gson.fromJson(seed.get("chapters"), new TypeToken<List<ChapterGroup>>() { }.getType()));
        addSeeded(ads, gson.fromJson(seed.get("ads"), new TypeToken<List<Ad>>() { }.getType()));
        List<Question> seededQuestions = gson.fromJson(seed.get("questions"), new TypeToken<List<Question>>() { }.getType());
        if (seededQuestions != null) {
            for (Question question : seededQuestions) {
                questions.put(question.id, question);
            }
        }
        JsonObject trials = seed.getAsJsonObject("trials");
        if (trials != null) {
            addSeeded(tiles, gson.fromJson(trials.get("tiles"), new TypeToken<List<Tile>>() { }.getType()));
            addSeeded(pkRecords, gson.fromJson(trials.get("pkRecords"), new TypeToken<List<PkRecord>>() { }.getType()));
            for (PkRecord record : pkRecords) {
                nextPkRecordId = Math.max(nextPkRecordId, record.id + 1);
            }
        }
        JsonObject kecheng = seed.getAsJsonObject("kecheng");
        if (kecheng != null) {
            addSeeded(coursePackages, gson.fromJson(kecheng.get("packages"), new TypeToken<List<CoursePackage>>() { }.getType()));
            addSeeded(classTypes, gson.fromJson(kecheng.get("classTypes"), new TypeToken<List<ClassType>>() { }.getType()));
            addSeeded(lessons, gson.fromJson(kecheng.get("lessons"), new TypeToken<List<Lesson>>() { }.getType()));
            addSeeded(coupons, gson.fromJson(kecheng.get("coupons"), new TypeToken<List<Coupon>>() { }.getType()));
            addSeeded(playLines, gson.fromJson(kecheng.get("lines"), new TypeToken<List<PlayLine>>() { }.getType()));
            Map<Integer, List<Integer>> owned = gson.fromJson(kecheng.get("owned"), new TypeToken<Map<Integer, List<Integer>>>() { }.getType());
            if (owned != null) {
                owned.forEach((userId, packageIds) -> packageIds.forEach(packageId -> grantPackage(userId, packageId)));
            }
            List<Order> seededOrders = gson.fromJson(kecheng.get("orders"), new TypeToken<List<Order>>() { }.getType());
            if (seededOrders != null) {
                for (Order order : seededOrders) {
                    orders.put(order.id, order);
                    nextOrderId = Math.max(nextOrderId, order.id + 1);
                }
            }
        }
    }

    /** Reads the seed from the system property stub.data, else stubs/server/data.json. */
    static State load() {
        String path = System.getProperty("stub.data", "stubs/server/data.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            return new State(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stub data " + path, e);
        }
    }

    /** The raw seed file, for areas that read their own top-level keys. */
    public JsonObject seed() {
        return seed;
    }

    /** A web page of the app's site from the seed's "pages", or null. */
    public String page(String path) {
        JsonObject pages = seed.getAsJsonObject("pages");
        return pages != null && pages.has(path) ? pages.get(path).getAsString() : null;
    }

    public synchronized String setting(String name) {
        return settings == null ? null : settings.get(name);
    }

    // ---- users and sign-in keys ----

    public synchronized User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    public synchronized User userById(int id) {
        return usersById.get(id);
    }

    /** Every user. */
    public synchronized List<User> users() {
        return new ArrayList<>(usersByPhone.values());
    }

    /** The user a call names in its UserGroupId field, or null. */
    public User caller(Request request) {
        return userById(request.getInt("UserGroupId", 0));
    }

    public synchronized User addUser(String phone, String password, String nickName) {
        User user = new User();
        user.id = nextUserId;
        user.phone = phone;
        user.password = password;
        user.nickName = nickName;
        put(user);
        return user;
    }

    /** Moves the user to a new phone number, which sign-in then takes. */
    public synchronized void changePhone(User user, String phone) {
        usersByPhone.remove(user.phone);
        user.phone = phone;
        usersByPhone.put(phone, user);
    }

    /** Takes the user's phone number out of sign-in, as for a cancelled account. */
    public synchronized void removeUser(User user) {
        usersByPhone.remove(user.phone);
    }

    private void put(User user) {
        usersByPhone.put(user.phone, user);
        usersById.put(user.id, user);
        nextUserId = Math.max(nextUserId, user.id + 1);
    }

    /** Issues a fresh AuthKey that replaces the user's previous one. */
    public synchronized String issueAuthKey(User user) {
        user.authKey = UUID.randomUUID().toString().replace("-", "");
        return user.authKey;
    }

    /** True when authKey is the current AuthKey of the user with this id. */
    public synchronized boolean isCurrentAuthKey(String userGroupId, String authKey) {
        try {
            User user = usersById.get(Integer.parseInt(userGroupId.trim()));
            return user != null && user.authKey != null && user.authKey.equals(authKey);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- SMS codes ----

    /** Makes a new 6-digit code for (phone, type), replacing any earlier one. */
    public synchronized String newSmsCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, new SmsCode(code, System.currentTimeMillis() + SMS_VALID_MILLIS));
        return code;
    }

    /** The last code sent to the phone for this type (used or not), or null if none was sent. */
    public synchronized String lastSmsCode(String phone, int type) {
        SmsCode sms = smsCodes.get(phone + "/" + type);
        return sms == null ? null : sms.code;
    }

    /** True when code is the latest code for (phone, type) and is neither used nor expired. */
    public synchronized boolean smsCodeMatches(String phone, int type, String code) {
        SmsCode sms = smsCodes.get(phone + "/" + type);
        return sms != null && !sms.used && System.currentTimeMillis() <= sms.expiresAt && sms.code.equals(code);
    }

    /** Like smsCodeMatches, and uses the code up on a match. */
    public synchronized boolean useSmsCode(String phone, int type, String code) {
        if (!smsCodeMatches(phone, type, code)) {
            return false;
        }
        smsCodes.get(phone + "/" + type).used = true;
        return true;
    }

    // ---- usage events ----

    /** The messages of one type that the user can see, newest first. */
    public synchronized List<Message> messages(int userId, int type) {
        List<Message> found = new ArrayList<>();
        for (Message message : messages) {
            if (message.type == type && (message.userId == 0 || message.userId == userId)) {
                found.add(0, message);
            }
        }
        return found;
    }

    /** The message with this id, or null. */
    public synchronized Message message(int id) {
        for (Message message : messages) {
            if (message.id == id) {
                return message;
            }
        }
        return null;
    }

    public synchronized void addEvent(String owner, JsonElement event) {
        events.computeIfAbsent(owner, k -> new ArrayList<>()).add(event);
    }

    /** Events uploaded for a user id or device id, oldest first. */
    public synchronized List<JsonElement> events(String owner) {
        return new ArrayList<>(events.getOrDefault(owner, new ArrayList<>()));
    }

    // ---- question bank ----

    private static <T> void addSeeded(List<T> into, List<T> seeded) {
        if (seeded != null) {
            into.addAll(seeded);
        }
    }

    public synchronized List<Exam> exams() {
        return new ArrayList<>(exams);
    }

    /** The chapter groups of an exam, in seed order. */
    public synchronized List<ChapterGroup> chapterGroups(String examId) {
        List<ChapterGroup> found = new ArrayList<>();
        for (ChapterGroup group : chapterGroups) {
            if (group.examId.equals(examId)) {
                found.add(group);
            }
        }
        return found;
    }

    public synchronized ChapterGroup chapterGroup(int id) {
        for (ChapterGroup group : chapterGroups) {
            if (group.id == id) {
                return group;
            }
        }
        return null;
    }

    public synchronized Question question(int id) {
        return questions.get(id);
    }

    /** The questions of one chapter, in seed order. */
    public synchronized List<Question> chapterQuestions(int chapterId) {
        List<Question> found = new ArrayList<>();
        for (Question question : questions.values()) {
            if (question.chapterId == chapterId) {
                found.add(question);
            }
        }
        return found;
    }

    /** The questions of every chapter of an exam, in seed order. */
    public synchronized List<Question> examQuestions(String examId) {
        List<Question> found = new ArrayList<>();
        for (ChapterGroup group : chapterGroups(examId)) {
            for (Chapter chapter : group.child) {
                found.addAll(chapterQuestions(chapter.id));
            }
        }
        return found;
    }

    /** The ads of one position, by their order. */
    public synchronized List<Ad> ads(int position) {
        List<Ad> found = new ArrayList<>();
        for (Ad ad : ads) {
            if (ad.position == position) {
                found.add(ad);
            }
        }
        found.sort((a, b) -> Integer.compare(a.order, b.order));
        return found;
    }

    public synchronized Ad ad(String id) {
        for (Ad ad : ads) {
            if (ad.id.equals(id)) {
                return ad;
            }
        }
        return null;
    }

    public synchronized Paper newPaper(int userId, int chapterId, int mode, List<Integer> questionIds) {
        Paper paper = new Paper();
        paper.id = nextPaperId++;
        paper.userId = userId;
        paper.chapterId = chapterId;
        paper.mode = mode;
        paper.questionIds.addAll(questionIds);
        // Grouped by type, as the app's answer card and report group them.
        paper.questionIds.sort(Comparator.comparingInt(id -> questions.get(id).type));
        papers.put(paper.id, paper);
        return paper;
    }

    public synchronized Paper paper(int id) {
        return papers.get(id);
    }

    /** The right answer of each question of a paper, by question id (as the app's SbjId), in paper order. */
    public synchronized Map<String, String> rightAnswers(int paperId) {
        Map<String, String> found = new LinkedHashMap<>();
        Paper paper = papers.get(paperId);
        if (paper != null) {
            for (int id : paper.questionIds) {
                found.put(String.valueOf(id), questions.get(id).answer);
            }
        }
        return found;
    }

    public synchronized Record newRecord(int userId, int paperId) {
        Record record = new Record();
        record.id = nextRecordId++;
        record.userId = userId;
        record.paperId = paperId;
        records.put(record.id, record);
        return record;
    }

    public synchronized Record record(int id) {
        return records.get(id);
    }

    public synchronized void removeRecord(int id) {
        records.remove(id);
    }

    /** The user's saved, not yet submitted record of a paper, or null. */
    public synchronized Record openRecord(int userId, int paperId) {
        for (Record record : records.values()) {
            if (record.userId == userId && record.paperId == paperId && !record.submitted) {
                return record;
            }
        }
        return null;
    }

    /** Every record, oldest first; userId 0 gives all users' records. */
    public synchronized List<Record> records(int userId) {
        List<Record> found = new ArrayList<>();
        for (Record record : records.values()) {
            if (userId == 0 || record.userId == userId) {
                found.add(record);
            }
        }
        return found;
    }

    // ---- trials ----

    /** The user's tile of a level, or null when it was never played. */
    public synchronized Tile tile(int userId, int level, int point) {
        for (Tile tile : tiles) {
            if (tile.userId == userId && tile.level == level && tile.point == point) {
                return tile;
            }
        }
        return null;
    }

    /** The best stars (0..3) the user has won on a tile; 0 when never played. */
    public synchronized int tileStars(int userId, int level, int point) {
        Tile tile = tile(userId, level, point);
        return tile == null ? 0 : tile.star;
    }

    /** Sets the user's stars on a tile as given (not a best-of), with the time they were won. */
    public synchronized Tile setTileStars(int userId, int level, int point, int star, String time) {
        Tile tile = tile(userId, level, point);
        if (tile == null) {
            tile = new Tile();
            tile.userId = userId;
            tile.level = level;
            tile.point = point;
            tiles.add(tile);
        }
        tile.star = star;
        tile.time = time;
        return tile;
    }

    /** The user's stars over all tiles of one level. */
    public synchronized int levelStars(int userId, int level) {
        int sum = 0;
        for (Tile tile : tiles) {
            sum += tile.userId == userId && tile.level == level ? tile.star : 0;
        }
        return sum;
    }

    /** How many tiles of the level the user has won 3 stars on. */
    public synchronized int threeStarTiles(int userId, int level) {
        int count = 0;
        for (Tile tile : tiles) {
            count += tile.userId == userId && tile.level == level && tile.star >= 3 ? 1 : 0;
        }
        return count;
    }

    /** The user's stars over all tiles of all levels. */
    public synchronized int totalStars(int userId) {
        int sum = 0;
        for (Tile tile : tiles) {
            sum += tile.userId == userId ? tile.star : 0;
        }
        return sum;
    }

    /** Marks a record as counted for the trials: a record earns stars only once. */
    public synchronized void countTrialRecord(int recordId) {
        countedTrialRecords.add(recordId);
    }

    public synchronized boolean trialRecordCounted(int recordId) {
        return countedTrialRecords.contains(recordId);
    }

    /** The user's PK matches, oldest first; userId 0 gives all users' records. */
    public synchronized List<PkRecord> pkRecords(int userId) {
        List<PkRecord> found = new ArrayList<>();
        for (PkRecord record : pkRecords) {
            if (userId == 0 || record.userId == userId) {
                found.add(record);
            }
        }
        return found;
    }

    public synchronized PkRecord addPkRecord(int userId, int otherUserId, int result, String createTime) {
        PkRecord record = new PkRecord();
        record.id = nextPkRecordId++;
        record.userId = userId;
        record.otherUserId = otherUserId;
        record.result = result;
        record.createTime = createTime;
        pkRecords.add(record);
        return record;
    }

    // ---- courses ----

    /** The packages of an exam, in seed order. */
    public synchronized List<CoursePackage> coursePackages(String examId) {
        List<CoursePackage> found = new ArrayList<>();
        for (CoursePackage pack : coursePackages) {
            if (pack.examId.equals(examId)) {
                found.add(pack);
            }
        }
        return found;
    }

    public synchronized CoursePackage coursePackage(int id) {
        for (CoursePackage pack : coursePackages) {
            if (pack.id == id) {
                return pack;
            }
        }
        return null;
    }

    /** The class types of a package, in seed order. */
    public synchronized List<ClassType> classTypes(int packageId) {
        List<ClassType> found = new ArrayList<>();
        for (ClassType type : classTypes) {
            if (type.packageId == packageId) {
                found.add(type);
            }
        }
        return found;
    }

    public synchronized ClassType classType(int id) {
        for (ClassType type : classTypes) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /** The lessons of a class type, in seed order. */
    public synchronized List<Lesson> lessons(int classId) {
        List<Lesson> found = new ArrayList<>();
        for (Lesson lesson : lessons) {
            if (lesson.classId == classId) {
                found.add(lesson);
            }
        }
        return found;
    }

    public synchronized Lesson lesson(int id) {
        for (Lesson lesson : lessons) {
            if (lesson.id == id) {
                return lesson;
            }
        }
        return null;
    }

    public synchronized boolean ownsPackage(int userId, int packageId) {
        return ownedPackages.getOrDefault(userId, new HashSet<>()).contains(packageId);
    }

    /** Gives the user the package (as a paid order does). */
    public synchronized void grantPackage(int userId, int packageId) {
        ownedPackages.computeIfAbsent(userId, k -> new HashSet<>()).add(packageId);
    }

    /** How many users own the package. */
    public synchronized int packageOwners(int packageId) {
        int count = 0;
        for (Set<Integer> owned : ownedPackages.values()) {
            count += owned.contains(packageId) ? 1 : 0;
        }
        return count;
    }

    /** A new unpaid order. */
    public synchronized Order addOrder(int userId, int packageId, double price, Coupon coupon, int stars, double cash, String createTime) {
        Order order = new Order();
        order.id = nextOrderId++;
        order.userId = userId;
        order.packageId = packageId;
        order.price = price;
        order.couponId = coupon == null ? 0 : coupon.id;
        order.couponMoney = coupon == null ? 0 : coupon.minus;
        order.stars = stars;
        order.cash = cash;
        order.createTime = createTime;
        if (coupon != null) {
            coupon.orderId = order.id;
        }
        orders.put(order.id, order);
        return order;
    }

    public synchronized Order order(int id) {
        return orders.get(id);
    }

    /** The user's orders, oldest first. */
    public synchronized List<Order> orders(int userId) {
        List<Order> found = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == userId) {
                found.add(order);
            }
        }
        return found;
    }

    /** The user's unpaid order of the package, or null. */
    public synchronized Order unpaidOrder(int userId, int packageId) {
        for (Order order : orders.values()) {
            if (order.userId == userId && order.packageId == packageId && order.state == 0) {
                return order;
            }
        }
        return null;
    }

    /**
     * Settles an unpaid order as a payment notice from a real payment provider would: the order is
     * paid, the user owns the package and the stars are spent. No call of the app leads here; it is
     * for tests.
     */
    public synchronized Order markOrderPaid(int orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.state != 0) {
            return order;
        }
        order.state = 1;
        grantPackage(order.userId, order.packageId);
        User user = usersById.get(order.userId);
        if (user != null) {
            user.availableStars = Math.max(0, user.availableStars - order.stars);
        }
        return order;
    }

    /** The user's coupons, used, unused or expired. */
    public synchronized List<Coupon> coupons(int userId) {
        List<Coupon> found = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (coupon.userId == userId) {
                found.add(coupon);
            }
        }
        return found;
    }

    /** Gives the user a new unused coupon. */
    public synchronized Coupon addCoupon(int userId, double minus, double over, String expires) {
        Coupon coupon = new Coupon();
        coupon.id = coupons.stream().mapToInt(c -> c.id).max().orElse(0) + 1;
        coupon.userId = userId;
        coupon.minus = minus;
        coupon.over = over;
        coupon.expires = expires;
        coupons.add(coupon);
        return coupon;
    }

    public synchronized Coupon coupon(int id) {
        for (Coupon coupon : coupons) {
            if (coupon.id == id) {
                return coupon;
            }
        }
        return null;
    }

    /** The seeded hosts that serve lesson videos. */
    public synchronized List<PlayLine> playLines() {
        return new ArrayList<>(playLines);
    }

    /** Where the user last was in a lesson, in milliseconds; 0 when never played. */
    public synchronized int playPosition(int userId, int lessonId) {
        return playPositions.getOrDefault(userId + "/" + lessonId, 0);
    }

    public synchronized void setPlayPosition(int userId, int lessonId, int millis) {
        playPositions.remove(userId + "/" + lessonId);
        playPositions.put(userId + "/" + lessonId, millis);
    }

    /** The lessons the user has a position in, the latest played first. */
    public synchronized List<Lesson> playedLessons(int userId) {
        return lessonsOf(userId, playPositions.keySet());
    }

    /** The user's lessons among keys "userId/lessonId" kept oldest first, the latest first. */
    public synchronized List<Lesson> lessonsOf(int userId, Iterable<String> keys) {
        List<Lesson> found = new ArrayList<>();
        for (String key : keys) {
            Lesson lesson = key.startsWith(userId + "/") ? lesson(Integer.parseInt(key.substring(key.indexOf('/') + 1))) : null;
            if (lesson != null) {
                found.add(0, lesson);
            }
        }
        return found;
    }

    public synchronized void addPlayError(PlayError error) {
        playErrors.add(error);
    }

    /** The playback errors the user reported, oldest first. */
    public synchronized List<PlayError> playErrors(int userId) {
        List<PlayError> found = new ArrayList<>();
        for (PlayError error : playErrors) {
            if (error.userId == userId) {
                found.add(error);
            }
        }
        return found;
    }
}
