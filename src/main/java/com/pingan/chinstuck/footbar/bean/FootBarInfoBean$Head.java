package com.pingan.chinstuck.footbar.bean;

/**
 * Response header fields. Times, codes and the version are kept as raw strings, with no parsing or
 * validation here.
 */
public class FootBarInfoBean$Head
{
  private String custString;
  private String msgVersion;
  private String reqAppId;
  private String reqTime;
  private String rspCode;
  private String rspDescription;
  private String rspTime;

  public String getCustString()
  {
    return this.custString;
  }

  public String getMsgVersion() {
    return this.msgVersion;
  }

  public String getReqAppId() {
    return this.reqAppId;
  }

  public String getReqTime() {
    return this.reqTime;
  }

  public String getRspCode() {
    return this.rspCode;
  }

  public String getRspDescription() {
    return this.rspDescription;
  }

  public String getRspTime() {
    return this.rspTime;
  }

  public void setCustString(String custString) {
    this.custString = custString;
  }

  public void setMsgVersion(String msgVersion) {
    this.msgVersion = msgVersion;
  }

  public void setReqAppId(String reqAppId) {
    this.reqAppId = reqAppId;
  }

  public void setReqTime(String reqTime) {
    this.reqTime = reqTime;
  }

  public void setRspCode(String rspCode) {
    this.rspCode = rspCode;
  }

  public void setRspDescription(String rspDescription) {
    this.rspDescription = rspDescription;
  }

  public void setRspTime(String rspTime) {
    this.rspTime = rspTime;
  }
}
