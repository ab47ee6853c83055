// Stand-in for the app's backend: the profile tab's online Q&A (questions, teachers' replies, follow-ups) and image uploads.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Seeded from the "dayi" key of data.json: the question types and the questions asked so far. A
 * question belongs to its asker and names an exam, one of the exam's subjects (its chapter groups),
 * a question type, a title, a text and up to MAX_IMAGES image urls; its replies are a teacher's
 * answers and the asker's follow-ups, oldest first. Everyone sees the others' questions; only the
 * asker may follow one up. Uploaded files are written under images/uploads/ (served as
 * /images/uploads/NAME) and kept in memory.
 */
public class DayiApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int MAX_IMAGES = 3;
    static final int MAX_UPLOAD_BYTES = 5 * 1024 * 1024;
    static final String UPLOADS = "uploads";
    /** ContentList part types: text and image. */
    static final String TEXT = "1";
    static final String IMAGE = "2";

    private static final Map<State, DayiApi> INSTALLED = Collections.synchronizedMap(new WeakHashMap<>());

    public static class QuestionType {
        public String id;
        public String label;
    }

    public static class Question {
        public int id;
        public int userId;
        public String examId;
        public int subjectId;
        public String typeId;
        public String title = "";
        public String text = "";
        public List<String> images = new ArrayList<>();
        public String time = "";
        public List<Entry> replies = new ArrayList<>();

        /** True once a teacher has answered. */
        public boolean answered() {
            for (Entry entry : replies) {
                if (entry.fromTeacher()) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A teacher's reply (teacher holds the name) or the asker's follow-up (teacher empty). */
    public static class Entry {
        public String teacher = "";
        public String teacherImage = "";
        public String title = "";
        public String text = "";
        public List<String> images = new ArrayList<>();
        public String time = "";

        public boolean fromTeacher() {
            return teacher != null && !teacher.isEmpty();
        }
    }

    private final State state;
    private final StubServer server;
    private final List<QuestionType> types = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private int nextQuestionId = 1;
    private int nextUpload = 1;

    private DayiApi(StubServer server) {
        this.server = server;
        this.state = server.state();
        Gson gson = new Gson();
        JsonObject seed = state.seed().getAsJsonObject("dayi");
        if (seed == null) {
            return;
        }
        List<QuestionType> seededTypes = gson.fromJson(seed.get("questionTypes"), new TypeToken<List<QuestionType>>() { }.getType());
        List<Question> seededQuestions = gson.fromJson(seed.get("questions"), new TypeToken<List<Question>>() { }.getType());
        if (seededTypes != null) {
            types.addAll(seededTypes);
        }
        if (seededQuestions != null) {
            for (Question question : seededQuestions) {
                questions.add(question);
                nextQuestionId = Math.max(nextQuestionId, question.id + 1);
            }
        }
    }

    static void install(StubServer server) {
        DayiApi api = new DayiApi(server);
        INSTALLED.put(server.state(), api);
        server.route("yishi/GetSubjectListByExamId", api::getSubjects);
        server.route("GongKaoClass/GetQuestionTypeList", api::getQuestionTypes);
        server.route("GongKaoClass/SaveUserQuestion", api::saveQuestion);
        server.route("GongKaoClass/GetUserQuestionList", api::getMyQuestions);
        server.route("GongKaoClass/GetOtherUserQuestionList", api::getOtherQuestions);
        server.route("GongKaoClass/GetUserQuestionDetail", api::getMyQuestionDetail);
        server.route("GongKaoClass/GetOtherUserQuestionDetail", api::getOtherQuestionDetail);
        server.route("GongKaoClass/UserAppendQuestion", api::appendQuestion);
        server.route("common/UploadFile", api::uploadFile);
    }

    // ---- for tests (each locks the state, as the handlers run) ----

    /** The Q&A of a running server (its State), or null. */
    public static DayiApi of(State state) {
        return INSTALLED.get(state);
    }

    /** The user's questions, newest first. */
    public List<Question> questions(int userId) {
        synchronized (state) {
            List<Question> found = new ArrayList<>();
            for (Question question : questions) {
                if (question.userId == userId) {
                    found.add(0, question);
                }
            }
            return found;
        }
    }

    /** The questions of everyone but the user, newest first. */
    public List<Question> otherQuestions(int userId) {
        synchronized (state) {
            List<Question> found = new ArrayList<>();
            for (Question question : questions) {
                if (question.userId != userId) {
                    found.add(0, question);
                }
            }
            return found;
        }
    }

    public Question question(int id) {
        synchronized (state) {
            for (Question question : questions) {
                if (question.id == id) {
                    return question;
                }
            }
            return null;
        }
    }

    public List<QuestionType> questionTypes() {
        synchronized (state) {
            return new ArrayList<>(types);
        }
    }

    /** Adds a teacher's reply to a question, as the teachers' side would; null if there is no such question. */
    public Entry reply(int questionId, String teacher, String text) {
        synchronized (state) {
            Question question = question(questionId);
            if (question == null) {
                return null;
            }
            Entry entry = new Entry();
            entry.teacher = teacher;
            entry.text = text;
            entry.time = now();
            question.replies.add(entry);
            return entry;
        }
    }

    /** The bytes of an uploaded file by its name under images/uploads/, or null. */
    public byte[] upload(String name) {
        synchronized (state) {
            return uploads.get(name);
        }
    }

    /** The names of the uploaded files, oldest first. */
    public List<String> uploadNames() {
        synchronized (state) {
            return new ArrayList<>(uploads.keySet());
        }
    }

    // ---- helpers ----


    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private State.Exam exam(String examId) {
        for (State.Exam exam : state.exams()) {
            if (exam.id.equals(examId.trim())) {
                return exam;
            }
        }
        return null;
    }

    private QuestionType type(String id) {
        for (QuestionType type : types) {
            if (type.id.equals(id.trim())) {
                return type;
            }
        }
        return null;
    }

    /** A path on this server ("/images/...") becomes a full address on the host the caller used. */
    private String address(Request request, String path) {
        if (path == null || !path.startsWith("/")) {
            return path == null ? "" : path;
        }
        String port;
        try {
            port = String.valueOf(server.apiPort());
        } catch (IndexOutOfBoundsException notListening) {
            return "http://" + state.setting("SiteTypeValue") + path;
        }
        return "http://" + request.host() + ":" + port + path;
    }

    /** ImageList_1..ImageList_ImgCount; null (and a failure in error[0]) when they don't add up. */
    private static List<String> images(Request request, String[] error) {
        int count = request.getInt("ImgCount", 0);
        if (count < 0 || count > MAX_IMAGES) {
            error[0] = "最多上传" + MAX_IMAGES + "张图片";
            return null;
        }
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            String url = request.get("ImageList_" + i).trim();
            if (url.isEmpty()) {
                error[0] = "图片上传失败，请重新提交";
                return null;
            }
            images.add(url);
        }
        return images;
    }

    // ---- asking ----

    /**
     * ExamId's subjects (its chapter groups) as [{ExamName, ExamId:int, SubjectList:[{SubjectName,
     * SubjectId:int}]}]; every exam that has subjects when ExamId is empty or unknown.
     */
    private Reply getSubjects(Request request) {
        State.Exam asked = exam(request.get("ExamId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Exam exam : state.exams()) {
            if (asked != null && !asked.id.equals(exam.id)) {
                continue;
            }
            List<Map<String, Object>> subjects = new ArrayList<>();
            for (State.ChapterGroup group : state.chapterGroups(exam.id)) {
                Map<String, Object> subject = new LinkedHashMap<>();
                subject.put("SubjectName", group.name);
                subject.put("SubjectId", group.id);
                subjects.add(subject);
            }
            if (subjects.isEmpty()) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ExamName", exam.name);
            item.put("ExamId", Integer.parseInt(exam.id));
            item.put("SubjectList", subjects);
            list.add(item);
        }
        return list.isEmpty() ? Reply.ok(list, "该考试暂无可选科目") : Reply.ok(list);
    }

    /** [{Label, Id}] */
    private Reply getQuestionTypes(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (QuestionType type : questionTypes()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Label", type.label);
            item.put("Id", type.id);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * ExamId, SubjectId (a chapter group of the exam), TiWenTypeId, Title, Content (required),
     * ImgCount and ImageList_1..n. The screen resets its form on the empty reply; the message is
     * shown as a toast.
     */
    private Reply saveQuestion(Request request) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Exam exam = exam(request.get("ExamId"));
        State.ChapterGroup subject = state.chapterGroup(request.getInt("SubjectId", 0));
        if (exam == null || subject == null || !subject.examId.equals(exam.id)) {
            return Reply.fail("请选择考试科目");
        }
        if (type(request.get("TiWenTypeId")) == null) {
            return Reply.fail("请选择问题类型");
        }
        String text = request.get("Content").trim();
        if (text.isEmpty()) {
            return Reply.fail("问题详情未填写");
        }
        String[] error = new String[1];
        List<String> images = images(request, error);
        if (images == null) {
            return Reply.fail(error[0]);
        }
        Question question = new Question();
        question.id = nextQuestionId++;
        question.userId = user.id;
        question.examId = exam.id;
        question.subjectId = subject.id;
        question.typeId = request.get("TiWenTypeId").trim();
        question.title = request.get("Title").trim();
        question.text = text;
        question.images = images;
        question.time = now();
        questions.add(question);
        return Reply.ok(null, "提问成功，老师会尽快回复");
    }

    // ---- lists and details ----

    /** One row of a list or a detail (OnlineSupportQuestionInfo). */
    private Map<String, Object> row(Request request, Question question, String title, String text, List<String> images,
                                    String time, Entry teacherReply) {
        List<Map<String, Object>> content = new ArrayList<>();
        if (title != null && !title.isEmpty()) {
            content.add(part(TEXT, title + "\n"));
        }
        content.add(part(TEXT, text));
        for (String image : images) {
            content.add(part(IMAGE, address(request, image)));
        }
        State.ChapterGroup group = state.chapterGroup(question.subjectId);
        State.User asker = state.userById(question.userId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("QuestionId", question.id);
        row.put("Time", time);
        row.put("ExamName", group == null ? "" : group.name);
        row.put("IsReplay", teacherReply != null ? 1 : 0);
        if (teacherReply != null) {
            row.put("UserGroupId", "0");
            row.put("UserNickName", teacherReply.teacher);
            row.put("UserHeadImage", address(request, teacherReply.teacherImage));
        } else {
            row.put("UserGroupId", String.valueOf(question.userId));
            row.put("UserNickName", asker == null ? "" : asker.nickName);
            row.put("UserHeadImage", asker == null ? "" : address(request, asker.headImageUrl));
        }
        row.put("ContentList", content);
        return row;
    }

    private static Map<String, Object> part(String type, String content) {
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("QType", type);
        part.put("QContent", content == null ? "" : content);
        return part;
    }

    /** OnlineSupportInfo: the caller's UserGroupId, UserNickName, UserHeadImage and QuestionList. */
    private Reply list(Request request, List<Question> found) {
        State.User user = state.caller(request);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question question : found) {
            rows.add(row(request, question, question.title, question.text, question.images, question.time, null));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UserGroupId", String.valueOf(user.id));
        data.put("UserNickName", user.nickName == null ? "" : user.nickName);
        data.put("UserHeadImage", address(request, user.headImageUrl));
        data.put("QuestionList", rows);
        return Reply.ok(data);
    }

    private Reply getMyQuestions(Request request) {
        return list(request, questions(request.getInt("UserGroupId", 0)));
    }

    private Reply getOtherQuestions(Request request) {
        return list(request, otherQuestions(request.getInt("UserGroupId", 0)));
    }

    /** OnlineQuestionDetailInfo: ReplyList = the question, then its replies and follow-ups, oldest first. */
    private Reply detail(Request request, Question question) {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row(request, question, question.title, question.text, question.images, question.time, null));
        for (Entry entry : question.replies) {
            rows.add(row(request, question, entry.title, entry.text, entry.images, entry.time, entry.fromTeacher() ? entry : null));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ReplyList", rows);
        return Reply.ok(data);
    }

    private Reply getMyQuestionDetail(Request request) {
        Question question = question(request.getInt("QId", 0));
        if (state.caller(request) == null || question == null || question.userId != state.caller(request).id) {
            return Reply.fail("问题不存在");
        }
        return detail(request, question);
    }

    private Reply getOtherQuestionDetail(Request request) {
        Question question = question(request.getInt("QId", 0));
        if (state.caller(request) == null || question == null) {
            return Reply.fail("问题不存在");
        }
        return detail(request, question);
    }

    /**
     * The asker's follow-up to QId: QTitle, Content (required), ImgCount, ImageList_1..n. The
     * screen closes on a non-empty list (ZhuiWenBean items, no fields read).
     */
    private Reply appendQuestion(Request request) {
        State.User user = state.caller(request);
        Question question = question(request.getInt("QId", 0));
        if (user == null || question == null || question.userId != user.id) {
            return Reply.fail("问题不存在");
        }
        String text = request.get("Content").trim();
        if (text.isEmpty()) {
            return Reply.fail("问题描述未填写");
        }
        String[] error = new String[1];
        List<String> images = images(request, error);
        if (images == null) {
            return Reply.fail(error[0]);
        }
        Entry entry = new Entry();
        entry.title = request.get("QTitle").trim();
        entry.text = text;
        entry.images = images;
        entry.time = now();
        question.replies.add(entry);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("QuestionId", question.id);
        item.put("Time", entry.time);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(item);
        return Reply.ok(list);
    }

    // ---- uploads ----

    /**
     * Multipart: query ua (Base64 of the AuthKey), groupId (the user), directory; file parts
     * imgfile0..n. Each file is kept and written to images/uploads/; the reply is [{Url}] in the
     * order sent. The call carries no UserGroupId/AuthKey fields, so the key is checked here.
     */
    private Reply uploadFile(Request request) {
        State.User user = state.userById(request.getInt("groupId", 0));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String key;
        try {
            key = new String(Base64.getDecoder().decode(request.get("ua").trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            key = "";
        }
        if (!state.isCurrentAuthKey(String.valueOf(user.id), key)) {
            return Reply.expired();
        }
        if (request.files().isEmpty()) {
            return Reply.fail("请选择图片");
        }
        Path dir = Paths.get(System.getProperty("stub.images", "stubs/server/images"), UPLOADS);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Request.Upload file : request.files().values()) {
            if (file.bytes.length == 0 || file.bytes.length > MAX_UPLOAD_BYTES) {
                return Reply.fail("图片为空或超过5M");
            }
            String lower = file.fileName.toLowerCase();
            String extension = lower.endsWith(".png") ? ".png" : ".jpg";
            String name = "d" + request.getInt("directory", 0) + "-" + user.id + "-" + System.currentTimeMillis()
                    + "-" + nextUpload++ + extension;
            try {
                Files.createDirectories(dir);
                Files.write(dir.resolve(name), file.bytes);
            } catch (IOException e) {
                return Reply.fail("图片保存失败，请稍后再试");
            }
            uploads.put(name, file.bytes);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Url", address(request, "/images/" + UPLOADS + "/" + name));
            list.add(item);
        }
        return Reply.ok(list);
    }
}
