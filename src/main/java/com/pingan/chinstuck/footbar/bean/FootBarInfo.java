/*
 * Holds one foot bar item as parsed from JSON: display strings, icon URLs, target URLs and a map
 * of redirect URLs. Under Gson's default naming, these snake_case field names are the JSON keys it
 * matches, so renaming a field changes which key fills it.
 */
package com.pingan.chinstuck.footbar.bean;

import java.util.HashMap;
import java.util.Map;

public class FootBarInfo {
	private String checked_icon;
	/**
	 * Index and order arrive as strings and nothing here converts them, so callers must parse them
	 * before comparing them as numbers.
	 */
	private String default_index;
	private String default_url;
	private String display_order;
	private String icon;
	private String id;
	private String name;
	private Map<String, String> redirect_url;
	private String url;

	public String getChecked_icon() {
		return this.checked_icon;
	}

	public String getDefault_index() {
		return this.default_index;
	}

	public String getDefault_url() {
		return this.default_url;
	}

	public String getDisplay_order() {
		return this.display_order;
	}

	public String getIcon() {
		return this.icon;
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public Map<String,String> getRedirect_url() {
		// When the map is missing, each call returns a new empty HashMap that is not stored, so
		// entries put into it are lost.
		return redirect_url == null? new HashMap<String,String>() : redirect_url;
	}

	public String getUrl() {
		return this.url;
	}

	public void setChecked_icon(String checked_icon) {
		this.checked_icon = checked_icon;
	}

	public void setDefault_index(String default_index) {
		this.default_index = default_index;
	}

	public void setDefault_url(String default_url) {
		this.default_url = default_url;
	}

	public void setDisplay_order(String display_order) {
		this.display_order = display_order;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRedirect_url(Map<String, String> redirectUrl) {
		this.redirect_url = redirectUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
