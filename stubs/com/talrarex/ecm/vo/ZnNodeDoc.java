/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

public class ZnNodeDoc {
	private String workplaceId;
	private String nodedocid;
	private String docid;
	private String nodeid;

	public String getWorkplaceId() {
		return workplaceId;
	}

	public String getNodedocid() {
		return nodedocid;
	}

	public String getDocid() {
		return docid;
	}

	public String getNodeid() {
		return nodeid;
	}
}
