/*
 * Wraps the file DAOs for discarding a document. It lists a document's file links, deletes the
 * rows tied to each link and then the links themselves, finds files no document still references,
 * and batch-deletes those file rows. Each method works on the caller's connection with freshly
 * created DAOs, so transaction control stays with the caller.
 */
package com.talrarex.tipa.service;

import com.talrarex.ecm.vo.ZnDocFile;
import com.talrarex.ecm.vo.ZnFile;
import com.talrarex.tipa.dao.ZnDocFileDao;
import com.talrarex.tipa.dao.ZnFileDao;
import com.talrarex.tipa.vo.ZnDiscardDocParamVO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class ZnDocFileService {
	public ZnDocFileService() {

	}

	public List<ZnDocFile> getList(Connection con, String docid, BigDecimal workplaceid)
			throws Exception {
		ZnDocFileDao znDocFileDao = new ZnDocFileDao();
		return znDocFileDao.getList(con, docid, workplaceid);
	}

	/**
	 * Removes three kinds of rows keyed by one docfileid in the workplace. The counts are only
	 * logged, so zero rows is not an error.
	 */
	public void deleteDocFileInfo(Connection con, ZnDocFile docFile, ZnDiscardDocParamVO paramVo)
			throws Exception {
		ZnDocFileDao znDocFileDao = new ZnDocFileDao();

		String docfileid = docFile.getDocfileid();
		BigDecimal workplaceid = paramVo.getWorkplaceid();

		int rtn = znDocFileDao.deleteDocFileExd(con, docfileid, workplaceid);
		System.out.println("DELETE "
				+ "zndocfileexd_" + workplaceid
				+ " docfileid[" + docfileid + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocFileDao.deleteDocFileVersion(con, docfileid, workplaceid);
		System.out.println("DELETE "
				+ "zndocfileversion_" + workplaceid
				+ " docfileid[" + docfileid + "] "
				+ "cnt[" + rtn + "]");

		rtn = znDocFileDao.deleteDocVersionFile(con, docfileid, workplaceid);
		System.out.println("DELETE "
				+ "zndocversionfile_" + workplaceid
				+ " docfileid[" + docfileid + "] "
				+ "cnt[" + rtn + "]");
	}

	public int deleteDocFile(Connection con, String docid, BigDecimal workplaceid)
			throws Exception {
		ZnDocFileDao znDocFileDao = new ZnDocFileDao();

		int rtn = znDocFileDao.deleteDocFile(con, docid, workplaceid);
		System.out.println("DELETE "
				+ "zndocfile_" + workplaceid + " "
				+ "docid[" + docid + "] "
				+ "cnt[" + rtn + "]");

		return rtn;
	}

	/**
	 * Returns the file row only when no link row in the workplace still carries this fileid; a
	 * count above zero yields null. The result is meaningful only after the caller has deleted
	 * this document's own links.
	 */
	public ZnFile deleteFile(Connection con, String fileid, ZnDiscardDocParamVO paramVo)
			throws Exception {
		ZnFileDao znFileDao = new ZnFileDao();
		ZnDocFileDao znDocFileDao = new ZnDocFileDao();

		BigDecimal workplaceid = paramVo.getWorkplaceid();

		ZnFile znFile = null;

		int cnt = znDocFileDao.countByFileId(con, fileid, workplaceid);

		if(cnt > 0) {
			System.out.println("There is other document that refer to the file. "
					+ "fileid[" + fileid + "]");
		} else {
			znFile = znFileDao.getFile(con, fileid, workplaceid);
		}

		return znFile;
	}

	public void deleteFile(Connection con, ZnDiscardDocParamVO paramVo, List<ZnFile> deleteFileList)
			throws Exception {
		ZnFileDao znFileDao = new ZnFileDao();
		BigDecimal workplaceid = paramVo.getWorkplaceid();

		int rtn = znFileDao.deleteFileList(con, workplaceid, deleteFileList);

		// The batch must remove exactly one row per listed file. A shortfall throws SQLException
		// so that the caller rolls back.
		if(rtn != deleteFileList.size()) {
			throw new SQLException("Some ZnFile data did not deleted");
		}

		System.out.println("ZnFile data was deleted. "
				+ "cnt[" + rtn + "]");
	}
}
