/*
 * Groups six values passed together as parameters: strings for docid, organuserid, ip and
 * doctypeid, and BigDecimal for workplaceid and companyid, with plain accessors and a toString
 * that prints all six.
 */
package com.talrarex.tipa.vo;

import java.math.BigDecimal;

public class ZnDiscardDocParamVO {
	/**
	 * Unlike the other classes here, these fields have no initialiser, so unset ones read back as
	 * null and print as null in toString.
	 */
	private String docid;
	private BigDecimal workplaceid;
	private BigDecimal companyid;
	private String organuserid;
	private String ip;
	private String doctypeid;
	
	
	public String getDoctypeid() {
		return doctypeid;
	}
	public void setDoctypeid(String doctypeid) {
		this.doctypeid = doctypeid;
	}
	public String getDocid() {
		return docid;
	}
	public void setDocid(String docid) {
		this.docid = docid;
	}
	public BigDecimal getWorkplaceid() {
		return workplaceid;
	}
	public void setWorkplaceid(BigDecimal workplaceid) {
		this.workplaceid = workplaceid;
	}
	public BigDecimal getCompanyid() {
		return companyid;
	}
	public void setCompanyid(BigDecimal companyid) {
		this.companyid = companyid;
	}
	public String getOrganuserid() {
		return organuserid;
	}
	public void setOrganuserid(String organuserid) {
		this.organuserid = organuserid;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public ZnDiscardDocParamVO() {
		super();
	}
	@Override
	public String toString() {
		return "ZnDiscardDocParamVO [docid=" + docid + ", workplaceid=" + workplaceid + ", companyid=" + companyid
				+ ", organuserid=" + organuserid + ", ip=" + ip + ", doctypeid=" + doctypeid + "]";
	}
	
	
	
	
}
