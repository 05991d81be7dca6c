package com.pingan.chinstuck.footbar.bean;

/**
 * Top-level shape of the config response: a head and a body. FootBarConfig reads only the body.
 */
public class FootBarInfoBean
{
  private FootBarInfoBean$Body body;
  private FootBarInfoBean$Head head;

  public FootBarInfoBean$Body getBody()
  {
    return this.body;
  }

  public FootBarInfoBean$Head getHead()
  {
    return this.head;
  }

  public void setBody(FootBarInfoBean$Body body) {
    this.body = body;
  }

  public void setHead(FootBarInfoBean$Head head) {
    this.head = head;
  }
}
