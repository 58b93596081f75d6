/*
 * Lazily builds one shared Retrofit with a Gson converter for the chat endpoints, and rebuilds it
 * whenever the mutable BASE_URL no longer matches.
 */
package ir.rallevan.dieselmall.webService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChatAPIClient {
    private static Retrofit retrofit=null;
    public static String BASE_URL="https://store-api.example/chat/";
    public static String SOCKET_URL="https://chat.example";
    public static final String dir="/DMChat";
    public static final String token="YOUR_CHAT_API_TOKEN";
    public static Retrofit GetClient(){

        // Comparing against baseUrl().toString() picks up a reassigned BASE_URL. BASE_URL must end
        // in a slash, or the builder rejects it.
        if (retrofit==null || !retrofit.baseUrl().toString().equals(BASE_URL)){
            retrofit=new retrofit2.Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
return retrofit;
    }
}
