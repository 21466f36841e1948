/*
 * Parses group details into a single TuanDetail. parserArrayItem creates the instance and
 * delegates field reading to its initFromJson, and parseJsonObject is empty and adds nothing.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.TuanDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团详情响应
 *
 */
public class TuanDetailResponse extends ApiTResponseBase<TuanDetail> {
		@Override
		public TuanDetail parserArrayItem(JSONObject jsonObject)
				throws JSONException {
			TuanDetail item = new TuanDetail();
			item.initFromJson(jsonObject);
			return item;
		}

		@Override
		public void parseJsonObject(JSONObject jsonObject) throws JSONException {

		}
	
}
