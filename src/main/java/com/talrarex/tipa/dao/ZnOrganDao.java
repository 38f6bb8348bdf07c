/*
 * Looks up organization data in fixed-name tables (ZNORGANUSER, ZNUSER, ZNDEPT) that, unlike the
 * document tables, carry no workplace suffix. countOrganUser tests whether an organ user exists.
 * getOrganUser returns its DEPTID and USERID, which are the same keys getDept and getUser query
 * by. Each method prepares, runs and closes its own statement and result set, and leaves the
 * Connection to the caller.
 */
package com.talrarex.tipa.dao;

import com.talrarex.ecm.vo.ZnDept;
import com.talrarex.ecm.vo.ZnOrganUser;
import com.talrarex.ecm.vo.ZnUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 조직도 DAO
 *
 */
public class ZnOrganDao {

	/**
	 * 조직유저 카운트
	 * 
	 * @param con
	 * @param organuserid
	 * @return int
	 */
	public int countOrganUser(Connection con, String organuserid) throws Exception {
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		
		queryBuffer.append("SELECT COUNT(*) ");
		// A result of 0 means no organ user has this id, and getOrganUser would then return null.
		queryBuffer.append(" FROM ZNORGANUSER WHERE ORGANUSERID = ? ");
		
		int rtn = 0;
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, organuserid);
						
			rs = psmt.executeQuery();
			
			// COUNT(*) returns one row, so rtn is the count; it stays 0 only if no row comes back.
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
	 * 조직유저
	 * 
	 * @param con
	 * @param organuserid
	 * @return
	 * @throws Exception
	 */
	public ZnOrganUser getOrganUser(Connection con, String organuserid) throws Exception {
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		ZnOrganUser znOrganUser = null;
		
		queryBuffer.append("SELECT * ");
		queryBuffer.append(" FROM ZNORGANUSER WHERE ORGANUSERID = ? ");
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, organuserid);
						
			rs = psmt.executeQuery();
			
			// Only the first match is mapped; with no match the method returns null.
			if(rs.next()) {
				znOrganUser = new ZnOrganUser();
				znOrganUser.setOrganuserid(rs.getString("ORGANUSERID"));
				znOrganUser.setDeptid(rs.getString("DEPTID"));
				znOrganUser.setUserid(rs.getString("USERID"));
			}
		} catch(Exception e) {
			throw e;
		} finally {
			if(rs != null) rs.close();
			if(psmt != null) psmt.close();
		}
		
		return znOrganUser;
	}

	/**
	 * 유저 
	 * 
	 * @param con
	 * @param userid
	 * @return ZnUser
	 * @throws Exception
	 */
	public ZnUser getUser(Connection con, String userid) throws Exception {
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		ZnUser znUser = null;
		
		queryBuffer.append("SELECT * ");
		queryBuffer.append(" FROM ZNUSER WHERE USERID = ? ");
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, userid);
						
			rs = psmt.executeQuery();
			
			// Maps USERID, NAME, ID and EMPNO only; with no match, null is returned.
			if(rs.next()) {
				znUser = new ZnUser();
				znUser.setUserid(rs.getString("USERID"));
				znUser.setName(rs.getString("NAME"));
				znUser.setId(rs.getString("ID"));
				znUser.setEmpno(rs.getString("EMPNO"));
			}
		} catch(Exception e) {
			throw e;
		} finally {
			if(rs != null) rs.close();
			if(psmt != null) psmt.close();
		}
		
		return znUser;
	}
	
	/**
	 * 부서 
	 * 
	 * @param con
	 * @param deptid
	 * @return
	 * @throws Exception
	 */
	public ZnDept getDept(Connection con, String deptid) throws Exception {
		PreparedStatement psmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		ZnDept znDept = null;
		
		queryBuffer.append("SELECT * ");
		queryBuffer.append(" FROM ZNDEPT WHERE DEPTID = ? ");
		
		try {
			psmt = con.prepareStatement(queryBuffer.toString());
			psmt.setString(1, deptid);
						
			rs = psmt.executeQuery();
			
			if(rs.next()) {
				znDept = new ZnDept();
				// The id comes from the argument, which the WHERE clause just matched, not from
				// the row.
				znDept.setDeptid(deptid);
				znDept.setName(rs.getString("NAME"));
				znDept.setDeptcode(rs.getString("DEPTCODE"));
				znDept.setId(rs.getString("ID"));
			}
		} catch(Exception e) {
			throw e;
		} finally {
			if(rs != null) rs.close();
			if(psmt != null) psmt.close();
		}
		
		return znDept;
	}	
}
