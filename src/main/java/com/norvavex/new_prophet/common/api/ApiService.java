/*
 * Declares the server's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method becomes one request whose relative path resolves against the
 * base URL of the Retrofit instance that creates it. Nearly every method returns an RxJava 1
 * Observable of BaseRespose<T>, which needs an RxJava call adapter on that instance; the request
 * runs when the Observable is subscribed, and T is the payload type the converter fills.
 * checkUpdate and downloadFile return Call instead, and reportShare and downloadFile take their
 * whole address at call time. @Query arguments go into the URL, @Field arguments into a form body
 * that requires @FormUrlEncoded, and @Body or @QueryMap pass caller-built content through. Several
 * names are overloaded (sendSmsCode, getBanners, getQuestion, submitAnswer), and Java picks the
 * endpoint from the argument list, so changing a parameter list can move a call to a different
 * path.
 */
package com.norvavex.new_prophet.common.api;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.AreaEntity;
import com.norvavex.new_prophet.function.home.bean.ActiveEntity;
import com.norvavex.new_prophet.function.home.bean.BannerBean;
import com.norvavex.new_prophet.function.home.bean.BannerDataBean;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.CrystalInfo;
import com.norvavex.new_prophet.function.home.bean.DetailBean;
import com.norvavex.new_prophet.function.home.bean.GradeBean;
import com.norvavex.new_prophet.function.home.bean.HundredMainEntity;
import com.norvavex.new_prophet.function.home.bean.MessageDetailBean;
import com.norvavex.new_prophet.function.home.bean.PrizePoolData;
import com.norvavex.new_prophet.function.home.bean.QuestionEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.RewardEntity;
import com.norvavex.new_prophet.function.home.bean.SaiShiEntity;
import com.norvavex.new_prophet.function.home.bean.SaishiRedPointEntity;
import com.norvavex.new_prophet.function.home.bean.SaishiSetEntity;
import com.norvavex.new_prophet.function.home.bean.ShareEventBean;
import com.norvavex.new_prophet.function.home.bean.SystemMessageBean;
import com.norvavex.new_prophet.function.home.bean.UpOrDownBean;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerResultEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.MdItemInfo;
import com.norvavex.new_prophet.function.hundredpa.bean.MyQuestionEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.MyQuestionInfoEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.PassRecordEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.PassRewardEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.PlayRuleEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.PrizeInfoEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.QuesitionEntity;
import com.norvavex.new_prophet.function.jcs.bean.JcsDetail;
import com.norvavex.new_prophet.function.jcs.bean.JcsRecordInfo;
import com.norvavex.new_prophet.function.my.bean.AuthInfoBean;
import com.norvavex.new_prophet.function.my.bean.BalanceEntity;
import com.norvavex.new_prophet.function.my.bean.BillsBean;
import com.norvavex.new_prophet.function.my.bean.CargoAddrEntity;
import com.norvavex.new_prophet.function.my.bean.MdDetail;
import com.norvavex.new_prophet.function.my.bean.UserPermBean;
import com.norvavex.new_prophet.function.order.bean.NewOrdersBean;
import com.norvavex.new_prophet.function.order.bean.PayOrder;
import com.norvavex.new_prophet.function.other.launch.bean.CheckUpdateBean;
import com.norvavex.new_prophet.function.other.login.bean.VCodeBean;
import com.norvavex.new_prophet.function.welfare.bean.GiftInfoEntity;
import com.norvavex.new_prophet.function.welfare.bean.WelfareAddressEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    /**
     * Takes no arguments and is the only endpoint here that returns VCodeBean; sendSmsCode's vcode
     * and vcodeToken parameters are sent as captcha and captk.
     */
    @GET("auth/captcha")
    Observable<BaseRespose<VCodeBean>> getCaptcha();

    /**
     * Every argument goes into the query string, so sendSmsCode("m", "t", "s", "c", "k") requests
     * auth/sms?mobile=m&time=t&sign=s&captcha=c&captk=k; Retrofit drops a parameter whose value is
     * null rather than sending it empty.
     */
    @GET("auth/sms")
    Observable<BaseRespose<ArrayList>> sendSmsCode(@Query("mobile") String mobile,
                                            @Query("time") String time,
                                            @Query("sign") String sign,
                                            @Query("captcha") String vcode,
                                            @Query("captk") String vcodeToken);

    /**
     * The payload is a String-to-String map; a null inviter is left out of the query string, so
     * the request then carries only mobile and code.
     */
    @GET("auth/login")
    Observable<BaseRespose<HashMap<String, String>>> login(@Query("mobile") String mobile,
                                                @Query("code") String code,
                                                @Query("inviter") String inviter);

    @FormUrlEncoded
    @POST("auth/weixin-login")
    Observable<BaseRespose<HashMap<String, String>>> wxLogin(@Field("nickname") String nickname,
                                              @Field("sex") String sex,
                                              @Field("headimgurl") String headimgurl,
                                              @Field("openid") String openid,
                                              @Field("unionid") String unionid);

    /**
     * Returns a Call rather than Observable, so nothing is sent until the caller executes or enqueues it.
     * A Call runs only once, so a retry needs clone().
     */
    @GET("system/appVersion")
    Call<BaseRespose<CheckUpdateBean>> checkUpdate(@Query("ptf") String platform, @Query("ver") String appversion);

    @GET("user/info")
    Observable<BaseRespose<UserInfoBean>> getUserInfo();


    @POST("user/profile")
    Observable<BaseRespose<ArrayList>> submitUserProfile(@Body RequestBody requestBody);


    /**
     * getAdviseTypes posts to the same path with a form field named text instead of a
     * caller-built body.
     */
    @POST("user/feedback")
    Observable<BaseRespose<ArrayList>> submitAdvise(@Body RequestBody requestBody);

    /**
     * Overload of sendSmsCode that sends only the mobile number, and to user/bind-sms; the
     * five-argument version goes to auth/sms.
     */
    @GET("user/bind-sms")
    Observable<BaseRespose<ArrayList>> sendSmsCode(@Query("mobile") String mobile);

    /**
     * Same five form field names as wxLogin, but posted to user/bind-wx.
     */
    @FormUrlEncoded
    @POST("user/bind-wx")
    Observable<BaseRespose<HashMap<String, String>>> bindWx(@Field("nickname") String nickname,
                                             @Field("sex") String sex,
                                             @Field("headimgurl") String headimgurl,
                                             @Field("openid") String openid,
                                             @Field("unionid") String unionid);

    /**
     * Sends mobile and code as query parameters, the same pair login sends to auth/login apart
     * from inviter.
     */
    @GET("user/bind-sure")
    Observable<BaseRespose<ArrayList>> bindMobile(@Query("mobile") String mobile,
                                            @Query("code") String code);

    /**
     * The int argument is sent under the name page, not message_type; as a primitive it is always
     * present, so passing 2 requests message/list?page=2.
     */
    @GET("message/list")
    Observable<BaseRespose<List<SystemMessageBean>>> getSystemMessageList(@Query("page") int message_type);

    @GET("message/detail")
    Observable<BaseRespose<MessageDetailBean>> getMessageDetail(@Query("id") String id);

    /**
     * Form POST whose single field is named mid although the Java parameter is id; the payload is
     * a String-to-String map.
     */
    @FormUrlEncoded
    @POST("attachment/obtain ")
    Observable<BaseRespose<HashMap<String,String>>> obtainAttachment(@Field("mid") String id);

    /**
     * Overloaded with the no-argument getBanners, which calls event/banner and returns a list of
     * BannerBean; this one pages event/list and returns BannerDataBean.
     */
    @GET("event/list")
    Observable<BaseRespose<BannerDataBean>> getBanners( @Query("page") int page);

    @GET("event/view")
    Observable<BaseRespose<DetailBean>> getDetail( @Query("num") String num);

    /**
     * op is sent as given; nothing here restricts its values.
     */
    @GET("event/favour")
    Observable<BaseRespose<HashMap<String,String>>> favourEvent(@Query("eid") String eid,@Query("op") String op);

    /**
     * The Java parameter mid is sent as num; mtpl is an int, so it is always sent, and the payload
     * maps names to Integer values.
     */
    @GET("bgt/order")
    Observable<BaseRespose<HashMap<String,Integer>>> createBgtOrder(@Query("num") String mid, @Query("option") String option, @Query("mtpl") int mtpl);

    /**
     * Sends mid as num and takes mtpl as a String, unlike the int createBgtOrder uses;
     * createDcbOrder sends the same four parameters to the dcb path.
     */
    @GET("lottery/order")
    Observable<BaseRespose<ArrayList>> createLotteryOrder(@Query("num") String mid, @Query("game") String game, @Query("exp") String exp, @Query("mtpl") String mtpl);

    @GET("dcb/order")
    Observable<BaseRespose<ArrayList>> createDcbOrder(@Query("num") String mid, @Query("game") String game, @Query("exp") String exp, @Query("mtpl") String mtpl);

    /**
     * color is the only input; the payload is a list of Integer.
     */
    @GET("dcb/omit-stats")
    Observable<BaseRespose<ArrayList<Integer>>> getOmitStats(@Query("color") String color);

    /**
     * All three values, including the pwd argument sent as pw, are query parameters in the URL;
     * the payload is a plain String.
     */
    @GET("pay/order")
    Observable<BaseRespose<String>> createPayOrder(@Query("mn") String money, @Query("pt") String type,
                                            @Query("pw") String pwd);

    /**
     * month and type are Strings while page is an int, so page is always sent even when a null
     * string is dropped.
     */
    @GET("bill/list")
    Observable<BaseRespose<BillsBean>> getBills(@Query("month")String month, @Query("type") String accountType
            , @Query("page")int page);

    @GET("event/commentList")
    Observable<BaseRespose<CommentsBean>> getComments(@Query("num") String num,@Query("page") int page);

    @GET("event/comment")
    Observable<BaseRespose> likeComment(@Query("num") String num,@Query("content") String content);

    /**
     * The welfare endpoints take page as a String, unlike the int pages of getBanners and
     * getBills, so a null page is omitted from the request.
     */
    @GET("welfare/list")
    Observable<BaseRespose<List<GiftInfoEntity>>> getWelfareGiftList(@Query("page") String page);

    @GET("welfare/detail")
    Observable<BaseRespose<GiftInfoEntity>> getWelfareDetail(@Query("id") String id);

    @GET("welfare/myPrizeList")
    Observable<BaseRespose<List<GiftInfoEntity>>> getMyGiftList(@Query("page") String page);

    @GET("welfare/myPrizeDetail")
    Observable<BaseRespose<GiftInfoEntity>> getMyGiftDetail(@Query("id") String id);

    /**
     * Form POST with id and mobile in the body; the reply is a ResponseEntity.
     */
    @FormUrlEncoded
    @POST("welfare/receiveCallCharge")
    Observable<BaseRespose<ResponseEntity>> rechargePhoneBill(@Field("id") String id,
                                                       @Field("mobile") String mobile);

    /**
     * Five form fields go in one body; a null argument is left out of the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("welfare/receiveGoods")
    Observable<BaseRespose<ResponseEntity>> submitGoodAddress(@Field("id") String id,
                                                         @Field("name") String name,
                                                         @Field("mobile") String mobile,
                                                         @Field("area") String area,
                                                         @Field("address") String address);

    /**
     * auto and page are both Strings, so a null value drops that parameter from the URL.
     */
    @GET("pool/main")
    Observable<BaseRespose<PrizePoolData>> getPrizePool(@Query("auto") String auto, @Query("page") String page);

    @GET("pool/detail")
    Observable<BaseRespose<JcsDetail>> getJcsDetail(@Query("qid") String qid);

    /**
     * getJcsRecordList pages the records and getJcsRecordDetail fetches one by qid, both typed
     * with JcsRecordInfo.
     */
    @GET("pool/myRecord")
    Observable<BaseRespose<List<JcsRecordInfo>>> getJcsRecordList(@Query("page") String page);

    @GET("pool/myRecordDetail")
    Observable<BaseRespose<JcsRecordInfo>> getJcsRecordDetail(@Query("qid") String qid);

    /**
     * page and action are sent as given; getBalanceList uses the same two parameter names on
     * user/cashDetail.
     */
    @GET("user/mbeanDetail")
    Observable<BaseRespose<MdDetail>> getMdDetail(@Query("page") String page, @Query("action") String action);

    @GET("welfare/address")
    Observable<BaseRespose<WelfareAddressEntity>> getGoodAddress();

    @GET("user/getMbeanGoods")
    Observable<BaseRespose<List<MdItemInfo>>> getMdItems();

    @GET("welfare/exchange")
    Observable<BaseRespose<ResponseEntity>> exchangeWelfare(@Query("id") String id);

    /**
     * getHundredMainInfo and getHundredBattleHelp reuse HundredMainEntity as their payload on
     * other paths.
     */
    @GET("hundred/main")
    Observable<BaseRespose<HundredMainEntity>> getMainData();

    /**
     * Overloaded with getQuestion(String), which calls event/matchEventview and returns
     * QuestionEntity; this two-argument form returns QuesitionEntity.
     */
    @GET("hundred/questionNew")
    Observable<BaseRespose<QuesitionEntity>> getQuestion(@Query("item") String item, @Query("continue_answer") String continueAnswer);

    /**
     * Java and wire names differ: result is sent as exit, item as num and id as info; the
     * four-argument submitAnswer posts to event/matchOrder instead.
     */
    @GET("hundred/answer")
    Observable<BaseRespose<AnswerResultEntity>> submitAnswer(@Query("exit") String result,
                                                      @Query("num") String item,@Query("info") String id);

    @GET("hundred/receive")
    Observable<BaseRespose<PrizeInfoEntity>> getPrizeInfo();

    @GET("hundred/freeMbean")
    Observable<BaseRespose<ResponseEntity>> getSignReward();

    @GET("hundred/registerNew")
    Observable<BaseRespose<ResponseEntity>> getStartChallenge();

    @GET("hundred/itemPay")
    Observable<BaseRespose<ResponseEntity>> payItem(@Query("num") String num, @Query("card") String card);

    @GET("match/list")
    Observable<BaseRespose<List<SaiShiEntity>>> getMatchList(@Query("action") String action);

    /**
     * The payload is typed Object, so its runtime shape is whatever the converter builds and
     * callers must cast it.
     */
    @GET("match/register")
    Observable<BaseRespose<Object>> registerMatch(@Query("mid") String item);

    /**
     * The shop endpoints key each request by the mjid form field.
     */
    @FormUrlEncoded
    @POST("shop/receiveGiftCard")
    Observable<BaseRespose<Object>> getExchangeCode(@Field("mjid") String mjid);


    /**
     * Six form fields whose names match the Java parameter names one to one.
     */
    @FormUrlEncoded
    @POST("shop/receiveGoods")
    Observable<BaseRespose<Object>> submitCargoInfo(@Field("mjid") String mjid,
                                          @Field("cargoUser") String cargoUser,
                                          @Field("cargoTel") String cargoTel,
                                          @Field("cargoGov") String cargoGov,
                                          @Field("cargoAddr") String cargoAddr,
                                          @Field("cargoNote") String cargoNote);

    /**
     * Posts mjid and mobile to shop/receiveMobileFee, whereas rechargePhoneBill posts id and
     * mobile to welfare/receiveCallCharge.
     */
    @FormUrlEncoded
    @POST("shop/receiveMobileFee")
    Observable<BaseRespose<Object>> rechargePhone(@Field("mjid") String mjid,
                                            @Field("mobile") String mobile);

    /**
     * getSaiShiDetail and getMatchRequire send the same mid parameter and both return
     * SaiShiEntity.
     */
    @GET("match/detail")
    Observable<BaseRespose<SaiShiEntity>> getSaiShiDetail(@Query("mid") String item);

    @GET("match/require")
    Observable<BaseRespose<SaiShiEntity>> getMatchRequire(@Query("mid") String item);

    /**
     * cardNum is sent as card_num.
     */
    @GET("match/exchangeCard")
    Observable<BaseRespose<ResponseEntity>> exchangeCard(@Query("card_num") String cardNum);

    /**
     * Overload of getQuestion; the Java parameter item is sent as num.
     */
    @GET("event/matchEventview")
    Observable<BaseRespose<QuestionEntity>> getQuestion(@Query("num") String item);

    @GET("hundred/stageHelp")
    Observable<BaseRespose<HundredMainEntity>> getHundredMainInfo();

    @GET("hundred/stageRule")
    Observable<BaseRespose<PlayRuleEntity>> getPlayRule();

    /**
     * Unpaged list, unlike getPassRecords, which takes a page string.
     */
    @GET("hundred/stageCash")
    Observable<BaseRespose<List<PassRewardEntity>>> getPassRewards();

    @GET("hundred/stageRecord")
    Observable<BaseRespose<List<PassRecordEntity>>> getPassRecords(@Query("page") String page);

    @GET("battle/battleHelp")
    Observable<BaseRespose<HundredMainEntity>> getHundredBattleHelp();

    @GET("battle/statusValid")
    Observable<BaseRespose<ResponseEntity>> getFriendPk();

    @GET("hundred/myQuestionMain")
    Observable<BaseRespose<MyQuestionInfoEntity>> getMyQuestionInfo();

    /**
     * info and qid go in a form body rather than the URL.
     */
    @FormUrlEncoded
    @POST("hundred/myQuestionSave")
    Observable<BaseRespose<ResponseEntity>> submitQuestion(@Field("info") String info,@Field("qid") String qid);

    @GET("hundred/myQuestionList")
    Observable<BaseRespose<List<MyQuestionEntity>>> getMyQuestionList(@Query("status") String status,@Query("page") String page);

    @GET("hundred/myQuestionDetail")
    Observable<BaseRespose<MyQuestionEntity>> getQuestionDetail(@Query("qid") String qid);

    @GET("match/reward")
    Observable<BaseRespose<RewardEntity>> getRewardDetail(@Query("mid") String item);

    /**
     * This and the next two user endpoints return raw BaseRespose, leaving the payload untyped.
     */
    @GET("user/getBeans")
    Observable<BaseRespose> getUpgradeInfo();

    @GET("user/getMticket")
    Observable<BaseRespose> getGradeRewards();

    @GET("user/getProphetCard")
    Observable<BaseRespose> getGradeHistory();

    /**
     * account and cash are query parameters; the payload is typed Object.
     */
    @GET("user/cashExtract")
    Observable<BaseRespose<Object>> extractCash(@Query("account") String account, @Query("cash") String cash);

    @GET("active/ad-view")
    Observable<BaseRespose<HashMap<String,String>>> getAdView(@Query("status") String status);

    /**
     * The Java parameter status is sent as id.
     */
    @GET("active/process")
    Observable<BaseRespose<ResponseEntity>> getActiveProcess(@Query("id") String status);

    /**
     * Both arguments are ints and always sent, so getSaiShiRecordList(1, 3) requests
     * match/joinList?type=1&page=3.
     */
    @GET("match/joinList")
    Observable<BaseRespose<List<SaiShiEntity>>> getSaiShiRecordList(@Query("type") int matchtype,@Query("page") int page);

    /**
     * Same page and action names as getMdDetail, on user/cashDetail with a BalanceEntity reply.
     */
    @GET("user/cashDetail")
    Observable<BaseRespose<BalanceEntity>> getBalanceList(@Query("page") String page, @Query("action") String action);

    @GET("user/getUserCrystalOnDay")
    Observable<BaseRespose<HashMap<String,String>>> getConfig();

    @GET("user/incrUserCrystal")
    Observable<BaseRespose<HashMap<String,String>>> getHomeSettings();

    @GET("event/crystalInfo")
    Observable<BaseRespose<CrystalInfo>> getCrystalInfo();

    /**
     * The match prize endpoints here each send one mid value, except receiveAllSaiShiReward, which
     * sends none.
     */
    @GET("match/doubleNew")
    Observable<BaseRespose<ResponseEntity>> activateDouble(@Query("mid") String item);

    @GET("match/commonPrize")
    Observable<BaseRespose<ResponseEntity>> receiveSaiShiPrize(@Query("mid") String item);

    @GET("match/cashPrize")
    Observable<BaseRespose<ResponseEntity>> receiveSaiShiCash(@Query("mid") String item);

    @GET("match/allCommonPrize")
    Observable<BaseRespose<ResponseEntity>> receiveAllSaiShiReward();

    /**
     * item is sent as guid.
     */
    @GET("match/invite")
    Observable<BaseRespose<ResponseEntity>> inviteMatch(@Query("guid") String item);

    @GET("user/fillCode")
    Observable<BaseRespose<ResponseEntity>> redeemCode(@Query("code") String code);

    @GET("user/getUserRank")
    Observable<BaseRespose<GradeBean>> getGrade();

    /**
     * Field names follow the annotations, not the Java names: account goes out as cardno, gid as
     * realname, gid2 as card_img_front and gid3 as card_img_back.
     */
    @FormUrlEncoded
    @POST("user/identityInfo")
    Observable<BaseRespose<Object>> realNameAuth(@Field("cardno") String account,
                                   @Field("realname") String gid,
                                   @Field("card_img_front") String gid2,
                                   @Field("card_img_back") String gid3);

    @GET("match/redPoint")
    Observable<BaseRespose<SaishiRedPointEntity>> getSaishiRedPoint();

    @GET("subject/list")
    Observable<BaseRespose<List<SaishiSetEntity>>> getSaishiList();

    @GET("active/invite-sure")
    Observable<BaseRespose<ResponseEntity>> bindInviter(@Query("inviter") String inviter);

    @GET("active/invite-reward")
    Observable<BaseRespose<HashMap<String,String>>> getInviteReward(@Query("type") String type);

    @GET("active/login-donate")
    Observable<BaseRespose<HashMap<String,String>>> getAgreement();
    @GET("active/newer-donate")
    Observable<BaseRespose<HashMap<String,String>>> getSettings();

    @GET("match/cargoAddr")
    Observable<BaseRespose<CargoAddrEntity>> getCargoAddr();

    /**
     * addToCart and removeFromCart send the same pair, number as num and option as opt, and both
     * return raw BaseRespose.
     */
    @GET("cart/add")
    Observable<BaseRespose> addToCart(@Query("num")String number, @Query("opt")String option);

    @GET("cart/del")
    Observable<BaseRespose> removeFromCart(@Query("num")String number, @Query("opt")String option);

    /**
     * The payload maps names to Integer values.
     */
    @GET("cart/count")
    Observable<BaseRespose<HashMap<String,Integer>>> getCartsCount();

    @GET("cart/truncate")
    Observable<BaseRespose> clearCart();

    /**
     * This is the form variant of submitAdvise on the same user/feedback path. It sends only the
     * text field.
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<BaseRespose> getAdviseTypes(@Field("text") String content);

    /**
     * Each map entry becomes one query parameter in the map's iteration order, so {"id": "7"}
     * requests shop/ship?id=7; Retrofit throws if the map, a key or a value is null.
     */
    @GET("shop/ship")
    Observable<BaseRespose<ArrayList>> getShipInfo(@QueryMap Map<String, String> params);

    /**
     * Shares its path with convertConsumeByMobile; this one sends only num, taken from cart_id,
     * and expects a String payload.
     */
    @GET("shop/convert-consume")
    Observable<BaseRespose<String>> convertConsume(@Query("num") String cart_id);

    /**
     * Adds a mobile parameter on the same path as convertConsume and declares the payload as a
     * list of Strings, so the two methods read different shapes from one endpoint.
     */
    @GET("shop/convert-consume")
    Observable<BaseRespose<ArrayList<String>>> convertConsumeByMobile(@Query("mobile") String mobile, @Query("num") String cart_num);

    @GET("event/orderList")
    Observable<BaseRespose<NewOrdersBean>> getOrders(@Query("type") String type, @Query("page") String page);

    /**
     * submitAnswer (event/matchOrder) sends the same num, optid and origin as a POST form, with
     * mid added.
     */
    @GET("event/order")
    Observable<BaseRespose> updateUserData(@Query("num") String num, @Query("optid") String optid,@Query("origin") String origin);

    @GET("header/index")
    Observable<BaseRespose<ShareEventBean>> getHeaderIndex();

    /**
     * This is the form-encoded counterpart of updateUserData with an extra mid. useExemptCard takes
     * num, mid and origin as query parameters.
     */
    @FormUrlEncoded
    @POST("event/matchOrder")
    Observable<BaseRespose<ResponseEntity>> submitAnswer(@Field("num") String num,
                                                      @Field("optid") String optid,
                                                      @Field("mid") String mid,
                                                      @Field("origin") String origin);

    @GET("event/useCard")
    Observable<BaseRespose<ResponseEntity>> useExemptCard(@Query("num") String num,
                                             @Query("mid") String mid,
                                             @Query("origin") String origin);

    /**
     * location is an int, so it is always sent.
     */
    @GET("active/location")
    Observable<BaseRespose<List<ActiveEntity>>> getActiveList(@Query("location") int location);

    @GET("active/share-callback")
    Observable<BaseRespose<HashMap<String,String>>> shareCallback(@Query("acttype") String acttype);

    @GET("hundred/shareId")
    Observable<BaseRespose<ResponseEntity>> getClaimRecord();

    @GET("battle/shareId")
    Observable<BaseRespose<ResponseEntity>> getNotice();

    @GET("pool/rule")
    Observable<BaseRespose<ResponseEntity>> getHundredPrizeInfo();

    /**
     * optInfo is sent as info, while qid, oid and multiple keep their names; all four are Strings
     * and dropped when null.
     */
    @GET("pool/order")
    Observable<BaseRespose<ResponseEntity>> submitJcsOption(@Query("qid") String qid,@Query("oid") String oid,@Query("info") String optInfo,@Query("multiple") String multiple);

    /**
     * A POST with no parameters, so Retrofit sends an empty body. getAuthInfo and
     * getRealNameStatus are declared the same way.
     */
    @POST("user/areas")
    Observable<BaseRespose<List<AreaEntity>>> getAreas();

    /**
     * No-argument overload of getBanners; the int version calls event/list.
     */
    @GET("event/banner")
    Observable<BaseRespose<ArrayList<BannerBean>>> getBanners();

    @GET("user/welfare")
    Observable<BaseRespose<ResponseEntity>> receiveWelfare();

    @GET("active/shareSuccess")
    Observable<BaseRespose<ResponseEntity>> claimReward(@Query("id") String id);

    /**
     * getAuthInfo and getRealNameStatus share the AuthInfoBean reply type while calling different
     * paths.
     */
    @POST("user/realNameInfo")
    Observable<BaseRespose<AuthInfoBean>> getAuthInfo();

    @POST("user/realNameStatus")
    Observable<BaseRespose<AuthInfoBean>> getRealNameStatus();

    @GET("message/receive")
    Observable<BaseRespose<ResponseEntity>> receiveMessageReward(@Query("id") String messageId);

    /**
     * The payload is a PayOrder, unlike createPayOrder's plain String.
     */
    @GET("pay/buyMbean")
    Observable<BaseRespose<PayOrder>> createMdOrder(@Query("goods_id") String goods_id, @Query("pay_way") String pay_way);

    @GET("message/unRead")
    Observable<BaseRespose<ResponseEntity>> getUnreadCount();

    @GET("user/perms-table")
    Observable<BaseRespose<ArrayList<UserPermBean>>> getPermsTable();

    @GET("user/upOrDown")
    Observable<BaseRespose<UpOrDownBean>> getUpOrDown();

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * An absolute url bypasses the base URL, while a relative one resolves against it.
     */
    @GET
    Observable<BaseRespose<ResponseEntity>> reportShare(@Url String url);
}
