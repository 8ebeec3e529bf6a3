package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.http.ApiException;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit: OkHttp with the login token header and per-call timeouts, Gson replies
 * checked for their envelope code, RxJava 2 call adapter. The base URL comes from the system
 * property mall.baseUrl (default {@link #DEFAULT_BASE_URL}); a changed property rebuilds the
 * client on the next create().
 */
public class RetrofitClient {
    public static final String DEFAULT_BASE_URL = "https://shop-api.example/";
    /** Header that carries the token saved in MMKV under "TOKEN"; a reply may set a new one. */
    public static final String TOKEN_HEADER = "Authori-zation";
    /** Host of WeChat's OAuth API, sent to mall.wxApiBase instead when that property is set. */
    public static final String WX_API_HOST = "api.weixin.qq.com";
    private static final int SUCCESS = 200;
    private static final int DEFAULT_TIMEOUT = 20;

    private static volatile RetrofitClient instance;

    private Retrofit retrofit;
    private String builtUrl;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    private synchronized Retrofit retrofit() {
        String url = baseUrl();
        if (retrofit == null || !url.equals(builtUrl)) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(BaseListResponse.PAGE_ADAPTER_FACTORY)
                    .create();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(RetrofitClient::intercept)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(new EnvelopeConverterFactory(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            builtUrl = url;
        }
        return retrofit;
    }

    private static String baseUrl() {
        String url = System.getProperty("mall.baseUrl", DEFAULT_BASE_URL);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Scheme and host, without a trailing slash, of the mall's pages and pictures: mall.baseUrl
     * when set, else the host the caller names.
     */
    public static String host(String defaultHost) {
        return System.getProperty("mall.baseUrl", defaultHost).replaceAll("/+$", "");
    }

    /**
     * Sends WeChat's OAuth calls to mall.wxApiBase when set, adds the token to calls to the app's
     * own host, applies a method's @Timeout, and keeps a token the reply hands out.
     */
    private static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String wxBase = System.getProperty("mall.wxApiBase");
        if (WX_API_HOST.equals(url.host()) && wxBase != null && !wxBase.trim().isEmpty()) {
            HttpUrl base = HttpUrl.get(wxBase.trim());
            url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            request = request.newBuilder().url(url).build();
        }
        boolean ownHost = url.host().equals(HttpUrl.get(baseUrl()).host());
        if (ownHost) {
            String token = MMKV.defaultMMKV().decodeString("TOKEN");
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header(TOKEN_HEADER, token).build();
            }
        }
        Invocation invocation = request.tag(Invocation.class);
        Timeout timeout = invocation == null ? null : invocation.method().getAnnotation(Timeout.class);
        if (timeout != null) {
            chain = chain.withConnectTimeout(timeout.timeout(), TimeUnit.SECONDS)
                    .withReadTimeout(timeout.timeout(), TimeUnit.SECONDS)
                    .withWriteTimeout(timeout.timeout(), TimeUnit.SECONDS);
        }
        Response response = chain.proceed(request);
        String issued = response.header(TOKEN_HEADER);
        if (ownHost && issued != null && !issued.isEmpty()) {
            MMKV.defaultMMKV().encode("TOKEN", issued);
        }
        return response;
    }

    /**
     * Gson converter that refuses a failed reply: an envelope whose code is not 200, or a
     * WeChat reply with a non-zero errcode, becomes an ApiException with the server's message,
     * so no flatMap step ever sees its data.
     */
    private static final class EnvelopeConverterFactory extends Converter.Factory {
        private final Gson gson;
        private final GsonConverterFactory requests;

        EnvelopeConverterFactory(Gson gson) {
            this.gson = gson;
            this.requests = GsonConverterFactory.create(gson);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            boolean enveloped = BaseResponse.class.isAssignableFrom(TypeToken.get(type).getRawType());
            return body -> {
                try {
                    JsonElement json = JsonParser.parseString(body.string());
                    if (json.isJsonObject()) {
                        JsonObject o = json.getAsJsonObject();
                        if (enveloped && o.has("code") && !o.get("code").isJsonNull()
                                && o.get("code").getAsInt() != SUCCESS) {
                            throw new ApiException(o.get("code").getAsInt(), text(o, "msg", text(o, "message", "请求失败")));
                        }
                        if (o.has("errcode") && !o.get("errcode").isJsonNull() && o.get("errcode").getAsInt() != 0) {
                            throw new ApiException(o.get("errcode").getAsInt(), text(o, "errmsg", "微信授权失败"));
                        }
                    }
                    return adapter.fromJsonTree(json);
                } finally {
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return requests.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        private static String text(JsonObject o, String name, String fallback) {
            JsonElement e = o.get(name);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsString();
        }
    }
}
