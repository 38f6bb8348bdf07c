/*
 * Writes one audit-trace row into a per-workplace table and returns the JDBC update count. Each
 * value of the trace object is bound to a numbered placeholder. The caller owns the connection;
 * only the prepared statement is opened and closed here.
 */
package com.talrarex.tipa.dao;

import com.talrarex.ecm.vo.ZnWorkplaceTrace;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;

public class ZnTraceDao {
	  public int insert(Connection con, ZnWorkplaceTrace znWorkplaceTrace, BigDecimal workplaceid)
      throws Exception {
		  PreparedStatement psmt = null;
		  StringBuffer queryBuffer = new StringBuffer();
	    // The workplace id goes into the table name itself because JDBC placeholders bind values,
	    // not identifiers, so workplace 100 writes to ZNWORKPLACETRACE_100.
	    queryBuffer.append("INSERT INTO ZNWORKPLACETRACE_" + workplaceid);
	    queryBuffer.append("( WORKPLACETRACEID, WORKPLACEID, DOCVERSIONID, OBJECTID, "
	        + "CONTENT, HANDLERID, HANDLERNAME, HANDLEDEPTID, HANDLEDEPTNAME, "
	        + "WHENHANDLED, HANDLETYPE, IPADDRESS, OBJECTTYPE )");
	    queryBuffer.append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

	    int rtn = 0;
	    try {
	      psmt = con.prepareStatement(queryBuffer.toString());
	      psmt.setString(1, znWorkplaceTrace.getWorkplacetraceid());
	      // Column 2 takes the separate workplaceid argument rather than a field of the trace
	      // object, so the row always matches its table suffix.
	      psmt.setBigDecimal(2, workplaceid);
	      psmt.setString(3, znWorkplaceTrace.getDocversionid());
	      psmt.setString(4, znWorkplaceTrace.getObjectid());
	      psmt.setString(5, znWorkplaceTrace.getContent());
	      psmt.setString(6, znWorkplaceTrace.getHandlerid());
	      psmt.setString(7, znWorkplaceTrace.getHandlername());
	      psmt.setString(8, znWorkplaceTrace.getHandledeptid());
	      psmt.setString(9, znWorkplaceTrace.getHandledeptname());
	      psmt.setString(10, znWorkplaceTrace.getWhenhandled());
	      psmt.setString(11, znWorkplaceTrace.getHandletype());
	      psmt.setString(12, znWorkplaceTrace.getIpaddress());
	      psmt.setString(13, znWorkplaceTrace.getObjecttype());
	    
	      rtn = psmt.executeUpdate();
	    } catch (Exception e) {
	      throw e;
	    } finally {
	      // The statement is closed in finally whether the insert succeeds or throws; the
	      // connection is left open for the caller.
	      if (psmt != null) {
	        psmt.close();
	      }
	    }
	    return rtn;
	  }
}
