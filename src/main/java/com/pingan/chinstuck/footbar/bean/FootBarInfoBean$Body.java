package com.pingan.chinstuck.footbar.bean;

import java.util.ArrayList;

/**
 * Config body with the item list and a show flag. Both stay null until set.
 */
public class FootBarInfoBean$Body
{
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
