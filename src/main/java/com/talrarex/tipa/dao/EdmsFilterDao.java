/*
 * Static JDBC helpers that read candidate rows from ITF_E001 and ITF_E001_MIGR, look up DOCFILEID
 * values in ZNDOCFILE tables, and write PDF path, file name and EDMS id back. Each method builds
 * its SQL in a StringBuffer, prepares it, maps result columns into HashMap rows keyed by
 * camel-case names, and closes its result set and statement in a finally block. None of the
 * methods closes the Connection passed in. updatePdfInfo opens and closes its own connection from
 * ZnMigrationUtil instead.
 */
package com.talrarex.tipa.dao;

import com.talrarex.tipa.api.ZnCmnUtils;
import com.talrarex.tipa.api.ZnMigrationUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EdmsFilterDao {

	/**
	 * Returns ITF_E001 rows whose EDMS_ID differs from ORIGIN_EDMS_ID while PDF_PATH_NM equals
	 * ORIGIN_PATH_NM. On an exception the trace is printed and the rows gathered so far are
	 * returned, so an empty list can mean no match or a failure.
	 */
	public static List selectFilterList(Connection conn, Map pMap){
		
		List aList = new ArrayList();
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		Map row = null;
		
		StringBuffer queryBuffer = new StringBuffer();
	
		String edmsId = ZnCmnUtils.fixNullEx((String) pMap.get("edmsid"),"0");
		String fileName = ZnCmnUtils.fixNullEx((String) pMap.get("filenm"),"0");
		String pdfedmsid = ZnCmnUtils.fixNullEx((String) pMap.get("pdfedmsid"), "0");
		String migrYn = ZnCmnUtils.fixNullEx((String) pMap.get("migrYn"),"Y");
		String regDtVl = ZnCmnUtils.fixNullEx((String) pMap.get("regdt"),"");
		
		// A non-numeric value throws NumberFormatException here, before the try, so it reaches the
		// caller. With the fallback of 500, the outer ROWNUM < 500 filter yields at most 499 rows.
		int rownum = Integer.parseInt(ZnCmnUtils.fixNullEx((String)pMap.get("rownum"), "500"));
		
		queryBuffer.append("select * from (			");
		queryBuffer.append("	select				");
		queryBuffer.append("  		smitfe_id, sys_path_nm, sys_file_nm, atch_doc_id, atch_file_id, origin_edms_id, origin_path_nm,origin_file_nm, edms_id, pdf_path_nm, pdf_file_nm, last_yn		");
		queryBuffer.append(" 	from itf_e001 		");
		queryBuffer.append(" 	where edms_id!=origin_edms_id and pdf_path_nm=origin_path_nm 		");

		queryBuffer.append(") WHERE ROWNUM < "+rownum);
		
		try{
			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			rs = pstmt.executeQuery();
			
			while(rs.next()){
				
				row = new HashMap();
				
				// EDMS_ID is exposed as pdfEdmsId and the ORIGIN_* columns as org* keys. Callers
				// read these keys, not the column names.
				row.put("smitfeId", rs.getString("SMITFE_ID"));
				row.put("sysPathNm", rs.getString("sys_path_nm"));
				row.put("sysFileNm", rs.getString("sys_file_nm"));
				row.put("orgEdmsId", rs.getString("ORIGIN_EDMS_ID"));
				row.put("orgFilename", rs.getString("ORIGIN_FILE_NM"));
				row.put("orgPathname", rs.getString("ORIGIN_PATH_NM"));
				row.put("pdfEdmsId", rs.getString("EDMS_ID"));
				row.put("pdfFilename", rs.getString("PDF_FILE_NM"));
				row.put("pdfPathname", rs.getString("PDF_PATH_NM"));		
				
				aList.add(row);
			}
			
			return aList;
			
		}catch(Exception e){
			e.printStackTrace();
		}finally {
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		return aList;
	}
	
	/**
	 * Reads DOCFILEID from ZNDOCFILE_102 for the given DOCID. When several rows match, the loop
	 * overwrites rtnId, so the last row read wins. No match and a failed query both return the
	 * empty string.
	 */
	public static String getDocfileidSimple(Connection conn, String edmsId) {
		String rtnId = "";
		StringBuffer queryBuffer = new StringBuffer();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Map row = null;
		
		queryBuffer.append(" 	SELECT DOCFILEID FROM ZNDOCFILE_102 WHERE DOCID = ? 		");
		
		try {
			
			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1,edmsId);
			rs = pstmt.executeQuery();
			
			while(rs.next()){
				rtnId = rs.getString("DOCFILEID");
			}
		}catch(Exception e) {}finally {
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		return rtnId;
	}
	
	/**
	 * Reads SMITFE_ID, PDF name, path and EDMS_ID from ITF_E001_MIGR for the requested MIGR_YN,
	 * adding optional filters taken from pMap.
	 */
	public static List selectPdfFilterList(Connection conn, Map pMap){
		
		List aList = new ArrayList();
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		Map row = null;
		
		StringBuffer queryBuffer = new StringBuffer();
	
		String pdfEdmsId = ZnCmnUtils.fixNullEx((String) pMap.get("edmsid"),"0");
		String pdfPathNm = ZnCmnUtils.fixNullEx((String) pMap.get("pathnm"),"0");
		String migrYn = ZnCmnUtils.fixNullEx((String) pMap.get("migrYn"),"Y");
		
		String regDtVl = ZnCmnUtils.fixNullEx((String) pMap.get("regdt"),"");
		// registration date bound as a parameter when a date filter applies
		String regDtParam = null;
		
		int rownum = Integer.parseInt(ZnCmnUtils.fixNullEx((String)pMap.get("rownum"), "500"));
		
		queryBuffer.append("SELECT * FROM ( ");
		queryBuffer.append("	SELECT  ITF.EDMS_ID, ITF.PDF_FILE_NM, ITF.PDF_PATH_NM, ITF.SMITFE_ID	 				");
		queryBuffer.append(" 		FROM ITF_E001_MIGR ITF		");
		queryBuffer.append("	WHERE MIGR_YN = ? 			");
		// The edmsid code "1" keeps rows without an EDMS_ID and "2" rows with one. Any other
		// value, including the default "0", adds no condition.
		if("1".equals(pdfEdmsId)) {
			queryBuffer.append("	AND EDMS_ID IS NULL 			");
		}else if("2".equals(pdfEdmsId)) {
			queryBuffer.append("	AND EDMS_ID IS NOT NULL 			");
		}

		// The condition is skipped only when the resolved path is the empty string, so the default
		// "0" still adds it. The value goes to LIKE as given, so any % wildcards come from the
		// caller.
		if(!"".equals(pdfPathNm)) {
			queryBuffer.append("	AND PDF_PATH_NM LIKE ?  			");
		}
		// The inner limit needs a positive count, but the outer one always applies. With a count
		// of 0 or less, ROWNUM < count matches nothing and the list comes back empty.
		if (rownum > 0)
			queryBuffer.append("	AND ROWNUM < "+rownum);
		if(!"".equals(regDtVl)) {
			// Six characters are compared against the month form of REG_DT and eight against the
			// day form. Any other length adds no date filter and leaves regDtParam null.
			if(regDtVl.length() == 6) {
				queryBuffer.append("	AND TO_CHAR(REG_DT, 'YYYYMM') = ?	");
				regDtParam = regDtVl;
			}else if(regDtVl.length() == 8) {
				queryBuffer.append("	AND TO_CHAR(REG_DT, 'YYYYMMDD') = ?	");
				regDtParam = regDtVl;
			}
		}

		queryBuffer.append(") WHERE ROWNUM < "+rownum);
		
		try{
			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			// Values are bound in the order their placeholders were appended: MIGR_YN, then the
			// path, then the date. Changing the append order above requires the same change here.
			int idx = 1;
			pstmt.setString(idx++, migrYn);
			if(!"".equals(pdfPathNm)) {
				pstmt.setString(idx++,pdfPathNm);
			}
			if (regDtParam != null) {
				pstmt.setString(idx++, regDtParam);
			}
			
			rs = pstmt.executeQuery();
			
			while(rs.next()){
				
				row = new HashMap();
				
				row.put("smitfeId", rs.getString("SMITFE_ID"));
				row.put("pdfFilename", rs.getString("PDF_FILE_NM"));
				row.put("pdfPathname", rs.getString("PDF_PATH_NM"));		
				row.put("pdfEdmsId", rs.getString("EDMS_ID"));		
				
				aList.add(row);
			}
			
			return aList;
			
		}catch(Exception e){
			e.printStackTrace();
		}finally {
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		return aList;
	}
	
	/**
	 * Returns the DOCFILEID of the first row matching FILEID and DOCID, or the empty string when
	 * none matches. Failures are printed and rethrown.
	 */
	public static String getDocfileid(Connection conn, String wpid, String fileid,String docid) throws Exception{
		String docfileid = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		StringBuffer queryBuffer = new StringBuffer();

		// JDBC cannot bind a table name as a parameter, so wpid is concatenated to pick which
		// ZNDOCFILE table is read.
		queryBuffer.append("	SELECT  DOCFILEID FROM ZNDOCFILE_"+wpid+"		");
		queryBuffer.append("	WHERE FILEID = ? 				");
		queryBuffer.append("	AND DOCID = ? 					");
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, fileid);
			pstmt.setString(2, docid);
			
			rs = pstmt.executeQuery();
			
			if(rs.next())
				docfileid=rs.getString("DOCFILEID");
			
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		return docfileid;
	}
	
	/**
	 * Sets PDF_PATH_NM and PDF_FILE_NM on the ITF_E001 row with the given SMITFE_ID and returns
	 * the update count, which is 0 when no row matches. Failures are rethrown.
	 */
	public static int updateInfo(Connection conn, String wpid, String smitfeid, String pdfpath,String pdfname) throws Exception{
		int rtn=-1;
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();

		queryBuffer.append("UPDATE ITF_E001  SET  		");
		queryBuffer.append("   PDF_PATH_NM = ?  					");
		queryBuffer.append("   ,PDF_FILE_NM = ?  					");
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");

		try {

			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, pdfpath);
			pstmt.setString(2, pdfname);
			pstmt.setString(3, smitfeid);
			rtn = pstmt.executeUpdate();
			
			// The statement is closed again in finally, and closing an already closed JDBC
			// statement has no effect.
			pstmt.close();
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {

			try {if(pstmt != null){pstmt.close();}}catch(Exception ex){ ex.printStackTrace(); }
			
		}

		
		return rtn;
	}
	
	/**
	 * Matches the ITF_E001_MIGR row by SMITFE_ID and its current EDMS_ID, so the row changes only
	 * while pdfedmsid still equals the stored value. A null pdfedmsid never satisfies EDMS_ID = ?,
	 * so it yields 0.
	 */
	public static int updatePdfInfo(Connection conn, String smitfeid, String docfileid,String pdfpathnm,String pdffilenm,String pdfedmsid) throws Exception{
		int rtn=-1;
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();
		Connection dbconn = null;
		ZnMigrationUtil mu = new ZnMigrationUtil();

		queryBuffer.append("UPDATE ITF_E001_MIGR SET EDMS_ID = ?, PDF_PATH_NM=?, PDF_FILE_NM=? ");
		queryBuffer.append("WHERE SMITFE_ID = ? 		");
		queryBuffer.append("AND EDMS_ID = ? 			");

		try {

			// runs on its own migration connection, not on the one passed in
			dbconn = mu.getConn();
			pstmt = dbconn.prepareStatement(queryBuffer.toString());
			
			// docfileid becomes the row's new EDMS_ID and pdfedmsid is only the match key.
			pstmt.setString(1, docfileid);
			pstmt.setString(2, pdfpathnm);
			pstmt.setString(3, pdffilenm);
			pstmt.setString(4, smitfeid);
			pstmt.setString(5, pdfedmsid);
			rtn = pstmt.executeUpdate();
			
			
			dbconn.close();
			
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {

			try {if(dbconn != null){dbconn.close();}}catch(Exception ex){ ex.printStackTrace(); }
			
		}
// Prints one dot per completed update as progress. It is skipped when the update throws, because
// the exception is rethrown first.
System.out.print(".");
		
		return rtn;
	}
}
