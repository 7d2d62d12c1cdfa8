package com.norvavex.new_prophet.function.home.bean;

/**
 * The codes are not in workflow order: "2" is failure and "3" is under review.
 */
public @interface RealNameAuthStatus {
    String AUTHED = "1";//实名认证通过
    String AUTHING = "3";//审核中
    String AUTH_FAIL = "2";//审核失败
    String UNAUTH = "0";//未进行实名认证
    String COMMIT_COMPLETE = "4";//实名认证资料填写完成
}
