/*
 * Collects relative endpoint paths as public static strings; the fields are not final, so any code
 * can reassign them at run time.
 */
package com.kq.main.model.api;

public class Api {
    //vx登录
    public static String VxLogin = "appUser/insertWXUser.action";
    //用户信息
    public static String GetUserInformation = "appUser/getAppUserId.action";
    //登录
    public static String login = "appUser/appUserLogin.action";
    //模板
    public static String Template = "appImageMode/getAppImageMode.action";
    //vip会员
    public static String LookVip = "appUser/selectUserVip.action";
    //vx支付
    public static String VxPayment = "wxPay/toWXWrapPay.action";
    // 套餐
    public static String RechargePackage = "setmeal/getAppSetmeal.action";
    //更新
    public static String getApk = "edition/getApk.action";
    /**
     * Same path as the fixed route on IApi.getCode, so both reach one endpoint.
     */
    public static String getCode = "appRwmaUser/sampleTest.action";//发送验证码
    /**
     * Matches the fixed path on IApi.fileUpload; changing one without the other splits the two
     * routes.
     */
    public static String Generate = "image/image.action";//文件上传
    public static String QRCodeDelete = "rwmauserxx/deleteRwmaUserAll.action";//二维码删除
    public static String Feedback = "feedback/insertfeedback.action";//反馈
    public static String QRCodeRecord = "rwmauserxx/getRwmaUserConter.action";//二维码记录

    public static String OpenAd ="edition/getGG.action";//开屏广告
    public static String NormalGeneration ="image/imageXY.action";//普通生成
}
