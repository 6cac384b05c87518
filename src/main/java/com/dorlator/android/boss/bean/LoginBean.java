/*
 * Login response: BaseBean's status fields plus the token data under TModel.
 */
package com.dorlator.android.boss.bean;

public class LoginBean extends BaseBean {

    public TokenBean TModel;
}
