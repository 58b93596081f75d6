/*
 * Hands out two cached Retrofit instances with Gson conversion: one with 30-second timeouts and
 * one with 2-minute timeouts for slow calls. Each is built on first use. It is built again
 * whenever userInfo.getBaseUrl() no longer equals the base URL it was built with, so a changed
 * server address takes effect on the next call.
 */
package ir.rallevan.dieselmall.webService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static Retrofit retrofit = null;
    private static Retrofit retrofitLong = null;

    public static Retrofit GetClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(userInfo.getBaseUrl())) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Retrofit.Builder.baseUrl rejects a URL whose path doesn't end with a slash, so
            // userInfo.getBaseUrl must supply one.
            retrofit = new Retrofit.Builder()
                    .baseUrl(userInfo.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit GetClientLong() {
        if (retrofitLong == null || !retrofitLong.baseUrl().toString().equals(userInfo.getBaseUrl())) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .build();
            retrofitLong = new Retrofit.Builder()
                    .baseUrl(userInfo.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitLong;
    }
}
