/*
 * Registers files as new documents in the workplace tables and answers path and document queries
 * for them. registerAction, registerDocLink and registerSelectPdf all go through storeDocument. It
 * checks every source file first, then in one transaction writes the document and its version. For
 * each file it writes a content-keyed file row, a document-file row and a file-version row, and
 * copies the bytes into storage only the first time a content hash is seen. getConn and closeConn
 * share one rule: a "conn" in the parameter map is used and left open; otherwise a connection is
 * opened on the map's "server" or this api's server and closed at the end.
 */
package com.talrarex.tipa.api;

import com.talrarex.ecm.util.NabiDateUtil;
import com.talrarex.ecm.util.NabiFileUtil;
import com.talrarex.ecm.valid.NabiGenerateKey;
import com.talrarex.ecm.vo.ZnDocEdm;
import com.talrarex.ecm.vo.ZnDocFile;
import com.talrarex.ecm.vo.ZnDocFileVersion;
import com.talrarex.ecm.vo.ZnDocVersion;
import com.talrarex.ecm.vo.ZnFile;
import com.talrarex.ecm.vo.ZnUser;
import com.talrarex.tipa.dao.EdmsMigDao;
import com.talrarex.tipa.dao.ItfE001Dao;
import com.talrarex.tipa.service.ZnDiscardDocService;
import com.talrarex.tipa.service.ZnOrganService;
import com.talrarex.tipa.test.MigVerify;
import com.talrarex.tipa.vo.ItfE001Vo;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;

/************************************************************************
 * 전자문서 API : 문서 등록 및 조회
 *************************************************************************/
public class ZnDocumentApi {

	/**
	 * Server used when a call names none; null means the default server of ZnMigrationUtil.
	 */
	private String server;

	public ZnDocumentApi() {
		this(null);
	}

	public ZnDocumentApi(String server) {
		this.server = server;
	}

	/**
	 * Stores the files of "filelist" (orgpath, orgname) as one new document. Returns docid,
	 * docfileid (of the first file), smitfeid, filelist, errCode ("0"/"1") and errMsg.
	 */
	public Map registerAction(Map pMap) {
		return register(pMap, false);
	}

	/**
	 * Re-registration: registers as registerAction, then the older documents with the same DOCNUM
	 * and doctype get state 3.
	 */
	public Map registerDocLink(Map pMap) {
		return register(pMap, true);
	}

	/**
	 * Exceptions from storing or from the state update become errCode "1" with the exception
	 * message, so callers always get a map. When storeDocument throws, the map holds only errCode
	 * and errMsg. A missing source file instead comes back from storeDocument as errCode "1"
	 * without an exception.
	 */
	private Map register(Map pMap, boolean isLink) {
		Map rtnMap = new HashMap();
		Connection conn = null;
		try {
			conn = getConn(pMap);
			rtnMap = storeDocument(conn, pMap);
			// Older documents are retired only after the new one has been committed, and only on
			// success; a failing update still leaves the new document stored while reporting
			// errCode "1".
			if (isLink && "0".equals(rtnMap.get("errCode"))) {
				ItfE001Dao.updateLastestEdmsInfo(conn, (String) rtnMap.get("smitfeid"), (String) rtnMap.get("docid"),
						MapUtils.getString(pMap, "doctypeid", "100"), MapUtils.getString(pMap, "wpid", "102"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			rtnMap.put("errCode", "1");
			rtnMap.put("errMsg", e.getMessage());
		} finally {
			closeConn(pMap, conn);
		}
		return rtnMap;
	}

	/**
	 * 과제 최종 보고서 PDF 등록 : a new SMITFE_ID, the files registered under it, and the interface
	 * row of EDMS_ID copied to it with the stored PDF.
	 */
	public Map registerSelectPdf(Map pMap) throws Exception {
		Map rtnMap = null;
		Connection conn = getConn(pMap);
		try {
			String wpid = MapUtils.getString(pMap, "wpid", "102");
			Map regParam = new HashMap(pMap);
			// The PDF gets its own interface key, "S" followed by getIfKey's value, so it is
			// stored under a new document number. regParam is a copy, so the caller's pMap is not
			// changed.
			regParam.put("SMITFE_ID", "S" + ItfE001Dao.getIfKey(conn));
			rtnMap = storeDocument(conn, regParam);

			// On errCode "1" the map is returned without an interface row; exceptions are not
			// caught here and reach the caller after an owned connection is closed.
			if ("0".equals(rtnMap.get("errCode"))) {
				String docfileid = (String) rtnMap.get("docfileid");
				String filepath = getFullFilepathnm(conn, docfileid, wpid);
				// The storage prefix always holds "/100/", so a path found for the just-committed
				// docfileid has a "/" to split the folder from the stored name.
				int divpoint = filepath.lastIndexOf("/");

				ItfE001Vo pItfE001Vo = new ItfE001Vo();
				pItfE001Vo.setSmitfeId((String) rtnMap.get("smitfeid"));
				pItfE001Vo.setPdfPathNm(filepath.substring(0, divpoint));
				pItfE001Vo.setPdfFileNm(filepath.substring(divpoint + 1));
				pItfE001Vo.setEdmsId(docfileid);
				// EDMS_ID is the caller's earlier document-file id, kept as the old id beside the
				// new one.
				pItfE001Vo.setEdmsIdOld(MapUtils.getString(pMap, "EDMS_ID", ""));
				pItfE001Vo.setSbjtId(MapUtils.getString(pMap, "SBJT_ID", ""));
				pItfE001Vo.setOrgnId(MapUtils.getString(pMap, "ORGN_ID", ""));
				pItfE001Vo.setMbrId(MapUtils.getString(pMap, "MBR_ID", ""));
				ItfE001Dao.insertSelectPdf(conn, pItfE001Vo);
			}
		} finally {
			closeConn(pMap, conn);
		}
		return rtnMap;
	}

	/**
	 * The newest current document of the SMITFE_ID and doctype: docid, docfileid, fileid, orgname
	 * and filepath (the stored file); an empty map when there is none.
	 */
	public Map getDocInfo(String wpid, String smitfeid, String doctypeid, String server) {
		Map rtnMap = new HashMap();
		try (Connection conn = new ZnMigrationUtil(server).getConn()) {
			rtnMap = getDocInfo(conn, wpid, smitfeid, doctypeid, server);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtnMap;
	}

	public Map getDocInfo(Connection conn, String wpid, String smitfeid, String doctypeid, String server) {
		Map rtnMap = new HashMap();
		try {
			List docList = ItfE001Dao.getDoc(conn, wpid, smitfeid, doctypeid);
			// The first row of getDoc is taken; its columns are copied and filepath is added.
			// Errors are only printed, giving an empty map, or one without filepath.
			if (docList.size() > 0) {
				rtnMap.putAll((Map) docList.get(0));
				rtnMap.put("filepath", getFullFilepathnm(conn, (String) rtnMap.get("docfileid"), wpid));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtnMap;
	}

	/**
	 * Stored path of the document file, with "/" separators and no trailing "/"; "" when the
	 * docfileid is unknown.
	 */
	public String getFullFilepathnm(Connection conn, String docfileid, String wpid) throws Exception {
		ZnFile znFile = ItfE001Dao.getFileInfo(conn, wpid, docfileid);
		// getFileInfo yields an object whose fileid is null for an unknown docfileid, and that
		// case maps to "".
		if (znFile.getFileid() == null) {
			return "";
		}
		String filepath = getStoragePrefix(conn, wpid) + new ZnDiscardDocService().getPathSuffix(znFile);
		filepath = ZnCmnUtils.replaceSeperator(filepath);
		return filepath.substring(0, filepath.length() - 1);
	}

	public String encodeFileSha2(String path) throws Exception {
		return MigVerify.encodeFileSha2(path);
	}

	/**
	 * Records the map's values (smitfeId, pdfErrCd, ...) on the interface row.
	 */
	public void updateEdmsIf(Map pMap) throws Exception {
		Connection conn = getConn(pMap);
		try {
			Map uParam = new HashMap(pMap);
			// The connection travels inside the copied map, so pMap gains no entry.
			uParam.put("conn", conn);
			ItfE001Dao.updateDocAfterReg(uParam);
		} finally {
			closeConn(pMap, conn);
		}
	}

	/**
	 * The map's connection, else a new one on the map's server (else this api's).
	 */
	private Connection getConn(Map pMap) throws Exception {
		Connection conn = (Connection) pMap.get("conn");
		if (conn == null) {
			// A "server" entry in the map overrides this api's server, which may itself be null.
			conn = new ZnMigrationUtil(MapUtils.getString(pMap, "server", server)).getConn();
		}
		return conn;
	}

	/**
	 * Closes a connection that getConn opened, not the caller's.
	 */
	private void closeConn(Map pMap, Connection conn) {
		try {
			// Identity comparison: a connection taken from the map belongs to the caller and stays
			// open, so several calls can share it.
			if (conn != null && conn != pMap.get("conn")) {
				conn.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * MOUNTPATH/100/VOLUMNID/ of the workplace's storage volume.
	 */
	private String getStoragePrefix(Connection conn, String wpid) throws Exception {
		Map volMap = ItfE001Dao.getVolStrageInfo(conn, wpid);
		// For example, a mountpath of X:/EDM/DEV and a volumnid of 102 give X:/EDM/DEV/100/102/.
		return volMap.get("mountpath") + "/100/" + volMap.get("volumnid") + "/";
	}

	private Map storeDocument(Connection conn, Map pMap) throws Exception {
		Map rtnMap = new HashMap();
		String wpid = MapUtils.getString(pMap, "wpid", "102");
		String smitfeid = MapUtils.getString(pMap, "SMITFE_ID", "");
		List filelist = (List) pMap.get("filelist");
		// smitfeid is echoed even on failure and becomes DOCNUM; an absent SMITFE_ID gives "".
		rtnMap.put("smitfeid", smitfeid);

		// 파일이 하나라도 없으면 아무것도 등록하지 않는다
		List sources = new ArrayList();
		// filelist must be non-null and non-empty; the result later reads its first entry.
		for (int i = 0; i < filelist.size(); i++) {
			Map fileinfo = (Map) filelist.get(i);
			File source = new File(MapUtils.getString(fileinfo, "orgpath", "") + "/" + MapUtils.getString(fileinfo, "orgname", ""));
			if (!source.isFile()) {
				rtnMap.put("errCode", "1");
				rtnMap.put("errMsg", "File not found: " + source.getPath());
				// The early return comes before auto-commit is switched off, so this call has
				// written no row and no stored file yet.
				return rtnMap;
			}
			sources.add(source);
		}

		// 등록자 : token의 사용자, 없으면 SYSTEM
		String registerid = "SYSTEM";
		String registername = "SYSTEM";
		ZnUser znUser = new ZnOrganService().getUser(conn, MapUtils.getString(pMap, "token", ""));
		if (znUser != null) {
			// REGISTERID is the token itself, the ZNUSER USERID that getLoginToken returns, and
			// REGISTERNAME is that user's name.
			registerid = MapUtils.getString(pMap, "token");
			registername = znUser.getName();
		}

		// One timestamp serves every row of the call; stored paths carry its year and day of year,
		// as the tests check.
		String now = NabiDateUtil.getCurrentDate2();
		String storagePrefix = getStoragePrefix(conn, wpid);
		ZnDiscardDocService znDiscardDocService = new ZnDiscardDocService();
		List rFilelist = new ArrayList();

		// The caller's auto-commit mode is saved and restored in finally, so a shared connection
		// gets its own mode back whether the writes commit or roll back.
		boolean autoCommit = conn.getAutoCommit();
		conn.setAutoCommit(false);
		try {
			ZnDocEdm znDoc = new ZnDocEdm();
			znDoc.setWorkplaceId(wpid);
			znDoc.setDocnum(smitfeid);
			znDoc.setTitle(MapUtils.getString(pMap, "title"));
			znDoc.setRegisterid(registerid);
			znDoc.setRegistername(registername);
			znDoc.setWhenregistered(now);
			// doctypeid defaults to 100; a non-numeric value throws here and rolls the call back.
			znDoc.setDoctypeid(new BigDecimal(MapUtils.getString(pMap, "doctypeid", "100")));
			// New documents start in state 1; registerDocLink later moves older ones to 3.
			znDoc.setState("1");
			znDoc.setDocid(NabiGenerateKey.getKey(znDoc));
			EdmsMigDao.insertZnDocEdm(conn, znDoc);

			ZnDocVersion znDocVersion = new ZnDocVersion();
			znDocVersion.setWorkplaceId(wpid);
			znDocVersion.setDocid(znDoc.getDocid());
			znDocVersion.setMajorversion(BigDecimal.ONE);
			znDocVersion.setMinorversion(BigDecimal.ZERO);
			znDocVersion.setDocversionid(NabiGenerateKey.getKey(znDocVersion));
			EdmsMigDao.insertZnDocVersion(conn, znDocVersion);

			for (int i = 0; i < sources.size(); i++) {
				File source = (File) sources.get(i);

				// 파일은 내용(SHA-256)으로 식별하여 처음 한 번만 저장한다
				ZnFile znFile = new ZnFile();
				znFile.setWorkplaceId(wpid);
				// The file id is the SHA-256 of the content in 64 upper-case hex characters, so
				// identical bytes under any name or folder share one ZNFILE row.
				znFile.setFileid(encodeFileSha2(source.getPath()));
				znFile.setDocid(znDoc.getDocid());
				znFile.setFilesize(source.length());
				znFile.setWhencreated(now);
				znFile.setCreatorid(registerid);
				// Only an unseen hash inserts a row and copies the file. A known hash reuses the
				// stored copy, and ZNFILE keeps the docid of the first document that brought it.
				if (EdmsMigDao.existsZnFileByPk(conn, znFile) == 0) {
					EdmsMigDao.insertZnFile(conn, znFile);
					File target = new File(storagePrefix + znDiscardDocService.getPathSuffix(znFile));
					target.getParentFile().mkdirs();
					// A true result from copyFile throws, which rolls back every row of this call.
					if (NabiFileUtil.copyFile(source.getPath(), target.getPath())) {
						throw new Exception("File can not be stored: " + target.getPath());
					}
				}

				ZnDocFile znDocFile = new ZnDocFile();
				znDocFile.setWorkplaceId(wpid);
				znDocFile.setDocid(znDoc.getDocid());
				znDocFile.setFileid(znFile.getFileid());
				znDocFile.setWhencreated(now);
				// orgname keeps the source's own name, while the stored copy is named by its hash.
				znDocFile.setOrgname(source.getName());
				znDocFile.setCreatorid(registerid);
				znDocFile.setDocfileid(NabiGenerateKey.getKey(znDocFile));
				EdmsMigDao.insertZnDocFile(conn, znDocFile);

				ZnDocFileVersion znDocFileVersion = new ZnDocFileVersion();
				znDocFileVersion.setWorkplaceId(wpid);
				znDocFileVersion.setDocfileid(znDocFile.getDocfileid());
				znDocFileVersion.setMajorversion(BigDecimal.ONE);
				znDocFileVersion.setMinorversion(BigDecimal.ZERO);
				// The file-version state comes from the map and is null when absent, unlike the
				// document state, which is fixed at 1.
				znDocFileVersion.setState(MapUtils.getString(pMap, "state"));
				znDocFileVersion.setDocfileversionid(NabiGenerateKey.getKey(znDocFileVersion));
				EdmsMigDao.insertZnDocFileVersion(conn, znDocFileVersion);

				Map rFile = new HashMap();
				rFile.put("docfileid", znDocFile.getDocfileid());
				rFile.put("fileid", znFile.getFileid());
				rFile.put("orgname", source.getName());
				rFile.put("filesize", String.valueOf(source.length()));
				rFilelist.add(rFile);
			}
			// There is a single commit after all files, so a failure anywhere in the loop leaves
			// none of the document's rows.
			conn.commit();

			rtnMap.put("docid", znDoc.getDocid());
			// The top-level docfileid is that of the first file in filelist order.
			rtnMap.put("docfileid", ((Map) rFilelist.get(0)).get("docfileid"));
			rtnMap.put("filelist", rFilelist);
			rtnMap.put("errCode", "0");
			rtnMap.put("errMsg", "SUCCESS");
		} catch (Exception e) {
			// Rollback, then rethrow: register turns the exception into errCode "1", while
			// registerSelectPdf passes it on.
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(autoCommit);
		}
		return rtnMap;
	}
}
