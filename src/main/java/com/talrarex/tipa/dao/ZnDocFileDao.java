/*
 * Runs JDBC reads and deletes against document-file tables whose names end in the workplace id, so
 * each method picks its table by appending that id to a fixed prefix. The deletes build one DELETE
 * with a single placeholder and hand it to executeDocFileDelete, except deleteDocFile, which goes
 * through ZnDocDao.executeDocDelete. getList and countByFileId read rows and counts from the same
 * per-workplace file table. The caller owns the Connection: statements and result sets are closed
 * here, but the connection is never closed or committed.
 */
package com.talrarex.tipa.dao;

import com.talrarex.ecm.vo.ZnDocFile;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ZnDocFileDao {

	/**
	 * 문서 파일 삭제 
	 * 
	 * @param con
	 * @param query Query String
	 * @param docfileid
	 * 
	 * @return
	 * @throws Exception
	 */
	public int executeDocFileDelete(Connection con, String query, String docfileid) throws Exception{
		
		// The query must hold exactly one placeholder, because only parameter 1 is bound with
		// docfileid.
		PreparedStatement psmt = null;		
		int rtn = 0;
		
		try {
			psmt = con.prepareStatement(query);
			psmt.setString(1, docfileid);
			
			// Returns the affected row count; this is 0 when no row matches, so the caller can
			// tell a no-op from a delete.
			rtn = psmt.executeUpdate();
			
		} catch(Exception e) {
			throw e;
		} finally {
			// Runs whether the update succeeds or throws, so a failed delete never leaks the
			// statement.
			if(psmt != null) psmt.close();
		}
		
		return rtn;
	}
	
	/**
	 * 첨부파일 List
	 * 
	 * @param con
	 * 
	 * @return ZnDocFile List
	 * @throws Exception
	 */	
	public List<ZnDocFile> getList(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		
		ZnDocFile znDocFile = null;
		List<ZnDocFile> rtnList = new ArrayList<ZnDocFile>();
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("SELECT * ");
		// With workplaceid 3 the table is ZNDOCFILE_3; all rows with the given DOCID are read.
		queryBuffer.append(" FROM ZNDOCFILE_" + workplaceid + " WHERE DOCID = ? ");
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, docid);

			rs = psmt.executeQuery();
			
			// Each row becomes a new ZnDocFile with only DOCID, DOCFILEID and FILEID copied; no
			// rows gives an empty list, not null.
			while(rs.next()) {
				znDocFile = new ZnDocFile();
				
				znDocFile.setDocid( rs.getString("DOCID") );
				znDocFile.setDocfileid( rs.getString("DOCFILEID") );
				znDocFile.setFileid( rs.getString("FILEID") );
				
				rtnList.add(znDocFile);
			}
		} catch(Exception e) {
			throw e;
		} finally {
			// The result set is closed before its statement.
			if(rs != null) rs.close();
			if(psmt != null) psmt.close();
		}
		
		return rtnList;
	}
	
	/**
	 * 문서 파일 확장 삭제 
	 * 
	 * @param con
	 * @param docfileid
	 * @param workplaceid
	 * 
	 * @return
	 * @throws Exception
	 */
	public int deleteDocFileExd(Connection con, String docfileid, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		// Matches on DOCFILEID, so it removes every extension row of one document file, not of a
		// whole document.
		queryBuffer.append(" FROM ZNDOCFILEEXD_" + workplaceid + " WHERE DOCFILEID = ? ");
		
		return executeDocFileDelete(con, queryBuffer.toString(), docfileid);
	}
	
	/**
	 * 문서파일버전 삭제
	 * 
	 * @param con
	 * @param docfileid
	 * @param workplaceid
	 * 
	 * @return int 
	 */
	public int deleteDocFileVersion(Connection con, String docfileid, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNDOCFILEVERSION_" + workplaceid + " WHERE DOCFILEID = ? ");
		
		return executeDocFileDelete(con, queryBuffer.toString(), docfileid);
	}
	
	/**
	 * 문서버전파일 삭제
	 * 
	 * @param con
	 * @param docfileid
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteDocVersionFile(Connection con, String docfileid, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNDOCVERSIONFILE_" + workplaceid + " WHERE DOCFILEID = ? ");
		
		return executeDocFileDelete(con, queryBuffer.toString(), docfileid);
	}
	
	/**
	 * 문서파일삭제 
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteDocFile(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		
		// A new ZnDocDao is created per call; its executeDocDelete binds one string parameter the
		// same way executeDocFileDelete does.
		ZnDocDao znDocDao = new ZnDocDao();
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		// Matches on DOCID, so every file row of the document is removed at once.
		queryBuffer.append(" FROM ZNDOCFILE_" + workplaceid + " WHERE DOCID = ? ");
		
		return znDocDao.executeDocDelete(con, queryBuffer.toString(), docid);
	}

	/**
	 * 파일 count
	 * 
	 * @param con
	 * @param fileid
	 * @param workplaceid
	 * 
	 * @return int
	 * @throws Exception
	 */
	public int countByFileId(Connection con, String fileid, BigDecimal workplaceid) throws Exception {
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("SELECT COUNT(*) ");
		// Counts file rows in this workplace that point to the given FILEID, across all documents.
		queryBuffer.append(" FROM ZNDOCFILE_" + workplaceid + " WHERE FILEID = ? ");
		
		int rtn = 0;
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, fileid);
						
			rs = psmt.executeQuery();
			
			// COUNT(*) yields one row, so rtn is the count itself and stays 0 when nothing
			// matches.
			if(rs.next()) {
				rtn = rs.getInt(1);
			}
		} catch(Exception e) {
			throw e;
		} finally {
			if(rs != null) rs.close();
			if(psmt != null) psmt.close();
		}
		
		return rtn;
	}
	
}
