/*
 * Parses bank list responses: parserArrayItem turns each JSON object into a BankItem filled by
 * initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.BankItem;

import org.json.JSONException;
import org.json.JSONObject;

public class BankListResponse extends ListResponseBase<BankItem> {

	@Override
	public BankItem parserArrayItem(JSONObject jsonObject) throws JSONException {
		BankItem item = new BankItem();
		item.initFromJson(jsonObject);
		return item;
	}

}
