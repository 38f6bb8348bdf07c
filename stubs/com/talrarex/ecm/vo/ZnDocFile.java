/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

import java.math.BigDecimal;

public class ZnDocFile {
	private String workplaceId;
	private String docfileid;
	private String orgdocfileid;
	private String docid;
	private String fileid;
	private String whencreated;
	private String orgname;
	private String isdeleted;
	private BigDecimal priority;
	private String isthumbnail;
	private String creatorid;

	public String getWorkplaceId() {
		return workplaceId;
	}

	public void setWorkplaceId(String workplaceId) {
		this.workplaceId = workplaceId;
	}

	public String getDocfileid() {
		return docfileid;
	}

	public void setDocfileid(String docfileid) {
		this.docfileid = docfileid;
	}

	public String getOrgdocfileid() {
		return orgdocfileid;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public String getWhencreated() {
		return whencreated;
	}

	public void setWhencreated(String whencreated) {
		this.whencreated = whencreated;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public BigDecimal getPriority() {
		return priority;
	}

	public String getIsthumbnail() {
		return isthumbnail;
	}

	public String getCreatorid() {
		return creatorid;
	}

	public void setCreatorid(String creatorid) {
		this.creatorid = creatorid;
	}
}
