/*
 * Holds one conversion job's record as a flat set of string properties that callers fill through
 * setters and read through getters, with toString giving a one-line dump for logging. Every field,
 * including sizes, counts and dates, is kept as text, so any parsing or arithmetic is left to the
 * caller. Fields start as empty strings, so a fresh instance reads back "" rather than null until
 * a setter is passed null. The class is Serializable and holds only strings, so its whole state
 * can be written out by Java serialization.
 */
package com.talrarex.tipa.vo;

import java.io.Serializable;

public class JobConvVo implements Serializable {

	/**
	 * Empty-string defaults mean getters return "" for unset fields; code that checks for null to
	 * detect a missing value will not find one unless a setter stored null.
	 */
	private String jobid = "";
	private String srcfile = "";
	private String destfile = "";
	private String reqdate = "";
	/**
	 * Sizes are strings here, so comparing or summing them needs parsing first, and the caller
	 * must handle "" and any non-numeric text.
	 */
	private String srcfilesize = "";
	private String destfilesize = "";
	private String srcfileobj = "";
	private String destfileobj = "";
	/**
	 * Holds the source password exactly as given; toString prints asterisks in its place whenever
	 * it is non-null, including when it is still the empty default.
	 */
	private String srcpwd = "";
	private String jobstatus = "";
	private String extrajobs = "";
	private String page = "";
	private String hifiprofile = "";
	private String title = "";
	private String regdate = "";
	private String resdate = "";
	private String startdate = "";
	private String convtime = "";
	private String errcode = "";
	private String errmsg = "";
	/**
	 * The retry count is also text, so incrementing it means parsing it, adding to it and storing
	 * the result back through setRetrycnt.
	 */
	private String retrycnt = "";
	private String servertype = "";
	private String serverip = "";
	

	/**
	 * Leaves every field at its empty default, so instances are normally built empty and then
	 * filled through the setters.
	 */
	public JobConvVo() { super(); }

	public String getJobid() {
		return jobid;
	}
	public void setJobid(String jobid) {
		this.jobid = jobid;
	}
	public String getSrcfile() {
		return srcfile;
	}
	public void setSrcfile(String srcfile) {
		this.srcfile = srcfile;
	}
	public String getDestfile() {
		return destfile;
	}
	public void setDestfile(String destfile) {
		this.destfile = destfile;
	}
	public String getReqdate() {
		return reqdate;
	}
	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}
	public String getSrcfilesize() {
		return srcfilesize;
	}
	public void setSrcfilesize(String srcfilesize) {
		this.srcfilesize = srcfilesize;
	}
	public String getDestfilesize() {
		return destfilesize;
	}
	public void setDestfilesize(String destfilesize) {
		this.destfilesize = destfilesize;
	}
	public String getSrcfileobj() {
		return srcfileobj;
	}
	public void setSrcfileobj(String srcfileobj) {
		this.srcfileobj = srcfileobj;
	}
	public String getDestfileobj() {
		return destfileobj;
	}
	public void setDestfileobj(String destfileobj) {
		this.destfileobj = destfileobj;
	}
	public String getSrcpwd() {
		return srcpwd;
	}
	/**
	 * No check is made on the value; passing null here makes toString print null for this field
	 * instead of the mask.
	 */
	public void setSrcpwd(String srcpwd) {
		this.srcpwd = srcpwd;
	}
	public String getJobstatus() {
		return jobstatus;
	}
	public void setJobstatus(String jobstatus) {
		this.jobstatus = jobstatus;
	}
	public String getExtrajobs() {
		return extrajobs;
	}
	public void setExtrajobs(String extrajobs) {
		this.extrajobs = extrajobs;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getHifiprofile() {
		return hifiprofile;
	}
	public void setHifiprofile(String hifiprofile) {
		this.hifiprofile = hifiprofile;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getRegdate() {
		return regdate;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public String getResdate() {
		return resdate;
	}
	public void setResdate(String resdate) {
		this.resdate = resdate;
	}
	public String getStartdate() {
		return startdate;
	}
	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}
	public String getConvtime() {
		return convtime;
	}
	public void setConvtime(String convtime) {
		this.convtime = convtime;
	}
	public String getErrcode() {
		return errcode;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	public String getRetrycnt() {
		return retrycnt;
	}
	public void setRetrycnt(String retrycnt) {
		this.retrycnt = retrycnt;
	}
	public String getServertype() {
		return servertype;
	}
	public void setServertype(String servertype) {
		this.servertype = servertype;
	}
	public String getServerip() {
		return serverip;
	}
	public void setServerip(String serverip) {
		this.serverip = serverip;
	}
	/**
	 * String concatenation turns any null field into the text null, so this method does not throw
	 * when fields have been set to null.
	 */
	@Override
	public String toString() {
		// The label reads JobConv rather than the class name; log searches that match on the
		// prefix depend on this text. Every field is included, the source password masked.
		return "JobConv [jobid=" + jobid + ", srcfile=" + srcfile + ", destfile=" + destfile + ", reqdate=" + reqdate
				+ ", srcfilesize=" + srcfilesize + ", destfilesize=" + destfilesize + ", srcfileobj=" + srcfileobj
				+ ", destfileobj=" + destfileobj + ", srcpwd=" + (srcpwd == null ? null : "****") + ", jobstatus=" + jobstatus + ", extrajobs="
				+ extrajobs + ", page=" + page + ", hifiprofile=" + hifiprofile + ", title=" + title + ", regdate="
				+ regdate + ", resdate=" + resdate + ", startdate=" + startdate + ", convtime=" + convtime + ", errcode="
				+ errcode + ", errmsg=" + errmsg + ", retrycnt=" + retrycnt + ", servertype=" + servertype
				+ ", serverip=" + serverip + "]";
	}
	
	
}
