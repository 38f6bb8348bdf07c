package com.talrarex.tipa.api;

import com.talrarex.tipa.dao.ItfE001Dao;
import com.talrarex.tipa.dao.ItfE001MigrDao;
import com.talrarex.tipa.vo.ItfE001Vo;
import com.talrarex.tipa.vo.PmsAtchFileVo;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/************************************************************************
 * 이관 Util : 설정(migration.properties), DB 연결, 인터페이스/이관 데이터 등록
 *************************************************************************/
public class ZnMigrationUtil {

	/**
	 * Loaded per instance: every new ZnMigrationUtil reads migration.properties again.
	 */
	private Properties props = new Properties();
	private String server;

	/**
	 * Loads migration.properties from the class path; the server is "oper" when this machine's
	 * address is in ISOPER.IP, else "dev".
	 */
	public ZnMigrationUtil() {
		this(null);
	}

	/**
	 * server is "dev" or "oper"; any other value falls back as the no-argument constructor.
	 */
	public ZnMigrationUtil(String server) {
		// Looked up through this class's loader, so the file must sit at the class path root.
		try (InputStream in = ZnMigrationUtil.class.getClassLoader().getResourceAsStream("migration.properties")) {
			if (in == null) {
				throw new IllegalStateException("migration.properties is not on the class path");
			}
			props.load(in);
		} catch (IllegalStateException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("migration.properties can not be read", e);
		}

		// Matching is exact and case-sensitive: "DEV", "" or null fall back to the address check.
		if ("dev".equals(server) || "oper".equals(server)) {
			this.server = server;
		} else {
			this.server = isOper() ? "oper" : "dev";
		}
	}

	/**
	 * A value of migration.properties, null when the key is not there.
	 */
	public String getProperty(String key) {
		return props.getProperty(key);
	}

	private boolean isOper() {
		try {
			String localIp = InetAddress.getLocalHost().getHostAddress();
			// Each comma-separated entry must equal the address exactly. Spaces are not trimmed,
			// so an entry written after ", " never matches.
			String[] arrOperIp = ZnCmnUtils.fixNullEx(props.getProperty("ISOPER.IP"), "").split(",");
			for (int i = 0; i < arrOperIp.length; i++) {
				if (localIp.equals(arrOperIp[i])) {
					return true;
				}
			}
		} catch (Exception e) {
			// Any lookup failure means "dev", never "oper".
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * JDBC connection from the server's DRIVER, URL, USER and PASSWORD settings.
	 */
	public Connection getConn() throws Exception {
		// Example: server "oper" reads OPER.DRIVER, OPER.URL, OPER.USER and OPER.PASSWORD.
		String prefix = server.toUpperCase() + ".";
		// The driver class named in the settings is loaded before DriverManager is asked.
		Class.forName(props.getProperty(prefix + "DRIVER"));
		return DriverManager.getConnection(props.getProperty(prefix + "URL"),
				props.getProperty(prefix + "USER"), props.getProperty(prefix + "PASSWORD"));
	}

	/**
	 * The EDMS sign-in is not rebuilt: the token is the USERID of the ZNUSER account whose ID is
	 * userid, "" for an unknown account.
	 */
	public static String getLoginToken(String userid, String userpw) throws Exception {
		String token = "";
		// This always uses the default server of a new ZnMigrationUtil, never that of an instance.
		try (Connection conn = new ZnMigrationUtil().getConn();
				PreparedStatement pstmt = conn.prepareStatement("SELECT USERID FROM ZNUSER WHERE ID = ?")) {
			pstmt.setString(1, userid);
			try (ResultSet rs = pstmt.executeQuery()) {
				if (rs.next()) {
					// Without a matching row, the token stays "".
					token = rs.getString("USERID");
				}
			}
		}
		return token;
	}

	/**
	 * The PDF folder, with "/" separators, when pdfFileNm is in it; "" when it is not.
	 */
	public String getValidPdfDir(String pdfPathNm, String pdfFileNm) {
		String dir = ZnCmnUtils.fixNullEx(pdfPathNm, "");
		// Both parts must be given and must name an existing regular file; a folder or a missing
		// file gives "".
		if (!"".equals(dir) && new File(dir, ZnCmnUtils.fixNullEx(pdfFileNm, "")).isFile()) {
			return ZnCmnUtils.replaceSeperator(dir);
		}
		return "";
	}

	/**
	 * 원본파일 등록 : sysPathNm/sysFileNm as the original (doctype 100) of the interface row, its
	 * stored file recorded as ORIGIN_*, and the other rows of the ATCH_FILE_ID no longer latest.
	 * Returns result ("0" on success), isError ("N"/"Y"), errMsg, smitfeid, docid, docfileid.
	 */
	public Map registerOrgFile(Connection conn, ItfE001Vo pItfE001Vo) throws Exception {
		// Registers on the caller's connection, which registerAction leaves open.
		Map regMap = registerFile(conn, pItfE001Vo, pItfE001Vo.getSysPathNm(), pItfE001Vo.getSysFileNm(), "100");
		Map rtnMap = new HashMap();
		rtnMap.put("smitfeid", pItfE001Vo.getSmitfeId());
		rtnMap.put("docid", ZnCmnUtils.fixNullEx((String) regMap.get("docid"), ""));
		rtnMap.put("docfileid", ZnCmnUtils.fixNullEx((String) regMap.get("docfileid"), ""));
		rtnMap.put("errMsg", regMap.get("errMsg"));

		// On failure the interface row is not touched here; only the map reports the error.
		if ("0".equals(regMap.get("errCode"))) {
			Map uParam = new HashMap();
			uParam.put("conn", conn);
			uParam.put("smitfeId", pItfE001Vo.getSmitfeId());
			uParam.put("orgfile", regMap.get("storedfile"));
			uParam.put("orgpath", regMap.get("storedpath"));
			uParam.put("orgedmsid", regMap.get("docfileid"));
			// ORIGIN_TRSF_STE_VL is set to "0" only on success.
			uParam.put("originTrsfSteVl", "0");
			ItfE001Dao.updateDocAfterReg(uParam);

			// 같은 첨부파일의 다른 행은 최신이 아니다
			ItfE001Vo oItfE001Vo = new ItfE001Vo();
			oItfE001Vo.setAtchFileId(pItfE001Vo.getAtchFileId());
			oItfE001Vo.setSmitfeId(pItfE001Vo.getSmitfeId());
			oItfE001Vo.setLastYn("N");
			// Runs after the new row's own update; the tests see the earlier row of the same
			// ATCH_FILE_ID turn to N.
			ItfE001Dao.updateLastestFile(conn, oItfE001Vo);

			rtnMap.put("result", "0");
			rtnMap.put("isError", "N");
		} else {
			rtnMap.put("result", "1");
			rtnMap.put("isError", "Y");
		}
		return rtnMap;
	}

	/**
	 * 이관 등록 : the original of an ITF_E001_MIGR row and, when the row names one, its PDF.
	 */
	public void registerMigDocs(ItfE001Vo pItfE001Vo) throws Exception {
		// The PDF is attempted only when pdfFileNm is non-empty.
		registerMig(pItfE001Vo, true, !"".equals(ZnCmnUtils.fixNullEx(pItfE001Vo.getPdfFileNm(), "")));
	}

	/**
	 * 이관 등록 : the original only.
	 */
	public void registerMigPassedOrgfile(ItfE001Vo pItfE001Vo) throws Exception {
		registerMig(pItfE001Vo, true, false);
	}

	/**
	 * 이관 등록 : the PDF (pdfPathNm/pdfFileNm) only.
	 */
	public void registerMigPassedPdffile(ItfE001Vo pItfE001Vo) throws Exception {
		registerMig(pItfE001Vo, false, true);
	}

	/**
	 * Registers the original and/or the PDF of a migration row and records the stored files on
	 * ITF_E001_MIGR, MIGR_YN "Y", or "E" when a file could not be registered.
	 */
	private void registerMig(ItfE001Vo pItfE001Vo, boolean isOrg, boolean isPdf) throws Exception {
		try (Connection conn = getConn()) {
			String migrYn = "Y";
			Map uParam = new HashMap();
			uParam.put("conn", conn);
			uParam.put("smitfeId", pItfE001Vo.getSmitfeId());
			// ITF_E001_MIGR는 "" 값만 갱신에서 제외한다
			String[] keys = {"orgfile", "orgpath", "orgedmsid", "pdffile", "pdfpath", "pdfedmsid"};
			for (int i = 0; i < keys.length; i++) {
				// Preset to "", so a part that is skipped or fails leaves its ITF_E001_MIGR
				// columns as they were.
				uParam.put(keys[i], "");
			}

			if (isOrg) {
				Map regMap = registerFile(conn, pItfE001Vo, pItfE001Vo.getSysPathNm(), pItfE001Vo.getSysFileNm(), "100");
				if ("0".equals(regMap.get("errCode"))) {
					String docid = (String) regMap.get("docid");
					// Workplace 102 is the one registerFile registers under.
					ItfE001MigrDao.updateDocTitle(conn, "102", docid, pItfE001Vo.getDocTitleNm());
					ItfE001MigrDao.addDocClass(conn, "102", docid, pItfE001Vo.getBuclCd());
					ItfE001MigrDao.updateDocDate(conn, "102", docid, pItfE001Vo.getRegDt());
					uParam.put("orgfile", regMap.get("storedfile"));
					uParam.put("orgpath", regMap.get("storedpath"));
					uParam.put("orgedmsid", regMap.get("docfileid"));
				} else {
					// A failed part sets E even when the other part succeeds; the successful
					// part's values are still written.
					migrYn = "E";
				}
			}
			if (isPdf) {
				Map regMap = registerFile(conn, pItfE001Vo, pItfE001Vo.getPdfPathNm(), pItfE001Vo.getPdfFileNm(), "104");
				if ("0".equals(regMap.get("errCode"))) {
					uParam.put("pdffile", regMap.get("storedfile"));
					uParam.put("pdfpath", regMap.get("storedpath"));
					uParam.put("pdfedmsid", regMap.get("docfileid"));
				} else {
					migrYn = "E";
				}
			}
			uParam.put("migrYn", migrYn);
			// One update per row, after both parts, carrying migrYn.
			ItfE001MigrDao.updateDocAfterReg(uParam);
		}
	}

	/**
	 * PMS 첨부파일 등록 : the ITF_E001 row of a PMS_ATCH_FILE row (SMITFE_ID = ATCH_FILE_ID), its
	 * original registered as registerOrgFile does, and its PDF when the row names one.
	 */
	public void registerDocument(PmsAtchFileVo atchFileVo) throws Exception {
		try (Connection conn = getConn()) {
			ItfE001Vo pItfE001Vo = new ItfE001Vo();
			// The ATCH_FILE_ID doubles as SMITFE_ID, so it also becomes the DOCNUM of the
			// documents.
			pItfE001Vo.setSmitfeId(atchFileVo.getAtchFileId());
			pItfE001Vo.setAtchFileId(atchFileVo.getAtchFileId());
			pItfE001Vo.setAtchDocId(atchFileVo.getAtchDocId());
			pItfE001Vo.setDtlDocTpCd(atchFileVo.getDtlDocTpCd());
			pItfE001Vo.setSysFileNm(atchFileVo.getSysFileNm());
			pItfE001Vo.setSysPathNm(atchFileVo.getSysPathNm());
			pItfE001Vo.setFileMg(atchFileVo.getFileMg());
			pItfE001Vo.setDocTitleNm(atchFileVo.getFileNm());
			pItfE001Vo.setDocFileNm(atchFileVo.getFileNm());
			pItfE001Vo.setRegrMbrId(atchFileVo.getRegrMbrId());
			pItfE001Vo.setLastYn("Y");
			// The row must exist before registerOrgFile, which updates it.
			ItfE001Dao.insertNewRow(conn, pItfE001Vo);

			registerOrgFile(conn, pItfE001Vo);

			// The PDF is registered under the same SMITFE_ID as doctype 104. A failed PDF leaves
			// no trace on the row.
			if (!"".equals(ZnCmnUtils.fixNullEx(atchFileVo.getPdfFileNm(), ""))) {
				Map regMap = registerFile(conn, pItfE001Vo, atchFileVo.getPdfPathNm(), atchFileVo.getPdfFileNm(), "104");
				if ("0".equals(regMap.get("errCode"))) {
					Map uParam = new HashMap();
					uParam.put("conn", conn);
					uParam.put("smitfeId", pItfE001Vo.getSmitfeId());
					uParam.put("pdffile", regMap.get("storedfile"));
					uParam.put("pdfpath", regMap.get("storedpath"));
					uParam.put("pdfedmsid", regMap.get("docfileid"));
					ItfE001Dao.updateDocAfterReg(uParam);
				}
			}
		}
	}

	/**
	 * Registers path/name as a document (workplace 102) of the interface row through
	 * ZnDocumentApi.registerAction; on success the map also holds the stored copy's folder
	 * ("storedpath") and name ("storedfile").
	 */
	private Map registerFile(Connection conn, ItfE001Vo pItfE001Vo, String path, String name, String doctypeid) throws Exception {
		// A one-file list, the shape registerAction expects.
		Map fileinfo = new HashMap();
		fileinfo.put("orgpath", path);
		fileinfo.put("orgname", name);
		List filelist = new ArrayList();
		filelist.add(fileinfo);

		Map objParam = new HashMap();
		// Passing the caller's connection means registerAction neither opens nor closes one.
		objParam.put("conn", conn);
		objParam.put("wpid", "102");
		objParam.put("SMITFE_ID", pItfE001Vo.getSmitfeId());
		objParam.put("title", pItfE001Vo.getDocTitleNm());
		objParam.put("doctypeid", doctypeid);
		// Stk is passed as the token; a value with no user match registers as SYSTEM.
		objParam.put("token", pItfE001Vo.getStk());
		objParam.put("filelist", filelist);

		ZnDocumentApi api = new ZnDocumentApi(server);
		// registerAction does not throw; failures arrive as errCode "1".
		Map rtnMap = api.registerAction(objParam);
		if ("0".equals(rtnMap.get("errCode"))) {
			String filepath = api.getFullFilepathnm(conn, (String) rtnMap.get("docfileid"), "102");
			// ".../<docid>/<fileid>" gives storedpath ".../<docid>" and storedfile the file id.
			int divpoint = filepath.lastIndexOf("/");
			rtnMap.put("storedpath", filepath.substring(0, divpoint));
			rtnMap.put("storedfile", filepath.substring(divpoint + 1));
		}
		return rtnMap;
	}
}
