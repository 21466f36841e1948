/*
 * Describes a team-buy goods item with its prices, team sizes and sales. It is parsed from JSON by
 * org.json opt getters without calling the base parse.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamGoods extends BaseItem {
	private static final long serialVersionUID = 7823976584616639530L;

    public Long shopId;
    public String name;
    public String image;
    public String pics;
    public String description;
    public Double personPrice;
    public Double teamPrice;
    public Double marketPrice;
    public Integer rebateTeam;
    public Integer fixedTeam;
    public Integer teamSum;
    public Integer salesNum;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
    	// Each boxed field is assigned from a primitive opt getter, so after parsing none is null:
    	// absent numbers become 0 and absent strings become empty.
    	this.id =		json.optLong("id");
    	this.shopId =	json.optLong("shopId");
        this.name = 	json.optString("name");
        this.image = 	json.optString("image");
        this.pics = 	json.optString("pics");
        this.description = json.optString("description");
        // A missing price key yields NaN, which compares unequal to every value, itself included.
        this.personPrice = json.optDouble("personPrice");
        this.teamPrice =json.optDouble("teamPrice");
        this.marketPrice = json.optDouble("marketPrice");
        this.rebateTeam = json.optInt("rebateTeam");
        this.fixedTeam = json.optInt("fixedTeam");
        this.teamSum = json.optInt("teamSum");
        this.salesNum =json.optInt("salesNum");
    }
}
