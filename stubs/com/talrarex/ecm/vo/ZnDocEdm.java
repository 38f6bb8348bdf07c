/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

import java.math.BigDecimal;

public class ZnDocEdm {
	private String workplaceId;
	private String docid;
	private String docnum;
	private String title;
	private String ownerid;
	private String ownername;
	private String registerid;
	private String registername;
	private String whenregistered;
	private String registdeptid;
	private String registdeptname;
	private String owndeptid;
	private String owndeptname;
	private String accessorid;
	private BigDecimal accessorright;
	private String summary;
	private String isopen;
	private String securitylevel;
	private BigDecimal doctypeid;
	private String whenexpired;
	private String state;

	public String getWorkplaceId() {
		return workplaceId;
	}

	public void setWorkplaceId(String workplaceId) {
		this.workplaceId = workplaceId;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getDocnum() {
		return docnum;
	}

	public void setDocnum(String docnum) {
		this.docnum = docnum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOwnerid() {
		return ownerid;
	}

	public String getOwnername() {
		return ownername;
	}

	public String getRegisterid() {
		return registerid;
	}

	public void setRegisterid(String registerid) {
		this.registerid = registerid;
	}

	public String getRegistername() {
		return registername;
	}

	public void setRegistername(String registername) {
		this.registername = registername;
	}

	public String getWhenregistered() {
		return whenregistered;
	}

	public void setWhenregistered(String whenregistered) {
		this.whenregistered = whenregistered;
	}

	public String getRegistdeptid() {
		return registdeptid;
	}

	public String getRegistdeptname() {
		return registdeptname;
	}

	public String getOwndeptid() {
		return owndeptid;
	}

	public String getOwndeptname() {
		return owndeptname;
	}

	public String getAccessorid() {
		return accessorid;
	}

	public BigDecimal getAccessorright() {
		return accessorright;
	}

	public String getSummary() {
		return summary;
	}

	public String getIsopen() {
		return isopen;
	}

	public String getSecuritylevel() {
		return securitylevel;
	}

	public BigDecimal getDoctypeid() {
		return doctypeid;
	}

	public void setDoctypeid(BigDecimal doctypeid) {
		this.doctypeid = doctypeid;
	}

	public String getWhenexpired() {
		return whenexpired;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
