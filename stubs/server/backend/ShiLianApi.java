// Stand-in for the app's backend: the trials tab's PK honour and leaderboard and the breakthrough levels' tiles, stars and grades.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Breakthrough mode has LEVELS difficulty levels of TILES tiles each. Tile 1 of an open level is
 * open, tile n+1 opens once tile n has a star; level 1 is open, level n+1 opens once level n has
 * UNLOCK_STARS stars in all and half its tiles have 3 stars. A tile keeps its best stars, and the
 * user's grade follows the stars of all tiles and of PK matches: every STARS_PER_SUB_GRADE stars
 * one subGrade up, 3 subGrades to a grade, from 学徒医士 1 star up to 主任医师 3 stars.
 *
 * PK: ws/pre-connect hands out a websocket id and the address of the PK websocket server
 * (PkSockets); the app opens that socket and polls yishi/GetMatchPkUser. Two users polling in the
 * same grade pool (GameGrade) with their sockets open are matched; a user still alone once
 * RequestTime reaches ROBOT_AFTER_SECONDS gets a robot. Either way the match has its own paper of
 * PK_PAPER_SIZE single-answer questions. What a player sends with ws/send-msg reaches the opponent's socket as
 * {"content": MESSAGE, "sender": SENDER_ID}; to a robot it goes nowhere. Each player uploads the
 * result (upLoadExamAnswerHandler, Type 2) once: a win earns WIN_STARS, a draw DRAW_STARS. A user
 * plays at most PK_PER_DAY matches a day.
 */
public class ShiLianApi {

    static final int LEVELS = 3;
    /** A multiple of 3 (the grid's rows), and at least UNLOCK_STARS / 3 so that a level can open the next. */
    static final int TILES = 24;
    static final int UNLOCK_STARS = 54;
    static final int STARS_PER_SUB_GRADE = 10;
    static final String[] GRADE_NAMES = {"学徒医士", "助理医师", "初级医师", "中级医师", "高级医师", "主任医师"};
    static final String[] LEVEL_NAMES = {"简单", "困难", "炼狱"};
    static final int PK_PAPER_SIZE = 10;
    static final int ROBOT_AFTER_SECONDS = 4;
    static final int PK_PER_DAY = 20;
    static final int WIN_STARS = 3;
    static final int DRAW_STARS = 1;
    /** A waiting user who has not polled for this long has left the pool. */
    static final long WAIT_MILLIS = 5000;
    static final String ROBOT_ID_PREFIX = "robot_";

    /** One player of a match: a user, or the robot (userId 0). */
    public static class Side {
        public int userId;
        public String websocketId;
        public String nickName;
        public String imageUrl = "";
        public String gradeName;
        /** The answers the player sent (ws/send-msg), the n-th for the paper's n-th question. */
        public List<String> answers = new ArrayList<>();
    }

    /** A PK match (the app's PKId): two sides playing one shared paper. */
    public static class Match {
        public int id;
        public int paperId;
        public int grade;
        public String day;
        public Side[] sides = new Side[2];
        /** The right count the robot's own result reported, -1 until it comes. */
        public int robotRightCount = -1;

        public boolean hasRobot() {
            return sides[1].userId == 0;
        }

        /** The side of the user, or null. */
        public Side side(int userId) {
            for (Side side : sides) {
                if (side.userId == userId && userId != 0) {
                    return side;
                }
            }
            return null;
        }

        /** The side playing against the given one. */
        public Side opponent(Side side) {
            return sides[0] == side ? sides[1] : sides[0];
        }
    }

    private static class Waiting {
        String websocketId;
        int userId;
        int grade;
        long lastPoll;
    }

    private final State state;
    private final TikuApi tiku;
    private final List<String> robotNames = new ArrayList<>();
    /** Websocket ids handed out, to their users; read by the socket server's threads too. */
    private final Map<String, Integer> socketUsers = new ConcurrentHashMap<>();
    private final Map<String, Waiting> waiting = new LinkedHashMap<>();
    private final Map<Integer, Match> matches = new LinkedHashMap<>();
    private final Map<String, Match> matchBySocket = new HashMap<>();
    private int nextSocket = 1;
    private int nextPkId = 1;
    private volatile PkSockets sockets;

    private ShiLianApi(State state, TikuApi tiku) {
        this.state = state;
        this.tiku = tiku;
        JsonObject trials = state.seed().getAsJsonObject("trials");
        JsonElement names = trials == null ? null : trials.get("robotNames");
        if (names != null && names.isJsonArray()) {
            for (JsonElement name : (JsonArray) names) {
                robotNames.add(name.getAsString());
            }
        }
        if (robotNames.isEmpty()) {
            robotNames.add("试炼陪练");
        }
        for (State.PkRecord record : state.pkRecords(0)) {
            nextPkId = Math.max(nextPkId, record.pkId + 1);
        }
    }

    static ShiLianApi install(StubServer server, TikuApi tiku) {
        ShiLianApi api = new ShiLianApi(server.state(), tiku);
        server.route("yishi/getPkHonor", api::getPkHonor);
        server.route("yishi/getHonorRank", api::getHonorRank);
        server.route("yishi/getBreakthroughRecord", api::getBreakthroughRecord);
        server.route("yishi/upLoadExamAnswerHandler", api::uploadResult);
        server.route("ws/pre-connect", api::preConnect);
        server.route("yishi/GetMatchPkUser", api::getMatchPkUser);
        server.route("yishi/RemoveMatchPkUser", api::removeMatchPkUser);
        server.route("ws/send-msg", api::sendMessage);
        server.route("yishi/getGamePkInfo", api::getGamePkInfo);
        server.route("yishi/getGamePkRecord", api::getGamePkRecord);
        StubServer.Handler paper = server.handler("yishi/autoGeneratedExamPaper");
        server.route("yishi/getExamPaperSubjects", request -> {
            request.fields().remove("ZhangJieOne");
            return paper.handle(request);
        });
        return api;
    }

    void openSockets(int port) throws IOException {
        sockets = PkSockets.start(port, socketUsers::containsKey);
    }

    void closeSockets() {
        PkSockets open = sockets;
        if (open != null) {
            open.close();
        }
    }

    int socketPort() {
        return sockets == null ? 0 : sockets.getPort();
    }


    // ---- for tests ----

    /** The match of a PKId, or null. */
    public Match match(int pkId) {
        synchronized (state) {
            return matches.get(pkId);
        }
    }

    /** The matches the user has played in, oldest first. */
    public List<Match> matches(int userId) {
        synchronized (state) {
            List<Match> found = new ArrayList<>();
            for (Match match : matches.values()) {
                if (match.side(userId) != null) {
                    found.add(match);
                }
            }
            return found;
        }
    }

    /** Whether the app holds the socket of a websocket id open. */
    public boolean socketOpen(String websocketId) {
        PkSockets open = sockets;
        return open != null && open.isOpen(websocketId);
    }

    // ---- rules ----

    /** Level 1 is open; level n+1 once level n is open, has UNLOCK_STARS stars and half its tiles at 3 stars. */
    static boolean levelOpen(State state, int userId, int level) {
        if (level <= 1) {
            return level == 1;
        }
        int below = level - 1;
        return levelOpen(state, userId, below) && state.levelStars(userId, below) >= UNLOCK_STARS
                && state.threeStarTiles(userId, below) * 2 >= TILES;
    }

    /** Tile 1 of an open level is open; tile n+1 once tile n has at least one star. */
    static boolean tileOpen(State state, int userId, int level, int point) {
        if (point < 1 || point > TILES || !levelOpen(state, userId, level)) {
            return false;
        }
        return point == 1 || state.tileStars(userId, level, point - 1) >= 1;
    }

    /**
     * Grade steps earned by the user's stars of tiles and PK matches: 0 is 学徒医士 with 1 star, 17
     * (the most) is 主任医师 with 3 stars.
     */
    private int gradeStep(int userId) {
        int stars = state.totalStars(userId);
        for (State.PkRecord record : state.pkRecords(userId)) {
            stars += record.stars;
        }
        return Math.min(stars / STARS_PER_SUB_GRADE, GRADE_NAMES.length * 3 - 1);
    }

    private static int grade(int step) {
        return step / 3 + 1;
    }

    private static int subGrade(int step) {
        return step % 3 + 1;
    }

    /** The PK matches the user won. */
    private static int wins(List<State.PkRecord> records) {
        int wins = 0;
        for (State.PkRecord record : records) {
            wins += record.result == 1 ? 1 : 0;
        }
        return wins;
    }

    /** The percent of PK matches won, to one decimal. */
    private static double winRate(List<State.PkRecord> records) {
        return records.isEmpty() ? 0.0 : Math.round(wins(records) * 1000.0 / records.size()) / 10.0;
    }

    /** The furthest open level and its furthest open tile. */
    private int[] furthest(int userId) {
        int level = 1;
        while (level < LEVELS && levelOpen(state, userId, level + 1)) {
            level++;
        }
        int point = 1;
        while (point < TILES && tileOpen(state, userId, level, point + 1)) {
            point++;
        }
        return new int[] {level, point};
    }

    // ---- calls ----

    /**
     * The user's honour: grade and subGrade from the breakthrough stars, lastStar the stars to spend,
     * the PK counts and win rate (percent, one decimal) from the PK records, which levels are open,
     * and the furthest open level and tile.
     */
    private Reply getPkHonor(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        int step = gradeStep(user.id);
        List<State.PkRecord> records = state.pkRecords(user.id);
        int wins = wins(records);
        int[] furthest = furthest(user.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("grade", grade(step));
        data.put("gradeName", GRADE_NAMES[grade(step) - 1]);
        data.put("subGrade", subGrade(step));
        data.put("breakthroughLevel", furthest[0]);
        data.put("breakthroughPoint", furthest[1]);
        data.put("pkCount", records.size());
        data.put("winCount", wins);
        data.put("winRate", winRate(records));
        data.put("lastStar", user.availableStars);
        data.put("gameLv1Unlock", 1);
        data.put("gameLv2Unlock", levelOpen(state, user.id, 2) ? 1 : 0);
        data.put("gameLv3Unlock", levelOpen(state, user.id, 3) ? 1 : 0);
        return Reply.ok(data);
    }

    /**
     * The leaderboard of RankType over all users, best first (ties by user id), each row with its
     * rank, and the caller's own row (my). 1 ranks by the answers given in all records, 2 by
     * the furthest open level and tile (level, data), 3 by grade and then PK win rate (data, whole
     * percent; my has it to one decimal as getPkHonor).
     */
    private Reply getHonorRank(Request request) {
        State.User caller = state.caller(request);
        if (caller == null) {
            return Reply.fail("用户不存在");
        }
        int type = request.getInt("RankType", 0);
        if (type < 1 || type > 3) {
            return Reply.fail("排行榜不存在");
        }
        List<State.User> users = state.users();
        users.sort(Comparator.comparingInt(user -> user.id));
        Map<Integer, Integer> scores = new HashMap<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (State.User user : users) {
            int step = gradeStep(user.id);
            int[] furthest = furthest(user.id);
            int rate = (int) Math.round(winRate(state.pkRecords(user.id)));
            int answered = 0;
            for (State.Record record : state.records(user.id)) {
                answered += TikuExtraApi.answered(record);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userGroupId", user.id);
            row.put("nickName", user.nickName);
            row.put("imageUrl", user.headImageUrl == null ? "" : user.headImageUrl);
            row.put("grade", grade(step));
            row.put("gradeName", GRADE_NAMES[grade(step) - 1]);
            row.put("subGrade", subGrade(step));
            row.put("level", furthest[0]);
            row.put("data", type == 1 ? answered : type == 2 ? furthest[1] : rate);
            all.add(row);
            scores.put(user.id, type == 1 ? answered : type == 2 ? furthest[0] * (TILES + 1) + furthest[1] : step * 101 + rate);
        }
        all.sort(Comparator.comparingInt(row -> -scores.get((Integer) row.get("userGroupId"))));
        Map<String, Object> my = null;
        for (int i = 0; i < all.size(); i++) {
            all.get(i).put("rank", i + 1);
            if (all.get(i).get("userGroupId").equals(caller.id)) {
                my = new LinkedHashMap<>(all.get(i));
            }
        }
        if (type == 3) {
            my.put("data", winRate(state.pkRecords(caller.id)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("my", my);
        data.put("all", all);
        return Reply.ok(data);
    }

    /** The TILES tiles of BreakthroughLevel (1..3) in order, each with its lock and best stars; a locked level's tiles are all locked. */
    private Reply getBreakthroughRecord(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        int level = request.getInt("BreakthroughLevel", 0);
        if (level < 1 || level > LEVELS) {
            return Reply.fail("关卡不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int point = 1; point <= TILES; point++) {
            State.Tile tile = state.tile(user.id, level, point);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("breakthroughLevel", level);
            item.put("breakthroughPoint", point);
            item.put("createTime", tile == null ? "" : tile.time);
            item.put("isLock", tileOpen(state, user.id, level, point) ? 0 : 1);
            item.put("star", tile == null ? 0 : tile.star);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * The result of a breakthrough paper: Rid names the user's submitted mode-7 record (of PaperId
     * when sent), BreakthroughLevel and BreakthroughPoint the open tile it was played on. The stars
     * come from the record's right rate as graded here (the app's Star is only compared); the tile
     * keeps its best, and stars above the old best are added to the stars to spend. A record counts
     * once: sent again (the report reopened, with or without the tile) it changes nothing. Replies the
     * grade after it, isUpgrade "1" when it went up, and nextBreakThroughLevel (with its name) when
     * this result opened a level, else 0.
     */
    /** Type 2 is a PK result (pkResult), anything else a breakthrough tile's (uploadBreakthrough). */
    private Reply uploadResult(Request request) {
        return request.getInt("Type", 0) == 2 ? pkResult(request) : uploadBreakthrough(request);
    }

    private Reply uploadBreakthrough(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Record record = state.record(request.getInt("Rid", 0));
        State.Paper paper = record == null ? null : state.paper(record.paperId);
        if (record == null || record.userId != user.id || !record.submitted || paper.mode != TikuApi.TRIAL_MODE
                || (request.has("PaperId") && request.getInt("PaperId", 0) != paper.id)) {
            return Reply.fail("答题记录不存在");
        }
        int stepBefore = gradeStep(user.id);
        if (state.trialRecordCounted(record.id)) {
            return Reply.ok(result(user.id, stepBefore, 0));
        }
        int level = request.getInt("BreakthroughLevel", 0);
        int point = request.getInt("BreakthroughPoint", 0);
        if (level != paper.level || point < 1 || point > TILES) {
            return Reply.fail("关卡不存在");
        }
        if (!tileOpen(state, user.id, level, point)) {
            return Reply.fail("完成上一关后才能解锁!");
        }
        int stars = TikuApi.stars(TikuApi.rightRate(record, paper));
        if (request.has("Star") && request.getInt("Star", -1) != stars) {
            System.out.println("upLoadExamAnswerHandler: Star " + request.get("Star") + " sent, " + stars + " graded");
        }
        state.countTrialRecord(record.id);
        int nextLevel = 0;
        int best = state.tileStars(user.id, level, point);
        if (stars > best) {
            boolean[] openBefore = new boolean[LEVELS + 1];
            for (int n = 1; n <= LEVELS; n++) {
                openBefore[n] = levelOpen(state, user.id, n);
            }
            state.setTileStars(user.id, level, point, stars, new SimpleDateFormat(TikuApi.TIME_FORMAT).format(new Date()));
            user.availableStars += stars - best;
            for (int n = 2; n <= LEVELS; n++) {
                if (!openBefore[n] && levelOpen(state, user.id, n)) {
                    nextLevel = n;
                }
            }
        }
        return Reply.ok(result(user.id, stepBefore, nextLevel));
    }

    /** The grade now, whether it went up from stepBefore, and the level just opened (0 for none). */
    private Map<String, Object> result(int userId, int stepBefore, int nextLevel) {
        int step = gradeStep(userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isUpgrade", step > stepBefore ? "1" : "0");
        data.put("grade", grade(step));
        data.put("gradeName", GRADE_NAMES[grade(step) - 1]);
        data.put("subGrade", subGrade(step));
        data.put("nextBreakThroughLevel", nextLevel);
        data.put("nextBreakThroughLevelName", nextLevel == 0 ? "" : LEVEL_NAMES[nextLevel - 1] + "难度");
        return data;
    }

    // ---- PK ----

    private static String now() {
        return new SimpleDateFormat(TikuApi.TIME_FORMAT).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A call carrying an AuthKey that is not the user's current one. */
    private boolean staleKey(Request request, int userId) {
        return request.has("AuthKey") && !state.isCurrentAuthKey(String.valueOf(userId), request.get("AuthKey"));
    }

    /** The user's record of a match, or null. */
    private State.PkRecord pkRecord(int userId, int pkId) {
        for (State.PkRecord record : state.pkRecords(userId)) {
            if (record.pkId == pkId) {
                return record;
            }
        }
        return null;
    }

    /** The user's matches today: those with a result recorded today, and those made today without one yet. */
    private int matchesToday(int userId) {
        String day = today();
        int count = 0;
        List<Integer> counted = new ArrayList<>();
        for (State.PkRecord record : state.pkRecords(userId)) {
            if (record.createTime.startsWith(day)) {
                count++;
                counted.add(record.pkId);
            }
        }
        for (Match match : matches.values()) {
            if (match.day.equals(day) && match.side(userId) != null && !counted.contains(match.id)
                    && pkRecord(userId, match.id) == null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Prefix is "{grade}_{subGrade}_{UserGroupId}" (WebsocketId comes empty). Replies status "0"
     * when the user has played PK_PER_DAY matches today, else status "1", a new websocket id
     * (Prefix_n) and the address of its socket: ws://HOST:PORT/ws/ID, HOST being the one this call
     * came to.
     */
    private Reply preConnect(Request request) {
        String prefix = request.get("Prefix").trim();
        State.User user = state.userById(toInt(prefix.substring(prefix.lastIndexOf('_') + 1)));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (staleKey(request, user.id)) {
            return Reply.expired();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (matchesToday(user.id) >= PK_PER_DAY) {
            data.put("status", "0");
            data.put("websocketId", "");
            data.put("server", "");
            return Reply.ok(data);
        }
        String id = prefix + "_" + nextSocket++;
        socketUsers.put(id, user.id);
        data.put("status", "1");
        data.put("websocketId", id);
        data.put("server", "ws://" + request.host() + ":" + socketPort() + PkSockets.PATH + id);
        return Reply.ok(data);
    }

    /**
     * One poll of a user waiting for an opponent (WebsocketId from ws/pre-connect, GameGrade the
     * pool, RequestTime the seconds waited). Replies MatchPkUserBean: status 1 with the opponent
     * once matched (every later poll the same), 0 while waiting, 2 when the day's matches are used
     * up, 3 when no paper can be made.
     */
    private Reply getMatchPkUser(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String socketId = request.get("WebsocketId").trim();
        Integer owner = socketUsers.get(socketId);
        if (owner == null || owner != user.id) {
            return Reply.fail("连接已断开，请重新匹配");
        }
        Match match = matchBySocket.get(socketId);
        if (match != null) {
            return Reply.ok(matchReply(match, socketId, 1));
        }
        if (matchesToday(user.id) >= PK_PER_DAY) {
            waiting.remove(socketId);
            return Reply.ok(matchReply(null, socketId, 2));
        }
        int grade = request.getInt("GameGrade", 0);
        if (grade < 1 || grade > GRADE_NAMES.length) {
            grade = grade(gradeStep(user.id));
        }
        long time = System.currentTimeMillis();
        waiting.values().removeIf(entry -> time - entry.lastPoll > WAIT_MILLIS);
        Waiting partner = null;
        if (socketOpen(socketId)) {
            for (Waiting entry : waiting.values()) {
                if (entry.grade == grade && entry.userId != user.id && socketOpen(entry.websocketId)) {
                    partner = entry;
                    break;
                }
            }
        }
        if (partner == null && request.getInt("RequestTime", 0) < ROBOT_AFTER_SECONDS) {
            Waiting self = waiting.computeIfAbsent(socketId, id -> new Waiting());
            self.websocketId = socketId;
            self.userId = user.id;
            self.grade = grade;
            self.lastPoll = time;
            return Reply.ok(matchReply(null, socketId, 0));
        }
        State.Paper paper = tiku.pkPaper(user, request, PK_PAPER_SIZE);
        if (paper == null) {
            waiting.remove(socketId);
            return Reply.ok(matchReply(null, socketId, 3));
        }
        match = new Match();
        match.id = nextPkId++;
        match.paperId = paper.id;
        match.grade = grade;
        match.day = today();
        match.sides[0] = userSide(user, socketId);
        if (partner != null) {
            match.sides[1] = userSide(state.userById(partner.userId), partner.websocketId);
        } else {
            Side robot = new Side();
            robot.websocketId = ROBOT_ID_PREFIX + match.id;
            robot.nickName = robotNames.get((match.id - 1) % robotNames.size());
            robot.gradeName = GRADE_NAMES[grade - 1];
            match.sides[1] = robot;
        }
        matches.put(match.id, match);
        for (Side side : match.sides) {
            matchBySocket.put(side.websocketId, match);
            waiting.remove(side.websocketId);
        }
        return Reply.ok(matchReply(match, socketId, 1));
    }

    private Side userSide(State.User user, String websocketId) {
        Side side = new Side();
        side.userId = user.id;
        side.websocketId = websocketId;
        side.nickName = user.nickName;
        side.imageUrl = user.headImageUrl == null ? "" : user.headImageUrl;
        side.gradeName = GRADE_NAMES[grade(gradeStep(user.id)) - 1];
        return side;
    }

    /** MatchPkUserBean for the player of socketId: the opponent's side when matched. */
    private static Map<String, Object> matchReply(Match match, String socketId, int status) {
        Side other = null;
        if (match != null) {
            other = match.sides[0].websocketId.equals(socketId) ? match.sides[1] : match.sides[0];
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", status);
        data.put("pkId", match == null ? 0 : match.id);
        data.put("paperId", match == null ? 0 : match.paperId);
        data.put("isRobot", other != null && other.userId == 0 ? 1 : 0);
        data.put("matchWebscoketId", other == null ? "" : other.websocketId);
        data.put("nickName", other == null ? "" : other.nickName);
        data.put("imageUrl", other == null ? "" : other.imageUrl);
        data.put("gradName", other == null ? "" : other.gradeName);
        return data;
    }

    /** Takes a websocket id out of the waiting pool (the app never sends it). */
    private Reply removeMatchPkUser(Request request) {
        waiting.remove(request.get("WebsocketId").trim());
        return Reply.ok(null, "");
    }

    /**
     * Passes Message from SenderWebsocketId to the opponent of its match (ReceiveWebsocketId) as
     * the frame {"content": Message, "sender": SenderWebsocketId}. Replies SendSocketBean: Status
     * "1" when it went to an open socket or to the robot, "0" when the opponent's socket is closed
     * or the two are not playing each other.
     */
    private Reply sendMessage(Request request) {
        String sender = request.get("SenderWebsocketId").trim();
        String receiver = request.get("ReceiveWebsocketId").trim();
        Integer senderUser = socketUsers.get(sender);
        if (senderUser != null && staleKey(request, senderUser)) {
            return Reply.expired();
        }
        Match match = matchBySocket.get(sender);
        boolean delivered = false;
        if (match != null && !sender.equals(receiver) && match == matchBySocket.get(receiver)) {
            if (receiver.startsWith(ROBOT_ID_PREFIX) && match.hasRobot()) {
                delivered = true;
            } else {
                Map<String, Object> frame = new LinkedHashMap<>();
                frame.put("content", request.get("Message"));
                frame.put("sender", sender);
                String message = request.get("Message");
                if (message.contains("answer:")) {
                    match.sides[match.sides[0].websocketId.equals(sender) ? 0 : 1].answers.add(message.substring(message.indexOf("answer:") + 7));
                }
                PkSockets open = sockets;
                delivered = open != null && open.send(receiver, StubServer.GSON.toJson(frame));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Status", delivered ? "1" : "0");
        return Reply.ok(data);
    }

    /**
     * A PK result (Type 2) for PKId. The robot's own (UserGroupId 0) only keeps its RightCount as
     * the opponent's right count and replies no data. A user's counts once per match: IsWin 1 win,
     * 2 draw, else loss; RightCount, or the right count of Rid (the user's submitted record of the
     * match's paper) when sent; IsRun 1 when the opponent left. A win adds WIN_STARS and a draw
     * DRAW_STARS to the stars to spend and to the grade. Replies the grade as a breakthrough does.
     * The opponent's right count is that of their own result, or, while they have sent none, that
     * of the answers they sent.
     */
    private Reply pkResult(Request request) {
        Match match = matches.get(request.getInt("PKId", 0));
        if (request.getInt("UserGroupId", -1) == 0) {
            if (match != null && match.hasRobot()) {
                match.robotRightCount = Math.max(0, request.getInt("RightCount", 0));
                State.PkRecord record = pkRecord(match.sides[0].userId, match.id);
                if (record != null) {
                    record.otherRightCount = match.robotRightCount;
                }
            }
            return Reply.ok(null, "");
        }
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Side side = match == null ? null : match.side(user.id);
        if (side == null) {
            return Reply.fail("PK记录不存在");
        }
        int stepBefore = gradeStep(user.id);
        if (pkRecord(user.id, match.id) != null) {
            return Reply.ok(result(user.id, stepBefore, 0));
        }
        State.Paper paper = state.paper(match.paperId);
        int rightCount = Math.max(0, Math.min(request.getInt("RightCount", 0), paper.questionIds.size()));
        int rid = request.getInt("Rid", 0);
        if (rid > 0) {
            State.Record answers = state.record(rid);
            if (answers == null || answers.userId != user.id || answers.paperId != paper.id || !answers.submitted) {
                return Reply.fail("答题记录不存在");
            }
            if (answers.rightCount != rightCount) {
                System.out.println("upLoadExamAnswerHandler: RightCount " + rightCount + " sent, " + answers.rightCount + " graded");
            }
            rightCount = answers.rightCount;
        }
        int result = request.getInt("IsWin", 0);
        result = result == 1 || result == 2 ? result : 0;
        Side other = match.opponent(side);
        State.PkRecord record = state.addPkRecord(user.id, other.userId, result, now());
        record.pkId = match.id;
        record.paperId = paper.id;
        record.rid = Math.max(0, rid);
        record.rightCount = rightCount;
        record.otherName = other.nickName;
        record.stars = result == 1 ? WIN_STARS : result == 2 ? DRAW_STARS : 0;
        record.run = request.getInt("IsRun", 0) == 1 ? 1 : 0;
        if (other.userId == 0) {
            record.otherRightCount = Math.max(0, match.robotRightCount);
        } else {
            State.PkRecord theirs = pkRecord(other.userId, match.id);
            if (theirs != null) {
                record.otherRightCount = theirs.rightCount;
                theirs.otherRightCount = rightCount;
            } else {
                for (int i = 0; i < other.answers.size() && i < paper.questionIds.size(); i++) {
                    State.Question question = state.question(paper.questionIds.get(i));
                    record.otherRightCount += TikuApi.right(question, TikuApi.normalize(other.answers.get(i), question.type), 0) ? 1 : 0;
                }
            }
        }
        user.availableStars += record.stars;
        return Reply.ok(result(user.id, stepBefore, 0));
    }

    /** The user's side of one PK record, as both PkCheckRecordBean and PkDetailsBean name it (sender = the user). */
    private Map<String, Object> pkSides(State.User user, State.PkRecord record) {
        State.User other = record.otherUserId == 0 ? null : state.userById(record.otherUserId);
        State.PkRecord theirs = other == null ? null : pkRecord(other.id, record.pkId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("createTime", record.createTime);
        data.put("senderUserGroupId", user.id);
        data.put("senderNickName", user.nickName);
        data.put("senderAvatar", user.headImageUrl == null ? "" : user.headImageUrl);
        data.put("senderIsWin", record.result);
        data.put("senderIntegral", record.stars);
        data.put("senderRightCount", record.rightCount);
        data.put("senderRid", record.rid);
        data.put("receiverUserGroupId", record.otherUserId);
        data.put("receiverNickName", record.otherName);
        data.put("receiverAvatar", other == null || other.headImageUrl == null ? "" : other.headImageUrl);
        data.put("receiverIsWin", theirs != null ? theirs.result : record.result == 1 ? 0 : record.result == 2 ? 2 : 1);
        data.put("receiverIntegral", theirs == null ? 0 : theirs.stars);
        data.put("receiverRightCount", record.otherRightCount);
        data.put("receiverRid", theirs == null ? 0 : theirs.rid);
        return data;
    }

    /** PkDetailsBean of the user's record of PKId, with the user's grade now and the match's paper. */
    private Reply getGamePkInfo(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.PkRecord record = pkRecord(user.id, request.getInt("PKId", 0));
        if (record == null) {
            return Reply.fail("PK记录不存在");
        }
        int step = gradeStep(user.id);
        Map<String, Object> data = pkSides(user, record);
        data.put("paperId", record.paperId);
        data.put("grade", grade(step));
        data.put("gradeName", GRADE_NAMES[grade(step) - 1]);
        data.put("subGrade", subGrade(step));
        return Reply.ok(data);
    }

    /** A page (PageIndex from 1, PageSize, 10 when not sent) of the user's PK records, newest first, as PkCheckRecordBean. */
    private Reply getGamePkRecord(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<State.PkRecord> records = state.pkRecords(user.id);
        int size = Math.max(1, request.getInt("PageSize", 10));
        int from = (Math.max(1, request.getInt("PageIndex", 1)) - 1) * size;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = records.size() - 1 - from; i >= 0 && list.size() < size; i--) {
            State.PkRecord record = records.get(i);
            Map<String, Object> row = pkSides(user, record);
            row.put("pkId", record.pkId);
            row.put("isDraw", record.result == 2 ? 1 : 0);
            list.add(row);
        }
        return Reply.ok(list);
    }
}
