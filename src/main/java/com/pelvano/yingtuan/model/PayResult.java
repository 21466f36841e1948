/*
 * Extracts the resultStatus value from an Alipay result string. The value stays "" when the input
 * is null or has no such part.
 */
package com.pelvano.yingtuan.model;

/** Alipay's result string "resultStatus={9000};memo={...};result={...}", read by key. */
public class PayResult {
	private String resultStatus = "";

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				// For example, the part "resultStatus={9000}" becomes "9000". If the key appears
				// more than once, the last one wins.
				resultStatus = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
