/*
 * Turns a Twitter user into a JSON string that holds only the fields a caller asks for by getter
 * name, then passes it to the callback. Each recognised name becomes a key spelled the same, with
 * that getter's value; numeric, date and status values are converted to strings first.
 */
package com.pingan.gamecenter.twitter;

import com.google.gson.Gson;
import com.pingan.jkframe.json.GsonFactory;

import java.util.HashMap;
import java.util.Map;

import twitter4j.User;

public class UserFieldExtractor {
	/**
	 * Throws NullPointerException if methodNames is null, if any entry is null (switch on a null
	 * String), or if u is null when a name matches; callback must be non-null.
	 */
	public void extractFields(User u,String[] methodNames,JsonCallback callback){
		Map<String,Object> map = new HashMap<String,Object>();
		// Names are handled in array order; a repeated name writes the same key again, so the map
		// holds one entry per distinct recognised name.
		for(String methodName:methodNames){
			// Matching is exact and case sensitive, so "getid" or "id" falls to the default
			// branch.
			switch(methodName){
			case "getId": 
				// The long ID is sent as a decimal string, e.g. 12345 becomes "12345", not a JSON
				// number.
				map.put("getId", String.valueOf(u.getId())); 
				break;
			case "getName": 
				map.put("getName", u.getName()); 
				break;
			case "getEmail": 
				map.put("getEmail", u.getEmail()); 
				break;
			case "getScreenName": 
				map.put("getScreenName", u.getScreenName()); 
				break;
			case "getLocation": 
				map.put("getLocation", u.getLocation()); 
				break;
			case "getDescription": 
				map.put("getDescription", u.getDescription()); 
				break;
			case "getProfileImageURL": 
				// URLs and other strings are stored as returned. How null values appear depends on
				// the Gson built by GsonFactory.
				map.put("getProfileImageURL", u.getProfileImageURL()); 
				break;
			case "getBiggerProfileImageURL": 
				map.put("getBiggerProfileImageURL", u.getBiggerProfileImageURL()); 
				break;
			case "getMiniProfileImageURL": 
				map.put("getMiniProfileImageURL", u.getMiniProfileImageURL()); 
				break;
			case "getOriginalProfileImageURL": 
				map.put("getOriginalProfileImageURL", u.getOriginalProfileImageURL()); 
				break;
			case "getProfileImageURLHttps": 
				map.put("getProfileImageURLHttps", u.getProfileImageURLHttps());
				break;
			case "getBiggerProfileImageURLHttps": 
				map.put("getBiggerProfileImageURLHttps", u.getBiggerProfileImageURLHttps());
				break;
			case "getMiniProfileImageURLHttps": 
				map.put("getMiniProfileImageURLHttps", u.getMiniProfileImageURLHttps());
				break;
			case "getOriginalProfileImageURLHttps": 
				map.put("getOriginalProfileImageURLHttps", u.getOriginalProfileImageURLHttps());
				break;
			case "getURL": 
				map.put("getURL", u.getURL()); 
				break;
			case "getFollowersCount": 
				map.put("getFollowersCount", String.valueOf(u.getFollowersCount())); 
				break;
			case "getStatus": 
				// String.valueOf on the status object gives its toString text, or "null" when
				// there is no status.
				map.put("getStatus", String.valueOf(u.getStatus())); 
				break;
			case "getProfileBackgroundColor": 
				map.put("getProfileBackgroundColor", u.getProfileBackgroundColor()); 
				break;
			case "getProfileTextColor": 
				map.put("getProfileTextColor", u.getProfileTextColor()); 
				break;
			case "getProfileLinkColor": 
				map.put("getProfileLinkColor", u.getProfileLinkColor()); 
				break;
			case "getProfileSidebarFillColor": 
				map.put("getProfileSidebarFillColor", u.getProfileSidebarFillColor()); 
				break;
			case "getProfileSidebarBorderColor": 
				map.put("getProfileSidebarBorderColor", u.getProfileSidebarBorderColor()); 
				break;
			case "getFriendsCount": 
				map.put("getFriendsCount", String.valueOf(u.getFriendsCount())); 
				break;
			case "getCreatedAt": 
				// The creation Date is sent as its toString form, or "null" if absent.
				map.put("getCreatedAt", String.valueOf(u.getCreatedAt())); 
				break;
			case "getFavouritesCount": 
				map.put("getFavouritesCount", String.valueOf(u.getFavouritesCount())); 
				break;
			case "getUtcOffset": 
				// The int offset is turned into text, e.g. -18000 gives "-18000".
				map.put("getUtcOffset", String.valueOf(u.getUtcOffset())); 
				break;
			case "getTimeZone": 
				map.put("getTimeZone", u.getTimeZone()); 
				break;
			case "getProfileBackgroundImageURL": 
				map.put("getProfileBackgroundImageURL", u.getProfileBackgroundImageURL()); 
				break;
			case "getProfileBackgroundImageUrlHttps": 
				map.put("getProfileBackgroundImageUrlHttps", u.getProfileBackgroundImageUrlHttps()); 
				break;
			case "getProfileBannerURL": 
				map.put("getProfileBannerURL", u.getProfileBannerURL()); 
				break;
			case "getProfileBannerRetinaURL": 
				map.put("getProfileBannerRetinaURL", u.getProfileBannerRetinaURL()); 
				break;
			case "getProfileBannerIPadURL": 
				map.put("getProfileBannerIPadURL", u.getProfileBannerIPadURL()); 
				break;
			case "getProfileBannerIPadRetinaURL": 
				map.put("getProfileBannerIPadRetinaURL", u.getProfileBannerIPadRetinaURL()); 
				break;
			case "getProfileBannerMobileURL": 
				map.put("getProfileBannerMobileURL", u.getProfileBannerMobileURL()); 
				break;
			case "getProfileBannerMobileRetinaURL": 
				map.put("getProfileBannerMobileRetinaURL", u.getProfileBannerMobileRetinaURL()); 
				break;
			case "getLang": 
				map.put("getLang", u.getLang()); 
				break;
			case "getStatusesCount": 
				map.put("getStatusesCount", String.valueOf(u.getStatusesCount())); 
				break;
			case "getListedCount": 
				map.put("getListedCount", String.valueOf(u.getListedCount())); 
				break;
			// Unknown names are skipped without error, so a request with none known yields an
			// empty JSON object.
			default:
				break;
			}
		}
		Gson gson = new GsonFactory().create();
		String result = gson.toJson(map);
		// Called synchronously, once per call, after every requested name is processed.
		callback.onCompleted(result);
	}
}
