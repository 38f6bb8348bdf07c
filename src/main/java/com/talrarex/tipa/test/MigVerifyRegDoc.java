/*
 * Verifies migrated documents by comparing the SHA-256 of each row's source file with the stored
 * target file that the document service resolves for the row's document file id. When the contents
 * match but the stored path differs from the recorded origin path, the row's record is updated
 * with the target's folder and name. When the contents differ, the target is kept as a _BAK copy,
 * overwritten with the source, and the record is updated only if the source hash equals the
 * looked-up file id. A single connection opened in main is shared by every row through the row
 * map. registerOrgFile builds a record from a request map and registers it through the migration
 * utility, and encodeFileSha2 returns a file's SHA-256 as uppercase hex.
 */
package com.talrarex.tipa.test;

import com.talrarex.ecm.util.NabiFileUtil;
import com.talrarex.tipa.api.ZnCmnUtils;
import com.talrarex.tipa.api.ZnDocumentApi;
import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.dao.EdmsDao;
import com.talrarex.tipa.dao.ItfE001Dao;
import com.talrarex.tipa.dao.ItfE001MigrDao;
import com.talrarex.tipa.vo.ItfE001Vo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;

public class MigVerifyRegDoc {

	/**
	 * <p>
	 * 검증 대상 문서 목록을 읽어 문서별로 원본 파일을 검증한다.
	 * 
	 * @param args
	 *            args[0] - procflag, args[1] - dtVl
	 */
	public static void main(String[] args) {
		List rowList = null;
		Map rowMap = null;
		Map paramMap = null;
		Connection conn = null;

		ZnMigrationUtil migUtil = null;

		try {
			// All lookups and updates in the loop run on this one "oper" connection, which is
			// passed to each row rather than reopened per row.
			migUtil = new ZnMigrationUtil("oper");
			conn = migUtil.getConn();

			paramMap = new HashMap();
			// Both arguments are required; with fewer than two, the array access throws, main's
			// catch prints it, and no rows are read.
			paramMap.put("procflag", args[0]);
			paramMap.put("dtVl", args[1]);

			rowList = EdmsDao.getVerifyRegDocList(conn, paramMap);
			System.out.println("Listcount : " + rowList.size());

			for (int i = 0; i < rowList.size(); i++) {
				rowMap = (Map) rowList.get(i);

				// Each row carries the shared connection and the fixed root "W:", so regDocVerify
				// builds the source path as W:/SYS_PATH_NM/SYS_FILE_NM.
				rowMap.put("conn", conn);
				rowMap.put("rootPath", "W:");
				
				// The return value is ignored. An exception from the document lookup, which runs
				// before regDocVerify's own try, reaches main's catch and ends the loop for all
				// remaining rows.
				regDocVerify(rowMap);
			}
			
			conn.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block also closes the connection when the loop throws before the close
			// above, and any error from closing is ignored.
			try {if (conn != null) conn.close();} catch (Exception e) {}
		}
	}
	
	/**
	 * Checks one row and, depending on hash and path comparisons, either does nothing, updates the
	 * row's record, or replaces the target file. Every path returns -1, and errors inside the try
	 * are printed rather than thrown.
	 */
	public static int regDocVerify(Map inMap) {
		int rtn = -1;
		ZnDocumentApi api = new ZnDocumentApi("oper");
		ItfE001Vo itfVo = new ItfE001Vo();
		
		Map param = new HashMap();
		
		String docid = "";
		String docfileid = "";
		String fileid = "";
		String smitfeId = "";
		String filepath = "";
		String fullpath = "";
		
		String pathnm = "";
		String filenm = "";
		int divpoint = 0;
		
		
		Connection conn = (Connection)inMap.get("conn");
		Map rtnMap = null;
		
		// The lookup is keyed by the row's SMITFE_ID. Its docid, docfileid and fileid entries are
		// turned into empty strings when absent, so the checks below compare only against "".
		Map chkMap = api.getDocInfo("102", MapUtils.getString(inMap, "SMITFE_ID", ""), "100", "oper");
		
		docid = ZnCmnUtils.fixNullEx((String)chkMap.get("docid"), "");
		docfileid = ZnCmnUtils.fixNullEx((String)chkMap.get("docfileid"), "");
		fileid = ZnCmnUtils.fixNullEx((String)chkMap.get("fileid"), "");
		
		String orgname = "";
		String tgtname = "";
		String savedname = "";
		String orgfileid = "";
		String tgtfileid = "";
		String savedid = "";
		
		try {
			// Rows whose lookup gave no docid or no docfileid are not verified; only the lookup
			// map is printed.
			if(!"".equals(docid) && !"".equals(docfileid)) {
				System.out.println(MapUtils.getString(inMap, "SMITFE_ID", ""));
				
				smitfeId = MapUtils.getString(inMap, "SMITFE_ID", "");
				// For example, SYS_PATH_NM "A/B" and SYS_FILE_NM "x.pdf" give "W:/A/B/x.pdf".
				orgname = inMap.get("rootPath") + "/" + inMap.get("SYS_PATH_NM") + "/" + inMap.get("SYS_FILE_NM");
				orgfileid = api.encodeFileSha2(orgname);
				
				tgtname = api.getFullFilepathnm(conn, docfileid, "102");
				tgtfileid = api.encodeFileSha2(tgtname);
				
				System.out.println("fileid is " + fileid);
				
				// Equal hashes mean the stored target already holds the source's content, so only
				// the recorded path can need correcting.
				if(orgfileid.equals(tgtfileid)) {
					String origin = inMap.get("ORIGIN_PATH_NM") + "/" + inMap.get("ORIGIN_FILE_NM");
					
					// Both paths go through replaceSeperator before the string comparison, so the
					// same path written with different separators is not reported as a mismatch.
					origin = ZnCmnUtils.replaceSeperator(origin);
					tgtname = ZnCmnUtils.replaceSeperator(tgtname);
					
					// The record is only touched when the hash also equals the looked-up fileid.
					// With matching contents but a different fileid, nothing is done or printed.
					if(orgfileid.equals(fileid)) {
						if(origin.equals(tgtname)) {
							//정상
							System.out.println("정상");
						} else { //CASE 1
							System.out.println("CASE 1");
							// The path is split at the last "/". For example, "X:/a/b/f.pdf" gives
							// pathnm "X:/a/b" and filenm "f.pdf". With no "/" past the first
							// character, both stay empty and the update receives empty strings.
							divpoint = tgtname.lastIndexOf("/");
							
							if(divpoint > 0) {
								pathnm = tgtname.substring(0, divpoint);
								filenm = tgtname.substring(divpoint + 1, tgtname.length());
							}
							
							param.put("conn", conn);
							param.put("orgfile", filenm);
							param.put("orgpath", pathnm);
							param.put("orgedmsid", docfileid);
							param.put("smitfeId", smitfeId);
							
							try {
								// A failed update is only printed, so the row still counts as
								// handled and the loop continues.
								ItfE001Dao.updateDocAfterReg(param);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					
					//기존을 BAK로 변경
					File targetFile = new File(tgtname);
					// The existing target is kept as name_BAK before the source is copied over it;
					// when it can not be kept, the row is aborted through the outer catch.
					File renameFile = new File(tgtname + "_BAK");
					boolean isSuccess = targetFile.renameTo(renameFile);
					
					if(!isSuccess){
						throw new Exception("에러");
					}
					
					boolean isError = false;
					// A true result from copyFile is treated as a failure. It aborts the row after
					// the rename, leaving the _BAK copy in place and no file at the target name
					// unless the copy created one.
					isError = NabiFileUtil.copyFile(orgname, tgtname);
					
					if(isError){
						throw new Exception("에러");
					}
					
					// CASE 2 writes the same record update as CASE 1, and only when the source
					// hash equals fileid. CASE 3 leaves the replaced file with its record
					// unchanged.
					if(orgfileid.equals(fileid)) {
						System.out.println("CASE 2");
						divpoint = tgtname.lastIndexOf("/");
						
						if(divpoint > 0) {
							pathnm = tgtname.substring(0, divpoint);
							filenm = tgtname.substring(divpoint + 1, tgtname.length());
						}
						
						param.put("conn", conn);
						param.put("orgfile", filenm);
						param.put("orgpath", pathnm);
						param.put("orgedmsid", docfileid);
						param.put("smitfeId", smitfeId);
						
						try {
							ItfE001Dao.updateDocAfterReg(param);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						System.out.println("CASE 3");
					}
				}
				
				filepath = (String)chkMap.get("chkMap");
				fullpath = ZnCmnUtils.fixNullEx((String)chkMap.get("filepath"), "");
				fullpath = ZnCmnUtils.replaceSeperator(fullpath);
			} else {
				System.out.println("22222222");
				
				System.out.println(chkMap.toString());
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return rtn;
	}
	
	/**
	 * <p>
	 * 원본파일을 등록한다.
	 * 
	 * @param inMap
	 *            등록에 필요한 데이터
	 * @return Map 등록 결과 (smitfeId, errMsg 등)
	 */
	public static Map registerOrgFile(Map inMap) {
		Connection conn = null;
		Map rtnMap = new HashMap();
		ZnMigrationUtil util = null;
		ItfE001Vo itfVo = new ItfE001Vo();
		int rtn = -1;
		
		// PDF 생성여부, Y:PDF생성, N:PDF생성안함
		String pdfflag = MapUtils.getString(inMap, "pdfflag", "");
		String ifKey = "";
		String isError = "N";

		// 실패할 경우 SMITFE_ID를 넘기지 못했을 때 비교용 파라메터 보정
		rtnMap.put("smitfeId", "");

		try {
			// server gubun
			util = new ZnMigrationUtil(MapUtils.getString(inMap, "server", ""));
			conn = util.getConn();

			// The new SMITFE_ID is the key from getIfKey with an "S" prefix. For example, key
			// "123" gives "S123".
			ifKey = ItfE001MigrDao.getIfKey(conn);

			itfVo.setSmitfeId("S" + ifKey);
			itfVo.setDuclCd(MapUtils.getString(inMap, "dutyClCd", ""));
			itfVo.setDocTpCd(MapUtils.getString(inMap, "docTpCd", ""));
			itfVo.setDtlDocTpCd(MapUtils.getString(inMap, "dtlDocTpCd", ""));
			itfVo.setSysFileNm(MapUtils.getString(inMap, "sysFileNm", ""));
			itfVo.setSysPathNm(MapUtils.getString(inMap, "sysPathNm", ""));
			itfVo.setAtchFileId(MapUtils.getString(inMap, "atchFileId", ""));
			itfVo.setAtchDocId(MapUtils.getString(inMap, "atchDocId", ""));
			itfVo.setFileMg(MapUtils.getString(inMap, "fileMg", ""));
			itfVo.setSbjtId(MapUtils.getString(inMap, "sbjtId", ""));
			itfVo.setSbjtNm(MapUtils.getString(inMap, "sbjtNm", ""));
			itfVo.setSbjtRegDt(MapUtils.getString(inMap, "sbjtRegDt", ""));
			itfVo.setMbrId(MapUtils.getString(inMap, "userId", ""));
			itfVo.setMbrNm(MapUtils.getString(inMap, "userNm", ""));
			itfVo.setOrgnId(MapUtils.getString(inMap, "orgnId", ""));
			itfVo.setOrgnNm(MapUtils.getString(inMap, "orgnNm", ""));
			itfVo.setBuclCd(MapUtils.getString(inMap, "buclCd", ""));
			itfVo.setBuclNm(MapUtils.getString(inMap, "buclNm", ""));
			itfVo.setAddHdrCn(MapUtils.getString(inMap, "addHdrCn", ""));
			itfVo.setAncmYy(MapUtils.getString(inMap, "ancmYy", ""));
			itfVo.setSysClCd(MapUtils.getString(inMap, "sysClCd", ""));
			itfVo.setTeclCn(MapUtils.getString(inMap, "teclCn", ""));
			// Unlike the other fields, originPathNm is copied without a default, so a missing
			// entry sets null rather than "".
			itfVo.setOriginPathNm((String)inMap.get("originPathNm"));
			itfVo.setTrsfSteVl(MapUtils.getString(inMap, "trsfSteVl", ""));
			itfVo.setBarcdCrtVl(MapUtils.getString(inMap, "barcdCrtVl", ""));
			itfVo.setTrsfHandVl(MapUtils.getString(inMap, "trsfHandVl", ""));
			itfVo.setPdfErrCd(MapUtils.getString(inMap, "pdfErrCd", ""));
			itfVo.setPdfFileNm(MapUtils.getString(inMap, "pdfFileNm", ""));
			itfVo.setPdfPathNm(MapUtils.getString(inMap, "pdfPathNm", ""));
			itfVo.setEdmsId(MapUtils.getString(inMap, "edmsId", ""));
			itfVo.setDocTitleNm(MapUtils.getString(inMap, "docTitleNm", ""));
			itfVo.setDocFileNm(MapUtils.getString(inMap, "docFileNm", ""));
			itfVo.setEmpCode(MapUtils.getString(inMap, "empCode", ""));
			itfVo.setAtchDocOrgnId(MapUtils.getString(inMap, "atchDocOrgnId", ""));
			itfVo.setRegrMbrId(MapUtils.getString(inMap, "regrMbrId", ""));
			itfVo.setModfrMbrId(MapUtils.getString(inMap, "modfrMbrId", ""));
			itfVo.setModfDt(MapUtils.getString(inMap, "modfDt", ""));
			// lastYn defaults to "Y" when the request leaves it out. The other fields default to
			// "".
			itfVo.setLastYn(MapUtils.getString(inMap, "lastYn", "Y"));
			itfVo.setOperTpSe(MapUtils.getString(inMap, "operTpSe", ""));
			itfVo.setPdfTrsfReqVl(MapUtils.getString(inMap, "pdfTrsfReqVl", ""));
			itfVo.setPdfWatermarkPath(MapUtils.getString(inMap, "pdfWatermarkPath", ""));
			itfVo.setPdfDrmYn(MapUtils.getString(inMap, "pdfDrmYn", ""));
			itfVo.setPdfDrmPinNo(MapUtils.getString(inMap, "pdfDrmPinNo", ""));
			itfVo.setRootPath(MapUtils.getString(inMap, "rootPath", ""));
			itfVo.setServer(MapUtils.getString(inMap, "server", ""));

			// 실패할 경우 등록하지 못했을 때 비교를 위해서 SMITFE_ID를 세팅한다.
			rtnMap.put("smitfeId", itfVo.getSmitfeId());
			rtn  = -1;
			
			// The registration result replaces rtnMap, so entries put into the earlier map are not
			// carried into the returned one.
			rtnMap = util.registerOrgFile(conn, itfVo);
			System.out.println(rtnMap.toString());
			
			try {
				isError = (String)rtnMap.get("isError");
				
				// When the registration reports isError "Y", the record's origin transfer state is
				// set to "1" with the returned errMsg. A failure of that update is printed and
				// does not change the returned map.
				if("Y".equals(isError)) {
					Map tParam = new HashMap();

					tParam.put("conn", conn);
					tParam.put("smitfeId", itfVo.getSmitfeId());
					tParam.put("originTrsfSteVl", "1");
					tParam.put("originTrsfErrCn", rtnMap.get("errMsg"));
					
					ItfE001Dao.updateDocAfterReg(tParam);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		} catch (Exception e) {
			// On any failure before or during registration, the returned map has an empty id under
			// both "smitfeid" and "smitfeId", with the exception message as errMsg.
			e.printStackTrace();
			rtnMap.put("smitfeid", "");
			rtnMap.put("smitfeId", "");
			rtnMap.put("errMsg", e.getMessage());
		} finally {
			try {if (conn != null) conn.close();} catch (Exception e) {e.printStackTrace();}
		}

		return rtnMap;
	}
	
	/**
	 * Reads the whole file through a SHA-256 DigestInputStream and returns the digest as 64
	 * uppercase hex characters. A missing file or read error is printed and rethrown.
	 */
	public static String encodeFileSha2(String filePath) throws Exception {

		StringBuffer hexString = new StringBuffer();
		MessageDigest md = null;
		DigestInputStream dis = null;

		try {
			dis = new DigestInputStream(new BufferedInputStream(new FileInputStream(filePath)), MessageDigest.getInstance("SHA-256"));
			byte[] buf = new byte[1024];

			while (dis.read(buf) > 0);

			// The read loop above only drains the stream so that every byte passes through the
			// digest; the buffer contents themselves are discarded.
			md = dis.getMessageDigest();
			byte byteData[] = md.digest();

			String tmpStr = "";

			for (int i = 0; i < byteData.length; i++) {
				// Masking with 0xFF maps negative bytes to 0..255, so -1 becomes "ff".
				// Single-digit values get a leading zero, so 0x0A is written as "0a" and every
				// byte takes two characters.
				tmpStr = Integer.toHexString(byteData[i] & 0xFF);

				if (tmpStr.length() < 2) {
					hexString.append("0" + Integer.toHexString(byteData[i] & 0xFF));
				} else {
					hexString.append(Integer.toHexString(byteData[i] & 0xFF));
				}
			}
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
			throw nsae;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (dis != null)
					dis.close();
			} catch (IOException e) {
			}
		}

		// The hex is uppercased so it can be compared with upper-case ids, as regDocVerify
		// compares hashes with fileid.
		return hexString.toString().toUpperCase();
	}
}
