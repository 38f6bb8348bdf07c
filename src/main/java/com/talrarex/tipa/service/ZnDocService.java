/*
 * Groups the document reads and deletes used when a document is discarded. Every call goes through
 * one ZnDocDao held for the life of the service, and each delete logs its row count.
 * deleteDocVersionInfo clears per-version rows, deleteDocVersion removes the versions, and
 * deleteDocInfo clears the remaining document tables ending with the document row. The caller runs
 * these in that order inside its own transaction.
 */
package com.talrarex.tipa.service;

import com.talrarex.ecm.vo.ZnDocEdm;
import com.talrarex.ecm.vo.ZnDocVersion;
import com.talrarex.tipa.dao.ZnDocDao;
import com.talrarex.tipa.vo.ZnDiscardDocParamVO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.List;

public class ZnDocService {
	/**
	 * Created once in the constructor and reused by every method of this instance.
	 */
	private ZnDocDao znDocDao;

	public ZnDocService() {
		znDocDao = new ZnDocDao();
	}

	/**
	 * True when the DAO count is positive; zero means the workplace has no document with that id.
	 */
	public boolean isExistDoc(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		boolean isExist = false;
		int rtn = znDocDao.countDoc(con, docid, workplaceid);

		if(rtn > 0) {
			isExist = true;
		}

		return isExist;
	}

	public ZnDocEdm getDoc(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		return znDocDao.getDoc(con, docid, workplaceid);
	}

	public List<ZnDocVersion> getDocVersionList(Connection con, String docid, BigDecimal workplaceid)
			throws Exception {
		return znDocDao.getDocVersionList(con, docid, workplaceid);
	}

	/**
	 * Removes the snapshot, version-extension and comment rows for one version. The counts are
	 * logged but never checked, so a version with none of these rows passes.
	 */
	public void deleteDocVersionInfo(Connection con, String docVersionId, ZnDiscardDocParamVO paramVo)
			throws Exception {
		BigDecimal workplaceid = paramVo.getWorkplaceid();
		int rtn = znDocDao.deleteDocExdSnapshot(con, docVersionId, workplaceid);
		System.out.println("DELETE "
				+ "zndocexdsnapshot_" + workplaceid + " "
				+ "docVersionId[" + docVersionId + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteDocSnapShot(con, docVersionId, workplaceid);
		System.out.println("DELETE "
				+ "zndocsnapshot_" + workplaceid + " "
				+ "docVersionId[" + docVersionId + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteDocVersionExd(con, docVersionId, workplaceid);
		System.out.println("DELETE "
				+ "zndocversionexd_" + workplaceid + " "
				+ "docVersionId[" + docVersionId + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteComment(con, docVersionId, workplaceid);
		System.out.println("DELETE "
				+ "zncomment_" + workplaceid + " "
				+ "docVersionId[" + docVersionId + "] "
				+ "cnt[" + rtn + "]");
	}

	/**
	 * Returns the deleted count so that discardDoc can compare it with the number of versions it
	 * listed.
	 */
	public int deleteDocVersion(Connection con, String docid, ZnDiscardDocParamVO paramVo)
			throws Exception {
		BigDecimal workplaceid = paramVo.getWorkplaceid();
		int rtn = znDocDao.deleteDocVersion(con, docid, workplaceid);
		System.out.println("DELETE "
				+ "zndocversion_" + workplaceid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		return rtn;
	}

	/**
	 * Runs eleven deletes for one docid, each count logged but not checked. The document row
	 * itself is the last one removed.
	 */
	public void deleteDocInfo(Connection con, String docid, ZnDiscardDocParamVO paramVo)
			throws Exception {
		BigDecimal workplaceid = paramVo.getWorkplaceid();
		BigDecimal companyid = paramVo.getCompanyid();

		int rtn = znDocDao.deleteClassDoc(con, docid, workplaceid);
		System.out.println("DELETE "
				+ "znclassdoc_" + workplaceid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteDocShare(con, docid, workplaceid);
		System.out.println("DELETE "
				+ "zndocshare docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteFavoriteDoc(con, docid, workplaceid);
		System.out.println("DELETE "
				+ "znfavoritedocdocid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		// The bin, request and approval deletes take the company id instead of the workplace id,
		// matching their company-suffixed tables.
		rtn = znDocDao.deleteBin(con, docid, companyid);
		System.out.println("DELETE "
				+ "znbin_" + companyid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteNodeDoc(con, docid, workplaceid);
		System.out.println("DELETE "
				+ "znnodedoc_" + workplaceid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteDocRequest(con, docid, companyid);
		System.out.println("DELETE "
				+ "zndocrequest_" + companyid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteDocExd(con, docid, workplaceid);
		System.out.println("DELETE "
				+ "zndocexd_" + workplaceid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteDocKeyword(con, docid, workplaceid);
		System.out.println("DELETE "
				+ "zndockeyword_" + workplaceid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocDao.deleteDocApproval(con, docid, companyid);
		System.out.println("DELETE "
				+ "zndocapproval_" + companyid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		// The document row is deleted only after every other docid-keyed delete above.
		rtn = znDocDao.deleteDoc(con, docid, workplaceid);
		System.out.println("DELETE "
				+ "zndoc_" + workplaceid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");
	}
}
