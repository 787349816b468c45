package com.drarelio.delivery.base.net;

import com.drarelio.base.bean.UpdateBean;
import com.drarelio.base.bean.UploadBean;
import com.drarelio.delivery.major.bean.CourierApprovalBean;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.bean.DistributionDetailsBean;
import com.drarelio.delivery.major.bean.GetDiscoverBean;
import com.drarelio.delivery.major.bean.GetTokenBean;
import com.drarelio.delivery.major.bean.HomeOrderListBean;
import com.drarelio.delivery.major.bean.LoginCodeBean;
import com.drarelio.delivery.major.bean.WalletInfoBean;
import com.drarelio.delivery.major.bean.WalletInfoListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * ApiService 定义所需要的接口
 */

public interface IApiService {

    /**
     * 上传文件
     */
    @Multipart
    @POST("/common/file/uploadFile")
    Observable<UploadBean> uploadFile(@Part List<MultipartBody.Part> file);

    /**
     * 登录发送验证码
     *
     */
    @POST("/common/verification/code/getCode")
    Observable<LoginCodeBean> getCode(@Body RequestBody body);

    /**
     * 获取登录Token。
     *
     */
    @GET("/oauth/token")
    Observable<GetTokenBean> getTokenS(@QueryMap Map<String, String> map);

    /**
     * 获取发现
     */
    @POST("/common/dictionary/getDictionarys")
    Observable<GetDiscoverBean> setDiscover(@Body RequestBody body);

    /**
     * 主页面订单
     */
    @POST("/distribution/expressOrder/page/list")
    Observable<HomeOrderListBean> expressOrder(@Body RequestBody body);

    /**
     * 获取配送详情
     */
    @POST("/distribution/expressOrder/info")
    Observable<DistributionDetailsBean> distributionDetails(@Body RequestBody body);


    /**
     * 复核取货码
     */
    @POST("/distribution/expressOrderPickUp/update")
    Observable<Object> updatePickUp(@Body RequestBody body);

    /**
     * 配送完成
     */
    @POST("/distribution/expressOrder/orderCompleted")
    Observable<Object> orderCompleted(@Body RequestBody body);

    /**
     * 创建骑手
     */
    @POST("/distribution/courierInfo/create")
    Observable<Object> createCourier(@Body RequestBody body);

    /**
     * 上传当前骑手位置
     */
    @POST("/distribution/courierInfo/update/location")
    Observable<Object> updateLocation(@Body RequestBody body);

    /**
     * 更新骑手个人信息
     */
    @POST("/distribution/courierInfo/update")
    Observable<Object> updateCourierInfo(@Body RequestBody body);

    /**
     * 获取骑手个人信息
     */
    @POST("/distribution/courierInfo/info")
    Observable<CourierInfoBean> getCourierInfo(@Body RequestBody body);

    /**
     * 申请提现接口当前页
     */
    @POST("/distribution/withdraw/getUserWithdrawaPage")
    Observable<WalletInfoListBean> getInquireWalletList(@Body RequestBody body);

    /**
     * 查询钱包接口
     */
    @POST("/distribution/withdraw/getUserWithdrawaByCourierId")
    Observable<WalletInfoBean> inquireWallet(@Body RequestBody body);

    /**
     * 获取刷新token
     */
    @GET("/oauth/token")
    Observable<GetTokenBean> getRefreshToken(@QueryMap Map<String, String> map);

    /**
     * 创建报告
     */
    @POST("/common/report/createReport")
    Observable<Object> createReport(@Body RequestBody body);

    /**
     * 发送短信验证码
     */
    @POST("/user/common/sendVerificationCode")
    Observable<Object> sendVerificationCode(@Body RequestBody body);

    /**
     * 更改本人手机号
     */
    @POST("/user/common/updateMobile")
    Observable<Object> updateOneselfMobile(@Body RequestBody body);

    /**
     * A端自动更新接囗
     */
    @POST("/common/appUpgrade/getAppUpgrade")
    Observable<UpdateBean> getAppUpgrade(@Body RequestBody body);

    /**
     * 抢单一
     */
    @POST("/distribution/expressOrder/goGrab")
    Observable<Object> goGrab(@Body RequestBody body);


    /**
     * 抢单二
     */
    @POST("/distribution/expressOrder/grab")
    Observable<Object> grabExpressOrder(@Body RequestBody body);

    /**
     * 抢单申请接口
     */
    @POST("/distribution/courierApproval/list")
    Observable<CourierApprovalBean> courierApproval(@Body RequestBody body);

    /**
     * 修改密码接口
     */
    @POST("/user/basics/updateOneselfPasswords")
    Observable<Object> updateOneselfPasswords(@Body RequestBody body);


    /**
     * 注销接口
     */
    @POST("/user/common/unsubscribeAccountBySystem")
    Observable<Object> logoutMobile(@Body RequestBody body);

    /**
     * 上传文件到ML
     */
    @Multipart
    @POST("/common/file/uploadFileToML")
    Observable<UploadBean> uploadFileToML(@Part List<MultipartBody.Part> file);
}
