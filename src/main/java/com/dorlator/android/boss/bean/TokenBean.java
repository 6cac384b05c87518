/*
 * Token data from login: ticket, companies, user type, weak-password flag and auth key.
 */
package com.dorlator.android.boss.bean;

import java.util.List;

public class TokenBean {

    public String UserTicket;
    public List<CompanyBean> Company;
    public int UserType;
    public boolean PasswordWeak;
    public String AuthKey;
}
