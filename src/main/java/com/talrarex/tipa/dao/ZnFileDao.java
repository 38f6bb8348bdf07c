/*
 * Reads and deletes rows of the per-workplace file table, whose name is the ZNFILE_ prefix plus
 * the workplace id. getFile maps one row by FILEID into a ZnFile, or returns null, and
 * deleteFileList removes many file ids in one statement. Both leave the caller's Connection open
 * and close their own statements.
 */
package com.talrarex.tipa.dao;

import com.talrarex.ecm.vo.ZnFile;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public class ZnFileDao {

	/**
	 * 파일 
	 * 
	 * @param con
	 * @param fileid
	 * @param workplaceid
	 * 
	 * @return ZnFile or null
	 * @throws Exception
	 */
	public ZnFile getFile(Connection con, String fileid, BigDecimal workplaceid) throws Exception {
		
		ZnFile znFile = null;
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("SELECT * ");
		queryBuffer.append(" FROM ZNFILE_" + workplaceid + " WHERE FILEID = ? ");
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, fileid);
						
			rs = psmt.executeQuery();
			
			// Only the first matching row is mapped; when no row matches, null is returned.
			if(rs.next()) {
				znFile = new ZnFile();
				znFile.setDocid(rs.getString("DOCID"));
				znFile.setFileid(rs.getString("FILEID"));
				// getDouble gives 0 for a SQL NULL size.
				znFile.setFilesize(rs.getDouble("FILESIZE"));
				znFile.setWhencreated(rs.getString("WHENCREATED"));
				znFile.setFiletypeid(rs.getString("FILETYPEID"));	
			}
		} catch(Exception e) {
			throw e;
		} finally {
			if(rs != null) rs.close();
			if(psmt != null) psmt.close();
		}
		
		return znFile;
	}
	
	/**
	 * 파일 삭제
	 * 
	 * @param con
	 * @param workplaceid
	 * @param deleteFileList
	 * 
	 * @return int
	 * @throws Exception
	 */
	public int deleteFileList(Connection con, BigDecimal workplaceid, List<ZnFile> deleteFileList) throws Exception{
		
		PreparedStatement psmt = null;		
		int forCnt = deleteFileList.size();
		int rtn = 0;
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNFILE_" + workplaceid + " WHERE FILEID IN ");
		queryBuffer.append("(");
		// Adds one placeholder per list entry with commas between them; for 3 files the clause
		// becomes ( ? , ? , ? ).
		for(int i = 0; i < forCnt; i++) {
			queryBuffer.append(" ? ");
			// 마지막을 제외하고 , 붙이기
			if(i < (forCnt - 1)) {
				queryBuffer.append(",");
			}
		}
		queryBuffer.append(")");
		
		try {
			String fileid = "";
			
			psmt = con.prepareStatement(queryBuffer.toString());
			
			for(int i = 0; i < forCnt; i++) {
				fileid = deleteFileList.get(i).getFileid();
				// JDBC parameters start at 1, so entry i binds to i + 1, in list order.
				psmt.setString(i + 1, fileid);
			}
			
			// Returns the number of rows actually deleted, which can be lower than the list size
			// when ids repeat or are absent.
			rtn = psmt.executeUpdate();
		} catch(Exception e) {
			throw e;
		} finally {
			if(psmt != null) psmt.close();
		}
		
		return rtn;
	}
	
}
