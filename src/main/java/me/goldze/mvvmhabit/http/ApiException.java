package me.goldze.mvvmhabit.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A failure the backend reported in its envelope (code other than 200, message from msg), and
 * the one place that turns any request failure into the text shown to the user.
 */
public class ApiException extends RuntimeException {
    /** Code the backend uses when a call needs a login token. */
    public static final int UNAUTHORIZED = 401;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The message for a failed request: the server's own msg, or a short description of a
     * network or parsing failure.
     */
    public static String messageOf(Throwable e) {
        if (e instanceof ApiException) {
            return e.getMessage() == null || e.getMessage().isEmpty() ? "请求失败" : e.getMessage();
        }
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return e == null || e.getMessage() == null ? "未知错误" : e.getMessage();
    }
}
