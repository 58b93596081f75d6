/*
 * Declares a single Retrofit login POST that form-encodes uzermane, wasport and an1d and parses
 * the reply as the Model Login type.
 */
package ir.rallevan.dieselmall.webService;

import ir.rallevan.dieselmall.Model.Login;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterfaceChecing {
    @FormUrlEncoded
    @POST("vizit0r_l0hgin.php")
    Call<Login> login(
            @Field("uzermane") String Username,
            @Field("wasport") String Password,
            @Field("an1d") String an1d
    );
}
