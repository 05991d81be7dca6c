/*
 * Mirrors the JSON envelope of the foot bar config: a head of response metadata and a body holding
 * the item list and the show flag. FootBarConfig reads only the body. Either part stays null when
 * its key is absent from the JSON.
 */
package com.pingan.chinstuck.footbar.bean;

import java.util.ArrayList;

public class FootBarInfoBean
{
  private Body body;
  private Head head;

  public Body getBody()
  {
    return this.body;
  }

  public Head getHead()
  {
    return this.head;
  }

  public void setBody(Body body) {
    this.body = body;
  }

  public void setHead(Head head) {
    this.head = head;
  }

  /**
   * Body and Head are static nested classes, so the parser can create them without an enclosing
   * FootBarInfoBean instance.
   */
  public static class Body
  {
    /**
     * Kept in JSON array order, and FootBarConfig's item indexes refer to this order; nothing here
     * sorts it by display_order. It is null when the key is missing.
     */
    private ArrayList<FootBarInfo> footBarInfo;
    private String show_flag;

    public ArrayList<FootBarInfo> getFootBarInfo()
    {
      return this.footBarInfo;
    }

    public String getShow_flag() {
      return this.show_flag;
    }

    public void setFootBarInfo(ArrayList<FootBarInfo> footBarInfo) {
      this.footBarInfo = footBarInfo;
    }

    public void setShow_flag(String show_flag) {
      this.show_flag = show_flag;
    }
  }

  /**
   * Every field is a plain string, so times and codes are kept exactly as sent and are not parsed.
   */
  public static class Head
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
}
