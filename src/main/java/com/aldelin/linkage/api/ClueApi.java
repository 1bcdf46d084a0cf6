/*
 * Wraps the app's server endpoints as static calls. Each call builds a CommonsHttpRequest for one
 * route and the response class to parse, attaches parameters, and hands the request to
 * HttpRequestExecutor; results reach the caller's callback. Routes become absolute URLs through
 * resolveServerUrl or resolveCenterUrl, which prefix a base address read from SharedPreferences
 * that saveServerAddress writes. Most routes are static final fields, so they are resolved once
 * when the class initializes; only URLs built inside a method pick up an address saved later. The
 * request methods return nothing, and several that assemble JSON payloads report a build failure
 * to the callback's onError without sending anything.
 */
package com.aldelin.linkage.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.ExchangeRecordsVoResponse;
import com.aldelin.linkage.api.entity.MobileUpdate;
import com.aldelin.linkage.api.entity.ServiceGuideListResponse;
import com.aldelin.linkage.api.entity.ServiceGuideVoResponse;
import com.aldelin.linkage.api.entity.ServiceSafeVoResponse;
import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.linkage.api.response.ActiveTimeConfigResponse;
import com.aldelin.linkage.api.response.AcceptCommodityResponse;
import com.aldelin.linkage.api.response.AppConfigResponse;
import com.aldelin.linkage.api.response.ApiResult;
import com.aldelin.linkage.api.response.AreaLocationResponse;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.BrokeStatisticsResponse;
import com.aldelin.linkage.api.response.CasualTalkDetailResponse;
import com.aldelin.linkage.api.response.CommentListResponse;
import com.aldelin.linkage.api.response.CommentResponse;
import com.aldelin.linkage.api.response.CompanyPhoneListResponse;
import com.aldelin.linkage.api.response.ConvenienceServiceResponse;
import com.aldelin.linkage.api.response.DaysConfigResponse;
import com.aldelin.linkage.api.response.EventConfigurationResponse;
import com.aldelin.linkage.api.response.ExchangeCommodityResponse;
import com.aldelin.linkage.api.response.GoodsConfigResponse;
import com.aldelin.linkage.api.response.HistorySignResponse;
import com.aldelin.linkage.api.response.HotSearchResponse;
import com.aldelin.linkage.api.response.InformationDetailResponse;
import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.api.response.InformationStepResponse;
import com.aldelin.linkage.api.response.InformationStepVoResponse;
import com.aldelin.linkage.api.response.InviteUserListResponse;
import com.aldelin.linkage.api.response.MessageListResponse;
import com.aldelin.linkage.api.response.ModuleResponse;
import com.aldelin.linkage.api.response.NoticeResponse;
import com.aldelin.linkage.api.response.OfficialReplyResponse;
import com.aldelin.linkage.api.response.OperationNoticeDetailResponse;
import com.aldelin.linkage.api.response.OrganizationListResponse;
import com.aldelin.linkage.api.response.PhoneSearchResponse;
import com.aldelin.linkage.api.response.PointRuleDetailResponse;
import com.aldelin.linkage.api.response.PointsStatisticsResponse;
import com.aldelin.linkage.api.response.PraisesUserListResponse;
import com.aldelin.linkage.api.response.RankListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.RollInformationResponse;
import com.aldelin.linkage.api.response.StoreImageConfigResponse;
import com.aldelin.linkage.api.response.ThemeContentResponse;
import com.aldelin.linkage.api.response.ThemeLabelResponse;
import com.aldelin.linkage.api.response.TopicListResponse;
import com.aldelin.linkage.api.response.UserFeedBackDetailResponse;
import com.aldelin.linkage.api.response.UserPointResponse;
import com.aldelin.linkage.api.response.UserPointSignInResponse;
import com.aldelin.linkage.api.response.UserResponse;
import com.aldelin.linkage.api.response.WeeklySelectionResponse;
import com.aldelin.linkage.api.response.WonderfulRecommendResponse;
import com.aldelin.linkage.api.response.WriteOffResponse;
import com.aldelin.linkage.util.DesEncryptor;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.http.HttpCallback;
import com.aldelin.mobilelibrary.http.HttpRequestExecutor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and there is no instance state. The field initializers below read
 * SharedPreferences through App.getInstance(), so the application object must be usable before
 * anything first touches this class.
 */
public class ClueApi {

    /**
     * Like the other URL fields, this is computed by resolveServerUrl during class initialization
     * from the address stored at that moment. A later saveServerAddress call leaves it unchanged
     * while the class stays loaded.
     */
    static final String loginUrl = resolveServerUrl("/api/clue/loginDubboService/loginNew");
    /**
     * Registration codes and reset codes use separate routes. requestValidateCode and
     * sendValidateCodeByMobile pick between this field and the next one by their clickRegValidate
     * flag.
     */
    static final String validateCodeRegisterUrl = resolveServerUrl("/api/clue/loginDubboService/getValidateCodeForRegister");
    static final String validateCodeResetUrl = resolveServerUrl("/api/clue/loginDubboService/getValidateCodeForReset");
    static final String loginOutUrl = resolveServerUrl("/api/clue/loginDubboService/loginOut");
    /**
     * addUser posts here with the registration fields plus two device values computed at call
     * time.
     */
    static final String addUserUrl = resolveServerUrl("/api/clue/userDubboService/addUser");
    static final String updateUserUrl = resolveServerUrl("/api/clue/userDubboService/updateUser");
    /**
     * getUserById sends only the id to this route, with no common parameters.
     */
    static final String getUserByIdUrl = resolveServerUrl("/api/clue/userDubboService/getUserById");
    static final String resetPasswordUrl = resolveServerUrl("/api/clue/userDubboService/resetpassword");
    static final String firstChangePasswordUrl = resolveServerUrl("/api/clue/userDubboService/fristChangePassword");
    static final String addUserFeedbackUrl = resolveServerUrl("/api/clue/userDubboService/addUserFeedBack");
    /**
     * updateUserMessageSwitch posts here, sending the switch under the parameter name messageSwit
     * that this route expects.
     */
    static final String updateUserMessageSwitchUrl = resolveServerUrl("/api/clue/userDubboService/updateUserMessageSwit");
    /**
     * addUserPosition writes here and findUserPositions pages through the next route. Both belong
     * to the same user service but are called independently.
     */
    static final String addUserPositionUrl = resolveServerUrl("/api/clue/userDubboService/addUserPosition");
    static final String findUserPositionsUrl = resolveServerUrl("/api/clue/userDubboService/findUserPositionsByUserIdForPage");
    static final String addUserInviteCodeUrl = resolveServerUrl("/api/clue/userDubboService/addUserInviteCode");
    static final String findInviteUserListUrl = resolveServerUrl("/api/clue/userDubboService/findInviteUserListPageForMobile");

    /**
     * The organization routes form a chain from city to county to street. findCityOrganizations
     * takes no id, findCountyOrganizations takes a city org id, and findStreetOrganizations takes
     * a county org id.
     */
    static final String findCityOrganizationsUrl = resolveServerUrl("/api/clue/areaAcquisitionDubboService/findCityOrganizations");
    static final String findCountyOrganizationsUrl = resolveServerUrl("/api/clue/areaAcquisitionDubboService/findCountyOrganizationsByCityOrgId");
    /**
     * getAreaCapture and getRegisterAreaCapture send the same x and y pair. They differ only in
     * which of these two routes they target.
     */
    static final String getAreaCaptureUrl = resolveServerUrl("/api/clue/areaAcquisitionDubboService/getAreaCapture");
    static final String findStreetOrganizationsUrl = resolveServerUrl("/api/clue/areaAcquisitionDubboService/findStreetOrganizationsByCountyOrgId");
    static final String getRegisterAreaCaptureUrl = resolveServerUrl("/api/clue/areaAcquisitionDubboService/getRegisterAreaCapture");

    /**
     * findNotices pages this route by infoType and departmentNo.
     */
    static final String findNoticesUrl = resolveServerUrl("/api/clue/informationDubboService/findNoticesForPageForMobile");

    static final String findWeeklySelectionListUrl = resolveServerUrl("/api/clue/weeklySelectionDubboService/findWeeklySelectionListForMobile");
    /**
     * findInformationsForPage, findInformationsByUserId and searchInformationsForPage use three
     * different information routes, but all parse into InformationListResponse.
     */
    static final String findInformationsUrl = resolveServerUrl("/api/clue/informationDubboService/findInformationsForPageForMobile");
    static final String searchNearbyInformationUrl = resolveServerUrl("/api/clue/informationDubboService/searchNearbyInformation");



    /**
     * addInformation posts a nested JSON payload here rather than flat parameters.
     * reSubmitInformation uses the next route with flat contentText and parentInforId.
     */
    static final String addInformationUrl = resolveServerUrl("/api/clue/informationDubboService/addInformationForMobile");
    static final String reSubmitInformationUrl = resolveServerUrl("/api/clue/informationDubboService/reSubmitInformation");

    static final String getInformationByParentIdUrl = resolveServerUrl("/api/clue/informationDubboService/getInformationByParentInforId");
    static final String findInformationsByUserIdUrl = resolveServerUrl("/api/clue/informationDubboService/findInformationsForPageByUserId");
    static final String updateInforViewsUrl = resolveServerUrl("/api/clue/informationDubboService/updateInforViews");
    static final String updateScoreByIdUrl = resolveServerUrl("/api/clue/informationDubboService/updateScoreById");
    static final String findWonderfulRecommendUrl = resolveServerUrl("/api/clue/informationDubboService/findWonderfulRecommendForPageForMobile");
    static final String findCompletedShareUrl = resolveServerUrl("/api/clue/informationDubboService/findCompletedShare");
    static final String getNoticesByIdUrl = resolveServerUrl("/api/clue/informationDubboService/getNoticesById");
    static final String updateInformationDelStateUrl = resolveServerUrl("/api/clue/informationDubboService/updateInformationDelStateById");

    /**
     * The casual-talk routes mirror the information routes for comments, praises, concerns,
     * deletion and visibility. Each pair differs only in which field its method targets.
     */
    static final String addCasualTalkUrl = resolveServerUrl("/api/clue/casualTalkDubboService/addCasualTalkForMobile");
    static final String findCasualTalksUrl = resolveServerUrl("/api/clue/casualTalkDubboService/findCasualTalksForPageForMobile");
    static final String getCasualTalksByIdUrl = resolveServerUrl("/api/clue/casualTalkDubboService/getCasualTalksById");

    /**
     * addComment and addCommentForCasualTalk send the same parameter names to these two routes.
     * They differ in parameter types and in the route they use.
     */
    static final String addCommentUrl = resolveServerUrl("/api/clue/commentDubboService/addComment");
    static final String addCommentForCasualTalkUrl = resolveServerUrl("/api/clue/commentDubboService/addCommentForCasualTalk");
    static final String findCommentsByInfoIdUrl = resolveServerUrl("/api/clue/commentDubboService/findCommentsByInfoIdForPage");
    static final String findMyCommentsUrl = resolveServerUrl("/api/clue/commentDubboService/findMyCommentsByInfoIdForPage");

    static final String addPraiseUrl = resolveServerUrl("/api/clue/praiseDubboService/addPraise");
    static final String addPraiseForCasualTalkUrl = resolveServerUrl("/api/clue/praiseDubboService/addPraiseForCasualTalk");
    static final String findPraisesByUserIdUrl = resolveServerUrl("/api/clue/praiseDubboService/findPraisesByUserIdForPage");
    static final String findCasualTalkPraisesUrl = resolveServerUrl("/api/clue/praiseDubboService/findCasualTalkPraisesByUserIdForPage");
    static final String findPraisesUserListUrl = resolveServerUrl("/api/clue/praiseDubboService/findPraisesUserListByInfoId");

    /**
     * Adding and updating a concern send the identical informationId and concernUserId pair. Only
     * the route tells the server which action is meant.
     */
    static final String addConcernUrl = resolveServerUrl("/api/clue/concernDubboService/addConcern");
    static final String addCasualTalkConcernUrl = resolveServerUrl("/api/clue/concernDubboService/addConcernForCasualTalk");
    static final String updateConcernUrl = resolveServerUrl("/api/clue/concernDubboService/updateConcernByUserIdAndInfoId");
    static final String updateCasualTalkConcernUrl = resolveServerUrl("/api/clue/concernDubboService/updateCasualTalkConcernByUserIdAndInfoId");
    static final String findConcernsUrl = resolveServerUrl("/api/clue/concernDubboService/findConcernsByUserIdForPage");
    static final String findCasualTalkConcernsUrl = resolveServerUrl("/api/clue/concernDubboService/findCasualTalkConcernsByUserIdForPage");

    /**
     * The delete and show-state routes for comments take the comment id under the plain name id,
     * together with infoType.
     */
    static final String updateCommentDelStateUrl = resolveServerUrl("/api/clue/commentDubboService/updateCommentDelStateById");
    static final String updateCasualTalkCommentDelStateUrl = resolveServerUrl("/api/clue/commentDubboService/updateCasualTalkCommentDelStateById");
    static final String updateCasualTalkCommentShowStateUrl = resolveServerUrl("/api/clue/commentDubboService/updateCasualTalkCommentShowStateById");
    static final String updateCommentShowStateUrl = resolveServerUrl("/api/clue/commentDubboService/updateCommentShowStateById");
    static final String updateCasualTalkDelStateUrl = resolveServerUrl("/api/clue/casualTalkDubboService/updateCasualTalkDelStateById");
    static final String findCasualTalksByUserIdUrl = resolveServerUrl("/api/clue/casualTalkDubboService/findCasualTalksForPageForMobileByUserId");

    static final String updateCasualTalkShowStateUrl = resolveServerUrl("/api/clue/casualTalkDubboService/updateCasualTalkShowStateById");

    //举报信息
    static final String addInformationReportUrl = resolveServerUrl("/api/clue/informationDubboService/addInformationReport");

    /**
     * getInformationSteps uses this route and getInformationByParentId uses
     * getInformationByParentIdUrl. Both key on parentInforId but parse different response classes.
     */
    static final String getInformationStepsUrl =
            resolveServerUrl("/api/clue/informationStepDubboService/getInformationStepsByParentInforId");
    static final String findInnerStepUrl =
            resolveServerUrl("/api/clue/informationStepDubboService/findInnerStepByStepId");

    static final String findCompanyPhoneListUrl =
            resolveServerUrl("/api/clue/companyPhoneDubboService/findCompanyPhoneListForMobile");
    static final String findCompanyPhoneListByNameUrl =
            resolveServerUrl("/api/clue/companyPhoneDubboService/findCompanyPhoneListByCompanyName");
    /**
     * findConvenienceServices sends this route no explicit parameters at all.
     */
    static final String findConvenienceServicesUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/findConvenienceServicesByMobileTypeNew");
    static final String findEventConfigurationsUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/findEventConfigurationsByMobileType");
    /**
     * findPersonalizedConfig parses this route's reply as AreaLocationResponse, the same class the
     * area capture calls use.
     */
    static final String findPersonalizedConfigUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/findPersonalizedConfigurationByDepartmentNo");
    //查全局配置
    static final String findGlobalConfigUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/findGlobalConfigByMobileType");
    static final String findStoreImageConfigListUrl =
            resolveServerUrl("/api/clue/goodsConfigurationMobileDubboService/findStoreImageConfigurationListForMobile");
    //获取商城可用时间
    static final String getActiveTimeConfigUrl =
            resolveServerUrl("/api/clue/goodsConfigurationMobileDubboService/getActiveTimeConfigurationByDepartmentNo");
    //获取商品信息
    static final String findGoodsConfigListUrl =
            resolveServerUrl("/api/clue/goodsConfigurationMobileDubboService/findGoodsConfigurationListForMobile");
    //获取商品详情
    static final String getGoodsConfigByIdUrl =
            resolveServerUrl("/api/clue/goodsConfigurationMobileDubboService/getGoodsConfigurationById");
    //商品买单
    static final String addExchangeRecordUrl =
            resolveServerUrl("/api/clue/exchangeRecordMobileDubboService/addExchangeRecordNew");
    //查询兑换记录
    static final String findExchangeRecordListUrl =
            resolveServerUrl("/api/clue/exchangeRecordMobileDubboService/findExchangeRecordListForMobile");
    //查询用户积分统计
    static final String getPointsStatisticsByUserIdUrl =
            resolveServerUrl("/api/clue/pointsStatisticsDubboService/getPointsStatisticsForMobileByUserId");
    //查询积分排行榜
    static final String findPointsStatisticsListByUserIdUrl =
            resolveServerUrl("/api/clue/pointsStatisticsDubboService/findPointsStatisticsListForMobileByUserId");
    //按组织查询积分排行榜
    static final String findPointsStatisticsListUrl =
            resolveServerUrl("/api/clue/pointsStatisticsDubboService/findPointsStatisticsListForMobile");
    //获取我的消息未读取总数
    static final String getUnReadCountUrl =
            resolveServerUrl("/api/clue/umMessageBoxDubboService/getUmMessageBoxUnReadCountNew");
    //根据id修改当前消息已读或者未读
    static final String updateMessageBoxIsReadUrl =
            resolveServerUrl("/api/clue/umMessageBoxDubboService/updateUmMessageBoxIsRead");
    //根据userId查询我的消息列表
    static final String findMessageBoxForPageUrl =
            resolveServerUrl("/api/clue/umMessageBoxDubboService/findUmMessageBoxForPageNew");
    //根据id删除当前消息
    static final String deleteMessageBoxByIdUrl =
            resolveServerUrl("/api/clue/umMessageBoxDubboService/deleteUmMessageBoxById");
    //关于我们
    static final String getAboutUsUrl =
            resolveServerUrl("/api/clue/systemNoticesDubboService/getAboutUs");
    //根据定位查找主题标签
    static final String findThemeContentByPointUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/findThemeContentByPoint");
    //根据组织查找主题标签
    static final String findThemeContentByDepartmentUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/findThemeContentByDepartmentNo");
    //获取运营公告列表
    static final String findOperationNoticeForPageUrl =
            resolveServerUrl("/api/clue/operationNoticeDubboService/findOperationNoticeForPageForMobile");
    //获取运营公告详情
    static final String getOperationNoticeByIdUrl =
            resolveServerUrl("/api/clue/operationNoticeDubboService/getOperationNoticeById");
    //获取滚动消息
    static final String findRollInformationUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/findRollInformationByDepartmentNo");
    /**
     * getBrokeStatisticsCount sends only departmentNo here.
     */
    static final String getBrokeStatisticsCountUrl =
            resolveServerUrl("/api/clue/informationDubboService/getBrokeStatisticsCount");
    /**
     * eventConfigurationClick reports a click by id and reads the reply as ModuleResponse.
     */
    static final String eventConfigurationClickUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/eventConfigurationClick");
    //获取组织级积分规则
    static final String getPointsRuleUrl =
            resolveServerUrl("/api/clue/pointsStatisticsDubboService/getPointsruleByDepartmentNo");
    //搜索信息
    static final String searchInformationsForPageUrl =
            resolveServerUrl("/api/clue/informationDubboService/searchInformationsForPageForMobile");
    /**
     * searchCasualTalksForPage sends the same departmentNo, contentText and paging parameters as
     * the information search route.
     */
    static final String searchCasualTalksForPageUrl =
            resolveServerUrl("/api/clue/casualTalkDubboService/searchCasualTalksForPageForMobile");
    //搜索页面查询热点搜索关键词
    static final String findHotSearchUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/findHotSearch");

    static final String userSignInUrl =
            resolveServerUrl("/api/clue/userDubboService/userSignIn");

    static final String getTodaySignStateUrl =
            resolveServerUrl("/api/clue/userDubboService/getTodaySignState");
    //获取我的建议列表
    static final String findUserFeedBackListUrl =
            resolveServerUrl("/api/clue/userDubboService/findUserFeedBackListPageForMobile");
    //获取我的建议详情
    static final String getUserFeedBackByIdUrl =
            resolveServerUrl("/api/clue/userDubboService/getUserFeedBackByIdForMobile");
    //根据组织和内容查询标签
    static final String searchThemeContentUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/searchThemeContentByDepartmentNoAndDescription");
    //查询组织级积分详情
    static final String searchPointRuleDetailUrl =
            resolveServerUrl("/api/clue/pointRuleDetailDubboService/searchPointRuleDetailByOrgId");
    //用户签到
    static final String userPointSignInUrl =
            resolveServerUrl("/api/clue/userPointDubboService/userSignIn");
    //查询用户今日是否已签到
    static final String checkUserSignStatusUrl =
            resolveServerUrl("/api/clue/userPointDubboService/checkUserSignStatus");
    //查询商品配置
    static final String searchCommodityConfigUrl =
            resolveServerUrl("/api/clue/commodityConfigDubboService/searchCommodityConfigByCondition");
    //积分兑换商品
    static final String exchangeCommodityUrl =
            resolveServerUrl("/api/clue/pointsExchangeDubboService/exchangeCommodityWithPoints");
    //获取我的兑换记录
    static final String searchExchangeRecordUrl =
            resolveServerUrl("/api/clue/exchangeRecordsDubboService/searchExchangeRecordByCondition");
    //领取商品
    static final String acceptCommodityUrl =
            resolveServerUrl("/api/clue/pointsExchangeDubboService/acceptCommodity");
    /**
     * findStoreImageConfigList sends to this route, which sits under a different service path than
     * findStoreImageConfigListUrl above.
     */
    static final String findStoreImageConfigListForMobileUrl =
            resolveServerUrl("/api/clue/storeImageConfigurationDubboService/findStoreImageConfigListForMobile");
    //获取官方回复
    static final String getInformationOfficialReplyUrl =
            resolveServerUrl("/api/clue/informationStepDubboService/getInformationOfficialReplyByParentInforId");
    /**
     * getSquareTime sends only departmentNo here and parses the reply as DaysConfigResponse.
     */
    static final String getSquareTimeUrl =
            resolveServerUrl("/api/clue/personalizedConfigurationDubboService/getSquareTimeForMobile");

    public static String getServerAddress() {
        SharedPreferences preferences = App.getInstance().getSharedPreferences("clue_srevice", Context.MODE_PRIVATE);
        String serverAddress = preferences.getString("serer_name", "http://203.0.113.10:5060");
        // A missing key yields the default, and putString with null removes the key, so this check
        // never sees null from a value saveServerAddress wrote.
        if (!serverAddress.startsWith("http://") && !serverAddress.startsWith("https://")) {
            serverAddress = "http://" + serverAddress;
        }
       return serverAddress;
    }

    /**
     * Turns a route into an absolute URL by joining the current server address with exactly one
     * slash: both "/api/x" and "api/x" become base + "/api/x". Anything starting with "http" is
     * returned untouched, so passing an already resolved field back through it, as
     * requestValidateCode does, changes nothing. Each call reads the preferences again.
     */
    public static String resolveServerUrl(String url) {
        if (!url.startsWith("http")) {
            // The else branch covers routes written without a leading slash, such as the one in
            // getPictureValidate, which would otherwise be glued directly onto the port.
            if (url.startsWith("/")) {
                url = getServerAddress() + url;
            } else {
                url = getServerAddress() + "/" + url;
            }
        }
        return url;
    }

    /**
     * Sends only the coordinates and infoType, without common or basic parameters. The reply
     * parses as ThemeContentResponse, not the ThemeLabelResponse used by the department-based
     * theme lookups.
     */
    public static void findThemeContentByPoint(Activity context, double x, double y, int infoType,
                                               final ResponseCallback<ThemeContentResponse> callback) {
        CommonsHttpRequest<ThemeContentResponse> req = new CommonsHttpRequest<ThemeContentResponse>(findThemeContentByPointUrl, ThemeContentResponse.class, callback);
        req.addParam("x", x);
        req.addParam("y", y);
        req.addParam("infoType", infoType);
        HttpRequestExecutor.execute(req, context, true);
    }

    //搜索当前地点附近信息
    public static void searchNearbyInformation(final Activity context,double longitude, double latitude,long searchDistance,
                                              int state,long page,long rows,String startTime,String endTime ,final ResponseCallback<InformationListResponse> callback) {
        // Longitude goes out as baiduX and latitude as baiduY. addInformation and addUserPosition
        // use the same names for their first coordinate pair.
        CommonsHttpRequest<InformationListResponse> req = new CommonsHttpRequest<InformationListResponse>(searchNearbyInformationUrl, InformationListResponse.class, callback);
        req.addCommonParams();
        req.addParam("baiduX", longitude);
        req.addParam("baiduY", latitude);

        req.addParam("distance", searchDistance);
        // The state filter is added only for values of 0 and above. A caller wanting no state
        // filter can pass any negative number, for example -1, and the key is left out of the
        // request.
        if (state>=0) {
            req.addParam("state", state);
        }
        req.addParam("page", page);
        req.addParam("rows", rows);
        // startTime and endTime are added as given with no check here, next to page and rows,
        // which are longs in this method.
        req.addParam("startTime", startTime);
        req.addParam("endTime", endTime);
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * Sends the point as x and y together with the common parameters, and parses the reply into
     * AreaLocationResponse.
     */
    public static void getAreaCapture(Activity context, double x, double y, final ResponseCallback<AreaLocationResponse> callback) {
        CommonsHttpRequest<AreaLocationResponse> req = new CommonsHttpRequest<AreaLocationResponse>(getAreaCaptureUrl, AreaLocationResponse.class, callback);
        req.addCommonParams();
        req.addParam("x", x);
        req.addParam("y", y);
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * The request carries no explicit user id, only the common parameters and the int paging
     * values.
     */
    public static void findConcerns(Activity context, int page, int rows, final ResponseCallback<InformationListResponse> callback) {
        CommonsHttpRequest<InformationListResponse> req = new CommonsHttpRequest<InformationListResponse>(findConcernsUrl, InformationListResponse.class, callback);
        req.addCommonParams();
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    //获取我的评论列表
    public static void findMyComments(Activity context, long infoType, int page, int rows, final ResponseCallback<CommentListResponse> callback) {
        // Asks for newest first: sidx names id as the sort field and sord gives desc, the same
        // pair findCommentsByInfoId sends. infoType is a long here.
        CommonsHttpRequest<CommentListResponse> req = new CommonsHttpRequest<CommentListResponse>(findMyCommentsUrl, CommentListResponse.class, callback);
        req.addCommonParams();
        req.addParam("infoType", infoType);
        req.addParam("page", page);
        req.addParam("rows", rows);
        req.addParam("sidx", "id");
        req.addParam("sord", "desc");
        HttpRequestExecutor.execute(req, context, true);
    }

    //举报信息
    public static void addInformationReport(Activity context, long infoId, int infoType, long publishDate,
                                            String publishUserMobile, long themeContentId,String reportUserId,String reportUserMobile ,
                                            int reportType, final ResponseCallback<BooleanResponse> callback) {
        // Every report field is sent as given with no checks. publishDate is a long passed through
        // unchanged, and reportUserId and reportUserMobile are strings kept apart from whatever
        // the common parameters carry.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addInformationReportUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("infoId", infoId);
        req.addParam("infoType", infoType);
        req.addParam("publishDate", publishDate);
        req.addParam("publishUserMobile", publishUserMobile);
        req.addParam("themeContentId", themeContentId);
        req.addParam("reportUserId", reportUserId);
        req.addParam("reportUserMobile", reportUserMobile);
        req.addParam("reportType", reportType);
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * The casual talk's id goes out under the plain name id, with showState as an int.
     */
    public static void updateCasualTalkShowState(Activity context, long topicId, int showState, final ResponseCallback<BooleanResponse> callback) {
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateCasualTalkShowStateUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", topicId);
        req.addParam("showState", showState);
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * infoId is sent as informationId. With the desc sort on id, page 1 holds the highest comment
     * ids. page and rows are longs here, while findMyComments takes ints.
     */
    public static void findCommentsByInfoId(Activity context, long infoId, long infoType, long page, long rows, final ResponseCallback<CommentListResponse> callback) {
        CommonsHttpRequest<CommentListResponse> req = new CommonsHttpRequest<CommentListResponse>(findCommentsByInfoIdUrl, CommentListResponse.class, callback);
        req.addCommonParams();
        req.addParam("informationId", infoId);
        req.addParam("infoType", infoType);
        req.addParam("page", page);
        req.addParam("rows", rows);
        req.addParam("sidx", "id");
        req.addParam("sord", "desc");
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * Uses addBasicParams instead of addCommonParams, then filters by the numeric userId with
     * paging. The reply parses into ExchangeRecordsVoResponse.
     */
    public static void searchExchangeRecord(final Activity context , final long userId ,
                                            final long page , final long rows , final ResponseCallback<ExchangeRecordsVoResponse> callback) {

        CommonsHttpRequest<ExchangeRecordsVoResponse> req = new CommonsHttpRequest<>(searchExchangeRecordUrl, ExchangeRecordsVoResponse.class, callback);
        req.addBasicParams();
        req.addParam("userId", userId);
        req.addParam("page", page);
        req.addParam("rows", rows);

        HttpRequestExecutor.execute(req, context, true);

    }

    /**
     * Reports exactly one view per call as a one-element array. For infoId 42 and infoType 1,
     * infoViews is [{"inforId":42,"infoType":1,"viewNums":1}]. Note the key spelled inforId.
     */
    public static void updateInforViews(Activity context, long infoId,long infoType, final ResponseCallback<BooleanResponse> callback) {
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateInforViewsUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        JSONArray infoViewsArray = new JSONArray();
        JSONObject infoView = new JSONObject();
        try {
            infoView.put("inforId", infoId);
            infoView.put("infoType",infoType);
            infoView.put("viewNums", 1);
            infoViewsArray.put(infoView);
            req.addParam("infoViews", infoViewsArray);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * Second step of the city, county and street lookup. Only cityOrgId is sent, with no common
     * parameters.
     */
    public static void findCountyOrganizations(Activity context, long cityOrgId, final ResponseCallback<OrganizationListResponse> callback) {
        CommonsHttpRequest<OrganizationListResponse> req = new CommonsHttpRequest<OrganizationListResponse>(findCountyOrganizationsUrl, OrganizationListResponse.class, callback);
        req.addParam("cityOrgId", cityOrgId);
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * The only call here that goes through resolveCenterUrl, and it resolves at call time, so it
     * follows the center address most recently saved. It is marked not cacheable, sends mobileType
     * as the fixed string "1", and takes an HttpCallback<MobileUpdate> rather than a
     * ResponseCallback.
     */
    public static void getAppVersion(Activity context, long appType,final HttpCallback<MobileUpdate> callback) {
        CommonsHttpRequest<MobileUpdate> req = new CommonsHttpRequest<MobileUpdate>(resolveCenterUrl("/appVersionManage/getAppVersionManageByMobileAndAppType"), MobileUpdate.class, callback);
        req.setCacheable(false);
        req.addParam("appType",appType);
        req.addParam("mobileType","1");
        HttpRequestExecutor.execute(req, context, true);
    }



    /**
     * The parameter itemInfoType goes out as infoType, beside departmentNo and long paging values.
     */
    public static void findNotices(Activity context, long itemInfoType,String departmentNo, long page,long rows, final ResponseCallback<InformationListResponse> callback) {
        CommonsHttpRequest<InformationListResponse> req = new CommonsHttpRequest<InformationListResponse>(findNoticesUrl,
                InformationListResponse.class, callback);
        req.addCommonParams();
        req.addParam("infoType", itemInfoType);
        req.addParam("departmentNo",departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }


    /**
     * The new text is sent as contentText against parentInforId. getInformationByParentId and
     * getInformationSteps query by that same key.
     */
    public static void reSubmitInformation(Activity context, long parentInforId, String content, final ResponseCallback<BooleanResponse> callback) {
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(reSubmitInformationUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("contentText", content);
        req.addParam("parentInforId", parentInforId);
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * quantity is a String sent as exchangeCommodityNum without parsing. userId is a String here,
     * whereas searchExchangeRecord takes a long.
     */
    public static void exchangeCommodity(final Activity context , final long commodityId ,
                                         final String userId ,final String quantity ,
                                         final ResponseCallback<ExchangeCommodityResponse> callback) {

        CommonsHttpRequest<ExchangeCommodityResponse> req = new CommonsHttpRequest<ExchangeCommodityResponse>(exchangeCommodityUrl,
                ExchangeCommodityResponse.class, callback);
        req.addCommonParams();
        req.addParam("commodityId",commodityId);
        req.addParam("userId",userId);
        req.addParam("exchangeCommodityNum",quantity);
        HttpRequestExecutor.execute(req,context,true);
    }

    /**
     * Sends neither parameters of its own nor common ones; the request consists of the URL alone.
     */
    public static void loginOut(final Activity context, final ResponseCallback<BooleanResponse> callback) {
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(loginOutUrl,
                BooleanResponse.class, callback);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findUserPositions(Activity context, String userId, int page, int rows,
                                         final ResponseCallback<HistorySignResponse> callback) {
        // userId is a String sent as given, with int paging. The reply parses into
        // HistorySignResponse.
        CommonsHttpRequest<HistorySignResponse> req = new CommonsHttpRequest<HistorySignResponse>(findUserPositionsUrl, HistorySignResponse.class, callback);
        req.addCommonParams();
        req.addParam("userId", userId);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * One of the few requests marked cacheable. addCommonParams runs after departmentNo and
     * infoType are added, whereas most methods here call it first.
     */
    public static void findThemeContentByDepartmentNo(Activity context, String departmentNo,int infoType,
                                                      final ResponseCallback<ThemeLabelResponse> callback) {
        CommonsHttpRequest<ThemeLabelResponse> req = new CommonsHttpRequest<ThemeLabelResponse>(findThemeContentByDepartmentUrl,
                ThemeLabelResponse.class, callback);
        req.setCacheable(true);
        req.addParam("departmentNo",departmentNo);
        req.addParam("infoType",infoType);
        req.addCommonParams();
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findInviteUserList(Activity context, String userId, long page, long rows,
                                         final ResponseCallback<InviteUserListResponse> callback) {
        // Pages the users tied to userId, with long paging values, into InviteUserListResponse.
        CommonsHttpRequest<InviteUserListResponse> req = new CommonsHttpRequest<InviteUserListResponse>(findInviteUserListUrl, InviteUserListResponse.class, callback);
        req.addCommonParams();
        req.addParam("userId", userId);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findMessageBoxForPage(Activity context, String userId, long page,long isRead,String messageType,
                                          final ResponseCallback<MessageListResponse> callback) {
        // No rows parameter is sent, so only the page number is chosen here. isRead, a long, and
        // messageType, a string, are always added with no check.
        CommonsHttpRequest<MessageListResponse> req = new CommonsHttpRequest<MessageListResponse>(findMessageBoxForPageUrl, MessageListResponse.class, callback);
        req.addCommonParams();
        req.addParam("userId", userId);
        req.addParam("page", page);
        req.addParam("isRead",isRead);
        req.addParam("messageType", messageType);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void updateUserMessageSwitch(Activity context, String userId, long messageSwitch,
                                               final ResponseCallback<BooleanResponse> callback) {
        // The user id travels as id, and the long switch value travels under the name messageSwit.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateUserMessageSwitchUrl,
                BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", userId);
        req.addParam("messageSwit", messageSwitch);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addCommentForCasualTalk(Activity context, String content,
                                               long contextId, String commentUserId, long commentType, String commentHeaderUrl,
                                               long replyUserId, final ResponseCallback<CommentResponse> callback) {
        // contextId is sent as informationId and commentType is a long. The string-typed
        // addComment sends the same parameter names to its own route.
        CommonsHttpRequest<CommentResponse> req = new CommonsHttpRequest<CommentResponse>(addCommentForCasualTalkUrl, CommentResponse.class, callback);
        req.addCommonParams();
        req.addParam("contentText", content);
        req.addParam("informationId", contextId);
        req.addParam("commentUserId", commentUserId);
        req.addParam("commentType", commentType);
        // TextUtils.isEmpty covers both null and "", so in either case the commentHeaderUrl key is
        // left out entirely.
        if(!TextUtils.isEmpty(commentHeaderUrl)){
            req.addParam("commentHeaderUrl", commentHeaderUrl);
        }
        // replyUserId is attached only when commentType is exactly 1. For any other type, such as
        // 0, the replyUserId argument is ignored.
        if(commentType==1){
            req.addParam("replyUserId", replyUserId);
        }
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addExchangeRecord(Activity context, String userNickName,
                                         long userId, String userMobile, String goodsName, int goodsType, long exchangePoints,
                                         String departmentNo, String orgName,long exchangeNum,long goodsConfigurationId , long quota,
                                         int operators,String name,String identityCard,String goodsNo,String activityNo,
                                         final ResponseCallback<GoodsConfigResponse> callback) {
        // Sends sixteen flat fields plus the common parameters, with nothing validated here. The
        // reply parses as GoodsConfigResponse, the same class getGoodsConfigById uses.
        CommonsHttpRequest<GoodsConfigResponse> req = new CommonsHttpRequest<GoodsConfigResponse>(addExchangeRecordUrl, GoodsConfigResponse.class, callback);
        req.addCommonParams();
        req.addParam("userNickName", userNickName);
        req.addParam("userId", userId);
        req.addParam("userMobile", userMobile);
        req.addParam("goodsName", goodsName);
        req.addParam("goodsType", goodsType);
        req.addParam("exchangePoints",exchangePoints);
        req.addParam("departmentNo",departmentNo);
        req.addParam("orgName",orgName);
        req.addParam("exchangeNum",exchangeNum);
        req.addParam("goodsConfigurationId",goodsConfigurationId);
        req.addParam("quota",quota);
        req.addParam("operators",operators);
        req.addParam("name",name);
        req.addParam("identityCard",identityCard);
        req.addParam("goodsNo",goodsNo);
        req.addParam("activityNo",activityNo);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void getPictureValidate(Activity context, String mobile, final ResponseCallback<ModuleResponse> callback) {
        // This route is resolved at call time and has no leading slash, so resolveServerUrl
        // inserts one and uses the address saved most recently, unlike the field-based calls. The
        // route text getPcitureValidate must stay as written.
        CommonsHttpRequest<ModuleResponse> req = new CommonsHttpRequest<ModuleResponse>(resolveServerUrl("api/clue/loginDubboService/getPcitureValidate"), ModuleResponse.class, callback);
        req.addCommonParams();
        req.addParam("mobile", mobile);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addInformation(Activity context, String content, String address, double longitude, double latitude,
                                      double weiboLongitude, double weiboLatitude, long theme, ArrayList<UploadAttach> attachs,
                                      final ResponseCallback<BooleanResponse> callback) {
        // Packs the record into one JSON object under information and any attachments into a files
        // array. Building happens before execute, so a failure stops the request.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addInformationUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        JSONObject information = new JSONObject();
        try {
            information.put("contentText", content);
            // themeContentId is added only for a positive theme, so 0 or a negative value means
            // the object carries no theme key.
            if (theme > 0) {
                information.put("themeContentId", theme);
            }
            information.put("address", address);
            // Two coordinate pairs travel together: longitude and latitude as baiduX and baiduY,
            // and the weibo pair as x and y.
            information.put("baiduX", longitude);
            information.put("baiduY", latitude);
            information.put("x", weiboLongitude);
            information.put("y", weiboLatitude);
            req.addParam("information", information);
            // files is added only when ListUtils.isEmpty reports entries. Otherwise the request
            // has just the information object and the common parameters.
            if (!ListUtils.isEmpty(attachs)) {
                JSONArray files = new JSONArray();
                for (UploadAttach upload : attachs) {
                    JSONObject attach = new JSONObject();
                    attach.put("fileName", upload.fileName);
                    attach.put("attachType", upload.type);
                    attach.put("fileData", upload.data);
                    // Image size is attached only when width and height are both positive. A width
                    // of 0 drops both keys even if the height is, say, 480.
                    if (upload.width > 0 && upload.height > 0) {
                        attach.put("imgWidth", upload.width);
                        attach.put("imgHeight", upload.height);
                    }
                    files.put(attach);
                }
                req.addParam("files", files);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        HttpRequestExecutor.execute(req, context, true);
    }

    public static void updateScoreById(Activity context, String userId, String id, int score,
                                       final ResponseCallback<BooleanResponse> callback) {
        // The user id goes out as publishUserId, the record id is a String sent as id, and score
        // is an int.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateScoreByIdUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("publishUserId", userId);
        req.addParam("id", id);
        req.addParam("score", score);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findCompanyPhoneListByCompanyName(Activity context, String departmentNo,
                                                         String companyName, long page, long rows, final ResponseCallback<PhoneSearchResponse> callback) {
        // Sends departmentNo and companyName with long paging. The reply parses into
        // PhoneSearchResponse rather than the CompanyPhoneListResponse of findCompanyPhoneList.
        CommonsHttpRequest<PhoneSearchResponse> req = new CommonsHttpRequest<PhoneSearchResponse>(findCompanyPhoneListByNameUrl, PhoneSearchResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo", departmentNo);
        req.addParam("companyName", companyName);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addCasualTalk(final Activity context, String content,
                                     String departmentNo, long themeId,
                                     ArrayList<UploadAttach> attachs, final ResponseCallback<BooleanResponse> callback) {
        // Builds a casualTalk JSON object with a derived title, the full text, an optional theme
        // and departmentNo, and attaches files the same way addInformation does.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addCasualTalkUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        JSONObject casualTalk = new JSONObject();
        try {
            //标题取内容前30个字符，若截断处是双字符的代理对则只取前29个
            String title;
            // Worked case: for 40 characters where index 29 is an ordinary letter, charCount is 1
            // and the title is the first 30. If indexes 29 and 30 form a surrogate pair, the
            // codePointAt result needs 2 chars and the title shrinks to 29. Content of 30
            // characters or fewer is used whole.
            if (content.length() <= 30) {
                title = content;
            } else {
                title = content.substring(0, 30);
                // Length above 30 guarantees that index 30 exists, so substring(29, 31) cannot go
                // out of range.
                String lastLetter = content.substring(29, 31);
                int size = Character.charCount(Character.codePointAt(lastLetter, 0));
                if (size == 2) {
                    title = content.substring(0, 29);
                }
            }
            casualTalk.put("title", title);
            casualTalk.put("contentText", content);
            // As in addInformation, themeContentId is left out for 0 or negative ids.
            if (themeId > 0) {
                casualTalk.put("themeContentId", themeId);
            }
            casualTalk.put("departmentNo", departmentNo);
            req.addParam("casualTalk", casualTalk);

            if (!ListUtils.isEmpty(attachs)) {
                JSONArray files = new JSONArray();
                for (UploadAttach upload : attachs) {
                    JSONObject attach = new JSONObject();
                    attach.put("fileName", upload.fileName);
                    attach.put("attachType", upload.type);
                    attach.put("fileData", upload.data);
                    if (upload.width > 0 && upload.height > 0) {
                        attach.put("imgWidth", upload.width);
                        attach.put("imgHeight", upload.height);
                    }
                    files.put(attach);
                }
                req.addParam("files", files);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void login(Activity context, String mobile, String password, final ResponseCallback<UserResponse> callback) {
        // Only mobile and password are sent, with no common parameters. The password goes out as
        // given.
        CommonsHttpRequest<UserResponse> req = new CommonsHttpRequest<UserResponse>(loginUrl, UserResponse.class, callback);
        req.addParam("mobile", mobile);
        req.addParam("password", password);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findCasualTalksForPage(Activity context, String userId,String departmentNo,String themeContentId,
                                              int page, int rows,final ResponseCallback<TopicListResponse> callback) {
        // themeContentId is a String here and is added with no check, alongside departmentNo and
        // int paging.
        CommonsHttpRequest<TopicListResponse> req = new CommonsHttpRequest<TopicListResponse>(findCasualTalksUrl, TopicListResponse.class, callback);
        req.addCommonParams();
        req.addParam("userId", userId);
        req.addParam("departmentNo",departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);
        req.addParam("themeContentId",themeContentId);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findInformationsForPage(Activity context, String userId, String departmentNo, String themeContentId,long page, long rows
            ,final ResponseCallback<InformationListResponse> callback) {
        // Same parameter set as findCasualTalksForPage, but with long paging. The reply parses
        // into InformationListResponse.
        CommonsHttpRequest<InformationListResponse> req = new CommonsHttpRequest<InformationListResponse>(findInformationsUrl,
                InformationListResponse.class, callback);
        req.addCommonParams();
        req.addParam("userId", userId);
        req.addParam("departmentNo",departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);
        req.addParam("themeContentId",themeContentId);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void resetPassword(Activity context, String account, String password, String validateCode,
                                     final ResponseCallback<UserResponse> callback) {
        // account travels as mobile, together with password and validateCode, plus the common
        // parameters.
        CommonsHttpRequest<UserResponse> req = new CommonsHttpRequest<UserResponse>(resetPasswordUrl, UserResponse.class, callback);
        req.addCommonParams();
        req.addParam("mobile", account);
        req.addParam("password", password);
        req.addParam("validateCode", validateCode);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addUserPosition(Activity context, String id, String account, String address,
                                       String pcUserId, double longitude, double latitude,
                                       double wgsLongitude, double wgsLatitude, final ResponseCallback<BooleanResponse> callback) {
        // Sends two coordinate pairs: longitude and latitude as baiduX and baiduY, and the wgs
        // pair as x and y. id goes out as userId and pcUserId as its own field.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addUserPositionUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("userId", id);
        req.addParam("mobile", account);
        req.addParam("address", address);
        req.addParam("pcUserId", pcUserId);
        req.addParam("baiduX", longitude);
        req.addParam("baiduY", latitude);
        req.addParam("x", wgsLongitude);
        req.addParam("y", wgsLatitude);
        HttpRequestExecutor.execute(req, context, true);
    }

    /**
     * Shared helper for requestValidateCode. The picture code is attached as pictureValidate only
     * when non-empty, and verificationCodeKey is sent under the name accessIp.
     */
    private static void postValidateRequest(Activity context, String url, String verificationCode, String account,
                                            String verificationCodeKey, final ResponseCallback<BooleanResponse> callback) {
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(url, BooleanResponse.class, callback);
        req.addCommonParams();
        if (!TextUtils.isEmpty(verificationCode)) {
            req.addParam("pictureValidate", verificationCode);
        }
        req.addParam("mobile", account);
        req.addParam("accessIp", verificationCodeKey);
        HttpRequestExecutor.execute(req, context, true);
    }


    public static void addUser(Activity context, String account, String phoneCode,
                               String invitationCode, String departmentNo, String password, final ResponseCallback<UserResponse> callback) {
        // Besides the form fields, this request sends mobileKey from org.openudid.a_2.a() and
        // mobileKeyEncrypt from DesEncryptor.encryptDailyKey(). Both are computed each time the
        // method runs.
        CommonsHttpRequest<UserResponse> req = new CommonsHttpRequest<UserResponse>(addUserUrl, UserResponse.class, callback);
        req.addCommonParams();
        req.addParam("mobile", account);
        req.addParam("validateCode", phoneCode);
        req.addParam("inviteCode", invitationCode);
        req.addParam("departmentNo", departmentNo);
        req.addParam("password", password);
        req.addParam("mobileKey", org.openudid.a_2.a());
        req.addParam("mobileKeyEncrypt", DesEncryptor.encryptDailyKey());
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addComment(Activity context, String content,
                                  String contextId, String commentUserId, String commentType, String commentHeaderUrl,
                                  String replyUserId, final ResponseCallback<CommentResponse> callback) {
        // The String-typed counterpart of addCommentForCasualTalk, posting to the information
        // comment route with the same parameter names.
        CommonsHttpRequest<CommentResponse> req = new CommonsHttpRequest<CommentResponse>(addCommentUrl, CommentResponse.class, callback);
        req.addCommonParams();
        req.addParam("contentText", content);
        req.addParam("informationId", contextId);
        req.addParam("commentUserId", commentUserId);
        req.addParam("commentType", commentType);
        if (!TextUtils.isEmpty(commentHeaderUrl)) {
            req.addParam("commentHeaderUrl", commentHeaderUrl);
        }
        // Writing the test as "1".equals(commentType) means a null commentType simply omits
        // replyUserId instead of throwing.
        if ("1".equals(commentType)) {
            req.addParam("replyUserId", replyUserId);
        }
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void updateUser(Activity context, String id, String avatar, String avatarFileName, String realName, String
            nickname, String gender, String mobile, String departmentNo, String address, String password, String idCardNumber,
                                  String nationality, final ResponseCallback<BooleanResponse> callback) {
        // All twelve user fields are added on every call, with no null checks here. avatar goes
        // out as headerUrl, realName as name, idCardNumber as identityCard and nationality as
        // nation.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateUserUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", id);
        req.addParam("headerUrl", avatar);
        req.addParam("headerFileName", avatarFileName);
        req.addParam("name", realName);
        req.addParam("nickName", nickname);
        req.addParam("gender", gender);
        req.addParam("mobile", mobile);
        req.addParam("departmentNo", departmentNo);
        req.addParam("address", address);
        req.addParam("password", password);
        req.addParam("identityCard", idCardNumber);
        req.addParam("nation", nationality);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addUserFeedBack(Activity context, String mobile, String advice,
                                       ArrayList<UploadAttach> attachs, final ResponseCallback<BooleanResponse> callback) {
        // Nests advice and mobile under userFeedBack and encodes attachments exactly as
        // addInformation does. Any exception while building goes to onError and stops the request.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addUserFeedbackUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        JSONObject userFeedBack = new JSONObject();
        try {
            userFeedBack.put("advice", advice);
            userFeedBack.put("mobile", mobile);
            req.addParam("userFeedBack", userFeedBack);

            if (!ListUtils.isEmpty(attachs)) {
                JSONArray files = new JSONArray();
                for (UploadAttach upload : attachs) {
                    JSONObject attach = new JSONObject();
                    attach.put("fileName", upload.fileName);
                    attach.put("attachType", upload.type);
                    attach.put("fileData", upload.data);
                    if (upload.width > 0 && upload.height > 0) {
                        attach.put("imgWidth", upload.width);
                        attach.put("imgHeight", upload.height);
                    }
                    files.put(attach);
                }
                req.addParam("files", files);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void requestValidateCode(Activity context, String account, String verificationCode, boolean
            clickRegValidate, String verificationCodeKey, final ResponseCallback<BooleanResponse> callback) {
        String url;
        if (clickRegValidate) {
            // Both fields are already absolute, so resolveServerUrl returns them unchanged. The
            // flag only picks the registration route or the reset route.
            url = resolveServerUrl(validateCodeRegisterUrl);
        } else {
            url = resolveServerUrl(validateCodeResetUrl);
        }
        // Goes through postValidateRequest, so a non-empty picture code is included.
        // sendValidateCodeByMobile makes the same route choice but never sends one.
        postValidateRequest(context, url, verificationCode, account, verificationCodeKey, callback);
    }

    public static void sendValidateCodeByMobile(Activity context, String account, boolean clickRegValidate, String
            verificationCodeKey, final ResponseCallback<BooleanResponse> callback) {
        String url;
        if (clickRegValidate) {
            url = resolveServerUrl(validateCodeRegisterUrl);
        } else {
            url = resolveServerUrl(validateCodeResetUrl);
        }
        // postMobileValidateRequest sends only mobile, accessIp and the common parameters.
        postMobileValidateRequest(context, url, account, verificationCodeKey, callback);
    }

    /**
     * Writes both addresses in one edit. apply() updates the in-memory preferences immediately and
     * writes to disk in the background, so getServerAddress sees the new value at once. Passing
     * null for either argument removes its key, so that getter falls back to its default. URL
     * fields already initialized keep their old base.
     */
    public static void saveServerAddress(String address,String centerAddress) {
        Context context = App.getInstance();
        SharedPreferences preferences = context.getSharedPreferences("clue_srevice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("serer_name", address);
        editor.putString("serer_name_center", centerAddress);
        editor.apply();
    }


    public static String getCenterServerAddress() {
        SharedPreferences preferences = App.getInstance().getSharedPreferences("clue_srevice", Context.MODE_PRIVATE);
        String serverAddress = preferences.getString("serer_name_center", "http://203.0.113.10:8060");
        if (!serverAddress.startsWith("http://") && !serverAddress.startsWith("https://")) {
            serverAddress = "http://" + serverAddress;
        }
        return serverAddress;
    }

    /**
     * Applies the same joining rules as resolveServerUrl against the center base.
     * "/appVersionManage/x" becomes center + "/appVersionManage/x", and an absolute URL passes
     * through unchanged.
     */
    public static String resolveCenterUrl(String url) {
        if (!url.startsWith("http")) {
            if (url.startsWith("/")) {
                url = getCenterServerAddress() + url;
            } else {
                url = getCenterServerAddress() + "/" + url;
            }
        }
        return url;
    }

    public static void getRegisterAreaCapture(Activity context, double x, double y, final ResponseCallback<AreaLocationResponse> callback) {
        // Same x and y payload and AreaLocationResponse parsing as getAreaCapture, but sent to the
        // registration route.
        CommonsHttpRequest<AreaLocationResponse> req = new CommonsHttpRequest<AreaLocationResponse>(getRegisterAreaCaptureUrl, AreaLocationResponse.class, callback);
        req.addCommonParams();
        req.addParam("x", x);
        req.addParam("y", y);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findCasualTalksByUserId(Activity context, int page, int rows, final ResponseCallback<TopicListResponse> callback) {
        // No user id is added explicitly; only the common parameters and int paging go out.
        CommonsHttpRequest<TopicListResponse> req = new CommonsHttpRequest<TopicListResponse>(findCasualTalksByUserIdUrl, TopicListResponse.class, callback);
        req.addCommonParams();
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }


    public static void updateCommentShowState(Activity context,long commentId ,int infoType, int showState, final ResponseCallback<BooleanResponse> callback) {
        // Sends the comment id as id, with showState and infoType as ints.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateCommentShowStateUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", commentId);
        req.addParam("showState", showState);
        req.addParam("infoType", infoType);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findPraisesUserList(Activity context, long infoId,long infoType,long page,long rows, final ResponseCallback<PraisesUserListResponse> callback) {
        // infoId is sent as informationId. All four values are longs, and the reply lists praising
        // users as PraisesUserListResponse.
        CommonsHttpRequest<PraisesUserListResponse> req = new CommonsHttpRequest<PraisesUserListResponse>(findPraisesUserListUrl, PraisesUserListResponse.class, callback);
        req.addCommonParams();
        req.addParam("informationId",infoId);
        req.addParam("infoType",infoType);
        req.addParam("page",page);
        req.addParam("rows",rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findCasualTalkConcerns(Activity context, long page, long rows, final ResponseCallback<TopicListResponse> callback) {
        // Casual-talk counterpart of findConcerns, taking long paging and parsing into
        // TopicListResponse.
        CommonsHttpRequest<TopicListResponse> req = new CommonsHttpRequest<TopicListResponse>(findCasualTalkConcernsUrl, TopicListResponse.class, callback);
        req.addCommonParams();
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findStreetOrganizations(Activity context, long countyOrgId, final ResponseCallback<OrganizationListResponse> callback) {
        // Last step of the city, county and street lookup. Only countyOrgId is sent, with no
        // common parameters.
        CommonsHttpRequest<OrganizationListResponse> req = new CommonsHttpRequest<OrganizationListResponse>(findStreetOrganizationsUrl, OrganizationListResponse.class, callback);
        req.addParam("countyOrgId", countyOrgId);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addPraise(Activity context, long contextId, String userId, final ResponseCallback<BooleanResponse> callback) {
        // contextId goes out as informationId and the user as praiseUserId. addPraiseForCasualTalk
        // sends the same pair to its own route.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addPraiseUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("informationId", contextId);
        req.addParam("praiseUserId", userId);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findCityOrganizations(Activity context, final ResponseCallback<OrganizationListResponse> callback) {
        // First step of the organization lookup. It sends no parameters at all.
        CommonsHttpRequest<OrganizationListResponse> req = new CommonsHttpRequest<OrganizationListResponse>(findCityOrganizationsUrl, OrganizationListResponse.class,
                callback);
        HttpRequestExecutor.execute(req, context, true);
    }


    public static void findInformationsByUserId(Activity context, String userId, int page, int rows,
                                                final ResponseCallback<InformationListResponse> callback) {
        // userId is a String sent as given, with int paging and the common parameters.
        CommonsHttpRequest<InformationListResponse> req = new CommonsHttpRequest<InformationListResponse>(findInformationsByUserIdUrl, InformationListResponse.class, callback);
        req.addCommonParams();
        req.addParam("userId", userId);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findWeeklySelectionList(Activity context, String departmentNo, long page, long rows,
                                                final ResponseCallback<WeeklySelectionResponse> callback) {
        // Sends departmentNo and long paging, and parses into WeeklySelectionResponse.
        CommonsHttpRequest<WeeklySelectionResponse> req = new CommonsHttpRequest<WeeklySelectionResponse>(findWeeklySelectionListUrl, WeeklySelectionResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo",departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }



    public static void getUserById(Activity context, String userId, final ResponseCallback<UserResponse> callback) {
        // Sends only the id, with no common parameters.
        CommonsHttpRequest<UserResponse> req = new CommonsHttpRequest<UserResponse>(getUserByIdUrl, UserResponse.class, callback);
        req.addParam("id", userId);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void searchInformationsForPage(Activity context,String departmentNo,String contentText ,long page ,long rows, final ResponseCallback<InformationListResponse> callback) {
        // contentText carries the search text, next to departmentNo and long paging.
        CommonsHttpRequest<InformationListResponse> req = new CommonsHttpRequest<InformationListResponse>(searchInformationsForPageUrl, InformationListResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo",departmentNo);
        req.addParam("contentText", contentText);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }


    public static void addUserInviteCode(Activity context, String id,String inviteCode, final ResponseCallback<BooleanResponse> callback) {
        // The user id goes out as id, with the inviteCode string and the common parameters.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addUserInviteCodeUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", id);
        req.addParam("inviteCode", inviteCode);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void searchThemeContentByDepartmentNo(Activity context, String departmentNo,String keyword ,String infoType,
                                                        final ResponseCallback<ThemeLabelResponse> callback) {
        // keyword is sent as name. infoType is a String here, whereas
        // findThemeContentByDepartmentNo takes an int, and this request is not marked cacheable.
        CommonsHttpRequest<ThemeLabelResponse> req = new CommonsHttpRequest<ThemeLabelResponse>(searchThemeContentUrl,
                ThemeLabelResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo",departmentNo);
        req.addParam("name",keyword);
        req.addParam("infoType",infoType);
        HttpRequestExecutor.execute(req, context, true);
    }


    public static void requestResetValidateCode(Activity context, String phoneNumber, boolean clickRegValidate,
                                                String imei, final ResponseCallback<BooleanResponse> callback) {
        // Both branches resolve validateCodeResetUrl, so the reset route is used whatever
        // clickRegValidate holds. imei reaches the server as accessIp through
        // postMobileValidateRequest.
        String url;
        if (clickRegValidate) {
            url = resolveServerUrl(validateCodeResetUrl);
        } else {
            url = resolveServerUrl(validateCodeResetUrl);
        }
        postMobileValidateRequest(context, url, phoneNumber, imei, callback);
    }

    public static void updateInfoCommentShowState(Activity context,long commentId ,int infoType, int showState, final ResponseCallback<BooleanResponse> callback) {
        // Sends exactly the same route and parameters as updateCommentShowState.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateCommentShowStateUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", commentId);
        req.addParam("showState", showState);
        req.addParam("infoType", infoType);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void searchExchangeRecordByCommodity(final Activity context , final long userId ,final long commodityId ,
                                            final long page , final long rows , final ResponseCallback<ExchangeRecordsVoResponse> callback) {

        // Uses addBasicParams, then filters by a fixed exchangeStatus of 2 and by
        // commodityConfigId, with long paging.
        CommonsHttpRequest<ExchangeRecordsVoResponse> req = new CommonsHttpRequest<>(searchExchangeRecordUrl, ExchangeRecordsVoResponse.class, callback);
        req.addBasicParams();
        req.addParam("page", page);
        req.addParam("rows", rows);
        req.addParam("exchangeStatus", 2);
        req.addParam("commodityConfigId", commodityId);
        HttpRequestExecutor.execute(req, context, true);

    }


    public static void updateCommentDelState(Activity context, long commentId, long infoType, final ResponseCallback<BooleanResponse> callback) {
        // Marks a comment deleted by id and infoType. updateCasualTalkCommentDelState sends the
        // same pair to the casual-talk route.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateCommentDelStateUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", commentId);
        req.addParam("infoType", infoType);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void getNoticesById(Activity context, long id, final ResponseCallback<InformationDetailResponse> callback) {
        // Sends only the id, with no common parameters, and parses the detail as
        // InformationDetailResponse.
        CommonsHttpRequest<InformationDetailResponse> req = new CommonsHttpRequest<InformationDetailResponse>(getNoticesByIdUrl,
                InformationDetailResponse.class, callback);
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addPraiseForCasualTalk(Activity context, long contextId, String userId, final ResponseCallback<BooleanResponse> callback) {
        // Casual-talk counterpart of addPraise, sending the same informationId and praiseUserId
        // pair.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addPraiseForCasualTalkUrl, BooleanResponse.class,
                callback);
        req.addCommonParams();
        req.addParam("informationId", contextId);
        req.addParam("praiseUserId", userId);
        HttpRequestExecutor.execute(req, context, true);
    }



    public static void findConvenienceServices(Activity context, final ResponseCallback<ConvenienceServiceResponse> callback) {
        // The request carries no parameters, not even the common ones.
        CommonsHttpRequest<ConvenienceServiceResponse> req = new CommonsHttpRequest<ConvenienceServiceResponse>(findConvenienceServicesUrl, ConvenienceServiceResponse.class,
                callback);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findWonderfulRecommend(Activity context, String departmentNo, int page, int rows
            ,final ResponseCallback<WonderfulRecommendResponse> callback) {
        // Sends departmentNo and int paging without common parameters.
        CommonsHttpRequest<WonderfulRecommendResponse> req = new CommonsHttpRequest<WonderfulRecommendResponse>(findWonderfulRecommendUrl, WonderfulRecommendResponse.class,
                callback);
        req.addParam("departmentNo", departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);

        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findCompanyPhoneList(Activity context, String departmentNo, long page, long rows,
                                            final ResponseCallback<CompanyPhoneListResponse> callback) {
        // Sends departmentNo, long paging and the common parameters into CompanyPhoneListResponse.
        CommonsHttpRequest<CompanyPhoneListResponse> req = new CommonsHttpRequest<CompanyPhoneListResponse>(findCompanyPhoneListUrl, CompanyPhoneListResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo", departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void getSquareTime(Activity context, String departmentNo, final ResponseCallback<DaysConfigResponse> callback) {
        // Sends only departmentNo, with no common parameters.
        CommonsHttpRequest<DaysConfigResponse> req = new CommonsHttpRequest<DaysConfigResponse>(getSquareTimeUrl, DaysConfigResponse.class, callback);
        req.addParam("departmentNo", departmentNo);
        HttpRequestExecutor.execute(req, context, true);
    }




    public static void searchCasualTalksForPage(Activity context,String departmentNo,String contentText ,long page ,long rows, final ResponseCallback<TopicListResponse> callback) {
        // Same parameters as searchInformationsForPage, but sent to the casual-talk search route
        // and parsed into TopicListResponse.
        CommonsHttpRequest<TopicListResponse> req = new CommonsHttpRequest<TopicListResponse>(searchCasualTalksForPageUrl, TopicListResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo",departmentNo);
        req.addParam("contentText", contentText);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findHotSearch(Activity context, String departmentNo, String infoType, final ResponseCallback<HotSearchResponse> callback) {
        // Uses addBasicParams, with infoType passed as a String.
        CommonsHttpRequest<HotSearchResponse> req = new CommonsHttpRequest<HotSearchResponse>(findHotSearchUrl,
                HotSearchResponse.class, callback);
        req.addBasicParams();
        req.addParam("departmentNo",departmentNo);
        req.addParam("infoType", infoType);
        HttpRequestExecutor.execute(req, context, true);
    }


    /**
     * Differs from postValidateRequest only in never adding pictureValidate. verificationCodeKey
     * still goes out as accessIp.
     */
    private static void postMobileValidateRequest(Activity context, String url, String account,
                                                  String verificationCodeKey, final ResponseCallback<BooleanResponse> callback) {
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(url,
                BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("mobile", account);
        req.addParam("accessIp", verificationCodeKey);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void updateCasualTalkCommentDelState(Activity context, long commentId, long infoType, final ResponseCallback<BooleanResponse>
            callback) {
        // Sends the comment id as id and infoType to the casual-talk comment deletion route.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateCasualTalkCommentDelStateUrl, BooleanResponse
                .class, callback);
        req.addCommonParams();
        req.addParam("id", commentId);
        req.addParam("infoType", infoType);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void updateInformationDelState(Activity context, long id, final ResponseCallback<BooleanResponse> callback) {
        // Only the id is sent, with no common parameters. updateCasualTalkDelState does the same
        // for casual talks.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateInformationDelStateUrl,
                BooleanResponse.class, callback);
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void addConcern(Activity context, long contextId, String userId, final ResponseCallback<BooleanResponse> callback) {
        // contextId goes out as informationId and the user as concernUserId. updateConcern sends
        // the identical pair to its own route.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addConcernUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("informationId", contextId);
        req.addParam("concernUserId", userId);
        HttpRequestExecutor.execute(req, context, true);
    }
    public static void findGlobalConfig(Activity context, final ResponseCallback<AppConfigResponse> callback) {
        // Uses the one-argument HttpRequestExecutor.execute, so the Activity is not passed on. No
        // parameters are added.
        CommonsHttpRequest<AppConfigResponse> req = new CommonsHttpRequest<AppConfigResponse>(findGlobalConfigUrl, AppConfigResponse.class,
                callback);
        HttpRequestExecutor.execute(req);
    }

    public static void findPointsStatisticsList(Activity context, String departmentNo,long page,long rows, final ResponseCallback<RankListResponse> callback) {
        // Ranks by departmentNo with long paging. findPointsStatisticsListByUserId sends paging
        // only.
        CommonsHttpRequest<RankListResponse> req = new CommonsHttpRequest<RankListResponse>(findPointsStatisticsListUrl, RankListResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo", departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void getInformationByParentId(Activity context, String parentId, final ResponseCallback<InformationStepResponse> callback) {
        // parentId is sent as parentInforId with no common parameters, and the reply parses into
        // InformationStepResponse.
        CommonsHttpRequest<InformationStepResponse> req = new CommonsHttpRequest<InformationStepResponse>(getInformationByParentIdUrl, InformationStepResponse.class, callback);
        req.addParam("parentInforId", parentId);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void searchCommodityConfig(Activity context,String searchType, final String commodityName,
                                             final long page , final long rows , final ResponseCallback<WriteOffResponse> callback){
        // Filters with a fixed status of 1, the given searchType and commodityName, with long
        // paging.
        CommonsHttpRequest<WriteOffResponse> req = new CommonsHttpRequest<>(searchCommodityConfigUrl, WriteOffResponse.class, callback);
        req.addCommonParams();
        req.addParam("page", page);
        req.addParam("rows", rows);
        req.addParam("searchType", searchType);
        req.addParam("status", 1);
        req.addParam("commodityName",commodityName);
        HttpRequestExecutor.execute(req, context, true);
    }
    public static void findPointsStatisticsListByUserId(Activity context, long page,long rows, final ResponseCallback<RankListResponse> callback) {
        // Sends only paging and the common parameters, with no departmentNo.
        CommonsHttpRequest<RankListResponse> req = new CommonsHttpRequest<RankListResponse>(findPointsStatisticsListByUserIdUrl, RankListResponse.class, callback);
        req.addCommonParams();
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }


    public static void getCasualTalksById(Activity context, long id, final ResponseCallback<CasualTalkDetailResponse> callback) {
        // Sends only the id and parses the detail as CasualTalkDetailResponse.
        CommonsHttpRequest<CasualTalkDetailResponse> req = new CommonsHttpRequest<CasualTalkDetailResponse>(getCasualTalksByIdUrl,
                CasualTalkDetailResponse.class, callback);
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }



    public static void addCasualTalkConcern(Activity context, long contextId, String userId, final ResponseCallback<BooleanResponse> callback) {
        // Casual-talk counterpart of addConcern, using the same parameter names.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(addCasualTalkConcernUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("informationId", contextId);
        req.addParam("concernUserId", userId);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findStoreImageConfigList(Activity context, final ResponseCallback<StoreImageConfigResponse> callback) {
        // Sends only the common parameters to findStoreImageConfigListForMobileUrl.
        CommonsHttpRequest<StoreImageConfigResponse> req = new CommonsHttpRequest<StoreImageConfigResponse>(findStoreImageConfigListForMobileUrl,
                StoreImageConfigResponse.class, callback);
        req.addCommonParams();
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findOperationNoticeForPage(Activity context,String departmentNo,final long page ,final long rows, final ResponseCallback<NoticeResponse> callback) {
        // Sends departmentNo and long paging without common parameters.
        CommonsHttpRequest<NoticeResponse> req = new CommonsHttpRequest<NoticeResponse>(findOperationNoticeForPageUrl, NoticeResponse.class, callback);
        req.addParam("departmentNo", departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);
        HttpRequestExecutor.execute(req, context, true);
    }



    public static void findCompletedShare(Activity context,String departmentNo, final ResponseCallback<InformationListResponse> callback) {
        // departmentNo is added before the common parameters, the reverse of the usual order here.
        CommonsHttpRequest<InformationListResponse> req = new CommonsHttpRequest<InformationListResponse>(findCompletedShareUrl, InformationListResponse.class, callback);
        req.addParam("departmentNo", departmentNo);
        req.addCommonParams();
        HttpRequestExecutor.execute(req, context, true);
    }
    public static void updateCasualTalkDelState(Activity context, long id, final ResponseCallback<BooleanResponse> callback) {
        // Sends only the id, with no common parameters.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateCasualTalkDelStateUrl, BooleanResponse.class, callback);
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void updateConcern(Activity context, long contextId, String userId, final ResponseCallback<BooleanResponse> callback) {
        // Same informationId and concernUserId pair as addConcern, sent to the update route.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateConcernUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("informationId", contextId);
        req.addParam("concernUserId", userId);
        HttpRequestExecutor.execute(req, context, true);
    }


    public static void findUserFeedBackList(Activity context, String mobile,final long page ,final long rows, final ResponseCallback<ApiResult> callback) {
        // Nests mobile inside a userFeedBack JSON object and parses the reply as a generic
        // ApiResult.
        CommonsHttpRequest<ApiResult> req = new CommonsHttpRequest<ApiResult>(findUserFeedBackListUrl, ApiResult.class, callback);
        req.addCommonParams();
        JSONObject userFeedBack = new JSONObject();
        try {
            userFeedBack.put("mobile",mobile);
            req.addParam("userFeedBack",userFeedBack );
            req.addParam("page", page);
            req.addParam("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestExecutor.execute(req, context, true);
    }
    public static void getInformationOfficialReply(Activity context, String informationId,final ResponseCallback<OfficialReplyResponse> callback) {
        // informationId is a String here and is sent with the common parameters.
        CommonsHttpRequest<OfficialReplyResponse> req = new CommonsHttpRequest<OfficialReplyResponse>(getInformationOfficialReplyUrl, OfficialReplyResponse.class, callback);
        req.addCommonParams();
        req.addParam("informationId", informationId);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void getInformationSteps(Activity context, String parentInforId, final ResponseCallback<InformationStepVoResponse> callback) {
        // Passes false as the last argument to execute, where the other calls here pass true.
        CommonsHttpRequest<InformationStepVoResponse> req = new CommonsHttpRequest<InformationStepVoResponse>(getInformationStepsUrl, InformationStepVoResponse.class, callback);
        req.addParam("parentInforId", parentInforId);
        HttpRequestExecutor.execute(req, context, false);
    }

    public static void getGoodsConfigById(Activity context, final long id, final ResponseCallback<GoodsConfigResponse> callback) {
        // Sends only the id and parses into GoodsConfigResponse.
        final CommonsHttpRequest<GoodsConfigResponse> req = new CommonsHttpRequest<>(getGoodsConfigByIdUrl, GoodsConfigResponse.class, callback);
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void updateCasualTalkConcern(Activity context, long contextId, String userId, final ResponseCallback<BooleanResponse> callback) {
        // Same informationId and concernUserId pair as updateConcern, sent to the casual-talk
        // route.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateCasualTalkConcernUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("informationId", contextId);
        req.addParam("concernUserId", userId);
        HttpRequestExecutor.execute(req, context, true);
    }


    public static void findServiceGuideList(Activity context, String departmentNo,long page ,long rows,
                                            final ResponseCallback<ServiceGuideListResponse> callback) {
        // The route is resolved at call time, and the request is marked cacheable after its
        // parameters are set.
        CommonsHttpRequest<ServiceGuideListResponse> req = new CommonsHttpRequest<ServiceGuideListResponse>(resolveServerUrl("/api/clue/serviceGuideDubboService/findServiceGuideListForMobile"), ServiceGuideListResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo", departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);
        req.setCacheable(true);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findEventConfigurations(Activity context, String departmentNo,
                                               final ResponseCallback<EventConfigurationResponse> callback) {
        // Sends only departmentNo and parses into EventConfigurationResponse.
        CommonsHttpRequest<EventConfigurationResponse> req = new CommonsHttpRequest<EventConfigurationResponse>(findEventConfigurationsUrl, EventConfigurationResponse.class, callback);
        req.addParam("departmentNo", departmentNo);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void updateMessageBoxIsRead(Activity context, long id,final ResponseCallback<BooleanResponse> callback) {
        // Sends only the message id and the common parameters; no read or unread value is
        // included.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(updateMessageBoxIsReadUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findSafetyKnowledgeList(Activity context, String departmentNo,long page ,long rows,
                                            final ResponseCallback<ServiceGuideListResponse> callback) {
        // The route is resolved at call time and the request is marked cacheable. The reply parses
        // into ServiceGuideListResponse, the same class findServiceGuideList uses.
        CommonsHttpRequest<ServiceGuideListResponse> req = new CommonsHttpRequest<ServiceGuideListResponse>(resolveServerUrl("/api/clue/safetyKnowledgeDubboService/findSafetyKnowledgeListForMobile"), ServiceGuideListResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo", departmentNo);
        req.addParam("page", page);
        req.addParam("rows", rows);
        req.setCacheable(true);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findPersonalizedConfig(Activity context, String departmentNo,
                                              final ResponseCallback<AreaLocationResponse> callback) {
        // Sends only departmentNo and reads the reply as AreaLocationResponse.
        CommonsHttpRequest<AreaLocationResponse> req = new CommonsHttpRequest<AreaLocationResponse>(findPersonalizedConfigUrl, AreaLocationResponse.class, callback);
        req.addParam("departmentNo", departmentNo);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void deleteMessageBoxById(Activity context, long id,final ResponseCallback<BooleanResponse> callback) {
        // Sends only the message id, with no common parameters.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<BooleanResponse>(deleteMessageBoxByIdUrl, BooleanResponse.class, callback);
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void searchCommodityConfigAvailable(Activity context,String searchType,
                                             final long page , final long rows , final ResponseCallback<WriteOffResponse> callback){
        // Like searchCommodityConfig, this fixes status at 1, but it uses addBasicParams and sends
        // no commodity name.
        CommonsHttpRequest<WriteOffResponse> req = new CommonsHttpRequest<>(searchCommodityConfigUrl, WriteOffResponse.class, callback);
        req.addBasicParams();
        req.addParam("page", page);
        req.addParam("rows", rows);
        req.addParam("searchType", searchType);
        req.addParam("status", 1);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void getActiveTimeConfig(Activity context, String departmentNo,
                                             final ResponseCallback<ActiveTimeConfigResponse> callback){
        // Sends only departmentNo and parses into ActiveTimeConfigResponse.
        CommonsHttpRequest<ActiveTimeConfigResponse> req = new CommonsHttpRequest<>(getActiveTimeConfigUrl, ActiveTimeConfigResponse.class, callback);
        req.addParam("departmentNo", departmentNo);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void getOperationNoticeById(Activity context, long id,
                                           final ResponseCallback<OperationNoticeDetailResponse> callback){
        // Sends only the notice id and parses into OperationNoticeDetailResponse.
        CommonsHttpRequest<OperationNoticeDetailResponse> req = new CommonsHttpRequest<>(getOperationNoticeByIdUrl, OperationNoticeDetailResponse.class, callback);
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }
    public static void getPointsStatisticsByUserId(Activity context, String departmentNo,
                                           final ResponseCallback<PointsStatisticsResponse> callback){
        // Sends departmentNo plus the common parameters, with no explicit user id.
        CommonsHttpRequest<PointsStatisticsResponse> req = new CommonsHttpRequest<>(getPointsStatisticsByUserIdUrl, PointsStatisticsResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo", departmentNo);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void eventConfigurationClick(Activity context, long id,
                                               final ResponseCallback<ModuleResponse> callback){
        // Sends the configuration id with the common parameters and reads the reply as
        // ModuleResponse.
        CommonsHttpRequest<ModuleResponse> req = new CommonsHttpRequest<>(eventConfigurationClickUrl, ModuleResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void getUnReadCount(Activity context, String userId , final ResponseCallback<ModuleResponse> callback){
        // Sends userId without common parameters and reads the count from a ModuleResponse.
        CommonsHttpRequest<ModuleResponse> req = new CommonsHttpRequest<>(getUnReadCountUrl, ModuleResponse.class, callback);
        req.addParam("userId",userId);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void findRollInformation(Activity context, String departmentNo,
                                               final ResponseCallback<RollInformationResponse> callback) {
        // Sends only departmentNo and parses into RollInformationResponse.
        CommonsHttpRequest<RollInformationResponse> req = new CommonsHttpRequest<RollInformationResponse>(findRollInformationUrl, RollInformationResponse.class, callback);
        req.addParam("departmentNo", departmentNo);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void getBrokeStatisticsCount(Activity context, String departmentNo,
                                              final ResponseCallback<BrokeStatisticsResponse> callback) {
        // Sends only departmentNo and parses into BrokeStatisticsResponse.
        CommonsHttpRequest<BrokeStatisticsResponse> req = new CommonsHttpRequest<BrokeStatisticsResponse>(getBrokeStatisticsCountUrl, BrokeStatisticsResponse.class, callback);
        req.addParam("departmentNo", departmentNo);
        HttpRequestExecutor.execute(req, context, true);
    }

    public static void userPointSignIn(Activity context, String departmentNo,
                                  final ResponseCallback callback) {
        // The callback is a raw ResponseCallback while the request parses UserPointSignInResponse,
        // so the compiler does not check that the two agree.
        CommonsHttpRequest<UserPointSignInResponse> req = new CommonsHttpRequest<>(userPointSignInUrl, UserPointSignInResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo", departmentNo);
        HttpRequestExecutor.execute(req, context, true);
    }
    public static void checkUserSignStatus(Activity context, String departmentNo,
                                  final ResponseCallback callback) {
        // Uses the raw callback type as well, with the reply parsed as BooleanResponse and
        // departmentNo sent with the common parameters.
        CommonsHttpRequest<BooleanResponse> req = new CommonsHttpRequest<>(checkUserSignStatusUrl, BooleanResponse.class, callback);
        req.addCommonParams();
        req.addParam("departmentNo", departmentNo);
        HttpRequestExecutor.execute(req, context, true);
    }

    //获取我的建议详情
    public static void getUserFeedBackById(Activity context, String userId,
                                           final ResponseCallback<UserFeedBackDetailResponse> callback) {
        // The argument named userId is sent under the key id.
        CommonsHttpRequest<UserFeedBackDetailResponse> req = new CommonsHttpRequest<>(getUserFeedBackByIdUrl, UserFeedBackDetailResponse.class, callback);
        req.addCommonParams();
        req.addParam("id", userId);
        HttpRequestExecutor.execute(req, context, true);
    }

    //获取服务指南详情
    public static void findServiceGuideById(Activity context, String id,
                                           final ResponseCallback<ServiceGuideVoResponse> callback) {
        // The route is resolved at call time, and only the id is sent.
        CommonsHttpRequest<ServiceGuideVoResponse> req = new CommonsHttpRequest<ServiceGuideVoResponse>(resolveServerUrl("/api/clue/serviceGuideDubboService/findServiceGuideById"), ServiceGuideVoResponse.class, callback);
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }

    //获取安全知识详情
    public static void getSafetyKnowledgeById(Activity context, String id,
                                            final ResponseCallback<ServiceSafeVoResponse> callback) {
        // The route is resolved at call time, and only the id is sent; the reply parses into
        // ServiceSafeVoResponse.
        CommonsHttpRequest<ServiceSafeVoResponse> req = new CommonsHttpRequest<ServiceSafeVoResponse>(resolveServerUrl("/api/clue/safetyKnowledgeDubboService/findSafetyKnowledgeById"), ServiceSafeVoResponse.class, callback);
        req.addParam("id", id);
        HttpRequestExecutor.execute(req, context, true);
    }
    public static void searchUserPointByUserId(Activity context, String userId,
                                            final ResponseCallback<UserPointResponse> callback) {
        // The route is resolved at call time, and userId is sent with the basic parameters.
        CommonsHttpRequest<UserPointResponse> req = new CommonsHttpRequest<UserPointResponse>(resolveServerUrl("/api/clue/userPointDubboService/searchUserPointByUserIdForMobile"), UserPointResponse.class, callback);
        req.addBasicParams();
        req.addParam("userId", userId);
        HttpRequestExecutor.execute(req, context, true);
    }
    public static void searchPointRuleDetailByOrgId(Activity context, String orgId,
                                               final ResponseCallback<PointRuleDetailResponse> callback) {
        // Sends orgId with the basic parameters and parses into PointRuleDetailResponse.
        CommonsHttpRequest<PointRuleDetailResponse> req = new CommonsHttpRequest<>(searchPointRuleDetailUrl, PointRuleDetailResponse.class, callback);
        req.addBasicParams();
        req.addParam("orgId", orgId);
        HttpRequestExecutor.execute(req, context, true);
    }
    public static void acceptCommodity(Activity context, String exchangeRecordId,
                                        final ResponseCallback<AcceptCommodityResponse> callback) {
        // exchangeRecordId is a String sent with the common parameters.
        CommonsHttpRequest<AcceptCommodityResponse> req = new CommonsHttpRequest<AcceptCommodityResponse>(acceptCommodityUrl, AcceptCommodityResponse.class, callback);
        req.addCommonParams();
        req.addParam("exchangeRecordId", exchangeRecordId);
        HttpRequestExecutor.execute(req, context, true);
    }
}
