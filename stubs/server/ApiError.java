/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

/**
 * A failure a handler reports to the app: answered as {"code":code,"msg":message,"data":null}
 * with HTTP 200, which the app's RetrofitClient turns into an error carrying the message.
 */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A refused request (code 400) with a message for the user. */
    public static ApiError fail(String message) {
        return new ApiError(400, message);
    }

    /** No valid login token (code 401). */
    public static ApiError unauthorized() {
        return new ApiError(401, "请先登录");
    }
}
