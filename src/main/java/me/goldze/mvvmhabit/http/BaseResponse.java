package me.goldze.mvvmhabit.http;

/**
 * The envelope every backend answer comes in: {"code":200,"msg":"success","data":...}. A code
 * other than 200 never reaches the app as a value: RetrofitClient's converter turns it into an
 * {@link ApiException} carrying msg.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public BaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
