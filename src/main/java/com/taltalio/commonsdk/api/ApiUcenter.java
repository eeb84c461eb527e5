/*
 * Declares the user-center endpoints as a Retrofit service. They cover login and registration, SMS
 * verification codes, phone binding and unbinding, profile queries and saves, dictionary and label
 * lookups, public key retrieval and button permissions. Every method is a POST to a path relative
 * to the Retrofit base URL, and each returns an RxJava Single of BaseResponse holding the typed
 * payload. Callers build the request content themselves as an OkHttp RequestBody; the interface
 * fixes only the path and the result type. Several endpoints carry notes that their body must be
 * encrypted locally before sending.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRGetAttestationInfo;
import com.taltalio.commonsdk.api.response.ETRGetAttestationcenterInfo;
import com.taltalio.commonsdk.api.response.ETRGetEnterprisList;
import com.taltalio.commonsdk.api.response.ETRGetFacultyList;
import com.taltalio.commonsdk.api.response.ETRGetLabelAll;
import com.taltalio.commonsdk.api.response.ETRGetProvince;
import com.taltalio.commonsdk.api.response.ETRGetStudentInfo;
import com.taltalio.commonsdk.api.response.ETRGetTeacherInfo;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.api.response.ETRPowerdic;
import com.taltalio.commonsdk.api.response.ETRRegisterLogin;
import com.taltalio.commonsdk.api.response.ETRSchoolType;
import com.taltalio.commonsdk.entity.ETTelNumBindingInfo;
import com.taltalio.commonsdk.entity.ETUserInfo;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiUcenter {

    /**
     * 接口名称：根据手机号或者用户名进行绑定，发送验证码接口
     * 接口说明：根据手机号或者用户名进行绑定，发送验证码接口
     */
    @POST("api/v1/userCenter/sms/verificationTelNumWhite")
    Single<BaseResponse<Object>> verificationTelNum(@Body RequestBody body);

    /**
     * 接口名称：登录页面 选择学校 获取学校列表接口
     * 接口说明：登录页面 学校列表接口
     */
    @POST("api/v1/account/getFacultyList")
    Single<BaseResponse<List<ETRGetFacultyList>>> getFacultyList(@Body RequestBody body);

    /**
     * 接口名称：解绑或者未登录绑定接口
     * 接口说明：解绑或者未登录绑定接口
     * 后期解绑，根据手机号或者姓名获取家长信息，然后选择家长信息进行解绑操作
     * 调用该接口时需要使用本地化加密技术
     */
    @POST("api/v1/register/appNotBinding")
    Single<BaseResponse<Object>> notBinding(@Body RequestBody body);

    /**
     * 接口名称：App端绑定接口
     * 接口说明：根据手机号或者用户名进行绑定接口
     *
     * 参数：
     * telNum 手机号（必传）
     * password 密码（必传）
     * token 当前用户的token（必传）
     * code 验证码（必传）
     */
    @POST("api/v1/register/appBinding")
    Single<BaseResponse<Object>> binding(@Body RequestBody body);

    /**
     * 只传recipientId 或者telNum证件号字段 int 0，1， 4. 开放并授权教育 0.天翼信息，1.中国移动
     * 调用该接口时需要使用本地化加密技术
     */
    @POST("api/v1/partner/trans")
    Single<BaseResponse<String>> trans(@Body RequestBody body);

    /**
     * 调用该接口时需要使用本地化加密技术
     */
    @POST("api/v1/userInfo/queryIdCard")
    Single<BaseResponse<String>> queryIdCard(@Body RequestBody body);

    /**
     * 学校id loginName  登录名电话号码或邮箱或者用户名  password	密码	status 未知
     * 调用该接口时需要使用本地化加密技术
     */
    @POST("api/v1/userLogin/appLogin")
    Single<BaseResponse<ETRPLogin>> login(@Body RequestBody body);

    /**
     * access-token 值后面会返回
     */
    @POST("api/v1/homePage/getUserInfo")
    Single<BaseResponse<ETRPLogin>> getUserInfo();

    /**
     * Posts to homePage/updatePhoto. The payload type is only Object, so any data field is not
     * mapped to an entity, and callers have just the BaseResponse wrapper to check.
     */
    @POST("api/v1/homePage/updatePhoto")
    Single<BaseResponse<Object>> updatePhoto(@Body RequestBody body);


    /**
     * Posts to user/information/updateUserName. updateInfoUserName further down uses
     * userInfo/updateUserName, so despite the similar names these are two different URLs.
     */
    @POST("api/v1/user/information/updateUserName")
    Single<BaseResponse<Object>> updateUserName(@Body RequestBody body);

    /**
     * 学生端密码修改
     * 调用该接口时需要使用本地化加密技术
     */
    @POST("api/v1/user/information/updatePasswordForApp")
    Single<BaseResponse<Object>> updatePasswordForApp(@Body RequestBody body);

    /**
     * 修改手机号
     */
    @POST("api/v1/user/information/updateTelNumForApp")
    Single<BaseResponse<Object>> updateTelNumForApp(@Body RequestBody body);

    /**
     * Posts to user/information/updateUserPortrait, a different endpoint from homePage/updatePhoto
     * above. Both declare an untyped Object payload.
     */
    @POST("api/v1/user/information/updateUserPortrait")
    Single<BaseResponse<Object>> updateUserPortrait(@Body RequestBody body);

    /**
     * 学生端密码修改
     * 调用该接口时需要使用本地化加密技术
     */
    @POST("api/v1/userLogin/apppassword")
    Single<BaseResponse<Object>> resetPassword(@Body RequestBody body);

    //------------------家长连接-------------------------//

    /**
     * 查询绑定手机号的账号列表
     */
    @POST("api/v1/user/information/queryTelNumBindingInfo")
    Single<BaseResponse<ETTelNumBindingInfo>> queryTelNumBindingInfo(@Body RequestBody body);


    /**
    未登录前使用,先发送验证码
     */
    @POST("api/v1/userCenter/sms/sendTelNumWhite")
    Single<BaseResponse<Object>> sendTelNum(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST("api/v1/userCenter/sms/sendTelNumWhite")
    Single<BaseResponse<Object>> sendVerCode(@Body RequestBody body);

    /**
     * 登录后
     * 需要根据登录的schoolId获取学校区域分类信息(cooperationStatus 0 开放并授权教育)
     */
    @POST("api/v1/adminUser/getEnterprisList")
    Single<BaseResponse<List<ETRGetEnterprisList>>> getEnterprisList(@Body RequestBody body);

    /**
     * 查询学校类型列表
     */
    @POST("api/v1/school/type")
    Single<BaseResponse<List<ETRSchoolType>>> getschoolType(@Body RequestBody body);

    /**
     * 查询 标签类型
     * type int 2	是	关联标签类型：1 门户首页App应用、2 门户首页网站应用、3 学工应用、4 资讯、5 资讯专题
     */
    @POST("api/v1/userInfo/getLabelAll")
    Single<BaseResponse<List<ETRGetLabelAll>>> getLabelAll(@Body RequestBody body);

    /**
     * 传token
     */
    @POST("api/v1/userInfo/attestationUserInfo")
    Single<BaseResponse<ETRGetAttestationcenterInfo>> attestationUserInfo(@Body RequestBody body);

    /**
     * 传schoolId 查询省份列表
     */
    @POST("api/v1/area/province")
    Single<BaseResponse<List<ETRGetProvince>>> getProvince(@Body RequestBody body);

    /**
     * Registration yields ETRRegisterLogin, while login and getUserInfo yield ETRPLogin. A caller
     * that handles both registration and login must therefore deal with two result types.
     */
    @POST("api/v1/register/appUserRegister")
    Single<BaseResponse<ETRRegisterLogin>> userRegister(@Body RequestBody body);

    //学生端个人信息中心---------------------------------
    /**
     * 查询学生个人信息 10项 ---------------------------------
     */
    @POST("api/v1/userInfo/getStudentInfo")
    Single<BaseResponse<ETRGetStudentInfo>> getStudentInfo(@Body RequestBody body);

    /**
     * 查询教职工信息 6项 ---------------------------------
     */
    @POST("api/v1/userInfo/getTeacherInfo")
    Single<BaseResponse<ETRGetTeacherInfo>> getTeacherInfo(@Body RequestBody body);

    /**
     * 查询公共用户信息 ---------------------------------
     */
    @POST("api/v1/userInfo/getPublicUserInfo")
    Single<BaseResponse<ETRGetStudentInfo>> getPublicUserInfo(@Body RequestBody body);

    /**
     * 保存 开放管理员个人信息和用户信息表（publicEnterpriseInfo公共企事单位信息） 5项 ---------------------------------
     */
    @POST("api/v1/userInfo/updatePublicUserInfo")
    Single<BaseResponse<Object>> updatePublicUserInfo(@Body RequestBody body);


    /**
     * 保存 配置信息
     */
    @POST("api/v1/userInfo/updatePublicEnterpriseInfo")
    Single<BaseResponse<Object>> updatePublicEnterpriseInfo(@Body RequestBody body);

    /**
     * 保存 个人信息 生日 系统ID 学号 姓名 身份证号 学工号
     */
    @POST("api/v1/userInfo/updateStuOrTeaInfo")
    Single<BaseResponse<Object>> updateStuOrTeaInfo(@Body RequestBody body);

    /**
     * Posts to userInfo/updateUserName, next to the other userInfo save calls such as
     * updateStuOrTeaInfo, saveOrUpdateEmail and saveTelNum. It is not the same URL as
     * updateUserName under user/information.
     */
    @POST("api/v1/userInfo/updateUserName")
    Single<BaseResponse<Object>> updateInfoUserName(@Body RequestBody body);

    /**
     * 保存 个人信息 邮箱
     */
    @POST("api/v1/userInfo/saveOrUpdateEmail")
    Single<BaseResponse<Object>> saveOrUpdateEmail(@Body RequestBody body);

    /**
     * 保存 个人信息 手机号
     */
    @POST("api/v1/userInfo/saveTelNum")
    Single<BaseResponse<Object>> saveTelNum(@Body RequestBody body);

    /**
     * 查询公共配置 字典表值 只穿 id 1
     */
    @POST("api/v1/powerdic/type")
    Single<BaseResponse<List<ETRPowerdic>>> getSexType(@Body RequestBody body);

    //----------------接入平台账号密码登录---------------//

    /**
     * 阅卷王sdk-----------
     */
    @POST("api/v1/sdk/loginlog/getUserInfoForZhibo")
    Single<BaseResponse<ETUserInfo>> getUserInfoForZhibo(@Body RequestBody body);


    //---------------与开放管理绑定接口-----------------------//
    @POST("api/v1/userInfo/platformBinding")        //调用 postUserToken
    Single<BaseResponse<Object>> platformBinding(@Body RequestBody body);

    /**
     * Posts to userInfo/savePassword. This is distinct from updatePasswordForApp under
     * user/information and from resetPassword under userLogin, and unlike those two it carries no
     * note about local encryption.
     */
    @POST("api/v1/userInfo/savePassword")        //修改密码
    Single<BaseResponse<Object>> modifyUserPasswordByNx(@Body RequestBody body);

    //------------------获取公钥-------------------------//
    /**
     * 获取公钥
     */
    @POST("api/v1/encode/getPublicKey")
    Single<BaseResponse<String>> getPubKey();

    /**
     * Posts the caller's body to the register path and returns ETRGetAttestationInfo. That is a
     * different type from the ETRGetAttestationcenterInfo that attestationUserInfo returns from
     * the userInfo path.
     */
    @POST("api/v1/register/getAttestationInfo")
    Single<BaseResponse<ETRGetAttestationInfo>> getAttestationInfo(@Body RequestBody body);

    /**
     * 配置权限查询（按钮权限）
     */
    @POST("api/v1/permission/app/buttons")
    Single<BaseResponse<Object>> authority(@Body RequestBody body);
}
