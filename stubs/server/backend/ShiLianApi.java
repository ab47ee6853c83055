// Stand-in for the app's backend: the trials tab's PK honour and the breakthrough levels' tiles, stars and grades.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Breakthrough mode has LEVELS difficulty levels of TILES tiles each. Tile 1 of an open level is
 * open, tile n+1 opens once tile n has a star; level 1 is open, level n+1 opens once level n has
 * UNLOCK_STARS stars in all and half its tiles have 3 stars. A tile keeps its best stars, and the
 * user's grade follows the stars of all tiles: every STARS_PER_SUB_GRADE stars one subGrade up,
 * 3 subGrades to a grade, from 学徒医士 1 star up to 主任医师 3 stars.
 */
class ShiLianApi {

    static final int LEVELS = 3;
    /** A multiple of 3 (the grid's rows), and at least UNLOCK_STARS / 3 so that a level can open the next. */
    static final int TILES = 24;
    static final int UNLOCK_STARS = 54;
    static final int STARS_PER_SUB_GRADE = 10;
    static final String[] GRADE_NAMES = {"学徒医士", "助理医师", "初级医师", "中级医师", "高级医师", "主任医师"};
    static final String[] LEVEL_NAMES = {"简单", "困难", "炼狱"};

    private final State state;

    private ShiLianApi(State state) {
        this.state = state;
    }

    static void install(StubServer server) {
        ShiLianApi api = new ShiLianApi(server.state());
        server.route("yishi/getPkHonor", api::getPkHonor);
        server.route("yishi/getBreakthroughRecord", api::getBreakthroughRecord);
        server.route("yishi/upLoadExamAnswerHandler", api::uploadBreakthrough);
    }

    private State.User user(Request request) {
        return state.userById(request.getInt("UserGroupId", 0));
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

    /** Grade steps earned by the user's stars: 0 is 学徒医士 with 1 star, 17 (the most) is 主任医师 with 3 stars. */
    private int gradeStep(int userId) {
        return Math.min(state.totalStars(userId) / STARS_PER_SUB_GRADE, GRADE_NAMES.length * 3 - 1);
    }

    private static int grade(int step) {
        return step / 3 + 1;
    }

    private static int subGrade(int step) {
        return step % 3 + 1;
    }

    // ---- calls ----

    /**
     * The user's honour: grade and subGrade from the breakthrough stars, lastStar the stars to spend,
     * the PK counts and win rate (percent, one decimal) from the PK records, which levels are open,
     * and the furthest open level and tile.
     */
    private Reply getPkHonor(Request request) {
        State.User user = user(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        int step = gradeStep(user.id);
        List<State.PkRecord> records = state.pkRecords(user.id);
        int wins = 0;
        for (State.PkRecord record : records) {
            wins += record.result == 1 ? 1 : 0;
        }
        int level = 1;
        while (level < LEVELS && levelOpen(state, user.id, level + 1)) {
            level++;
        }
        int point = 1;
        while (point < TILES && tileOpen(state, user.id, level, point + 1)) {
            point++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("grade", grade(step));
        data.put("gradeName", GRADE_NAMES[grade(step) - 1]);
        data.put("subGrade", subGrade(step));
        data.put("breakthroughLevel", level);
        data.put("breakthroughPoint", point);
        data.put("pkCount", records.size());
        data.put("winCount", wins);
        data.put("winRate", records.isEmpty() ? 0.0 : Math.round(wins * 1000.0 / records.size()) / 10.0);
        data.put("lastStar", user.availableStars);
        data.put("gameLv1Unlock", 1);
        data.put("gameLv2Unlock", levelOpen(state, user.id, 2) ? 1 : 0);
        data.put("gameLv3Unlock", levelOpen(state, user.id, 3) ? 1 : 0);
        return Reply.ok(data);
    }

    /** The TILES tiles of BreakthroughLevel (1..3) in order, each with its lock and best stars; a locked level's tiles are all locked. */
    private Reply getBreakthroughRecord(Request request) {
        State.User user = user(request);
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
    private Reply uploadBreakthrough(Request request) {
        State.User user = user(request);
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
}
