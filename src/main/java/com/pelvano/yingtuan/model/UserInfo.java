/*
 * Represents a user with a session id, real name, balance and image. It is built either by the
 * four-value constructor or from JSON, where an empty real name is replaced by a fixed default.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends BaseItem{
	 
	private static final long serialVersionUID = -6601919108751062729L;

	public String sessionId;

	public String realName;
	public double money;
	public String image;

	/**
	 * Sets only id, money, image and realName, so sessionId stays null.
	 */
	public UserInfo(long id, double money, String image, String realName) {
		super();
		this.id = id;
		this.money = money;
		this.image = image;
		this.realName = realName;
	}
	public UserInfo(){}

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		sessionId = ParseUtils.getJsonString(json, "sessionId");
	
		realName = ParseUtils.getJsonString(json, "realName");
		
		// fall back to a default display name when none is set
		if(realName.equals("")){
			realName = "拼团用户";
		}
		
		money = ParseUtils.getJsonDouble(json, "money");
		image = ParseUtils.getJsonString(json, "image");
	}
}
