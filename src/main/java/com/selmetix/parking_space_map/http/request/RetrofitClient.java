package com.selmetix.parking_space_map.http.request;

import com.selmetix.parking_space_map.api.NetWorkApi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：Retrofit + Gson + RxJava2，所有接口都从这里创建。
 * <p>
 * When the system property {@value #SERVER_PROPERTY} names a server (e.g. "http://127.0.0.1:8123"), every
 * request goes there instead: scheme, host and port are replaced, path and query are kept. This covers the
 * absolute WeChat URLs (https://api.weixin.qq.com/sns/...) as well as the relative api paths under mapi/.
 */
public class RetrofitClient {

    /**
     * Name of the system property that points the app at another server.
     */
    public static final String SERVER_PROPERTY = "parking.server";

    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 20;

    private static volatile Retrofit retrofit;

    /**
     * 创建接口实例
     *
     * @param service api 接口的 class
     * @return Retrofit 生成的接口实现
     */
    public static <T> T builder(Class<T> service) {
        return getRetrofit().create(service);
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(new ServerInterceptor())
                            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                            .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(NetWorkApi.BASE_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Sends the request to the server named by {@link #SERVER_PROPERTY}, if it is set. The property is read
     * for every request, so it may be set or cleared at any time.
     */
    static class ServerInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            if (server == null || server.trim().isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.parse(server.trim());
            if (target == null) {
                // A wrong setting must not silently fall back to the real servers.
                throw new IOException("Invalid " + SERVER_PROPERTY + ": " + server);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
