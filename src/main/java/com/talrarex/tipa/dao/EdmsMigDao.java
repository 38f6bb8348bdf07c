/*
 * Writes migrated document records into per-workplace tables, whose names are a fixed prefix with
 * the value object's workplace id appended. Each static method takes a Connection from the caller
 * and one value object. It builds SQL in a StringBuffer, binds values by position on a
 * PreparedStatement, executes it and returns the driver's row count. No method commits, rolls back
 * or closes the connection, so transaction boundaries and the order of inserts across tables
 * belong to the caller. existsZnFileByPk counts ZNFILE rows by FILEID, which a caller can check
 * before insertZnFile, and updateDocState rewrites STATE on documents found through ITF_E001.
 */
package com.talrarex.tipa.dao;

import com.talrarex.ecm.vo.ZnDocEdm;
import com.talrarex.ecm.vo.ZnDocExd;
import com.talrarex.ecm.vo.ZnDocFile;
import com.talrarex.ecm.vo.ZnDocFileVersion;
import com.talrarex.ecm.vo.ZnDocVersion;
import com.talrarex.ecm.vo.ZnFile;
import com.talrarex.ecm.vo.ZnKeyword;
import com.talrarex.ecm.vo.ZnNodeDoc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds only static methods and no fields, so calls share no state beyond the Connection passed
 * in.
 */
public class EdmsMigDao {
	/**
	 * 워크플레이스별 ZNDOC 테이블에 문서 한 건을 등록한다.
	 */
	public static int insertZnDocEdm(Connection conn, ZnDocEdm pZnDocEdm) throws Exception {		
		int rtn = -1;
		PreparedStatement pstmt  = null;
		StringBuffer queryBuffer    = new StringBuffer();	
		
		// The table name comes from getWorkplaceId by string concatenation, because a table
		// identifier cannot be a bind parameter; a workplace id of W01 gives ZNDOC_W01.
		queryBuffer.append("INSERT INTO ZNDOC_").append(pZnDocEdm.getWorkplaceId()).append("  (  ");
		queryBuffer.append("    DOCID,DOCNUM,TITLE,OWNERID,OWNERNAME, REGISTERID,REGISTERNAME,WHENREGISTERED,  ");
		queryBuffer.append("    REGISTDEPTID,REGISTDEPTNAME, OWNDEPTID,OWNDEPTNAME,ACCESSORID,ACCESSORRIGHT,   \t\t\t");
		queryBuffer.append("\tSUMMARY, ISOPEN,SECURITYLEVEL,DOCTYPEID,WHENEXPIRED,STATE, NUMOFREAD\t\t\t\t\t\t\t ");
		queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// There are 21 placeholders for the 21 listed columns, and the setter indexes below follow
		// the column order exactly, so adding a column means changing the column list, the
		// placeholder list and every later index together.
		queryBuffer.append("\t\t?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?  ");
		queryBuffer.append("\t)  ");
		
		try {
						
			pstmt = conn.prepareStatement(queryBuffer.toString());

			pstmt.setString(1, pZnDocEdm.getDocid());
			pstmt.setString(2, pZnDocEdm.getDocnum());			
			pstmt.setString(3, pZnDocEdm.getTitle());
			pstmt.setString(4, pZnDocEdm.getOwnerid());
			pstmt.setString(5, pZnDocEdm.getOwnername());
			
			pstmt.setString(6, pZnDocEdm.getRegisterid());
			pstmt.setString(7, pZnDocEdm.getRegistername());
			pstmt.setString(8, pZnDocEdm.getWhenregistered());
			pstmt.setString(9, pZnDocEdm.getRegistdeptid());
			pstmt.setString(10, pZnDocEdm.getRegistdeptname());
			
			pstmt.setString(11, pZnDocEdm.getOwndeptid());
			pstmt.setString(12, pZnDocEdm.getOwndeptname());
			pstmt.setString(13, pZnDocEdm.getAccessorid());
			// ACCESSORRIGHT is bound as a BigDecimal, while the other fields from this object are
			// bound as strings, including the date-like WHENREGISTERED and WHENEXPIRED.
			pstmt.setBigDecimal(14, pZnDocEdm.getAccessorright());
			pstmt.setString(15, pZnDocEdm.getSummary());

			pstmt.setString(16, pZnDocEdm.getIsopen());
			pstmt.setString(17, pZnDocEdm.getSecuritylevel());
			pstmt.setBigDecimal(18, pZnDocEdm.getDoctypeid());
			pstmt.setString(19, pZnDocEdm.getWhenexpired());
			pstmt.setString(20, pZnDocEdm.getState());
		
			// NUMOFREAD is not taken from the value object; it is always bound as the string "0".
			pstmt.setString(21, "0"); //신규 등록시 0	
		
			// For a single-row INSERT this is normally 1; rtn keeps -1 only until this line runs.
			rtn = pstmt.executeUpdate();		
			
		}catch (SQLException e) {
			// SQLException must be caught before Exception, or this branch would never be reached;
			// it prints the full stack trace, while the general branch below prints only the
			// message, and both rethrow.
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			System.out.println("ERR>"+e.getMessage());
			throw e;
		}finally {
			// A failure while closing the statement is printed and swallowed, so it cannot replace
			// an exception already thrown from the try block or hide a successful result.
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		return rtn;
	}
	
	public static int insertZnDocExd(Connection conn, ZnDocExd pZnDocExd) throws Exception {		
		int rtn = -1;
		PreparedStatement pstmt  = null;
		StringBuffer queryBuffer    = new StringBuffer();	
		
		// Adds one row to ZNDOCEXD for the workplace, keyed by DOCEXDID and tied to the document
		// by DOCID, with one attribute value and its PRIORITY.
		queryBuffer.append("INSERT INTO ZNDOCEXD_").append(pZnDocExd.getWorkplaceId()).append("  (  ");
		queryBuffer.append("    DOCEXDID,DOCID,DOCTYPEATTRIBUTEID,EXDVALUE,PRIORITY  ");
		queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		queryBuffer.append("\t\t?,?,?,?,? ");
		queryBuffer.append("\t)  ");
		
		try {
						
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, pZnDocExd.getDocexdid());
			pstmt.setString(2, pZnDocExd.getDocid());
			pstmt.setString(3, pZnDocExd.getDoctypeattributeid());
			pstmt.setString(4, pZnDocExd.getExdvalue());
			// PRIORITY is bound as a BigDecimal, the only non-string column in this insert.
			pstmt.setBigDecimal(5, pZnDocExd.getPriority());		

			
			rtn = pstmt.executeUpdate();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		return rtn;
	}

	public static int insertZnDocVersion(Connection conn, ZnDocVersion pZnDocVersion) throws Exception {		
		int rtn = -1;
		PreparedStatement pstmt  = null;
		StringBuffer queryBuffer    = new StringBuffer();	
		
		// Adds one row to ZNDOCVERSION that ties DOCVERSIONID to DOCID with a major and minor
		// version.
		queryBuffer.append("INSERT INTO ZNDOCVERSION_").append(pZnDocVersion.getWorkplaceId()).append("  (  ");
		queryBuffer.append("    DOCVERSIONID,DOCID,MAJORVERSION,MINORVERSION  ");
		queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		queryBuffer.append("\t\t?,?,?,?   ");
		queryBuffer.append("\t)  ");
		
		try {
			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, pZnDocVersion.getDocversionid());
			pstmt.setString(2, pZnDocVersion.getDocid());			
			// Both version parts are bound as BigDecimal, so a version such as 1.0 is stored as
			// the pair MAJORVERSION 1 and MINORVERSION 0, not as one number.
			pstmt.setBigDecimal(3, pZnDocVersion.getMajorversion());
			pstmt.setBigDecimal(4, pZnDocVersion.getMinorversion());
						
			rtn = pstmt.executeUpdate();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		return rtn;
	}
	
	/**
	 * Returns the number of ZNFILE rows with the given FILEID rather than a boolean; a result of 0
	 * means no such row, and a result above 0 means one or more.
	 */
	public static int existsZnFileByPk(Connection conn, ZnFile pZnFile) throws Exception {		
		int rtn = -1;
		PreparedStatement pstmt  = null;
		ResultSet rs = null;
		StringBuffer queryBuffer    = new StringBuffer();	
		
		queryBuffer.append("SELECT COUNT(*) AS CNT\t   \t\t\t");
		// Only the workplace id and FILEID are read from pZnFile; none of its other fields affect
		// the query.
		queryBuffer.append(" FROM ZNFILE_").append(pZnFile.getWorkplaceId()).append("    ");
		queryBuffer.append(" WHERE FILEID = ?     ");
		
		try {
			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, pZnFile.getFileid());			
			
			rs = pstmt.executeQuery();
			
			// COUNT(*) returns one row even when nothing matches, so rtn normally becomes 0 or
			// more; it stays -1 only if no row comes back.
			if (rs.next()) {
				rtn = rs.getInt(1);
			}			
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				// The result set is closed before the statement that produced it.
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		return rtn;
	}
	
	public static int insertZnFile(Connection conn, ZnFile pZnFile) throws Exception {		
		int rtn = -1;
		PreparedStatement pstmt  = null;
		StringBuffer queryBuffer    = new StringBuffer();	
		
		// Adds one ZNFILE row with 12 columns, linking FILEID to DOCID and storing size, type,
		// encryption, server and conversion flags.
		queryBuffer.append("INSERT INTO ZNFILE_").append(pZnFile.getWorkplaceId()).append("  (  ");
		queryBuffer.append("    FILEID,DOCID,FILESIZE,WHENCREATED,FILETYPEID,EXISTTHUMBNAIL,ISENCRYPTED,  ");
		queryBuffer.append("    ENCODEALGORITHM,CREATORID,SERVERID,ISCONVERTEDPDF,ISCONTAINEDPI\t   \t\t\t");
		queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		queryBuffer.append("\t\t?,?,?,?,?, ?,?,?,?,?, ?,?   ");
		queryBuffer.append("\t)  ");
		
		try {
			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, pZnFile.getFileid());
			pstmt.setString(2, pZnFile.getDocid());			
			// FILESIZE is bound with setDouble, the only double binding in this class; the other
			// numeric columns use BigDecimal.
			pstmt.setDouble(3, pZnFile.getFilesize());
			pstmt.setString(4, pZnFile.getWhencreated());
			pstmt.setString(5, pZnFile.getFiletypeid());
			
			pstmt.setString(6, pZnFile.getExistthumbnail());
			pstmt.setString(7, pZnFile.getIsencrypted());			
			pstmt.setString(8, pZnFile.getEncodealgorithm());
			pstmt.setString(9, pZnFile.getCreatorid());
			pstmt.setString(10, pZnFile.getServerid());
			
			pstmt.setString(11, pZnFile.getIsconvertedpdf());
			pstmt.setString(12, pZnFile.getIscontainedpi());
						
			rtn = pstmt.executeUpdate();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		return rtn;
	}

	public static int insertZnDocFileVersion(Connection conn, ZnDocFileVersion pZnDocFileVersion) throws Exception {		
		int rtn = -1;
		PreparedStatement pstmt  = null;
		StringBuffer queryBuffer    = new StringBuffer();	
		
		// Versions here belong to a document-file link through DOCFILEID, not to a document
		// through DOCID as in ZNDOCVERSION.
		queryBuffer.append("INSERT INTO ZNDOCFILEVERSION_").append(pZnDocFileVersion.getWorkplaceId()).append("  (  ");
		queryBuffer.append("    DOCFILEVERSIONID,DOCFILEID,MAJORVERSION,MINORVERSION,WHENCHECKEDOUT,WHENCHECKEDIN,  ");
		queryBuffer.append("    WHENEXPECTCHECKEDIN,CHECKOUTID,CHECKOUTREASON,STATE\t   \t\t\t");
		queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		queryBuffer.append("\t\t?,?,?,?,?, ?,?,?,?,? ");
		queryBuffer.append("\t)  ");
		
		try {
						
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, pZnDocFileVersion.getDocfileversionid());
			pstmt.setString(2, pZnDocFileVersion.getDocfileid());						
			pstmt.setBigDecimal(3, pZnDocFileVersion.getMajorversion());
			pstmt.setBigDecimal(4, pZnDocFileVersion.getMinorversion());			
			// The check-out and check-in times are bound as strings, in whatever format the value
			// object holds them.
			pstmt.setString(5, pZnDocFileVersion.getWhencheckedout());
			
			pstmt.setString(6, pZnDocFileVersion.getWhencheckedin());
			pstmt.setString(7, pZnDocFileVersion.getWhenexpectcheckedin());			
			pstmt.setString(8, pZnDocFileVersion.getCheckoutid());
			pstmt.setString(9, pZnDocFileVersion.getCheckoutreason());
			pstmt.setString(10, pZnDocFileVersion.getState());
			
			rtn = pstmt.executeUpdate();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		return rtn;
	}
	
	public static int insertZnDocFile(Connection conn, ZnDocFile pZnDocFile) throws Exception {		
		int rtn = -1;
		PreparedStatement pstmt  = null;
		StringBuffer queryBuffer    = new StringBuffer();	
		
		// Adds the ZNDOCFILE row that joins a document (DOCID) to a stored file (FILEID), with
		// ORGDOCFILEID and ORGNAME alongside them.
		queryBuffer.append("INSERT INTO ZNDOCFILE_").append(pZnDocFile.getWorkplaceId()).append("  (  ");
		queryBuffer.append("    DOCFILEID,ORGDOCFILEID,DOCID,FILEID,WHENCREATED,ORGNAME,  ");
		queryBuffer.append("    ISDELETED,PRIORITY,ISTHUMBNAIL,CREATORID    \t\t\t");
		queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		queryBuffer.append("\t\t?,?,?,?,?, ?,?,?,?,? ");
		queryBuffer.append("\t)  ");
		
		try {
										
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, pZnDocFile.getDocfileid());
			pstmt.setString(2, pZnDocFile.getOrgdocfileid());
			pstmt.setString(3, pZnDocFile.getDocid());												
			pstmt.setString(4, pZnDocFile.getFileid());			
			pstmt.setString(5, pZnDocFile.getWhencreated());
			pstmt.setString(6, pZnDocFile.getOrgname());
			
			pstmt.setString(7, pZnDocFile.getIsdeleted());
			// PRIORITY is the only BigDecimal among these ten values; ISDELETED and ISTHUMBNAIL
			// are bound as strings.
			pstmt.setBigDecimal(8, pZnDocFile.getPriority());			
			pstmt.setString(9, pZnDocFile.getIsthumbnail());
			pstmt.setString(10, pZnDocFile.getCreatorid());
						
			rtn = pstmt.executeUpdate();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		return rtn;
	}
	
	public static int insertZnNodeDoc(Connection conn, ZnNodeDoc pZnNodeDoc) throws Exception {		
		int rtn = -1;
		PreparedStatement pstmt  = null;
		StringBuffer queryBuffer = new StringBuffer();	
		
		// Adds the ZNNODEDOC row that places DOCID under NODEID.
		queryBuffer.append("INSERT INTO ZNNODEDOC_").append(pZnNodeDoc.getWorkplaceId()).append("  (  ");
		queryBuffer.append("    NODEDOCID, DOCID,NODEID \t\t\t\t\t");
		queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		queryBuffer.append("\t\t?,?,? ");
		queryBuffer.append("\t)  ");
		
		try {			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, pZnNodeDoc.getNodedocid());
			pstmt.setString(2, pZnNodeDoc.getDocid());						
			pstmt.setString(3, pZnNodeDoc.getNodeid());
			
			rtn = pstmt.executeUpdate();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		return rtn;
	}
	
	public static int insertZnKeyword(Connection conn, ZnKeyword pZnKeyword) throws Exception {		
		int rtn = -1;
		PreparedStatement pstmt  = null;
		StringBuffer queryBuffer    = new StringBuffer();	
		
		// ZNKEYWORD has no DOCID column here, so this insert stores the keyword row on its own and
		// does not link it to a document.
		queryBuffer.append("INSERT INTO ZNKEYWORD_").append(pZnKeyword.getWorkplaceId()).append("  (  ");
		queryBuffer.append("    KEYWORDID,WORD,WORDTYPE,ISUSED  ");
		queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		queryBuffer.append("\t\t?,?,?,?  ");
		queryBuffer.append("\t)  ");
		
		try {			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			pstmt.setString(1, pZnKeyword.getKeywordid());
			pstmt.setString(2, pZnKeyword.getWord());						
			pstmt.setString(3, pZnKeyword.getWordtype());
			pstmt.setString(4, pZnKeyword.getIsused());
			
			rtn = pstmt.executeUpdate();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		return rtn;
	}

	/**
	 * Sets STATE on ZNDOC rows for workplace wpid whose DOCNUM appears in the SMITFE_ID column of
	 * ITF_E001. Unlike the inserts, both tables are qualified with the SMBA_EDMS schema.
	 */
	public static int updateDocState(Connection conn, 
			String wpid, String state, String docid, String fileid) throws Exception {		
		int rtn = -1;		
		
		PreparedStatement pstmt  = null;
		StringBuffer queryBuffer    = new StringBuffer();	
		
		// wpid is concatenated into the table name, so it must already be a valid identifier
		// suffix.
		queryBuffer.append("UPDATE SMBA_EDMS.ZNDOC_").append(wpid).append("  SET  \t");
		queryBuffer.append("   STATE = ?  \t\t\t\t\t\t\t\t\t");
		queryBuffer.append(" WHERE DOCNUM IN (      \t\t\t\t\t\t");
		queryBuffer.append(" \tSELECT SMITFE_ID FROM SMBA_EDMS.ITF_E001     \t\t\t");
		// 문서ID, 파일ID 순으로 조건을 정하고, 둘 다 없으면 SMITFE_ID = 'N' 으로 조회
		if(!"".equals(docid)) {
			queryBuffer.append(" \tWHERE ATCH_DOC_ID = ?   \t\t\t\t");
		}else if(!"".equals(fileid)) {
			queryBuffer.append(" \tWHERE ATCH_FILE_ID = ?   \t\t\t\t");
		}else {
			queryBuffer.append(" \tWHERE SMITFE_ID = ?   \t\t\t\t");
		}		
		queryBuffer.append(" )  \t\t\t\t\t\t\t\t\t\t\t");
		
		// Prints the SQL text with its placeholders, not the bound values.
		System.out.println(queryBuffer.toString());
			
		try {			
			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, state);
			// These tests must match the ones used to build the WHERE clause, so that parameter 2
			// gets the value of the column that was chosen; the two blocks have to be changed
			// together.
			if(!"".equals(docid)) {
				pstmt.setString(2, docid);
			}else if(!"".equals(fileid)) {
				pstmt.setString(2, fileid);
			}else {
				pstmt.setString(2, "N");
			}
			
			// Because DOCNUM is matched with IN, one call can update zero, one or many ZNDOC rows,
			// and rtn reports that count.
			rtn = pstmt.executeUpdate();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		
		return rtn;
	}
}
