/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

public class ZnFile {
	private String workplaceId;
	private String fileid;
	private String docid;
	private double filesize;
	private String whencreated;
	private String filetypeid;
	private String existthumbnail;
	private String isencrypted;
	private String encodealgorithm;
	private String creatorid;
	private String serverid;
	private String isconvertedpdf;
	private String iscontainedpi;

	public String getWorkplaceId() {
		return workplaceId;
	}

	public void setWorkplaceId(String workplaceId) {
		this.workplaceId = workplaceId;
	}

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public double getFilesize() {
		return filesize;
	}

	public void setFilesize(double filesize) {
		this.filesize = filesize;
	}

	public String getWhencreated() {
		return whencreated;
	}

	public void setWhencreated(String whencreated) {
		this.whencreated = whencreated;
	}

	public String getFiletypeid() {
		return filetypeid;
	}

	public void setFiletypeid(String filetypeid) {
		this.filetypeid = filetypeid;
	}

	public String getExistthumbnail() {
		return existthumbnail;
	}

	public void setExistthumbnail(String existthumbnail) {
		this.existthumbnail = existthumbnail;
	}

	public String getIsencrypted() {
		return isencrypted;
	}

	public void setIsencrypted(String isencrypted) {
		this.isencrypted = isencrypted;
	}

	public String getEncodealgorithm() {
		return encodealgorithm;
	}

	public void setEncodealgorithm(String encodealgorithm) {
		this.encodealgorithm = encodealgorithm;
	}

	public String getCreatorid() {
		return creatorid;
	}

	public void setCreatorid(String creatorid) {
		this.creatorid = creatorid;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getIsconvertedpdf() {
		return isconvertedpdf;
	}

	public String getIscontainedpi() {
		return iscontainedpi;
	}
}
