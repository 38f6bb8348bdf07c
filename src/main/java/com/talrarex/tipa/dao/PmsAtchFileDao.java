/*
 * Lists attachment-file rows from PMS_ATCH_FILE whose ATCH_FILE_ID does not appear as an SMITFE_ID
 * in ITF_E001, optionally narrowed to rows whose REG_DT, formatted with TO_CHAR, equals a given
 * text. Its one static method takes a caller-owned connection and a parameter map, builds the SQL,
 * binds the optional format and value pair, and maps each row into a value object by column name.
 * It closes its own statement and result set and leaves the connection open.
 */
package com.talrarex.tipa.dao;

import com.talrarex.tipa.api.ZnCmnUtils;
import com.talrarex.tipa.vo.PmsAtchFileVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PmsAtchFileDao {


    /******************************************************************************
     *getPmsAtchFile
     ******************************************************************************/
    public static List getPmsAtchFile(Connection conn, Map param) throws Exception {

        PreparedStatement  pstmt = null;
        ResultSet rs = null;
        StringBuffer  queryBuffer = new StringBuffer();

        List aList = new ArrayList();
        PmsAtchFileVo atchFileVo = new PmsAtchFileVo();

        // dtFmt and dtVal are taken from the map through ZnCmnUtils.fixNullEx with the fallbacks
        // shown; the date filter below is added only when both results are non-empty.
        String dtFmt = ZnCmnUtils.fixNullEx((String)param.get("dtFmt"), "yyyy");
        String dtVal = ZnCmnUtils.fixNullEx((String)param.get("dtVal"), "");

        queryBuffer.append("SELECT * FROM PMS_ATCH_FILE \t\t\t\t\t\t\t\t\t");
        // The trailing tabs keep this clause apart from the optional AND condition appended next.
        queryBuffer.append("WHERE ATCH_FILE_ID NOT IN (SELECT SMITFE_ID FROM ITF_E001)\t\t");

        if(!"".equals(dtFmt) && !"".equals(dtVal))	{
            // The format is bound as a parameter as well, so TO_CHAR uses the caller's format; for
            // example, format yyyy with a four-digit year value keeps only rows registered in that
            // year.
            queryBuffer.append("AND TO_CHAR(REG_DT, ?) = ?");
        }

        try {
            pstmt = conn.prepareStatement(queryBuffer.toString());

            // Tests the same condition as the builder above, so the two placeholders are bound
            // exactly when they exist in the SQL.
            if(!"".equals(dtFmt) && !"".equals(dtVal))	{
                pstmt.setString(1, dtFmt);
                pstmt.setString(2, dtVal);
            }

            rs = pstmt.executeQuery();

            while(rs.next()) {

                // A fresh object per row keeps list entries independent; every column is read as a
                // string, dates included.
                atchFileVo = new PmsAtchFileVo();
                atchFileVo.setAtchFileId(rs.getString("ATCH_FILE_ID"));
                atchFileVo.setDtlDocTpCd(rs.getString("DTL_DOC_TP_CD"));
                atchFileVo.setFileNm(rs.getString("FILE_NM"));
                atchFileVo.setFileMg(rs.getString("FILE_MG"));
                atchFileVo.setAtchDocId(rs.getString("ATCH_DOC_ID"));

                atchFileVo.setSysFileNm(rs.getString("SYS_FILE_NM"));
                atchFileVo.setSysPathNm(rs.getString("SYS_PATH_NM"));
                atchFileVo.setErrCd(rs.getString("ERR_CD"));
                atchFileVo.setOperTpSe(rs.getString("OPER_TP_SE"));
                atchFileVo.setTestTrsfSteSe(rs.getString("TEST_TRSF_STE_SE"));

                atchFileVo.setPdfTrsfSteSe(rs.getString("PDF_TRSF_STE_SE"));
                atchFileVo.setPdfFileNm(rs.getString("PDF_FILE_NM"));
                atchFileVo.setPdfPathNm(rs.getString("PDF_PATH_NM"));
                atchFileVo.setEdmsId(rs.getString("EDMS_ID"));
                atchFileVo.setFileModPosYn(rs.getString("FILE_MOD_POS_YN"));

                atchFileVo.setSbjtStep(rs.getString("SBJT_STEP"));
                atchFileVo.setSbjtAnnu(rs.getString("SBJT_ANNU"));
                atchFileVo.setUseYn(rs.getString("USE_YN"));
                atchFileVo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
                atchFileVo.setRegDt(rs.getString("REG_DT"));

                atchFileVo.setModfrMbrId(rs.getString("MODFR_MBR_ID"));
                atchFileVo.setModfDt(rs.getString("MODF_DT"));
                atchFileVo.setOrignRegReqSn(rs.getString("ORIGN_REG_REQ_SN"));
                atchFileVo.setOrignRegNo(rs.getString("ORIGN_REG_NO"));
                atchFileVo.setCasTrsfRsltSteSe(rs.getString("CAS_TRSF_RSLT_STE_SE"));

                atchFileVo.setCasTrsfHandErrCd(rs.getString("CAS_TRSF_HAND_ERR_CD"));
                atchFileVo.setCasTrsfRsltPathNm(rs.getString("CAS_TRSF_RSLT_PATH_NM"));
                atchFileVo.setCasTrsfRsltFileNm(rs.getString("CAS_TRSF_RSLT_FILE_NM"));
                atchFileVo.setCasTrsfRsltFileMg(rs.getString("CAS_TRSF_RSLT_FILE_MG"));
                
                aList.add(atchFileVo) ;
            }
        } catch (SQLException se) {
            se.printStackTrace();
            throw se;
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

        // Returns an empty list, not null, when no row matches.
        return aList;
    }
}
