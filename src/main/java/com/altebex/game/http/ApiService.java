/*
 * Declares the app's Retrofit calls. Each method sends its map as URL-encoded form fields, or for
 * the avatar as multipart parts, in a POST to the relative path "api". Each returns an RxJava
 * Observable of BaseResult carrying the type named in its generic. The Observables are cold, so a
 * request goes out only when one is subscribed. The screens shown check isOk on the BaseResult
 * before reading its data.
 */
package com.altebex.game.http;

import com.garrario.library.bean.BaseResult;
import com.altebex.game.base.RebateApplyRecordBean;
import com.altebex.game.bean.BtGameBean;
import com.altebex.game.bean.CommunityIntegralMallBean;
import com.altebex.game.bean.CommunityNewbieTasklistBean;
import com.altebex.game.bean.CommunityTaskBean;
import com.altebex.game.bean.CouponPlatBean;
import com.altebex.game.bean.GameCouponBean;
import com.altebex.game.bean.GameCouponListBean;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.bean.KefuQuestionBean;
import com.prisatra.game.bean.UserCardBean;
import com.altebex.game.bean.MyCouponBean;
import com.altebex.game.bean.NewGameSfBean;
import com.altebex.game.bean.NewGameTopBean;
import com.altebex.game.bean.NewGameYyBean;
import com.altebex.game.bean.NoticeBean;
import com.altebex.game.bean.PayBean;
import com.altebex.game.bean.RebateApplyBean;
import com.altebex.game.bean.RebateApplyInfoBean;
import com.altebex.game.bean.RebateGameBean;
import com.altebex.game.bean.RebateServerHisBean;
import com.altebex.game.bean.ServerBean;
import com.altebex.game.bean.SigninBean;
import com.prisatra.game.bean.AppInitBean;
import com.prisatra.game.bean.AuthLoginBean;
import com.prisatra.game.bean.CollectionBean;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.bean.GameGenreBean;
import com.prisatra.game.bean.GenerBean;
import com.prisatra.game.bean.GoldRecordBean;
import com.prisatra.game.bean.HomeBean;
import com.prisatra.game.bean.InitBean;
import com.prisatra.game.bean.MyGameBean;
import com.prisatra.game.bean.SearchHotBean;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.bean.GameData;
import com.prisatra.game.bean.GoldCoinTransRecorBean;
import com.prisatra.game.bean.PlatBean;
import com.prisatra.game.bean.RefundBean;
import com.prisatra.game.bean.IntegralDetaileBean;
import com.prisatra.game.bean.MessageBean;
import com.prisatra.game.bean.MyUsernumBean;
import com.prisatra.game.bean.OrderMsgBean;
import com.prisatra.game.bean.TaskBean;
import com.prisatra.game.bean.AccountBean;
import com.prisatra.game.bean.CardListBean;
import com.prisatra.game.bean.CardgetBean;
import com.prisatra.game.bean.ClassificBean;
import com.prisatra.game.bean.GameAccountBean;
import com.prisatra.game.bean.GameFlBean;
import com.prisatra.game.bean.GameKjBean;
import com.prisatra.game.bean.GameListForGenerBean;
import com.prisatra.game.bean.HomeDataBean;
import com.prisatra.game.utils.down.dialog.bean.VersionVo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every request posts its packed "data" to the one endpoint of its host; the server dispatches on
 * the "api" inside it, so calls with the same reply type may share a method.
 */
public interface ApiService {

    /**
     * init and marketInit share the path and the form encoding; only the map sent and the reply
     * type, AppInitBean or InitBean, differ.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<AppInitBean>> init(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<InitBean>> marketInit(@FieldMap Map<String, String> map);

    /**
     * autoLogin parses into AuthLoginBean, while login and the two register calls below parse into
     * UserInfo.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<AuthLoginBean>> autoLogin(@FieldMap Map<String, String> map);

    /**
     * userCenter and getUserInfo both parse into UserCenter.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<UserCenter>> userCenter(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult> mapRequest(@FieldMap Map<String, String> map);

    /**
     * Parses into HomeRecommendBean, the slides, game lists, plaques and genres that the recommend
     * helpers draw.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<HomeRecommendBean>> choiceHomePage(@FieldMap Map<String, String> map);

    /**
     * indexPage parses into HomeBean, while indexPage2108 further down parses into HomeDataBean.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<HomeBean>> indexPage(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<SearchHotBean>> gameSBest(@FieldMap Map<String, String> map);

    /**
     * gamelist parses into HomeBean.Gamelist2Bean items, while gameList further down parses into
     * BtGameBean; the two names differ only in the case of one letter.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<HomeBean.Gamelist2Bean>>> gamelist(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult> kefuFeedback(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<KefuQuestionBean>> kefuQuestionInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<NewGameSfBean>> gameNewList(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<NewGameTopBean>>> gameNewTop10(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<NewGameYyBean>>> reserveGamelist(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameGenreBean>>> gameGenre(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<BtGameBean>>> gameList(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<ServerBean>>> serverlist(@FieldMap Map<String, String> map);

    /**
     * login, mobileRegister and accountRegister share the UserInfo reply, so one handler type can
     * take any of the three.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<UserInfo>> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<UserCenter>> getUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<UserInfo>> mobileRegister(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<UserInfo>> accountRegister(@FieldMap Map<String, String> map);

    /**
     * A raw BaseResult: ChangePassActivity reads only isOk and getMsg from the reply to a password
     * change.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult> modifyPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<MyGameBean>>> userGame(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<UserCardBean>>> userCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<MyCouponBean>>> couponRecord(@FieldMap Map<String, String> map);

    /**
     * A top-up order parsed into PayBean, which carries either a page to open or the fields that
     * Alipay or WeChat pay need.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<PayBean>> payGold(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GoldRecordBean>>> goldRecord(@FieldMap Map<String, String> map);

    /**
     * gameinfo and gameInfo further down both parse into GameDetailsBean and differ only in the
     * case of one letter.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<GameDetailsBean>> gameinfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameCouponBean>>> gameCoupon(@FieldMap Map<String, String> map);

    /**
     * One CardgetBean rather than a list.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<CardgetBean>> getCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<NoticeBean>>> gonggaoList(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<RebateGameBean>>> rebateGamelist(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<RebateServerHisBean>>> rebateServerHistory(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<RebateApplyBean>> rebateApply(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<RebateApplyRecordBean>>> rebateApplyRecord(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<RebateApplyInfoBean>> rebateApplyInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GenerBean>>> genre(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<CouponPlatBean>>> selectCouponPlat(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<CollectionBean>> gameContainer(@FieldMap Map<String, String> map);

    /**
     * The element type is the nested HomeBtFlBean.AllList, not HomeBtFlBean itself.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<HomeBtFlBean.AllList>>> indexGamelist(@FieldMap Map<String, String> map);

    /**
     * The Java method name plays no part in the request, which goes to "api" like all the others.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameCouponListBean>>> game_coupon_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult> userNickApply(@FieldMap Map<String, String> map);

    /**
     * The packed data travels as a part named "data", and the picture as a second part whose name
     * and file name come from the MultipartBody.Part the caller builds.
     */
    @Multipart @POST("api") Observable<BaseResult> userIconApply(@Part("data") RequestBody data, @Part MultipartBody.Part file);

    @FormUrlEncoded @POST("api") Observable<BaseResult<SigninBean>> communitySignPage(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<CommunityTaskBean>> communityTaskCenter(@FieldMap Map<String, String> map);

    /**
     * Each element is a CommunityNewbieTasklistBean carrying its task_status as a string code.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<CommunityNewbieTasklistBean>>> communityNewbieTasklist(@FieldMap Map<String, String> map);

    /**
     * Parses into CommunityIntegralMallBean, the balance and goods that IntegralShopActivity's
     * observer reads.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<CommunityIntegralMallBean>> communityIntegralMall(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<PlatBean>>> getplatinfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<AccountRefundBean>>> refundnumberlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<RefundBean>>> refundlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameData>>> getgamebyplat(@FieldMap Map<String, String> map);

    /**
     * A list of GoldCoinTransRecorBean records.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GoldCoinTransRecorBean>>> jinbizhuanyilog(@FieldMap Map<String, String> map);
    /**
     * kefumsg and msgKefumsg parse into different record types, MessageBean and OrderMsgBean.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<MessageBean>>> kefumsg(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<OrderMsgBean>>> msgKefumsg(@FieldMap Map<String, String> map);
    /**
     * Parses into TaskBean, a different type from the CommunityNewbieTasklistBean that
     * communityNewbieTasklist returns.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<TaskBean>>> communityNewbieTasks(@FieldMap Map<String, String> map);
    /**
     * Point balance records are parsed into IntegralDetaileBean.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<IntegralDetaileBean>>> communityIntegralBalance(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<MyUsernumBean>>> myUsernum(@FieldMap Map<String, String> map);
    /**
     * Parses into the same GameDetailsBean as gameinfo above.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<GameDetailsBean>> gameInfo(@FieldMap Map<String, String> map);
    /**
     * Elements are GameDetailsBean.NewsListBean, the nested news type.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameDetailsBean.NewsListBean>>> gamenews(@FieldMap Map<String, String> map);
    /**
     * The reply type VersionVo sits in the download dialog package.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<VersionVo>> getVersion(@FieldMap Map<String, String> map);
    /**
     * Parses into HomeDataBean, apart from indexPage's HomeBean.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<HomeDataBean>> indexPage2108(@FieldMap Map<String, String> map);
    /**
     * indexMore parses into GameKjBean items, while indexMore2 parses into GameFlBean items.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameKjBean>>> indexMore(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameFlBean>>> indexMore2(@FieldMap Map<String, String> map);
    /**
     * dcGamelist, dcGamelist2 and dcGameLike each parse into a different element type, so their
     * results cannot share one adapter type.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameListForGenerBean>>> dcGamelist(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameAccountBean>>> dcGamelist2(@FieldMap Map<String, String> map);
    /**
     * Elements are the nested GameDetailsBean.ListDTO.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<GameDetailsBean.ListDTO>>> dcGameLike(@FieldMap Map<String, String> map);
    /**
     * One AccountBean rather than a list.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<AccountBean>> usernumget(@FieldMap Map<String, String> map);
    /**
     * A list of CardListBean, unlike getCard's single CardgetBean.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<List<CardListBean>>> cardlist(@FieldMap Map<String, String> map);
    /**
     * gamegenrelist returns one ClassificBean, while gameGenre and genre return lists.
     */
    @FormUrlEncoded @POST("api") Observable<BaseResult<ClassificBean>> gamegenrelist(@FieldMap Map<String, String> map);
}
