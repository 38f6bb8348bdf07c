/*
 * Reads and writes a set of Oracle tables that track per-document processing. It pulls work lists
 * filtered by date and flag from VERIFY_INFO and its _N, _N2 and _PDF tables and from
 * PDF_FILE_INFO, and it writes origin EDMS data and processing results back into those tables. It
 * also builds ItfE001Vo records for re-registration, and it looks up and logs document deletions
 * in ZN tables named by wpid. Each static method takes a Connection from the caller, either as an
 * argument or under the "conn" map key, builds its SQL in a StringBuffer, binds values through a
 * PreparedStatement and closes its statement and result set in finally. Read methods print a
 * failure and return what they hold: -1, an empty or partial list, an empty value object or their
 * initial result. The UPDATE methods print the failure and rethrow it. Most methods commit on the
 * caller's connection before returning; checkFileId, the two delete lookups and insertDelLog do
 * not, which leaves the transaction to the caller.
 */
package com.talrarex.tipa.dao;

import com.talrarex.tipa.api.ZnCmnUtils;
import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.vo.ItfE001Vo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class holds no fields. Every method is static and touches only the Connection or map it is
 * given, so calls share nothing but the database and can be made in any order.
 */
public class EdmsDao
{
	//wpid의 ZNFILE 테이블에서 fileid 건수 조회
	public static int checkFileId(Connection conn, String wpid, String fileid) throws Exception{
		
		// Counts the rows holding fileid in the ZNFILE_ table whose name ends with wpid. COUNT(*)
		// always yields one row, so -1 survives only when preparing or running the query fails,
		// and that failure is printed, not thrown. For example, wpid W1 queries ZNFILE_W1.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		// wpid is spliced into the SQL text because a table name cannot be a bind parameter; only
		// fileid goes through a placeholder.
		queryBuffer.append("SELECT COUNT(*) FROM ZNFILE_").append(wpid).append("	");
		queryBuffer.append("	WHERE FILEID = ?   ");
		
		try{
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, fileid);
			
			rs = pstmt.executeQuery();
					
			// COUNT(*) with no GROUP BY returns exactly one row, so this branch runs whenever the
			// query succeeds; a count of 0 means fileid is absent.
			if(rs.next())
			{		
				rtn = rs.getInt(1);

			}
			
			
		}catch(Exception ex){
			ex.printStackTrace();
		}finally {
			// Cleanup runs whether or not the query succeeded. A failure to close is only printed,
			// so it cannot replace the count that is returned.
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		return rtn;	 
	}
	
	//VERIFY_INFO_N에 origin정보 저장
	public static int updateOriginInfoN(Connection conn, String smitfeid, String edmsid, String path, String name, String orgUpdateYn) throws Exception{
		
		// Writes the EDMS id, path, file name and ORG_UPDATE_YN flag into VERIFY_INFO_N for the
		// rows keyed by smitfeid, then commits at once. The int returned is executeUpdate's count
		// of affected rows.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("UPDATE VERIFY_INFO_N  SET  		");
		queryBuffer.append("   ORIGIN_EDMS_ID = ?  ,					");
		queryBuffer.append("   ORIGIN_PATH_NM = ?  ,					");
		queryBuffer.append("   ORIGIN_FILE_NM = ?  ,					");
		queryBuffer.append("   ORG_UPDATE_YN = ? 					");
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");
		
		try
		{
			// Bind positions follow the SET list: 1 edmsid, 2 path, 3 name, 4 orgUpdateYn, then 5
			// smitfeid for the WHERE. Reordering the appended SQL means renumbering these.
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, edmsid);
			pstmt.setString(2,path);
			pstmt.setString(3, name);
			pstmt.setString(4, orgUpdateYn);
			pstmt.setString(5, smitfeid);
			
			// A result of 0 means no VERIFY_INFO_N row carries smitfeid; the method still commits
			// and returns normally in that case.
			rtn = pstmt.executeUpdate();
			
			// The statement is closed before the commit and closed again in finally; JDBC treats a
			// second close of a closed statement as having no effect.
			pstmt.close();
			// JDBC commit throws when the connection is in auto-commit mode, so callers are
			// expected to pass a connection with auto-commit off. The commit also makes permanent
			// anything else pending on this connection.
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			// Unlike the read methods, a failed update is rethrown after printing, so callers see
			// the exception instead of -1.
			throw ex;
		}finally
		{
			try
			{
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rtn;
	}
	
	//VERIFY_INFO_N2에 origin정보 저장
	public static int updateOriginInfoN2(Connection conn, String smitfeid, String edmsid, String path, String name, String orgUpdateYn) throws Exception{
		
		// Runs the same update as updateOriginInfoN against VERIFY_INFO_N2. The two methods differ
		// only in the table name, and their bind order is identical.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("UPDATE VERIFY_INFO_N2  SET  		");
		queryBuffer.append("   ORIGIN_EDMS_ID = ?  ,					");
		queryBuffer.append("   ORIGIN_PATH_NM = ?  ,					");
		queryBuffer.append("   ORIGIN_FILE_NM = ?  ,					");
		queryBuffer.append("   ORG_UPDATE_YN = ? 					");
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");
		
		try
		{
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, edmsid);
			pstmt.setString(2,path);
			pstmt.setString(3, name);
			pstmt.setString(4, orgUpdateYn);
			pstmt.setString(5, smitfeid);
			
			rtn = pstmt.executeUpdate();
			
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			try
			{
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rtn;
	}

	
	//FILE not found로 실패하고 VERIFY_INFO_N2에 없는 대상 불러오기
	public static List getCrashFileList(Connection conn, Map pMap) throws Exception{
		
		// Lists VERIFY_INFO rows that have PROCFLAG 'F', a file-not-found failure reason and no
		// counterpart in VERIFY_INFO_N2. The join to PMS_ATCH_FILE adds its USE_YN column. Each
		// row becomes a HashMap keyed by the upper-case column names.
		List rList = new ArrayList();
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		String procflag = ZnCmnUtils.fixNullEx((String) pMap.get("procflag"),"N");
		String dtVl = ZnCmnUtils.fixNullEx((String) pMap.get("dtVl"),"");
		String dtFmt ="";
		
		Map rsMap 	= null;
		
		if(  dtVl.length()== 4){
			dtFmt = "yyyy";
		}else if (  dtVl.length()== 6){
			dtFmt = "yyyymm";
		}else if (  dtVl.length()== 8){
			dtFmt = "yyyymmdd";
		}else{
			dtFmt = " ";
		}
		// VERIFY_INFO.* supplies every VERIFY_INFO column and USE_YN is the only column taken from
		// PMS_ATCH_FILE, so each getString name below resolves to a single column.
		queryBuffer.append("SELECT VERIFY_INFO.*	");
		queryBuffer.append("      ,PMS_ATCH_FILE.USE_YN		");
		queryBuffer.append("  FROM VERIFY_INFO				");
		queryBuffer.append("      ,PMS_ATCH_FILE			");
		queryBuffer.append(" WHERE VERIFY_INFO.ATCH_FILE_ID = PMS_ATCH_FILE.ATCH_FILE_ID	");
		queryBuffer.append("   AND VERIFY_INFO.PROCFLAG = 'F'								");
		// Inside the quoted literal the two bars are ordinary characters, not Oracle
		// concatenation. FAIL_RSN must therefore begin with exactly that text, case included,
		// followed by anything.
		queryBuffer.append("   AND VERIFY_INFO.FAIL_RSN LIKE 'FILE not found||sysfile%'		");
		// Ids already present in VERIFY_INFO_N2 are excluded, so a row stops being listed once it
		// has an N2 entry.
		queryBuffer.append("   AND VERIFY_INFO.SMITFE_ID NOT IN (SELECT SMITFE_ID FROM VERIFY_INFO_N2)		");
		// Ordering by FAIL_RSN places rows with the same failure text next to each other in the
		// returned list.
		queryBuffer.append(" ORDER BY VERIFY_INFO.FAIL_RSN			");

		try
		{
		  
		    pstmt = conn.prepareStatement(queryBuffer.toString());
			rs = pstmt.executeQuery();
			// The SQL is printed after execution; this query binds no values, so the printed text
			// is the whole statement.
			System.out.println(queryBuffer.toString());
			
			// Each row gets its own HashMap. Every value is read with getString, so REG_DT arrives
			// as the driver's string form of the date, not as a Date.
			while(rs.next())
			{
				
				rsMap = new HashMap();
				rsMap.put("SMITFE_ID", rs.getString("SMITFE_ID"));
				rsMap.put("ATCH_DOC_ID",rs.getString("ATCH_DOC_ID"));
				rsMap.put("ATCH_FILE_ID", rs.getString("ATCH_FILE_ID"));
				rsMap.put("SYS_PATH_NM", rs.getString("SYS_PATH_NM"));
				rsMap.put("SYS_FILE_NM", rs.getString("SYS_FILE_NM"));
				rsMap.put("SYS_FILE_ID", rs.getString("SYS_FILE_ID"));
				rsMap.put("DOCFILEID", rs.getString("DOCFILEID"));
				rsMap.put("FILEID", rs.getString("FILEID"));
				rsMap.put("FILEPATH", rs.getString("FILEPATH"));
				rsMap.put("ORIGIN_EDMS_ID", rs.getString("ORIGIN_EDMS_ID"));
				rsMap.put("ORIGIN_PATH_NM", rs.getString("ORIGIN_PATH_NM"));
				rsMap.put("ORIGIN_FILE_NM", rs.getString("ORIGIN_FILE_NM"));
				rsMap.put("PROCFLAG", rs.getString("PROCFLAG"));
				rsMap.put("REG_DT", rs.getString("REG_DT"));
				rsMap.put("USE_YN", rs.getString("USE_YN"));
				
				rList.add(rsMap);
				
			}

			
			rs.close();
			pstmt.close();
			// Committing after a read ends the connection's current transaction, which also makes
			// permanent any writes the caller left pending on it.
			conn.commit();
			
		}catch(Exception ex)
		{
			// A failure is printed and the rows gathered so far are still returned, so a short or
			// empty list does not by itself mean that no rows matched.
			ex.printStackTrace();
		}finally
		{
			try
			{
				if(rs !=null) rs.close();
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		// The returned list is never null.
		return rList;
	}
	
	//procflag와 dtyp의 날짜로 교정대상 불러오기
	public static List getVerifyList(Connection conn, Map pMap) throws Exception{
		
		// Reads VERIFY_INFO rows whose REG_DT, formatted to the precision implied by the length of
		// dtVl, equals dtVl and whose PROCFLAG equals procflag. Each row comes back as a HashMap
		// keyed by column name.
		List rList = new ArrayList();
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		// procflag and dtVl are read through ZnCmnUtils.fixNullEx, with "N" and an empty string as
		// the fallback arguments.
		String procflag = ZnCmnUtils.fixNullEx((String) pMap.get("procflag"),"N");
		String dtVl = ZnCmnUtils.fixNullEx((String) pMap.get("dtVl"),"");
		String dtFmt ="";
		
		Map rsMap 	= null;
		
		// The length of dtVl picks the Oracle format mask: 4 characters compare by year, 6 by year
		// and month, 8 by day. For example, an 8-character dtVl selects yyyymmdd, so
		// TO_CHAR(REG_DT) yields eight digits that must equal dtVl exactly. Oracle masks ignore
		// case, so mm here is the month, not minutes.
		if(  dtVl.length()== 4){
			dtFmt = "yyyy";
		}else if (  dtVl.length()== 6){
			dtFmt = "yyyymm";
		}else if (  dtVl.length()== 8){
			dtFmt = "yyyymmdd";
		}else{
			// Any other length, an empty dtVl included, falls back to a one-space mask instead of
			// a date mask.
			dtFmt = " ";
		}
		
		queryBuffer.append("SELECT SMITFE_ID, ATCH_DOC_ID, ATCH_FILE_ID, SYS_PATH_NM, SYS_FILE_NM, SYS_FILE_ID, DOCFILEID,  FILEID,  ");
		queryBuffer.append("	   FILEPATH, ORIGIN_EDMS_ID, ORIGIN_PATH_NM, ORIGIN_FILE_NM, PROCFLAG, REG_DT	");
		queryBuffer.append("FROM VERIFY_INFO	");
		// The mask is spliced into the SQL text while dtVl is bound, so the text only ever
		// receives one of the three masks above or the one-space fallback.
		queryBuffer.append("WHERE  TO_CHAR(REG_DT, '").append(dtFmt).append("') = ?    ");
		queryBuffer.append("  AND PROCFLAG = ?	");
		try
		{
		  
		    pstmt = conn.prepareStatement(queryBuffer.toString());
			// Bind order matches the placeholders: the date value first, then the process flag.
			pstmt.setString(1, dtVl);
			pstmt.setString(2, procflag);
			rs = pstmt.executeQuery();
			System.out.println(queryBuffer.toString());
			
			while(rs.next())
			{
				
				rsMap = new HashMap();
				rsMap.put("SMITFE_ID", rs.getString("SMITFE_ID"));
				rsMap.put("ATCH_DOC_ID",rs.getString("ATCH_DOC_ID"));
				rsMap.put("ATCH_FILE_ID", rs.getString("ATCH_FILE_ID"));
				rsMap.put("SYS_PATH_NM", rs.getString("SYS_PATH_NM"));
				rsMap.put("SYS_FILE_NM", rs.getString("SYS_FILE_NM"));
				rsMap.put("SYS_FILE_ID", rs.getString("SYS_FILE_ID"));
				rsMap.put("DOCFILEID", rs.getString("DOCFILEID"));
				rsMap.put("FILEID", rs.getString("FILEID"));
				rsMap.put("FILEPATH", rs.getString("FILEPATH"));
				rsMap.put("ORIGIN_EDMS_ID", rs.getString("ORIGIN_EDMS_ID"));
				rsMap.put("ORIGIN_PATH_NM", rs.getString("ORIGIN_PATH_NM"));
				rsMap.put("ORIGIN_FILE_NM", rs.getString("ORIGIN_FILE_NM"));
				rsMap.put("PROCFLAG", rs.getString("PROCFLAG"));
				rsMap.put("REG_DT", rs.getString("REG_DT"));
				
				rList.add(rsMap);
				
			}

			
			rs.close();
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}finally
		{
			try
			{
				if(rs !=null) rs.close();
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rList;
	}
	
	//procflag와 dtyp의 날짜로 교정대상 불러오기
		public static List getVerifyN2List(Connection conn, Map pMap) throws Exception{
			
			// Applies the same date-and-flag filter as getVerifyList to VERIFY_INFO_N2, the table
			// that updateOriginInfoN2 and updateProcFlagN2 write. The map keys are identical, so
			// callers can handle both lists the same way.
			List rList = new ArrayList();
			
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			
			StringBuffer queryBuffer = new StringBuffer();
			String procflag = ZnCmnUtils.fixNullEx((String) pMap.get("procflag"),"N");
			String dtVl = ZnCmnUtils.fixNullEx((String) pMap.get("dtVl"),"");
			String dtFmt ="";
			
			Map rsMap 	= null;
			
			// The length-to-mask rule is the same as in getVerifyList; for example, a
			// six-character dtVl is compared with TO_CHAR(REG_DT,'yyyymm').
			if(  dtVl.length()== 4){
				dtFmt = "yyyy";
			}else if (  dtVl.length()== 6){
				dtFmt = "yyyymm";
			}else if (  dtVl.length()== 8){
				dtFmt = "yyyymmdd";
			}else{
				dtFmt = " ";
			}
			
			queryBuffer.append("SELECT SMITFE_ID, ATCH_DOC_ID, ATCH_FILE_ID, SYS_PATH_NM, SYS_FILE_NM, SYS_FILE_ID, DOCFILEID,  FILEID,  ");
			queryBuffer.append("	   FILEPATH, ORIGIN_EDMS_ID, ORIGIN_PATH_NM, ORIGIN_FILE_NM, PROCFLAG, REG_DT	");
			queryBuffer.append("FROM VERIFY_INFO_N2	");
			queryBuffer.append("WHERE  TO_CHAR(REG_DT, '").append(dtFmt).append("') = ?    ");
			queryBuffer.append("  AND PROCFLAG = ?	");
			try
			{
			  
			    pstmt = conn.prepareStatement(queryBuffer.toString());
				pstmt.setString(1, dtVl);
				pstmt.setString(2, procflag);
				rs = pstmt.executeQuery();
				System.out.println(queryBuffer.toString());
				
				while(rs.next())
				{
					
					rsMap = new HashMap();
					rsMap.put("SMITFE_ID", rs.getString("SMITFE_ID"));
					rsMap.put("ATCH_DOC_ID",rs.getString("ATCH_DOC_ID"));
					rsMap.put("ATCH_FILE_ID", rs.getString("ATCH_FILE_ID"));
					rsMap.put("SYS_PATH_NM", rs.getString("SYS_PATH_NM"));
					rsMap.put("SYS_FILE_NM", rs.getString("SYS_FILE_NM"));
					rsMap.put("SYS_FILE_ID", rs.getString("SYS_FILE_ID"));
					rsMap.put("DOCFILEID", rs.getString("DOCFILEID"));
					rsMap.put("FILEID", rs.getString("FILEID"));
					rsMap.put("FILEPATH", rs.getString("FILEPATH"));
					rsMap.put("ORIGIN_EDMS_ID", rs.getString("ORIGIN_EDMS_ID"));
					rsMap.put("ORIGIN_PATH_NM", rs.getString("ORIGIN_PATH_NM"));
					rsMap.put("ORIGIN_FILE_NM", rs.getString("ORIGIN_FILE_NM"));
					rsMap.put("PROCFLAG", rs.getString("PROCFLAG"));
					rsMap.put("REG_DT", rs.getString("REG_DT"));
					
					rList.add(rsMap);
					
				}

				
				rs.close();
				pstmt.close();
				conn.commit();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}finally
			{
				try
				{
					if(rs !=null) rs.close();
					if(pstmt != null) pstmt.close();
					
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
			return rList;
		}
	
	//procflag와 dtyp의 날짜로 교정대상 불러오기
		public static List getVerifyNList(Connection conn, Map pMap) throws Exception{
			
			// Reads VERIFY_INFO_N with the same filter and row mapping; these are the rows that
			// updateOriginInfoN and updateProcFlagN write back.
			List rList = new ArrayList();
			
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			
			StringBuffer queryBuffer = new StringBuffer();
			String procflag = ZnCmnUtils.fixNullEx((String) pMap.get("procflag"),"N");
			String dtVl = ZnCmnUtils.fixNullEx((String) pMap.get("dtVl"),"");
			String dtFmt ="";
			
			Map rsMap 	= null;
			
			// A four-character dtVl selects yyyy, so every row registered in that year with the
			// given flag matches.
			if(  dtVl.length()== 4){
				dtFmt = "yyyy";
			}else if (  dtVl.length()== 6){
				dtFmt = "yyyymm";
			}else if (  dtVl.length()== 8){
				dtFmt = "yyyymmdd";
			}else{
				dtFmt = " ";
			}
			
			queryBuffer.append("SELECT SMITFE_ID, ATCH_DOC_ID, ATCH_FILE_ID, SYS_PATH_NM, SYS_FILE_NM, SYS_FILE_ID, DOCFILEID,  FILEID,  ");
			queryBuffer.append("	   FILEPATH, ORIGIN_EDMS_ID, ORIGIN_PATH_NM, ORIGIN_FILE_NM, PROCFLAG, REG_DT	");
			queryBuffer.append("FROM VERIFY_INFO_N	");
			queryBuffer.append("WHERE  TO_CHAR(REG_DT, '").append(dtFmt).append("') = ?    ");
			queryBuffer.append("  AND PROCFLAG = ?	");
			try
			{
			  
			    pstmt = conn.prepareStatement(queryBuffer.toString());
				pstmt.setString(1, dtVl);
				pstmt.setString(2, procflag);
				rs = pstmt.executeQuery();
				System.out.println(queryBuffer.toString());
				
				while(rs.next())
				{
					
					rsMap = new HashMap();
					rsMap.put("SMITFE_ID", rs.getString("SMITFE_ID"));
					rsMap.put("ATCH_DOC_ID",rs.getString("ATCH_DOC_ID"));
					rsMap.put("ATCH_FILE_ID", rs.getString("ATCH_FILE_ID"));
					rsMap.put("SYS_PATH_NM", rs.getString("SYS_PATH_NM"));
					rsMap.put("SYS_FILE_NM", rs.getString("SYS_FILE_NM"));
					rsMap.put("SYS_FILE_ID", rs.getString("SYS_FILE_ID"));
					rsMap.put("DOCFILEID", rs.getString("DOCFILEID"));
					rsMap.put("FILEID", rs.getString("FILEID"));
					rsMap.put("FILEPATH", rs.getString("FILEPATH"));
					rsMap.put("ORIGIN_EDMS_ID", rs.getString("ORIGIN_EDMS_ID"));
					rsMap.put("ORIGIN_PATH_NM", rs.getString("ORIGIN_PATH_NM"));
					rsMap.put("ORIGIN_FILE_NM", rs.getString("ORIGIN_FILE_NM"));
					rsMap.put("PROCFLAG", rs.getString("PROCFLAG"));
					rsMap.put("REG_DT", rs.getString("REG_DT"));
					
					rList.add(rsMap);
					
				}

				
				rs.close();
				pstmt.close();
				conn.commit();
				
			}catch(Exception ex)
			{
				// As in the other list readers, a failure leaves the list holding the rows
				// gathered before it.
				ex.printStackTrace();
			}finally
			{
				try
				{
					if(rs !=null) rs.close();
					if(pstmt != null) pstmt.close();
					
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
			return rList;
		}
	
	//procflag와 dtyp의 날짜로 교정대상 불러오기
		public static List getPdfVerifyList(Connection conn, Map pMap) throws Exception{
			
			// Reads VERIFY_INFO_PDF with the same date-length mask and PROCFLAG rule;
			// updatePdfInfo and updateProcFlagPdf write to this table.
			List rList = new ArrayList();
			
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			
			StringBuffer queryBuffer = new StringBuffer();
			String procflag = ZnCmnUtils.fixNullEx((String) pMap.get("procflag"),"N");
			String dtVl = ZnCmnUtils.fixNullEx((String) pMap.get("dtVl"),"");
			String dtFmt ="";
			
			Map rsMap 	= null;
			
			if(  dtVl.length()== 4){
				dtFmt = "yyyy";
			}else if (  dtVl.length()== 6){
				dtFmt = "yyyymm";
			}else if (  dtVl.length()== 8){
				dtFmt = "yyyymmdd";
			}else{
				dtFmt = " ";
			}
			
			queryBuffer.append("SELECT SMITFE_ID, ATCH_DOC_ID, ATCH_FILE_ID, SYS_PATH_NM, SYS_FILE_NM, SYS_FILE_ID, DOCFILEID,  FILEID,  ");
			queryBuffer.append("	   FILEPATH, ORIGIN_EDMS_ID, ORIGIN_PATH_NM, ORIGIN_FILE_NM, PROCFLAG, REG_DT	");
			queryBuffer.append("FROM VERIFY_INFO_PDF 	");
			queryBuffer.append("WHERE  TO_CHAR(REG_DT, '").append(dtFmt).append("') = ?    ");
			queryBuffer.append("  AND PROCFLAG = ?	");
			try
			{
			  
			    pstmt = conn.prepareStatement(queryBuffer.toString());
				pstmt.setString(1, dtVl);
				pstmt.setString(2, procflag);
				rs = pstmt.executeQuery();
				System.out.println(queryBuffer.toString());
				
				while(rs.next())
				{
					
					rsMap = new HashMap();
					rsMap.put("SMITFE_ID", rs.getString("SMITFE_ID"));
					rsMap.put("ATCH_DOC_ID",rs.getString("ATCH_DOC_ID"));
					rsMap.put("ATCH_FILE_ID", rs.getString("ATCH_FILE_ID"));
					rsMap.put("SYS_PATH_NM", rs.getString("SYS_PATH_NM"));
					rsMap.put("SYS_FILE_NM", rs.getString("SYS_FILE_NM"));
					rsMap.put("SYS_FILE_ID", rs.getString("SYS_FILE_ID"));
					rsMap.put("DOCFILEID", rs.getString("DOCFILEID"));
					rsMap.put("FILEID", rs.getString("FILEID"));
					rsMap.put("FILEPATH", rs.getString("FILEPATH"));
					rsMap.put("ORIGIN_EDMS_ID", rs.getString("ORIGIN_EDMS_ID"));
					rsMap.put("ORIGIN_PATH_NM", rs.getString("ORIGIN_PATH_NM"));
					rsMap.put("ORIGIN_FILE_NM", rs.getString("ORIGIN_FILE_NM"));
					rsMap.put("PROCFLAG", rs.getString("PROCFLAG"));
					rsMap.put("REG_DT", rs.getString("REG_DT"));
					
					rList.add(rsMap);
					
				}

				
				rs.close();
				pstmt.close();
				conn.commit();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}finally
			{
				try
				{
					if(rs !=null) rs.close();
					if(pstmt != null) pstmt.close();
					
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
			return rList;
		}
	//procflag와 dtyp의 날짜로 PDF 대상 불러오기
	public static List getPdfList(Connection conn, Map pMap) throws Exception{
		
		// Lists PDF_FILE_INFO rows for a registration-date prefix and a process flag. The inner
		// join to ITF_E001 on SMITFE_ID adds ITF_E001's SYS_PATH_NM and drops PDF rows that have
		// no ITF_E001 match.
		List rList = new ArrayList();
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		String procflag = ZnCmnUtils.fixNullEx((String) pMap.get("procflag"),"N");
		String dtVl = ZnCmnUtils.fixNullEx((String) pMap.get("dtVl"),"");
		String dtFmt ="";
		
		Map rsMap 	= null;
		
		if(  dtVl.length()== 4){
			dtFmt = "yyyy";
		}else if (  dtVl.length()== 6){
			dtFmt = "yyyymm";
		}else if (  dtVl.length()== 8){
			dtFmt = "yyyymmdd";
		}else{
			dtFmt = " ";
		}
		
		// Three path and name pairs (plain, _LAST and _OLD) and two hash ids come from
		// PDF_FILE_INFO; SYS_PATH_NM is the only column taken from ITF_E001.
		queryBuffer.append("SELECT P.SMITFE_ID,P.ATCH_FILE_ID,P.PDF_PATH_NM,P.PDF_FILE_NM,P.PDF_PATH_NM_LAST,P.PDF_FILE_NM_LAST,P.PDF_PATH_NM_OLD,  ");
		queryBuffer.append("	   P.PDF_FILE_NM_OLD,P.PDF_HASHID,P.PDF_HASHID_OLD,P.PROCFLAG,P.REG_DT, I.SYS_PATH_NM 	");
		queryBuffer.append("FROM PDF_FILE_INFO P, ITF_E001 I	");
		queryBuffer.append("WHERE  P.SMITFE_ID=I.SMITFE_ID    ");
		// Here the date mask applies to P.REG_DT, the PDF_FILE_INFO date, not to ITF_E001's
		// REG_DT.
		queryBuffer.append("  AND  TO_CHAR(P.REG_DT, '").append(dtFmt).append("') = ?    ");
		queryBuffer.append("  AND P.PROCFLAG = ?	");
		try
		{
		  
		    pstmt = conn.prepareStatement(queryBuffer.toString());
			// The date value is bound first and the flag second, matching the order of the
			// placeholders in the appended text.
			pstmt.setString(1, dtVl);
			pstmt.setString(2, procflag);
			rs = pstmt.executeQuery();
			System.out.println(queryBuffer.toString());
			
			while(rs.next())
			{
				
				rsMap = new HashMap();
				// The keys repeat the selected column names without the P. and I. prefixes, since
				// ResultSet labels carry no table qualifier.
				rsMap.put("SMITFE_ID",rs.getString("SMITFE_ID"));
				rsMap.put("ATCH_FILE_ID",rs.getString("ATCH_FILE_ID"));
				rsMap.put("PDF_PATH_NM",rs.getString("PDF_PATH_NM"));
				rsMap.put("PDF_FILE_NM",rs.getString("PDF_FILE_NM"));
				rsMap.put("PDF_PATH_NM_LAST",rs.getString("PDF_PATH_NM_LAST"));
				rsMap.put("PDF_FILE_NM_LAST",rs.getString("PDF_FILE_NM_LAST"));
				rsMap.put("PDF_PATH_NM_OLD",rs.getString("PDF_PATH_NM_OLD"));
				rsMap.put("PDF_FILE_NM_OLD",rs.getString("PDF_FILE_NM_OLD"));
				rsMap.put("PDF_HASHID",rs.getString("PDF_HASHID"));
				rsMap.put("PDF_HASHID_OLD",rs.getString("PDF_HASHID_OLD"));
				rsMap.put("PROCFLAG",rs.getString("PROCFLAG"));
				rsMap.put("REG_DT",rs.getString("REG_DT"));
				rsMap.put("SYS_PATH_NM", rs.getString("SYS_PATH_NM"));
				
				rList.add(rsMap);
				
			}

			
			rs.close();
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}finally
		{
			try
			{
				if(rs !=null) rs.close();
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rList;
	}
	
	//PDF_FILE_INFO 프로세스 저장
	public static int updatePDFProcFlag(Connection conn, String smitfeid, String flag, String rsn) throws Exception{
		
		// Sets PROCFLAG and ERR_MSG on every PDF_FILE_INFO row with this SMITFE_ID and commits. It
		// returns the count of affected rows and rethrows any failure.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("UPDATE PDF_FILE_INFO  SET  		");
		queryBuffer.append("   PROCFLAG = ? , 					");
		queryBuffer.append("   ERR_MSG = ?  					");
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");
		
		try
		{
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			// The placeholder order is flag, message, then key, while the parameter list puts
			// smitfeid first, so edits here must follow the SQL order.
			pstmt.setString(1, flag);
			pstmt.setString(2,rsn);
			pstmt.setString(3,smitfeid);			

			
			rtn = pstmt.executeUpdate();
			
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			try
			{
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rtn;
	}
	
	//VERIFY_INFO에 origin정보 저장
	public static int updateOriginInfo(Connection conn, String smitfeid, String edmsid, String path, String name, String orgUpdateYn) throws Exception{
		
		// Writes the origin EDMS id, path, name and ORG_UPDATE_YN flag into VERIFY_INFO for one
		// SMITFE_ID and commits. The column set and bind order are the same as in the _N, _N2 and
		// PDF variants.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("UPDATE VERIFY_INFO  SET  		");
		queryBuffer.append("   ORIGIN_EDMS_ID = ?  ,					");
		queryBuffer.append("   ORIGIN_PATH_NM = ?  ,					");
		queryBuffer.append("   ORIGIN_FILE_NM = ?  ,					");
		queryBuffer.append("   ORG_UPDATE_YN = ? 					");
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");
		
		try
		{
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, edmsid);
			pstmt.setString(2,path);
			pstmt.setString(3, name);
			pstmt.setString(4, orgUpdateYn);
			pstmt.setString(5, smitfeid);
			
			// executeUpdate returns the number of rows changed: 1 for a single matching SMITFE_ID,
			// 0 when none matches and more if SMITFE_ID repeats.
			rtn = pstmt.executeUpdate();
			
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			try
			{
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rtn;
	}
	
	//VERIFY_INFO에 origin정보 저장
		public static int updateOriginInfoCrashFile(Connection conn, String smitfeid, String edmsid, String path, String name, String orgUpdateYn) throws Exception{
			
			// Issues the same VERIFY_INFO statement as updateOriginInfo, so a change made to one
			// method does not carry over to the other.
			int rtn = -1;
			
			PreparedStatement pstmt = null;
			
			StringBuffer queryBuffer = new StringBuffer();
			
			queryBuffer.append("UPDATE VERIFY_INFO  SET  		");
			queryBuffer.append("   ORIGIN_EDMS_ID = ?  ,					");
			queryBuffer.append("   ORIGIN_PATH_NM = ?  ,					");
			queryBuffer.append("   ORIGIN_FILE_NM = ?  ,					");
			queryBuffer.append("   ORG_UPDATE_YN = ? 					");
			queryBuffer.append(" WHERE SMITFE_ID = ?   				");
			
			try
			{
				pstmt = conn.prepareStatement(queryBuffer.toString());
				pstmt.setString(1, edmsid);
				pstmt.setString(2,path);
				pstmt.setString(3, name);
				pstmt.setString(4, orgUpdateYn);
				pstmt.setString(5, smitfeid);
				
				rtn = pstmt.executeUpdate();
				
				pstmt.close();
				conn.commit();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
				throw ex;
			}finally
			{
				try
				{
					if(pstmt != null) pstmt.close();
					
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
			return rtn;
		}
	
	//VERIFY_INFO_PDF에 origin정보 저장
	public static int updatePdfInfo(Connection conn, String smitfeid, String edmsid, String path, String name, String orgUpdateYn) throws Exception{
		
		// Runs the same origin-info update as updateOriginInfo against VERIFY_INFO_PDF, the table
		// that getPdfVerifyList reads.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("UPDATE VERIFY_INFO_PDF  SET  		");
		queryBuffer.append("   ORIGIN_EDMS_ID = ?  ,					");
		queryBuffer.append("   ORIGIN_PATH_NM = ?  ,					");
		queryBuffer.append("   ORIGIN_FILE_NM = ?  ,					");
		queryBuffer.append("   ORG_UPDATE_YN = ? 					");
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");
		
		try
		{
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, edmsid);
			pstmt.setString(2,path);
			pstmt.setString(3, name);
			pstmt.setString(4, orgUpdateYn);
			pstmt.setString(5, smitfeid);
			
			rtn = pstmt.executeUpdate();
			
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			try
			{
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rtn;
	}
	
	//VERIFY_INFO에 프로세스 저장
	public static int updateProcFlag(Connection conn, String smitfeid, String flag, String rsn, String fileid) throws Exception{
		
		// Records the outcome for one VERIFY_INFO row. FILEID, PROCFLAG and FAIL_RSN are all
		// overwritten on every call, so a caller that wants to keep the old FILEID must pass it
		// back in.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("UPDATE VERIFY_INFO  SET  		");
		queryBuffer.append("   FILEID = ?  ,					");
		queryBuffer.append("   PROCFLAG = ?  ,					");
		// Rows written here with flag 'F' and an rsn that starts with getCrashFileList's pattern
		// become candidates for that method, unless they already appear in VERIFY_INFO_N2.
		queryBuffer.append("   FAIL_RSN = ?  					");
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");
		
		try
		{
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			// Bind order is fileid, flag, rsn and then smitfeid, which differs from the parameter
			// order smitfeid, flag, rsn, fileid.
			pstmt.setString(1, fileid);
			pstmt.setString(2,flag);
			pstmt.setString(3,rsn);
			pstmt.setString(4,smitfeid);			

			
			rtn = pstmt.executeUpdate();
			
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			try
			{
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rtn;
	}
	
	//VERIFY_INFO에 프로세스 저장
		public static int updateProcFlagCrashFile(Connection conn, String smitfeid, String flag, String rsn, String fileid) throws Exception{
			
			// Issues the same VERIFY_INFO update as updateProcFlag, with the same bind order,
			// commit and rethrow behaviour.
			int rtn = -1;
			
			PreparedStatement pstmt = null;
			
			StringBuffer queryBuffer = new StringBuffer();
			
			queryBuffer.append("UPDATE VERIFY_INFO  SET  		");
			queryBuffer.append("   FILEID = ?  ,					");
			queryBuffer.append("   PROCFLAG = ?  ,					");
			queryBuffer.append("   FAIL_RSN = ?  					");
			queryBuffer.append(" WHERE SMITFE_ID = ?   				");
			
			try
			{
				pstmt = conn.prepareStatement(queryBuffer.toString());
				
				pstmt.setString(1, fileid);
				pstmt.setString(2,flag);
				pstmt.setString(3,rsn);
				pstmt.setString(4,smitfeid);
				
				rtn = pstmt.executeUpdate();
				
				pstmt.close();
				conn.commit();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
				throw ex;
			}finally
			{
				try
				{
					if(pstmt != null) pstmt.close();
					
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
			return rtn;
		}
	
	//VERIFY_INFO_N2에 프로세스 저장
		public static int updateProcFlagN2(Connection conn, String smitfeid, String flag, String rsn, String fileid) throws Exception{
			
			// Writes FILEID, PROCFLAG and FAIL_RSN into VERIFY_INFO_N2. Once PROCFLAG changes
			// here, getVerifyN2List no longer returns the row when asked for the old flag.
			int rtn = -1;
			
			PreparedStatement pstmt = null;
			
			StringBuffer queryBuffer = new StringBuffer();
			
			queryBuffer.append("UPDATE VERIFY_INFO_N2  SET  		");
			queryBuffer.append("   FILEID = ?  ,					");
			queryBuffer.append("   PROCFLAG = ?  ,					");
			queryBuffer.append("   FAIL_RSN = ?  					");
			queryBuffer.append(" WHERE SMITFE_ID = ?   				");
			
			try
			{
				pstmt = conn.prepareStatement(queryBuffer.toString());
				
				pstmt.setString(1, fileid);
				pstmt.setString(2,flag);
				pstmt.setString(3,rsn);
				pstmt.setString(4,smitfeid);			

				
				rtn = pstmt.executeUpdate();
				
				pstmt.close();
				conn.commit();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
				throw ex;
			}finally
			{
				try
				{
					if(pstmt != null) pstmt.close();
					
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
			return rtn;
		}
	
	//VERIFY_INFO_N에 프로세스 저장
	public static int updateProcFlagN(Connection conn, String smitfeid, String flag, String rsn, String fileid) throws Exception{
		
		// Runs the same update against VERIFY_INFO_N, the table that getVerifyNList filters by
		// PROCFLAG.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("UPDATE VERIFY_INFO_N  SET  		");
		queryBuffer.append("   FILEID = ?  ,					");
		queryBuffer.append("   PROCFLAG = ?  ,					");
		queryBuffer.append("   FAIL_RSN = ?  					");
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");
		
		try
		{
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, fileid);
			pstmt.setString(2,flag);
			pstmt.setString(3,rsn);
			pstmt.setString(4,smitfeid);			

			
			rtn = pstmt.executeUpdate();
			
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			try
			{
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rtn;
	}
	
	//VERIFY_INFO_PDF에 프로세스 저장
	public static int updateProcFlagPdf(Connection conn, String smitfeid, String flag, String rsn, String fileid) throws Exception{
		
		// Runs the same update against VERIFY_INFO_PDF. PDF_FILE_INFO's flag is set instead by
		// updatePDFProcFlag, which writes ERR_MSG rather than FAIL_RSN.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("UPDATE VERIFY_INFO_PDF  SET  		");
		queryBuffer.append("   FILEID = ?  ,					");
		queryBuffer.append("   PROCFLAG = ?  ,					");
		queryBuffer.append("   FAIL_RSN = ?  					");
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");
		
		try
		{
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, fileid);
			pstmt.setString(2,flag);
			pstmt.setString(3,rsn);
			pstmt.setString(4,smitfeid);			

			
			rtn = pstmt.executeUpdate();
			
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			try
			{
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rtn;
	}
	
	//procflag와 dtyp의 날짜로 교정대상 불러오기
	public static List getVerifyRegDocList(Connection conn, Map pMap) throws Exception{
		
		// Lists VERIFY_INFO rows joined to ITF_E001 by SMITFE_ID and to PMS_ATCH_FILE by
		// ITF_E001's ATCH_FILE_ID. It keeps attachments with USE_YN 'Y' whose FILEID differs from
		// ORIGIN_FILE_NM and whose system path does not start with CA. Each row is flattened into
		// a HashMap.
		List rList = new ArrayList();
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		String procflag = ZnCmnUtils.fixNullEx((String) pMap.get("procflag"),"N");
		String dtVl = ZnCmnUtils.fixNullEx((String) pMap.get("dtVl"),"");
		String dtFmt ="";
		
		Map rsMap 	= null;
		
		if(  dtVl.length()== 4){
			dtFmt = "yyyy";
		}else if (  dtVl.length()== 6){
			dtFmt = "yyyymm";
		}else if (  dtVl.length()== 8){
			dtFmt = "yyyymmdd";
		}else{
			dtFmt = " ";
		}
		
		// SELECT * across three tables yields duplicate column names such as SMITFE_ID. JDBC
		// getString by name returns the first matching column, so the order of tables in FROM
		// decides which copy is read.
		queryBuffer.append("SELECT *	  	");
		queryBuffer.append("FROM VERIFY_INFO V, ITF_E001 I, PMS_ATCH_FILE P		");
		queryBuffer.append("WHERE I.ATCH_FILE_ID=P.ATCH_FILE_ID					");
		queryBuffer.append(" AND V.SMITFE_ID=I.SMITFE_ID						");
		queryBuffer.append(" AND P.USE_YN='Y' 									");
		// A null in either FILEID or ORIGIN_FILE_NM makes this comparison unknown, so those rows
		// are excluded as well as rows whose two values are equal.
		queryBuffer.append(" AND V.FILEID != V.ORIGIN_FILE_NM 					");
		// NOT LIKE 'CA%' drops paths that begin with upper-case CA; Oracle matches
		// case-sensitively here, so a lower-case ca prefix still passes.
		queryBuffer.append(" AND I.SYS_PATH_NM NOT LIKE 'CA%'					");
		queryBuffer.append(" AND V.PROCFLAG= ?									");
		// The date mask applies to I.REG_DT, ITF_E001's date, and here the flag placeholder comes
		// before the date placeholder.
		queryBuffer.append(" AND TO_CHAR(I.REG_DT, '").append(dtFmt).append("') = ?    ");
		
		try
		{
		  
		    pstmt = conn.prepareStatement(queryBuffer.toString());
			// Binding is the reverse of the other list readers, procflag first and dtVl second,
			// matching the placeholder order above.
			pstmt.setString(1, procflag);
			pstmt.setString(2, dtVl);
			rs = pstmt.executeQuery();
			
			while(rs.next())
			{
				
				rsMap = new HashMap();
				rsMap.put("SMITFE_ID", rs.getString("SMITFE_ID"));
				rsMap.put("SYS_CL_CD", rs.getString("SYS_CL_CD"));
				rsMap.put("DUCL_CD", rs.getString("DUCL_CD"));
				rsMap.put("DOC_TP_CD", rs.getString("DOC_TP_CD"));
				rsMap.put("DTL_DOC_TP_CD", rs.getString("DTL_DOC_TP_CD"));
				rsMap.put("SYS_PATH_NM", rs.getString("SYS_PATH_NM"));
				rsMap.put("SYS_FILE_NM", rs.getString("SYS_FILE_NM"));
				rsMap.put("ATCH_DOC_ID", rs.getString("ATCH_DOC_ID"));
				rsMap.put("ATCH_FILE_ID", rs.getString("ATCH_FILE_ID"));

				// From here on the keys come from columns that only ITF_E001 or PMS_ATCH_FILE
				// supply. If a name is absent from all three tables, getString throws, and the
				// catch turns that into a printed trace and a list cut short at that row.
				rsMap.put("FILE_MG",rs.getString("FILE_MG"));
				rsMap.put("SBJT_ID",rs.getString("SBJT_ID"));
				rsMap.put("SBJT_REG_DT",rs.getString("SBJT_REG_DT"));
				rsMap.put("ORGN_ID",rs.getString("ORGN_ID"));
				rsMap.put("ORGN_NM",rs.getString("ORGN_NM"));
				rsMap.put("MBR_ID",rs.getString("MBR_ID"));
				rsMap.put("MBR_NM",rs.getString("MBR_NM"));
				rsMap.put("BUCL_CD",rs.getString("BUCL_CD"));
				rsMap.put("BUCL_NM",rs.getString("BUCL_NM"));
				rsMap.put("TECL_CN",rs.getString("TECL_CN"));
				rsMap.put("TRSF_STE_VL",rs.getString("TRSF_STE_VL"));
				rsMap.put("BARCD_CRT_VL",rs.getString("BARCD_CRT_VL"));
				rsMap.put("TRSF_HAND_VL",rs.getString("TRSF_HAND_VL"));
				rsMap.put("PDF_ERR_CD",rs.getString("PDF_ERR_CD"));
				rsMap.put("PDF_FILE_NM",rs.getString("PDF_FILE_NM"));
				rsMap.put("PDF_PATH_NM",rs.getString("PDF_PATH_NM"));
				rsMap.put("ORIGIN_FILE_NM",rs.getString("ORIGIN_FILE_NM"));
				rsMap.put("ORIGIN_PATH_NM",rs.getString("ORIGIN_PATH_NM"));
				rsMap.put("ORIGIN_EDMS_ID",rs.getString("ORIGIN_EDMS_ID"));
				rsMap.put("EDMS_ID",rs.getString("EDMS_ID"));
				rsMap.put("ADD_HDR_CN",rs.getString("ADD_HDR_CN"));
				rsMap.put("DOC_TITLE_NM",rs.getString("DOC_TITLE_NM"));
				rsMap.put("DOC_FILE_NM",rs.getString("DOC_FILE_NM"));
				rsMap.put("EMP_CODE",rs.getString("EMP_CODE"));
				rsMap.put("ATCH_DOC_ORGN_ID",rs.getString("ATCH_DOC_ORGN_ID"));
				rsMap.put("REGR_MBR_ID",rs.getString("REGR_MBR_ID"));
				rsMap.put("MODFR_MBR_ID",rs.getString("MODFR_MBR_ID"));
				rsMap.put("MODF_DT",rs.getString("MODF_DT"));				
				
				rList.add(rsMap);
				
			}

			
			rs.close();
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}finally
		{
			try
			{
				if(rs !=null) rs.close();
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rList;
	}
	
	//PDF_FILE_INFO의 이전 PDF정보로 재등록 정보 획득
	public static ItfE001Vo getRegPdf(Map pMap) throws Exception{
		
		// Builds one ItfE001Vo for re-registration from ITF_E001 and the earlier PDF recorded in
		// PDF_FILE_INFO, taking the connection and id from pMap under "conn" and "smitfeId". When
		// no row matches or the query fails, the empty object made here is returned, so the result
		// is never null.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ItfE001Vo rItfE001Vo = new ItfE001Vo();
		
		StringBuffer queryBuffer = new StringBuffer();
		// The connection comes from the map, not from a parameter. A missing "conn" entry makes
		// prepareStatement fail inside the try, so the empty value object is returned.
		Connection conn = (Connection) pMap.get("conn");
		String smitfeId = (String) pMap.get("smitfeId");
		String server 	= ZnCmnUtils.fixNullEx((String) pMap.get("server"),"");
		String pdfFileNmOld ="";
		
		// The inner SELECT is wrapped in SELECT * FROM (...), so the labels come from the inner
		// list, where PDF_PATH_NM_OLD and PDF_FILE_NM_OLD are the only PDF_FILE_INFO columns.
		queryBuffer.append("SELECT * FROM (    ");
		queryBuffer.append(" SELECT P.PDF_PATH_NM_OLD, P.PDF_FILE_NM_OLD	,  			");
		queryBuffer.append(" 	I.SMITFE_ID, I.SYS_CL_CD, I.DUCL_CD, I.DOC_TP_CD, I.DTL_DOC_TP_CD, I.SYS_FILE_NM,I.SYS_PATH_NM,	  			");
		queryBuffer.append(" 	I.ATCH_DOC_ID, I.ATCH_FILE_ID, I.FILE_MG, I.ANCM_YY, I.SBJT_ID, I.SBJT_REG_DT,I.ORGN_ID,I.ORGN_NM,	  			");
		queryBuffer.append(" 	I.MBR_ID, I.MBR_NM, I.BUCL_CD, I.BUCL_NM, I.TECL_CN, I.BARCD_CRT_VL,I.TRSF_HAND_VL,	  					");
		queryBuffer.append(" 	I.PDF_ERR_CD, I.EDMS_ID, I.ADD_HDR_CN, I.DOC_TITLE_NM, I.DOC_FILE_NM,	  			");
		queryBuffer.append(" 	I.EMP_CODE, I.ATCH_DOC_ORGN_ID,I.REGR_MBR_ID, I.MODF_DT				  							");
		queryBuffer.append(" FROM ITF_E001 I, PDF_FILE_INFO P   	");
		queryBuffer.append(" where I.SMITFE_ID=P.SMITFE_ID  	");
		queryBuffer.append(" and i.SMITFE_ID = ?  	");
		queryBuffer.append(")    ");
		System.out.println(queryBuffer.toString());
		
		try
		{
			// ZnMigrationUtil is built with "oper" and is used below only to derive the PDF
			// directory.
			ZnMigrationUtil mu = new ZnMigrationUtil("oper");
			
		  
		    pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, smitfeId);
	
			rs = pstmt.executeQuery();
					
			// Only the first row is read; if the join yields several rows for one SMITFE_ID, the
			// rest are ignored.
			if(rs.next()) 
			{
				// A second new ItfE001Vo replaces the initial one, so any field not set below
				// keeps the class's default.
				rItfE001Vo = new ItfE001Vo();
				
				rItfE001Vo.setSmitfeId(rs.getString("SMITFE_ID"));
				rItfE001Vo.setSysClCd(rs.getString("SYS_CL_CD"));
				rItfE001Vo.setDuclCd(rs.getString("DUCL_CD"));
				rItfE001Vo.setDocTpCd(rs.getString("DOC_TP_CD"));
				rItfE001Vo.setDtlDocTpCd(rs.getString("DTL_DOC_TP_CD"));
				rItfE001Vo.setSysFileNm(rs.getString("SYS_FILE_NM"));
				rItfE001Vo.setSysPathNm(rs.getString("SYS_PATH_NM"));
				rItfE001Vo.setAtchDocId(rs.getString("ATCH_DOC_ID"));
				rItfE001Vo.setAtchFileId(rs.getString("ATCH_FILE_ID"));
				rItfE001Vo.setFileMg(rs.getString("FILE_MG"));
				rItfE001Vo.setAncmYy(rs.getString("ANCM_YY"));
				rItfE001Vo.setSbjtId(rs.getString("SBJT_ID"));
				rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));
				rItfE001Vo.setOrgnId(rs.getString("ORGN_ID"));
				rItfE001Vo.setOrgnNm(rs.getString("ORGN_NM"));
				rItfE001Vo.setMbrId(rs.getString("MBR_ID"));
				rItfE001Vo.setMbrNm(rs.getString("MBR_NM"));
				rItfE001Vo.setBuclCd(rs.getString("BUCL_CD"));
				rItfE001Vo.setBuclNm(rs.getString("BUCL_NM"));
				rItfE001Vo.setTeclCn(rs.getString("TECL_CN"));
				rItfE001Vo.setBarcdCrtVl(rs.getString("BARCD_CRT_VL"));
				rItfE001Vo.setTrsfHandVl(rs.getString("TRSF_HAND_VL"));
				rItfE001Vo.setPdfErrCd(rs.getString("PDF_ERR_CD"));
				//재등록은 PDF_FILE_NM_OLD 사용
				pdfFileNmOld = rs.getString("PDF_FILE_NM_OLD");
				rItfE001Vo.setPdfFileNm(pdfFileNmOld);
				//edms파일 획득 패스 key
				rItfE001Vo.setPdfPathNm(mu.getValidPdfDir(rs.getString("PDF_PATH_NM_OLD"), pdfFileNmOld));
				rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
				rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
				rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
				rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
				rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
				rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
				rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
				rItfE001Vo.setModfDt(rs.getString("MODF_DT"));
			}
			
			rs.close();
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex){
			ex.printStackTrace();
		}finally
		{
			try
			{
				if(rs !=null) rs.close();
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
		return rItfE001Vo;
	}
	
	//MIGRATION_PDFFILE 정보로 재등록 정보 획득
		public static ItfE001Vo getReRegPdfVo(Map pMap) throws Exception{
			
			// Builds the same value object as getRegPdf, but the PDF location comes from
			// MIGRATION_PDFFILE's SYS_PATH_NM and SYS_FILE_NM instead of PDF_FILE_INFO's OLD
			// columns.
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			ItfE001Vo rItfE001Vo = new ItfE001Vo();
			
			StringBuffer queryBuffer = new StringBuffer();
			Connection conn = (Connection) pMap.get("conn");
			String smitfeId = (String) pMap.get("smitfeId");
			String server 	= ZnCmnUtils.fixNullEx((String) pMap.get("server"),"");
			String pdfFileNmOld ="";
			
			queryBuffer.append("SELECT * FROM (    ");
			// Aliasing P.SYS_PATH_NM and P.SYS_FILE_NM to PDF_PATH_NM and PDF_FILE_NM keeps them
			// apart from I.SYS_PATH_NM and I.SYS_FILE_NM, which fill the sys fields below.
			queryBuffer.append(" SELECT P.SYS_PATH_NM AS PDF_PATH_NM, P.SYS_FILE_NM AS PDF_FILE_NM, 			");
			queryBuffer.append(" 	I.SMITFE_ID, I.SYS_CL_CD, I.DUCL_CD, I.DOC_TP_CD, I.DTL_DOC_TP_CD, I.SYS_FILE_NM,I.SYS_PATH_NM,	  			");
			queryBuffer.append(" 	I.ATCH_DOC_ID, I.ATCH_FILE_ID, I.FILE_MG, I.ANCM_YY, I.SBJT_ID, I.SBJT_REG_DT,I.ORGN_ID,I.ORGN_NM,	  			");
			queryBuffer.append(" 	I.MBR_ID, I.MBR_NM, I.BUCL_CD, I.BUCL_NM, I.TECL_CN, I.BARCD_CRT_VL,I.TRSF_HAND_VL,	  					");
			queryBuffer.append(" 	I.PDF_ERR_CD, I.EDMS_ID, I.ADD_HDR_CN, I.DOC_TITLE_NM, I.DOC_FILE_NM,	  			");
			queryBuffer.append(" 	I.EMP_CODE, I.ATCH_DOC_ORGN_ID,I.REGR_MBR_ID, I.MODF_DT				  							");
			queryBuffer.append(" FROM ITF_E001 I, MIGRATION_PDFFILE P   	");
			queryBuffer.append(" where I.SMITFE_ID = P.SMITFE_ID  	");
			queryBuffer.append(" AND  I.SMITFE_ID = ?  	");
			queryBuffer.append(")    ");
			System.out.println(queryBuffer.toString());
			
			try
			{
				ZnMigrationUtil mu = new ZnMigrationUtil("oper");
				
			  
			    pstmt = conn.prepareStatement(queryBuffer.toString());
				pstmt.setString(1, smitfeId);
		
				rs = pstmt.executeQuery();
						
				// Only the first matching row is used, as in getRegPdf.
				if(rs.next()) 
				{
					rItfE001Vo = new ItfE001Vo();
					
					rItfE001Vo.setSmitfeId(rs.getString("SMITFE_ID"));
					rItfE001Vo.setSysClCd(rs.getString("SYS_CL_CD"));
					rItfE001Vo.setDuclCd(rs.getString("DUCL_CD"));
					rItfE001Vo.setDocTpCd(rs.getString("DOC_TP_CD"));
					rItfE001Vo.setDtlDocTpCd(rs.getString("DTL_DOC_TP_CD"));
					rItfE001Vo.setSysFileNm(rs.getString("SYS_FILE_NM"));
					rItfE001Vo.setSysPathNm(rs.getString("SYS_PATH_NM"));
					rItfE001Vo.setAtchDocId(rs.getString("ATCH_DOC_ID"));
					rItfE001Vo.setAtchFileId(rs.getString("ATCH_FILE_ID"));
					rItfE001Vo.setFileMg(rs.getString("FILE_MG"));
					rItfE001Vo.setAncmYy(rs.getString("ANCM_YY"));
					rItfE001Vo.setSbjtId(rs.getString("SBJT_ID"));
					rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));
					rItfE001Vo.setOrgnId(rs.getString("ORGN_ID"));
					rItfE001Vo.setOrgnNm(rs.getString("ORGN_NM"));
					rItfE001Vo.setMbrId(rs.getString("MBR_ID"));
					rItfE001Vo.setMbrNm(rs.getString("MBR_NM"));
					rItfE001Vo.setBuclCd(rs.getString("BUCL_CD"));
					rItfE001Vo.setBuclNm(rs.getString("BUCL_NM"));
					rItfE001Vo.setTeclCn(rs.getString("TECL_CN"));
					rItfE001Vo.setBarcdCrtVl(rs.getString("BARCD_CRT_VL"));
					rItfE001Vo.setTrsfHandVl(rs.getString("TRSF_HAND_VL"));
					rItfE001Vo.setPdfErrCd(rs.getString("PDF_ERR_CD"));
					// pdfFileNmOld receives the aliased MIGRATION_PDFFILE file name and is passed
					// both to the value object and to getValidPdfDir.
					pdfFileNmOld = rs.getString("PDF_FILE_NM");

					rItfE001Vo.setPdfFileNm(pdfFileNmOld);

					//edms파일 획득 패스 key
					rItfE001Vo.setPdfPathNm(mu.getValidPdfDir(rs.getString("PDF_PATH_NM"), pdfFileNmOld));

					rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
					rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
					rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
					rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
					rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
					rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
					rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
					rItfE001Vo.setModfDt(rs.getString("MODF_DT"));
				}
				
				rs.close();
				pstmt.close();
				conn.commit();
				
			}catch(Exception ex){
				ex.printStackTrace();
			}finally
			{
				try
				{
					if(rs !=null) rs.close();
					if(pstmt != null) pstmt.close();
					
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			
			return rItfE001Vo;
	}
	
	public static List getMigTmpList(Connection conn) throws Exception{
		
		// Returns, as Strings, the SMITFE_ID of each PDF_FILE_INFO row with PROCFLAG 'Q' and
		// ISREGED 'N'. updatePdfReged sets ISREGED to 'Y', which drops a row from later results.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		ItfE001Vo rItfE001Vo = new ItfE001Vo();
		StringBuffer queryBuffer = new StringBuffer();
		
		List rList = new ArrayList();
		
		queryBuffer.append("SELECT SMITFE_ID	  	");
		queryBuffer.append("FROM PDF_FILE_INFO      ");
		queryBuffer.append("WHERE PROCFLAG='Q'  and ISREGED='N'     ");
		
		try
		{
		  
		    pstmt = conn.prepareStatement(queryBuffer.toString());
		
			rs = pstmt.executeQuery();
					
			while(rs.next()) 
			{
				// Each id passes through fixNullEx with an empty-string fallback argument before
				// it is added, so the list holds Strings, not maps.
				rList.add(ZnCmnUtils.fixNullEx(rs.getString("SMITFE_ID"), ""));

				
			}
			
			rs.close();
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex){
			ex.printStackTrace();
		}finally
		{
			try
			{
				if(rs !=null) rs.close();
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
		return rList;
	}	
	
	public static int updatePdfReged(Connection conn, String smitfeid) throws Exception{
		
		// Marks the PDF_FILE_INFO rows for smitfeid as registered and commits, returning the
		// changed-row count and rethrowing failures. PROCFLAG stays as it was, so the row keeps
		// 'Q' but leaves getMigTmpList through its ISREGED='N' condition.
		int rtn = -1;
		
		PreparedStatement pstmt = null;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("UPDATE PDF_FILE_INFO  SET  		");
		queryBuffer.append("   ISREGED = 'Y'  					");		
		queryBuffer.append(" WHERE SMITFE_ID = ?   				");
		
		try
		{
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1,smitfeid);			

			
			rtn = pstmt.executeUpdate();
			
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			try
			{
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return rtn;
	}	
	
	//등록일 구간의 재등록 대상 목록 획득
	 public static List getPRegVoList(Connection conn, String server, String startdate, String lastdate) throws Exception{
		  
	  // Builds a list of ItfE001Vo for ITF_E001 rows whose REG_DT lies between startdate and
	  // lastdate, whose ORIGIN_EDMS_ID is null and whose MIGR_YN is 'P'. These rows are joined by
	  // ATCH_FILE_ID to the SMBA_TMP table aliased PMS_ATCH_FILE. The sys and PDF name fields are
	  // filled from a path and a name computed in the query.
	  List aList = new ArrayList();
	  
	  PreparedStatement pstmt = null;
	  ResultSet rs = null;
	  
	  ItfE001Vo rItfE001Vo = new ItfE001Vo();
	  StringBuffer queryBuffer = new StringBuffer();
	  
	  
	  String pdfFileNmOld ="";

	  // Drive prefixes are rewritten: first G: and then D: are replaced with S: anywhere in
	  // PDF_PATH_NM. For example, D:\a\b becomes S:\a\b.
	  queryBuffer.append(" SELECT REPLACE(REPLACE(PMS_ATCH_FILE.PDF_PATH_NM, 'G:','S:'), 'D:', 'S:') AS PDF_PATH_NM_OLD    ");
	  // The name keeps the PDF name up to and including its first dot and appends the system name
	  // after its first dot. For example, abc.pdf and x.hwp give abc. plus hwp, that is abc.hwp.
	  // Oracle treats start position 0 as 1, and if the PDF name has no dot, the first part is
	  // empty and only hwp remains.
	  queryBuffer.append("       ,SUBSTR(PMS_ATCH_FILE.PDF_FILE_NM, 0, INSTR(PMS_ATCH_FILE.PDF_FILE_NM, '.'))||SUBSTR(PMS_ATCH_FILE.SYS_FILE_NM, INSTR(PMS_ATCH_FILE.SYS_FILE_NM, '.')+1) AS PDF_FILE_NM_OLD    ");
	  queryBuffer.append("       ,ITF_E001.*    ");
	  queryBuffer.append("   FROM ITF_E001    ");
	  queryBuffer.append("       ,SMBA_TMP.PMS_ATCH_FILE_20160521 PMS_ATCH_FILE    ");
	  queryBuffer.append("  WHERE ITF_E001.ATCH_FILE_ID = PMS_ATCH_FILE.ATCH_FILE_ID    ");
	  queryBuffer.append("    AND ITF_E001.ORIGIN_EDMS_ID IS NULL    ");
	  queryBuffer.append("    AND ITF_E001.MIGR_YN = 'P'    ");
	  // BETWEEN includes both ends. startdate and lastdate are bound as strings, so comparing them
	  // with REG_DT relies on Oracle's implicit conversion.
	  queryBuffer.append("    AND ITF_E001.REG_DT BETWEEN ? AND ?    ");
	  
	  try
	  {
	      // ZnMigrationUtil is created once per call and reused for every row's getValidPdfDir
	      // lookup.
	      ZnMigrationUtil mu = new ZnMigrationUtil("oper");
	      pstmt = conn.prepareStatement(queryBuffer.toString());
	      
	      pstmt.setString(1, startdate);

	      pstmt.setString(2, lastdate);


	   rs = pstmt.executeQuery();
	   
	   while(rs.next()) 
	   {
	    // Each row gets its own ItfE001Vo; without this, the list would hold the same object
	    // several times.
	    rItfE001Vo = new ItfE001Vo();
	    
	    rItfE001Vo.setSmitfeId(rs.getString("SMITFE_ID"));
	    rItfE001Vo.setSysClCd(rs.getString("SYS_CL_CD"));
	    rItfE001Vo.setDuclCd(rs.getString("DUCL_CD"));
	    rItfE001Vo.setDocTpCd(rs.getString("DOC_TP_CD"));
	    rItfE001Vo.setDtlDocTpCd(rs.getString("DTL_DOC_TP_CD"));
	    // The sys fields receive the computed PDF name and the S:-prefixed path, not ITF_E001's
	    // own SYS_FILE_NM and SYS_PATH_NM.
	    rItfE001Vo.setSysFileNm(rs.getString("PDF_FILE_NM_OLD"));
	    rItfE001Vo.setSysPathNm(rs.getString("PDF_PATH_NM_OLD"));
	    rItfE001Vo.setAtchDocId(rs.getString("ATCH_DOC_ID"));
	    rItfE001Vo.setAtchFileId(rs.getString("ATCH_FILE_ID"));
	    rItfE001Vo.setFileMg(rs.getString("FILE_MG"));
	    rItfE001Vo.setAncmYy(rs.getString("ANCM_YY"));
	    rItfE001Vo.setSbjtId(rs.getString("SBJT_ID"));
	    rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));
	    rItfE001Vo.setOrgnId(rs.getString("ORGN_ID"));
	    rItfE001Vo.setOrgnNm(rs.getString("ORGN_NM"));
	    rItfE001Vo.setMbrId(rs.getString("MBR_ID"));
	    rItfE001Vo.setMbrNm(rs.getString("MBR_NM"));
	    rItfE001Vo.setBuclCd(rs.getString("BUCL_CD"));
	    rItfE001Vo.setBuclNm(rs.getString("BUCL_NM"));
	    rItfE001Vo.setTeclCn(rs.getString("TECL_CN"));
	    rItfE001Vo.setBarcdCrtVl(rs.getString("BARCD_CRT_VL"));
	    rItfE001Vo.setTrsfHandVl(rs.getString("TRSF_HAND_VL"));
	    rItfE001Vo.setPdfErrCd(rs.getString("PDF_ERR_CD"));
	    pdfFileNmOld = rs.getString("PDF_FILE_NM_OLD");
	    rItfE001Vo.setPdfFileNm(pdfFileNmOld);
	    //edms파일 획득 패스 key
	    rItfE001Vo.setPdfPathNm(mu.getValidPdfDir(rs.getString("PDF_PATH_NM_OLD"), pdfFileNmOld));
	    
	    rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
	    rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
	    rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
	    rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
	    rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
	    rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
	    rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
	    rItfE001Vo.setModfDt(rs.getString("MODF_DT"));
	    
	    
	    aList.add(rItfE001Vo);
	   }
	      
	      rs.close();
	      pstmt.close();
	      conn.commit();
	      
	  }catch(Exception ex){
	   // A failure returns the objects built before it.
	   ex.printStackTrace();
	  }finally
	  {
	   try
	   {
	    if(rs !=null) rs.close();
	    if(pstmt != null) pstmt.close();
	    
	   }catch(Exception ex){
	    ex.printStackTrace();
	   }
	  }
	  
	  return aList;
	 }
	
	//smitfeId의 재등록 대상 정보 획득
	public static ItfE001Vo getPRegVo(Map pMap) throws Exception{
		 
		 // Single-id form of getPRegVoList with the same computed path and name columns, reading
		 // conn and smitfeId from pMap. It returns the empty initial ItfE001Vo when nothing
		 // matches or the query fails.
		 PreparedStatement pstmt = null;
		 ResultSet rs = null;
		 ItfE001Vo rItfE001Vo = new ItfE001Vo();
		 
		 StringBuffer queryBuffer = new StringBuffer();
		 Connection conn = (Connection) pMap.get("conn");
		 String smitfeId = (String) pMap.get("smitfeId");
		 
		 String server   = ZnCmnUtils.fixNullEx((String) pMap.get("server"),"");
		 String pdfFileNmOld ="";
		  
		  	queryBuffer.append(" SELECT REPLACE(REPLACE(PMS_ATCH_FILE.PDF_PATH_NM, 'G:','S:'), 'D:', 'S:') AS PDF_PATH_NM_OLD    ");
	        queryBuffer.append("       ,SUBSTR(PMS_ATCH_FILE.PDF_FILE_NM, 0, INSTR(PMS_ATCH_FILE.PDF_FILE_NM, '.'))||SUBSTR(PMS_ATCH_FILE.SYS_FILE_NM, INSTR(PMS_ATCH_FILE.SYS_FILE_NM, '.')+1) AS PDF_FILE_NM_OLD    ");
	        queryBuffer.append("       ,ITF_E001.*    ");
	        queryBuffer.append("   FROM ITF_E001    ");
	        queryBuffer.append("       ,SMBA_TMP.PMS_ATCH_FILE_20160521 PMS_ATCH_FILE    ");
	        queryBuffer.append("  WHERE ITF_E001.ATCH_FILE_ID = PMS_ATCH_FILE.ATCH_FILE_ID    ");
	        queryBuffer.append("    AND ITF_E001.ORIGIN_EDMS_ID IS NULL    ");
	        queryBuffer.append("    AND ITF_E001.MIGR_YN = 'P'    ");
	        queryBuffer.append("    AND ITF_E001.SMITFE_ID = ?    ");
		   System.out.println(queryBuffer.toString());
		  
		  try
		  {
		      ZnMigrationUtil mu = new ZnMigrationUtil("oper");
		      pstmt = conn.prepareStatement(queryBuffer.toString());
		      pstmt.setString(1, smitfeId);
		      
			  rs = pstmt.executeQuery();
			  
			  // Only the first row is used; the join can yield several if ATCH_FILE_ID repeats in
			  // the SMBA_TMP table.
			  if(rs.next()) 
			  {
				  rItfE001Vo = new ItfE001Vo();
				  
				  rItfE001Vo.setSmitfeId(rs.getString("SMITFE_ID"));
				  rItfE001Vo.setSysClCd(rs.getString("SYS_CL_CD"));
				  rItfE001Vo.setDuclCd(rs.getString("DUCL_CD"));
				  rItfE001Vo.setDocTpCd(rs.getString("DOC_TP_CD"));
				  rItfE001Vo.setDtlDocTpCd(rs.getString("DTL_DOC_TP_CD"));
				  // As in the list version, the sys fields receive the computed PDF name and the
				  // S:-prefixed path.
				  rItfE001Vo.setSysFileNm(rs.getString("PDF_FILE_NM_OLD"));
				  rItfE001Vo.setSysPathNm(rs.getString("PDF_PATH_NM_OLD"));
				  rItfE001Vo.setAtchDocId(rs.getString("ATCH_DOC_ID"));
				  rItfE001Vo.setAtchFileId(rs.getString("ATCH_FILE_ID"));
				  rItfE001Vo.setFileMg(rs.getString("FILE_MG"));
				  rItfE001Vo.setAncmYy(rs.getString("ANCM_YY"));
				  rItfE001Vo.setSbjtId(rs.getString("SBJT_ID"));
				  rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));
				  rItfE001Vo.setOrgnId(rs.getString("ORGN_ID"));
				  rItfE001Vo.setOrgnNm(rs.getString("ORGN_NM"));
				  rItfE001Vo.setMbrId(rs.getString("MBR_ID"));
				  rItfE001Vo.setMbrNm(rs.getString("MBR_NM"));
				  rItfE001Vo.setBuclCd(rs.getString("BUCL_CD"));
				  rItfE001Vo.setBuclNm(rs.getString("BUCL_NM"));
				  rItfE001Vo.setTeclCn(rs.getString("TECL_CN"));
				  rItfE001Vo.setBarcdCrtVl(rs.getString("BARCD_CRT_VL"));
				  rItfE001Vo.setTrsfHandVl(rs.getString("TRSF_HAND_VL"));
				  rItfE001Vo.setPdfErrCd(rs.getString("PDF_ERR_CD"));
				  pdfFileNmOld = rs.getString("PDF_FILE_NM_OLD");
				  rItfE001Vo.setPdfFileNm(pdfFileNmOld);
				  
				  //edms파일 획득 패스 key
				  rItfE001Vo.setPdfPathNm(mu.getValidPdfDir(rs.getString("PDF_PATH_NM_OLD"), pdfFileNmOld));
				  
				  rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
				  rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
				  rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
				  rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
				  rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
				  rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
				  rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
				  rItfE001Vo.setModfDt(rs.getString("MODF_DT"));

			  }
		      
		      rs.close();
		      pstmt.close();
		      conn.commit();
		      
		  }catch(Exception ex){
		   ex.printStackTrace();
		  }finally
		  {
		   try
		   {
		    if(rs !=null) rs.close();
		    if(pstmt != null) pstmt.close();
		    
		   }catch(Exception ex){
		    ex.printStackTrace();
		   }
		  }
		  
		  return rItfE001Vo;
	}
	
	//원본 edms id가 없는 ITF_E001 정보 획득(재등록 전용)
		public static ItfE001Vo getReRegVo(Map pMap) throws Exception{
			 
			 // Looks up one ITF_E001 row by SMITFE_ID where ORIGIN_EDMS_ID is null and a matching
			 // ATCH_FILE_ID exists in the SMBA_TMP table, though no columns are taken from that
			 // table. Unlike getPRegVo, it has no MIGR_YN filter.
			 PreparedStatement pstmt = null;
			 ResultSet rs = null;
			 ItfE001Vo rItfE001Vo = new ItfE001Vo();
			 
			 StringBuffer queryBuffer = new StringBuffer();
			 Connection conn = (Connection) pMap.get("conn");
			 String smitfeId = (String) pMap.get("smitfeId");
			 
			 String server   = ZnCmnUtils.fixNullEx((String) pMap.get("server"),"");
			 String pdfFileNmOld ="";
			  
			  	// Only ITF_E001.* is selected, so the sys fields keep ITF_E001's own SYS_FILE_NM
			  	// and SYS_PATH_NM.
			  	queryBuffer.append(" SELECT 			   ");
		        queryBuffer.append("       ITF_E001.*    ");
		        queryBuffer.append("   FROM ITF_E001    ");
		        queryBuffer.append("       ,SMBA_TMP.PMS_ATCH_FILE_20160521 PMS_ATCH_FILE    ");
		        queryBuffer.append("  WHERE ITF_E001.ATCH_FILE_ID = PMS_ATCH_FILE.ATCH_FILE_ID    ");
		        queryBuffer.append("    AND ITF_E001.ORIGIN_EDMS_ID IS NULL    ");
		        queryBuffer.append("    AND ITF_E001.SMITFE_ID = ?    ");
			   System.out.println(queryBuffer.toString());
			  
			  try
			  {
			      ZnMigrationUtil mu = new ZnMigrationUtil("oper");
			      pstmt = conn.prepareStatement(queryBuffer.toString());
			      pstmt.setString(1, smitfeId);
			      
				  rs = pstmt.executeQuery();
				  
				  
				  if(rs.next()) 
				  {
					  rItfE001Vo = new ItfE001Vo();
					  
					  rItfE001Vo.setSmitfeId(rs.getString("SMITFE_ID"));
					  rItfE001Vo.setSysClCd(rs.getString("SYS_CL_CD"));
					  rItfE001Vo.setDuclCd(rs.getString("DUCL_CD"));
					  rItfE001Vo.setDocTpCd(rs.getString("DOC_TP_CD"));
					  rItfE001Vo.setDtlDocTpCd(rs.getString("DTL_DOC_TP_CD"));
					  rItfE001Vo.setSysFileNm(rs.getString("SYS_FILE_NM"));
					  rItfE001Vo.setSysPathNm(rs.getString("SYS_PATH_NM"));
					  rItfE001Vo.setAtchDocId(rs.getString("ATCH_DOC_ID"));
					  rItfE001Vo.setAtchFileId(rs.getString("ATCH_FILE_ID"));
					  rItfE001Vo.setFileMg(rs.getString("FILE_MG"));
					  rItfE001Vo.setAncmYy(rs.getString("ANCM_YY"));
					  rItfE001Vo.setSbjtId(rs.getString("SBJT_ID"));
					  rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));
					  rItfE001Vo.setOrgnId(rs.getString("ORGN_ID"));
					  rItfE001Vo.setOrgnNm(rs.getString("ORGN_NM"));
					  rItfE001Vo.setMbrId(rs.getString("MBR_ID"));
					  rItfE001Vo.setMbrNm(rs.getString("MBR_NM"));
					  rItfE001Vo.setBuclCd(rs.getString("BUCL_CD"));
					  rItfE001Vo.setBuclNm(rs.getString("BUCL_NM"));
					  rItfE001Vo.setTeclCn(rs.getString("TECL_CN"));
					  rItfE001Vo.setBarcdCrtVl(rs.getString("BARCD_CRT_VL"));
					  rItfE001Vo.setTrsfHandVl(rs.getString("TRSF_HAND_VL"));
					  rItfE001Vo.setPdfErrCd(rs.getString("PDF_ERR_CD"));
					  // No PDF path is set in this method, so that field keeps the ItfE001Vo
					  // default.
					  rItfE001Vo.setPdfFileNm(pdfFileNmOld);
					  
					  rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
					  rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
					  rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
					  rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
					  rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
					  rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
					  rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
					  rItfE001Vo.setModfDt(rs.getString("MODF_DT"));
	
				  }
			      
			      rs.close();
			      pstmt.close();
			      conn.commit();
			      
			  }catch(Exception ex){
			   ex.printStackTrace();
			  }finally
			  {
			   try
			   {
			    if(rs !=null) rs.close();
			    if(pstmt != null) pstmt.close();
			    
			   }catch(Exception ex){
			    ex.printStackTrace();
			   }
			  }
			  
			  return rItfE001Vo;
		}
	
	//original docfileid로 parameter로 넘어온 ecm의 docid를 반환
		public static String getDocidForDelete(Connection conn, String wpid, String docfileid)
			      throws Exception
			  {
			    // Looks up DOCID for a DOCFILEID in the ZNDOCFILE_ table named by wpid. It returns
			    // the initial value when no row matches or the query fails, and it issues no
			    // commit.
			    String rtn = "";
			    
			    PreparedStatement pstmt = null;
			    ResultSet rs = null;
			    
			    ItfE001Vo rItfE001Vo = new ItfE001Vo();
			    StringBuffer queryBuffer = new StringBuffer();
			    String pdfFileNmOld = "";
			    
			    queryBuffer.append(" SELECT DOCID 			");
			    // wpid becomes part of the table name; for example, wpid W1 reads ZNDOCFILE_W1.
			    queryBuffer.append("   FROM ZNDOCFILE_").append(wpid).append("    \t");
			    queryBuffer.append("  WHERE DOCFILEID = ?	");
			    
			    try
			    {
			      pstmt = conn.prepareStatement(queryBuffer.toString());
			      pstmt.setString(1, docfileid);
			      // The SQL and the docfileid are printed before execution.
			      System.out.println(queryBuffer.toString());
			      System.out.println(docfileid);
			      
			      rs = pstmt.executeQuery();
			      // rtn is overwritten on each row, so with duplicates the last row returned wins;
			      // with no ORDER BY, that order is not defined.
			      while (rs.next()) {
			        rtn = rs.getString("DOCID");
			        System.out.println("rtn=" + rtn);
			      }
			      rs.close();
			      pstmt.close();
			    }
			    catch (Exception ex)
			    {
			      ex.printStackTrace();
			    }
			    finally
			    {
			      try
			      {
			        if (rs != null) {
			          rs.close();
			        }
			        if (pstmt != null) {
			          pstmt.close();
			        }
			      }
			      catch (Exception ex) {
			        ex.printStackTrace();
			      }
			    }
			    
			    return rtn;
			  }
	
	//docid로 삭제하고자 하는 doc의 doctypeid 반환
	public static String getDoctypeidForDelete(Connection conn, String wpid, String docid)
		      throws Exception
		  {
		    // Reads DOCTYPEID for a DOCID from the ZNDOC_ table named by wpid, without committing.
		    // It returns the initial value when no row matches or the query fails.
		    String rtn = "";
		    
		    PreparedStatement pstmt = null;
		    ResultSet rs = null;
		    
		    ItfE001Vo rItfE001Vo = new ItfE001Vo();
		    StringBuffer queryBuffer = new StringBuffer();
		    String pdfFileNmOld = "";
		    
		    queryBuffer.append(" SELECT DOCTYPEID 			");
		    queryBuffer.append("   FROM ZNDOC_").append(wpid).append("    \t");
		    queryBuffer.append("  WHERE DOCID = ?	");
		    
		    try
		    {
		      pstmt = conn.prepareStatement(queryBuffer.toString());
		      pstmt.setString(1, docid);
		      
		      rs = pstmt.executeQuery();
		      
		      // Only the first matching row is used, whereas getDocidForDelete keeps the last one.
		      if (rs.next()) {
		        rtn = rs.getString("DOCTYPEID");
		      }
		      rs.close();
		      pstmt.close();
		    }
		    catch (Exception ex)
		    {
		      ex.printStackTrace();
		    }
		    finally
		    {
		      try
		      {
		        if (rs != null) {
		          rs.close();
		        }
		        if (pstmt != null) {
		          pstmt.close();
		        }
		      }
		      catch (Exception ex) {
		        ex.printStackTrace();
		      }
		    }
		    
		    return rtn;
		  }
	
	//정보삭제 로그 테이블에 insert
		public static String insertDelLog(Map pMap) throws Exception{
			  
		  // Appends one row to ZNDOCFILE_DELLOG. SEQ comes from zn_dellog_seq_01.nextval and
		  // PROCDATE from SYSDATE; EDMSID, MBRID, IP and MEMO come from the pMap entries "edmsId",
		  // "mbrId", "userIp" and "memo". The method neither commits nor rethrows, so whether the
		  // row persists depends on the connection's commit handling.
		  String rtn = "";
		  
		  PreparedStatement pstmt = null;
		  ResultSet rs = null;
		  
		  ItfE001Vo rItfE001Vo = new ItfE001Vo();
		  StringBuffer queryBuffer = new StringBuffer();
		  String pdfFileNmOld ="";
		  
		  Connection conn = (Connection) pMap.get("conn");
		  String docfileid = ZnCmnUtils.fixNullEx((String) pMap.get("edmsId"),"");
		  String mbrId 		= ZnCmnUtils.fixNullEx((String) pMap.get("mbrId"),"");
		  String userIp 	= ZnCmnUtils.fixNullEx((String) pMap.get("userIp"),"");
		  String memo   	= ZnCmnUtils.fixNullEx((String) pMap.get("memo"),"");

		  queryBuffer.append(" INSERT INTO ZNDOCFILE_DELLOG (SEQ, EDMSID, MBRID, IP, PROCDATE,MEMO) VALUES ");
		  // SYSDATE stamps the database server's time, not the JVM's.
		  queryBuffer.append("   ( zn_dellog_seq_01.nextval, ? , ? , ? , SYSDATE , ? )   	");
		  
		  // The whole parameter map, connection included, is printed through its toString.
		  System.out.println(pMap.toString());
		  
		  try
		  {
		    pstmt = conn.prepareStatement(queryBuffer.toString());
		    pstmt.setString(1, docfileid);
		    pstmt.setString(2, mbrId);
		    pstmt.setString(3, userIp);
		    pstmt.setString(4, memo);
		    
		    pstmt.executeUpdate();
		  }
		  catch (Exception ex)
		  {
		    // A failed insert only prints a trace; the caller gets no sign of it.
		    ex.printStackTrace();
		  }
		  finally
		  {
		    try
		    {
		      
		      if (pstmt != null) {
		        pstmt.close();
		      }
		    }
		    catch (Exception ex) {
		      ex.printStackTrace();
		    }
		  }
		  return rtn;
		}
	
	public static List getDevToOperList(Connection conn) throws Exception{
		
		// Lists EDMS_VERIFY rows whose FAIL_RSN is exactly 'File not found!!', each as a HashMap
		// of DOCNUM, FILEID, PATH, FILENAME and FAIL_RSN, and commits afterward.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		ItfE001Vo rItfE001Vo = new ItfE001Vo();
		StringBuffer queryBuffer = new StringBuffer();
		
		List rList = new ArrayList();
		Map rsMap = new HashMap();
		
		queryBuffer.append("SELECT DOCNUM, FILEID, PATH, FILENAME, FAIL_RSN	  	");
		queryBuffer.append("FROM EDMS_VERIFY      ");
		// This is an exact, case-sensitive equality, unlike the LIKE prefix match in
		// getCrashFileList.
		queryBuffer.append("WHERE  FAIL_RSN='File not found!!'     ");
		
		try
		{
		  
		    pstmt = conn.prepareStatement(queryBuffer.toString());
		
			rs = pstmt.executeQuery();
					
			while(rs.next()) 
			{
				// A fresh map is made per row; the map created at the declaration is replaced on
				// the first row and never added.
				rsMap = new HashMap();
				rsMap.put("DOCNUM", rs.getString("DOCNUM"));
				rsMap.put("FILEID", rs.getString("FILEID"));
				rsMap.put("PATH", rs.getString("PATH"));
				rsMap.put("FILENAME", rs.getString("FILENAME"));
				rsMap.put("FAIL_RSN", rs.getString("FAIL_RSN"));
				
				rList.add(rsMap);

				
			}
			
			rs.close();
			pstmt.close();
			conn.commit();
			
		}catch(Exception ex){
			ex.printStackTrace();
		}finally
		{
			try
			{
				if(rs !=null) rs.close();
				if(pstmt != null) pstmt.close();
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
		return rList;
	}
}
