/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

public class ZnKeyword {
	private String workplaceId;
	private String keywordid;
	private String word;
	private String wordtype;
	private String isused;

	public String getWorkplaceId() {
		return workplaceId;
	}

	public String getKeywordid() {
		return keywordid;
	}

	public String getWord() {
		return word;
	}

	public String getWordtype() {
		return wordtype;
	}

	public String getIsused() {
		return isused;
	}
}
