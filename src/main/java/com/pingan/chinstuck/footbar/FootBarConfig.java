/*
 * Parses the foot bar JSON once, in the constructor, into a FootBarInfoBean and exposes its body:
 * the show flag and, by list position, each item's name, icons and URLs. Every item getter goes
 * through getFootBarInfoList. When parsing yields no bean, or the bean has no body, the list is
 * empty and the show flag is an empty string.
 */
package com.pingan.chinstuck.footbar;

import com.pingan.chinstuck.footbar.bean.FootBarInfo;
import com.pingan.chinstuck.footbar.bean.FootBarInfoBean;
import com.pingan.jkframe.json.GsonFactory;

import java.util.ArrayList;
import java.util.Map;

public class FootBarConfig {
	private String configJson;
        private FootBarInfoBean bean = null;
        private FootBarInfoBean.Body body = null;
        public FootBarConfig(String configJson){
        	// The raw text is kept as given, so getConfigJson can pass it on even when parsing
        	// produced nothing.
        	this.configJson = configJson;
        	this.bean = new GsonFactory().create().fromJson(configJson,FootBarInfoBean.class);
        	if (bean != null) {
				body = bean.getBody();
			}
        }
        public String getConfigJson(){
        	return this.configJson;
        }
        /**
         * The index is a position in JSON array order. Outside 0 to size-1 the list's get throws
         * IndexOutOfBoundsException, and with no body that happens for every index.
         */
        public String getItemName(int index){
        	return this.getFootBarInfoList().get(index).getName();
        }
        public String getShowFlag(){
        	return body == null?"":body.getShow_flag();
        }
        public String getItemIcon(int index){
        	return this.getFootBarInfoList().get(index).getIcon();
        }
        public String getItemCheckedIcon(int index){
        	return this.getFootBarInfoList().get(index).getChecked_icon();
        }
        public ArrayList<FootBarInfo> getFootBarInfoList(){
        	// With no body, each call returns a fresh empty list, so items a caller adds to it are
        	// not kept.
        	return body == null ? new ArrayList<FootBarInfo>(): body.getFootBarInfo();
        }
        public String getItemUrl(int index){
        	return this.getFootBarInfoList().get(index).getUrl();
        }
        public String getItemDefaultUrl(int index){
        	return this.getFootBarInfoList().get(index).getDefault_url();
        }
        public Map<String,String> getItemRedirectUrl(int index){
        	return this.getFootBarInfoList().get(index).getRedirect_url();
        }
}
