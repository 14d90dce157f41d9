package com.sytedex.kefu;

/**
 * The customer-service user: the codes that make the chat token and the profile shown to agents.
 */
public class CustomerUserConfig {
    public String enterpriseCode;
    public String userCode;
    public String nickName;
    public String email;
    public String cellphone;
    public String description;
}
