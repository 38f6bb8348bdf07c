/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

import java.math.BigDecimal;

public class ZnDocVersion {
	private String workplaceId;
	private String docversionid;
	private String docid;
	private BigDecimal majorversion;
	private BigDecimal minorversion;

	public String getWorkplaceId() {
		return workplaceId;
	}

	public void setWorkplaceId(String workplaceId) {
		this.workplaceId = workplaceId;
	}

	public String getDocversionid() {
		return docversionid;
	}

	public void setDocversionid(String docversionid) {
		this.docversionid = docversionid;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public BigDecimal getMajorversion() {
		return majorversion;
	}

	public void setMajorversion(BigDecimal majorversion) {
		this.majorversion = majorversion;
	}

	public BigDecimal getMinorversion() {
		return minorversion;
	}

	public void setMinorversion(BigDecimal minorversion) {
		this.minorversion = minorversion;
	}
}
