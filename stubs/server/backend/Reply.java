// Stand-in for the app's backend: the reply envelope {"Code", "Message", "Data"}.
package backend;

public class Reply {

    public static final int OK = 200;
    public static final int EXPIRED = 401;
    public static final int FAILED = 0;

    public final int code;
    public final String message;
    public final Object data;

    private Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "success", data);
    }

    public static Reply ok(Object data, String message) {
        return new Reply(OK, message, data);
    }

    /** A failure the app shows as a toast. */
    public static Reply fail(String message) {
        return new Reply(FAILED, message, null);
    }

    public static Reply expired() {
        return new Reply(EXPIRED, "登录已过期，请重新登录", null);
    }
}
