/*
 * Declares the Retrofit endpoints for circles, topics, comments, members, likes, follows and
 * console moderation. Every method returns Single<BaseResponse<...>>, the type
 * Api.subscribeResponse accepts, and list results come wrapped in ETRPPagination or List. Most
 * calls send their parameters as one RequestBody; the two GET calls and the no-argument POSTs take
 * no parameters. allCircleList, categoryList, getCircleDetail, action/focus and action/cancelFocus
 * each back two methods, which differ in result type or only in the case of the name. The server
 * reply must fit whichever type the chosen method declares.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETAllCircleList;
import com.taltalio.commonsdk.api.response.ETRPAuditMemberList;
import com.taltalio.commonsdk.api.response.ETRPManageCircleDetail;
import com.taltalio.commonsdk.api.response.ETRPMyFocusCircleList;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPTypeList;
import com.taltalio.commonsdk.api.response.EtAllTopicList;
import com.taltalio.commonsdk.entity.ETAnonyInfo;
import com.taltalio.commonsdk.entity.ETCricleCategoryList;
import com.taltalio.commonsdk.entity.ETCricleCommentDetailsList;
import com.taltalio.commonsdk.entity.ETCricleCommentList;
import com.taltalio.commonsdk.entity.ETCricleLabelList;
import com.taltalio.commonsdk.entity.ETCricleMemberList;
import com.taltalio.commonsdk.entity.ETCriclePicList;
import com.taltalio.commonsdk.entity.ETCricleStatus;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.entity.ETQzLabel;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths carry no leading slash, so Retrofit resolves them against the base URL of the client that
 * creates this interface. loadQzLabel is overloaded with different targets: the no-argument form
 * posts to api/v1/category/categoryList, while the RequestBody form posts to the bare path api.
 * loadQzByLabel and allCircleList post to the same path but read the items as ETQz or
 * ETAllCircleList. loadQzDetailWithLabel and manageCircleDetail read one detail response as ETQz
 * or ETRPManageCircleDetail.
 */
public interface ApiCircle {





    /**
     * 我的关注 (api/v1/circle/api/v1/personal/myFocusCircleList )
     */

    @POST("api/v1/circle/api/v1/personal/myFocusCircleList")
    Single<BaseResponse<ETRPPagination<ETRPMyFocusCircleList>>> myFocusCircleList(@Body RequestBody params);

        /**
     * 获取成员审核列表<br>
     * 
     */
    @POST("api/v1/member/allStatusMemberList")
    Single<BaseResponse<ETRPPagination<ETRPAuditMemberList>>> auditMemberList(@Body RequestBody params);

    /**
     * 获取圈子列表（全圈子列表） /api/v1/circle/allCircleList
     */
    @POST("api/v1/circle/allCircleList")
    Single<BaseResponse<ETRPPagination<ETQz>>> loadQzByLabel(@Body RequestBody params);

    /**
     * 获取全部圈子列表 /api/v1/circle/allCircleList
     */
    @POST("api/v1/circle/allCircleList")
    Single<BaseResponse<ETRPPagination<ETAllCircleList>>> allCircleList(@Body RequestBody params);

    /**
     * 获取圈子标签 /api/v1/category/categoryList
     */
    @POST("api/v1/category/categoryList")
    Single<BaseResponse<List<ETQzLabel>>> loadQzLabel();

    /**
     * 获取圈子分类列表 /api/v1/category/categoryList
     */
    @POST("api/v1/category/categoryList")
    Single<BaseResponse<List<ETCricleCategoryList>>> categoryList();


    /**
     * 获取匿名头像列表
     * /api/v1/member/anonyAvatorList
     */
    @GET("api/v1/member/anonyAvatorList")

    Single<BaseResponse<List<ETAnonyInfo>>> anonyAvatorList();

    /**
     * 获取匿名列表
     */
    @GET("api/v1/member/anonyList")
    Single<BaseResponse<List<String>>> anonyList();

    /**
     * 获取标签列表 /api/v1/label/labelList
     */
    @POST("api/v1/label/labelList")
    Single<BaseResponse<List<ETCricleLabelList>>> labelList();

    /**
     * 获取举报类型列表
     * /api/v1/gongyong/report/reportTypeList
     */
    @POST("api/v1/gongyong/report/reportTypeList")
    Single<BaseResponse<List<ETRPTypeList>>> reportTypeList();

    /**
     * 获取组织圈子列表 /api/v1/circle/orgCircleList
     */
    @POST("api/v1/circle/orgCircleList")
    Single<BaseResponse<ETRPPagination<ETQz>>> loadQzOrganByLabel(@Body RequestBody params);

    //获取话题列表
    @POST("api/v1/topic/front/allTopicList")
    Single<BaseResponse<ETRPPagination<EtAllTopicList>>> EtAllTopicList(@Body RequestBody params);

    //获取话题详情
    @POST("api/v1/topic/getTopicDetail")
    Single<BaseResponse<ETCriclePicList>> getTopicDetail(@Body RequestBody params);

    /**
     * 获取圈子标签
     */
    @POST("api")
    Single<BaseResponse<List<ETQzLabel>>> loadQzLabel(@Body RequestBody params);

    /**
     * 圈子管理_圈子详情
     */
    @POST("api/v1/circle/getCircleDetail")
    Single<BaseResponse<ETQz>> loadQzDetailWithLabel(@Body RequestBody params);


    /**
     * 圈子管理详情
     */
    @POST("api/v1/circle/getCircleDetail")
    Single<BaseResponse<ETRPManageCircleDetail>> manageCircleDetail(@Body RequestBody params);

    /**
     * Focus and focus post to the same path with the same signature, as do CancelFocus and
     * cancelFocus. Retrofit handles each method on its own, so both names work and callers may use
     * either; removing or renaming one of a pair breaks only the callers of that name. The result
     * is declared as Object, so callers get no typed data, only the envelope's code and message.
     */
    @POST("api/v1/action/focus")
    Single<BaseResponse<Object>> Focus(@Body RequestBody params);

    //根据topicId获取圈子评论
    @POST("api/v1/comment/topicCommentList")
    Single<BaseResponse<ETRPPagination<ETCricleCommentList>>> topicCommentList(@Body RequestBody params);

    //根据topicId发布评论
    @POST("api/v1/comment/issue")
    Single<BaseResponse<Object>> issue(@Body RequestBody params);

    //根据commentId获取圈子评论回复
    @POST("api/v1/comment/replyCommentList")
    Single<BaseResponse<ETRPPagination<ETCricleCommentDetailsList>>> replyCommentList(@Body RequestBody params);

    //根据commentId发圈子评论回复
    @POST("api/v1/comment/reply")
    Single<BaseResponse<Object>> reply(@Body RequestBody params);

    //检测发布
    @POST("api/v1/circle/platform/getStatus")
    Single<BaseResponse<ETCricleStatus>> getStatus(@Body RequestBody params);

    //发布话题
    @POST("api/v1/topic/publish")
    Single<BaseResponse<Object>> publish(@Body RequestBody params);

    //创建圈子
    @POST("api/v1/circle/createCircle")
    Single<BaseResponse<String>> CreateCircle(@Body RequestBody params);

    //话题点赞
    @POST("api/v1/action/praise")
    Single<BaseResponse<Object>> praise(@Body RequestBody params);

    //话题取消点赞
    @POST("api/v1/action/cancelPraise")
    Single<BaseResponse<Object>> cancelPraise(@Body RequestBody params);

    //圈子关注
    @POST("api/v1/action/focus")
    Single<BaseResponse<Object>> focus(@Body RequestBody params);

    //取消关注
    @POST("api/v1/action/cancelFocus")
    Single<BaseResponse<Object>> CancelFocus(@Body RequestBody params);

    //取消关注
    @POST("api/v1/action/cancelFocus")
    Single<BaseResponse<Object>> cancelFocus(@Body RequestBody params);

    //退圈
    @POST("api/v1/circle/quitCircle")
    Single<BaseResponse<Object>> cancelQz(@Body RequestBody params);

    //学校话题列表
    @POST("api/v1/topic/front/schoolTopicList")
    Single<BaseResponse<ETRPPagination<EtAllTopicList>>> SchoolTopicList(@Body RequestBody params);

    //加入圈子
    @POST("api/v1/circle/joinCircle")
    Single<BaseResponse<Object>> joinCircle(@Body RequestBody params);

    //查询我的话题评论
    @POST("api/v1/topic/myCommentTopicList")
    Single<BaseResponse<ETRPPagination<EtAllTopicList>>> myCommentTopicList(@Body RequestBody params);

    //我创建的话题列表
    @POST("api/v1/topic/myCreateList")
    Single<BaseResponse<ETRPPagination<EtAllTopicList>>> myCreateList(@Body RequestBody params);

    //获取成员列表
    @POST("api/v1/circle/memberList")
    Single<BaseResponse<ETRPPagination<ETCricleMemberList>>> memberList(@Body RequestBody params);

    //删除评论
    @POST("api/v1/comment/delete")
    Single<BaseResponse<Object>> deleteComment(@Body RequestBody params);

    //取消副圈主
    @POST("api/v1/circle/cancelViceOwner")
    Single<BaseResponse<Object>> cancelViceOwner(@Body RequestBody params);

    //设置圈子副圈
    @POST("api/v1/circle/setViceCircleOwner")
    Single<BaseResponse<Object>> setViceCircleOwner(@Body RequestBody params);

    //移除成员
    @POST("api/v1/circle/removeMember")
    Single<BaseResponse<Object>> removeMember(@Body RequestBody params);

    //编辑圈子
    @POST("api/v1/circle/editCircle")
    Single<BaseResponse<Object>> editCircle(@Body RequestBody params);

    //解散圈子
    @POST("api/v1/circle/deleteCircle")
    Single<BaseResponse<Object>> deleteCircle(@Body RequestBody params);

    //获取副圈主数量
    @POST("api/v1/member/viceNum")
    Single<BaseResponse<ETQz>> viceNum(@Body RequestBody params);

    //获取成员数量
    @POST("api/v1/member/memberNum")
    Single<BaseResponse<ETQz>> memberNum(@Body RequestBody params);

    //获取成员统计
    @POST("api/v1/member/count")
    Single<BaseResponse<String>> memberCount(@Body RequestBody params);

    //我加入的圈子列表
    @POST("api/v1/personal/myJoinCircleList")
    Single<BaseResponse<ETRPPagination<ETQz>>> myJoinCircleList(@Body RequestBody params);

    //设置圈子信息
    @POST("api/v1/circle/circleSetting")
    Single<BaseResponse<Object>> circleSetting(@Body RequestBody params);

    //设置话题置顶
    @POST("api/v1/topic/setTop")
    Single<BaseResponse<Object>> setTop(@Body RequestBody params);

    //圈子设置
    @POST("api/v1/circle/console/setting")
    Single<BaseResponse<Object>> setting(@Body RequestBody params);

    //置顶
    @POST("api/v1/circle/console/isTop")
    Single<BaseResponse<Object>> isTop(@Body RequestBody params);

    //取消置顶
    @POST("api/v1/circle/console/cancelTop")
    Single<BaseResponse<Object>> cancelTop(@Body RequestBody params);

    //屏蔽
    @POST("api/v1/circle/console/banCircle")
    Single<BaseResponse<Object>> banCircle(@Body RequestBody params);

    //解封
    @POST("api/v1/circle/console/unsealCircle")
    Single<BaseResponse<Object>> unsealCircle(@Body RequestBody params);

    //审核通过
    @POST("api/v1/circle/console/audited")
    Single<BaseResponse<Object>> audited(@Body RequestBody params);

    //审核拒绝
    @POST("api/v1/circle/console/refused")
    Single<BaseResponse<Object>> refused(@Body RequestBody params);

    //审核成员
    @POST("api/v1/circle/auditMember")
    Single<BaseResponse<Object>> auditMember(@Body RequestBody params);

    //关注圈子话题列表
    @POST("api/v1/topic/focusCircleList")
    Single<BaseResponse<ETRPPagination<EtAllTopicList>>> focusCircleList(@Body RequestBody params);

    //我的关注话题列表
    @POST("api/v1/topic/myFocusTopicList")
    Single<BaseResponse<ETRPPagination<EtAllTopicList>>> loadQzDetailAttentionHtList(@Body RequestBody params);

    //圈子管理-圈子话题
    @POST("api/v1/topic/myCircleTopicList")
    Single<BaseResponse<ETRPPagination<EtAllTopicList>>> loadQzDetailMineHtList(@Body RequestBody params);

    //获取圈子话题
    @POST("api/v1/topic/getCircleTopicList")
    Single<BaseResponse<ETRPPagination<EtAllTopicList>>> loadQzDetailHtList(@Body RequestBody params);

    //获取我的点赞话题列表
    @POST("api/v1/topic/myPraiseList")
    Single<BaseResponse<ETRPPagination<EtAllTopicList>>> loadQzDetailLikeHtList(@Body RequestBody params);

    //获取我的圈子列表
    @POST("api/v1/personal/myCircleList")
    Single<BaseResponse<ETRPPagination<ETQz>>> myCircleList(@Body RequestBody params);

    //删除我的话题
    @POST("api/v1/topic/deleteMyTopic")
    Single<BaseResponse<Object>> deleteMyTopic(@Body RequestBody params);

    //删除话题
    @POST("api/v1/topic/deleteTopic")
    Single<BaseResponse<Object>> deleteTopic(@Body RequestBody params);
}
