/*
 * Wraps every API call of the app in one lazily created singleton. Each public method names an
 * endpoint, a Gson result type and its form fields, then hands them to post. post adds the cached
 * userId, turns the name/value pairs into a form body, sends it to the server base plus the
 * endpoint name, and routes the parsed RemoteReturnData to onSuccess or onFailure, followed by
 * onFinished. getServer lets a clerk.server system property redirect both the API calls and the
 * WeChat token request, which alone skips post and the envelope.
 */
package com.solmefen.clerk.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.solmefen.clerk.BuildConfig;
import com.solmefen.clerk.activity.personal.InfoBanner;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.data.AccountInfo;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.AccessTokenInfo;
import com.solmefen.clerk.models.ActivityModelInfo;
import com.solmefen.clerk.models.AnswerList;
import com.solmefen.clerk.models.AnswerPaper;
import com.solmefen.clerk.models.AnswerResult;
import com.solmefen.clerk.models.AnswerSubRelt;
import com.solmefen.clerk.models.ArticleCategory;
import com.solmefen.clerk.models.ArticleDetailInfo;
import com.solmefen.clerk.models.BarcodeInfo;
import com.solmefen.clerk.models.BrandArticleCategory;
import com.solmefen.clerk.models.BrandArticleDetailInfo;
import com.solmefen.clerk.models.BrandProductInfo;
import com.solmefen.clerk.models.CategoryInfo;
import com.solmefen.clerk.models.ConfirmStoreInfo;
import com.solmefen.clerk.models.InviteInfo;
import com.solmefen.clerk.models.MessageInfo;
import com.solmefen.clerk.models.MyScoreList;
import com.solmefen.clerk.models.PaperAnswer;
import com.solmefen.clerk.models.PersonalInfo;
import com.solmefen.clerk.models.PointPraise;
import com.solmefen.clerk.models.PoiStore;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.models.ScoreInfo;
import com.solmefen.clerk.models.SignInfo;
import com.solmefen.clerk.models.SlideListInfo;
import com.solmefen.clerk.models.VersionInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 联网：每个接口以表单 POST 到 API 地址下的同名路径，带上当前用户的 userId；
 * 返回的 RemoteReturnData 在主线程交给 YDDNetworkListener
 */
public class OkHttpClientManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static OkHttpClientManager instance;

    /**
     * One Gson instance, shared by post's form-value encoding and the WeChat token parsing.
     */
    private final Gson gson = new Gson();

    /**
     * synchronized, so two threads calling this for the first time at once still get a single
     * instance.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /**
     * 服务器地址：系统属性 clerk.server（如 http://127.0.0.1:8092/）之下的 path，未设时用 BuildConfig 的地址
     */
    public static String getServer(String path, String buildConfigHost) {
        String server = System.getProperty("clerk.server");
        return server == null ? buildConfigHost : server + path;
    }

    private static Type listOf(Type type) {
        // Builds a parameterized List type for Gson. For example, listOf(MessageInfo.class) yields
        // List<MessageInfo>, which post then wraps as RemoteReturnData<List<MessageInfo>>.
        return TypeToken.getParameterized(List.class, type).getType();
    }

    /**
     * @param params 参数名与值交替；不是字符串或数字的值以 JSON 发送
     */
    private <T> void post(String method, Type resultType, final YDDNetworkListener<T> listener, Object... params) {
        // userId goes first in every form, taken from Cache regardless of any userId argument a
        // public method takes.
        FormBody.Builder form = new FormBody.Builder().add("userId", Cache.getUserId());
        // params must have an even length; an odd count reads past the end at params[i + 1] and
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            Object value = params[i + 1];
            // A null value drops its whole pair. For example, Operate with opType 2 and only a
            // nickname sends just userId, opType and nickname.
            if (value != null) {
                // Numbers go through toString: int 2 becomes "2", double 116.4 becomes "116.4",
                // float 10f becomes "10.0". Anything else, such as a List<PaperAnswer> or a
                // PoiStore, is JSON-encoded into a single form value.
                boolean plain = value instanceof String || value instanceof Number;
                form.add(String.valueOf(params[i]), plain ? value.toString() : gson.toJson(value));
            }
        }
        // The endpoint is the server base plus the method name, for example the "Api/" base plus
        // "login". Every form call carries the TAG_POST tag.
        Request request = new Request.Builder().url(getServer("Api/", BuildConfig.hostName) + method)
                .post(form.build()).tag(Constant.TAG_POST).build();
        // The callback receives RemoteReturnData<resultType>, so the result field is parsed as the
        // caller's type.
        Type type = TypeToken.getParameterized(RemoteReturnData.class, resultType).getType();
        OkHttpUtils.getInstance().execute(request, new OkHttpCallback(type) {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(RemoteReturnData response) {
                // A refusal that still carries a result (e.g. a failed scan) is the caller's to show.
                if (response.isSuccessful() || response.getResult() != null) {
                    // This branch is also reached with successful true and a null result, so
                    // onSuccess handlers must allow getResult() to be null.
                    listener.onSuccess(response);
                } else {
                    // Reached only when successful is false and result is null; the server's
                    // reason text is passed on unchanged.
                    listener.onFailure(response.getReason());
                }
                // Runs after either branch, so each reply yields one onSuccess or onFailure
                // followed by one onFinished.
                listener.onFinished();
            }

            @Override
            public void onError(Call call, Exception e) {
                // The shared callback's own error handling runs before the listener is told.
                super.onError(call, e);
                // A fixed message replaces the exception, so listeners get the same text for every
                // transport error, then onFinished as on a normal reply.
                listener.onFailure("网络连接失败，请稍后再试");
                listener.onFinished();
            }
        });
    }

    /** 获取验证码：type 1 注册 2 找回密码 3 提现 10 话费充值 */
    public void fetchCaptcha(String phone, int type, YDDNetworkListener<JsonElement> listener) {
        // type travels as its decimal text; for example, 10 is sent for a phone top-up captcha.
        post("fetchCaptcha", JsonElement.class, listener, "phone", phone, "type", type);
    }

    /** 重置密码，密码为 MD5 */
    public void Resetpwd(String phone, String password, String captcha, YDDNetworkListener<JsonElement> listener) {
        // password is sent exactly as given; the MD5 step belongs to the caller.
        post("Resetpwd", JsonElement.class, listener, "phone", phone, "password", password, "captcha", captcha);
    }

    /** 七牛上传凭证 */
    public void getUploadToken(int imageType, YDDNetworkListener<String> listener) {
        // The result is parsed as a plain String token, not as an object.
        post("getUploadToken", String.class, listener, "imageType", imageType);
    }

    /** 协议：1 注册协议 2 银行卡协议 */
    public void getProtocol(String type, YDDNetworkListener<ArticleDetailInfo> listener) {
        // Here type is a String, unlike the int types of other calls, and it is sent as is.
        post("getProtocol", ArticleDetailInfo.class, listener, "type", type);
    }

    /** 答题活动列表：state 1 进行中 2 未开始 3 已结束 */
    public void getAnsweringList(String userId, int state, int limit, int offset, YDDNetworkListener<List<AnswerList>> listener) {
        // The userId argument is not put in the form; the server sees the cached userId that post
        // adds. The same holds for every method below that takes a userId.
        post("getAnsweringList", listOf(AnswerList.class), listener, "state", state, "limit", limit, "offset", offset);
    }

    public void getAnswerPaper(String userId, int eventId, int paperId, int articleId, int type, YDDNetworkListener<AnswerPaper> listener) {
        // All four ids travel as decimal strings. A zero id is still sent, because only null
        // values are skipped.
        post("getAnswerPaper", AnswerPaper.class, listener, "eventId", eventId, "paperId", paperId, "articleId", articleId, "type", type);
    }

    /** 交卷，带上所在位置 */
    public void submitAnswer(String userId, int eventId, double lng, double lat, int paperId, List<PaperAnswer> answers, YDDNetworkListener<AnswerSubRelt> listener) {
        // answers becomes one JSON array field, for example [{"questionId":3,"answer":"AC"}]. An
        // empty list sends [] and a null list sends no answers field; lng and lat use
        // Double.toString.
        post("submitAnswer", AnswerSubRelt.class, listener, "eventId", eventId, "lng", lng, "lat", lat, "paperId", paperId, "answers", answers);
    }

    public void getAnswerResult(String userId, int eventId, int paperId, YDDNetworkListener<AnswerResult> listener) {
        // Uses the same eventId and paperId keys as submitAnswer.
        post("getAnswerResult", AnswerResult.class, listener, "eventId", eventId, "paperId", paperId);
    }

    public void getArticleDetail(String userId, int articleId, YDDNetworkListener<ArticleDetailInfo> listener) {
        post("getArticleDetail", ArticleDetailInfo.class, listener, "articleId", articleId);
    }

    public void getRelationArticle(String userId, int articleId, YDDNetworkListener<List<ArticleCategory>> listener) {
        post("getRelationArticle", listOf(ArticleCategory.class), listener, "articleId", articleId);
    }

    /** 点赞；已赞过时取消 */
    public void subPointPraise(String userId, int articleId, YDDNetworkListener<PointPraise> listener) {
        // Liking and unliking send the identical request; the server chooses the action and
        // PointPraise carries its message.
        post("subPointPraise", PointPraise.class, listener, "articleId", articleId);
    }

    public void getBrandArticleDetail(int articleId, YDDNetworkListener<BrandArticleDetailInfo> listener) {
        // This method takes no userId argument, yet the form still carries the cached one.
        post("getBrandArticleDetail", BrandArticleDetailInfo.class, listener, "articleId", articleId);
    }

    public void getBrandRelationArticle(int articleId, YDDNetworkListener<List<BrandArticleCategory>> listener) {
        post("getBrandRelationArticle", listOf(BrandArticleCategory.class), listener, "articleId", articleId);
    }

    public void brandSubPointPraise(String userId, int articleId, YDDNetworkListener<PointPraise> listener) {
        // Brand counterpart of subPointPraise, with the same form shape and result type.
        post("brandSubPointPraise", PointPraise.class, listener, "articleId", articleId);
    }

    /** 扫码活动列表 */
    public void getBarcodeList(int offset, int limit, YDDNetworkListener<List<ActivityModelInfo>> listener) {
        post("getBarcodeList", listOf(ActivityModelInfo.class), listener, "offset", offset, "limit", limit);
    }

    /** 提交扫到的条码 */
    public void ScanCode(String activityId, String brandBarcodeId, String barcode, YDDNetworkListener<BarcodeInfo> listener) {
        // The three ids are Strings; a null one is left out of the form instead of being sent
        // empty.
        post("ScanCode", BarcodeInfo.class, listener, "activityId", activityId, "brandBarcodeId", brandBarcodeId, "barcode", barcode);
    }

    /** 帮助文章：Constant.HELP_TYPE 1 扫码 2 签到 */
    public void ScanHelp(int type, YDDNetworkListener<ArticleDetailInfo> listener) {
        post("ScanHelp", ArticleDetailInfo.class, listener, "type", type);
    }

    /** 本人的签到信息（由请求带的 userId 识别） */
    public void getSigninInfo(YDDNetworkListener<SignInfo> listener) {
        // No params, so the form holds only userId.
        post("getSigninInfo", SignInfo.class, listener);
    }

    /** 签到，返回本次所得积分 */
    public void checkIn(YDDNetworkListener<ScoreInfo> listener) {
        post("checkIn", ScoreInfo.class, listener);
    }

    public void getMessageList(int offset, int limit, YDDNetworkListener<List<MessageInfo>> listener) {
        post("getMessageList", listOf(MessageInfo.class), listener, "offset", offset, "limit", limit);
    }

    /** 资讯分类 */
    public void getInforCategory(String userId, YDDNetworkListener<List<CategoryInfo>> listener) {
        post("getInforCategory", listOf(CategoryInfo.class), listener);
    }

    public void getInforBanner(String userId, int categoryId, YDDNetworkListener<List<InfoBanner>> listener) {
        post("getInforBanner", listOf(InfoBanner.class), listener, "categoryId", categoryId);
    }

    /** 分类下的文章，按发表时间 order（"DESC" 或 "ASC"）排序分页 */
    public void getBusinessCategorylist(String userId, int categoryId, int status, int offset, int limit, String order,
                                        YDDNetworkListener<List<ArticleCategory>> listener) {
        post("getBusinessCategorylist", listOf(ArticleCategory.class), listener, "categoryId", categoryId,
                "status", status, "offset", offset, "limit", limit, "order", order);
    }

    /** 帮助中心的顶层分类 */
    public void getTopHelpCategorylist(String userId, YDDNetworkListener<ArticleCategory> listener) {
        // Returns a single ArticleCategory, not a list.
        post("getTopHelpCategorylist", ArticleCategory.class, listener);
    }

    /** 本人的店员认证信息 */
    public void getStoreConfirm(String userId, YDDNetworkListener<ConfirmStoreInfo> listener) {
        post("getStoreConfirm", ConfirmStoreInfo.class, listener);
    }

    /** 以选中的药店申请认证 */
    public void StoreConfirm(String userId, PoiStore store, YDDNetworkListener<JsonElement> listener) {
        // store becomes one JSON field built from PoiStore's own field names. lat and lng are
        // always present, and null strings are left out under Gson's default.
        post("StoreConfirm", JsonElement.class, listener, "store", store);
    }

    /** 以手动添加的药店申请认证 */
    public void StoreHandAddConfirm(String userId, PoiStore store, YDDNetworkListener<JsonElement> listener) {
        // Same form shape as StoreConfirm, sent to a different endpoint.
        post("StoreHandAddConfirm", JsonElement.class, listener, "store", store);
    }

    /** 品牌馆的产品 */
    public void getBrandProductIndex(YDDNetworkListener<List<BrandProductInfo>> listener) {
        post("getBrandProductIndex", listOf(BrandProductInfo.class), listener);
    }

    public void getProductDetail(String productId, YDDNetworkListener<BrandProductInfo> listener) {
        post("getProductDetail", BrandProductInfo.class, listener, "productId", productId);
    }

    /** 产品的卖点活动（扫码与答题） */
    public void getBrandSellHot(String productId, YDDNetworkListener<List<ActivityModelInfo>> listener) {
        post("getBrandSellHot", listOf(ActivityModelInfo.class), listener, "productId", productId);
    }

    /** 产品的文章：Constant.ARTICLE_TYPE 1 药理药嘱 2 联合用药 */
    public void getBrandArticle(String productId, String articleType, YDDNetworkListener<List<ActivityModelInfo>> listener) {
        post("getBrandArticle", listOf(ActivityModelInfo.class), listener, "productId", productId, "articleType", articleType);
    }

    /** 当前积分与累计积分 */
    public void getMyScore(String userId, YDDNetworkListener<ScoreInfo> listener) {
        post("getMyScore", ScoreInfo.class, listener);
    }

    /** 各类积分：扫码、答题、邀请、签到 */
    public void getMyScoreType(String userId, YDDNetworkListener<ScoreInfo> listener) {
        post("getMyScoreType", ScoreInfo.class, listener);
    }

    /** 积分记录：从第 offset 条起的至多 limit 条 */
    public void getMyScorelogList(String userId, int limit, int offset, YDDNetworkListener<List<MyScoreList>> listener) {
        // limit comes before offset here, the reverse of getMessageList, so swapping the arguments
        // silently swaps the window.
        post("getMyScorelogList", listOf(MyScoreList.class), listener, "limit", limit, "offset", offset);
    }

    /** 兑换记录，offset 为页号 */
    public void getExchangeHistory(String userId, int limit, int offset, YDDNetworkListener<List<MyScoreList>> listener) {
        // Same argument order as getMyScorelogList, but per its comment offset is a page number
        // here, not a row offset.
        post("getExchangeHistory", listOf(MyScoreList.class), listener, "limit", limit, "offset", offset);
    }

    public void getMyInviteFriend(String userId, YDDNetworkListener<InviteInfo> listener) {
        post("getMyInviteFriend", InviteInfo.class, listener);
    }

    /** 绑定的提现账户：Constant.BIND_WEIXING "1"，Constant.BIND_BANK "3"；未绑定时没有结果 */
    public void fetchCapitalAccount(String userId, String accountType, YDDNetworkListener<AccountInfo> listener) {
        // An unbound account comes back either as onSuccess with a null result or as onFailure,
        // depending on successful, so callers must handle both.
        post("fetchCapitalAccount", AccountInfo.class, listener, "accountType", accountType);
    }

    /** 积分提现：type 1 微信 3 银行卡 */
    public void TakeCash(String userId, String money, String captcha, int type, YDDNetworkListener<JsonElement> listener) {
        // money is a String and is sent exactly as given.
        post("TakeCash", JsonElement.class, listener, "money", money, "captcha", captcha, "type", type);
    }

    /** 积分兑换话费 */
    public void getWithDrawTophone(String userId, float money, String phone, String captcha, YDDNetworkListener<JsonElement> listener) {
        // money is a float, so 10f is sent as "10.0" and 0.5f as "0.5".
        post("getWithDrawTophone", JsonElement.class, listener, "money", money, "phone", phone, "captcha", captcha);
    }

    public void BindingBankCard(String userId, String name, String idCard, String account, YDDNetworkListener<JsonElement> listener) {
        post("BindingBankCard", JsonElement.class, listener, "name", name, "idCard", idCard, "account", account);
    }

    public void bindingWXAccount(String userId, String wxAccount, YDDNetworkListener<String> listener) {
        post("bindingWXAccount", String.class, listener, "wxAccount", wxAccount);
    }

    /**
     * 用微信授权的 code 换取令牌与 openid：微信的 OAuth 地址（系统属性 clerk.server 设了时在其下），原样应答
     */
    public void getWXAccessToken(String code, final YDDNetworkNormalListener<AccessTokenInfo> listener) {
        // With clerk.server set, the request goes to that server's sns/oauth2/access_token;
        // otherwise it goes to the WeChat endpoint. code is concatenated without URL encoding.
        String url = getServer("sns/oauth2/access_token", "https://api.weixin.qq.com/sns/oauth2/access_token")
                + "?appid=" + Constant.WX.WX_AppID + "&secret=" + Constant.WX.WX_AppSecret
                + "&code=" + code + "&grant_type=authorization_code";
        // There is no post() call, so this is a GET; it still carries TAG_POST.
        Request request = new Request.Builder().url(url).tag(Constant.TAG_POST).build();
        // Bypasses post: there is no userId field, no RemoteReturnData envelope, and the listener
        // is of a different type.
        OkHttpUtils.getInstance().execute(request, new Callback<AccessTokenInfo>() {
            @Override
            public AccessTokenInfo parseNetworkResponse(Response response) throws Exception {
                // The body is read once and parsed straight into AccessTokenInfo, with no success
                // check here.
                return gson.fromJson(response.body().string(), AccessTokenInfo.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A null result is the only failure signal this listener receives.
                listener.onResult(null);
                listener.onFinished();
            }

            @Override
            public void onResponse(AccessTokenInfo response) {
                // Any parsed body reaches onResult, so callers must check the token fields
                // themselves.
                listener.onResult(response);
                listener.onFinished();
            }
        });
    }

    /** 最新版本 */
    public void getAppInfomation(YDDNetworkListener<VersionInfo> listener) {
        post("getAppInfomation", VersionInfo.class, listener);
    }

    /** 登录：手机号与 MD5 密码 */
    public void login(String uid, String password, YDDNetworkListener<PersonalInfo> listener) {
        // uid is the phone number; the cached userId still goes into the form as well.
        post("login", PersonalInfo.class, listener, "uid", uid, "password", password);
    }

    /** 注册：手机号、MD5 密码、邀请码、验证码 */
    public void Resister(String phone, String password, String inviteCode, String captcha, YDDNetworkListener<JsonElement> listener) {
        // A null inviteCode is left out of the form.
        post("Resister", JsonElement.class, listener, "phone", phone, "password", password, "inviteCode", inviteCode, "captcha", captcha);
    }

    public void getPersonalInfo(String userId, YDDNetworkListener<PersonalInfo> listener) {
        post("getPersonalInfo", PersonalInfo.class, listener);
    }

    /** 修改个人信息：opType 1 头像 2 昵称 3 密码（旧、新均为 MD5） */
    public void Operate(String userId, int opType, String avatar, String nickname, String oldPassword, String newPassword,
                        YDDNetworkListener<JsonElement> listener) {
        // Fields not used by the chosen opType can be null and are then omitted; for example,
        // opType 3 sends only oldPassword and newPassword besides opType.
        post("Operate", JsonElement.class, listener, "opType", opType, "avatar", avatar, "nickname", nickname,
                "oldPassword", oldPassword, "newPassword", newPassword);
    }

    /** 首页活动列表 */
    public void getHomeList(int offset, int limit, YDDNetworkListener<List<ActivityModelInfo>> listener) {
        post("getHomeList", listOf(ActivityModelInfo.class), listener, "offset", offset, "limit", limit);
    }

    /** 首页轮播 */
    public void fetchProductInfo(YDDNetworkListener<List<SlideListInfo>> listener) {
        post("fetchProductInfo", listOf(SlideListInfo.class), listener);
    }
}
