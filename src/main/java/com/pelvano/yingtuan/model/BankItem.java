package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank account record whose fields are read one by one from a JSON object with ParseUtils, after
 * BaseItem's own parse.
 */
public class BankItem extends BaseItem{
    private static final long serialVersionUID = -8690246420369834640L;

    public long userId;
    /**
     * Each field's JSON key is the literal string in initFromJson, so renaming a field here does
     * not change parsing, but editing a key string does.
     */
    public String bank ="";
    public String bankAdrr ="";
    public String acount ="";
    public String userName ="";
    public String date ="";
    /**
     * Flags kept as ints that stay 0 until initFromJson overwrites them.
     */
    public int isDelete=0;
    public int isDefault=0;
    public String bankLogo;
    public int bankType;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        // Runs before the assignments below, so id is set again from "id" after the base class has
        // parsed.
        super.initFromJson(json);
        this.id = ParseUtils.getJsonLong(json, "id");
        this.userId = ParseUtils.getJsonLong(json, "userId");
        this.bank = ParseUtils.getJsonString(json, "bank");
        this.bankAdrr = ParseUtils.getJsonString(json, "bankAdrr");
        this.acount = ParseUtils.getJsonString(json, "acount");
        this.userName = ParseUtils.getJsonString(json, "userName");
        this.date = ParseUtils.getJsonString(json, "date");
        this.isDelete = ParseUtils.getJsonInt(json, "isDelete");
        this.isDefault = ParseUtils.getJsonInt(json, "isDefault");
    }
}
