package cn.valleria.member.model;

import cn.valleria.kkcore.ca.NetResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 支付服务
 */
public interface PayService {


    /**
     * 创建订单
     *
     * @param params productNo     产品编号
     *               payCompanyNo  第三方支付公司编号
     *               memberId      余额支付需提供此参数
     *               activationCode 激活码支付需提供此参数
     *               discountTypeNo 激活码支付需提供此参数
     * @return
     */
    @FormUrlEncoded
    @POST("pay/order/createV2")
    Call<NetResponse<PayCreateResult>> createOrder(@FieldMap Map<String, Object> params);


    /**
     * 验证激活码
     *
     * @param params activationCode 激活码
     *               discountTypeNo 优惠码
     *               deviceId 设备id
     *               userId 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("pay/order/verifyactivationcode")
    Call<NetResponse<String>> verifyActivationCode(@FieldMap Map<String, String> params);


    /**
     * 创建订单接口响应结果
     */
    public class PayCreateResult {
        /**
         * 交易号
         */
        public String tradeNo;

        /**
         * 金额
         */
        public String amount;

        /**
         * 支付信息对象
         */
        public HashMap extra;

    }
}
