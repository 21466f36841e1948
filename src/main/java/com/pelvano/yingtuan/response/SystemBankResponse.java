/*
 * Parses system bank list responses: parserArrayItem turns each JSON object into a SystemBank
 * filled by initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.SystemBank;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemBankResponse extends ListResponseBase<SystemBank> {

	@Override
	public SystemBank parserArrayItem(JSONObject jsonObject) throws JSONException {
		SystemBank item = new SystemBank();
		item.initFromJson(jsonObject);
		return item;
	}

}
