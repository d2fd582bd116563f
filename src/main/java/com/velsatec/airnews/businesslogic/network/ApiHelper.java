/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit builds an implementation
 * in which each method sends one request to a path under apivr3, relative to the Retrofit base
 * URL; callRadioList instead uses a URL the caller passes in. Inputs travel in one of three ways:
 * query parameters for GET lookups and lists, URL-encoded form fields for most POST actions, or
 * multipart bodies for calls that also upload a file part. Every method returns an RxJava Single,
 * so each call yields one converted response body or one error, and callers pick the threads they
 * subscribe and observe on.
 */
package com.velsatec.airnews.businesslogic.network;

import com.velsatec.airnews.businesslogic.pojo.PojoDashBoard;
import com.velsatec.airnews.businesslogic.pojo.PojoFavRadioDataPayload;
import com.velsatec.airnews.businesslogic.pojo.PojoFromArchivedata;
import com.velsatec.airnews.businesslogic.pojo.PojoResponseEmailLogin;
import com.velsatec.airnews.businesslogic.pojo.PojoResponseForgotPassword;
import com.velsatec.airnews.businesslogic.pojo.PojoSignUp;
import com.velsatec.airnews.businesslogic.pojo.addviews.PojoAddViews;
import com.velsatec.airnews.businesslogic.pojo.bookmark.PojoBookMark;
import com.velsatec.airnews.businesslogic.pojo.bulletins.PojoBulletinsDetail;
import com.velsatec.airnews.businesslogic.pojo.bulletins.PojoBulletinsFromCities;
import com.velsatec.airnews.businesslogic.pojo.category.PojoCategory;
import com.velsatec.airnews.businesslogic.pojo.country.PojoCountry;
import com.velsatec.airnews.businesslogic.pojo.country.PojoLocation;
import com.velsatec.airnews.businesslogic.pojo.details.PojoDetails;
import com.velsatec.airnews.businesslogic.pojo.faqs.pojoFaqsData;
import com.velsatec.airnews.businesslogic.pojo.filter.PojoGlobalSearchData;
import com.velsatec.airnews.businesslogic.pojo.likedislike.PojoLikedIsLike;
import com.velsatec.airnews.businesslogic.pojo.listen_news.PojoListenNewsData;
import com.velsatec.airnews.businesslogic.pojo.listen_news.PojoListenNewsDetailsData;
import com.velsatec.airnews.businesslogic.pojo.listenbroadcast.PojoListenBroadcast;
import com.velsatec.airnews.businesslogic.pojo.live_tv.PojoLiveTvData;
import com.velsatec.airnews.businesslogic.pojo.login.PojoLogin;
import com.velsatec.airnews.businesslogic.pojo.mannkibaat.PojoMannKiBaat;
import com.velsatec.airnews.businesslogic.pojo.myactivitycount.PojoMyActivityCount;
import com.velsatec.airnews.businesslogic.pojo.myactivitylist.PojoMyActivityList;
import com.velsatec.airnews.businesslogic.pojo.newbharat.PojoNewBharat;
import com.velsatec.airnews.businesslogic.pojo.newslist.PojoNewsList;
import com.velsatec.airnews.businesslogic.pojo.notification.PojoNotificationCountData;
import com.velsatec.airnews.businesslogic.pojo.notification.PojoNotificationList;
import com.velsatec.airnews.businesslogic.pojo.radio_channel.PojoRadioChannel;
import com.velsatec.airnews.businesslogic.pojo.regional_news.PojoRegionalCityData;
import com.velsatec.airnews.businesslogic.pojo.regional_news.PojoRegionalLangaugeData;
import com.velsatec.airnews.businesslogic.pojo.regional_news.PojoRegionalNews;
import com.velsatec.airnews.businesslogic.pojo.share.PojoShare;
import com.velsatec.airnews.businesslogic.pojo.special_programs.PojoSpecialPrograms;
import com.velsatec.airnews.businesslogic.pojo.special_programs.PojoSpecialProgramsDetail;
import com.velsatec.airnews.businesslogic.pojo.sportLight.PojoSportLightData;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import io.reactivex.Single;

import model.LogoutResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit creates the implementation at runtime, so the annotations on each method define the
 * request. The Single return type only works if the Retrofit instance has an RxJava 2 call adapter
 * registered. Each subscription to a returned Single sends a new request, and a non-2xx status
 * arrives as an error rather than as a body.
 */
public interface ApiHelper {
    @POST("apivr3/sendotp")
    @FormUrlEncoded
    Single<PojoSignUp> callSendOtp(@FieldMap Map<String, String> map);

    @POST("apivr3/register")
    @Multipart
    Single<PojoSignUp> callRegister(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);

    /**
     * The three verify calls share one response type with the login calls, so one parser can read
     * the result of OTP verification and of password login.
     */
    @POST("apivr3/verifyotp")
    @FormUrlEncoded
    Single<PojoLogin> callVerifyOtpSignUp(@FieldMap Map<String, String> map);

    @POST("apivr3/verifybyemail")
    @FormUrlEncoded
    Single<PojoLogin> callVerifyOtpByEmail(@FieldMap Map<String, String> map);

    @POST("apivr3/verifybymobile")
    @FormUrlEncoded
    Single<PojoLogin> callVerifyOtpByMobile(@FieldMap Map<String, String> map);

    /**
     * The email-with-OTP login further down returns PojoResponseEmailLogin, not PojoLogin, so its
     * results need separate handling.
     */
    @POST("apivr3/login")
    @FormUrlEncoded
    Single<PojoLogin> callUserLogin(@FieldMap Map<String, String> map);

    @POST("apivr3/loginwithmobile")
    @FormUrlEncoded
    Single<PojoLogin> callUserLoginWithMobileNumber(@FieldMap Map<String, String> map);

    /**
     * Activity logging returns the same PojoLogin body as the login calls.
     */
    @POST("apivr3/activitylogging")
    @FormUrlEncoded
    Single<PojoLogin> callActivityLogging(@FieldMap Map<String, String> map);

    /**
     * Country, state and city lookups all parse into PojoCountry. Only the country list takes no
     * parameters; the other two take their filter through the query map.
     */
    @GET("apivr3/getcountrylist")
    Single<PojoCountry> callGetCountryList();

    @GET("apivr3/getcitylist")
    Single<PojoCountry> callGetCityList(@QueryMap Map<String, String> map);

    @GET("apivr3/getstatelist")
    Single<PojoCountry> callGetStateList(@QueryMap Map<String, String> map);

    /**
     * An int query value is sent as its decimal string, so limit 10 and page 2 produce
     * limit=10&page=2.
     */
    @GET("apivr3/getfaqs")
    Single<pojoFaqsData> callFaqsList(@Query("limit") int limit, @Query("page") int page);

    @POST("apivr3/changepassword")
    @FormUrlEncoded
    Single<PojoLogin> callUserChangePassword(@FieldMap Map<String, String> map);

    /**
     * Same multipart layout as callRegister, but the reply is parsed as PojoLogin.
     */
    @POST("apivr3/updateprofile")
    @Multipart
    Single<PojoLogin> callUpdateProfile(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);

    @POST("apivr3/forgotpassword")
    @FormUrlEncoded
    Single<PojoResponseForgotPassword> callForgotPassword(@FieldMap Map<String, String> map);

    @GET("apivr3/categorylist")
    Single<PojoCategory> callCategoryList(@Query("language") String language);

    /**
     * Unlike callNewsBySlug just below, limit and page here are ints. Callers of the two methods
     * must pass different types for the same query names.
     */
    @GET("apivr3/newslist")
    Single<PojoNewsList> callNewsList(@Query("device_id") String deviceId, @Query("language") String language, @Query("limit") int limit, @Query("page") int page);

    @GET("apivr3/getnewsbyslug")
    Single<PojoNewsList> callNewsBySlug(@Query("device_id") String deviceId, @Query("language") String language, @Query("type") String type, @Query("limit") String limit, @Query("page") String page);

    @GET("apivr3/dashboard")
    Single<PojoDashBoard> callDashBoard(@QueryMap Map<String, String> map);

    @GET("apivr3/fromarchiveslist")
    Single<PojoFromArchivedata> callFromArchives(@Query("device_id") String deviceId, @Query("language") String language);

    /**
     * Here limit is a String but page is an int.
     */
    @GET("apivr3/listennewslist")
    Single<PojoListenNewsData> callListenNews(@Query("language") String language, @Query("limit") String limit, @Query("page") int page);

    @GET("apivr3/bulletinsfromcities")
    Single<PojoBulletinsFromCities> callBulletinsFromCities(@Query("language") String language, @Query("limit") int limit, @Query("page") int page);

    /**
     * Only paging is sent, with no device_id or language. The result uses the same
     * PojoListenNewsData type as callListenNews.
     */
    @GET("apivr3/listenbroadcastbyslug")
    Single<PojoListenNewsData> callListenNewsBroadcast(@Query("limit") String limit, @Query("page") String page);

    @GET("apivr3/listennewsbyslug")
    Single<PojoListenNewsDetailsData> callListenNewsDetails(@Query("type") String type, @Query("device_id") String deviceId, @Query("limit") String limit, @Query("page") String page);

    @GET("apivr3/livetvlist")
    Single<PojoLiveTvData> callLiveTv(@Query("device_id") String deviceId, @Query("language") String language, @Query("limit") String limit, @Query("page") String page);

    /**
     * Shares its response type with callFavRadioApi, which toggles a favourite by POST. A list
     * fetch and a toggle can therefore be read with the same model.
     */
    @GET("apivr3/favouritelist")
    Single<PojoFavRadioDataPayload> callFavList(@QueryMap Map<String, String> map);

    // The full request URL is supplied by the caller
    @GET("")
    Single<PojoRadioChannel> callRadioList(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Related news is parsed into the same PojoNewsList used by the main news list and the slug
     * lookup.
     */
    @GET("apivr3/relatednewslist")
    Single<PojoNewsList> callRelatedNewsList(@QueryMap Map<String, String> map);

    @GET("apivr3/notificationlist")
    Single<PojoNotificationList> callGetNotificationList(@QueryMap Map<String, String> map);

    @GET("apivr3/notificationcount")
    Single<PojoNotificationCountData> callGetNotificationCount(@QueryMap Map<String, String> map);

    /**
     * All three search inputs are separate queries. A null category_id or search is dropped from
     * the URL.
     */
    @GET("apivr3/getsearchresult")
    Single<PojoGlobalSearchData> callGlobalSearch(@Query("device_id") String deviceId, @Query("category_id") String categoryId, @Query("search") String search);

    /**
     * The like/dislike, favourite, bookmark, logout, profile, view, share, location and feedback
     * actions all send form fields by POST and differ only in path and reply type.
     */
    @POST("apivr3/likedislike")
    @FormUrlEncoded
    Single<PojoLikedIsLike> callLikedIsLike(@FieldMap Map<String, String> map);

    @POST("apivr3/favouriteunfavourite")
    @FormUrlEncoded
    Single<PojoFavRadioDataPayload> callFavRadioApi(@FieldMap Map<String, String> map);

    @POST("apivr3/bookmark")
    @FormUrlEncoded
    Single<PojoBookMark> callBookMark(@FieldMap Map<String, String> map);

    @POST("apivr3/logout")
    @FormUrlEncoded
    Single<LogoutResponse> callLogout(@FieldMap Map<String, String> map);

    @POST("apivr3/getprofile")
    @FormUrlEncoded
    Single<PojoLogin> callGetProfile(@FieldMap Map<String, String> map);

    @POST("apivr3/addviews")
    @FormUrlEncoded
    Single<PojoAddViews> callAddViews(@FieldMap Map<String, String> map);

    @POST("apivr3/share")
    @FormUrlEncoded
    Single<PojoShare> callShare(@FieldMap Map<String, String> map);

    @POST("apivr3/updatelocation")
    @FormUrlEncoded
    Single<PojoLocation> callUpdateLocation(@FieldMap Map<String, String> map);

    /**
     * Feedback replies are parsed with PojoLogin, the model used for login and profile calls.
     */
    @POST("apivr3/feedback")
    @FormUrlEncoded
    Single<PojoLogin> callFeedbackApi(@FieldMap Map<String, String> map);

    /**
     * Detail and list lookups from here on take every filter through a query map, so the map keys
     * must match the server's parameter names.
     */
    @GET("apivr3/getnewsdetails")
    Single<PojoDetails> callGetNewsDetails(@QueryMap Map<String, String> map);

    @GET("apivr3/mannkibatlist")
    Single<PojoMannKiBaat> callGetMannKiBaatList(@QueryMap Map<String, String> map);

    /**
     * Archive lookup by id reuses PojoMannKiBaat, the same reply type as callGetMannKiBaatList.
     */
    @GET("apivr3/getfromarchivesbyid")
    Single<PojoMannKiBaat> callGetArchivesBySlugtList(@QueryMap Map<String, String> map);

    @GET("apivr3/getregionalnewsbyslug")
    Single<PojoRegionalNews> callGetRegionalNewsByCategoryId(@QueryMap Map<String, String> map);

    @GET("apivr3/getregionalbulletinlanguage")
    Single<PojoRegionalLangaugeData> callRegionalLanguageList(@QueryMap Map<String, String> map);

    @GET("apivr3/getregionalbulletincity")
    Single<PojoRegionalCityData> callRegionalCityList(@QueryMap Map<String, String> map);

    @GET("apivr3/getbulletinscitiesbycityid")
    Single<PojoBulletinsDetail> callGetBulletinsCitiesByCityId(@QueryMap Map<String, String> map);

    @GET("apivr3/specialprogramslist")
    Single<PojoSpecialPrograms> callSpecialProgramList(@QueryMap Map<String, String> map);

    @GET("apivr3/specialprogramsbyslug")
    Single<PojoSpecialProgramsDetail> callSpecialProgramDetail(@QueryMap Map<String, String> map);

    /**
     * This call uses the getvideosbyslug path and parses the result into PojoSportLightData.
     */
    @GET("apivr3/getvideosbyslug")
    Single<PojoSportLightData> callSportLight(@Query("device_id") String deviceId, @Query("type") String type, @Query("limit") String limit, @Query("page") String page);

    /**
     * The two list calls here share PojoNewBharat and differ only in path.
     */
    @GET("apivr3/newthinknewstorylist")
    Single<PojoNewBharat> callGetNewBharatList(@QueryMap Map<String, String> map);

    @GET("apivr3/newsmagazinelist")
    Single<PojoNewBharat> callGetNewsMagazineList(@QueryMap Map<String, String> map);

    @GET("apivr3/listenbroadcastlist")
    Single<PojoListenBroadcast> callGetListenBroadcastList(@QueryMap Map<String, String> map);

    /**
     * Email OTP login is a POST with form fields, but it returns PojoResponseEmailLogin rather
     * than PojoLogin.
     */
    @POST("apivr3/loginwithemail")
    @FormUrlEncoded
    Single<PojoResponseEmailLogin> callLoginWithEmailOtp(@FieldMap Map<String, String> map);

    /**
     * The activity list and activity count are fetched by POST with form fields, not by GET
     * queries like the other lists.
     */
    @POST("apivr3/myactivitylist")
    @FormUrlEncoded
    Single<PojoMyActivityList> callMyActivityList(@FieldMap Map<String, String> map);

    @POST("apivr3/myactivitycount")
    @FormUrlEncoded
    Single<PojoMyActivityCount> callMyActivityCount(@FieldMap Map<String, String> map);
}
