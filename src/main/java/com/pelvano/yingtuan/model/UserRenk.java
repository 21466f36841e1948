/*
 * Holds a user's identity record: real name, id number, three image references, create and modify
 * dates, a check flag and a mark. It is read from JSON with org.json opt getters without running
 * the base parse.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRenk extends BaseItem {
    private static final long serialVersionUID = -1503790137243330014L;

    public Long userId;
    public String realName;
    public String identityNum;
    public String personalImage;
    public String identityFrontImage;
    public String identityBackImage;
    /**
     * These defaults match what optString and optInt return for absent keys. Parsing an object
     * without these keys therefore leaves the same empty dates and the same 0 flag.
     */
    public String createDate = "";
    public String modifyDate = "";
    public Integer isChecked = 0;
    public String mark;
    
	@Override
    public void initFromJson(JSONObject json) throws JSONException {
    	this.userId = 		json.optLong("userId");
    	this.realName = 	json.optString("realName");
    	this.identityNum = 	json.optString("identityNum");
    	this.personalImage=	json.optString("personalImage");
    	this.identityFrontImage	=json.optString("identityFrontImage");
    	this.identityBackImage=	json.optString("identityBackImage");
    	this.createDate = 	json.optString("createDate");
    	this.modifyDate = 	json.optString("modifyDate");
    	this.isChecked = 	json.optInt("isChecked");
    	this.mark = 		json.optString("mark");
    }
}
