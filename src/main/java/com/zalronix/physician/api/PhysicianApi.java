/*
 * Declares the Retrofit service contract the app uses to reach its backend: each method binds one
 * relative POST path and returns an RxJava Observable of a BaseHttpObjectBean wrapping a typed
 * payload. Every method except the multipart file upload sends a form-encoded body built from a
 * caller-supplied String map, so callers choose the field names and values. The upload instead
 * carries a key part, a list of file parts and query values. Several paths are bound to more than
 * one method, and those methods differ only in the type the response is parsed into.
 */
package com.zalronix.physician.api;

import com.example.common.http.BaseHttpObjectBean;
import com.zalronix.physician.bean.AddOrEditAddressBean;
import com.zalronix.physician.bean.AddressListBean;
import com.zalronix.physician.bean.AdsBean;
import com.zalronix.physician.bean.AgreePrivacyBean;
import com.zalronix.physician.bean.AskClassClassifyBean;
import com.zalronix.physician.bean.AwardDetail;
import com.zalronix.physician.bean.BackTimeBean;
import com.zalronix.physician.bean.ChaptersBean;
import com.zalronix.physician.bean.CheckCancelAccountBean;
import com.zalronix.physician.bean.ChuangGuanShiLianListBean;
import com.zalronix.physician.bean.ClassBean;
import com.zalronix.physician.bean.ClassDetailBean;
import com.zalronix.physician.bean.CollectionErrorBean;
import com.zalronix.physician.bean.CreateOrderId;
import com.zalronix.physician.bean.DefaultAddressBean;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.FindPassWordBean;
import com.zalronix.physician.bean.HonorRankBean;
import com.zalronix.physician.bean.InsertMessAgeBean;
import com.zalronix.physician.bean.InviteCodeBean;
import com.zalronix.physician.bean.InviteDetail;
import com.zalronix.physician.bean.IsCreateOrderBean;
import com.zalronix.physician.bean.KeChengCanCelShouCangBean;
import com.zalronix.physician.bean.KeChengDownloadBean;
import com.zalronix.physician.bean.KeChengShouCangBean;
import com.zalronix.physician.bean.LiNianZhenTiBean;
import com.zalronix.physician.bean.LiNianZhenTiStarBean;
import com.zalronix.physician.bean.LoginBean;
import com.zalronix.physician.bean.MatchPkUserBean;
import com.zalronix.physician.bean.MessageCountBean;
import com.zalronix.physician.bean.MessageListBean;
import com.zalronix.physician.bean.MoKaoAllRankBean;
import com.zalronix.physician.bean.MoKaoDetailBean;
import com.zalronix.physician.bean.MoKaoListBean;
import com.zalronix.physician.bean.MoKaoRegisterBean;
import com.zalronix.physician.bean.MoNiDetailBean;
import com.zalronix.physician.bean.MoNiListBean;
import com.zalronix.physician.bean.MockTestMyAllRankBean;
import com.zalronix.physician.bean.MockTestMyRankBean;
import com.zalronix.physician.bean.MyClassBean;
import com.zalronix.physician.bean.MyKeChengListBean;
import com.zalronix.physician.bean.MyOrderItemBean;
import com.zalronix.physician.bean.NeedStarBean;
import com.zalronix.physician.bean.NewsDeatilBean;
import com.zalronix.physician.bean.NewsListBean;
import com.zalronix.physician.bean.OnlineQuestionDetailInfo;
import com.zalronix.physician.bean.OnlineSupportInfo;
import com.zalronix.physician.bean.OnlyResultBean;
import com.zalronix.physician.bean.OrderDetailBean;
import com.zalronix.physician.bean.PaperQuestionListBean;
import com.zalronix.physician.bean.PhoneCodeBean;
import com.zalronix.physician.bean.PkCheckRecordBean;
import com.zalronix.physician.bean.PkDetailsBean;
import com.zalronix.physician.bean.PrivacyPolicyBean;
import com.zalronix.physician.bean.QuestionTypeBean;
import com.zalronix.physician.bean.RegisterBean;
import com.zalronix.physician.bean.SendSocketBean;
import com.zalronix.physician.bean.ShiLianBean;
import com.zalronix.physician.bean.SocketBean;
import com.zalronix.physician.bean.StarDetailBean;
import com.zalronix.physician.bean.StarMainInfo;
import com.zalronix.physician.bean.StarPayInfoBean;
import com.zalronix.physician.bean.TiKuRecordBean;
import com.zalronix.physician.bean.TiMuShouCangBean;
import com.zalronix.physician.bean.UpLoadExamAnswerHandlerBean;
import com.zalronix.physician.bean.UploadExamAnswersBean;
import com.zalronix.physician.bean.UploadFileBean;
import com.zalronix.physician.bean.UseInviteCodeBean;
import com.zalronix.physician.bean.UseSignIn;
import com.zalronix.physician.bean.UserInfoBean;
import com.zalronix.physician.bean.YouHuiQuanBean;
import com.zalronix.physician.bean.ZYAliPay;
import com.zalronix.physician.bean.ZYGetOrderState;
import com.zalronix.physician.bean.ZYUploadCurrDuration;
import com.zalronix.physician.bean.ZYVideoPlayLineBean;
import com.zalronix.physician.bean.ZYWeiXinPayParmsNew;
import com.zalronix.physician.bean.ZhiBoClassBean;
import com.zalronix.physician.bean.ZhiBoYuYueBean;
import com.zalronix.physician.bean.ZhuXiaoBean;
import com.zalronix.physician.bean.ZhuiWenBean;
import com.zalronix.physician.bean.ZuJuanBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime through a dynamic proxy, so these methods hold no
 * logic, and editing a path or return type changes the wire contract. A null map, or a map with a
 * null key or value, makes Retrofit throw IllegalArgumentException while the request is built.
 * Each Observable is cold: nothing is sent until it is subscribed, and each subscription sends a
 * new request, so subscribing twice posts twice. A non-2xx status arrives in onError as an
 * HttpException instead of as an emitted value.
 */
public interface PhysicianApi {
    @POST("pullnew/UsedInvite")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<UseInviteCodeBean>> useInviteCode(@FieldMap Map<String, String> params);

    /**
     * Each map entry becomes one form field; for example a map holding k1→v1 and k2→v2 is sent as
     * the body k1=v1&k2=v2 with content type application/x-www-form-urlencoded.
     */
    @FormUrlEncoded
    @POST("Common/login")
    Observable<BaseHttpObjectBean<LoginBean>> login(@FieldMap Map<String, String> params);

    /**
     * The wrapped type is List<ZhuiWenBean>, so the converter has to produce a list for this
     * payload and not a single object.
     */
    @FormUrlEncoded
    @POST("GongKaoClass/UserAppendQuestion")
    Observable<BaseHttpObjectBean<List<ZhuiWenBean>>> appendUserQuestion(@FieldMap Map<String, String> params);

    /**
     * The response is typed with EmptyBean, which about a dozen other calls in this interface also
     * use.
     */
    @FormUrlEncoded
    @POST("Common/InsertYouHuiJuan")
    Observable<BaseHttpObjectBean<EmptyBean>> insertCoupon(@FieldMap Map<String, String> params);

    /**
     * Shares KeChengDownloadBean with getLessonList, getLessonListByLessonId and
     * getCollectedCourseList, so a change to that bean affects how all four responses are parsed.
     */
    @FormUrlEncoded
    @POST("yishi/GetLearnRecord")
    Observable<BaseHttpObjectBean<KeChengDownloadBean>> getLearnRecord(@FieldMap Map<String, String> params);


    /**
     * Sits under the ws/ prefix with preConnectSocket, but both are ordinary HTTP form POSTs made
     * through Retrofit and not socket frames.
     */
    @FormUrlEncoded
    @POST("ws/send-msg")
    Observable<BaseHttpObjectBean<SendSocketBean>> sendSocketMessage(@FieldMap Map<String, String> params);

    /**
     * Parses into the same OnlineQuestionDetailInfo as getUserQuestionDetail; the two differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("GongKaoClass/GetOtherUserQuestionDetail")
    Observable<BaseHttpObjectBean<OnlineQuestionDetailInfo>> getOtherUserQuestionDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Common/getNewsDetail")
    Observable<BaseHttpObjectBean<NewsDeatilBean>> getNewsDetail(@FieldMap Map<String, String> params);

    /**
     * The parameter is named param here instead of params; Retrofit ignores parameter names, so
     * only the map contents define the fields.
     */
    @FormUrlEncoded
    @POST("pullnew/SignInDetails")
    Observable<BaseHttpObjectBean<List<StarDetailBean>>> getSignInDetails(@FieldMap Map<String, String> param);

    /**
     * A relative path with no leading slash is resolved against the Retrofit base URL, so the
     * MAPI, Common, common, yishi and other prefixes all hang off that same base.
     */
    @FormUrlEncoded
    @POST("MAPI/UpdateMobile")
    Observable<BaseHttpObjectBean<EmptyBean>> updateMobile(@FieldMap Map<String, String> params);

    /**
     * Parses into ZYWeiXinPayParmsNew; getAliPayKeyString is the matching call under the same
     * GongKaoClass prefix and parses into ZYAliPay.
     */
    @FormUrlEncoded
    @POST("GongKaoClass/GetWeiXinPay")
    Observable<BaseHttpObjectBean<ZYWeiXinPayParmsNew>> getWeiXinPayParams(@FieldMap Map<String, String> params);

    /**
     * Like getSignInDetails, this uses a parameter named param, and its wrapped payload is a list
     * of AwardDetail.
     */
    @FormUrlEncoded
    @POST("pullnew/GetAwardDetails")
    Observable<BaseHttpObjectBean<List<AwardDetail>>> getAwardDetails(@FieldMap Map<String, String> param);

    /**
     * checkCancelAccount and cancelAccount are separate requests, and nothing in this interface
     * forces one to be called before the other.
     */
    @FormUrlEncoded
    @POST("common/CheckCancelAccount")
    Observable<BaseHttpObjectBean<CheckCancelAccountBean>> checkCancelAccount(@FieldMap Map<String, String> params);

    /**
     * getCollectedSubjects, getErrorSubjects, generatePaperQuestions and getExamPaperSubjects all
     * parse into PaperQuestionListBean, so that bean has to fit each of their responses.
     */
    @FormUrlEncoded
    @POST("yishi/getCollectSubjects")
    Observable<BaseHttpObjectBean<PaperQuestionListBean>> getCollectedSubjects(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Common/GetInsertMessAge")
    Observable<BaseHttpObjectBean<InsertMessAgeBean>> getInsertMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GongKaoClass/GetAliPayKeyString")
    Observable<BaseHttpObjectBean<ZYAliPay>> getAliPayKeyString(@FieldMap Map<String, String> params);

    /**
     * Shares yishi/KeChengShouCang with collectCourse, which parses the response into
     * KeChengShouCangBean instead of KeChengCanCelShouCangBean; the method a caller picks decides
     * only the parsed type.
     */
    @POST("yishi/KeChengShouCang")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<KeChengCanCelShouCangBean>> toggleCourseCollection(@FieldMap Map<String, String> params);

    /**
     * 获取短信验证码
     */
    @POST("Common/GetSMS")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<PhoneCodeBean>> getPhoneCode(@FieldMap Map<String, String> params);

    @POST("Common/Register")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<RegisterBean>> registerUser(@FieldMap Map<String, String> params);


    /**
     * Shares yishi/getRecordList with getQuestionBankRecords; this method parses the response into
     * CollectionErrorBean, that one into TiKuRecordBean.
     */
    @FormUrlEncoded
    @POST("yishi/getRecordList")
    Observable<BaseHttpObjectBean<CollectionErrorBean>> getErrorRecordList(@FieldMap Map<String, String> params);

    /**
     * Retrofit sends the path string exactly as written, so the casing of UpLoadTExamSubjectError
     * has to be kept as it stands.
     */
    @POST("common/UpLoadTExamSubjectError")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<EmptyBean>> uploadSubjectError(@FieldMap Map<String, String> params);

    /**
     * Parses into ZhuXiaoBean, while checkCancelAccount parses into CheckCancelAccountBean.
     */
    @FormUrlEncoded
    @POST("common/CancelAccount")
    Observable<BaseHttpObjectBean<ZhuXiaoBean>> cancelAccount(@FieldMap Map<String, String> params);

    /**
     * Parses into the same KeChengDownloadBean as getLearnRecord.
     */
    @FormUrlEncoded
    @POST("yishi/GetLessonList")
    Observable<BaseHttpObjectBean<KeChengDownloadBean>> getLessonList(@FieldMap Map<String, String> params);

    /**
     * Parses into ShiLianBean; getHonorRank, on its own path, parses into HonorRankBean.
     */
    @FormUrlEncoded
    @POST("yishi/getPkHonor")
    Observable<BaseHttpObjectBean<ShiLianBean>> getPkHonor(@FieldMap Map<String, String> params);

    /**
     * The address calls each take their own map and return different types: EmptyBean here,
     * AddOrEditAddressBean, DefaultAddressBean, and a list of AddressListBean.
     */
    @POST("common/DeleteAddress")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<EmptyBean>> deleteAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Common/YouHuiJuanList")
    Observable<BaseHttpObjectBean<List<YouHuiQuanBean>>> getCouponList(@FieldMap Map<String, String> params);

    /**
     * Parses into a single MockTestMyAllRankBean, whereas getMockTestAllRank parses into a list of
     * MoKaoAllRankBean.
     */
    @FormUrlEncoded
    @POST("yishi/mockTestMyAllRank")
    Observable<BaseHttpObjectBean<MockTestMyAllRankBean>> getMyMockTestAllRank(@FieldMap Map<String, String> params);

    /**
     * Parses into AgreePrivacyBean from Common/AgreementApp; getPrivacyPolicy uses
     * Common/GetIsAgreeApp and parses into PrivacyPolicyBean.
     */
    @POST("Common/AgreementApp")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<AgreePrivacyBean>> getUserAgreement(@FieldMap Map<String, String> params);

    /**
     * Posts to common/newUpLoadExamAnswer, a different path from the yishi/upLoadExamAnswerHandler
     * path that uploadExamAnswerHandler and submitExamAnswers share.
     */
    @POST("common/newUpLoadExamAnswer")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<UploadExamAnswersBean>> uploadExamAnswers(@FieldMap Map<String, String> params);

    /**
     * Sends the same request as getErrorRecordList when given the same map; only the
     * TiKuRecordBean target type differs.
     */
    @FormUrlEncoded
    @POST("yishi/getRecordList")
    Observable<BaseHttpObjectBean<TiKuRecordBean>> getQuestionBankRecords(@FieldMap Map<String, String> params);

    @POST("common/AddOrEditAddress")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<AddOrEditAddressBean>> addOrEditAddress(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of MoKaoListBean; registerMockTest and getMockTestPapers use
     * separate yishi paths.
     */
    @POST("yishi/getMockTestList")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<MoKaoListBean>>> getMockTestList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yishi/getErrorSubjects")
    Observable<BaseHttpObjectBean<PaperQuestionListBean>> getErrorSubjects(@FieldMap Map<String, String> params);

    /**
     * This is the only call typed with OnlyResultBean.
     */
    @FormUrlEncoded
    @POST("yishi/deleteErrorSubject")
    Observable<BaseHttpObjectBean<OnlyResultBean>> deleteErrorSubject(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of OrderDetailBean and not a single object.
     */
    @FormUrlEncoded
    @POST("Common/GetOrderXiangQIng")
    Observable<BaseHttpObjectBean<List<OrderDetailBean>>> getOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yishi/getHonorRank")
    Observable<BaseHttpObjectBean<HonorRankBean>> getHonorRank(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yishi/MyKeChengZhiBo")
    Observable<BaseHttpObjectBean<List<ZhiBoClassBean>>> getMyLiveClasses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/SetDefaultAddress")
    Observable<BaseHttpObjectBean<DefaultAddressBean>> setDefaultAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yishi/autoGeneratedExamPaper")
    Observable<BaseHttpObjectBean<ZuJuanBean>> generateExamPaper(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("pullnew/SelectInviteCode")
    Observable<BaseHttpObjectBean<InviteCodeBean>> getInviteCode(@FieldMap Map<String, String> params);

    /**
     * getUserQuestionList and getOtherUserQuestionList both parse into OnlineSupportInfo and
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("GongKaoClass/GetUserQuestionList")
    Observable<BaseHttpObjectBean<OnlineSupportInfo>> getUserQuestionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yishi/mockTestAllRank")
    Observable<BaseHttpObjectBean<List<MoKaoAllRankBean>>> getMockTestAllRank(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of PkCheckRecordBean.
     */
    @FormUrlEncoded
    @POST("yishi/getGamePkRecord")
    Observable<BaseHttpObjectBean<List<PkCheckRecordBean>>> getPkRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Common/GetUserInfo")
    Observable<BaseHttpObjectBean<UserInfoBean>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * Because the Observable is cold, this log is posted only once it is subscribed; a caller that
     * drops the Observable sends nothing.
     */
    @FormUrlEncoded
    @POST("Common/InsertMaiDianTongJiLog")
    Observable<BaseHttpObjectBean<EmptyBean>> insertTrackingLog(@FieldMap Map<String, String> params);

    /**
     * Shares both yishi/GetLessonDirectoryList and List<MyClassBean> with getClassDirectory, so
     * for equal maps the two methods send identical requests and parse identically.
     */
    @FormUrlEncoded
    @POST("yishi/GetLessonDirectoryList")
    Observable<BaseHttpObjectBean<List<MyClassBean>>> getMyClassDirectory(@FieldMap Map<String, String> params);

    /**
     * signIn, getSignInTimeList and getSignInDetails all post under the pullnew prefix and return
     * UseSignIn, StarMainInfo and a list of StarDetailBean respectively.
     */
    @POST("pullnew/UserSignIn")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<UseSignIn>> signIn(@FieldMap Map<String, String> params);

    @POST("yishi/GetLessonListByLessonId")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<KeChengDownloadBean>> getLessonListByLessonId(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of AskClassClassifyBean.
     */
    @POST("yishi/GetSubjectListByExamId")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<AskClassClassifyBean>>> getSubjectListByExamId(@FieldMap Map<String, String> params);

    /**
     * Parses into the same OnlineSupportInfo as getUserQuestionList.
     */
    @FormUrlEncoded
    @POST("GongKaoClass/GetOtherUserQuestionList")
    Observable<BaseHttpObjectBean<OnlineSupportInfo>> getOtherUserQuestionList(@FieldMap Map<String, String> params);

    /**
     * 上传多个文件
     *
     * @param groupTag  组别标识
     */
    @Multipart
    @POST("common/UploadFile?device=app")
    Observable<BaseHttpObjectBean<List<UploadFileBean>>> uploadFile(@Query("ua") String ua, @Part("key") RequestBody key,
                                                            @Part List<MultipartBody.Part> files, @Query("company") String company,
                                                            @Query("directory") String directory, @Query("groupId") String groupTag);

    /**
     * reportAdClick and getAds are the two calls under the ad/ prefix; this one returns EmptyBean.
     */
    @POST("ad/adClick")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<EmptyBean>> reportAdClick(@FieldMap Map<String, String> params);

    /**
     * Parses into PkDetailsBean; getMatchPkUser, removeMatchPkUser and getPkRecords are separate
     * yishi calls with their own types.
     */
    @POST("yishi/getGamePkInfo")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<PkDetailsBean>> getPkDetail(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of ChuangGuanShiLianListBean.
     */
    @POST("yishi/getBreakthroughRecord")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<ChuangGuanShiLianListBean>>> getBreakthroughRecords(@FieldMap Map<String, String> params);


    @POST("yishi/KeChengShouCangList")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<KeChengDownloadBean>> getCollectedCourseList(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of QuestionTypeBean.
     */
    @POST("GongKaoClass/GetQuestionTypeList")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<QuestionTypeBean>>> getQuestionTypes(@FieldMap Map<String, String> params);

    /**
     * Parses into SocketBean; sendSocketMessage, under the same ws/ prefix, parses into
     * SendSocketBean.
     */
    @POST("ws/pre-connect")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<SocketBean>> preConnectSocket(@FieldMap Map<String, String> params);


    /**
     * The wrapped payload is a list of ClassBean.
     */
    @POST("yishi/KeChengAll")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<ClassBean>>> getAllCourses(@FieldMap Map<String, String> params);


    /**
     * Sends the same request as generateExamPaper for the same map but parses into
     * PaperQuestionListBean.
     */
    @POST("yishi/autoGeneratedExamPaper")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<PaperQuestionListBean>> generatePaperQuestions(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of MessageCountBean and not one count object.
     */
    @POST("Common/MessAgeCount")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<MessageCountBean>>> getMessageCount(@FieldMap Map<String, String> params);

    @POST("yishi/getChapters")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<ChaptersBean>>> getChapters(@FieldMap Map<String, String> params);

    /**
     * Typed with EmptyBean, unlike getMatchPkUser, which parses into MatchPkUserBean.
     */
    @POST("yishi/RemoveMatchPkUser")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<EmptyBean>> removeMatchPkUser(@FieldMap Map<String, String> params);

    /**
     * 查询用户能否进行订单生成
     */
    @POST("Common/IsUserInsertOrder")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<IsCreateOrderBean>> isOrderCreated(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of BackTimeBean.
     */
    @POST("yishi/getExamType")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<BackTimeBean>>> getExamTypes(@FieldMap Map<String, String> params);

    /**
     * Identical in path and type to getMyClassDirectory.
     */
    @POST("yishi/GetLessonDirectoryList")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<MyClassBean>>> getClassDirectory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ad/getAds")
    Observable<BaseHttpObjectBean<List<AdsBean>>> getAds(@FieldMap Map<String, String> params);

    /**
     * Parses into MoKaoRegisterBean.
     */
    @FormUrlEncoded
    @POST("yishi/mockTestRegister")
    Observable<BaseHttpObjectBean<MoKaoRegisterBean>> registerMockTest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("pullnew/PullNewDetails")
    Observable<BaseHttpObjectBean<List<InviteDetail>>> getPullNewDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Common/FindPassWord")
    Observable<BaseHttpObjectBean<FindPassWordBean>> findPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/ShiTiShouCang")
    Observable<BaseHttpObjectBean<TiMuShouCangBean>> collectQuestion(@FieldMap Map<String, String> params);

    /**
     * consumeStar, getNeedStar and getStarPayInfo are separate yishi calls that parse into
     * LiNianZhenTiStarBean, NeedStarBean and StarPayInfoBean.
     */
    @FormUrlEncoded
    @POST("yishi/consumeStar")
    Observable<BaseHttpObjectBean<LiNianZhenTiStarBean>> consumeStar(@FieldMap Map<String, String> params);

    /**
     * Shares yishi/upLoadExamAnswerHandler with submitExamAnswers; this method parses into
     * UpLoadExamAnswerHandlerBean.
     */
    @FormUrlEncoded
    @POST("yishi/upLoadExamAnswerHandler")
    Observable<BaseHttpObjectBean<UpLoadExamAnswerHandlerBean>> uploadExamAnswerHandler(@FieldMap Map<String, String> params);

    /**
     * Parses into a single StarMainInfo and not a list.
     */
    @FormUrlEncoded
    @POST("pullnew/SignInTimeList")
    Observable<BaseHttpObjectBean<StarMainInfo>> getSignInTimeList(@FieldMap Map<String, String> params);

    /**
     * Typed with EmptyBean; collectQuestion, the call it pairs with, parses into TiMuShouCangBean.
     */
    @POST("common/ShiTiShouCangDelete")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<EmptyBean>> deleteQuestionCollection(@FieldMap Map<String, String> params);

    @POST("yishi/getNeedStar")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<NeedStarBean>> getNeedStar(@FieldMap Map<String, String> params);

    /**
     * Parses into the same List<ZYVideoPlayLineBean> as getVideoLineList, so its response is read
     * as play-line entries and not as an empty result.
     */
    @POST("common/RecordPlayErrorLog")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<List<ZYVideoPlayLineBean>>> recordPlayErrorLog(@FieldMap Map<String, String> params);

    /**
     * getMockPaperCount and getMockPaperList parse into lists of MoNiListBean and MoNiDetailBean
     * respectively.
     */
    @FormUrlEncoded
    @POST("yishi/getMoniPaperCount")
    Observable<BaseHttpObjectBean<List<MoNiListBean>>> getMockPaperCount(@FieldMap Map<String, String> params);

    @POST("GongKaoClass/GetUserQuestionDetail")
    @FormUrlEncoded
    Observable<BaseHttpObjectBean<OnlineQuestionDetailInfo>> getUserQuestionDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yishi/getMoniPaperList")
    Observable<BaseHttpObjectBean<List<MoNiDetailBean>>> getMockPaperList(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of MyOrderItemBean.
     */
    @FormUrlEncoded
    @POST("yishi/GetUserOrderList")
    Observable<BaseHttpObjectBean<List<MyOrderItemBean>>> getUserOrders(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yishi/uploadErrorAnswer")
    Observable<BaseHttpObjectBean<EmptyBean>> uploadErrorAnswer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yishi/mockTestMyRank")
    Observable<BaseHttpObjectBean<MockTestMyRankBean>> getMyMockTestRank(@FieldMap Map<String, String> params);

    /**
     * Parses into MatchPkUserBean.
     */
    @FormUrlEncoded
    @POST("yishi/GetMatchPkUser")
    Observable<BaseHttpObjectBean<MatchPkUserBean>> getMatchPkUser(@FieldMap Map<String, String> params);

    /**
     * Parses into ZYGetOrderState; each subscription sends a new request, so repeated status
     * checks require resubscribing.
     */
    @FormUrlEncoded
    @POST("common/GetOrderState")
    Observable<BaseHttpObjectBean<ZYGetOrderState>> getOrderState(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of MyKeChengListBean.
     */
    @FormUrlEncoded
    @POST("yishi/GetClassTypeList")
    Observable<BaseHttpObjectBean<List<MyKeChengListBean>>> getClassTypes(@FieldMap Map<String, String> params);

    /**
     * Parses into ZYUploadCurrDuration.
     */
    @FormUrlEncoded
    @POST("Common/PlayOnline")
    Observable<BaseHttpObjectBean<ZYUploadCurrDuration>> uploadPlayDuration(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Common/GetIsAgreeApp")
    Observable<BaseHttpObjectBean<PrivacyPolicyBean>> getPrivacyPolicy(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of NewsListBean, while getNewsDetail parses into a single
     * NewsDeatilBean.
     */
    @FormUrlEncoded
    @POST("Common/getNewsList")
    Observable<BaseHttpObjectBean<List<NewsListBean>>> getNewsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/LineSwitchList")
    Observable<BaseHttpObjectBean<List<ZYVideoPlayLineBean>>> getVideoLineList(@FieldMap Map<String, String> params);

    /**
     * Parses into PaperQuestionListBean, like getErrorSubjects and getCollectedSubjects.
     */
    @FormUrlEncoded
    @POST("yishi/getExamPaperSubjects")
    Observable<BaseHttpObjectBean<PaperQuestionListBean>> getExamPaperSubjects(@FieldMap Map<String, String> params);

    /**
     * Sends the same request as toggleCourseCollection for the same map but parses into
     * KeChengShouCangBean.
     */
    @FormUrlEncoded
    @POST("yishi/KeChengShouCang")
    Observable<BaseHttpObjectBean<KeChengShouCangBean>> collectCourse(@FieldMap Map<String, String> params);

    /**
     * Parses into CreateOrderId.
     */
    @FormUrlEncoded
    @POST("common/CreateOrderInfo")
    Observable<BaseHttpObjectBean<CreateOrderId>> createOrder(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of LiNianZhenTiBean.
     */
    @FormUrlEncoded
    @POST("yishi/getExamPaperList")
    Observable<BaseHttpObjectBean<List<LiNianZhenTiBean>>> getExamPaperList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yishi/ZhiBoYuYue")
    Observable<BaseHttpObjectBean<ZhiBoYuYueBean>> reserveLiveClass(@FieldMap Map<String, String> params);

    /**
     * Shares its path with uploadExamAnswerHandler; this method uses EmptyBean, so callers get no
     * typed handler payload.
     */
    @FormUrlEncoded
    @POST("yishi/upLoadExamAnswerHandler")
    Observable<BaseHttpObjectBean<EmptyBean>> submitExamAnswers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GongKaoClass/SaveUserQuestion")
    Observable<BaseHttpObjectBean<EmptyBean>> saveUserQuestion(@FieldMap Map<String, String> params);

    /**
     * Parses into StarPayInfoBean.
     */
    @FormUrlEncoded
    @POST("yishi/GetPayInfo")
    Observable<BaseHttpObjectBean<StarPayInfoBean>> getStarPayInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Common/UpdateUserInfo")
    Observable<BaseHttpObjectBean<EmptyBean>> updateUserInfo(@FieldMap Map<String, String> params);

    /**
     * The wrapped payload is a list of MoKaoDetailBean.
     */
    @FormUrlEncoded
    @POST("yishi/getMockTestPaperList")
    Observable<BaseHttpObjectBean<List<MoKaoDetailBean>>> getMockTestPapers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/GetAddressList")
    Observable<BaseHttpObjectBean<List<AddressListBean>>> getAddressList(@FieldMap Map<String, String> params);

    /**
     * Parses into a single MessageListBean even though it is a list call.
     */
    @FormUrlEncoded
    @POST("Common/GetAppNoticeList")
    Observable<BaseHttpObjectBean<MessageListBean>> getAppNoticeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Common/AddYiJianFanKui")
    Observable<BaseHttpObjectBean<EmptyBean>> submitFeedback(@FieldMap Map<String, String> params);

    /**
     * Parses into ClassDetailBean.
     */
    @FormUrlEncoded
    @POST("yishi/FuFeiKeChengXiangQin")
    Observable<BaseHttpObjectBean<ClassDetailBean>> getPaidCourseDetail(@FieldMap Map<String, String> params);
}
