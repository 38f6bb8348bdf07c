/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

import java.math.BigDecimal;

public class ZnDocExd {
	private String workplaceId;
	private String docexdid;
	private String docid;
	private String doctypeattributeid;
	private String exdvalue;
	private BigDecimal priority;

	public String getWorkplaceId() {
		return workplaceId;
	}

	public String getDocexdid() {
		return docexdid;
	}

	public String getDocid() {
		return docid;
	}

	public String getDoctypeattributeid() {
		return doctypeattributeid;
	}

	public String getExdvalue() {
		return exdvalue;
	}

	public BigDecimal getPriority() {
		return priority;
	}
}
