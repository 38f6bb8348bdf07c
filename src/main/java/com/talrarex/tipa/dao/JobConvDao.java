/*
 * Reads and writes conversion-job rows in the SMBA_EDMS schema over a JDBC connection that the
 * caller supplies, through static methods that share no state. A caller can draw a fresh job id
 * from the sequence with getJobid, store the job with insertNewRow, add image-stamp rows carrying
 * that JOBID with insertISData, and later find jobs by example with getJobConv. Every method
 * builds its SQL in a buffer, binds all values as strings, and closes its own statement and result
 * set. None commits or closes the connection, so transaction control stays with the caller.
 */
package com.talrarex.tipa.dao;

import com.talrarex.tipa.vo.JobConvVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JobConvDao {

    /******************************************************************************
     *insertNewRow
     ******************************************************************************/
    public static int insertNewRow(Connection conn, JobConvVo jobConvVo) throws Exception {

        // Receives the row count from executeUpdate, which is 1 when this single-row insert
        // succeeds; failures leave through the rethrown exception rather than through this value.
        int rtn = -1;
        PreparedStatement pstmt = null;
        StringBuffer  queryBuffer = new StringBuffer();

        // The statement names 22 columns but has only 21 placeholders: REQDATE comes last and
        // takes the database's sysdate, so the request time is set by the server clock and never
        // read from the value object.
        queryBuffer.append("INSERT INTO SMBA_EDMS.JOB_CONV (  ");
        queryBuffer.append("    JOBID,SRCFILE,DESTFILE,SRCFILESIZE,DESTFILESIZE, SRCFILEOBJ,DESTFILEOBJ,SRCPWD,JOBSTATUS,EXTRAJOBS,  ");
        queryBuffer.append("    PAGE,HIFIPROFILE,TITLE,RESDATE, STARTDATE,CONVTIME,ERRCODE,ERRMSG,RETRYCNT ,    \t\t\t");
        queryBuffer.append("\tSERVERTYPE,SERVERIP , REQDATE\t\t\t\t\t\t\t\t ");
        queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        queryBuffer.append("\t\t?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?, sysdate  ");
        queryBuffer.append("\t)  ");

        try {
            // Parameter indexes below follow the column order above one to one, so adding or
            // moving a column means renumbering every later setString call and keeping the
            // placeholder count equal to the number of bound values.
            pstmt = conn.prepareStatement(queryBuffer.toString());

            pstmt.setString(1, jobConvVo.getJobid());
            pstmt.setString(2, jobConvVo.getSrcfile());
            pstmt.setString(3, jobConvVo.getDestfile());
            pstmt.setString(4, jobConvVo.getSrcfilesize());
            pstmt.setString(5, jobConvVo.getDestfilesize());

            pstmt.setString(6, jobConvVo.getSrcfileobj());
            pstmt.setString(7, jobConvVo.getDestfileobj());
            pstmt.setString(8, jobConvVo.getSrcpwd());
            pstmt.setString(9, jobConvVo.getJobstatus());
            pstmt.setString(10, jobConvVo.getExtrajobs());

            pstmt.setString(11, jobConvVo.getPage());
            pstmt.setString(12, jobConvVo.getHifiprofile());
            pstmt.setString(13, jobConvVo.getTitle());
            pstmt.setString(14, jobConvVo.getResdate());
            pstmt.setString(15, jobConvVo.getStartdate());

            pstmt.setString(16, jobConvVo.getConvtime());
            pstmt.setString(17, jobConvVo.getErrcode());
            pstmt.setString(18, jobConvVo.getErrmsg());
            pstmt.setString(19, jobConvVo.getRetrycnt());

            pstmt.setString(20, jobConvVo.getServertype());
            pstmt.setString(21, jobConvVo.getServerip());

            rtn = pstmt.executeUpdate();

        } catch (Exception e) {
            // Prints and then rethrows the same exception, so the caller still sees the failure
            // and decides whether to roll back.
            e.printStackTrace();
            throw e;
        }finally {
        	// A failure while closing is only printed, so it never replaces the returned count or
        	// an exception already on its way out.
        	try {
        		if(pstmt != null) pstmt.close();
        	}catch(Exception ee) {
        		ee.printStackTrace();
        	}
        }
        return rtn;
    }

    /******************************************************************************
     *getJobConv
     ******************************************************************************/
    public static List getJobConv(Connection conn, JobConvVo jobConvVo) throws Exception {

        PreparedStatement  pstmt = null;
        ResultSet rs = null;
        StringBuffer queryBuffer = new StringBuffer();
        // This first instance is replaced for each row before anything is added, so it never
        // appears in the returned list.
        JobConvVo rJobConvVo = new JobConvVo();
        List aList = new ArrayList();

        // The prefix switches from WHERE to AND after the first condition, so the clause reads
        // correctly for any subset of set fields.
        String wherePrefix = "WHERE ";
        // Next JDBC parameter index; it starts at 1 and advances once for each bound condition.
        int liTemp = 1;

        // The trailing whitespace keeps the first appended condition apart from the table name.
        // When every field is an empty string, no WHERE is added and all rows are returned.
        queryBuffer.append("SELECT * FROM SMBA_EDMS.JOB_CONV \t\t\t\t\t\t\t\t\t\t\t");

        // A field is skipped only when it equals the empty string; a null field is not skipped and
        // still adds an equality condition.
        if (!"".equals(jobConvVo.getJobid()))
        {
            queryBuffer.append(wherePrefix).append(" JOBID = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getSrcfile()))
        {
            queryBuffer.append(wherePrefix).append(" SRCFILE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getDestfile()))
        {
            queryBuffer.append(wherePrefix).append(" DESTFILE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getSrcfilesize()))
        {
            queryBuffer.append(wherePrefix).append(" SRCFILESIZE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getDestfilesize()))
        {
            queryBuffer.append(wherePrefix).append(" DESTFILESIZE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getSrcfileobj()))
        {
            queryBuffer.append(wherePrefix).append(" SRCFILEOBJ = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getDestfileobj()))
        {
            queryBuffer.append(wherePrefix).append(" DESTFILEOBJ = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getSrcpwd()))
        {
            queryBuffer.append(wherePrefix).append(" SRCPWD = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getJobstatus()))
        {
            queryBuffer.append(wherePrefix).append(" JOBSTATUS = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getExtrajobs()))
        {
            queryBuffer.append(wherePrefix).append(" EXTRAJOBS = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getPage()))
        {
            queryBuffer.append(wherePrefix).append(" PAGE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getHifiprofile()))
        {
            queryBuffer.append(wherePrefix).append(" HIFIPROFILE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getTitle()))
        {
            queryBuffer.append(wherePrefix).append(" TITLE = ? ") ;
            wherePrefix = "AND ";
        }
        // REQDATE can be filtered here even though insertNewRow never binds it, because that
        // method fills it from sysdate.
        if (!"".equals(jobConvVo.getReqdate()))
        {
            queryBuffer.append(wherePrefix).append(" REQDATE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getResdate()))
        {
            queryBuffer.append(wherePrefix).append(" RESDATE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getStartdate()))
        {
            queryBuffer.append(wherePrefix).append(" STARTDATE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getConvtime()))
        {
            queryBuffer.append(wherePrefix).append(" CONVTIME = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getErrcode()))
        {
            queryBuffer.append(wherePrefix).append(" ERRCODE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getErrmsg()))
        {
            queryBuffer.append(wherePrefix).append(" ERRMSG = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getRetrycnt()))
        {
            queryBuffer.append(wherePrefix).append(" RETRYCNT = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getServertype()))
        {
            queryBuffer.append(wherePrefix).append(" SERVERTYPE = ? ") ;
            wherePrefix = "AND ";
        }
        if (!"".equals(jobConvVo.getServerip()))
        {
            queryBuffer.append(wherePrefix).append(" SERVERIP = ? ") ;
            wherePrefix = "AND ";
        }

        try {
            // This binding pass must test the same fields in the same order as the clause builder
            // above, or values land on the wrong placeholders or some stay unbound. Example: with
            // only jobid J1 and jobstatus S set, the SQL ends with WHERE JOBID = ? AND JOBSTATUS =
            // ?, J1 is bound at index 1, S at index 2, and liTemp finishes at 3.
            pstmt = conn.prepareStatement(queryBuffer.toString());

            if(!"".equals(jobConvVo.getJobid()) ) {
                pstmt.setString(liTemp, jobConvVo.getJobid() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getSrcfile()) ) {
                pstmt.setString(liTemp, jobConvVo.getSrcfile() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getDestfile()) ) {
                pstmt.setString(liTemp, jobConvVo.getDestfile() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getSrcfilesize()) ) {
                pstmt.setString(liTemp, jobConvVo.getSrcfilesize() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getDestfilesize()) ) {
                pstmt.setString(liTemp, jobConvVo.getDestfilesize() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getSrcfileobj()) ) {
                pstmt.setString(liTemp, jobConvVo.getSrcfileobj() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getDestfileobj()) ) {
                pstmt.setString(liTemp, jobConvVo.getDestfileobj() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getSrcpwd()) ) {
                pstmt.setString(liTemp, jobConvVo.getSrcpwd() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getJobstatus()) ) {
                pstmt.setString(liTemp, jobConvVo.getJobstatus() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getExtrajobs()) ) {
                pstmt.setString(liTemp, jobConvVo.getExtrajobs() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getPage()) ) {
                pstmt.setString(liTemp, jobConvVo.getPage() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getHifiprofile()) ) {
                pstmt.setString(liTemp, jobConvVo.getHifiprofile() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getTitle()) ) {
                pstmt.setString(liTemp, jobConvVo.getTitle() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getReqdate()) ) {
                pstmt.setString(liTemp, jobConvVo.getReqdate() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getResdate()) ) {
                pstmt.setString(liTemp, jobConvVo.getResdate() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getStartdate()) ) {
                pstmt.setString(liTemp, jobConvVo.getStartdate() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getConvtime()) ) {
                pstmt.setString(liTemp, jobConvVo.getConvtime() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getErrcode()) ) {
                pstmt.setString(liTemp, jobConvVo.getErrcode() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getErrmsg()) ) {
                pstmt.setString(liTemp, jobConvVo.getErrmsg() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getRetrycnt()) ) {
                pstmt.setString(liTemp, jobConvVo.getRetrycnt() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getServertype()) ) {
                pstmt.setString(liTemp, jobConvVo.getServertype() );
                liTemp++ ;
            }
            if(!"".equals(jobConvVo.getServerip()) ) {
                pstmt.setString(liTemp, jobConvVo.getServerip() );
                liTemp++ ;
            }

            // Each row becomes a new value object filled by column name, so the list holds one
            // independent object per matching row, in whatever order the database returns them,
            // since the query has no ORDER BY.
            rs = pstmt.executeQuery() ;
            while(rs.next()) {
                rJobConvVo = new JobConvVo();
                rJobConvVo.setJobid(rs.getString("JOBID"));
                rJobConvVo.setSrcfile(rs.getString("SRCFILE"));
                rJobConvVo.setDestfile(rs.getString("DESTFILE"));
                rJobConvVo.setSrcfilesize(rs.getString("SRCFILESIZE"));
                rJobConvVo.setDestfilesize(rs.getString("DESTFILESIZE"));
                rJobConvVo.setSrcfileobj(rs.getString("SRCFILEOBJ"));
                rJobConvVo.setDestfileobj(rs.getString("DESTFILEOBJ"));
                rJobConvVo.setSrcpwd(rs.getString("SRCPWD"));
                rJobConvVo.setJobstatus(rs.getString("JOBSTATUS"));
                rJobConvVo.setExtrajobs(rs.getString("EXTRAJOBS"));
                rJobConvVo.setPage(rs.getString("PAGE"));
                rJobConvVo.setHifiprofile(rs.getString("HIFIPROFILE"));
                rJobConvVo.setTitle(rs.getString("TITLE"));
                rJobConvVo.setReqdate(rs.getString("REQDATE"));
                rJobConvVo.setResdate(rs.getString("RESDATE"));
                rJobConvVo.setStartdate(rs.getString("STARTDATE"));
                rJobConvVo.setConvtime(rs.getString("CONVTIME"));
                rJobConvVo.setErrcode(rs.getString("ERRCODE"));
                rJobConvVo.setErrmsg(rs.getString("ERRMSG"));
                rJobConvVo.setRetrycnt(rs.getString("RETRYCNT"));
                rJobConvVo.setServertype(rs.getString("SERVERTYPE"));
                rJobConvVo.setServerip(rs.getString("SERVERIP"));
                aList.add(rJobConvVo) ;
            }
        } catch (SQLException se) {
            // The SQLException branch behaves like the general one below; both print and rethrow
            // the original exception unchanged.
            se.printStackTrace();
            throw se;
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

        // Returns an empty list, not null, when no row matches.
        return aList;
    }

    /**
     * Returns a new job id drawn from a database sequence, as text.
     */
    public static String getJobid(Connection conn) throws Exception {

        String rtn = "";

        PreparedStatement  pstmt = null;
        ResultSet rs = null;
        StringBuffer  queryBuffer = new StringBuffer();

        // Each call takes the next value of the Oracle sequence through DUAL and consumes it, even
        // if the caller never inserts a job with it.
        queryBuffer.append("SELECT SMBA_EDMS.SQ_PDF_JOBID_01.NEXTVAL FROM DUAL  ");

        try {
            pstmt = conn.prepareStatement(queryBuffer.toString());

            rs = pstmt.executeQuery() ;
            // If the query yields no row, the empty string set above is returned instead of an id.
            if(rs.next()) {
                // Read as a string, matching how the other methods bind JOBID with setString.
                rtn = rs.getString(1);
            }

        } catch (Exception e) {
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

        return rtn;
    }

    /**
     * Inserts one image-stamp row for a job from a map of string values under the keys jobid, seq,
     * imagepath, opacity, width and height.
     */
    public static int insertISData(Connection conn, Map pMap) throws Exception {

        int rtn = -1;
        PreparedStatement pstmt = null;
        StringBuffer  queryBuffer = new StringBuffer();

        queryBuffer.append("INSERT INTO SMBA_EDMS.JOB_IMAGE_STAMP(JOBID, SEQ, IMAGEPATH, OPACITY, WIDTH, HEIGHT)  ");
        queryBuffer.append("\tVALUES ( ?,?,?,?,?,? ) \t\t\t");

        try {
            pstmt = conn.prepareStatement(queryBuffer.toString());

            // Each value is cast to String, so an entry of another type throws ClassCastException
            // before the insert runs; a missing key makes get return null, and that null is passed
            // to setString.
            pstmt.setString(1, (String)pMap.get("jobid"));
            pstmt.setString(2, (String)pMap.get("seq"));
            pstmt.setString(3, (String)pMap.get("imagepath"));
            pstmt.setString(4, (String)pMap.get("opacity"));
            pstmt.setString(5, (String)pMap.get("width"));

            pstmt.setString(6, (String)pMap.get("height"));

            // Returns the row count from executeUpdate; like the other methods it neither commits
            // nor closes the connection.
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
