/*
 * Declares the backend's HTTP endpoints as a Retrofit service. Every method is a POST to a
 * relative PHP path, which is resolved against the base URL of whichever Retrofit instance creates
 * the proxy. Most methods send form-encoded fields keyed by their @Field strings. The multipart
 * ones take one map of text values and one map of RequestBody parts. Calling a method only builds
 * a Call: nothing is sent until execute() or enqueue(), and that Retrofit's converter parses the
 * reply into the declared model. Most requests carry the key nekot as their first field, so
 * callers repeat it on each call.
 */
package ir.rallevan.dieselmall.webService;

import ir.rallevan.dieselmall.ChatModel.Mission;
import ir.rallevan.dieselmall.Model.Banners;
import ir.rallevan.dieselmall.Model.Brands;
import ir.rallevan.dieselmall.Model.Cate;
import ir.rallevan.dieselmall.Model.Colors;
import ir.rallevan.dieselmall.Model.Comments;
import ir.rallevan.dieselmall.Model.Customer;
import ir.rallevan.dieselmall.Model.CustomerOrders;
import ir.rallevan.dieselmall.Model.CustomerStars;
import ir.rallevan.dieselmall.Model.KateOne;
import ir.rallevan.dieselmall.Model.KateTwo;
import ir.rallevan.dieselmall.Model.KoponsResponse;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Message1;
import ir.rallevan.dieselmall.Model.Metums;
import ir.rallevan.dieselmall.Model.Notification;
import ir.rallevan.dieselmall.Model.OrderDetailes;
import ir.rallevan.dieselmall.Model.OrderHistoryResponse;
import ir.rallevan.dieselmall.Model.PAlbums;
import ir.rallevan.dieselmall.Model.Payments;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.Model.ProductsByCatLimit;
import ir.rallevan.dieselmall.Model.Properties;
import ir.rallevan.dieselmall.Model.Shippings;
import ir.rallevan.dieselmall.Model.ShopKepperProductResponse;
import ir.rallevan.dieselmall.Model.Sliders;
import ir.rallevan.dieselmall.Model.Socials;
import ir.rallevan.dieselmall.Model.StoreLogin;
import ir.rallevan.dieselmall.Model.StoreResponse;
import ir.rallevan.dieselmall.Model.Storelistres;
import ir.rallevan.dieselmall.Model.Stories;
import ir.rallevan.dieselmall.Model.TickMessages;
import ir.rallevan.dieselmall.Model.Ticket;
import ir.rallevan.dieselmall.Model.Vitrin;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface APIInterface {
    /**
     * user and omkhor are primitive ints, so they are always sent as decimal text. A null nekot or
     * an1d String is dropped from the body, because Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_id.php")
    Call<Products> ProductsByID(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("omkhor") int omkhor,
            @Field("user") int user

    );

    /**
     * kate and kote are sent under lowercase keys here. Form keys go out exactly as written, so
     * these are different keys from the capitalised Kate and Kote in GetProductsByCategory.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_searchh.php")
    Call<Products> ProductsByShearch(
            @Field("nekot") String nekot,
            @Field("sherchofmi") String sherchofmi,
            @Field("mojudi") int mojudi,
            @Field("kate") int kate,
            @Field("kote") int kote,
            @Field("omkhor") int omkhor,
            @Field("user") int user

    );

    /**
     * Unlike ProductsBySellsLimited, this sends an1d as a String and sends mojudi instead of user.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_sells.php")
    Call<Products> ProductsBySells(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("mojudi") int mojudi,
            @Field("omkhor") int omkhor
    );

    /**
     * an1d is an int here, so the value 20 goes out as the text 20 under the same an1d key that
     * other methods fill from a String.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_sells_by_limitt.php")
    Call<Products> ProductsBySellsLimited(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d,
            @Field("omkhor") int omkhor,
            @Field("user") int user

    );

    /**
     * Takes the same four keys and types as ProductsBySells; only the path differs.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_views.php")
    Call<Products> ProductsByViews(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("mojudi") int mojudi,
            @Field("omkhor") int omkhor
    );

    /**
     * Same keys as ProductsByViews, plus a user field.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_offf.php")
    Call<Products> ProductsByOff(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("mojudi") int mojudi,
            @Field("omkhor") int omkhor,
            @Field("user") int user

    );

    /**
     * This is the only product query parsed as Vitrin rather than Products, so its JSON must match
     * that model's shape instead.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_vitrin_new.php")
    Call<Vitrin> ProductsByVitrin(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d,
            @Field("omkhor") int omkhor,
            @Field("user") int user

    );


    /**
     * The capitalised Kate and Kote keys are sent as written. Lowercasing them would send
     * different keys from the ones this endpoint currently receives.
     */
    @FormUrlEncoded
    @POST("str_get_productsbycates.php")
    Call<Products> GetProductsByCategory(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("sort") int sort,
            @Field("Kate") int kate,
            @Field("Kote") int kote,
            @Field("omkhor") int omkhor,
            @Field("user") int user

    );

    /**
     * Like GetProductsByCategory but without Kate and Kote; sort is still sent as an int.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_cates_by_limitt.php")
    Call<Products> ProductsByCatesLimited(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("sort") int sort,
            @Field("omkhor") int omkhor,
            @Field("user") int user

    );

    /**
     * Here kate and kote are Strings rather than ints, so a null value drops that key from the
     * body. The reply is parsed as ProductsByCatLimit.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_cat_by_limitt.php")
    Call<ProductsByCatLimit> ProductsByCatLimited(
            @Field("nekot") String nekot,
            @Field("kate") String kate,
            @Field("kote") String kote,
            @Field("aydih") String aydih,
            @Field("omkhor") int omkhor,
            @Field("user") int user

    );


    /**
     * The nekot plus an1d pair is the whole body here. The same is true of GetPayments, GetColors,
     * GetShipping, GetSocials and several other lookups below.
     */
    @FormUrlEncoded
    @POST("str_get_banners.php")
    Call<Banners> GetBannser(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d );

    @FormUrlEncoded
    @POST("str_get_payments.php")
    Call<Payments> GetPayments(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d );

    /**
     * price is a double and is sent through its toString form, so 1500 goes out as 1500.0. kpon
     * and andid drop out when null.
     */
    @FormUrlEncoded
    @POST("str_koponing.php")
    Call<Message> Koponing(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("price") double price,
            @Field("kpon") String kpon,
            @Field("andid") String andid

    );

    /**
     * The two GetBrands overloads post to the same path. Java picks one by argument types, and
     * that choice alone decides whether the body holds an1d or the brand, omkhor and user keys.
     */
    @FormUrlEncoded
    @POST("str_get_brands.php")
    Call<Brands> GetBrands(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d );

    /**
     * Passing (String, int, int, int) selects this overload, which never sends an1d.
     */
    @FormUrlEncoded
    @POST("str_get_brands.php")
    Call<Brands> GetBrands(
            @Field("nekot") String nekot,
            @Field("brand") int brand,
            @Field("omkhor") int omkhor,
            @Field("user") int user );

    @FormUrlEncoded
    @POST("str_get_colors.php")
    Call<Colors> GetColors(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d );

    @FormUrlEncoded
    @POST("str_get_shipping.php")
    Call<Shippings> GetShipping(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d );

    /**
     * GetBrand and GetBrand1 share a signature and the Message1 reply type, and differ only in
     * path.
     */
    @FormUrlEncoded
    @POST("str_get_brand.php")
    Call<Message1> GetBrand(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d );

    @FormUrlEncoded
    @POST("str_get_brand1.php")
    Call<Message1> GetBrand1(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d );

    /**
     * an1d, omkhor and user are all ints here, so only nekot can be left out of the body.
     */
    @FormUrlEncoded
    @POST("str_get_kopons.php")
    Call<KoponsResponse> GetKopons(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d,
            @Field("omkhor") int omkhor,
            @Field("user") int user );

    /**
     * All three int keys are always present, so every request names a pid even when the caller
     * passes 0.
     */
    @FormUrlEncoded
    @POST("str_add_favorites.php")
    Call<Message> AddFavorites(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d,
            @Field("user") int user,
            @Field("pid") int pid );

    /**
     * id and page are ints with no null option, so a caller cannot leave them out; a default such
     * as 0 is still transmitted.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_brands.php")
    Call<Products> ProductsByBrands(
            @Field("nekot") String nekot,
            @Field("brand") int brand,
            @Field("omkhor") int omkhor,
            @Field("user") int user,
            @Field("id") int id,
            @Field("page") int page );

    /**
     * Sends mojudi like the sells and views queries, and adds user.
     */
    @FormUrlEncoded
    @POST("str_get_products_by_benner.php")
    Call<Products> ProductsByBanner(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d,
            @Field("mojudi") int mojudi,
            @Field("omkhor") int omkhor,
            @Field("user") int user );

    @FormUrlEncoded
    @POST("str_get_products_by_favorites.php")
    Call<Products> ProductsByFavorites(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d,
            @Field("omkhor") int omkhor,
            @Field("user") int user );

    @FormUrlEncoded
    @POST("str_chek_4_up_date.php")
    Call<Message> chekforup(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d );

    /**
     * Sends 23 fields in one form body. The parameter prise2 travels under the key 3ndpr1se, and
     * prise goes as a String while of and ex are doubles. Any structured data has to be serialised
     * into the json String before the call.
     */
    @FormUrlEncoded
    @POST("str_buy_0rd3rr.php")
    Call<Message> buyorder(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("date") String date,
            @Field("v1zitor") String v1zitor,
            @Field("kass") String kass,
            @Field("prise") String prise,
            @Field("of") double of,
            @Field("ex") double ex,
            @Field("3ndpr1se") String prise2,
            @Field("paytyp") String paytyp,
            @Field("cm") String cm,
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("emer") String emer,
            @Field("json") String json,
            @Field("ndid") String ndid,
            @Field("localed") int localed,
            @Field("address") String address,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("senddate") String senddate,
            @Field("city") int city,
            @Field("version") int version

    );

    /**
     * Keyed by the int oid rather than an1d.
     */
    @FormUrlEncoded
    @POST("str_get_order_history.php")
    Call<OrderHistoryResponse> GetOrderhistory(
            @Field("nekot") String nekot,
            @Field("oid") int oid );

    @FormUrlEncoded
    @POST("str_get_socials.php")
    Call<Socials> GetSocials(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d );

    /**
     * Replies with Metums, the same model GetPMetas reads.
     */
    @FormUrlEncoded
    @POST("str_get_store_data.php")
    Call<Metums> GetStoreData(
            @Field("nekot") String nekot,
            @Field("s_id") int s_id );

    /**
     * Sends no nekot, only the uzermane and wasport keys. getMess posts the same pair to a
     * different path.
     */
    @FormUrlEncoded
    @POST("str_loohgin.php")
    Call<StoreLogin> Login(
            @Field("uzermane") String Username,
            @Field("wasport") String Password
    );

    /**
     * Parsed as Cate, like getCates, though the two paths differ.
     */
    @FormUrlEncoded
    @POST("str_shopkeeper_get_kategories.php")
    Call<Cate> StoreGetCates(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d
    );

    /**
     * In a multipart call, each entry of partMap and of fileMap becomes one part named by its map
     * key. The part names are therefore chosen by the caller at runtime, not fixed here.
     */
    @Multipart
    @POST("str_shopkeeper_add_product.php")
    Call<Message> ShopNewProduct(
            @PartMap Map<String, String> partMap,
            @PartMap Map<String, RequestBody> fileMap
    );

    /**
     * Uses the same two-map layout as ShopNewProduct, so the caller supplies every part name.
     */
    @Multipart
    @POST("str_shopkeeper_edit_product_image.php")
    Call<Message> ShopEditProductImage(
            @PartMap Map<String, String> partMap,
            @PartMap Map<String, RequestBody> fileMap
    );

    /**
     * Has a single text map and no RequestBody map, so this request carries no file parts.
     */
    @Multipart
    @POST("str_shopkeeper_edit_product.php")
    Call<Message> ShopEditProduct(
            @PartMap Map<String, String> partMap
    );

    @Multipart
    @POST("str_shopkeeper_add_product_album.php")
    Call<Message> ShopAddProductAlbum(
            @PartMap Map<String, String> partMap,
            @PartMap Map<String, RequestBody> fileMap
    );

    /**
     * The parameter named token is still sent under the key nekot.
     */
    @FormUrlEncoded
    @POST("str_shopkeeper_get_one_product.php")
    Call<ShopKepperProductResponse> ShopGetOneProduct(
            @Field("nekot") String token,
            @Field("pid") int pid,
            @Field("sid") int sid
    );

    /**
     * an1d is an int here, while getOrder sends an1d as a String; both produce the same decimal
     * text for the same number.
     */
    @FormUrlEncoded
    @POST("str_cancel_order_by_customer.php")
    Call<Message> CancelOrder(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d
    );

    @FormUrlEncoded
    @POST("str_get_customer_starts.php")
    Call<CustomerStars> getCustomerStars(
            @Field("nekot") String nekot,
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("str_get_tickets.php")
    Call<Ticket> getTickets(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d
    );

    @FormUrlEncoded
    @POST("str_close_tik3t.php")
    Call<Message> CloseTicked(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d

    );

    /**
     * Shares Login's uzermane and wasport keys but reads a Message reply.
     */
    @FormUrlEncoded
    @POST("str_get_bbmess.php")
    Call<Message> getMess(
            @Field("uzermane") String uzermane,
            @Field("wasport") String wasport);


    /**
     * This is the only product query sent as multipart, so its inputs travel as parts from the two
     * maps rather than as fixed form fields.
     */
    @Multipart
    @POST("str_get_products_by_image.php")
    Call<Products> ProductsByImage(
            @PartMap Map<String, String> partMap,
            @PartMap Map<String, RequestBody> fileMap
    );

    @Multipart
    @POST("str_new_store_request.php")
    Call<Message> SendNewStoreRequest(
            @PartMap Map<String, String> partMap,
            @PartMap Map<String, RequestBody> fileMap);

    /**
     * Uses the key token rather than nekot. SendCode sends the same token and fona keys plus koda.
     */
    @FormUrlEncoded
    @POST("str_3nd_foneaa.php")
    Call<Message> SendPhone(
            @Field("token") String token,
            @Field("fona") String fona,
            @Field("tell") String tell,
            @Field("nucus") String nucus);

    @FormUrlEncoded
    @POST("str_cnfrm_kodeaa.php")
    Call<Message> SendCode(
            @Field("token") String token,
            @Field("fona") String fona,
            @Field("koda") String koda);

    /**
     * Here lat and lng are Strings, unlike the doubles in buyorder, and _3hn is sent under the key
     * 3hn. city and sex are the only ints, so they are the only fields always present.
     */
    @FormUrlEncoded
    @POST("str_3elf_3ditt.php")
    Call<Message> completeInfo(
            @Field("nekot") String nekot,
            @Field("mane") String mane,
            @Field("3hn") String _3hn,
            @Field("dell") String dell,
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("adr3") String adr3,
            @Field("rnd") String rnd,
            @Field("mobl") String mobl,
            @Field("andid") String andid,
            @Field("cid") String cid,
            @Field("city") int city,
            @Field("sex") int sex,
            @Field("postal") String postal,
            @Field("birth") String birth
    );

    @FormUrlEncoded
    @POST("str_get_vizitor_customer.php")
    Call<Customer> getCustomer(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("phoneade") String phoneade
    );

    @FormUrlEncoded
    @POST("str_get_customer_sliders.php")
    Call<Sliders> getSliders(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d
    );

    /**
     * Sends its first argument under koten rather than nekot.
     */
    @FormUrlEncoded
    @POST("str_change_order_payment.php")
    Call<Message> chngeOrderPayment(
            @Field("koten") String koten,
            @Field("id") int id
    );

    /**
     * The parameter id goes out under the key c_1d.
     */
    @FormUrlEncoded
    @POST("str_get_my_orders.php")
    Call<CustomerOrders> getMyOrders(
            @Field("nekot") String nekot,
            @Field("rnd") String rnd,
            @Field("c_1d") String id
    );


    @FormUrlEncoded
    @POST("str_get_CusNofits.php")
    Call<Notification> getNotifs(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d
    );

    @FormUrlEncoded
    @POST("str_get_one_0rd3r.php")
    Call<OrderDetailes> getOrder(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d
    );

    @FormUrlEncoded
    @POST("str_get_ticket_messages.php")
    Call<TickMessages> getTicketMessagess(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d
    );

    /**
     * A multipart request, unlike the form-encoded insertTicket below, so any file reaches the
     * server only through fileMap.
     */
    @Multipart
    @POST("str_new_question.php")
    Call<Message> insertTicketQuestion(
            @PartMap Map<String, String> partMap,
            @PartMap Map<String, RequestBody> fileMap
    );

    /**
     * The first argument goes under token, not nekot. sms is an int and is sent even when 0, while
     * null Strings are dropped.
     */
    @FormUrlEncoded
    @POST("str_user_add_ticket.php")
    Call<Message> insertTicket(

            @Field("token") String token,
            @Field("an1d") String an1d,
            @Field("uid") String uid,
            @Field("type") String type,
            @Field("message") String message,
            @Field("sms") int sms
    );

    /**
     * The path differs from getCates' only in kategoryOne versus kateOne, and the replies are
     * parsed as different models, KateOne and Cate.
     */
    @FormUrlEncoded
    @POST("str_get_kategoryOne.php")
    Call<KateOne> getKateOne(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d
    );

    @FormUrlEncoded
    @POST("str_get_kateOne.php")
    Call<Cate> getCates(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d
    );


    /**
     * an1d is an int here, so it is always present.
     */
    @FormUrlEncoded
    @POST("str_get_kategoryTwo.php")
    Call<KateTwo> getKateTwo(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d
    );

    @FormUrlEncoded
    @POST("str_get_comments.php")
    Call<Comments> getComments(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d
    );

    /**
     * Like insertTicket, this sends its first argument under token. cmid is the only int, so it is
     * always in the body.
     */
    @FormUrlEncoded
    @POST("str_user_add_comment.php")
    Call<Message> insertComment(

            @Field("token") String token,
            @Field("an1d") String an1d,
            @Field("uid") String uid,
            @Field("pid") String pid,
            @Field("comment") String comment,
            @Field("cmid") int cmid
    );


    /**
     * The mixed-case key pId is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("str_get_Album.php")
    Call<PAlbums> getAlbum(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("pId") String pId
    );

    @FormUrlEncoded
    @POST("str_get_my_store.php")
    Call<StoreResponse> GetMyStore(
            @Field("nekot") String nekot,
            @Field("c_id") int c_id
    );

    @FormUrlEncoded
    @POST("str_get_stores.php")
    Call<Storelistres> GetStores(
            @Field("nekot") String nekot,
            @Field("user") int user,
            @Field("count") int count
    );

    /**
     * Mixes an int s_id with a String s_usr. A null s_usr leaves only nekot and s_id in the body.
     */
    @FormUrlEncoded
    @POST("str_get_single_store.php")
    Call<StoreResponse> GetSingleStore(
            @Field("nekot") String nekot,
            @Field("s_id") int s_id,
            @Field("s_usr") String s_usr
    );

    /**
     * page is an int and always sent, so the first request still passes a concrete page value.
     */
    @FormUrlEncoded
    @POST("str_get_my_store_products.php")
    Call<Products> GetMyStoreProducts(
            @Field("nekot") String nekot,
            @Field("s_id") int s_id,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("str_get_stories.php")
    Call<Stories> GetStory(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("PID") String PID
    );

    /**
     * Uses the same three keys as GetStory, including the uppercase PID, but parses the reply as
     * Message.
     */
    @FormUrlEncoded
    @POST("str_get_stories_header.php")
    Call<Message> GetStoryIcon(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("PID") String PID
    );

    @FormUrlEncoded
    @POST("str_get_products_pr0p3rties.php")
    Call<Properties> GetProperties(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d
    );

    @FormUrlEncoded
    @POST("str_story_seen.php")
    Call<Message> SeenStory(
            @Field("nekot") String nekot,
            @Field("an1d") int an1d,
            @Field("PID") String PID
    );

    @FormUrlEncoded
    @POST("str_video_views.php")
    Call<Message> GetViews(
            @Field("nekot") String nekot,
            @Field("video") String video
    );

    /**
     * PID is an int here but a String in the story calls. The form text is identical either way: 7
     * and "7" both go out as 7.
     */
    @FormUrlEncoded
    @POST("str_get_products_metatags.php")
    Call<Metums> GetPMetas(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d,
            @Field("PID") int PID,
            @Field("user") int user
    );

    @FormUrlEncoded
    @POST("str_get_products_by_store.php")
    Call<Products> GetStoreProducts(
            @Field("nekot") String nekot,
            @Field("s_id") int s_id
    );

    /**
     * Sends its first argument under notek. WalletPaySave has the identical signature and keys and
     * differs only in path.
     */
    @FormUrlEncoded
    @POST("str_pay_with_wallet.php")
    Call<Message> WalletPay(
            @Field("notek") String notek,
            @Field("amount") double amount,
            @Field("id") int id

    );

    @FormUrlEncoded
    @POST("str_3t_moaref.php")
    Call<Message> setMoaref(
            @Field("nekot") String nekot,
            @Field("cdi") int cdi,
            @Field("moaref") int moaref

    );

    @FormUrlEncoded
    @POST("str_get_chatlink.php")
    Call<Message> GetChatLink(
            @Field("nekot") String nekot,
            @Field("an1d") String an1d

    );

    @FormUrlEncoded
    @POST("str_set_payed_with_wallet.php")
    Call<Message> WalletPaySave(
            @Field("notek") String notek,
            @Field("amount") double amount,
            @Field("id") int id

    );



    /**
     * Sends no nekot and reads the ChatModel Mission type, the same reply type the chat endpoints
     * use.
     */
    @FormUrlEncoded
    @POST("str_get_music.php")
    Call<Mission> GetMusic(
            @Field("random") String random

    );
    /**
     * Parsed as Message1, like GetBrand.
     */
    @FormUrlEncoded
    @POST("str_chk_moaref.php")
    Call<Message1> checkMoaref(
            @Field("nekot") String nekot,
            @Field("moarefmobile") String moarefmobile

    );

    /**
     * id is a primitive, so 0 is sent rather than the key being omitted.
     */
    @FormUrlEncoded
    @POST("str_get_send_date.php")
    Call<Message> GetSendDate(
            @Field("nekot") String nekot,
            @Field("id") int id

    );
}
