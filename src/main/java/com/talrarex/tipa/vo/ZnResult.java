package com.talrarex.tipa.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of a service call: result holds a ZnResultCode value, resultData is never null.
 */
public class ZnResult {
	private int result;
	private String message;
	/**
	 * There is no setter: callers fill this map through getResultData, so it is never replaced.
	 */
	private Map resultData = new HashMap();

	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public Map getResultData() {
		return resultData;
	}
}
