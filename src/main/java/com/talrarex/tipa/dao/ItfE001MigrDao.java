/*
 * Reads and writes rows of the ITF_E001_MIGR table, and a few tables in the SMBA_EDMS schema whose
 * names end in a caller-supplied wpid suffix. Every method is static and works on a Connection the
 * caller owns (updateDocAfterReg takes it from a map). Each method opens and closes its own
 * PreparedStatement and ResultSet and never commits or closes the connection. Most queries and
 * updates are built in two passes: first append a clause and a placeholder for each value that is
 * not the empty string, then bind those same values in the same order with a running index. Rows
 * come back as ItfE001Vo objects or, for EDMS file rows, as maps.
 */
package com.talrarex.tipa.dao;

import com.talrarex.tipa.vo.ItfE001Vo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 송신IF 마이그 테이블 DAO
 * ITF_E001_MIGR
 */
public class ItfE001MigrDao {
	
	/**
	 * 송신IF 마이그 추가하기
	 * 
	 * @param conn DB커넥션
	 * @param pItfE001Vo 마이그추가파라미터
	 * @return DB Count
	 * @throws Exception
	 */
	public static int insertNewRow(Connection conn, ItfE001Vo pItfE001Vo) throws Exception {
		// Inserts one row into 37 columns from 36 bound values. REG_DT takes the database SYSDATE
		// instead of a placeholder, so it follows the database clock rather than the JVM clock.
		// Unlike the update methods, every column is bound whether or not its value is empty.
		// Adding a column therefore means adding it to the column list, adding a placeholder in
		// the same position and adding a setString call at the matching index. The return value is
		// the executeUpdate count, one for the single inserted row.
		int rtn = -1;	
        PreparedStatement pstmt = null;
        // The statement text is built once per call; nothing in it depends on the value object, so
        // the same SQL text is sent every time.
        StringBuffer queryBuffer = new StringBuffer();
        
        queryBuffer.append("INSERT INTO ITF_E001_MIGR(  ");
        queryBuffer.append("\tSYS_CL_CD, DUCL_CD, DOC_TP_CD, DTL_DOC_TP_CD, SYS_FILE_NM, ");
        queryBuffer.append("\tSYS_PATH_NM, ATCH_DOC_ID, ATCH_FILE_ID, FILE_MG, SBJT_ID,     ");
        queryBuffer.append("    SBJT_REG_DT, ORGN_ID, ORGN_NM, MBR_ID, MBR_NM, BUCL_CD,     ");
        queryBuffer.append("\tBUCL_NM, TECL_CN, OPER_TP_VL, PDF_TRSF_STE_VL, BARCD_CRT_VL,  ");
        queryBuffer.append("    TRSF_HAND_VL, PDF_ERR_CD, PDF_FILE_NM, PDF_PATH_NM, EDMS_ID, ");
        queryBuffer.append("    ADD_HDR_CN, DOC_TITLE_NM, DOC_FILE_NM, EMP_CODE, ATCH_DOC_ORGN_ID, \t");
        queryBuffer.append("    REGR_MBR_ID, REG_DT, MODFR_MBR_ID, MODF_DT, ORIGIN_TRSF_STE_VL , SMITFE_ID\t\t");
        queryBuffer.append("  ) VALUES ( \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        // The first six groups hold 31 placeholders. One more follows for REGR_MBR_ID, then
        // SYSDATE for REG_DT, then four for MODFR_MBR_ID, MODF_DT, ORIGIN_TRSF_STE_VL and
        // SMITFE_ID. That is 36 in all, matching setString indexes 1 to 36.
        queryBuffer.append("\t\t?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?,?,  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,SYSDATE,?,?,?,?  ");
        queryBuffer.append("\t)  ");

        // The statement is assigned inside try so the finally block can close it whenever it was
        // created, even if a later bind or the execute fails.
        try {
            pstmt = conn.prepareStatement(queryBuffer.toString());      

            // Indexes follow the column list position for position. A value set at the wrong index
            // is written into a neighbouring column rather than being rejected by name.
            pstmt.setString(1, pItfE001Vo.getSysClCd());
            pstmt.setString(2, pItfE001Vo.getDuclCd());
            pstmt.setString(3, pItfE001Vo.getDocTpCd());
            pstmt.setString(4, pItfE001Vo.getDtlDocTpCd());
            pstmt.setString(5, pItfE001Vo.getSysFileNm());
            pstmt.setString(6, pItfE001Vo.getSysPathNm());
            pstmt.setString(7, pItfE001Vo.getAtchDocId());
            pstmt.setString(8, pItfE001Vo.getAtchFileId());
            pstmt.setString(9, pItfE001Vo.getFileMg());
            pstmt.setString(10, pItfE001Vo.getSbjtId());
            pstmt.setString(11, pItfE001Vo.getSbjtRegDt());
            pstmt.setString(12, pItfE001Vo.getOrgnId());
            pstmt.setString(13, pItfE001Vo.getOrgnNm());
            pstmt.setString(14, pItfE001Vo.getMbrId());
            pstmt.setString(15, pItfE001Vo.getMbrNm());
            pstmt.setString(16, pItfE001Vo.getBuclCd());
            pstmt.setString(17, pItfE001Vo.getBuclNm());
            pstmt.setString(18, pItfE001Vo.getTeclCn());
            pstmt.setString(19, pItfE001Vo.getOperTpVl());
            pstmt.setString(20, pItfE001Vo.getTrsfSteVl()); 	// PDF_TRSF_STE_VL
            pstmt.setString(21, pItfE001Vo.getBarcdCrtVl());
            pstmt.setString(22, pItfE001Vo.getTrsfHandVl());
            pstmt.setString(23, pItfE001Vo.getPdfErrCd());
            pstmt.setString(24, pItfE001Vo.getPdfFileNm());
            pstmt.setString(25, pItfE001Vo.getPdfPathNm());
            pstmt.setString(26, pItfE001Vo.getEdmsId());
            pstmt.setString(27, pItfE001Vo.getAddHdrCn());
            pstmt.setString(28, pItfE001Vo.getDocTitleNm());
            pstmt.setString(29, pItfE001Vo.getDocFileNm());
            pstmt.setString(30, pItfE001Vo.getEmpCode());
            pstmt.setString(31, pItfE001Vo.getAtchDocOrgnId());
            // REG_DT sits between REGR_MBR_ID and MODFR_MBR_ID in the column list but uses
            // SYSDATE, so no index is spent on it. Index 33 is therefore MODFR_MBR_ID, not REG_DT.
            pstmt.setString(32, pItfE001Vo.getRegrMbrId());
            pstmt.setString(33, pItfE001Vo.getModfrMbrId());   // MODFR_MBR_ID
            pstmt.setString(34, pItfE001Vo.getModfDt());    // MODF_DT
            pstmt.setString(35, pItfE001Vo.getOriginTrsfSteVl());    // ORIGIN_TRSF_STE_VL
            pstmt.setString(36, pItfE001Vo.getSmitfeId());    // SMITFE_ID
            
            // Runs the insert on the caller's connection. Whether it becomes permanent depends on
            // that connection's commit mode, which this method never changes.
            rtn = pstmt.executeUpdate();
            
            return rtn;
        } catch(Exception e){
        	e.printStackTrace();
        	throw e;
        }finally {
        	// Closing runs in finally, so the statement is released on success and on failure
        	// alike. An error while closing is only printed, so it never replaces the insert's own
        	// exception or result.
        	try {
        		if(pstmt != null) pstmt.close();
        	}catch(Exception ee) {
        		ee.printStackTrace();
        	}
        }
	}
	
	/**
	 * 마이그테이블 업데이트하기 by smitfe_id
	 * 
	 * @param conn DB커넥션
	 * @param pItfE001Vo smitfe_id 필수 파라미터를 포함한 업데이트 파라미터
	 * @return DB count
	 * @throws Exception
	 */
	
	public static int updateItfE001MigrByPk(Connection conn, ItfE001Vo pItfE001Vo) throws Exception{
		// Builds an UPDATE whose SET list holds only the fields that are not the empty string,
		// then always sets MODF_DT and matches the row on SMITFE_ID. liTemp is the next JDBC
		// parameter index: it starts at 1 and advances once per bound value. A null field is not
		// equal to the empty string, so it is included and bound as given. Only the exact empty
		// string means the column is left unchanged.
		int rtn = -1;
		int liTemp = 1;
        PreparedStatement pstmt = null;
        StringBuffer queryBuffer = new StringBuffer();
        // Holds the text that goes before the next assignment: SET for the first one, then a
        // comma. The final MODF_DT clause uses it too, so with no optional field set the statement
        // still reads SET MODF_DT = ?.
        String wherePrefix = "SET ";
        
        // The table name is fixed text; only the SET list varies from call to call.
        queryBuffer.append("UPDATE ITF_E001_MIGR ");
	    
	    // Each block here has a twin in the binding pass below. Both passes must test the same
	    // getters in the same order, or placeholder positions and bound values drift apart.
	    // Example: with only SysClCd and DocTpCd non-empty, the SQL is SET SYS_CL_CD = ?,
	    // DOC_TP_CD = ?, MODF_DT = ? WHERE SMITFE_ID = ?, bound at indexes 1 to 4.
	    if (!"".equals(pItfE001Vo.getSysClCd())) {
	    	queryBuffer.append(wherePrefix).append(" SYS_CL_CD = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getDuclCd())) {
	    	queryBuffer.append(wherePrefix).append(" DUCL_CD = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getDocTpCd())) {
	    	queryBuffer.append(wherePrefix).append(" DOC_TP_CD = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getDtlDocTpCd())) {
	    	queryBuffer.append(wherePrefix).append(" DTL_DOC_TP_CD = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getSysFileNm())) {
	    	queryBuffer.append(wherePrefix).append(" SYS_FILE_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getSysPathNm())) {
	    	queryBuffer.append(wherePrefix).append(" SYS_PATH_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getAtchDocId())) {
	    	queryBuffer.append(wherePrefix).append(" ATCH_DOC_ID = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // ATCH_FILE_ID is an ordinary settable column here, because this method matches rows on
	    // SMITFE_ID instead.
	    if (!"".equals(pItfE001Vo.getAtchFileId())) {
	    	queryBuffer.append(wherePrefix).append(" ATCH_FILE_ID = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getFileMg())) {
	    	queryBuffer.append(wherePrefix).append(" FILE_MG = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // ANCM_YY can be changed here and is read back by the select methods, although
	    // insertNewRow never writes it.
	    if (!"".equals(pItfE001Vo.getAncmYy())) {
	    	queryBuffer.append(wherePrefix).append(" ANCM_YY = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // BUCL_CD and BUCL_NM follow ANCM_YY here, whereas the insert lists them after MBR_NM.
	    // Only the order within this method and its binding pass has to agree.
	    if (!"".equals(pItfE001Vo.getBuclCd())) {
	    	queryBuffer.append(wherePrefix).append(" BUCL_CD = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getBuclNm())) {
	    	queryBuffer.append(wherePrefix).append(" BUCL_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getTeclCn())) {
	    	queryBuffer.append(wherePrefix).append(" TECL_CN = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getSbjtId())) {
	    	queryBuffer.append(wherePrefix).append(" SBJT_ID = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getSbjtRegDt())) {
	    	queryBuffer.append(wherePrefix).append(" SBJT_REG_DT = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getOrgnId())) {
	    	queryBuffer.append(wherePrefix).append(" ORGN_ID = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getOrgnNm())) {
	    	queryBuffer.append(wherePrefix).append(" ORGN_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getMbrId())) {
	    	queryBuffer.append(wherePrefix).append(" MBR_ID = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getMbrNm())) {
	    	queryBuffer.append(wherePrefix).append(" MBR_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // ADD_HDR_CN, DOC_TITLE_NM, DOC_FILE_NM, EMP_CODE and ATCH_DOC_ORGN_ID keep the same
	    // relative order in the SET list and in every select filter below.
	    if (!"".equals(pItfE001Vo.getAddHdrCn())) {
	    	queryBuffer.append(wherePrefix).append(" ADD_HDR_CN = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getDocTitleNm())) {
	    	queryBuffer.append(wherePrefix).append(" DOC_TITLE_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getDocFileNm())) {
	    	queryBuffer.append(wherePrefix).append(" DOC_FILE_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getEmpCode())) {
	    	queryBuffer.append(wherePrefix).append(" EMP_CODE = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getAtchDocOrgnId())) {
	    	queryBuffer.append(wherePrefix).append(" ATCH_DOC_ORGN_ID = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // From here on the SET list reaches columns that insertNewRow does not write, such as
	    // PDF_TRSF_OBJT_YN, the watermark and DRM fields, ORIGIN_EDMS_ID and LAST_YN. On rows
	    // created by that insert, these columns only change when an update sets them.
	    if (!"".equals(pItfE001Vo.getPdfTrsfObjtYn())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_TRSF_OBJT_YN = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // The getter getPdfTrsfExecRsn feeds the column PDF_TRSF_EXCE_RSN; every method in this
	    // class uses the same pairing.
	    if (!"".equals(pItfE001Vo.getPdfTrsfExecRsn())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_TRSF_EXCE_RSN = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getWatermarkYn())) {
	    	queryBuffer.append(wherePrefix).append(" WATERMARK_YN = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getWatermarkSe())) {
	    	queryBuffer.append(wherePrefix).append(" WATERMARK_SE = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getDrmYn())) {
	    	queryBuffer.append(wherePrefix).append(" DRM_YN = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getDrmPinNo())) {
	    	queryBuffer.append(wherePrefix).append(" DRM_PIN_NO = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getBarcdCrtVl())) {
	    	queryBuffer.append(wherePrefix).append(" BARCD_CRT_VL = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getTrsfHandVl())) {
	    	queryBuffer.append(wherePrefix).append(" TRSF_HAND_VL = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getOperTpVl())) {
	    	queryBuffer.append(wherePrefix).append(" OPER_TP_VL = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // Writes TRSF_STE_VL from the same getter that insertNewRow binds into PDF_TRSF_STE_VL.
	    if (!"".equals(pItfE001Vo.getTrsfSteVl())) {
	    	queryBuffer.append(wherePrefix).append(" TRSF_STE_VL = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getOriginEdmsId())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_EDMS_ID = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getOriginPathNm())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_PATH_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getOriginFileNm())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_FILE_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getOriginErrCd())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_ERR_CD = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // EDMS_ID, PDF_PATH_NM and PDF_FILE_NM are also written by updateDocAfterReg. That method
	    // sets them from map entries rather than from a value object.
	    if (!"".equals(pItfE001Vo.getEdmsId())) {
	    	queryBuffer.append(wherePrefix).append(" EDMS_ID = ? ");
	    	wherePrefix = ", ";
	    }
    
	    if (!"".equals(pItfE001Vo.getPdfPathNm())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_PATH_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getPdfFileNm())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_FILE_NM = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getPdfErrCd())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_ERR_CD = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // LAST_YN is set only through the update methods; the insert has no column for it.
	    if (!"".equals(pItfE001Vo.getLastYn())) {
	    	queryBuffer.append(wherePrefix).append(" LAST_YN = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getRegrMbrId())) {
	    	queryBuffer.append(wherePrefix).append(" REGR_MBR_ID = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // REG_DT can be overwritten here with a bound string, whereas insertNewRow fills it from
	    // SYSDATE.
	    if (!"".equals(pItfE001Vo.getRegDt())) {
	    	queryBuffer.append(wherePrefix).append(" REG_DT = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    if (!"".equals(pItfE001Vo.getModfrMbrId())) {
	    	queryBuffer.append(wherePrefix).append(" MODFR_MBR_ID = ? ");
	    	wherePrefix = ", ";
	    }
	    
	    // ORIGIN_TRSF_STE_VL is the last optional assignment, so when present it takes the highest
	    // index before MODF_DT.
	    if (!"".equals(pItfE001Vo.getOriginTrsfSteVl())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_TRSF_STE_VL = ? ");
	    	wherePrefix = ", ";
	    }

        // MODF_DT is always written and comes from the value object rather than SYSDATE. Because
        // it is bound unconditionally, an empty or null ModfDt is still sent.
        queryBuffer.append(wherePrefix).append(" MODF_DT = ? ");  
        // SMITFE_ID is the only match key. The returned count is the number of rows with that id,
        // zero when none matches.
        queryBuffer.append(" WHERE SMITFE_ID = ? ");


	    try {
            // The statement text is final here. Every setString below must land on exactly the
            // placeholders appended above.
            pstmt = conn.prepareStatement(queryBuffer.toString());      

            // Binding pass: it mirrors the build pass block for block, and liTemp++ after each set
            // keeps the next value on the next placeholder.
            if (!"".equals(pItfE001Vo.getSysClCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSysClCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDuclCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDuclCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDocTpCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDocTpCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDtlDocTpCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDtlDocTpCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getSysFileNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSysFileNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getSysPathNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSysPathNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getAtchDocId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getAtchDocId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getAtchFileId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getAtchFileId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getFileMg())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getFileMg());
    		   liTemp++;
    		}

    		// The ANCM_YY bind keeps the same position it had in the build pass, between FILE_MG
    		// and BUCL_CD.
    		if (!"".equals(pItfE001Vo.getAncmYy())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getAncmYy());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getBuclCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getBuclCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getBuclNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getBuclNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getTeclCn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getTeclCn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getSbjtId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSbjtId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getSbjtRegDt())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSbjtRegDt());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOrgnId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOrgnId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOrgnNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOrgnNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getMbrId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getMbrId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getMbrNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getMbrNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getAddHdrCn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getAddHdrCn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDocTitleNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDocTitleNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDocFileNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDocFileNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getEmpCode())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getEmpCode());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getAtchDocOrgnId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getAtchDocOrgnId());
    		   liTemp++;
    		}


    		// The PDF transfer, watermark and DRM values bind in the order their assignments were
    		// appended.
    		if (!"".equals(pItfE001Vo.getPdfTrsfObjtYn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfTrsfObjtYn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getPdfTrsfExecRsn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfTrsfExecRsn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getWatermarkYn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getWatermarkYn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getWatermarkSe())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getWatermarkSe());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDrmYn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDrmYn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDrmPinNo())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDrmPinNo());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getBarcdCrtVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getBarcdCrtVl());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getTrsfHandVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getTrsfHandVl());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOperTpVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOperTpVl());
    		   liTemp++;
    		}

    		// Binds the value for TRSF_STE_VL at the same position its assignment took above.
    		if (!"".equals(pItfE001Vo.getTrsfSteVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getTrsfSteVl());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOriginEdmsId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginEdmsId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOriginPathNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginPathNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOriginFileNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginFileNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOriginErrCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginErrCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getEdmsId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getEdmsId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getPdfPathNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfPathNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getPdfFileNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfFileNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getPdfErrCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfErrCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getLastYn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getLastYn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getRegrMbrId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getRegrMbrId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getRegDt())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getRegDt());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getModfrMbrId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getModfrMbrId());
    		   liTemp++;
    		}

    		// After this block, liTemp equals the number of optional values bound plus one, which
    		// is the MODF_DT position.
    		if (!"".equals(pItfE001Vo.getOriginTrsfSteVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginTrsfSteVl());
    		   liTemp++;
    		}

            // MODF_DT
            pstmt.setString(liTemp, pItfE001Vo.getModfDt());
            liTemp++;
         
            // After all optional values and MODF_DT, liTemp points at the last placeholder: the
            // SMITFE_ID in the WHERE clause.
            pstmt.setString(liTemp, pItfE001Vo.getSmitfeId());
            // Returns the number of updated rows. Zero means no row carries that SMITFE_ID;
            // nothing is inserted in that case.
            rtn = pstmt.executeUpdate();
            
            return rtn;
        } catch (SQLException se) {
        	se.printStackTrace();
        	throw se;
        } catch (Exception e) {
        	e.printStackTrace();
        	throw e;
        }finally {
        	// The statement is closed whether the update succeeded or threw. A close failure is
        	// printed and swallowed.
        	try {
        		if(pstmt != null) pstmt.close();
        	}catch(Exception ee) {
        		ee.printStackTrace();
        	}
        }
	}
	
	
	/**
	 * 마이그테이블 업데이트하기
	 * by AtchFileId
	 * 
	 * @param conn DB커넥션
	 * @param pItfE001Vo ATCH_FILE_ID 필수 파라미터를 포함한 업데이트 파라미터
	 * @return DB count
	 * @throws Exception
	 */
	public static int updateItfE001MigrByAtchFileId(Connection conn, ItfE001Vo pItfE001Vo) throws Exception {
		// Uses the same two-pass scheme as updateItfE001MigrByPk, but matches rows on
		// ATCH_FILE_ID. ATCH_FILE_ID is therefore left out of the SET list and bound once, last.
		// The returned count covers every row carrying that attachment file id, zero when none
		// does.
		int rtn = -1;
		int liTemp = 1;
        PreparedStatement pstmt = null;
        StringBuffer queryBuffer = new StringBuffer();
        String wherePrefix = "SET ";

        // The prefix logic matches the by-SMITFE_ID update: SET before the first assignment, a
        // comma before each later one.
        queryBuffer.append("UPDATE ITF_E001_MIGR ");

	    // The block order is that of the by-SMITFE_ID update minus ATCH_FILE_ID. This list and the
	    // binding list below must stay identical in order.
	    if (!"".equals(pItfE001Vo.getSysClCd())) {
	    	queryBuffer.append(wherePrefix).append(" SYS_CL_CD = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getDuclCd())) {
	    	queryBuffer.append(wherePrefix).append(" DUCL_CD = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getDocTpCd())) {
	    	queryBuffer.append(wherePrefix).append(" DOC_TP_CD = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getDtlDocTpCd())) {
	    	queryBuffer.append(wherePrefix).append(" DTL_DOC_TP_CD = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getSysFileNm())) {
	    	queryBuffer.append(wherePrefix).append(" SYS_FILE_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getSysPathNm())) {
	    	queryBuffer.append(wherePrefix).append(" SYS_PATH_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getAtchDocId())) {
	    	queryBuffer.append(wherePrefix).append(" ATCH_DOC_ID = ? ");
	    	wherePrefix = ", ";
	    }

	    // FILE_MG follows ATCH_DOC_ID directly here, because ATCH_FILE_ID is the match key and not
	    // an assignment.
	    if (!"".equals(pItfE001Vo.getFileMg())) {
	    	queryBuffer.append(wherePrefix).append(" FILE_MG = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getAncmYy())) {
	    	queryBuffer.append(wherePrefix).append(" ANCM_YY = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getBuclCd())) {
	    	queryBuffer.append(wherePrefix).append(" BUCL_CD = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getBuclNm())) {
	    	queryBuffer.append(wherePrefix).append(" BUCL_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getTeclCn())) {
	    	queryBuffer.append(wherePrefix).append(" TECL_CN = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getSbjtId())) {
	    	queryBuffer.append(wherePrefix).append(" SBJT_ID = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getSbjtRegDt())) {
	    	queryBuffer.append(wherePrefix).append(" SBJT_REG_DT = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getOrgnId())) {
	    	queryBuffer.append(wherePrefix).append(" ORGN_ID = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getOrgnNm())) {
	    	queryBuffer.append(wherePrefix).append(" ORGN_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getMbrId())) {
	    	queryBuffer.append(wherePrefix).append(" MBR_ID = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getMbrNm())) {
	    	queryBuffer.append(wherePrefix).append(" MBR_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getAddHdrCn())) {
	    	queryBuffer.append(wherePrefix).append(" ADD_HDR_CN = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getDocTitleNm())) {
	    	queryBuffer.append(wherePrefix).append(" DOC_TITLE_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getDocFileNm())) {
	    	queryBuffer.append(wherePrefix).append(" DOC_FILE_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getEmpCode())) {
	    	queryBuffer.append(wherePrefix).append(" EMP_CODE = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getAtchDocOrgnId())) {
	    	queryBuffer.append(wherePrefix).append(" ATCH_DOC_ORGN_ID = ? ");
	    	wherePrefix = ", ";
	    }

	    // PDF transfer, watermark and DRM columns can be changed here, as in the by-SMITFE_ID
	    // update.
	    if (!"".equals(pItfE001Vo.getPdfTrsfObjtYn())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_TRSF_OBJT_YN = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getPdfTrsfExecRsn())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_TRSF_EXCE_RSN = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getWatermarkYn())) {
	    	queryBuffer.append(wherePrefix).append(" WATERMARK_YN = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getWatermarkSe())) {
	    	queryBuffer.append(wherePrefix).append(" WATERMARK_SE = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getDrmYn())) {
	    	queryBuffer.append(wherePrefix).append(" DRM_YN = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getDrmPinNo())) {
	    	queryBuffer.append(wherePrefix).append(" DRM_PIN_NO = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getBarcdCrtVl())) {
	    	queryBuffer.append(wherePrefix).append(" BARCD_CRT_VL = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getTrsfHandVl())) {
	    	queryBuffer.append(wherePrefix).append(" TRSF_HAND_VL = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getOperTpVl())) {
	    	queryBuffer.append(wherePrefix).append(" OPER_TP_VL = ? ");
	    	wherePrefix = ", ";
	    }

	    // Writes TRSF_STE_VL from getTrsfSteVl, the same pairing as the other update method.
	    if (!"".equals(pItfE001Vo.getTrsfSteVl())) {
	    	queryBuffer.append(wherePrefix).append(" TRSF_STE_VL = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getOriginEdmsId())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_EDMS_ID = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getOriginPathNm())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_PATH_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getOriginFileNm())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_FILE_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getOriginErrCd())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_ERR_CD = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getEdmsId())) {
	    	queryBuffer.append(wherePrefix).append(" EDMS_ID = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getPdfPathNm())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_PATH_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getPdfFileNm())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_FILE_NM = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getPdfErrCd())) {
	    	queryBuffer.append(wherePrefix).append(" PDF_ERR_CD = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getLastYn())) {
	    	queryBuffer.append(wherePrefix).append(" LAST_YN = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getRegrMbrId())) {
	    	queryBuffer.append(wherePrefix).append(" REGR_MBR_ID = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getRegDt())) {
	    	queryBuffer.append(wherePrefix).append(" REG_DT = ? ");
	    	wherePrefix = ", ";
	    }

	    if (!"".equals(pItfE001Vo.getModfrMbrId())) {
	    	queryBuffer.append(wherePrefix).append(" MODFR_MBR_ID = ? ");
	    	wherePrefix = ", ";
	    }

	    // The last optional assignment; MODF_DT and the match key follow it unconditionally.
	    if (!"".equals(pItfE001Vo.getOriginTrsfSteVl())) {
	    	queryBuffer.append(wherePrefix).append(" ORIGIN_TRSF_STE_VL = ? ");
	    	wherePrefix = ", ";
	    }

        // With no optional value set, wherePrefix is still SET, giving UPDATE ITF_E001_MIGR SET
        // MODF_DT = ? WHERE ATCH_FILE_ID = ? with two parameters.
        queryBuffer.append(wherePrefix).append(" MODF_DT = ? ");
        queryBuffer.append(" WHERE ATCH_FILE_ID = ? ");
        
	    try {
            pstmt = conn.prepareStatement(queryBuffer.toString());      

            // Binding pass: it must test the same getters in the same order as the build pass
            // above, again skipping AtchFileId.
            if (!"".equals(pItfE001Vo.getSysClCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSysClCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDuclCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDuclCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDocTpCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDocTpCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDtlDocTpCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDtlDocTpCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getSysFileNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSysFileNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getSysPathNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSysPathNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getAtchDocId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getAtchDocId());
    		   liTemp++;
    		}

    		// FILE_MG binds right after ATCH_DOC_ID, matching the build pass, which has no
    		// ATCH_FILE_ID assignment.
    		if (!"".equals(pItfE001Vo.getFileMg())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getFileMg());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getAncmYy())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getAncmYy());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getBuclCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getBuclCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getBuclNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getBuclNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getTeclCn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getTeclCn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getSbjtId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSbjtId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getSbjtRegDt())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getSbjtRegDt());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOrgnId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOrgnId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOrgnNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOrgnNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getMbrId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getMbrId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getMbrNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getMbrNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getAddHdrCn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getAddHdrCn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDocTitleNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDocTitleNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDocFileNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDocFileNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getEmpCode())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getEmpCode());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getAtchDocOrgnId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getAtchDocOrgnId());
    		   liTemp++;
    		}


    		if (!"".equals(pItfE001Vo.getPdfTrsfObjtYn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfTrsfObjtYn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getPdfTrsfExecRsn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfTrsfExecRsn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getWatermarkYn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getWatermarkYn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getWatermarkSe())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getWatermarkSe());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDrmYn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDrmYn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getDrmPinNo())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getDrmPinNo());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getBarcdCrtVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getBarcdCrtVl());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getTrsfHandVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getTrsfHandVl());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOperTpVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOperTpVl());
    		   liTemp++;
    		}

    		// Binds the value for TRSF_STE_VL at the position its assignment took in the build
    		// pass.
    		if (!"".equals(pItfE001Vo.getTrsfSteVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getTrsfSteVl());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOriginEdmsId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginEdmsId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOriginPathNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginPathNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOriginFileNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginFileNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getOriginErrCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginErrCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getEdmsId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getEdmsId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getPdfPathNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfPathNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getPdfFileNm())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfFileNm());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getPdfErrCd())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getPdfErrCd());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getLastYn())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getLastYn());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getRegrMbrId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getRegrMbrId());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getRegDt())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getRegDt());
    		   liTemp++;
    		}

    		if (!"".equals(pItfE001Vo.getModfrMbrId())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getModfrMbrId());
    		   liTemp++;
    		}

    		// After this block, liTemp is the MODF_DT position.
    		if (!"".equals(pItfE001Vo.getOriginTrsfSteVl())) {
    		   pstmt.setString(liTemp, pItfE001Vo.getOriginTrsfSteVl());
    		   liTemp++;
    		}

            // MODF_DT
            pstmt.setString(liTemp, pItfE001Vo.getModfDt());
            liTemp++;
         
            // The attachment file id goes last because the WHERE clause follows every SET
            // placeholder. Example: three optional values plus MODF_DT take indexes 1 to 4, so
            // this bind is index 5.
            pstmt.setString(liTemp, pItfE001Vo.getAtchFileId());
            
            // Every row sharing the attachment file id is updated with the same values; the count
            // says how many there were.
            rtn = pstmt.executeUpdate();
           
            return rtn;
        } catch(SQLException se){
        	se.printStackTrace();
        	throw se;
        } catch(Exception e){
        	e.printStackTrace();
        	throw e;
        }finally {
        	// Releases the statement on every path; a close failure is only printed.
        	try {
        		if(pstmt != null) pstmt.close();
        	}catch(Exception ee) {
        		ee.printStackTrace();
        	}
        }		
	}
	
	
	/**
	 * 마이그테이블 조회하기
	 * 
	 * @param conn DB커넥션
	 * @param itfVo 조회조건 파라미터
	 * @return 성공시 마이그테이블 조회 리스트/실패시 SQLException 에러
	 * @throws Exception
	 */
	public static List getItfE001Migr(Connection conn, ItfE001Vo itfVo) throws Exception {
		// Runs SELECT * with an equality test, joined by AND, for each criterion in itfVo that is
		// not the empty string. Each row is mapped into a fresh ItfE001Vo. If every criterion is
		// empty, no WHERE clause is added and the whole table comes back. An empty list is
		// returned when nothing matches.
		PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    StringBuffer queryBuffer = new StringBuffer();
	    // The result list is raw and holds only ItfE001Vo objects; callers cast each element.
	    List aList = new ArrayList();
	    ItfE001Vo rItfE001Vo = new ItfE001Vo();
	    // Starts as WHERE and becomes AND after the first condition, so the first appended test
	    // opens the clause and later ones extend it.
	    String wherePrefix = "WHERE ";
	    int liTemp = 1;

	    // SELECT * means any column added to the table is fetched too, but only the columns named
	    // in the mapping below reach the value objects.
	    queryBuffer.append("SELECT * FROM ITF_E001_MIGR \t\t\t\t\t\t\t\t\t\t\t");
	    
	    // SMITFE_ID comes first here, so when it is set it always takes parameter 1. Example: with
	    // SmitfeId and DocTpCd set, the SQL reads WHERE SMITFE_ID = ? AND DOC_TP_CD = ?, bound at
	    // 1 and 2.
	    if (!"".equals(itfVo.getSmitfeId())) {
	       queryBuffer.append(wherePrefix).append(" SMITFE_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSysClCd())) {
	       queryBuffer.append(wherePrefix).append(" SYS_CL_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    
	    if (!"".equals(itfVo.getDuclCd())) {
	       queryBuffer.append(wherePrefix).append(" DUCL_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDocTpCd())) {
	       queryBuffer.append(wherePrefix).append(" DOC_TP_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDtlDocTpCd())) {
	       queryBuffer.append(wherePrefix).append(" DTL_DOC_TP_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSysFileNm())) {
	       queryBuffer.append(wherePrefix).append(" SYS_FILE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSysPathNm())) {
	       queryBuffer.append(wherePrefix).append(" SYS_PATH_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getAtchDocId())) {
	       queryBuffer.append(wherePrefix).append(" ATCH_DOC_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    // Unlike the ATCH_FILE_ID update, this method can filter on ATCH_FILE_ID like any other
	    // column.
	    if (!"".equals(itfVo.getAtchFileId())) {
	       queryBuffer.append(wherePrefix).append(" ATCH_FILE_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getFileMg())) {
	       queryBuffer.append(wherePrefix).append(" FILE_MG = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getAncmYy())) {
	       queryBuffer.append(wherePrefix).append(" ANCM_YY = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getBuclCd())) {
	       queryBuffer.append(wherePrefix).append(" BUCL_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getBuclNm())) {
	       queryBuffer.append(wherePrefix).append(" BUCL_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getTeclCn())) {
	       queryBuffer.append(wherePrefix).append(" TECL_CN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSbjtId())) {
	       queryBuffer.append(wherePrefix).append(" SBJT_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSbjtRegDt())) {
	       queryBuffer.append(wherePrefix).append(" SBJT_REG_DT = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOrgnId())) {
	       queryBuffer.append(wherePrefix).append(" ORGN_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOrgnNm())) {
	       queryBuffer.append(wherePrefix).append(" ORGN_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getMbrId())) {
	       queryBuffer.append(wherePrefix).append(" MBR_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getMbrNm())) {
	       queryBuffer.append(wherePrefix).append(" MBR_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getAddHdrCn())) {
	       queryBuffer.append(wherePrefix).append(" ADD_HDR_CN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDocTitleNm())) {
	       queryBuffer.append(wherePrefix).append(" DOC_TITLE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDocFileNm())) {
	       queryBuffer.append(wherePrefix).append(" DOC_FILE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getEmpCode())) {
	       queryBuffer.append(wherePrefix).append(" EMP_CODE = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getAtchDocOrgnId())) {
	       queryBuffer.append(wherePrefix).append(" ATCH_DOC_ORGN_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    
	    // Flag, watermark and DRM columns filter by exact string equality like every other
	    // criterion. This method has no LIKE or range test.
	    if (!"".equals(itfVo.getPdfTrsfObjtYn())) {
	       queryBuffer.append(wherePrefix).append(" PDF_TRSF_OBJT_YN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getPdfTrsfExecRsn())) {
	       queryBuffer.append(wherePrefix).append(" PDF_TRSF_EXCE_RSN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getWatermarkYn())) {
	       queryBuffer.append(wherePrefix).append(" WATERMARK_YN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getWatermarkSe())) {
	       queryBuffer.append(wherePrefix).append(" WATERMARK_SE = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDrmYn())) {
	       queryBuffer.append(wherePrefix).append(" DRM_YN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDrmPinNo())) {
	       queryBuffer.append(wherePrefix).append(" DRM_PIN_NO = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getBarcdCrtVl())) {
	       queryBuffer.append(wherePrefix).append(" BARCD_CRT_VL = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getTrsfHandVl())) {
	       queryBuffer.append(wherePrefix).append(" TRSF_HAND_VL = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOperTpVl())) {
	       queryBuffer.append(wherePrefix).append(" OPER_TP_VL = ? ");
	       wherePrefix = "AND ";
	    }
	    // Filters on TRSF_STE_VL, the same column the update methods write from getTrsfSteVl.
	    if (!"".equals(itfVo.getTrsfSteVl())) {
	       queryBuffer.append(wherePrefix).append(" TRSF_STE_VL = ? ");
	       wherePrefix = "AND ";
	    }

	    if (!"".equals(itfVo.getOriginEdmsId())) {
	       queryBuffer.append(wherePrefix).append(" ORIGIN_EDMS_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOriginPathNm())) {
	       queryBuffer.append(wherePrefix).append(" ORIGIN_PATH_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOriginFileNm())) {
	       queryBuffer.append(wherePrefix).append(" ORIGIN_FILE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOriginErrCd())) {
	       queryBuffer.append(wherePrefix).append(" ORIGIN_ERR_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    
	    if (!"".equals(itfVo.getEdmsId())) {
	       queryBuffer.append(wherePrefix).append(" EDMS_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getPdfPathNm())) {
	       queryBuffer.append(wherePrefix).append(" PDF_PATH_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getPdfFileNm())) {
	       queryBuffer.append(wherePrefix).append(" PDF_FILE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getPdfErrCd())) {
	       queryBuffer.append(wherePrefix).append(" PDF_ERR_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    
	    if (!"".equals(itfVo.getLastYn())) {
	       queryBuffer.append(wherePrefix).append(" LAST_YN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getRegrMbrId())) {
	       queryBuffer.append(wherePrefix).append(" REGR_MBR_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getRegDt())) {
	       queryBuffer.append(wherePrefix).append(" REG_DT = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getModfrMbrId())) {
	       queryBuffer.append(wherePrefix).append(" MODFR_MBR_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    // MODF_DT is the last criterion here. ORIGIN_TRSF_STE_VL is not a filter in this method,
	    // unlike selectPdfRetry.
	    if (!"".equals(itfVo.getModfDt())) {
	       queryBuffer.append(wherePrefix).append(" MODF_DT = ? ");
	       wherePrefix = "AND ";
	    }
	    
	   
	    try {
	       pstmt = conn.prepareStatement(queryBuffer.toString());      

	       // Binding pass: each test repeats its build-pass twin so the running index lines up
	       // with the placeholders.
	       if (!"".equals(itfVo.getSmitfeId())) {
	          pstmt.setString(liTemp, itfVo.getSmitfeId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSysClCd())) {
		          pstmt.setString(liTemp, itfVo.getSysClCd());
		          liTemp++;
		       }
	       if (!"".equals(itfVo.getDuclCd())) {
	          pstmt.setString(liTemp, itfVo.getDuclCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDocTpCd())) {
	          pstmt.setString(liTemp, itfVo.getDocTpCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDtlDocTpCd())) {
	          pstmt.setString(liTemp, itfVo.getDtlDocTpCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSysFileNm())) {
	          pstmt.setString(liTemp, itfVo.getSysFileNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSysPathNm())) {
	          pstmt.setString(liTemp, itfVo.getSysPathNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getAtchDocId())) {
	          pstmt.setString(liTemp, itfVo.getAtchDocId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getAtchFileId())) {
		          pstmt.setString(liTemp, itfVo.getAtchFileId());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getFileMg())) {
	          pstmt.setString(liTemp, itfVo.getFileMg());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getAncmYy())) {
	          pstmt.setString(liTemp, itfVo.getAncmYy());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getBuclCd())) {
		          pstmt.setString(liTemp, itfVo.getBuclCd());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getBuclNm())) {
	          pstmt.setString(liTemp, itfVo.getBuclNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getTeclCn())) {
	          pstmt.setString(liTemp, itfVo.getTeclCn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSbjtId())) {
	          pstmt.setString(liTemp, itfVo.getSbjtId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSbjtRegDt())) {
		          pstmt.setString(liTemp, itfVo.getSbjtRegDt());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getOrgnId())) {
	          pstmt.setString(liTemp, itfVo.getOrgnId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOrgnNm())) {
	          pstmt.setString(liTemp, itfVo.getOrgnNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getMbrId())) {
	          pstmt.setString(liTemp, itfVo.getMbrId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getMbrNm())) {
		          pstmt.setString(liTemp, itfVo.getMbrNm());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getAddHdrCn())) {
	          pstmt.setString(liTemp, itfVo.getAddHdrCn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDocTitleNm())) {
	          pstmt.setString(liTemp, itfVo.getDocTitleNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDocFileNm())) {
	          pstmt.setString(liTemp, itfVo.getDocFileNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getEmpCode())) {
		          pstmt.setString(liTemp, itfVo.getEmpCode());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getAtchDocOrgnId())) {
	          pstmt.setString(liTemp, itfVo.getAtchDocOrgnId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getPdfTrsfObjtYn())) {
		          pstmt.setString(liTemp, itfVo.getPdfTrsfObjtYn());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getPdfTrsfExecRsn())) {
	          pstmt.setString(liTemp, itfVo.getPdfTrsfExecRsn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getWatermarkYn())) {
	          pstmt.setString(liTemp, itfVo.getWatermarkYn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getWatermarkSe())) {
	          pstmt.setString(liTemp, itfVo.getWatermarkSe());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDrmYn())) {
	          pstmt.setString(liTemp, itfVo.getDrmYn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDrmPinNo())) {
		          pstmt.setString(liTemp, itfVo.getDrmPinNo());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getBarcdCrtVl())) {
	          pstmt.setString(liTemp, itfVo.getBarcdCrtVl());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getTrsfHandVl())) {
	          pstmt.setString(liTemp, itfVo.getTrsfHandVl());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOperTpVl())) {
	          pstmt.setString(liTemp, itfVo.getOperTpVl());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getTrsfSteVl())) {
	          pstmt.setString(liTemp, itfVo.getTrsfSteVl());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOriginEdmsId())) {
		          pstmt.setString(liTemp, itfVo.getOriginEdmsId());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getOriginPathNm())) {
	          pstmt.setString(liTemp, itfVo.getOriginPathNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOriginFileNm())) {
	          pstmt.setString(liTemp, itfVo.getOriginFileNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOriginErrCd())) {
	          pstmt.setString(liTemp, itfVo.getOriginErrCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getEdmsId())) {
	          pstmt.setString(liTemp, itfVo.getEdmsId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getPdfPathNm())) {
		          pstmt.setString(liTemp, itfVo.getPdfPathNm());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getPdfFileNm())) {
	          pstmt.setString(liTemp, itfVo.getPdfFileNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getPdfErrCd())) {
	          pstmt.setString(liTemp, itfVo.getPdfErrCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getLastYn())) {
	          pstmt.setString(liTemp, itfVo.getLastYn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getRegrMbrId())) {
	          pstmt.setString(liTemp, itfVo.getRegrMbrId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getRegDt())) {
		          pstmt.setString(liTemp, itfVo.getRegDt());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getModfrMbrId())) {
	          pstmt.setString(liTemp, itfVo.getModfrMbrId());
	          liTemp++;
	       }
	       // After the last bind, liTemp is one more than the number of placeholders; the
	       // statement does not read it.
	       if (!"".equals(itfVo.getModfDt())) {
		          pstmt.setString(liTemp, itfVo.getModfDt());
		          liTemp++;
		    }
	       
	       // Prints the SQL text and the criteria object to standard output on every call, before
	       // execution.
	       System.out.println("query:"+queryBuffer.toString() );
	       System.out.println(itfVo.toString() );

	       rs = pstmt.executeQuery();
	       
	       while (rs.next()) {
	          // A new value object is made per row, so list entries do not share state. Only the
	          // columns named below are copied; other fields keep whatever a new ItfE001Vo holds.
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
	          // This method fills OriginTrsfSteVl from ORIGIN_TRSF_STE_VL and does not read
	          // TRSF_STE_VL into TrsfSteVl; selectPdfRetry reads both.
	          rItfE001Vo.setOriginTrsfSteVl(rs.getString("ORIGIN_TRSF_STE_VL"));
	          rItfE001Vo.setBarcdCrtVl(rs.getString("BARCD_CRT_VL"));
	          rItfE001Vo.setTrsfHandVl(rs.getString("TRSF_HAND_VL"));
	          rItfE001Vo.setPdfErrCd(rs.getString("PDF_ERR_CD"));
	          rItfE001Vo.setPdfFileNm(rs.getString("PDF_FILE_NM"));
	          rItfE001Vo.setPdfPathNm(rs.getString("PDF_PATH_NM"));
	          rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
	          rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
	          rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
	          rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
	          rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
	          rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
	          rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
	          rItfE001Vo.setRegDt(rs.getString("REG_DT"));
	          rItfE001Vo.setModfrMbrId(rs.getString("MODFR_MBR_ID"));
	          rItfE001Vo.setModfDt(rs.getString("MODF_DT"));
	          
	          // Rows are added in the order the database returns them. The query has no ORDER BY,
	          // so that order is not fixed.
	          aList.add(rItfE001Vo);
	       }

	       // Returns the list even when empty. It is never null on the success path.
	       return aList;
	    } catch (SQLException se) {
	       se.printStackTrace();
	       throw se;
	    } catch (Exception e) {
	       e.printStackTrace();
	       throw e;
	    }finally {
	    	// The ResultSet is closed before the statement that produced it, both inside a single
	    	// guarded try.
	    	try {
	    		if(rs != null) rs.close();
	    		if(pstmt != null) pstmt.close();
	    	}catch(Exception ee) {
	    		ee.printStackTrace();
	    	}
	    }
	}
	
	/**
	 * 마이그 PDF 재시도 항목 데이터
	 * 
	 * @param conn DB커넥션
	 * @param itfVo 조회조건 파라미터
	 * @return 성공시 마이그테이블 조회 리스트/실패시 SQLException 에러
	 * @throws Exception
	 */
	public static List selectPdfRetry(Connection conn, ItfE001Vo itfVo) throws Exception {
		// Runs the same criteria-driven SELECT as getItfE001Migr, with one more optional test on
		// ORIGIN_TRSF_STE_VL placed last and without printing the query. Its row mapping reads
		// TRSF_STE_VL into TrsfSteVl as well as ORIGIN_TRSF_STE_VL into OriginTrsfSteVl. With all
		// criteria empty it returns every row of the table.
		PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    StringBuffer queryBuffer = new StringBuffer();
	    List aList = new ArrayList();
	    ItfE001Vo rItfE001Vo = new ItfE001Vo();
	    String wherePrefix = "WHERE ";
	    int liTemp = 1;

	    // Same base query as getItfE001Migr; only the optional tests and the mapped columns
	    // differ.
	    queryBuffer.append("SELECT * FROM ITF_E001_MIGR \t\t\t\t\t\t\t\t\t\t\t");
	    
	    // SMITFE_ID again takes parameter 1 when present, since its test is appended first.
	    if (!"".equals(itfVo.getSmitfeId())) {
	       queryBuffer.append(wherePrefix).append(" SMITFE_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSysClCd())) {
	       queryBuffer.append(wherePrefix).append(" SYS_CL_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    
	    if (!"".equals(itfVo.getDuclCd())) {
	       queryBuffer.append(wherePrefix).append(" DUCL_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDocTpCd())) {
	       queryBuffer.append(wherePrefix).append(" DOC_TP_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDtlDocTpCd())) {
	       queryBuffer.append(wherePrefix).append(" DTL_DOC_TP_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSysFileNm())) {
	       queryBuffer.append(wherePrefix).append(" SYS_FILE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSysPathNm())) {
	       queryBuffer.append(wherePrefix).append(" SYS_PATH_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getAtchDocId())) {
	       queryBuffer.append(wherePrefix).append(" ATCH_DOC_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getAtchFileId())) {
	       queryBuffer.append(wherePrefix).append(" ATCH_FILE_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getFileMg())) {
	       queryBuffer.append(wherePrefix).append(" FILE_MG = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getAncmYy())) {
	       queryBuffer.append(wherePrefix).append(" ANCM_YY = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getBuclCd())) {
	       queryBuffer.append(wherePrefix).append(" BUCL_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getBuclNm())) {
	       queryBuffer.append(wherePrefix).append(" BUCL_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getTeclCn())) {
	       queryBuffer.append(wherePrefix).append(" TECL_CN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSbjtId())) {
	       queryBuffer.append(wherePrefix).append(" SBJT_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getSbjtRegDt())) {
	       queryBuffer.append(wherePrefix).append(" SBJT_REG_DT = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOrgnId())) {
	       queryBuffer.append(wherePrefix).append(" ORGN_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOrgnNm())) {
	       queryBuffer.append(wherePrefix).append(" ORGN_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getMbrId())) {
	       queryBuffer.append(wherePrefix).append(" MBR_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getMbrNm())) {
	       queryBuffer.append(wherePrefix).append(" MBR_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getAddHdrCn())) {
	       queryBuffer.append(wherePrefix).append(" ADD_HDR_CN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDocTitleNm())) {
	       queryBuffer.append(wherePrefix).append(" DOC_TITLE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDocFileNm())) {
	       queryBuffer.append(wherePrefix).append(" DOC_FILE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getEmpCode())) {
	       queryBuffer.append(wherePrefix).append(" EMP_CODE = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getAtchDocOrgnId())) {
	       queryBuffer.append(wherePrefix).append(" ATCH_DOC_ORGN_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    
	    // The PDF transfer, watermark and DRM filters keep the order used by the other criteria
	    // methods.
	    if (!"".equals(itfVo.getPdfTrsfObjtYn())) {
	       queryBuffer.append(wherePrefix).append(" PDF_TRSF_OBJT_YN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getPdfTrsfExecRsn())) {
	       queryBuffer.append(wherePrefix).append(" PDF_TRSF_EXCE_RSN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getWatermarkYn())) {
	       queryBuffer.append(wherePrefix).append(" WATERMARK_YN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getWatermarkSe())) {
	       queryBuffer.append(wherePrefix).append(" WATERMARK_SE = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDrmYn())) {
	       queryBuffer.append(wherePrefix).append(" DRM_YN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getDrmPinNo())) {
	       queryBuffer.append(wherePrefix).append(" DRM_PIN_NO = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getBarcdCrtVl())) {
	       queryBuffer.append(wherePrefix).append(" BARCD_CRT_VL = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getTrsfHandVl())) {
	       queryBuffer.append(wherePrefix).append(" TRSF_HAND_VL = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOperTpVl())) {
	       queryBuffer.append(wherePrefix).append(" OPER_TP_VL = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getTrsfSteVl())) {
	       queryBuffer.append(wherePrefix).append(" TRSF_STE_VL = ? ");
	       wherePrefix = "AND ";
	    }

	    if (!"".equals(itfVo.getOriginEdmsId())) {
	       queryBuffer.append(wherePrefix).append(" ORIGIN_EDMS_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOriginPathNm())) {
	       queryBuffer.append(wherePrefix).append(" ORIGIN_PATH_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOriginFileNm())) {
	       queryBuffer.append(wherePrefix).append(" ORIGIN_FILE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getOriginErrCd())) {
	       queryBuffer.append(wherePrefix).append(" ORIGIN_ERR_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    
	    // EDMS_ID, PDF_PATH_NM and PDF_FILE_NM are exact-match filters here; null tests on them
	    // appear only in the migration-target queries below.
	    if (!"".equals(itfVo.getEdmsId())) {
	       queryBuffer.append(wherePrefix).append(" EDMS_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getPdfPathNm())) {
	       queryBuffer.append(wherePrefix).append(" PDF_PATH_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getPdfFileNm())) {
	       queryBuffer.append(wherePrefix).append(" PDF_FILE_NM = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getPdfErrCd())) {
	       queryBuffer.append(wherePrefix).append(" PDF_ERR_CD = ? ");
	       wherePrefix = "AND ";
	    }
	    
	    if (!"".equals(itfVo.getLastYn())) {
	       queryBuffer.append(wherePrefix).append(" LAST_YN = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getRegrMbrId())) {
	       queryBuffer.append(wherePrefix).append(" REGR_MBR_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getRegDt())) {
	       queryBuffer.append(wherePrefix).append(" REG_DT = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getModfrMbrId())) {
	       queryBuffer.append(wherePrefix).append(" MODFR_MBR_ID = ? ");
	       wherePrefix = "AND ";
	    }
	    if (!"".equals(itfVo.getModfDt())) {
	       queryBuffer.append(wherePrefix).append(" MODF_DT = ? ");
	       wherePrefix = "AND ";
	    }
	    // Added after MODF_DT, so when set it takes the highest parameter index; its binding block
	    // below is likewise last.
	    if (!"".equals(itfVo.getOriginTrsfSteVl())) {
	       queryBuffer.append(wherePrefix).append(" ORIGIN_TRSF_STE_VL = ? ");
	       wherePrefix = "AND ";
	    }
	    
	   
	    try {
	       pstmt = conn.prepareStatement(queryBuffer.toString());      

	       // Binding pass: it must stay in step with the build pass, including the extra
	       // ORIGIN_TRSF_STE_VL test at the end.
	       if (!"".equals(itfVo.getSmitfeId())) {
	          pstmt.setString(liTemp, itfVo.getSmitfeId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSysClCd())) {
		          pstmt.setString(liTemp, itfVo.getSysClCd());
		          liTemp++;
		       }
	       if (!"".equals(itfVo.getDuclCd())) {
	          pstmt.setString(liTemp, itfVo.getDuclCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDocTpCd())) {
	          pstmt.setString(liTemp, itfVo.getDocTpCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDtlDocTpCd())) {
	          pstmt.setString(liTemp, itfVo.getDtlDocTpCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSysFileNm())) {
	          pstmt.setString(liTemp, itfVo.getSysFileNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSysPathNm())) {
	          pstmt.setString(liTemp, itfVo.getSysPathNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getAtchDocId())) {
	          pstmt.setString(liTemp, itfVo.getAtchDocId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getAtchFileId())) {
		          pstmt.setString(liTemp, itfVo.getAtchFileId());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getFileMg())) {
	          pstmt.setString(liTemp, itfVo.getFileMg());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getAncmYy())) {
	          pstmt.setString(liTemp, itfVo.getAncmYy());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getBuclCd())) {
		          pstmt.setString(liTemp, itfVo.getBuclCd());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getBuclNm())) {
	          pstmt.setString(liTemp, itfVo.getBuclNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getTeclCn())) {
	          pstmt.setString(liTemp, itfVo.getTeclCn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSbjtId())) {
	          pstmt.setString(liTemp, itfVo.getSbjtId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getSbjtRegDt())) {
		          pstmt.setString(liTemp, itfVo.getSbjtRegDt());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getOrgnId())) {
	          pstmt.setString(liTemp, itfVo.getOrgnId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOrgnNm())) {
	          pstmt.setString(liTemp, itfVo.getOrgnNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getMbrId())) {
	          pstmt.setString(liTemp, itfVo.getMbrId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getMbrNm())) {
		          pstmt.setString(liTemp, itfVo.getMbrNm());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getAddHdrCn())) {
	          pstmt.setString(liTemp, itfVo.getAddHdrCn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDocTitleNm())) {
	          pstmt.setString(liTemp, itfVo.getDocTitleNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDocFileNm())) {
	          pstmt.setString(liTemp, itfVo.getDocFileNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getEmpCode())) {
		          pstmt.setString(liTemp, itfVo.getEmpCode());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getAtchDocOrgnId())) {
	          pstmt.setString(liTemp, itfVo.getAtchDocOrgnId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getPdfTrsfObjtYn())) {
		          pstmt.setString(liTemp, itfVo.getPdfTrsfObjtYn());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getPdfTrsfExecRsn())) {
	          pstmt.setString(liTemp, itfVo.getPdfTrsfExecRsn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getWatermarkYn())) {
	          pstmt.setString(liTemp, itfVo.getWatermarkYn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getWatermarkSe())) {
	          pstmt.setString(liTemp, itfVo.getWatermarkSe());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDrmYn())) {
	          pstmt.setString(liTemp, itfVo.getDrmYn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getDrmPinNo())) {
		          pstmt.setString(liTemp, itfVo.getDrmPinNo());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getBarcdCrtVl())) {
	          pstmt.setString(liTemp, itfVo.getBarcdCrtVl());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getTrsfHandVl())) {
	          pstmt.setString(liTemp, itfVo.getTrsfHandVl());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOperTpVl())) {
	          pstmt.setString(liTemp, itfVo.getOperTpVl());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getTrsfSteVl())) {
	          pstmt.setString(liTemp, itfVo.getTrsfSteVl());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOriginEdmsId())) {
		          pstmt.setString(liTemp, itfVo.getOriginEdmsId());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getOriginPathNm())) {
	          pstmt.setString(liTemp, itfVo.getOriginPathNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOriginFileNm())) {
	          pstmt.setString(liTemp, itfVo.getOriginFileNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getOriginErrCd())) {
	          pstmt.setString(liTemp, itfVo.getOriginErrCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getEdmsId())) {
	          pstmt.setString(liTemp, itfVo.getEdmsId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getPdfPathNm())) {
		          pstmt.setString(liTemp, itfVo.getPdfPathNm());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getPdfFileNm())) {
	          pstmt.setString(liTemp, itfVo.getPdfFileNm());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getPdfErrCd())) {
	          pstmt.setString(liTemp, itfVo.getPdfErrCd());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getLastYn())) {
	          pstmt.setString(liTemp, itfVo.getLastYn());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getRegrMbrId())) {
	          pstmt.setString(liTemp, itfVo.getRegrMbrId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getRegDt())) {
		          pstmt.setString(liTemp, itfVo.getRegDt());
		          liTemp++;
		    }
	       if (!"".equals(itfVo.getModfrMbrId())) {
	          pstmt.setString(liTemp, itfVo.getModfrMbrId());
	          liTemp++;
	       }
	       if (!"".equals(itfVo.getModfDt())) {
		          pstmt.setString(liTemp, itfVo.getModfDt());
		          liTemp++;
		    }
	       // The final optional bind, matching the final optional condition above.
	       if (!"".equals(itfVo.getOriginTrsfSteVl())) {
		          pstmt.setString(liTemp, itfVo.getOriginTrsfSteVl());
		          liTemp++;
		    }
	       
	       
	       // Unlike getItfE001Migr, nothing is printed before the query runs.
	       rs = pstmt.executeQuery();
	       
	       while (rs.next()) {
	          // Each row gets its own ItfE001Vo, as in getItfE001Migr.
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
	          // TRSF_STE_VL is read here, so callers of this method see the transfer state that
	          // the update methods write.
	          rItfE001Vo.setTrsfSteVl(rs.getString("TRSF_STE_VL")); 
	          rItfE001Vo.setBarcdCrtVl(rs.getString("BARCD_CRT_VL"));
	          rItfE001Vo.setTrsfHandVl(rs.getString("TRSF_HAND_VL"));
	          rItfE001Vo.setPdfErrCd(rs.getString("PDF_ERR_CD"));
	          rItfE001Vo.setPdfFileNm(rs.getString("PDF_FILE_NM"));
	          rItfE001Vo.setPdfPathNm(rs.getString("PDF_PATH_NM"));
	          rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
	          rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
	          rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
	          rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
	          rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
	          rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
	          rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
	          rItfE001Vo.setRegDt(rs.getString("REG_DT"));
	          rItfE001Vo.setModfrMbrId(rs.getString("MODFR_MBR_ID"));
	          rItfE001Vo.setModfDt(rs.getString("MODF_DT"));
	          // Both state columns are returned: TRSF_STE_VL above and ORIGIN_TRSF_STE_VL here.
	          rItfE001Vo.setOriginTrsfSteVl(rs.getString("ORIGIN_TRSF_STE_VL"));
	          
	          aList.add(rItfE001Vo);
	       }

	       // Empty list when nothing matches; failures are rethrown instead of giving an empty
	       // result.
	       return aList;
	    } catch (SQLException se) {
	       se.printStackTrace();
	       throw se;
	    } catch (Exception e) {
	       e.printStackTrace();
	       throw e;
	    }finally {
	    	try {
	    		// Cleanup mirrors getItfE001Migr: the result set first, then the statement.
	    		if(rs != null) rs.close();
	    		if(pstmt != null) pstmt.close();
	    	}catch(Exception ee) {
	    		ee.printStackTrace();
	    	}
	    }
	}
	
	
	/**
	 * 마이그테이블 컬럼값읽기
	 * 
	 * @param conn DB커넥션
	 * @param itfMap 마이그테이블 컬럼값 읽기 파라미터
	 * @return 성공시 마이그테이블 조회 리스트/실패시 SQLException 에러
	 * @throws Exception
	 */
	
	public static List getMigrTarget(Connection conn, Map itfMap) throws Exception {
		// Selects migration rows whose MIGR_YN equals the map's migrYn, adds optional LIKE,
		// date-format and MIGR_DT filters, then appends the map's orderby text. Values go into
		// params as their clauses are added, so binding is a single loop in list order rather than
		// a second pass of tests.
		PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    StringBuffer queryBuffer = new StringBuffer();
	    List aList = new ArrayList();
	    ItfE001Vo rItfE001Vo = new ItfE001Vo();
	    // Starts as AND because the fixed WHERE MIGR_YN = ? clause is already in place.
	    String wherePrefix = "AND ";
	    // Index for the bind loop; it advances once per params entry.
	    int liTemp = 1;
	    // 조건값은 바인드 변수로 전달
	    List params = new ArrayList();

	    // TO_CHAR turns REG_DT into text in the pattern yyyy-mm-dd hh24:mi:ss as STR_REG_DT. The
	    // M.* after it still supplies every table column, including the raw REG_DT.
	    queryBuffer.append("SELECT TO_CHAR(REG_DT, 'yyyy-mm-dd hh24:mi:ss') as STR_REG_DT, M.* FROM ITF_E001_MIGR M\t\t \t\t");
	    queryBuffer.append("WHERE MIGR_YN = ?  ");
	    // String.valueOf turns the map value into text; a missing key becomes the four-letter text
	    // null.
	    params.add(String.valueOf(itfMap.get("migrYn")));

	    // Map values are compared with the empty string, so an absent key (null) still adds this
	    // clause; the empty string is the way to skip it. The value is wrapped in percent signs,
	    // so abc matches any SYS_FILE_NM containing abc anywhere.
	    if (!"".equals(itfMap.get("sysFileNmLike"))) {
	    	queryBuffer.append(wherePrefix).append(" SYS_FILE_NM LIKE ? ");
	    	params.add("%"+itfMap.get("sysFileNmLike")+"%");
	    	wherePrefix = "AND ";
	    }
	    
	    // Same contains-match rule as the file name filter, applied to SYS_PATH_NM.
	    if (!"".equals(itfMap.get("sysPathNmLike"))) {
	    	queryBuffer.append(wherePrefix).append(" SYS_PATH_NM LIKE ? ");
	    	params.add("%"+itfMap.get("sysPathNmLike")+"%");
	    	wherePrefix = "AND ";
	    }

	    // Both the TO_CHAR pattern and the text it must equal are bound, for example a pattern
	    // keeping only the year compared with a four-digit year string. regDtVl is read only when
	    // regDtFmt is not the empty string.
	    if (!"".equals(itfMap.get("regDtFmt"))) {
	    	queryBuffer.append(wherePrefix).append(" TO_CHAR(REG_DT, ?) = ? ");
	    	params.add(String.valueOf(itfMap.get("regDtFmt")));
	    	params.add(String.valueOf(itfMap.get("regDtVl")));
	    	wherePrefix = "AND ";
	    }

	    // Only the exact text N adds MIGR_DT IS NULL; any other value, or none, leaves MIGR_DT
	    // unfiltered. This clause has no placeholder, so nothing goes into params.
	    if ("N".equals(itfMap.get("migrDtFlag"))) {
	    	queryBuffer.append(wherePrefix).append(" MIGR_DT IS NULL ");
	    	wherePrefix = "AND ";
	    }
	    
	    // orderby is appended as plain SQL text, not bound, because column names cannot be bind
	    // parameters. Whatever the map holds becomes part of the statement after the last
	    // condition.
	    queryBuffer.append(itfMap.get("orderby"));
	   
	    try {
	       // Prints the full SQL text to standard output before preparing it.
	       System.out.println(queryBuffer.toString());
	       pstmt = conn.prepareStatement(queryBuffer.toString());      
	       // params holds only strings, in the order their placeholders were appended, so this
	       // loop binds index 1 to MIGR_YN and the rest in sequence. Example: migrYn plus regDtFmt
	       // and regDtVl give three entries bound at 1, 2 and 3.
	       for (int i = 0; i < params.size(); i++) {
	          pstmt.setString(liTemp++, (String) params.get(i));
	       }
	       rs = pstmt.executeQuery();
	       
	       while (rs.next()) {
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
	          // SBJT_NM is read only in this method; the other select methods leave SbjtNm unset.
	          rItfE001Vo.setSbjtNm(rs.getString("SBJT_NM"));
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
	          rItfE001Vo.setPdfFileNm(rs.getString("PDF_FILE_NM"));
	          rItfE001Vo.setPdfPathNm(rs.getString("PDF_PATH_NM"));
	          rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
	          rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
	          rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
	          rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
	          rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
	          rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
	          rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
	          // RegDt gets the formatted STR_REG_DT text, not the raw REG_DT column.
	          rItfE001Vo.setRegDt(rs.getString("STR_REG_DT"));
	          rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));
	          rItfE001Vo.setModfrMbrId(rs.getString("MODFR_MBR_ID"));
	          rItfE001Vo.setModfDt(rs.getString("MODF_DT"));
	          
	          aList.add(rItfE001Vo);
	       }

	       // Rows come back in the order set by the appended orderby text; without one, the order
	       // is whatever the database returns.
	       return aList;
	    } catch (SQLException se) {
	       // Failures are printed and rethrown; an empty list means only that no row matched.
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
	}
	
	
	/**
	 * 원본파일이 EDMS 에 아직 등록되지 않은 마이그 대상 읽어오기
	 * 
	 * @param conn DB커넥션
	 * @param itfMap 마이그 대상 조회 파라미터
	 * @return 성공시 마이그 대상 리스트/실패시 SQLException 에러
	 * @throws Exception
	 */
	
	public static List getMigrTargetPassedOrgfile(Connection conn, Map itfMap) throws Exception {
		// Uses the same filter and binding scheme as getMigrTarget, but joins PMS_ATCH_FILE on
		// ATCH_FILE_ID. Results are limited to attachment rows with USE_YN 'Y' and migration rows
		// whose ORIGIN_EDMS_ID is still null. As an inner join, it leaves out a migration row with
		// no PMS_ATCH_FILE row, and returns a row once per match when several match.
		PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    StringBuffer queryBuffer = new StringBuffer();
	    List aList = new ArrayList();
	    ItfE001Vo rItfE001Vo = new ItfE001Vo();
	    String wherePrefix = "AND ";
	    int liTemp = 1;
	    // 조건값은 바인드 변수로 전달
	    List params = new ArrayList();

	    // Columns are qualified with M because the join brings in PMS_ATCH_FILE columns too;
	    // STR_REG_DT is built from M.REG_DT.
	    queryBuffer.append("SELECT TO_CHAR(M.REG_DT, 'yyyy-mm-dd hh24:mi:ss') as STR_REG_DT, M.* FROM ITF_E001_MIGR M\t\t, PMS_ATCH_FILE P \t\t");
    	queryBuffer.append("WHERE M.ATCH_FILE_ID = P.ATCH_FILE_ID  ");
    	// Only attachment rows flagged USE_YN 'Y' qualify, so a migration row whose attachment row
    	// has any other flag is excluded.
    	queryBuffer.append("AND P.USE_YN = 'Y'  ");
    	// Rows that already have an ORIGIN_EDMS_ID are excluded. Once updateDocAfterReg writes
    	// that id, a row drops out of this query.
    	queryBuffer.append("AND M.ORIGIN_EDMS_ID IS NULL  ");
    	queryBuffer.append("AND M.MIGR_YN = ?  ");
    	// The fixed conditions already open the WHERE clause, so MIGR_YN takes parameter 1 and
    	// optional filters follow with AND.
    	params.add(String.valueOf(itfMap.get("migrYn")));

	    // Same empty-string rule as getMigrTarget: only the empty string skips the filter; other
	    // values are matched anywhere in M.SYS_FILE_NM.
	    if (!"".equals(itfMap.get("sysFileNmLike"))) {
	    	queryBuffer.append(wherePrefix).append(" M.SYS_FILE_NM LIKE ? ");
	    	params.add("%"+itfMap.get("sysFileNmLike")+"%");
	    	wherePrefix = "AND ";
	    }
	    
	    if (!"".equals(itfMap.get("sysPathNmLike"))) {
	    	queryBuffer.append(wherePrefix).append(" M.SYS_PATH_NM LIKE ? ");
	    	params.add("%"+itfMap.get("sysPathNmLike")+"%");
	    	wherePrefix = "AND ";
	    }

	    // The date filter binds the pattern and the expected text as two consecutive params
	    // entries.
	    if (!"".equals(itfMap.get("regDtFmt"))) {
	    	queryBuffer.append(wherePrefix).append(" TO_CHAR(M.REG_DT, ?) = ? ");
	    	params.add(String.valueOf(itfMap.get("regDtFmt")));
	    	params.add(String.valueOf(itfMap.get("regDtVl")));
	    	wherePrefix = "AND ";
	    }

	    // Only the text N adds this test, which needs no bound value.
	    if ("N".equals(itfMap.get("migrDtFlag"))) {
	    	queryBuffer.append(wherePrefix).append(" M.MIGR_DT IS NULL ");
	    	wherePrefix = "AND ";
	    }

	    // The ordering text is appended after every condition; it is not bound.
	    queryBuffer.append(itfMap.get("orderby"));
	   
	    try {
	       // Prints the SQL before execution, as getMigrTarget does.
	       System.out.println(queryBuffer.toString());
	       pstmt = conn.prepareStatement(queryBuffer.toString());      
	       // Binds params in insertion order: MIGR_YN first, then each optional filter value.
	       for (int i = 0; i < params.size(); i++) {
	          pstmt.setString(liTemp++, (String) params.get(i));
	       }
	       rs = pstmt.executeQuery();
	       
	       while (rs.next()) {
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
	          rItfE001Vo.setPdfFileNm(rs.getString("PDF_FILE_NM"));
	          rItfE001Vo.setPdfPathNm(rs.getString("PDF_PATH_NM"));
	          rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
	          rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
	          rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
	          rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
	          rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
	          rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
	          rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
	          // RegDt holds the formatted text; SbjtNm is not read here, unlike getMigrTarget.
	          rItfE001Vo.setRegDt(rs.getString("STR_REG_DT"));
	          rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));
	          rItfE001Vo.setModfrMbrId(rs.getString("MODFR_MBR_ID"));
	          rItfE001Vo.setModfDt(rs.getString("MODF_DT"));
	          
	          aList.add(rItfE001Vo);
	       }

	       return aList;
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
	}
	
	
	/**
	 * PDF 파일은 있으나 EDMS 에 아직 등록되지 않은 마이그 대상 읽어오기
	 * 
	 * @param conn DB커넥션
	 * @param itfMap 마이그 대상 조회 파라미터
	 * @return 성공시 마이그 대상 리스트/실패시 SQLException 에러
	 * @throws Exception
	 */
	public static List getMigrTargetPassedPdffile(Connection conn, Map itfMap) throws Exception {
		// Uses the same join and filter scheme as getMigrTargetPassedOrgfile, but the fixed
		// conditions pick rows that have a PDF_PATH_NM and no EDMS_ID yet, regardless of
		// ORIGIN_EDMS_ID.
		PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    StringBuffer queryBuffer = new StringBuffer();
	    List aList = new ArrayList();
	    ItfE001Vo rItfE001Vo = new ItfE001Vo();
	    String wherePrefix = "AND ";
	    int liTemp = 1;
	    // 조건값은 바인드 변수로 전달
	    List params = new ArrayList();

	    queryBuffer.append("SELECT TO_CHAR(M.REG_DT, 'yyyy-mm-dd hh24:mi:ss') as STR_REG_DT, M.* FROM ITF_E001_MIGR M\t\t, PMS_ATCH_FILE P \t\t");
    	queryBuffer.append("WHERE M.ATCH_FILE_ID = P.ATCH_FILE_ID  ");
    	queryBuffer.append("AND P.USE_YN = 'Y'  ");
    	// A row leaves this query once EDMS_ID is written, for example by updateDocAfterReg with a
    	// pdfedmsid value.
    	queryBuffer.append("AND M.EDMS_ID IS NULL  \t\t\t\t\t");
    	// Rows with no PDF path are skipped, even when EDMS_ID is still null.
    	queryBuffer.append("AND M.PDF_PATH_NM IS NOT NULL  \t\t\t\t\t");
    	queryBuffer.append("AND M.MIGR_YN = ?  ");
    	// MIGR_YN is parameter 1; the optional filters follow in the order their clauses are
    	// appended.
    	params.add(String.valueOf(itfMap.get("migrYn")));

	    if (!"".equals(itfMap.get("sysFileNmLike"))) {
	    	queryBuffer.append(wherePrefix).append(" M.SYS_FILE_NM LIKE ? ");
	    	params.add("%"+itfMap.get("sysFileNmLike")+"%");
	    	wherePrefix = "AND ";
	    }
	    
	    if (!"".equals(itfMap.get("sysPathNmLike"))) {
	    	queryBuffer.append(wherePrefix).append(" M.SYS_PATH_NM LIKE ? ");
	    	params.add("%"+itfMap.get("sysPathNmLike")+"%");
	    	wherePrefix = "AND ";
	    }

	    // Pattern first, expected text second, matching the two placeholders in the clause.
	    if (!"".equals(itfMap.get("regDtFmt"))) {
	    	queryBuffer.append(wherePrefix).append(" TO_CHAR(M.REG_DT, ?) = ? ");
	    	params.add(String.valueOf(itfMap.get("regDtFmt")));
	    	params.add(String.valueOf(itfMap.get("regDtVl")));
	    	wherePrefix = "AND ";
	    }
	    
	    if ("N".equals(itfMap.get("migrDtFlag"))) {
	    	queryBuffer.append(wherePrefix).append(" M.MIGR_DT IS NULL ");
	    	wherePrefix = "AND ";
	    }

	    // Ordering comes only from the map's orderby text.
	    queryBuffer.append(itfMap.get("orderby"));
	   
	    try {
	       System.out.println(queryBuffer.toString());
	       pstmt = conn.prepareStatement(queryBuffer.toString());      
	       // One bind per params entry; the params count always equals the number of placeholders
	       // appended above.
	       for (int i = 0; i < params.size(); i++) {
	          pstmt.setString(liTemp++, (String) params.get(i));
	       }
	       rs = pstmt.executeQuery();
	       
	       while (rs.next()) {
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
	          rItfE001Vo.setPdfFileNm(rs.getString("PDF_FILE_NM"));
	          rItfE001Vo.setPdfPathNm(rs.getString("PDF_PATH_NM"));
	          rItfE001Vo.setEdmsId(rs.getString("EDMS_ID"));
	          rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
	          rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));
	          rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));
	          rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
	          rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
	          rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));
	          // RegDt again carries the formatted STR_REG_DT text rather than the raw column.
	          rItfE001Vo.setRegDt(rs.getString("STR_REG_DT"));
	          rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));
	          rItfE001Vo.setModfrMbrId(rs.getString("MODFR_MBR_ID"));
	          rItfE001Vo.setModfDt(rs.getString("MODF_DT"));
	          
	          aList.add(rItfE001Vo);
	       }

	       return aList;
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
	}


	
	/**
	 * 문서등록 후 업데이트
	 * 
	 * @param uParam 문서등록 후 업데이트 파라미터
	 * @return DB count
	 * @throws Exception
	 */
	public static int updateDocAfterReg(Map uParam) throws Exception {
		// Takes everything from one map, the Connection included: conn, smitfeId, orgfile,
		// orgpath, orgedmsid, pdffile, pdfpath, pdfedmsid and migrYn. MIGR_DT and MODF_DT are
		// always set to SYSDATE and MIGR_YN is always bound. The six file and id values are
		// written only when not the empty string. Example: with only pdffile and pdfedmsid set,
		// the placeholders are PDF_FILE_NM, EDMS_ID, MIGR_YN and SMITFE_ID at indexes 1 to 4.
		int rtn = -1;	
		int liIdx = 1;
        PreparedStatement pstmt = null;
        StringBuffer queryBuffer = new StringBuffer();

        // The cast throws ClassCastException if the conn entry is not a Connection. A missing
        // entry gives null, and the prepareStatement call below then throws a
        // NullPointerException, which is printed and rethrown.
        Connection conn = (Connection) uParam.get("conn");
        // Each value is cast to String, so a map entry of another type fails here, before any SQL
        // is built.
        String smitfeId = (String)uParam.get("smitfeId");
        String orgFile = (String)uParam.get("orgfile");
        String orgPath = (String)uParam.get("orgpath");
        String orgEdmsId = (String)uParam.get("orgedmsid");
        String pdfFile = (String)uParam.get("pdffile");
        String pdfPath = (String)uParam.get("pdfpath");
        String edmsId = (String)uParam.get("pdfedmsid");
        String migrYn = (String)uParam.get("migrYn");
        
        // The SET list starts with two fixed assignments, so every optional assignment can begin
        // with a comma without tracking a prefix.
        queryBuffer.append("UPDATE ITF_E001_MIGR SET ");
        queryBuffer.append(" MIGR_DT = SYSDATE\t\t\t");
        queryBuffer.append(" , MODF_DT = SYSDATE\t\t\t");

        // A null map value passes this test, adds the assignment and is bound as given; only the
        // empty string skips the column.
        if (!"".equals(orgFile)) {
        	queryBuffer.append(" ,  ORIGIN_FILE_NM = ?           ");
        }
        if (!"".equals(orgPath)) {
        	queryBuffer.append(" , ORIGIN_PATH_NM = ?           ");
        }
        // ORIGIN_EDMS_ID is the column getMigrTargetPassedOrgfile tests for null, so writing it
        // removes the row from that query.
        if (!"".equals(orgEdmsId)) {
        	queryBuffer.append(" , ORIGIN_EDMS_ID = ?           ");
        }
        if (!"".equals(pdfFile)) {
        	queryBuffer.append(" ,  PDF_FILE_NM = ?           ");
        }
        if (!"".equals(pdfPath)) {
        	queryBuffer.append(" , PDF_PATH_NM = ?           ");
        }
        // EDMS_ID comes from the pdfedmsid key; writing it removes the row from
        // getMigrTargetPassedPdffile.
        if (!"".equals(edmsId)) {
        	queryBuffer.append(" , EDMS_ID = ?           \t\t");
        }
        
        // MIGR_YN is always assigned, so the caller must pass migrYn even when only file names
        // change.
        queryBuffer.append(" , MIGR_YN = ?           \t\t");
        // The row is matched on SMITFE_ID, bound last.
        queryBuffer.append(" WHERE SMITFE_ID = ?     ");
        
        try {
            pstmt = conn.prepareStatement(queryBuffer.toString());      

            // liIdx++ binds and then advances, so each present value takes the next index in the
            // same order its clause was appended.
            if (!"".equals(orgFile)) {
            	pstmt.setString(liIdx++, orgFile);
            }

            if (!"".equals(orgPath)) {
            	pstmt.setString(liIdx++, orgPath);
            }
            
            if (!"".equals(orgEdmsId)) {
	        	pstmt.setString(liIdx++, orgEdmsId);
		    }
            
            if (!"".equals(pdfFile)) {
            	pstmt.setString(liIdx++, pdfFile);
            }

            if (!"".equals(pdfPath)) {
            	pstmt.setString(liIdx++, pdfPath);
            }

            if (!"".equals(edmsId)) {
            	pstmt.setString(liIdx++, edmsId);
            }

            // The MIGR_YN bind follows every optional value, matching its fixed position after the
            // optional assignments.
            pstmt.setString(liIdx++, migrYn);

            pstmt.setString(liIdx++, smitfeId);
            // Returns the updated row count; zero means no row has that SMITFE_ID.
            rtn = pstmt.executeUpdate();

            return rtn;
        } catch (SQLException se) {
          se.printStackTrace();
          throw se;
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
	}
	
	/**
	 * 문서제목 업데이트
	 * 
	 * @param conn DB커넥션
	 * @param wpid EDMS 테이블 구분 식별자
	 * @param docid 문서아이디
	 * @param docTitle 문서제목
	 * @return DB count
	 * @throws Exception
	 */
	public static int updateDocTitle(Connection conn, String wpid, String docid, String docTitle) throws Exception {
		// Updates a document in SMBA_EDMS.ZNDOC_ followed by wpid. wpid is concatenated into the
		// SQL because a table name cannot be a bind parameter; the title and DOCID are bound.
		// Besides TITLE, the update copies REGISTDEPTID and REGISTDEPTNAME into OWNDEPTID and
		// OWNDEPTNAME of the same row. Returns the matched row count and rethrows failures.
		int rtn = -1;		
        PreparedStatement pstmt = null;
        StringBuffer queryBuffer = new StringBuffer();
        
        queryBuffer.append("UPDATE SMBA_EDMS.ZNDOC_").append(wpid).append(" SET ");
        queryBuffer.append(" TITLE = ?           ");
        // The owner department columns take the row's own registering department values, read by
        // the database in the same statement.
        queryBuffer.append(" ,OWNDEPTID = REGISTDEPTID           ");
        queryBuffer.append(" ,OWNDEPTNAME = REGISTDEPTNAME           ");
        queryBuffer.append(" WHERE DOCID = ?     ");

        try {
            pstmt = conn.prepareStatement(queryBuffer.toString());      

       		// Two placeholders in order: the title first, then the DOCID in the WHERE clause.
       		pstmt.setString(1, docTitle);
       		pstmt.setString(2, docid);
            
            // Zero means no document with that DOCID exists in the chosen table.
            rtn = pstmt.executeUpdate();
            return rtn;
        } catch (SQLException se) {
        	se.printStackTrace();
        	throw se;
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
	}
	
	
	/**
	 * 문서조회
	 *
	 * @param conn DB커넥션
	 * @param wpid EDMS 테이블 구분 식별자
	 * @param smitfeId 송신 IF ID
	 * @return 성공시 문서리스트/실패시 SQLException 에러
	 * @throws Exception
	 */
	public static List getDoc(Connection conn, String wpid, String smitfeId) throws Exception{
		// Returns the file rows of the most recently registered document whose DOCNUM equals
		// smitfeId, each as a map with docfileid, docid, fileid and orgname. The inner query sorts
		// by WHENREGISTERED descending and the outer ROWNUM = 1 keeps its first row. ROWNUM is
		// applied outside the sorted subquery, so it picks the newest row rather than an arbitrary
		// one. No matching document gives an empty list.
		int rtn = -1;		
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer queryBuffer = new StringBuffer();
        
        List docList = new ArrayList();
        Map dataMap = new HashMap();
        
        // The file table and the document table get the same wpid suffix, so both are read from
        // the same EDMS table set.
        queryBuffer.append("SELECT * FROM SMBA_EDMS.ZNDOCFILE_").append(wpid).append(" WHERE ");
        queryBuffer.append(" DOCID IN (           \t\t\t\t\t\t\t\t");
        queryBuffer.append(" \tSELECT DOCID FROM (           \t\t\t\t\t");
        queryBuffer.append(" \t\t\tSELECT DOCID FROM SMBA_EDMS.ZNDOC_").append(wpid);
        // DOCNUM is matched against the SMITFE_ID value passed in; this is the query's only bound
        // parameter.
        queryBuffer.append(" \t\t\tWHERE DOCNUM = ?           \t\t\t\t");
        queryBuffer.append(" \t\t\tORDER BY WHENREGISTERED DESC           \t");
        // Keeps a single DOCID, so files of older registrations with the same DOCNUM are not
        // returned.
        queryBuffer.append( " \t) WHERE ROWNUM = 1           \t\t\t\t\t");
        queryBuffer.append(" )     ");

        try {
            pstmt = conn.prepareStatement(queryBuffer.toString());      

            pstmt.setString(1, smitfeId);
            
            rs = pstmt.executeQuery();
            
            // A fresh HashMap per row keeps the entries independent. The keys are fixed lower-case
            // names, and callers read them by these exact names.
            while (rs.next()) {
                dataMap = new HashMap();
 
                dataMap.put("docfileid", rs.getString("DOCFILEID"));
                dataMap.put("docid", rs.getString("DOCID"));
                dataMap.put("fileid", rs.getString("FILEID"));
                dataMap.put("orgname", rs.getString("ORGNAME"));
                docList.add(dataMap);
            }       
            
            // The list holds one map per file of the chosen document, in database order.
            return docList;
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
	}
	
	/**
	 * 문서 분류 정보 추가
	 * 
	 * @param conn DB커넥션
	 * @param wpid EDMS 테이블 구분 식별자
	 * @param resDocid 등록된 문서아이디
	 * @param buclcd 분류코드
	 * @return DB count
	 */
	public static int addDocClass(Connection conn, String wpid, String resDocid, String buclcd) {
		// Inserts a three-column row into ZNCLASSDOC_ followed by wpid, relying on the table's own
		// column order since no column list is given. Unlike the methods above, failures are
		// caught and printed rather than thrown, so a return value of -1 is the caller's only sign
		// of failure.
		int rtn = -1;		
        PreparedStatement pstmt = null;
        StringBuffer queryBuffer = new StringBuffer();
        
        queryBuffer.append("INSERT INTO SMBA_EDMS.ZNCLASSDOC_").append(wpid).append(" VALUES ");
        queryBuffer.append(" ( ? , ? , ? )            ");

        try {
        	pstmt = conn.prepareStatement(queryBuffer.toString());      
            
            // The first value is the text DCID followed by System.currentTimeMillis(), so it
            // changes only once per millisecond; inserts within the same millisecond get the same
            // value.
            pstmt.setString(1, "DCID"+System.currentTimeMillis());
            pstmt.setString(2, resDocid);
            pstmt.setString(3, buclcd);
            
            // rtn keeps -1 unless the insert completes, in which case it holds the inserted row
            // count.
            rtn = pstmt.executeUpdate();
        } catch (SQLException se) {
        	se.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        }finally {
        	try {
        		if(pstmt != null) pstmt.close();
        	}catch(Exception ee) {
        		ee.printStackTrace();
        	}
        }
            
        // Returned after cleanup, on success and failure alike.
        return rtn;
	}
	
	/**
	 * 문서등록일 변경
	 * 
	 * @param conn DB커넥션
	 * @param wpid EDMS 테이블 구분 식별자
	 * @param docid 문서아이디
	 * @param docdate 변경할 문서등록일
	 * @return DB count
	 */
	public static int updateDocDate(Connection conn, String wpid, String docid, String docdate) {
		// Sets WHENREGISTERED to the given docdate string and WHENEXPIRED to a fixed timestamp
		// literal on the document in ZNDOC_ followed by wpid. Both are bound as strings in the
		// yyyy-mm-dd hh24:mi:ss shape the literal shows. Exceptions are printed and swallowed: -1
		// means the update did not complete, 0 means no DOCID matched.
		int rtn = -1;		
        PreparedStatement pstmt = null;
        StringBuffer queryBuffer = new StringBuffer();
        
        // The table suffix is concatenated into the SQL text; only the values are bound.
        queryBuffer.append("UPDATE SMBA_EDMS.ZNDOC_").append(wpid).append(" SET ");
        queryBuffer.append("  WHENREGISTERED = ?           ");
        queryBuffer.append(" ,WHENEXPIRED = ?           ");
        queryBuffer.append(" WHERE DOCID = ?     ");
        
        try {
            pstmt = conn.prepareStatement(queryBuffer.toString());      
            
            // docdate is passed through unchanged, so it must already be in the form the column
            // accepts.
            pstmt.setString(1, docdate);
            pstmt.setString(2, "2026-12-31 23:59:59");
            pstmt.setString(3, docid);
            // The same WHENEXPIRED value is written for every document this method touches.
            rtn = pstmt.executeUpdate();
        } catch (SQLException se) {
        	se.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        }finally {
        	try {
        		if(pstmt != null) pstmt.close();
        	}catch(Exception ee) {
        		ee.printStackTrace();
        	}
        }
        
        // Returned after the statement is closed.
        return rtn;
	}
	
	/**
	 * 시퀀스로 읽어오는 송신 IF ID
	 * 
	 * @param conn DB커넥션
	 * @return 송신 IF ID 
	 */
	public static String getIfKey(Connection conn) {
		// Reads the next value of sequence SQ_ITF_E001_01, left-padded with zeros to 11
		// characters, so 42 becomes 00000000042. Each call consumes a sequence value, even if the
		// caller never uses it. On any exception, or if no row comes back, the empty string is
		// returned instead, so callers check for it before using the key.
		PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    StringBuffer queryBuffer = new StringBuffer();
	    
	    // The empty string is the failure result; it stays unchanged unless a row is read.
	    String ifKey = "";
	    
	    // DUAL yields exactly one row, so NEXTVAL advances the sequence once per call.
	    queryBuffer.append("SELECT LPAD( SQ_ITF_E001_01.NEXTVAL  ,11,'0') FROM DUAL ");
	    
	    try {
	    	pstmt = conn.prepareStatement(queryBuffer.toString());      
	    	rs = pstmt.executeQuery();
            // Reads the padded key from the single result column.
            if (rs.next()) {
               ifKey = rs.getString(1);
            }      
	    	
	    } catch (SQLException se) {
		   se.printStackTrace();
		} catch (Exception e) {
		   e.printStackTrace();
		}finally {
			try {
				if(rs != null) rs.close();
				// Cleanup closes the result set, then the statement, before the key is returned.
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
	    
	    // Returns the padded key, or the empty string if the query failed.
	    return ifKey;
	}
}
