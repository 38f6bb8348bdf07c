/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

import java.math.BigDecimal;

public class ZnDocFileVersion {
	private String workplaceId;
	private String docfileversionid;
	private String docfileid;
	private BigDecimal majorversion;
	private BigDecimal minorversion;
	private String whencheckedout;
	private String whencheckedin;
	private String whenexpectcheckedin;
	private String checkoutid;
	private String checkoutreason;
	private String state;

	public String getWorkplaceId() {
		return workplaceId;
	}

	public void setWorkplaceId(String workplaceId) {
		this.workplaceId = workplaceId;
	}

	public String getDocfileversionid() {
		return docfileversionid;
	}

	public void setDocfileversionid(String docfileversionid) {
		this.docfileversionid = docfileversionid;
	}

	public String getDocfileid() {
		return docfileid;
	}

	public void setDocfileid(String docfileid) {
		this.docfileid = docfileid;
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

	public String getWhencheckedout() {
		return whencheckedout;
	}

	public String getWhencheckedin() {
		return whencheckedin;
	}

	public String getWhenexpectcheckedin() {
		return whenexpectcheckedin;
	}

	public String getCheckoutid() {
		return checkoutid;
	}

	public String getCheckoutreason() {
		return checkoutreason;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
