package com.talrarex.tipa.dao;

import com.talrarex.ecm.vo.ZnDocEdm;
import com.talrarex.ecm.vo.ZnDocVersion;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for document rows split into per-workplace tables named by suffix, e.g. workplaceid
 * 3 selects ZNDOC_3; the caller owns the connection and any transaction, and nothing here commits
 * or closes it.
 */
public class ZnDocDao {

	
	/**
	 * 문서 삭제 
	 * 
	 * @param con
	 * @param query Query String
	 * @param id
	 * 
	 * @return
	 * @throws Exception
	 */
	public int executeDocDelete(Connection con, String query, String id) throws Exception{
		
		PreparedStatement psmt = null;		
		int rtn = 0;
		
		try {
			psmt = con.prepareStatement(query);
			psmt.setString(1, id);
			
			rtn = psmt.executeUpdate();
			
		} catch(Exception e) {
			throw e;
		} finally {
			// Only the statement is closed here; the connection stays open so the caller can run
			// further deletes on it.
			if(psmt != null) psmt.close();
		}
		
		return rtn;
	}
	
	/**
	 * 문서 삭제 
	 * 
	 * @param con
	 * @param query Query String
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return
	 * @throws Exception
	 */
	private int executeDocDelete(Connection con, String query, String docid, BigDecimal workplaceid) throws Exception{
		
		PreparedStatement psmt = null;		
		int rtn = 0;
		
		try {
			psmt = con.prepareStatement(query);
			psmt.setString(1, docid);
			// Parameter order must match the query text: the document id first, the workplace
			// second.
			psmt.setBigDecimal(2, workplaceid);
			
			rtn = psmt.executeUpdate();
			
		} catch(Exception e) {
			throw e;
		} finally {
			if(psmt != null) psmt.close();
		}
		
		return rtn;
	}
	
	/**
	 * 문서 count
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int
	 * @throws Exception
	 */
	public int countDoc(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("SELECT COUNT(*) ");
		// The workplace id is concatenated into the table name, since a placeholder cannot name a
		// table; a null workplaceid yields ZNDOC_null and the statement fails.
		queryBuffer.append(" FROM ZNDOC_" + workplaceid + " WHERE DOCID = ? ");
		
		int rtn = 0;
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, docid);
						
			rs = psmt.executeQuery();
			
			// COUNT always returns one row, so the result is 0 rather than an error when no
			// document matches.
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
	
	/**
	 * 문서 
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return ZnDocEdm or null 
	 * @throws Exception
	 */
	public ZnDocEdm getDoc(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		
		ZnDocEdm znDocEdm = null;
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("SELECT * ");
		// A null return means no row matched; only the first row is read if the id is duplicated.
		queryBuffer.append(" FROM ZNDOC_" + workplaceid + " WHERE DOCID = ? ");
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, docid);
						
			rs = psmt.executeQuery();
			
			if(rs.next()) {
				znDocEdm = new ZnDocEdm();
				// The id is taken from the argument rather than the row, so it keeps the caller's
				// exact value.
				znDocEdm.setDocid(docid);
				znDocEdm.setTitle(rs.getString("TITLE"));
				znDocEdm.setDocnum(rs.getString("DOCNUM"));				
			}
		} catch(Exception e) {
			throw e;
		} finally {
			if(rs != null) rs.close();
			if(psmt != null) psmt.close();
		}
		
		return znDocEdm;
	}
	
	/**
	 * 문서 버전 정보 List
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return List 
	 * @throws Exception
	 */
	public List<ZnDocVersion> getDocVersionList(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		
		ZnDocVersion znDocVersion = null;
		// Returns an empty list, never null, when the document has no versions.
		List<ZnDocVersion> rtnList = new ArrayList<ZnDocVersion>();
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("SELECT * ");
		queryBuffer.append(" FROM ZNDOCVERSION_" + workplaceid + " WHERE DOCID = ? ");
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, docid);
						
			rs = psmt.executeQuery();
					
			while(rs.next()) {
				znDocVersion = new ZnDocVersion();
				znDocVersion.setDocid( rs.getString("DOCID") );
				znDocVersion.setDocversionid( rs.getString("DOCVERSIONID") );
				rtnList.add(znDocVersion);
			}
		} catch(Exception e) {
			throw e;
		} finally {
			if(rs != null) rs.close();
			if(psmt != null) psmt.close();
		}
		
		return rtnList;
	}
	
	/**
	 * ZNDOCEXDSNAPSHOT 삭제
	 * 
	 * @param con
	 * @param docVersionId
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteDocExdSnapshot(Connection con, String docVersionId, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNDOCEXDSNAPSHOT_" + workplaceid + " WHERE DOCVERSIONID = ? ");
		
		// The statements below that filter on DOCVERSIONID take a version id from
		// getDocVersionList; the callers that remove ZNDOCVERSION are expected to run them first,
		// since once those rows are gone the version ids can no longer be looked up.
		return executeDocDelete(con, queryBuffer.toString(), docVersionId);
	}
	
	/**
	 * ZNDOCSNAPSHOT 삭제 
	 * 
	 * @param con
	 * @param docVersionId
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteDocSnapShot(Connection con, String docVersionId, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNDOCSNAPSHOT_" + workplaceid + " WHERE DOCVERSIONID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docVersionId);		
	}
	
	/**
	 * ZNDOCVERSIONEXD 삭제 
	 * 
	 * @param con
	 * @param docVersionId
	 * @param workplaceid
	 * 
	 * @return int 
	 */
	public int deleteDocVersionExd(Connection con, String docVersionId, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNDOCVERSIONEXD_" + workplaceid + " WHERE DOCVERSIONID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docVersionId);		
	}
	
	/**
	 * ZNCOMMENT 삭제 
	 * 
	 * @param con
	 * @param docVersionId
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteComment(Connection con, String docVersionId, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNCOMMENT_" + workplaceid + " WHERE DOCVERSIONID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docVersionId);		
	}
	
	/**
	 * ZNDOCVERSION 삭제
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteDocVersion(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNDOCVERSION_" + workplaceid + " WHERE DOCID = ? ");
			
		return executeDocDelete(con, queryBuffer.toString(), docid);
	}
	
	/**
	 * ZNCLASSDOC 삭제 
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteClassDoc(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNCLASSDOC_" + workplaceid + " WHERE DOCID = ? ");
			
		return executeDocDelete(con, queryBuffer.toString(), docid);
	}
	
	/**
	 * ZNDOCSHARE 삭제 
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteDocShare(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		// ZNDOCSHARE has no workplace suffix, so the workplace must be bound as the second
		// parameter to keep other workplaces' rows.
		queryBuffer.append(" FROM ZNDOCSHARE WHERE DOCID = ? AND WORKPLACEID = ? ");
			
		return executeDocDelete(con, queryBuffer.toString(), docid, workplaceid);
	}
	
	/**
	 * ZNFAVORITEDOC 삭제 
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int 
	 */
	public int deleteFavoriteDoc(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		// Like ZNDOCSHARE, this is a shared table filtered by the WORKPLACEID column.
		queryBuffer.append(" FROM ZNFAVORITEDOC WHERE DOCID = ? "
				+ " AND WORKPLACEID = ? ");
			
		return executeDocDelete(con, queryBuffer.toString(), docid, workplaceid);
	}
	
	/**
	 * ZNBIN 삭제 
	 * 
	 * @param con
	 * @param docid
	 * @param companyid
	 * 
	 * @return int
	 */
	public int deleteBin(Connection con, String docid, BigDecimal companyid) throws Exception {		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNBIN_" + companyid + "  WHERE DOCID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docid);
	}
	
	/**
	 * ZNNODEDOC 삭제
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteNodeDoc(Connection con, String docid, BigDecimal workplaceid) throws Exception {		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNNODEDOC_" + workplaceid + "  WHERE DOCID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docid);
	}
	
	/**
	 * ZNDOCREQUEST 삭제
	 * 
	 * @param con
	 * @param docid
	 * @param companyid
	 * 
	 * @return int
	 */
	public int deleteDocRequest(Connection con, String docid, BigDecimal companyid) throws Exception {		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		// This table is suffixed by company id, not workplace id; passing a workplace id here
		// targets a different table.
		queryBuffer.append(" FROM ZNDOCREQUEST_" + companyid + "  WHERE DOCID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docid);
	}
	
	/**
	 * ZNDOCEXD 삭제
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteDocExd(Connection con, String docid, BigDecimal workplaceid) throws Exception {		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNDOCEXD_" + workplaceid + "  WHERE DOCID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docid);
	}
	
	/**
	 * ZNDOCKEYWORD 삭제
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int
	 */
	public int deleteDocKeyword(Connection con, String docid, BigDecimal workplaceid) throws Exception {		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		queryBuffer.append(" FROM ZNDOCKEYWORD_" + workplaceid + "  WHERE DOCID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docid);
	}
	
	/**
	 * ZNDOCAPPROVAL 삭제
	 * 
	 * @param con
	 * @param docid
	 * @param companyid
	 * 
	 * @return int
	 */
	public int deleteDocApproval(Connection con, String docid, BigDecimal companyid) throws Exception {		
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		// Suffixed by company id, like ZNDOCREQUEST.
		queryBuffer.append(" FROM ZNDOCAPPROVAL_" + companyid + "  WHERE DOCID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docid);
	}
	
	/**
	 * ZNDOC 삭제 
	 * 
	 * @param con
	 * @param docid
	 * @param workplaceid
	 * 
	 * @return int 
	 */
	public int deleteDoc(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("DELETE ");
		// Removes the document row itself; the related-table deletes above take the same docid and
		// work independently of this row.
		queryBuffer.append(" FROM ZNDOC_" + workplaceid + "  WHERE DOCID = ? ");
		
		return executeDocDelete(con, queryBuffer.toString(), docid);
	}
	
}
