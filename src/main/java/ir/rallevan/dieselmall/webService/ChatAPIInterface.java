/*
 * Declares the chat endpoints as Retrofit POSTs, whose replies the converter parses into the
 * ChatModel types. Every form-encoded method leads with a token field. SendMessage is the one
 * multipart call, taking text parts and RequestBody parts as maps. Nine of the fifteen methods
 * reply with Mission, while the list queries reply with Chats, ChatMessages or Avatars.
 */
package ir.rallevan.dieselmall.webService;

import ir.rallevan.dieselmall.ChatModel.Avatars;
import ir.rallevan.dieselmall.ChatModel.ChatMessages;
import ir.rallevan.dieselmall.ChatModel.Chats;
import ir.rallevan.dieselmall.ChatModel.Mission;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ChatAPIInterface {
    @FormUrlEncoded
    @POST("str_get_adminlist.php")
    Call<Chats> GetAdminList(
            @Field("token") String token);


    /**
     * Sends the user under the key userid, while CheckNewMessages and GetOneAdmin use the key
     * user.
     */
    @FormUrlEncoded
    @POST("str_get_chatlist.php")
    Call<Chats> GetChatList(
            @Field("token") String token,
            @Field("userid") int userid);

    @FormUrlEncoded
    @POST("str_get_num_new_messages.php")
    Call<Chats> CheckNewMessages(
            @Field("token") String token,
            @Field("user") int user);

    /**
     * The firetoken key sent here is the same key LogoutFirebaseToken sends later to withdraw it.
     */
    @FormUrlEncoded
    @POST("str_send_firebase_token.php")
    Call<Mission> SendTokenToServer(
            @Field("token") String token,
            @Field("userid") int userid,
            @Field("firetoken") String firetoken);

    /**
     * Each map entry becomes a part named by its key, so the caller chooses every field and file
     * name at runtime.
     */
    @Multipart
    @POST("str_new_message.php")
    Call<Mission> SendMessage(
            @PartMap Map<String, String> partMap,
            @PartMap Map<String, RequestBody> fileMap
    );
    /**
     * chatid and mesid are both ints, so both keys are always in the body.
     */
    @FormUrlEncoded
    @POST("str_get_chat_messages.php")
    Call<ChatMessages> GetChatMessages(
            @Field("token") String token,
            @Field("chatid") int chatid,
            @Field("mesid") int mesid);


    /**
     * Written with the fully qualified Chats name, which is the same type as the imported Chats.
     */
    @FormUrlEncoded
    @POST("str_get_admin_for_new_chat.php")
    Call<ir.rallevan.dieselmall.ChatModel.Chats> GetOneAdmin(
            @Field("token") String token,
            @Field("user") int user,
            @Field("admin") int admin);

    @FormUrlEncoded
    @POST("str_del_chat.php")
    Call<Mission> DelChat(
            @Field("token") String token,
            @Field("chatid") int chatid);


    @FormUrlEncoded
    @POST("str_del_message.php")
    Call<Mission> DelMessage(
            @Field("token") String token,
            @Field("mesid") int mesid);


    @FormUrlEncoded
    @POST("str_set_avatar.php")
    Call<Mission> SetAvatar(
            @Field("token") String token,
            @Field("avatar") String avatar,
            @Field("userid") int userid);


    @FormUrlEncoded
    @POST("str_get_avatars.php")
    Call<Avatars> GetAvatars(
            @Field("token") String token);


    /**
     * All three ints are always sent, so the server always receives chatid, mesid and sender
     * together.
     */
    @FormUrlEncoded
    @POST("str_set_message_seen.php")
    Call<Mission> SetSeen(
            @Field("token") String token,
            @Field("chatid") int chatid,
            @Field("mesid") int mesid,
            @Field("sender") int sender
    );

    /**
     * like goes out as its int text, for example 1 becomes 1.
     */
    @FormUrlEncoded
    @POST("str_set_message_like.php")
    Call<Mission> LikeMessage(
            @Field("token") String token,
            @Field("mesid") int mesid,
            @Field("like") int like);

    /**
     * Takes the same firetoken key as SendTokenToServer but no userid.
     */
    @FormUrlEncoded
    @POST("str_logout_firebase_token.php")
    Call<Mission> LogoutFirebaseToken(
            @Field("token") String token,
            @Field("firetoken") String firetoken);

    /**
     * Sends userid and mesid as ints alongside the token and reads a Mission reply.
     */
    @FormUrlEncoded
    @POST("str_send_firebase_notif.php")
    Call<Mission> SendNotification(
            @Field("token") String token,
            @Field("userid") int userid,
            @Field("mesid") int mesid);
}
