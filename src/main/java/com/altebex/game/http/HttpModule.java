/*
 * Wraps each remote call the app makes in one method. The method stamps an "api" name onto the
 * caller's parameter map, adds the shared session and client fields through createData, and passes
 * the result to the matching method of an ApiService proxy obtained from HttpHelp. Each request is
 * subscribed on the RxJava io scheduler, and its result reaches the caller's Observer on the
 * Android main thread, so observers may update views directly. Most calls use the default base URL
 * with isTrade false; marketInit, genre and selectCouponPlat use HttpHelp.TRADE_BASE_URL with
 * isTrade true. The class keeps no fields, so each call depends only on its arguments and on what
 * MMkvUtils and IdUtils return at that moment.
 */
package com.altebex.game.http;

import com.garrario.library.base.IdUtils;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.httpdata.HttpDataUtils;
import com.altebex.game.base.RebateApplyRecordBean;
import com.prisatra.game.bean.AppInitBean;
import com.prisatra.game.bean.AuthLoginBean;
import com.altebex.game.bean.BtGameBean;
import com.altebex.game.bean.CommunityIntegralMallBean;
import com.altebex.game.bean.CommunityNewbieTasklistBean;
import com.altebex.game.bean.CommunityTaskBean;
import com.altebex.game.bean.CouponPlatBean;
import com.prisatra.game.bean.CollectionBean;
import com.altebex.game.bean.GameCouponBean;
import com.altebex.game.bean.GameCouponListBean;
import com.prisatra.game.bean.GameGenreBean;
import com.prisatra.game.bean.GenerBean;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.bean.GoldRecordBean;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.bean.HomeRecommendBean;
import com.prisatra.game.bean.InitBean;
import com.altebex.game.bean.KefuQuestionBean;
import com.prisatra.game.bean.UserCardBean;
import com.altebex.game.bean.MyCouponBean;
import com.prisatra.game.bean.MyGameBean;
import com.altebex.game.bean.NewGameSfBean;
import com.altebex.game.bean.NewGameTopBean;
import com.altebex.game.bean.NewGameYyBean;
import com.altebex.game.bean.NoticeBean;
import com.altebex.game.bean.PayBean;
import com.altebex.game.bean.RebateApplyBean;
import com.altebex.game.bean.RebateApplyInfoBean;
import com.altebex.game.bean.RebateGameBean;
import com.altebex.game.bean.RebateServerHisBean;
import com.prisatra.game.bean.HomeBean;
import com.prisatra.game.bean.SearchHotBean;
import com.altebex.game.bean.ServerBean;
import com.altebex.game.bean.SigninBean;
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
import com.prisatra.game.utils.MMkvUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every public method follows the same sequence: put the api value, build the map with createData,
 * create the service, set the schedulers, then subscribe. Methods differ only in the api string,
 * the service method, the base URL and the reply type, so a new endpoint is added by copying that
 * sequence and changing those four things.
 */
public class HttpModule {

    /**
     * Returns a new instance on every call rather than a shared one. Because the class holds no
     * state, calling HttpModule.getInstance() each time behaves the same as keeping one reference.
     */
    public static HttpModule getInstance() {
        return new HttpModule();
    }

    /**
     * Overload for the default, non-trade requests. It is equivalent to createData(data, false)
     * and is what every call on the default base URL uses.
     */
    private Map<String,String> createData(Map<String, String> data){
        return createData(data,false);
    }

    /**
     * Adds the fields every request carries, then passes the map and isTrade to
     * HttpDataUtils.createData and returns whatever map that builds. The caller's map is changed
     * in place, so it must be mutable; with an unmodifiable map, put throws
     * UnsupportedOperationException. Entries are only added or overwritten here, never removed.
     */
    private Map<String,String> createData(Map<String, String> data,boolean isTrade){
        // Session fields are added only while MMkvUtils.isLogin() is true, so a logged-out request
        // has no token or uid. Because nothing is removed, a map reused across calls keeps a token
        // and uid added earlier even after the login state has changed.
        if (MMkvUtils.isLogin()){
            // put replaces any value the caller already stored under token or uid, so the session
            // values read here always win over caller-supplied ones.
            data.put("token",MMkvUtils.getUserInfo().getToken());
            data.put("uid",MMkvUtils.getUserInfo().getUid());
        }

        // Two separate identifiers are sent: the channel read by IdUtils.getChannelFromApk goes
        // under oldtgid, and IdUtils.getTgid goes under tgid.
        data.put("oldtgid", IdUtils.getChannelFromApk());
        data.put("tgid", IdUtils.getTgid());
        // A fixed string written after the caller's entries, so any client_type the caller set is
        // replaced.
        data.put("client_type", "1");
        // Also fixed and written last. A caller that puts version "200" into its map still sends
        // "148", because this put overwrites it.
        data.put("version", "148");
        // Read from MMkvUtils on every request and not cached in this class, so the next request
        // picks up a changed push client id.
        data.put("client_id", MMkvUtils.getPushClientId());
        // All common fields must already be in the map here, because HttpDataUtils receives the
        // finished map. isTrade is passed through unchanged, and it is the only thing that varies
        // between the two overloads.
        return HttpDataUtils.createData(data,isTrade);
    }

    /**
     * Sends api=init to the default base URL, and the reply is parsed into AppInitBean.
     * subscribe(obs) starts the request at once and returns nothing, so the Disposable that RxJava
     * passes to obs.onSubscribe is the caller's only handle for cancelling it.
     */
    public void init(Map<String, String> data, Observer<BaseResult<AppInitBean>> obs){
        // The api key is put before createData runs, so it is part of the map HttpDataUtils
        // builds. Putting it after the call would leave it out of the request.
        data.put("api","init");
        // createData runs synchronously on the calling thread while the chain is being built,
        // including the MMkvUtils and IdUtils reads. Only the subscription, and the work it
        // starts, moves to Schedulers.io().
        HttpHelp.getInstance().create(ApiService.class).init(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Trade request. The proxy comes from HttpHelp.getInstance(HttpHelp.TRADE_BASE_URL) and the
     * map is built with isTrade true; all three trade calls here pair the trade base URL with
     * isTrade true in this way.
     */
    public void marketInit(Map<String, String> data, Observer<BaseResult<InitBean>> obs){
        data.put("api","market_init");
        HttpHelp.getInstance(HttpHelp.TRADE_BASE_URL).create(ApiService.class).marketInit(createData(data,true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * A default request whose reply is parsed into AuthLoginBean. When MMkvUtils.isLogin() already
     * holds, createData attaches the stored token and uid to it.
     */
    public void autoLogin(Map<String, String> data, Observer<BaseResult<AuthLoginBean>> obs){
        data.put("api","auto_login");
        HttpHelp.getInstance().create(ApiService.class).autoLogin(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends community_user_center and expects UserCenter, the same reply type that getUserInfo
     * uses for get_userinfo.
     */
    public void userCenter(Map<String, String> data, Observer<BaseResult<UserCenter>> obs){
        data.put("api","community_user_center");
        HttpHelp.getInstance().create(ApiService.class).userCenter(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Calls that need no typed payload use the shared mapRequest service method, and the observer
     * gets a raw BaseResult. Among those calls, only the api value differs.
     */
    public void getCode(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","get_code");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(obs);
    }

    /**
     * Uses mapRequest like getCode. certAddV2 sends cert_add_v2 through the modifyPwd service
     * method instead.
     */
    public void certAdd(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","cert_add");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends choice_home_page and expects a single HomeRecommendBean, not a list.
     */
    public void choiceHomePage(Map<String, String> data, Observer<BaseResult<HomeRecommendBean>> obs){
        data.put("api","choice_home_page");
        HttpHelp.getInstance().create(ApiService.class).choiceHomePage(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends index_page and expects HomeBean. indexPage2108 sends index_page2108 and expects
     * HomeDataBean.
     */
    public void indexPage(Map<String, String> data, Observer<BaseResult<HomeBean>> obs){
        data.put("api","index_page");
        HttpHelp.getInstance().create(ApiService.class).indexPage(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends game_s_best and expects a single SearchHotBean.
     */
    public void gameSBest(Map<String, String> data, Observer<BaseResult<SearchHotBean>> obs){
        data.put("api","game_s_best");
        HttpHelp.getInstance().create(ApiService.class).gameSBest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * The reply is parsed as a list of HomeBean.Gamelist2Bean. gameList sends the identical api name with a
     * different bean.
     */
    public void gamelist(Map<String, String> data, Observer<BaseResult<List<HomeBean.Gamelist2Bean>>> obs){
        data.put("api","gamelist");
        HttpHelp.getInstance().create(ApiService.class).gamelist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * The reply is untyped, like the mapRequest calls, but it goes through its own kefuFeedback
     * service method rather than mapRequest.
     */
    public void kefuFeedback(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","kefu_feedback");
        HttpHelp.getInstance().create(ApiService.class).kefuFeedback(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends kefu_question_info and expects a single KefuQuestionBean.
     */
    public void kefuQuestionInfo(Map<String, String> data, Observer<BaseResult<KefuQuestionBean>> obs){
        data.put("api","kefu_question_info");
        HttpHelp.getInstance().create(ApiService.class).kefuQuestionInfo(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Expects a single NewGameSfBean. gameNewTop10 and reserveGamelist, which follow, both expect
     * lists.
     */
    public void gameNewList(Map<String, String> data,
                            Observer<BaseResult<NewGameSfBean>> obs){
        data.put("api","game_new_list");
        HttpHelp.getInstance().create(ApiService.class).gameNewList(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends game_new_top10, and the reply is parsed as a list of NewGameTopBean.
     */
    public void gameNewTop10(Map<String, String> data,Observer<BaseResult<List<NewGameTopBean>>> obs){
        data.put("api","game_new_top10");
        HttpHelp.getInstance().create(ApiService.class).gameNewTop10(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * The api string is reserve_gamelist2, with a 2 suffix, while the Java method and the service
     * method are both named reserveGamelist.
     */
    public void reserveGamelist(Map<String, String> data, Observer<BaseResult<List<NewGameYyBean>>> obs){
        data.put("api","reserve_gamelist2");
        HttpHelp.getInstance().create(ApiService.class).reserveGamelist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends the same api name game_genre as genre, but to the default base URL with isTrade false,
     * and parses the reply as List<GameGenreBean>.
     */
    public void gameGenre(Map<String, String> data, Observer<BaseResult<List<GameGenreBean>>> obs){
        data.put("api","game_genre");
        HttpHelp.getInstance().create(ApiService.class).gameGenre(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * This sends the same "gamelist" api name as gamelist, but parses the reply as BtGameBean
     * instead of HomeBean.Gamelist2Bean. The caller picks the method by the shape it expects back.
     */
    public void gameList(Map<String, String> data, Observer<BaseResult<List<BtGameBean>>> obs){
        data.put("api","gamelist");
        HttpHelp.getInstance().create(ApiService.class).gameList(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends serverlist and expects a list of ServerBean.
     */
    public void serverlist(Map<String, String> data, Observer<BaseResult<List<ServerBean>>> obs){
        data.put("api","serverlist");
        HttpHelp.getInstance().create(ApiService.class).serverlist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * The login service method and the UserInfo reply type are shared with mobileLogin and
     * onekeyLogin, which differ from this method only in the api value.
     */
    public void login(Map<String, String> data, Observer<BaseResult<UserInfo>> obs){
        data.put("api","login");
        HttpHelp.getInstance().create(ApiService.class).login(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends get_userinfo. The reply type is UserCenter, not UserInfo, so it matches userCenter
     * rather than login.
     */
    public void getUserInfo(Map<String, String> data, Observer<BaseResult<UserCenter>> obs){
        data.put("api","get_userinfo");
        HttpHelp.getInstance().create(ApiService.class).getUserInfo(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Registration by mobile number. It returns the same UserInfo type as login, through its own
     * mobileRegister service method.
     */
    public void mobileRegister(Map<String, String> data, Observer<BaseResult<UserInfo>> obs){
        data.put("api","mobile_register");
        HttpHelp.getInstance().create(ApiService.class).mobileRegister(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Account registration. It also returns UserInfo, through the accountRegister service method.
     */
    public void accountRegister(Map<String, String> data, Observer<BaseResult<UserInfo>> obs){
        data.put("api","account_register");
        HttpHelp.getInstance().create(ApiService.class).accountRegister(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends get_pwd through the shared mapRequest, so the observer gets an untyped BaseResult.
     */
    public void getPwd(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","get_pwd");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Has its own modifyPwd service method with an untyped reply, which certAddV2 also uses.
     */
    public void modifyPwd(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","modify_pwd");
        HttpHelp.getInstance().create(ApiService.class).modifyPwd(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends cert_add_v2 through the modifyPwd service method, so its reply arrives as an untyped
     * BaseResult, just as modifyPwd's does.
     */
    public void certAddV2(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","cert_add_v2");
        HttpHelp.getInstance().create(ApiService.class).modifyPwd(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends bound_mobile through mapRequest.
     */
    public void boundMobile(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","bound_mobile");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends user_game. mygame uses the same userGame service method and the same List<MyGameBean>
     * type, but sends the api value mygame.
     */
    public void userGame(Map<String, String> data, Observer<BaseResult<List<MyGameBean>>> obs){
        data.put("api","user_game");
        HttpHelp.getInstance().create(ApiService.class).userGame(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends game_favorite_cancel through mapRequest, with an untyped reply.
     */
    public void gameFavoriteCancel(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","game_favorite_cancel");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends user_card, and the reply is parsed as a list of UserCardBean.
     */
    public void userCard(Map<String, String> data, Observer<BaseResult<List<UserCardBean>>> obs){
        data.put("api","user_card");
        HttpHelp.getInstance().create(ApiService.class).userCard(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends coupon_record and expects a list of MyCouponBean.
     */
    public void couponRecord(Map<String, String> data, Observer<BaseResult<List<MyCouponBean>>> obs){
        data.put("api","coupon_record");
        HttpHelp.getInstance().create(ApiService.class).couponRecord(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends pay_gold, and the reply is a single PayBean rather than a list.
     */
    public void payGold(Map<String, String> data, Observer<BaseResult<PayBean>> obs){
        data.put("api","pay_gold");
        HttpHelp.getInstance().create(ApiService.class).payGold(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends gold_record and expects a list of GoldRecordBean.
     */
    public void goldRecord(Map<String, String> data, Observer<BaseResult<List<GoldRecordBean>>> obs){
        data.put("api","gold_record");
        HttpHelp.getInstance().create(ApiService.class).goldRecord(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends gameinfo. gameInfo, further down, sends game_info with the same GameDetailsBean reply
     * type. The two Java names differ only in letter case, so choose by the api string you need.
     */
    public void gameinfo(Map<String, String> data, Observer<BaseResult<GameDetailsBean>> obs){
        data.put("api","gameinfo");
        HttpHelp.getInstance().create(ApiService.class).gameinfo(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Named gameCoupon but sends coupon_list. The separate game_coupon_list method sends
     * game_coupon_list and expects GameCouponListBean.
     */
    public void gameCoupon(Map<String, String> data, Observer<BaseResult<List<GameCouponBean>>> obs){
        data.put("api","coupon_list");
        HttpHelp.getInstance().create(ApiService.class).gameCoupon(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends get_coupon through mapRequest, with an untyped reply.
     */
    public void getCoupon(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","get_coupon");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * The api name sent is "getcard". The reply is parsed into CardgetBean.
     */
    public void getCard(Map<String, String> data, Observer<BaseResult<CardgetBean>> obs){
        data.put("api","getcard");
        HttpHelp.getInstance().create(ApiService.class).getCard(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends reserve through mapRequest.
     */
    public void reserve(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","reserve");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends gonggao_list and expects a list of NoticeBean.
     */
    public void gonggaoList(Map<String, String> data, Observer<BaseResult<List<NoticeBean>>> obs){
        data.put("api","gonggao_list");
        HttpHelp.getInstance().create(ApiService.class).gonggaoList(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * First of the rebate calls: rebate_gamelist, rebate_server_history, rebate_apply,
     * rebate_apply_record, rebate_apply_info and rebate_apply_revoke. All use the default base
     * URL, and among them only the revoke uses the untyped mapRequest.
     */
    public void rebateGamelist(Map<String, String> data, Observer<BaseResult<List<RebateGameBean>>> obs){
        data.put("api","rebate_gamelist");
        HttpHelp.getInstance().create(ApiService.class).rebateGamelist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    public void rebateServerHistory(Map<String, String> data, Observer<BaseResult<List<RebateServerHisBean>>> obs){
        data.put("api","rebate_server_history");
        HttpHelp.getInstance().create(ApiService.class).rebateServerHistory(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * A single RebateApplyBean comes back, unlike the list-typed rebate calls around it.
     */
    public void rebateApply(Map<String, String> data, Observer<BaseResult<RebateApplyBean>> obs){
        data.put("api","rebate_apply");
        HttpHelp.getInstance().create(ApiService.class).rebateApply(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    public void rebateApplyRecord(Map<String, String> data, Observer<BaseResult<List<RebateApplyRecordBean>>> obs){
        data.put("api","rebate_apply_record");
        HttpHelp.getInstance().create(ApiService.class).rebateApplyRecord(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends rebate_apply_info and expects a single RebateApplyInfoBean.
     */
    public void rebateApplyInfo(Map<String, String> data, Observer<BaseResult<RebateApplyInfoBean>> obs){
        data.put("api","rebate_apply_info");
        HttpHelp.getInstance().create(ApiService.class).rebateApplyInfo(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends rebate_apply_revoke through mapRequest, so the observer gets only the untyped
     * BaseResult.
     */
    public void rebateApplyRevoke(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","rebate_apply_revoke");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Trade-side counterpart of gameGenre. It sends the same api name game_genre, but to
     * HttpHelp.TRADE_BASE_URL with isTrade true, and the reply is List<GenerBean>.
     */
    public void genre(Map<String, String> data, Observer<BaseResult<List<GenerBean>>> obs){
        data.put("api","game_genre");
        HttpHelp.getInstance(HttpHelp.TRADE_BASE_URL).create(ApiService.class).genre(createData(data,true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * The third trade call. Like marketInit and genre, it pairs the trade base URL with
     * createData(data, true).
     */
    public void selectCouponPlat(Map<String, String> data, Observer<BaseResult<List<CouponPlatBean>>> obs){
        data.put("api","select_coupon_plat");
        HttpHelp.getInstance(HttpHelp.TRADE_BASE_URL).create(ApiService.class).selectCouponPlat(createData(data,true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends game_container and expects a single CollectionBean.
     */
    public void gameContainer(Map<String, String> data, Observer<BaseResult<CollectionBean>> obs){
        data.put("api","game_container");
        HttpHelp.getInstance().create(ApiService.class).gameContainer(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

    }

    /**
     * Sends index_gamelist, and the reply elements are the nested HomeBtFlBean.AllList type.
     */
    public void indexGamelist(Map<String, String> data, Observer<BaseResult<List<HomeBtFlBean.AllList>>> obs){
        data.put("api","index_gamelist");
        HttpHelp.getInstance().create(ApiService.class).indexGamelist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }
    /**
     * Sends game_coupon_list and expects a list of GameCouponListBean. The gameCoupon method sends
     * coupon_list instead.
     */
    public void game_coupon_list(Map<String, String> data, Observer<BaseResult<List<GameCouponListBean>>> obs){
        data.put("api","game_coupon_list");
        HttpHelp.getInstance().create(ApiService.class).game_coupon_list(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * The reply is untyped, but it goes through the dedicated userNickApply service method rather
     * than mapRequest.
     */
    public void userNickApply(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","user_nick_apply");
        HttpHelp.getInstance().create(ApiService.class).userNickApply(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Multipart upload, unlike every other call, which passes the whole built map. Here createData
     * builds the map, only its "data" entry is sent as a text/plain part next to filePart, and
     * every other entry of the built map is dropped.
     */
    public void userIconApply(Map<String, String> data,MultipartBody.Part filePart, Observer<BaseResult> obs){
        data.put("api","user_icon_apply");
        // The api key has to be in the map before this line, because createData reads the map
        // here. The part body is built from whatever get returns, which is null if the built map
        // has no "data" entry.
        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"), createData(data).get("data"));
        // filePart is passed through unchanged, so its part name and content type are whatever the
        // caller built.
        HttpHelp.getInstance().create(ApiService.class).userIconApply(dataPart,filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends community_sign_page and expects a single SigninBean.
     */
    public void communitySignPage(Map<String, String> data, Observer<BaseResult<SigninBean>> obs){
        data.put("api","community_sign_page");
        HttpHelp.getInstance().create(ApiService.class).communitySignPage(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends community_task_center and expects a single CommunityTaskBean.
     */
    public void communityTaskCenter(Map<String, String> data, Observer<BaseResult<CommunityTaskBean>> obs){
        data.put("api","community_task_center");
        HttpHelp.getInstance().create(ApiService.class).communityTaskCenter(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * communityNewbieTasks also sends community_newbie_tasklist, but it parses the reply as
     * List<TaskBean> instead of List<CommunityNewbieTasklistBean>.
     */
    public void communityNewbieTasklist(Map<String, String> data, Observer<BaseResult<List<CommunityNewbieTasklistBean>>> obs){
        data.put("api","community_newbie_tasklist");
        HttpHelp.getInstance().create(ApiService.class).communityNewbieTasklist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends community_finished_task through mapRequest.
     */
    public void communityFinishedTask(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","community_finished_task");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends community_task_reward through mapRequest.
     */
    public void communityTaskReward(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","community_task_reward");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends community_sign through mapRequest. community_sign_page is the typed call that reads
     * the sign page.
     */
    public void communitySign(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","community_sign");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends community_integral_mall and expects a single CommunityIntegralMallBean.
     */
    public void communityIntegralMall(Map<String, String> data, Observer<BaseResult<CommunityIntegralMallBean>> obs){
        data.put("api","community_integral_mall");
        HttpHelp.getInstance().create(ApiService.class).communityIntegralMall(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Reuses the login service method and the UserInfo type; only the api value mobile_login
     * differs.
     */
    public void mobileLogin(Map<String, String> data, Observer<BaseResult<UserInfo>> obs){
        data.put("api","mobile_login");
        HttpHelp.getInstance().create(ApiService.class).login(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Also reuses the login service method and UserInfo, with the api value onekey_login.
     */
    public void onekeyLogin(Map<String, String> data, Observer<BaseResult<UserInfo>> obs){
        data.put("api","onekey_login");
        HttpHelp.getInstance().create(ApiService.class).login(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends getplatinfo and expects a list of PlatBean.
     */
    public void getplatinfo(Map<String, String> data, Observer<BaseResult<List<PlatBean>>> obs){
        data.put("api","getplatinfo");
        HttpHelp.getInstance().create(ApiService.class).getplatinfo(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends bounduser through mapRequest; unbounduser below sends the opposite action the same
     * way.
     */
    public void bounduser(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","bounduser");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends unbounduser through mapRequest, with an untyped reply.
     */
    public void unbounduser(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","unbounduser");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends refundnumberlist and expects a list of AccountRefundBean. refundlist below expects
     * RefundBean elements.
     */
    public void refundnumberlist(Map<String, String> data, Observer<BaseResult<List<AccountRefundBean>>> obs){
        data.put("api","refundnumberlist");
        HttpHelp.getInstance().create(ApiService.class).refundnumberlist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends refundlist and expects a list of RefundBean.
     */
    public void refundlist(Map<String, String> data, Observer<BaseResult<List<RefundBean>>> obs){
        data.put("api","refundlist");
        HttpHelp.getInstance().create(ApiService.class).refundlist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends getgamebyplat and expects a list of GameData.
     */
    public void getgamebyplat(Map<String, String> data, Observer<BaseResult<List<GameData>>> obs){
        data.put("api","getgamebyplat");
        HttpHelp.getInstance().create(ApiService.class).getgamebyplat(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends tuikuanapple through mapRequest, with an untyped reply.
     */
    public void tuikuanapple(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","tuikuanapple");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends jinbizhuanyiapple through mapRequest. Its records are read back by jinbizhuanyilog.
     */
    public void jinbizhuanyiapple(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","jinbizhuanyiapple");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends jinbizhuanyilog, and the reply is parsed as a list of GoldCoinTransRecorBean.
     */
    public void jinbizhuanyilog(Map<String, String> data, Observer<BaseResult<List<GoldCoinTransRecorBean>>> obs){
        data.put("api","jinbizhuanyilog");
        HttpHelp.getInstance().create(ApiService.class).jinbizhuanyilog(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends kefumsg and expects a list of MessageBean. msgKefumsg sends msg_kefumsg and expects
     * OrderMsgBean elements.
     */
    public void kefumsg(Map<String, String> data, Observer<BaseResult<List<MessageBean>>> obs){
        data.put("api","kefumsg");
        HttpHelp.getInstance().create(ApiService.class).kefumsg(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends msg_kefumsg, and the reply elements are OrderMsgBean.
     */
    public void msgKefumsg(Map<String, String> data, Observer<BaseResult<List<OrderMsgBean>>> obs){
        data.put("api","msg_kefumsg");
        HttpHelp.getInstance().create(ApiService.class).msgKefumsg(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Same api value as communityNewbieTasklist, but through the communityNewbieTasks service
     * method and typed as List<TaskBean>.
     */
    public void communityNewbieTasks(Map<String, String> data, Observer<BaseResult<List<TaskBean>>> obs){
        data.put("api","community_newbie_tasklist");
        HttpHelp.getInstance().create(ApiService.class).communityNewbieTasks(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends community_integral_balance, and the reply is a list of IntegralDetaileBean.
     */
    public void communityIntegralBalance(Map<String, String> data, Observer<BaseResult<List<IntegralDetaileBean>>> obs){
        data.put("api","community_integral_balance");
        HttpHelp.getInstance().create(ApiService.class).communityIntegralBalance(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends my_usernum and expects List<MyUsernumBean>. usernumget expects a single AccountBean.
     */
    public void myUsernum(Map<String, String> data, Observer<BaseResult<List<MyUsernumBean>>> obs){
        data.put("api","my_usernum");
        HttpHelp.getInstance().create(ApiService.class).myUsernum(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends game_info through the gameInfo service method. Compare gameinfo, which sends gameinfo
     * and expects the same GameDetailsBean.
     */
    public void gameInfo(Map<String, String> data, Observer<BaseResult<GameDetailsBean>> obs){
        data.put("api","game_info");
        HttpHelp.getInstance().create(ApiService.class).gameInfo(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends addgamelog through mapRequest, with an untyped reply.
     */
    public void addgamelog(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","addgamelog");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends gamenews, and the reply elements are the nested GameDetailsBean.NewsListBean type.
     */
    public void gamenews(Map<String, String> data, Observer<BaseResult<List<GameDetailsBean.NewsListBean>>> obs){
        data.put("api","gamenews");
        HttpHelp.getInstance().create(ApiService.class).gamenews(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Uses the userGame service method with the api value mygame, so the reply has the same
     * List<MyGameBean> shape as userGame.
     */
    public void mygame(Map<String, String> data, Observer<BaseResult<List<MyGameBean>>> obs){
        data.put("api","mygame");
        HttpHelp.getInstance().create(ApiService.class).userGame(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends get_version and expects a single VersionVo.
     */
    public void getVersion(Map<String, String> data, Observer<BaseResult<VersionVo>> obs){
        data.put("api","get_version");
        HttpHelp.getInstance().create(ApiService.class).getVersion(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends index_page2108 and expects HomeDataBean. indexPage sends index_page and expects
     * HomeBean.
     */
    public void indexPage2108(Map<String, String> data, Observer<BaseResult<HomeDataBean>> obs){
        data.put("api","index_page2108");
        HttpHelp.getInstance().create(ApiService.class).indexPage2108(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends index_more and expects a list of GameKjBean. indexMore2 sends index_more2 and expects
     * GameFlBean elements.
     */
    public void indexMore(Map<String, String> data, Observer<BaseResult<List<GameKjBean>>> obs){
        data.put("api","index_more");
        HttpHelp.getInstance().create(ApiService.class).indexMore(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends index_more2, and the reply is parsed as a list of GameFlBean.
     */
    public void indexMore2(Map<String, String> data, Observer<BaseResult<List<GameFlBean>>> obs){
        data.put("api","index_more2");
        HttpHelp.getInstance().create(ApiService.class).indexMore2(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends dc_gamelist and expects GameListForGenerBean elements. dcGamelist2 expects
     * GameAccountBean elements.
     */
    public void dcGamelist(Map<String, String> data, Observer<BaseResult<List<GameListForGenerBean>>> obs){
        data.put("api","dc_gamelist");
        HttpHelp.getInstance().create(ApiService.class).dcGamelist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends dc_gamelist2, and the reply is a list of GameAccountBean.
     */
    public void dcGamelist2(Map<String, String> data, Observer<BaseResult<List<GameAccountBean>>> obs){
        data.put("api","dc_gamelist2");
        HttpHelp.getInstance().create(ApiService.class).dcGamelist2(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends dc_game_like, and the reply elements are the nested GameDetailsBean.ListDTO type.
     */
    public void dcGameLike(Map<String, String> data, Observer<BaseResult<List<GameDetailsBean.ListDTO>>> obs){
        data.put("api","dc_game_like");
        HttpHelp.getInstance().create(ApiService.class).dcGameLike(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends usernumget and expects a single AccountBean, not a list.
     */
    public void usernumget(Map<String, String> data, Observer<BaseResult<AccountBean>> obs){
        data.put("api","usernumget");
        HttpHelp.getInstance().create(ApiService.class).usernumget(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends getcardyj through mapRequest. getCard sends getcard and parses the reply into
     * CardgetBean.
     */
    public void getcardyj(Map<String, String> data, Observer<BaseResult> obs){
        data.put("api","getcardyj");
        HttpHelp.getInstance().create(ApiService.class).mapRequest(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends cardlist and expects a list of CardListBean.
     */
    public void cardlist(Map<String, String> data, Observer<BaseResult<List<CardListBean>>> obs){
        data.put("api","cardlist");
        HttpHelp.getInstance().create(ApiService.class).cardlist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }

    /**
     * Sends gamegenrelist and expects one ClassificBean. gameGenre and genre both expect lists.
     */
    public void gamegenrelist(Map<String, String> data, Observer<BaseResult<ClassificBean>> obs){
        data.put("api","gamegenrelist");
        HttpHelp.getInstance().create(ApiService.class).gamegenrelist(createData(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);
    }
}
