package com.pelvano.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** Base of the older version's models: an id, filled from the server's JSON by initFromJson. */
public class BaseItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public long id;

	public void initFromJson(JSONObject json) throws JSONException {
		id = json.optLong("id");
	}
}
