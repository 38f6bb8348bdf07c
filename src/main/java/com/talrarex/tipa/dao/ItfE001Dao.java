/*
 * Static JDBC helpers that read and write the ITF_E001 interface table, plus a set of document,
 * file and storage tables whose names end with a workplace suffix. Every method works on a
 * Connection supplied by the caller, either as an argument or under the "conn" key of a map, and
 * never commits or closes it, so transaction boundaries belong to the caller. Several ITF_E001
 * methods build their SQL text only from value-object or map fields that are not the empty string,
 * then bind those same fields in the same order, so the two passes must stay in step. Multiple
 * methods set or clear the LAST_YN flag across rows that share an ATCH_FILE_ID. Failures caught
 * inside the try blocks are printed with printStackTrace and then either rethrown or turned into
 * -1, an empty string or an empty result, depending on the method.
 */
package com.talrarex.tipa.dao;

import com.talrarex.ecm.vo.ZnFile;
import com.talrarex.tipa.api.ZnCmnUtils;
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
 * Holds no state: every member is static, and each call prepares, runs and closes its own
 * PreparedStatement on the connection it is given.
 */
public class ItfE001Dao {
	
	/**
	 * Accepts one or more ASCII letters, digits, underscores, dollar signs or number signs and
	 * nothing else. Null and the empty string both fail, because the + quantifier needs at least
	 * one character. Table names cannot be JDBC bind parameters, so every method that appends a
	 * workplace id to a table name calls this first and refuses anything outside that set. For
	 * example, W01 passes, while "W01 X" or "W01;" fails.
	 */
	private static boolean isTableSuffix(String suffix) {
		return suffix != null && suffix.matches("[A-Za-z0-9_$#]+");
	}
	
	/**
	 * Inserts one ITF_E001 row and binds all 40 placeholders whether or not a field is empty, so
	 * empty or null fields are written exactly as given. REG_DT and MODF_DT take SYSDATE instead
	 * of a bind, which is why 42 columns need only 40 parameters. Returns the executeUpdate count,
	 * normally 1. Any failure is printed and rethrown, so the initial -1 is never returned.
	 */
	public static int insertNewRow(Connection conn, ItfE001Vo pItfE001Vo) throws Exception {

		int rtn = -1;
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();

		// The column order here fixes the bind order below: the Nth placeholder in VALUES must
		// feed the Nth column. A column added to this list therefore needs both a placeholder and
		// a setString at the matching index.
		queryBuffer.append("INSERT INTO ITF_E001(  ");
		queryBuffer.append("	SYS_CL_CD, DUCL_CD, DOC_TP_CD, DTL_DOC_TP_CD, SYS_FILE_NM, ");
		queryBuffer.append("	SYS_PATH_NM, ATCH_DOC_ID, ATCH_FILE_ID, FILE_MG, SBJT_ID,     ");
		queryBuffer.append("    SBJT_REG_DT, ORGN_ID, ORGN_NM, MBR_ID, MBR_NM, BUCL_CD,     ");
		queryBuffer.append("	BUCL_NM, TECL_CN, OPER_TP_VL, TRSF_STE_VL, BARCD_CRT_VL,  ");
		queryBuffer.append("    TRSF_HAND_VL, PDF_ERR_CD, PDF_FILE_NM, PDF_PATH_NM, EDMS_ID, ");
		queryBuffer.append("    ADD_HDR_CN, DOC_TITLE_NM, DOC_FILE_NM, EMP_CODE, ATCH_DOC_ORGN_ID, 	");
		queryBuffer.append("    REGR_MBR_ID, REG_DT, MODFR_MBR_ID, MODF_DT, ORIGIN_TRSF_STE_VL , SMITFE_ID	, LAST_YN ,	");
		queryBuffer.append("    PDF_TRSF_REQ_VL, PDF_WATERMARK_SE, PDF_DRM_YN, PDF_DRM_PIN_NO	");

		queryBuffer.append("  ) VALUES ( 																			");
		// SBJT_REG_DT, the 11th value, is parsed with the pattern yyyy-mm-dd, so the caller must
		// supply a dash-separated year-month-day string here. The update methods instead expect 14
		// digits in yyyymmddhh24miss form. The two SYSDATE entries sit right after placeholder 32
		// and right after placeholder 33.
		queryBuffer.append("		?,?,?,?,?, ?,?,?,?,?, to_date(?,'yyyy-mm-dd') , ?,?,?,?,?,  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,SYSDATE,?,SYSDATE,?,?,?,  ");
		queryBuffer.append("		? , ? , ? , ?  ");
		queryBuffer.append("	)  ");

		try {
			// Binding happens only after the full text is prepared, so the number of setString
			// calls must equal the number of question marks in the finished text.
			pstmt = conn.prepareStatement(queryBuffer.toString());

			// Indexes 1 to 33 follow the column list up to MODFR_MBR_ID. REG_DT and MODF_DT have
			// no index because they take SYSDATE.
			pstmt.setString(1, pItfE001Vo.getSysClCd());
			pstmt.setString(2, pItfE001Vo.getDuclCd());
			pstmt.setString(3, pItfE001Vo.getDocTpCd());
			pstmt.setString(4, pItfE001Vo.getDtlDocTpCd());
			pstmt.setString(5, pItfE001Vo.getSysFileNm());
			pstmt.setString(6, pItfE001Vo.getSysPathNm());		//SYS_PATH_NM
			pstmt.setString(7, pItfE001Vo.getAtchDocId()); 		//ATCH_DOC_ID
			pstmt.setString(8, pItfE001Vo.getAtchFileId());	 	//ATCH_FILE_ID
			pstmt.setString(9, pItfE001Vo.getFileMg()); 		//FILE_MG
			pstmt.setString(10, pItfE001Vo.getSbjtId()); 		// SBJT_ID
			pstmt.setString(11, pItfE001Vo.getSbjtRegDt());	 	// SBJT_REG_DT
			pstmt.setString(12, pItfE001Vo.getOrgnId()); 		// ORGN_ID
			pstmt.setString(13, pItfE001Vo.getOrgnNm());	 	// ORGN_NM
			pstmt.setString(14, pItfE001Vo.getMbrId()); 		// MBR_ID
			pstmt.setString(15, pItfE001Vo.getMbrNm());
			pstmt.setString(16, pItfE001Vo.getBuclCd());
			pstmt.setString(17, pItfE001Vo.getBuclNm());
			pstmt.setString(18, pItfE001Vo.getTeclCn());
			pstmt.setString(19, pItfE001Vo.getOperTpVl());
			pstmt.setString(20, pItfE001Vo.getTrsfSteVl());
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
			pstmt.setString(32, pItfE001Vo.getRegrMbrId());
			pstmt.setString(33, pItfE001Vo.getModfrMbrId());

			// Indexes 34 to 40 cover the columns after MODF_DT. The last four fill the final group
			// of placeholders, ending with the PDF watermark and DRM settings.
			pstmt.setString(34, pItfE001Vo.getOriginTrsfSteVl());
			pstmt.setString(35, pItfE001Vo.getSmitfeId());
			pstmt.setString(36, pItfE001Vo.getLastYn());
			pstmt.setString(37, pItfE001Vo.getPdfTrsfReqVl());
			pstmt.setString(38, pItfE001Vo.getPdfWatermarkSe());
			pstmt.setString(39, pItfE001Vo.getPdfDrmYn());
			pstmt.setString(40, pItfE001Vo.getPdfDrmPinNo());
	
			
			rtn = pstmt.executeUpdate();

		} catch (Exception e) {
			// The stack trace is printed and the same exception object is rethrown, so the caller
			// sees the original failure and decides whether to roll back the shared connection.
			e.printStackTrace();
			throw e;

		}finally {
			try {
				// Closing in finally releases the statement on both the success and failure paths.
				// A failure while closing is only printed, so it cannot replace an exception that
				// is already propagating.
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		} 
		

		return rtn;
	}	

	
	
	/**
	 * Sets LAST_YN to the object's LastYn and stamps MODF_DT on rows matched by ATCH_DOC_ID and/or
	 * ATCH_FILE_ID; each condition is added only when its field is not the empty string. When
	 * neither condition is added, the statement is still prepared and closed but never run, and -1
	 * is returned. Example: AtchDocId D1 with an empty AtchFileId gives WHERE ATCH_DOC_ID = ?,
	 * with LAST_YN bound at index 1 and D1 at index 2. A run returns the number of rows changed,
	 * possibly 0.
	 */
	public static int updateItfE001ForDelete(Connection conn, ItfE001Vo pItfE001Vo) throws Exception {
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();

		// wherePrefix switches from WHERE to AND after the first condition, so a second condition
		// is joined with AND. The text appended before it ends in a space, which keeps the AND
		// separated from the previous condition.
		String wherePrefix = " WHERE ";
		int liTemp = 1;
		int rtn = -1;
		boolean isExistParam = false;

		queryBuffer.append(" UPDATE ITF_E001 SET 	");
		queryBuffer.append("	LAST_YN = ? 		");
		queryBuffer.append("	, MODF_DT = SYSDATE 		");

		// The emptiness tests compare only against the empty string, so a null field counts as
		// supplied. It is then bound as SQL NULL, which an = comparison never matches.
		if (!"".equals(pItfE001Vo.getAtchDocId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_DOC_ID = ? ");
			wherePrefix = "AND ";
		}

		if (!"".equals(pItfE001Vo.getAtchFileId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_FILE_ID = ? ");
			wherePrefix = "AND ";
		}

		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());

			// LAST_YN always takes index 1, and condition values follow in the order their
			// conditions were appended. The two if tests here must repeat the ones above exactly,
			// or the indexes shift.
			pstmt.setString(liTemp++, pItfE001Vo.getLastYn());

			if (!"".equals(pItfE001Vo.getAtchDocId())) {
				pstmt.setString(liTemp++, pItfE001Vo.getAtchDocId());
				isExistParam = true;
			}
			if (!"".equals(pItfE001Vo.getAtchFileId())) {
				pstmt.setString(liTemp++, pItfE001Vo.getAtchFileId());
				isExistParam = true;
			}
			// without any WHERE condition the update is skipped
			if (isExistParam) {
				rtn = pstmt.executeUpdate();
			}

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
	 * Updates the rows whose SMITFE_ID equals the object's SmitfeId, writing only the columns
	 * whose field is not the empty string and always refreshing MODF_DT. Example: with only DuclCd
	 * A and LastYn N set, the text is SET DUCL_CD = ? , LAST_YN = ? , MODF_DT = SYSDATE WHERE
	 * SMITFE_ID = ?, with A, N and the key bound at indexes 1, 2 and 3. Returns the affected row
	 * count. Failures are printed and rethrown.
	 */
	public static int updateItfE001ByPk(Connection conn , ItfE001Vo pItfE001Vo) throws Exception {

		int rtn = -1;
		int liTemp = 1;
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();
		// wherePrefix starts as SET for the first assignment and becomes a comma for every later
		// one.
		String wherePrefix = "SET ";
		queryBuffer.append("UPDATE ITF_E001 ");		

		// Each test below that adds a column must be mirrored, in the same position, by a bind
		// block with the same test inside the try block. Reordering a column, or adding one on
		// only one side, misaligns every later parameter.
		if(!"".equals(pItfE001Vo.getSysClCd())) {
			queryBuffer.append(wherePrefix).append(" SYS_CL_CD = ? ");
			wherePrefix = ", ";
		}			
		if(!"".equals(pItfE001Vo.getDuclCd())) {
			queryBuffer.append(wherePrefix).append(" DUCL_CD = ? ");
			wherePrefix = ", ";
		}	
		if(!"".equals(pItfE001Vo.getDocTpCd())) {
			queryBuffer.append(wherePrefix).append(" DOC_TP_CD = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDtlDocTpCd())) {
			queryBuffer.append(wherePrefix).append(" DTL_DOC_TP_CD = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getSysFileNm())) {
			queryBuffer.append(wherePrefix).append(" SYS_FILE_NM = ? ");
			wherePrefix = ", ";
		}
		
		if(!"".equals(pItfE001Vo.getSysPathNm())) {
			queryBuffer.append(wherePrefix).append(" SYS_PATH_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getAtchDocId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_DOC_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getAtchFileId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_FILE_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getFileMg())) {
			queryBuffer.append(wherePrefix).append(" FILE_MG = ? ");
			wherePrefix = ", ";
		}
		// insertNewRow does not write ANCM_YY; this method and updateItfE001ByAtchFileId are the
		// writers of that column here.
		if(!"".equals(pItfE001Vo.getAncmYy())) {
			queryBuffer.append(wherePrefix).append(" ANCM_YY = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getBuclCd())) {
			queryBuffer.append(wherePrefix).append(" BUCL_CD = ? ");
			wherePrefix = ", ";
		}
		
		if(!"".equals(pItfE001Vo.getBuclNm())) {
			queryBuffer.append(wherePrefix).append(" BUCL_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getTeclCn())) {
			queryBuffer.append(wherePrefix).append(" TECL_CN = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getSbjtId())) {
			queryBuffer.append(wherePrefix).append(" SBJT_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getSbjtRegDt())) {
			// SBJT_REG_DT is parsed as yyyymmddhh24miss, so the bound string must be 14 digits
			// (year, month, day, hour, minute, second). This differs from the dash-separated form
			// insertNewRow expects.
			queryBuffer.append(wherePrefix).append(" SBJT_REG_DT = to_date(?, 'yyyymmddhh24miss') ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOrgnId())) {
			queryBuffer.append(wherePrefix).append(" ORGN_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOrgnNm())) {
			queryBuffer.append(wherePrefix).append(" ORGN_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getMbrId())) {
			queryBuffer.append(wherePrefix).append(" MBR_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getMbrNm())) {
			queryBuffer.append(wherePrefix).append(" MBR_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getAddHdrCn())) {
			queryBuffer.append(wherePrefix).append(" ADD_HDR_CN = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDocTitleNm())) {
			queryBuffer.append(wherePrefix).append(" DOC_TITLE_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDocFileNm())) {
			queryBuffer.append(wherePrefix).append(" DOC_FILE_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getEmpCode())) {
			queryBuffer.append(wherePrefix).append(" EMP_CODE = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getAtchDocOrgnId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_DOC_ORGN_ID = ? ");
			wherePrefix = ", ";
		}
		
		if(!"".equals(pItfE001Vo.getPdfTrsfObjtYn())) {
			queryBuffer.append(wherePrefix).append(" PDF_TRSF_OBJT_YN = ? ");
			wherePrefix = ", ";
		}
		
		if(!"".equals(pItfE001Vo.getPdfTrsfExecRsn())) {
			// The value for PDF_TRSF_EXCE_RSN comes from getPdfTrsfExecRsn. The conditional update
			// and select methods all use this same getter-to-column pairing, so a rename on either
			// side must be carried through all of them.
			queryBuffer.append(wherePrefix).append(" PDF_TRSF_EXCE_RSN = ? ");
			wherePrefix = ", ";
		}
		
		if(!"".equals(pItfE001Vo.getWatermarkYn())) {
			queryBuffer.append(wherePrefix).append(" WATERMARK_YN = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getWatermarkSe())) {
			queryBuffer.append(wherePrefix).append(" WATERMARK_SE = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDrmYn())) {
			queryBuffer.append(wherePrefix).append(" DRM_YN = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDrmPinNo())) {
			queryBuffer.append(wherePrefix).append(" DRM_PIN_NO = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getBarcdCrtVl())) {
			queryBuffer.append(wherePrefix).append(" BARCD_CRT_VL = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getTrsfHandVl())) {
			queryBuffer.append(wherePrefix).append(" TRSF_HAND_VL = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOperTpVl())) {
			queryBuffer.append(wherePrefix).append(" OPER_TP_VL = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getTrsfSteVl())) {
			queryBuffer.append(wherePrefix).append(" TRSF_STE_VL = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginEdmsId())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_EDMS_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginPathNm())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_PATH_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginFileNm())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_FILE_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginErrCd())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_ERR_CD = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getEdmsId())) {
			queryBuffer.append(wherePrefix).append(" EDMS_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfPathNm())) {
			queryBuffer.append(wherePrefix).append(" PDF_PATH_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfFileNm())) {
			queryBuffer.append(wherePrefix).append(" PDF_FILE_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfErrCd())) {
			queryBuffer.append(wherePrefix).append(" PDF_ERR_CD = ? ");
			wherePrefix = ", ";
		}
		// LAST_YN can be changed through this method, but only on the rows with this SMITFE_ID.
		// Other rows sharing the same ATCH_FILE_ID keep their flag; updateLastestFile is the
		// method that sets the flag on those other rows.
		if(!"".equals(pItfE001Vo.getLastYn())) {
			queryBuffer.append(wherePrefix).append(" LAST_YN = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getModfrMbrId())) {
			queryBuffer.append(wherePrefix).append(" MODFR_MBR_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginTrsfSteVl())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_TRSF_STE_VL = ? ");
			wherePrefix = ", ";
		}

		
		// Appended unconditionally, using whatever prefix is current: SET when no field qualified,
		// a comma otherwise. The statement therefore always has at least one assignment, and with
		// no qualifying field only MODF_DT changes.
		queryBuffer.append(wherePrefix).append(" MODF_DT = SYSDATE ");
		// SMITFE_ID is the last placeholder, so it is bound at whatever index liTemp reaches after
		// the optional columns.
		queryBuffer.append(" WHERE SMITFE_ID = ? ");
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			// liTemp counts placeholders from 1 and advances once per column appended above. With
			// k qualifying fields, the key ends up at index k + 1.
			if(!"".equals(pItfE001Vo.getSysClCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getSysClCd());
				liTemp++;
			}			
			if(!"".equals(pItfE001Vo.getDuclCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getDuclCd());
				liTemp++;
			}	
			if(!"".equals(pItfE001Vo.getDocTpCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getDocTpCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDtlDocTpCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getDtlDocTpCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getSysFileNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getSysFileNm());
				liTemp++;
			}
			
			if(!"".equals(pItfE001Vo.getSysPathNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getSysPathNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getAtchDocId())) {
				pstmt.setString(liTemp, pItfE001Vo.getAtchDocId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getAtchFileId())) {
				pstmt.setString(liTemp, pItfE001Vo.getAtchFileId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getFileMg())) {
				pstmt.setString(liTemp, pItfE001Vo.getFileMg());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getAncmYy())) {
				pstmt.setString(liTemp, pItfE001Vo.getAncmYy());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getBuclCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getBuclCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getBuclNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getBuclNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getTeclCn())) {
				pstmt.setString(liTemp, pItfE001Vo.getTeclCn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getSbjtId())) {
				pstmt.setString(liTemp, pItfE001Vo.getSbjtId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getSbjtRegDt())) {
				pstmt.setString(liTemp, pItfE001Vo.getSbjtRegDt());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOrgnId())) {
				pstmt.setString(liTemp, pItfE001Vo.getOrgnId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOrgnNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getOrgnNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getMbrId())) {
				pstmt.setString(liTemp, pItfE001Vo.getMbrId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getMbrNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getMbrNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getAddHdrCn())) {
				pstmt.setString(liTemp, pItfE001Vo.getAddHdrCn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDocTitleNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getDocTitleNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDocFileNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getDocFileNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getEmpCode())) {
				pstmt.setString(liTemp, pItfE001Vo.getEmpCode());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getAtchDocOrgnId())) {
				pstmt.setString(liTemp, pItfE001Vo.getAtchDocOrgnId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfTrsfObjtYn())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfTrsfObjtYn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfTrsfExecRsn())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfTrsfExecRsn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getWatermarkYn())) {
				pstmt.setString(liTemp, pItfE001Vo.getWatermarkYn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getWatermarkSe())) {
				pstmt.setString(liTemp, pItfE001Vo.getWatermarkSe());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDrmYn())) {
				pstmt.setString(liTemp, pItfE001Vo.getDrmYn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDrmPinNo())) {
				pstmt.setString(liTemp, pItfE001Vo.getDrmPinNo());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getBarcdCrtVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getBarcdCrtVl());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getTrsfHandVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getTrsfHandVl());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOperTpVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getOperTpVl());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getTrsfSteVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getTrsfSteVl());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginEdmsId())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginEdmsId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginPathNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginPathNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginFileNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginFileNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginErrCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginErrCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getEdmsId())) {
				pstmt.setString(liTemp, pItfE001Vo.getEdmsId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfPathNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfPathNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfFileNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfFileNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfErrCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfErrCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getLastYn())) {
				pstmt.setString(liTemp, pItfE001Vo.getLastYn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getModfrMbrId())) {
				pstmt.setString(liTemp, pItfE001Vo.getModfrMbrId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginTrsfSteVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginTrsfSteVl());
				liTemp++;
			}
			
			pstmt.setString(liTemp, pItfE001Vo.getSmitfeId());
			rtn = pstmt.executeUpdate();
			
		}catch (SQLException se) {
			// SQLException is caught separately but handled the same way as any other exception:
			// printed, then rethrown unchanged.
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
			
		return rtn;

	}
	
	//UPDATE BY ATCH_FILE_ID (only rows with LAST_YN='Y')
	public static int updateItfE001ByAtchFileId(Connection conn,ItfE001Vo pItfE001Vo)  throws Exception {
		
		// Builds the SET list the same conditional way as updateItfE001ByPk, but selects rows by
		// ATCH_FILE_ID, so the count can exceed 1 when several flagged rows share the attachment
		// id. ATCH_FILE_ID is never in the SET list because it selects the rows. SBJT_NM,
		// PDF_WATERMARK_PATH, PDF_WATERMARK_SE, PDF_DRM_YN and PDF_DRM_PIN_NO can be written here,
		// but not through updateItfE001ByPk. Failures are printed and rethrown.
		int rtn = -1;
		int liTemp = 1;
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();
		String wherePrefix = "SET ";
		
		queryBuffer.append("UPDATE ITF_E001 ");		
		
		if(!"".equals(pItfE001Vo.getSysClCd())) {
		   // A column wrapped in NVL(?, column) keeps its stored value when the bound value is
		   // NULL. Empty strings never reach this clause, so this only matters when a getter
		   // returns null. For example, a null SysClCd leaves SYS_CL_CD unchanged, whereas a null
		   // SysFileNm, which uses plain assignment, writes NULL.
		   queryBuffer.append(wherePrefix).append(" SYS_CL_CD = NVL(?, SYS_CL_CD) ");		
		   wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDuclCd())) {
			queryBuffer.append(wherePrefix).append(" DUCL_CD = NVL(?, DUCL_CD)  ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDocTpCd())) {
			queryBuffer.append(wherePrefix).append(" DOC_TP_CD = NVL(?, DOC_TP_CD)  ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDtlDocTpCd())) {
			queryBuffer.append(wherePrefix).append(" DTL_DOC_TP_CD = NVL(?, DTL_DOC_TP_CD)  ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getSysFileNm())) {
			queryBuffer.append(wherePrefix).append(" SYS_FILE_NM = ?  ");		
			wherePrefix = ", ";
		}
		
		if(!"".equals(pItfE001Vo.getSysPathNm())) {
			queryBuffer.append(wherePrefix).append(" SYS_PATH_NM = ?  ");		
			wherePrefix = ", ";
		}
		// ATCH_DOC_ID can be reassigned here, while ATCH_FILE_ID cannot, because ATCH_FILE_ID is
		// the row selector.
		if(!"".equals(pItfE001Vo.getAtchDocId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_DOC_ID = ?  ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getFileMg())) {
			queryBuffer.append(wherePrefix).append(" FILE_MG = ? ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getAncmYy())) {
			queryBuffer.append(wherePrefix).append(" ANCM_YY = NVL(?, ANCM_YY) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getBuclCd())) {
			queryBuffer.append(wherePrefix).append(" BUCL_CD = NVL(?, BUCL_CD) ");		
			wherePrefix = ", ";
		}
		
		if(!"".equals(pItfE001Vo.getBuclNm())) {
			queryBuffer.append(wherePrefix).append(" BUCL_NM = NVL(?, BUCL_NM) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getTeclCn())) {
			queryBuffer.append(wherePrefix).append(" TECL_CN = NVL(?, TECL_CN) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getSbjtId())) {
			queryBuffer.append(wherePrefix).append(" SBJT_ID = NVL(?, SBJT_ID) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getSbjtNm())) {
			queryBuffer.append(wherePrefix).append(" SBJT_NM = NVL(?, SBJT_NM) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getSbjtRegDt())) {
			// SBJT_REG_DT is the only date column in this list. As in updateItfE001ByPk, it
			// expects the 14-digit yyyymmddhh24miss string.
			queryBuffer.append(wherePrefix).append(" SBJT_REG_DT = to_date(?, 'yyyymmddhh24miss') ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOrgnId())) {
			queryBuffer.append(wherePrefix).append(" ORGN_ID = NVL(?, ORGN_ID) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOrgnNm())) {
			queryBuffer.append(wherePrefix).append(" ORGN_NM = NVL(?, ORGN_NM) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getMbrId())) {
			queryBuffer.append(wherePrefix).append(" MBR_ID = NVL(?, MBR_ID) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getMbrNm())) {
			queryBuffer.append(wherePrefix).append(" MBR_NM = NVL(?, MBR_NM) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getAddHdrCn())) {
			queryBuffer.append(wherePrefix).append(" ADD_HDR_CN = NVL(?, ADD_HDR_CN) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDocTitleNm())) {
			queryBuffer.append(wherePrefix).append(" DOC_TITLE_NM = NVL(?, DOC_TITLE_NM) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDocFileNm())) {
			queryBuffer.append(wherePrefix).append(" DOC_FILE_NM = NVL(?, DOC_FILE_NM) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getEmpCode())) {
			queryBuffer.append(wherePrefix).append(" EMP_CODE = NVL(?, EMP_CODE) ");		
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getAtchDocOrgnId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_DOC_ORGN_ID = NVL(?, ATCH_DOC_ORGN_ID) ");		
			wherePrefix = ", ";
		}
		
		// From here to the end of the list, every column uses plain assignment without NVL, so a
		// null field writes NULL.
		if(!"".equals(pItfE001Vo.getPdfTrsfObjtYn())) {
			queryBuffer.append(wherePrefix).append(" PDF_TRSF_OBJT_YN = ? ");
			wherePrefix = ", ";
		}
		
		if(!"".equals(pItfE001Vo.getPdfTrsfExecRsn())) {
			queryBuffer.append(wherePrefix).append(" PDF_TRSF_EXCE_RSN = ? ");
			wherePrefix = ", ";
		}
		
		if(!"".equals(pItfE001Vo.getWatermarkYn())) {
			queryBuffer.append(wherePrefix).append(" WATERMARK_YN = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getWatermarkSe())) {
			queryBuffer.append(wherePrefix).append(" WATERMARK_SE = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDrmYn())) {
			queryBuffer.append(wherePrefix).append(" DRM_YN = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getDrmPinNo())) {
			queryBuffer.append(wherePrefix).append(" DRM_PIN_NO = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getBarcdCrtVl())) {
			queryBuffer.append(wherePrefix).append(" BARCD_CRT_VL = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getTrsfHandVl())) {
			queryBuffer.append(wherePrefix).append(" TRSF_HAND_VL = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOperTpVl())) {
			queryBuffer.append(wherePrefix).append(" OPER_TP_VL = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getTrsfSteVl())) {
			queryBuffer.append(wherePrefix).append(" TRSF_STE_VL = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginEdmsId())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_EDMS_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginPathNm())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_PATH_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginFileNm())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_FILE_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginErrCd())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_ERR_CD = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getEdmsId())) {
			queryBuffer.append(wherePrefix).append(" EDMS_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfPathNm())) {
			queryBuffer.append(wherePrefix).append(" PDF_PATH_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfFileNm())) {
			queryBuffer.append(wherePrefix).append(" PDF_FILE_NM = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfErrCd())) {
			queryBuffer.append(wherePrefix).append(" PDF_ERR_CD = ? ");
			wherePrefix = ", ";
		}
		// Setting LastYn here changes the same column the WHERE filter tests. Binding N clears the
		// flag on every matched row, so a second call with the same ATCH_FILE_ID matches nothing
		// and returns 0.
		if(!"".equals(pItfE001Vo.getLastYn())) {
			queryBuffer.append(wherePrefix).append(" LAST_YN = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getModfrMbrId())) {
			queryBuffer.append(wherePrefix).append(" MODFR_MBR_ID = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getOriginTrsfSteVl())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_TRSF_STE_VL = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfWatermarkPath())) {
			queryBuffer.append(wherePrefix).append(" PDF_WATERMARK_PATH = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfWatermarkSe())) {
			queryBuffer.append(wherePrefix).append(" PDF_WATERMARK_SE = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfDrmYn())) {
			queryBuffer.append(wherePrefix).append(" PDF_DRM_YN = ? ");
			wherePrefix = ", ";
		}
		if(!"".equals(pItfE001Vo.getPdfDrmPinNo())) {
			queryBuffer.append(wherePrefix).append(" PDF_DRM_PIN_NO = ? ");
			wherePrefix = ", ";
		}
		

		
		// MODF_DT is appended last, so the SET list is never empty. The ATCH_FILE_ID placeholder
		// follows all the optional ones.
		queryBuffer.append(wherePrefix).append(" MODF_DT = SYSDATE ");
		queryBuffer.append(" WHERE ATCH_FILE_ID = ? ");
		queryBuffer.append("	AND LAST_YN='Y'");
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());
			
			// Binding repeats every test above in the same order. SbjtNm and the PDF watermark and
			// DRM fields take the positions they held in the SET list.
			if(!"".equals(pItfE001Vo.getSysClCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getSysClCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDuclCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getDuclCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDocTpCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getDocTpCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDtlDocTpCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getDtlDocTpCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getSysFileNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getSysFileNm());
				liTemp++;
			}
			
			if(!"".equals(pItfE001Vo.getSysPathNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getSysPathNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getAtchDocId())) {
				pstmt.setString(liTemp, pItfE001Vo.getAtchDocId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getFileMg())) {
				pstmt.setString(liTemp, pItfE001Vo.getFileMg());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getAncmYy())) {
				pstmt.setString(liTemp, pItfE001Vo.getAncmYy());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getBuclCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getBuclCd());
				liTemp++;
			}
			
			if(!"".equals(pItfE001Vo.getBuclNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getBuclNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getTeclCn())) {
				pstmt.setString(liTemp, pItfE001Vo.getTeclCn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getSbjtId())) {
				pstmt.setString(liTemp, pItfE001Vo.getSbjtId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getSbjtNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getSbjtNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getSbjtRegDt())) {
				pstmt.setString(liTemp, pItfE001Vo.getSbjtRegDt());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOrgnId())) {
				pstmt.setString(liTemp, pItfE001Vo.getOrgnId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOrgnNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getOrgnNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getMbrId())) {
				pstmt.setString(liTemp, pItfE001Vo.getMbrId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getMbrNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getMbrNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getAddHdrCn())) {
				pstmt.setString(liTemp, pItfE001Vo.getAddHdrCn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDocTitleNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getDocTitleNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDocFileNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getDocFileNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getEmpCode())) {
				pstmt.setString(liTemp, pItfE001Vo.getEmpCode());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getAtchDocOrgnId())) {
				pstmt.setString(liTemp, pItfE001Vo.getAtchDocOrgnId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfTrsfObjtYn())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfTrsfObjtYn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfTrsfExecRsn())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfTrsfExecRsn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getWatermarkYn())) {
				pstmt.setString(liTemp, pItfE001Vo.getWatermarkYn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getWatermarkSe())) {
				pstmt.setString(liTemp, pItfE001Vo.getWatermarkSe());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDrmYn())) {
				pstmt.setString(liTemp, pItfE001Vo.getDrmYn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getDrmPinNo())) {
				pstmt.setString(liTemp, pItfE001Vo.getDrmPinNo());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getBarcdCrtVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getBarcdCrtVl());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getTrsfHandVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getTrsfHandVl());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOperTpVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getOperTpVl());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getTrsfSteVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getTrsfSteVl());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginEdmsId())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginEdmsId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginPathNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginPathNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginFileNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginFileNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginErrCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginErrCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getEdmsId())) {
				pstmt.setString(liTemp, pItfE001Vo.getEdmsId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfPathNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfPathNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfFileNm())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfFileNm());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfErrCd())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfErrCd());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getLastYn())) {
				pstmt.setString(liTemp, pItfE001Vo.getLastYn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getModfrMbrId())) {
				pstmt.setString(liTemp, pItfE001Vo.getModfrMbrId());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getOriginTrsfSteVl())) {
				pstmt.setString(liTemp, pItfE001Vo.getOriginTrsfSteVl());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfWatermarkPath())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfWatermarkPath());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfWatermarkSe())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfWatermarkSe());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfDrmYn())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfDrmYn());
				liTemp++;
			}
			if(!"".equals(pItfE001Vo.getPdfDrmPinNo())) {
				pstmt.setString(liTemp, pItfE001Vo.getPdfDrmPinNo());
				liTemp++;
			}
			// ATCH_FILE_ID takes the final index. LAST_YN='Y' is a literal in the text and takes
			// no bind.
			pstmt.setString(liTemp, pItfE001Vo.getAtchFileId());
			rtn = pstmt.executeUpdate();
			
		}catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
			
		return rtn;
		
	}	
		
	/**
	 * Sets LAST_YN on every row that shares the object's ATCH_FILE_ID except the row carrying its
	 * SMITFE_ID, and stamps MODF_DT on those rows. Example: rows S1, S2 and S3 under attachment A,
	 * called with AtchFileId A, SmitfeId S3 and LastYn N, leaves S3 untouched and returns 2. The
	 * excluded row keeps whatever flag it had. Failures are printed and rethrown.
	 */
	public static int updateLastestFile(Connection conn, ItfE001Vo pItfE001Vo
			) throws Exception {
		int rtn = -1;
		int liTemp = 1;
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();
		String wherePrefix = "SET ";
		queryBuffer.append("UPDATE ITF_E001 SET LAST_YN = ?	, MODF_DT = SYSDATE				");
		queryBuffer.append(" WHERE ATCH_FILE_ID = ? AND SMITFE_ID != ?  	");
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());
			// The three fixed placeholders are bound in the order LastYn, AtchFileId, SmitfeId,
			// with no emptiness checks.
			pstmt.setString(liTemp++, pItfE001Vo.getLastYn());
			pstmt.setString(liTemp++, pItfE001Vo.getAtchFileId());
			pstmt.setString(liTemp++, pItfE001Vo.getSmitfeId());
			rtn = pstmt.executeUpdate();

		}catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}

		return rtn;
	}
	
	/**
	 * Sets STATE to 3 on every document row in the workplace's SMBA_EDMS.ZNDOC_ table that has
	 * DOCTYPEID equal to type and DOCNUM equal to smitfeId, except the row whose DOCID is
	 * edmsDocid, and returns the number of rows changed. Example: documents 10, 11 and 12 under
	 * one DOCNUM and type, with edmsDocid 12, set 10 and 11 to state 3. getDoc uses the same
	 * DOCNUM-to-SMITFE_ID link.
	 */
	public static int updateLastestEdmsInfo(Connection conn, String smitfeId, String edmsDocid
			, String type, String wpid) throws Exception {
		int rtn = -1;
		int liTemp = 1;
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();
		String wherePrefix = "SET ";
		// The workplace id becomes part of a table name, so it is validated before anything else.
		// This check sits outside the try block, so its SQLException reaches the caller without
		// being printed.
		if (!isTableSuffix(wpid)) {
			throw new SQLException("Invalid workplace id: " + wpid);
		}
		// The SMBA_EDMS schema prefix is fixed; only the ZNDOC_ suffix varies with wpid.
		queryBuffer.append("UPDATE SMBA_EDMS.ZNDOC_").append(wpid).append(" SET STATE = ?					");
		queryBuffer.append(" WHERE DOCTYPEID = ? AND DOCNUM = ? AND DOCID != ?  	");
		
		try {
			// Each argument passes through ZnCmnUtils.fixNullEx with its own fallback before
			// binding, so a missing type is sent as 1000.
			smitfeId = ZnCmnUtils.fixNullEx(smitfeId,"N");
			edmsDocid = ZnCmnUtils.fixNullEx(edmsDocid, "");
			type = ZnCmnUtils.fixNullEx(type, "1000");
			
			pstmt = conn.prepareStatement(queryBuffer.toString());
			// The new STATE is the fixed string 3 and takes placeholder 1. Then type, smitfeId and
			// edmsDocid fill DOCTYPEID, DOCNUM and the excluded DOCID.
			pstmt.setString(liTemp++, "3");
			pstmt.setString(liTemp++, type);
			pstmt.setString(liTemp++, smitfeId);
			pstmt.setString(liTemp++, edmsDocid);
			
			rtn = pstmt.executeUpdate();

		}catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}

		return rtn;
	}	
	
	/**
	 * Returns one new ItfE001Vo per ITF_E001 row that matches every criterion field that is not
	 * the empty string, with the criteria combined by AND and compared by equality. If every field
	 * is empty, no WHERE clause is written and the whole table is read. An unmatched filter yields
	 * an empty list, never null. Rows come back in no guaranteed order because there is no ORDER
	 * BY. Failures are printed and rethrown.
	 */
	public static List getItfE001(Connection conn, ItfE001Vo itfVo ) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		List aList = new ArrayList();
		ItfE001Vo rItfE001Vo = new ItfE001Vo();
		
		
		// wherePrefix turns from WHERE to AND after the first condition is appended. A criterion
		// that is null rather than empty still adds an equality condition, and that condition
		// matches no row.
		String wherePrefix = "WHERE ";
		int liTemp = 1;
		
		queryBuffer.append("SELECT * FROM ITF_E001 											");
		
		
		if(!"".equals(itfVo.getSmitfeId())) {
			queryBuffer.append(wherePrefix).append(" SMITFE_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getSysClCd())) {
			queryBuffer.append(wherePrefix).append(" SYS_CL_CD = ? ");
			wherePrefix = "AND ";
		}	
		if(!"".equals(itfVo.getDuclCd())) {
			queryBuffer.append(wherePrefix).append(" DUCL_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDocTpCd())) {
			queryBuffer.append(wherePrefix).append(" DOC_TP_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDtlDocTpCd())) {
			queryBuffer.append(wherePrefix).append(" DTL_DOC_TP_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getSysFileNm())) {
			queryBuffer.append(wherePrefix).append(" SYS_FILE_NM = ? ");
			wherePrefix = "AND ";
		}
		
		if(!"".equals(itfVo.getSysPathNm())) {
			queryBuffer.append(wherePrefix).append(" SYS_PATH_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAtchDocId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_DOC_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAtchFileId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_FILE_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getFileMg())) {
			queryBuffer.append(wherePrefix).append(" FILE_MG = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAncmYy())) {
			queryBuffer.append(wherePrefix).append(" ANCM_YY = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getBuclCd())) {
			queryBuffer.append(wherePrefix).append(" BUCL_CD = ? ");
			wherePrefix = "AND ";
		}
		
		if(!"".equals(itfVo.getBuclNm())) {
			queryBuffer.append(wherePrefix).append(" BUCL_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getTeclCn())) {
			queryBuffer.append(wherePrefix).append(" TECL_CN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getSbjtId())) {
			queryBuffer.append(wherePrefix).append(" SBJT_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getSbjtRegDt())) {
			queryBuffer.append(wherePrefix).append(" SBJT_REG_DT = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOrgnId())) {
			queryBuffer.append(wherePrefix).append(" ORGN_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOrgnNm())) {
			queryBuffer.append(wherePrefix).append(" ORGN_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getMbrId())) {
			queryBuffer.append(wherePrefix).append(" MBR_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getMbrNm())) {
			queryBuffer.append(wherePrefix).append(" MBR_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAddHdrCn())) {
			queryBuffer.append(wherePrefix).append(" ADD_HDR_CN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDocTitleNm())) {
			queryBuffer.append(wherePrefix).append(" DOC_TITLE_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDocFileNm())) {
			queryBuffer.append(wherePrefix).append(" DOC_FILE_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getEmpCode())) {
			queryBuffer.append(wherePrefix).append(" EMP_CODE = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAtchDocOrgnId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_DOC_ORGN_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfTrsfObjtYn())) {
			queryBuffer.append(wherePrefix).append(" PDF_TRSF_OBJT_YN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfTrsfExecRsn())) {
			queryBuffer.append(wherePrefix).append(" PDF_TRSF_EXCE_RSN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getWatermarkYn())) {
			queryBuffer.append(wherePrefix).append(" WATERMARK_YN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getWatermarkSe())) {
			queryBuffer.append(wherePrefix).append(" WATERMARK_SE = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDrmYn())) {
			queryBuffer.append(wherePrefix).append(" DRM_YN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDrmPinNo())) {
			queryBuffer.append(wherePrefix).append(" DRM_PIN_NO = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getBarcdCrtVl())) {
			queryBuffer.append(wherePrefix).append(" BARCD_CRT_VL = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getTrsfHandVl())) {
			queryBuffer.append(wherePrefix).append(" TRSF_HAND_VL = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOperTpVl())) {
			queryBuffer.append(wherePrefix).append(" OPER_TP_VL = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getTrsfSteVl())) {
			queryBuffer.append(wherePrefix).append(" TRSF_STE_VL = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOriginEdmsId())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_EDMS_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOriginPathNm())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_PATH_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOriginFileNm())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_FILE_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOriginErrCd())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_ERR_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getEdmsId())) {
			queryBuffer.append(wherePrefix).append(" EDMS_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfPathNm())) {
			queryBuffer.append(wherePrefix).append(" PDF_PATH_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfFileNm())) {
			queryBuffer.append(wherePrefix).append(" PDF_FILE_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfErrCd())) {
			queryBuffer.append(wherePrefix).append(" PDF_ERR_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getLastYn())) {
			queryBuffer.append(wherePrefix).append(" LAST_YN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getRegrMbrId())) {
			queryBuffer.append(wherePrefix).append(" REGR_MBR_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getRegDt())) {
			queryBuffer.append(wherePrefix).append(" REG_DT = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getModfrMbrId())) {
			queryBuffer.append(wherePrefix).append(" MODFR_MBR_ID = ? ");
			wherePrefix = "AND ";
		}
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());			
			
			// The bind blocks repeat the filter tests in the same order, starting with SmitfeId.
			// When SmitfeId is given, it is always placeholder 1.
			if(!"".equals(itfVo.getSmitfeId())) {
				pstmt.setString(liTemp, itfVo.getSmitfeId());
				liTemp++;
			}		
			if(!"".equals(itfVo.getSysClCd())) {
				pstmt.setString(liTemp, itfVo.getSysClCd());
				liTemp++;
			}			
			if(!"".equals(itfVo.getDuclCd())) {
				pstmt.setString(liTemp, itfVo.getDuclCd());
				liTemp++;
			}	
			if(!"".equals(itfVo.getDocTpCd())) {
				pstmt.setString(liTemp, itfVo.getDocTpCd());
				liTemp++;
			}
			if(!"".equals(itfVo.getDtlDocTpCd())) {
				pstmt.setString(liTemp, itfVo.getDtlDocTpCd());
				liTemp++;
			}
			if(!"".equals(itfVo.getSysFileNm())) {
				pstmt.setString(liTemp, itfVo.getSysFileNm());
				liTemp++;
			}
			
			if(!"".equals(itfVo.getSysPathNm())) {
				pstmt.setString(liTemp, itfVo.getSysPathNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getAtchDocId())) {
				pstmt.setString(liTemp, itfVo.getAtchDocId());
				liTemp++;
			}
			if(!"".equals(itfVo.getAtchFileId())) {
				pstmt.setString(liTemp, itfVo.getAtchFileId());
				liTemp++;
			}
			if(!"".equals(itfVo.getFileMg())) {
				pstmt.setString(liTemp, itfVo.getFileMg());
				liTemp++;
			}
			if(!"".equals(itfVo.getAncmYy())) {
				pstmt.setString(liTemp, itfVo.getAncmYy());
				liTemp++;
			}
			if(!"".equals(itfVo.getBuclCd())) {
				pstmt.setString(liTemp, itfVo.getBuclCd());
				liTemp++;
			}
			
			if(!"".equals(itfVo.getBuclNm())) {
				pstmt.setString(liTemp, itfVo.getBuclNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getTeclCn())) {
				pstmt.setString(liTemp, itfVo.getTeclCn());
				liTemp++;
			}
			if(!"".equals(itfVo.getSbjtId())) {
				pstmt.setString(liTemp, itfVo.getSbjtId());
				liTemp++;
			}
			if(!"".equals(itfVo.getSbjtRegDt())) {
				pstmt.setString(liTemp, itfVo.getSbjtRegDt());
				liTemp++;
			}
			if(!"".equals(itfVo.getOrgnId())) {
				pstmt.setString(liTemp, itfVo.getOrgnId());
				liTemp++;
			}
			if(!"".equals(itfVo.getOrgnNm())) {
				pstmt.setString(liTemp, itfVo.getOrgnNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getMbrId())) {
				pstmt.setString(liTemp, itfVo.getMbrId());
				liTemp++;
			}
			if(!"".equals(itfVo.getMbrNm())) {
				pstmt.setString(liTemp, itfVo.getMbrNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getAddHdrCn())) {
				pstmt.setString(liTemp, itfVo.getAddHdrCn());
				liTemp++;
			}
			if(!"".equals(itfVo.getDocTitleNm())) {
				pstmt.setString(liTemp, itfVo.getDocTitleNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getDocFileNm())) {
				pstmt.setString(liTemp, itfVo.getDocFileNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getEmpCode())) {
				pstmt.setString(liTemp, itfVo.getEmpCode());
				liTemp++;
			}
			if(!"".equals(itfVo.getAtchDocOrgnId())) {
				pstmt.setString(liTemp, itfVo.getAtchDocOrgnId());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfTrsfObjtYn())) {
				pstmt.setString(liTemp, itfVo.getPdfTrsfObjtYn());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfTrsfExecRsn())) {
				pstmt.setString(liTemp, itfVo.getPdfTrsfExecRsn());
				liTemp++;
			}
			if(!"".equals(itfVo.getWatermarkYn())) {
				pstmt.setString(liTemp, itfVo.getWatermarkYn());
				liTemp++;
			}
			if(!"".equals(itfVo.getWatermarkSe())) {
				pstmt.setString(liTemp, itfVo.getWatermarkSe());
				liTemp++;
			}
			if(!"".equals(itfVo.getDrmYn())) {
				pstmt.setString(liTemp, itfVo.getDrmYn());
				liTemp++;
			}
			if(!"".equals(itfVo.getDrmPinNo())) {
				pstmt.setString(liTemp, itfVo.getDrmPinNo());
				liTemp++;
			}
			if(!"".equals(itfVo.getBarcdCrtVl())) {
				pstmt.setString(liTemp, itfVo.getBarcdCrtVl());
				liTemp++;
			}
			if(!"".equals(itfVo.getTrsfHandVl())) {
				pstmt.setString(liTemp, itfVo.getTrsfHandVl());
				liTemp++;
			}
			if(!"".equals(itfVo.getOperTpVl())) {
				pstmt.setString(liTemp, itfVo.getOperTpVl());
				liTemp++;
			}
			if(!"".equals(itfVo.getTrsfSteVl())) {
				pstmt.setString(liTemp, itfVo.getTrsfSteVl());
				liTemp++;
			}
			if(!"".equals(itfVo.getOriginEdmsId())) {
				pstmt.setString(liTemp, itfVo.getOriginEdmsId());
				liTemp++;
			}
			if(!"".equals(itfVo.getOriginPathNm())) {
				pstmt.setString(liTemp, itfVo.getOriginPathNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getOriginFileNm())) {
				pstmt.setString(liTemp, itfVo.getOriginFileNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getOriginErrCd())) {
				pstmt.setString(liTemp, itfVo.getOriginErrCd());
				liTemp++;
			}
			if(!"".equals(itfVo.getEdmsId())) {
				pstmt.setString(liTemp, itfVo.getEdmsId());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfPathNm())) {
				pstmt.setString(liTemp, itfVo.getPdfPathNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfFileNm())) {
				pstmt.setString(liTemp, itfVo.getPdfFileNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfErrCd())) {
				pstmt.setString(liTemp, itfVo.getPdfErrCd());
				liTemp++;
			}
			if(!"".equals(itfVo.getLastYn())) {
				pstmt.setString(liTemp, itfVo.getLastYn());
				liTemp++;
			}
			if(!"".equals(itfVo.getRegrMbrId())) {
				pstmt.setString(liTemp, itfVo.getRegrMbrId());
				liTemp++;
			}
			if(!"".equals(itfVo.getRegDt())) {
				pstmt.setString(liTemp, itfVo.getRegDt());
				liTemp++;
			}
			if(!"".equals(itfVo.getModfrMbrId())) {
				pstmt.setString(liTemp, itfVo.getModfrMbrId());
				liTemp++;
			}
			
			// On every call, the SQL text and three of the criteria are written to standard output
			// before the query runs.
			System.out.println(queryBuffer.toString());
			System.out.println(itfVo.getSmitfeId());
			System.out.println(itfVo.getAtchFileId());
			System.out.println(itfVo.getLastYn());
			
			rs = pstmt.executeQuery();
			
			// Each row gets a fresh ItfE001Vo, so list entries share no state. Date columns such
			// as SBJT_REG_DT, REG_DT and MODF_DT are read with getString, so their text form is
			// whatever the driver produces.
			while ( rs.next()) {
	        	
				rItfE001Vo = new ItfE001Vo(); 
				
	        	rItfE001Vo.setSmitfeId(rs.getString("SMITFE_ID"));				//정보연계ID(PK)
				rItfE001Vo.setSysClCd(rs.getString("SYS_CL_CD"));				//시스템구분코드
				rItfE001Vo.setDuclCd(rs.getString("DUCL_CD"));					//문서유통문서분류번호
				rItfE001Vo.setDocTpCd(rs.getString("DOC_TP_CD"));				//문서분류코드
				rItfE001Vo.setDtlDocTpCd(rs.getString("DTL_DOC_TP_CD"));		//전자결재첨부구분문서분류명
				rItfE001Vo.setSysFileNm(rs.getString("SYS_FILE_NM"));			//시스템파일명
				rItfE001Vo.setSysPathNm(rs.getString("SYS_PATH_NM"));			//시스템경로명
				rItfE001Vo.setAtchDocId(rs.getString("ATCH_DOC_ID"));			//전자결재첨부구분문서번호
				rItfE001Vo.setAtchFileId(rs.getString("ATCH_FILE_ID"));			//전자결재첨부구분파일번호
				rItfE001Vo.setFileMg(rs.getString("FILE_MG"));					//파일크기
				rItfE001Vo.setSbjtId(rs.getString("SBJT_ID"));					//제목아이디
				rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));			//제목 등록 일자 
				rItfE001Vo.setOrgnId(rs.getString("ORGN_ID"));					//제목부서아이디
				rItfE001Vo.setOrgnNm(rs.getString("ORGN_NM"));					//제목부서명
				rItfE001Vo.setMbrId(rs.getString("MBR_ID"));					//제목등록자사번
				rItfE001Vo.setMbrNm(rs.getString("MBR_NM"));					//제목등록자명
				rItfE001Vo.setBuclCd(rs.getString("BUCL_CD"));					//문서분류번호
				rItfE001Vo.setBuclNm(rs.getString("BUCL_NM"));					//문서분류명
				// Not every column is copied. ANCM_YY, OPER_TP_VL and ORIGIN_TRSF_STE_VL, among
				// others, stay unset on the returned objects, whereas selectPdfRetry does copy
				// ANCM_YY and ORIGIN_TRSF_STE_VL.
				rItfE001Vo.setTeclCn(rs.getString("TECL_CN"));
				rItfE001Vo.setTrsfSteVl(rs.getString("TRSF_STE_VL"));			//이관상태값
				rItfE001Vo.setBarcdCrtVl(rs.getString("BARCD_CRT_VL"));			//바코드생성값
				rItfE001Vo.setTrsfHandVl(rs.getString("TRSF_HAND_VL"));
				rItfE001Vo.setPdfErrCd(rs.getString("PDF_ERR_CD"));				//PDF오류코드
				rItfE001Vo.setPdfFileNm(rs.getString("PDF_FILE_NM"));			//PDF파일이름 
				rItfE001Vo.setPdfPathNm(rs.getString("PDF_PATH_NM"));			//PDF파일경로
				rItfE001Vo.setEdmsId(rs.getString("EDMS_ID")); 					//EDMS아이디
				rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
				
				rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));			//문서제목
				rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));			//문서파일명
				rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
				rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
				rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));			//등록자아이디
				rItfE001Vo.setRegDt(rs.getString("REG_DT"));
				rItfE001Vo.setModfrMbrId(rs.getString("MODFR_MBR_ID"));			//수정자아이디
				rItfE001Vo.setModfDt(rs.getString("MODF_DT"));					//마지막 수정일
				
				aList.add(rItfE001Vo);
	        }
			
		}catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				// The ResultSet is closed before the statement that produced it.
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}

		return aList;

	}	


	/**
	 * Sets TITLE on the document with the given DOCID in the workplace's ZNDOC_ table. In the same
	 * statement, it copies REGISTDEPTID and REGISTDEPTNAME into OWNDEPTID and OWNDEPTNAME. Unlike
	 * updateLastestEdmsInfo and getDoc, the table name carries no SMBA_EDMS schema qualifier.
	 * Returns the row count. An invalid wpid throws before any SQL is built.
	 */
	public static int updateDocTitle( Connection conn,  String wpid, String docid, String docTitle ) throws Exception {
		int rtn = -1;

		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();
		if (!isTableSuffix(wpid)) {
			throw new SQLException("Invalid workplace id: " + wpid);
		}
		queryBuffer.append("UPDATE ZNDOC_").append(wpid).append(" SET ");
		queryBuffer.append(" TITLE = ?           ");
		// The right-hand columns are read from the row's values before the update, so the owning
		// department becomes the registering department regardless of its previous value.
		queryBuffer.append(" ,OWNDEPTID = REGISTDEPTID           ");
		queryBuffer.append(" ,OWNDEPTNAME = REGISTDEPTNAME           ");
		queryBuffer.append(" WHERE DOCID = ?     ");
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, docTitle);
			pstmt.setString(2, docid);
	
			rtn = pstmt.executeUpdate();

		}catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}

		return rtn;

	}
	
	/**
	 * Returns the ZNDOCFILE_ rows of the single newest document with STATE 1 whose DOCNUM is
	 * smitfeId and DOCTYPEID is doctypeid. Each row becomes a map with the keys docfileid, docid,
	 * fileid and orgname. A document with several files yields several maps, and no matching
	 * document yields an empty list. A missing doctypeid falls back to 100 through
	 * ZnCmnUtils.fixNullEx.
	 */
	public static List getDoc(Connection conn,  String wpid, String smitfeId , String doctypeid )  throws Exception {
		int rtn = -1;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		List docList = new ArrayList();
		Map dataMap = new HashMap();
		
		doctypeid = ZnCmnUtils.fixNullEx(doctypeid, "100");
		
		// Checked outside the try block, so an invalid suffix throws SQLException to the caller
		// without being printed. The outer ZNDOCFILE_ name and the inner ZNDOC_ name use the same
		// suffix.
		if (!isTableSuffix(wpid)) {
			throw new SQLException("Invalid workplace id: " + wpid);
		}
		queryBuffer.append("SELECT * FROM SMBA_EDMS.ZNDOCFILE_").append(wpid).append(" WHERE ");
		queryBuffer.append(" DOCID IN (           								");
		// The inner query sorts by WHENREGISTERED descending inside an inline view, and the outer
		// ROWNUM = 1 then keeps the first sorted row. If ROWNUM sat in the same query block as
		// ORDER BY, it would be assigned before sorting and could keep any row.
		queryBuffer.append(" 	SELECT DOCID FROM (           					");

		queryBuffer.append(" 			SELECT DOCID FROM SMBA_EDMS.ZNDOC_").append(wpid);
		queryBuffer.append(" 			WHERE DOCNUM = ?           				");
		queryBuffer.append(" 			AND DOCTYPEID = ?						");
		queryBuffer.append(" 			AND STATE = '1'						");
		queryBuffer.append(" 			ORDER BY WHENREGISTERED DESC           	");
		queryBuffer.append(" 	) WHERE ROWNUM = 1           					");
		queryBuffer.append(" )     ");
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());
			// smitfeId is compared with DOCNUM, so documents are found by the interface key rather
			// than by DOCID.
			pstmt.setString(1, smitfeId );			//docnum
			pstmt.setString(2, doctypeid  );			//doctypeid (default 100)
			
			rs = pstmt.executeQuery();

			while(rs.next()){
				dataMap = new HashMap();
				dataMap.put("docfileid", rs.getString("DOCFILEID") );
				dataMap.put("docid", rs.getString("DOCID") );
				dataMap.put("fileid", rs.getString("FILEID") );
				dataMap.put("orgname", rs.getString("ORGNAME") );
				
				docList.add(dataMap);
			}
			
			
		}catch(SQLException se){
			se.printStackTrace();
			throw(se);
		}catch(Exception e){
			e.printStackTrace();
			throw(e);
		}finally {
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		return docList;

	}
	
	
	
	/**
	 * Applies the same AND-combined equality filter over ITF_E001 as getItfE001, plus
	 * ORIGIN_TRSF_STE_VL as one more criterion. It also fills ANCM_YY and ORIGIN_TRSF_STE_VL on
	 * each returned object. Unlike getItfE001, it prints nothing to standard output. Empty
	 * criteria again mean an unfiltered read of the whole table. Failures are printed and
	 * rethrown.
	 */
	public static List selectPdfRetry(Connection conn, ItfE001Vo itfVo) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		List aList = new ArrayList(); 
		
		ItfE001Vo rItfE001Vo = new ItfE001Vo();
		
		
		String wherePrefix = "WHERE ";
		int liTemp = 1;
		

		queryBuffer.append("SELECT * FROM ITF_E001			");
		
		
		if(!"".equals(itfVo.getSmitfeId())) {
			queryBuffer.append(wherePrefix).append(" SMITFE_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getSysClCd())) {
			queryBuffer.append(wherePrefix).append(" SYS_CL_CD = ? ");
			wherePrefix = "AND ";
		}	
		if(!"".equals(itfVo.getDuclCd())) {
			queryBuffer.append(wherePrefix).append(" DUCL_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDocTpCd())) {
			queryBuffer.append(wherePrefix).append(" DOC_TP_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDtlDocTpCd())) {
			queryBuffer.append(wherePrefix).append(" DTL_DOC_TP_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getSysFileNm())) {
			queryBuffer.append(wherePrefix).append(" SYS_FILE_NM = ? ");
			wherePrefix = "AND ";
		}
		
		if(!"".equals(itfVo.getSysPathNm())) {
			queryBuffer.append(wherePrefix).append(" SYS_PATH_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAtchDocId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_DOC_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAtchFileId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_FILE_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getFileMg())) {
			queryBuffer.append(wherePrefix).append(" FILE_MG = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAncmYy())) {
			queryBuffer.append(wherePrefix).append(" ANCM_YY = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getBuclCd())) {
			queryBuffer.append(wherePrefix).append(" BUCL_CD = ? ");
			wherePrefix = "AND ";
		}
		
		if(!"".equals(itfVo.getBuclNm())) {
			queryBuffer.append(wherePrefix).append(" BUCL_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getTeclCn())) {
			queryBuffer.append(wherePrefix).append(" TECL_CN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getSbjtId())) {
			queryBuffer.append(wherePrefix).append(" SBJT_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getSbjtRegDt())) {
			queryBuffer.append(wherePrefix).append(" SBJT_REG_DT = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOrgnId())) {
			queryBuffer.append(wherePrefix).append(" ORGN_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOrgnNm())) {
			queryBuffer.append(wherePrefix).append(" ORGN_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getMbrId())) {
			queryBuffer.append(wherePrefix).append(" MBR_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getMbrNm())) {
			queryBuffer.append(wherePrefix).append(" MBR_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAddHdrCn())) {
			queryBuffer.append(wherePrefix).append(" ADD_HDR_CN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDocTitleNm())) {
			queryBuffer.append(wherePrefix).append(" DOC_TITLE_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDocFileNm())) {
			queryBuffer.append(wherePrefix).append(" DOC_FILE_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getEmpCode())) {
			queryBuffer.append(wherePrefix).append(" EMP_CODE = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getAtchDocOrgnId())) {
			queryBuffer.append(wherePrefix).append(" ATCH_DOC_ORGN_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfTrsfObjtYn())) {
			queryBuffer.append(wherePrefix).append(" PDF_TRSF_OBJT_YN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfTrsfExecRsn())) {
			queryBuffer.append(wherePrefix).append(" PDF_TRSF_EXCE_RSN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getWatermarkYn())) {
			queryBuffer.append(wherePrefix).append(" WATERMARK_YN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getWatermarkSe())) {
			queryBuffer.append(wherePrefix).append(" WATERMARK_SE = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDrmYn())) {
			queryBuffer.append(wherePrefix).append(" DRM_YN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getDrmPinNo())) {
			queryBuffer.append(wherePrefix).append(" DRM_PIN_NO = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getBarcdCrtVl())) {
			queryBuffer.append(wherePrefix).append(" BARCD_CRT_VL = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getTrsfHandVl())) {
			queryBuffer.append(wherePrefix).append(" TRSF_HAND_VL = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOperTpVl())) {
			queryBuffer.append(wherePrefix).append(" OPER_TP_VL = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getTrsfSteVl())) {
			queryBuffer.append(wherePrefix).append(" TRSF_STE_VL = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOriginEdmsId())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_EDMS_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOriginPathNm())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_PATH_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOriginFileNm())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_FILE_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getOriginErrCd())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_ERR_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getEdmsId())) {
			queryBuffer.append(wherePrefix).append(" EDMS_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfPathNm())) {
			queryBuffer.append(wherePrefix).append(" PDF_PATH_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfFileNm())) {
			queryBuffer.append(wherePrefix).append(" PDF_FILE_NM = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getPdfErrCd())) {
			queryBuffer.append(wherePrefix).append(" PDF_ERR_CD = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getLastYn())) {
			queryBuffer.append(wherePrefix).append(" LAST_YN = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getRegrMbrId())) {
			queryBuffer.append(wherePrefix).append(" REGR_MBR_ID = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getRegDt())) {
			queryBuffer.append(wherePrefix).append(" REG_DT = ? ");
			wherePrefix = "AND ";
		}
		if(!"".equals(itfVo.getModfrMbrId())) {
			queryBuffer.append(wherePrefix).append(" MODFR_MBR_ID = ? ");
			wherePrefix = "AND ";
		}
		// This extra criterion is appended last, so its value is also bound last.
		if(!"".equals(itfVo.getOriginTrsfSteVl())) {
			queryBuffer.append(wherePrefix).append(" ORIGIN_TRSF_STE_VL = ? ");
			wherePrefix = "AND ";
		}
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());			
			
			if(!"".equals(itfVo.getSmitfeId())) {
				pstmt.setString(liTemp, itfVo.getSmitfeId());
				liTemp++;
			}		
			if(!"".equals(itfVo.getSysClCd())) {
				pstmt.setString(liTemp, itfVo.getSysClCd());
				liTemp++;
			}			
			if(!"".equals(itfVo.getDuclCd())) {
				pstmt.setString(liTemp, itfVo.getDuclCd());
				liTemp++;
			}	
			if(!"".equals(itfVo.getDocTpCd())) {
				pstmt.setString(liTemp, itfVo.getDocTpCd());
				liTemp++;
			}
			if(!"".equals(itfVo.getDtlDocTpCd())) {
				pstmt.setString(liTemp, itfVo.getDtlDocTpCd());
				liTemp++;
			}
			if(!"".equals(itfVo.getSysFileNm())) {
				pstmt.setString(liTemp, itfVo.getSysFileNm());
				liTemp++;
			}
			
			if(!"".equals(itfVo.getSysPathNm())) {
				pstmt.setString(liTemp, itfVo.getSysPathNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getAtchDocId())) {
				pstmt.setString(liTemp, itfVo.getAtchDocId());
				liTemp++;
			}
			if(!"".equals(itfVo.getAtchFileId())) {
				pstmt.setString(liTemp, itfVo.getAtchFileId());
				liTemp++;
			}
			if(!"".equals(itfVo.getFileMg())) {
				pstmt.setString(liTemp, itfVo.getFileMg());
				liTemp++;
			}
			if(!"".equals(itfVo.getAncmYy())) {
				pstmt.setString(liTemp, itfVo.getAncmYy());
				liTemp++;
			}
			if(!"".equals(itfVo.getBuclCd())) {
				pstmt.setString(liTemp, itfVo.getBuclCd());
				liTemp++;
			}
			
			if(!"".equals(itfVo.getBuclNm())) {
				pstmt.setString(liTemp, itfVo.getBuclNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getTeclCn())) {
				pstmt.setString(liTemp, itfVo.getTeclCn());
				liTemp++;
			}
			if(!"".equals(itfVo.getSbjtId())) {
				pstmt.setString(liTemp, itfVo.getSbjtId());
				liTemp++;
			}
			if(!"".equals(itfVo.getSbjtRegDt())) {
				pstmt.setString(liTemp, itfVo.getSbjtRegDt());
				liTemp++;
			}
			if(!"".equals(itfVo.getOrgnId())) {
				pstmt.setString(liTemp, itfVo.getOrgnId());
				liTemp++;
			}
			if(!"".equals(itfVo.getOrgnNm())) {
				pstmt.setString(liTemp, itfVo.getOrgnNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getMbrId())) {
				pstmt.setString(liTemp, itfVo.getMbrId());
				liTemp++;
			}
			if(!"".equals(itfVo.getMbrNm())) {
				pstmt.setString(liTemp, itfVo.getMbrNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getAddHdrCn())) {
				pstmt.setString(liTemp, itfVo.getAddHdrCn());
				liTemp++;
			}
			if(!"".equals(itfVo.getDocTitleNm())) {
				pstmt.setString(liTemp, itfVo.getDocTitleNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getDocFileNm())) {
				pstmt.setString(liTemp, itfVo.getDocFileNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getEmpCode())) {
				pstmt.setString(liTemp, itfVo.getEmpCode());
				liTemp++;
			}
			if(!"".equals(itfVo.getAtchDocOrgnId())) {
				pstmt.setString(liTemp, itfVo.getAtchDocOrgnId());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfTrsfObjtYn())) {
				pstmt.setString(liTemp, itfVo.getPdfTrsfObjtYn());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfTrsfExecRsn())) {
				pstmt.setString(liTemp, itfVo.getPdfTrsfExecRsn());
				liTemp++;
			}
			if(!"".equals(itfVo.getWatermarkYn())) {
				pstmt.setString(liTemp, itfVo.getWatermarkYn());
				liTemp++;
			}
			if(!"".equals(itfVo.getWatermarkSe())) {
				pstmt.setString(liTemp, itfVo.getWatermarkSe());
				liTemp++;
			}
			if(!"".equals(itfVo.getDrmYn())) {
				pstmt.setString(liTemp, itfVo.getDrmYn());
				liTemp++;
			}
			if(!"".equals(itfVo.getDrmPinNo())) {
				pstmt.setString(liTemp, itfVo.getDrmPinNo());
				liTemp++;
			}
			if(!"".equals(itfVo.getBarcdCrtVl())) {
				pstmt.setString(liTemp, itfVo.getBarcdCrtVl());
				liTemp++;
			}
			if(!"".equals(itfVo.getTrsfHandVl())) {
				pstmt.setString(liTemp, itfVo.getTrsfHandVl());
				liTemp++;
			}
			if(!"".equals(itfVo.getOperTpVl())) {
				pstmt.setString(liTemp, itfVo.getOperTpVl());
				liTemp++;
			}
			if(!"".equals(itfVo.getTrsfSteVl())) {
				pstmt.setString(liTemp, itfVo.getTrsfSteVl());
				liTemp++;
			}
			if(!"".equals(itfVo.getOriginEdmsId())) {
				pstmt.setString(liTemp, itfVo.getOriginEdmsId());
				liTemp++;
			}
			if(!"".equals(itfVo.getOriginPathNm())) {
				pstmt.setString(liTemp, itfVo.getOriginPathNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getOriginFileNm())) {
				pstmt.setString(liTemp, itfVo.getOriginFileNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getOriginErrCd())) {
				pstmt.setString(liTemp, itfVo.getOriginErrCd());
				liTemp++;
			}
			if(!"".equals(itfVo.getEdmsId())) {
				pstmt.setString(liTemp, itfVo.getEdmsId());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfPathNm())) {
				pstmt.setString(liTemp, itfVo.getPdfPathNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfFileNm())) {
				pstmt.setString(liTemp, itfVo.getPdfFileNm());
				liTemp++;
			}
			if(!"".equals(itfVo.getPdfErrCd())) {
				pstmt.setString(liTemp, itfVo.getPdfErrCd());
				liTemp++;
			}
			if(!"".equals(itfVo.getLastYn())) {
				pstmt.setString(liTemp, itfVo.getLastYn());
				liTemp++;
			}
			if(!"".equals(itfVo.getRegrMbrId())) {
				pstmt.setString(liTemp, itfVo.getRegrMbrId());
				liTemp++;
			}
			if(!"".equals(itfVo.getRegDt())) {
				pstmt.setString(liTemp, itfVo.getRegDt());
				liTemp++;
			}
			if(!"".equals(itfVo.getModfrMbrId())) {
				pstmt.setString(liTemp, itfVo.getModfrMbrId());
				liTemp++;
			}
			if(!"".equals(itfVo.getOriginTrsfSteVl())) {
				pstmt.setString(liTemp, itfVo.getOriginTrsfSteVl());
				liTemp++;
			}
			
			rs = pstmt.executeQuery();
			
			// Rows are turned into fresh objects in the order the database returns them; there is
			// no ORDER BY.
			while ( rs.next()) {
	        	
				rItfE001Vo = new ItfE001Vo(); 
				
				rItfE001Vo.setSmitfeId(rs.getString("SMITFE_ID"));				//정보연계ID(PK)
				rItfE001Vo.setSysClCd(rs.getString("SYS_CL_CD"));				//시스템구분코드
				rItfE001Vo.setDuclCd(rs.getString("DUCL_CD"));					//문서유통문서분류번호
				rItfE001Vo.setDocTpCd(rs.getString("DOC_TP_CD"));				//문서분류코드
				rItfE001Vo.setDtlDocTpCd(rs.getString("DTL_DOC_TP_CD"));		//전자결재첨부구분문서분류명
				rItfE001Vo.setSysFileNm(rs.getString("SYS_FILE_NM"));			//시스템파일명
				rItfE001Vo.setSysPathNm(rs.getString("SYS_PATH_NM"));			//시스템경로명
				rItfE001Vo.setAtchDocId(rs.getString("ATCH_DOC_ID"));			//전자결재첨부구분문서번호
				rItfE001Vo.setAtchFileId(rs.getString("ATCH_FILE_ID"));			//전자결재첨부구분파일번호
				rItfE001Vo.setFileMg(rs.getString("FILE_MG"));					//파일크기
				rItfE001Vo.setAncmYy(rs.getString("ANCM_YY"));					//보존기간
				rItfE001Vo.setSbjtId(rs.getString("SBJT_ID"));					//제목아이디
				rItfE001Vo.setSbjtRegDt(rs.getString("SBJT_REG_DT"));			//제목 등록 일자 
				rItfE001Vo.setOrgnId(rs.getString("ORGN_ID"));					//제목부서아이디
				rItfE001Vo.setOrgnNm(rs.getString("ORGN_NM"));					//제목부서명
				rItfE001Vo.setMbrId(rs.getString("MBR_ID"));					//제목등록자사번
				rItfE001Vo.setMbrNm(rs.getString("MBR_NM"));					//제목등록자명
				rItfE001Vo.setBuclCd(rs.getString("BUCL_CD"));					//문서분류번호
				rItfE001Vo.setBuclNm(rs.getString("BUCL_NM"));					//문서분류명
				rItfE001Vo.setTeclCn(rs.getString("TECL_CN"));
				rItfE001Vo.setTrsfSteVl(rs.getString("TRSF_STE_VL"));			//이관상태값
				rItfE001Vo.setBarcdCrtVl(rs.getString("BARCD_CRT_VL"));			//바코드생성값
				rItfE001Vo.setTrsfHandVl(rs.getString("TRSF_HAND_VL"));
				rItfE001Vo.setPdfErrCd(rs.getString("PDF_ERR_CD"));				//PDF오류코드
				rItfE001Vo.setPdfFileNm(rs.getString("PDF_FILE_NM"));			//PDF파일이름 
				rItfE001Vo.setPdfPathNm(rs.getString("PDF_PATH_NM"));			//PDF파일경로
				rItfE001Vo.setEdmsId(rs.getString("EDMS_ID")); 					//EDMS아이디
				rItfE001Vo.setAddHdrCn(rs.getString("ADD_HDR_CN"));
				
				rItfE001Vo.setDocTitleNm(rs.getString("DOC_TITLE_NM"));			//문서제목
				rItfE001Vo.setDocFileNm(rs.getString("DOC_FILE_NM"));			//문서파일명
				rItfE001Vo.setEmpCode(rs.getString("EMP_CODE"));
				rItfE001Vo.setAtchDocOrgnId(rs.getString("ATCH_DOC_ORGN_ID"));
				rItfE001Vo.setRegrMbrId(rs.getString("REGR_MBR_ID"));			//등록자아이디
				rItfE001Vo.setRegDt(rs.getString("REG_DT"));
				rItfE001Vo.setModfrMbrId(rs.getString("MODFR_MBR_ID"));			//수정자아이디
				rItfE001Vo.setModfDt(rs.getString("MODF_DT"));					//마지막 수정일
				rItfE001Vo.setOriginTrsfSteVl(rs.getString("ORIGIN_TRSF_STE_VL"));//원본이관상태값
				
				aList.add(rItfE001Vo);
	        }
			
		}catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}

		return aList;

	}	
	
	
	/**
	 * Updates the ITF_E001 rows with the given SMITFE_ID from a loose parameter map. It always
	 * refreshes MODF_DT and writes each of eleven optional columns only when its map value, after
	 * ZnCmnUtils.fixNullEx, is not the empty string. The keys are conn, smitfeId, orgfile,
	 * orgpath, orgedmsid, pdffile, pdfpath, pdfedmsid (written to EDMS_ID), migrYn,
	 * originTrsfSteVl, originTrsfErrCn, pdfErrCd and trsfSteVl. Returns the update count, which is
	 * also printed to standard output.
	 */
	public static int updateDocAfterReg(Map uParam) throws Exception {
		int rtn = -1;
		int liIdx = 1;
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();

		// Each map value is cast before the try block, so a value of the wrong type throws
		// ClassCastException straight to the caller without being printed. A missing conn leaves
		// conn null, which fails at prepareStatement inside the try block.
		Connection conn = (Connection)uParam.get("conn");
		// A missing smitfeId falls back to the string xxx, which is still bound into the WHERE
		// clause.
		String smitfeId = ZnCmnUtils.fixNullEx((String)uParam.get("smitfeId"), "xxx");
		String orgFile = ZnCmnUtils.fixNullEx((String)uParam.get("orgfile"), "");
		String orgPath = ZnCmnUtils.fixNullEx((String)uParam.get("orgpath"), "");
		String orgEdmsId = ZnCmnUtils.fixNullEx((String)uParam.get("orgedmsid"), "");
		String pdfFile = ZnCmnUtils.fixNullEx((String)uParam.get("pdffile"), "");
		String pdfPath = ZnCmnUtils.fixNullEx((String)uParam.get("pdfpath"), "");
		String edmsId = ZnCmnUtils.fixNullEx((String)uParam.get("pdfedmsid"), "");
		String migrYn = ZnCmnUtils.fixNullEx((String)uParam.get("migrYn"), "");
		String originTrsfSteVl = ZnCmnUtils.fixNullEx((String)uParam.get("originTrsfSteVl"), "");
		String originTrsfErrCn = ZnCmnUtils.fixNullEx((String)uParam.get("originTrsfErrCn"), "");
		String pdfErrCd = ZnCmnUtils.fixNullEx((String)uParam.get("pdfErrCd"), "");
		String trsfSteVl = ZnCmnUtils.fixNullEx((String)uParam.get("trsfSteVl"), "");
		
		
		// Starting the SET list with MODF_DT = SYSDATE lets every optional column be appended with
		// a leading comma. It also keeps the statement valid when no optional value is present.
		queryBuffer.append("UPDATE ITF_E001 SET ");
		queryBuffer.append("  MODF_DT = SYSDATE			");
		
		if(!"".equals(orgFile)) {
			queryBuffer.append(" ,  ORIGIN_FILE_NM = ?           ");
		}
		if(!"".equals(orgPath)) {
			queryBuffer.append(" , ORIGIN_PATH_NM = ?           ");
		}
		if(!"".equals(orgEdmsId)) {
			queryBuffer.append(" , ORIGIN_EDMS_ID = ?           ");
		}
		
		if(!"".equals(pdfFile)) {
			queryBuffer.append(" ,  PDF_FILE_NM = ?           ");
		}
		if(!"".equals(pdfPath)) {
			queryBuffer.append(" , PDF_PATH_NM = ?           ");
		}
		
		if(!"".equals(edmsId)) {
			queryBuffer.append(" , EDMS_ID = ?           		");
		}
		
		if(!"".equals(pdfErrCd)) {
			queryBuffer.append(" , PDF_ERR_CD = ?           		");
		}
		
		if(!"".equals(originTrsfSteVl)) {
			queryBuffer.append(" , ORIGIN_TRSF_STE_VL = ?           		");
		}
		
		if(!"".equals(originTrsfErrCn)) {
			queryBuffer.append(" , ORIGIN_TRSF_ERR_CN = ?           		");
		}
		
		if(!"".equals(trsfSteVl)) {
			queryBuffer.append(" , TRSF_STE_VL = ?           		");
		}
		
		if(!"".equals(migrYn)) {
			queryBuffer.append(" , MIGR_YN = ?           		");
		}

		queryBuffer.append(" WHERE SMITFE_ID = ?     ");
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());
			// Binding follows the append order exactly: orgFile, orgPath, orgEdmsId, pdfFile,
			// pdfPath, edmsId, pdfErrCd, originTrsfSteVl, originTrsfErrCn, trsfSteVl, migrYn, then
			// smitfeId. Example: only pdffile a.pdf and pdfedmsid E1, with smitfeId S1, gives SET
			// MODF_DT = SYSDATE , PDF_FILE_NM = ? , EDMS_ID = ? WHERE SMITFE_ID = ?, bound as
			// a.pdf, E1 and S1.
			if(!"".equals(orgFile)) {
				pstmt.setString(liIdx++, orgFile);
			}
			
			if(!"".equals(orgPath)) {
				pstmt.setString(liIdx++, orgPath);
			}
			if(!"".equals(orgEdmsId)) {
				pstmt.setString(liIdx++, orgEdmsId);
			}
			if(!"".equals(pdfFile)) {
				pstmt.setString(liIdx++, pdfFile);
			}
			
			if(!"".equals(pdfPath)) {
				pstmt.setString(liIdx++, pdfPath);
			}
			if(!"".equals(edmsId)) {
				pstmt.setString(liIdx++, edmsId);
			}
			
			if(!"".equals(pdfErrCd)) {
				pstmt.setString(liIdx++, pdfErrCd);
			}
			if(!"".equals(originTrsfSteVl)) {
				pstmt.setString(liIdx++, originTrsfSteVl);
			}
			if(!"".equals(originTrsfErrCn)) {
				pstmt.setString(liIdx++, originTrsfErrCn);
			}
			if(!"".equals(trsfSteVl)) {
				pstmt.setString(liIdx++, trsfSteVl);
			}if(!"".equals(migrYn)) {
				pstmt.setString(liIdx++, migrYn);
			}

			pstmt.setString(liIdx++, smitfeId);
	
			rtn = pstmt.executeUpdate();
			System.out.println(rtn);		

			
		}catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}

		return rtn;

	}
	

	/**
	 * Copies each ITF_E001 row whose EDMS_ID equals the object's EdmsIdOld into a new row, taking
	 * most of the 52 columns from the source. It replaces SMITFE_ID, PDF_FILE_NM, PDF_PATH_NM,
	 * EDMS_ID, SBJT_ID, ORGN_ID, EMP_CODE and three member-id columns with values from the object,
	 * and forces LAST_YN to Y. REG_DT, MODF_DT and EDMS_ID_OLD are copied from the source row. No
	 * matching source row means nothing is inserted and 0 is returned.
	 */
	public static int insertSelectPdf(Connection conn, ItfE001Vo pItfE001Vo) throws Exception {
		
		int rtn = -1;
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();

		queryBuffer.append(" INSERT INTO ITF_E001 																									");
		queryBuffer.append("	(SMITFE_ID ,SYS_CL_CD,DUCL_CD,DOC_TP_CD,DTL_DOC_TP_CD,ATCH_DOC_ID,ATCH_FILE_ID,SYS_FILE_NM,SYS_PATH_NM,FILE_MG		");
		queryBuffer.append("	  ,ORIGIN_FILE_NM,ORIGIN_PATH_NM,ORIGIN_EDMS_ID,ORIGIN_TRSF_STE_VL,ORIGIN_TRSF_ERR_CN,OPER_TP_VL,TRSF_HAND_VL		");
		queryBuffer.append("	  ,BARCD_CRT_VL,PDF_TRSF_OBJT_YN,PDF_TRSF_EXCE_RSN,PDF_TRSF_REQ_VL,PDF_WATERMARK_SE,PDF_WATERMARK_PATH				");
		queryBuffer.append("	  ,PDF_DRM_YN,PDF_DRM_PIN_NO,TRSF_STE_VL,PDF_ERR_CD,PDF_FILE_NM,PDF_PATH_NM,EDMS_ID,EDMS_ID_OLD,BUCL_CD				");
		queryBuffer.append("	  ,BUCL_NM,ANCM_YY,SBJT_ID,SBJT_NM,SBJT_REG_DT,TECL_CN,ORGN_ID,ORGN_NM,MBR_ID,MBR_NM,ADD_HDR_CN,DOC_TITLE_NM		");
		queryBuffer.append("	  ,DOC_FILE_NM,EMP_CODE,ATCH_DOC_ORGN_ID,LAST_YN,REGR_MBR_ID,REG_DT,MODFR_MBR_ID,MODF_DT)			");
		queryBuffer.append(" SELECT 																										");
		// Select-list positions line up one to one with the insert column list. The 11
		// placeholders, in order, are SMITFE_ID, PDF_FILE_NM, PDF_PATH_NM, EDMS_ID, SBJT_ID,
		// ORGN_ID, MBR_ID, EMP_CODE, REGR_MBR_ID, MODFR_MBR_ID and the WHERE value.
		queryBuffer.append("	   ? ,SYS_CL_CD ,DUCL_CD ,DOC_TP_CD,DTL_DOC_TP_CD,ATCH_DOC_ID,ATCH_FILE_ID,SYS_FILE_NM,SYS_PATH_NM,FILE_MG	");
		queryBuffer.append("	  ,ORIGIN_FILE_NM,ORIGIN_PATH_NM,ORIGIN_EDMS_ID,ORIGIN_TRSF_STE_VL,ORIGIN_TRSF_ERR_CN,OPER_TP_VL,TRSF_HAND_VL,BARCD_CRT_VL		");
		queryBuffer.append("	  ,PDF_TRSF_OBJT_YN,PDF_TRSF_EXCE_RSN,PDF_TRSF_REQ_VL,PDF_WATERMARK_SE,PDF_WATERMARK_PATH										");
		queryBuffer.append("	  ,PDF_DRM_YN,PDF_DRM_PIN_NO,TRSF_STE_VL,PDF_ERR_CD, ?, ?, ?,EDMS_ID_OLD,BUCL_CD				");
		queryBuffer.append("	  ,BUCL_NM,ANCM_YY,?,SBJT_NM,SBJT_REG_DT,TECL_CN,?,ORGN_NM,?,MBR_NM,ADD_HDR_CN,DOC_TITLE_NM				");
		queryBuffer.append("	  ,DOC_FILE_NM,?  ,ATCH_DOC_ORGN_ID,'Y' AS LAST_YN ,?,REG_DT,?,MODF_DT				");
		queryBuffer.append(" 	FROM ITF_E001																											");
		queryBuffer.append(" 	WHERE EDMS_ID = ?																			");

		// The statement text and the object's toString output are printed to standard output
		// before the insert runs.
		System.out.println(queryBuffer.toString());
		System.out.println(pItfE001Vo.toString());

		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, pItfE001Vo.getSmitfeId());
			pstmt.setString(2, pItfE001Vo.getPdfFileNm());
			pstmt.setString(3, pItfE001Vo.getPdfPathNm());
			pstmt.setString(4, pItfE001Vo.getEdmsId());
			pstmt.setString(5, pItfE001Vo.getSbjtId());
			pstmt.setString(6, pItfE001Vo.getOrgnId());
			// getMbrId is bound three times, at indexes 7, 9 and 10, so the new row's MBR_ID,
			// REGR_MBR_ID and MODFR_MBR_ID all receive the same member id.
			pstmt.setString(7, pItfE001Vo.getMbrId());
			pstmt.setString(8, pItfE001Vo.getEmpCode());
			pstmt.setString(9, pItfE001Vo.getMbrId());
			pstmt.setString(10, pItfE001Vo.getMbrId());
			pstmt.setString(11, pItfE001Vo.getEdmsIdOld());
			rtn = pstmt.executeUpdate();
			
		}catch (SQLException se) {
			// errors are logged only; the caller gets -1
			se.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		
		return rtn;
	}
	
	/**
	 * Draws the next value of sequence SQ_ITF_E001_01 and returns it as text left-padded with
	 * zeros to 11 characters; for example, 42 becomes 00000000042. LPAD also cuts its result to 11
	 * characters, so a value of 12 or more digits would lose its trailing digits. Every successful
	 * call consumes one sequence value, whether or not the key is used afterwards.
	 */
	public static String getIfKey(Connection conn) {
		
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		String ifKey = "";
		
		queryBuffer.append("SELECT LPAD( SQ_ITF_E001_01.NEXTVAL  ,11,'0') FROM DUAL ");
		
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());			
			
			
			rs = pstmt.executeQuery();
			
			// DUAL yields one row, so this single if reads the whole result.
			if(rs.next()) {
				ifKey = rs.getString(1);
			}
			
			
		}catch (SQLException se) {
			// errors are logged only; the caller gets an empty key
			se.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		
		
		return ifKey;
	}
	
	/**
	 * Looks up ITF_E001 rows by atchFileId and a LAST_YN value, and returns a map whose edmsId and
	 * smitfeId come from the first row the database yields. With no ORDER BY, which row comes
	 * first is unspecified when several match. When nothing matches or the query fails, both map
	 * values stay empty strings. A matching row with a NULL column puts null into the map.
	 */
	public static Map getRollbackEdmsId(Map pMap) {
		
		Map rtnMap = new HashMap();
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		Connection conn = (Connection)pMap.get("conn") ;
		ZnCmnUtils.fixNullEx((String)pMap.get("edmsId"), "");
		String atchFileId = ZnCmnUtils.fixNullEx((String)pMap.get("atchFileId"), "");
		// lastYn defaults to Y, so without an explicit value the lookup targets the rows currently
		// flagged Y for the attachment.
		String lastYn = ZnCmnUtils.fixNullEx((String)pMap.get("lastYn"), "Y");
		String rollbackEdmsId = "";
		String rollbackSmitfeId = "";
		
		queryBuffer.append("  SELECT SMITFE_ID, EDMS_ID, ATCH_DOC_ID, ATCH_FILE_ID  FROM ITF_E001 	");
		queryBuffer.append("	WHERE     ");
		queryBuffer.append("	 ATCH_FILE_ID = ?   			 ");
		queryBuffer.append("	AND LAST_YN = ? 			");

		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());			
			pstmt.setString(1, atchFileId);
			pstmt.setString(2, lastYn);
			
			
			rs = pstmt.executeQuery();
			
			if(rs.next()) {
				rollbackEdmsId = rs.getString("EDMS_ID");
				rollbackSmitfeId = rs.getString("SMITFE_ID");
			}
			
			
		}catch (SQLException se) {
			se.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		rtnMap.put("edmsId", rollbackEdmsId);
		rtnMap.put("smitfeId", rollbackSmitfeId);
		
		return rtnMap;
	}
	
	/**
	 * Sets STATE on the documents in the workplace's SMBA_EDMS.ZNDOC_ table that ZNDOCFILE_ links
	 * to the DOCFILEID given as rollbackEdmsId. An invalid workplace id returns -1 without
	 * building or running any SQL, instead of throwing as the other suffix-checked methods do. A
	 * SQL failure is printed and also ends in -1. A DOCFILEID linked to no document changes
	 * nothing and returns 0.
	 */
	public static int setDocStateByDocfileid(Connection conn, String wpid, String rollbackEdmsId, String state ) {
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();
		int result = -1;

		if (!isTableSuffix(wpid)) {
			return result;
		}
		queryBuffer.append("  UPDATE SMBA_EDMS.ZNDOC_").append(wpid).append(" SET			");
		queryBuffer.append("	STATE = ?    									");
		queryBuffer.append("	WHERE DOCID IN (    			 				");
		queryBuffer.append("			SELECT DOCID FROM SMBA_EDMS.ZNDOCFILE_").append(wpid).append("  WHERE DOCFILEID = ?	");
		queryBuffer.append("	) 												");

		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());			
			pstmt.setString(1, state );			
			pstmt.setString(2, rollbackEdmsId );			

			result = pstmt.executeUpdate();
			
		}catch (SQLException se) {
			se.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Clears LAST_YN to N on every ITF_E001 row with the given ATCH_FILE_ID, and returns the
	 * number of rows changed, or -1 if the update fails. A null id falls back to NA through
	 * ZnCmnUtils.fixNullEx before binding. Unlike updateLastestFile, it leaves MODF_DT untouched.
	 */
	public static int setHideData(Connection conn, String atchFileId) {
		
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();
		int result = -1;
		
		atchFileId = ZnCmnUtils.fixNullEx(atchFileId, "NA");

		queryBuffer.append("  UPDATE ITF_E001 SET			");
		queryBuffer.append("	LAST_YN = 'N'    									");
		queryBuffer.append("	WHERE ATCH_FILE_ID  = ?  			 				");

		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());			
			pstmt.setString(1, atchFileId );			
			
			result = pstmt.executeUpdate();
			
		}catch (SQLException se) {
			se.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		return result;
		
		
	}
	
	/**
	 * Sets LAST_YN back to Y on the ITF_E001 rows that match both the edmsId and atchFileId map
	 * values, and returns the count, or -1 on failure. Called after setHideData for the same
	 * attachment, it leaves only the rows of that EDMS_ID flagged Y. MODF_DT is not changed. Each
	 * map value passes through ZnCmnUtils.fixNullEx before binding.
	 */
	public static int setRestoreIfData(Connection conn, Map pMap) {
		
		PreparedStatement pstmt = null;
		StringBuffer queryBuffer = new StringBuffer();
		int result = -1;
		int ridx = 1;
		
		String edmsId = ZnCmnUtils.fixNullEx((String)pMap.get("edmsId"), "");
		String atchFileId = ZnCmnUtils.fixNullEx((String)pMap.get("atchFileId"), "");
		ZnCmnUtils.fixNullEx((String)pMap.get("smitfeId"), "NA");

		queryBuffer.append("  UPDATE ITF_E001 SET			");
		queryBuffer.append("	LAST_YN = 'Y'    						");
		queryBuffer.append("	WHERE EDMS_ID  = ?  			 		");		
		queryBuffer.append("	AND ATCH_FILE_ID  = ?  			 		");		

		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());						
			pstmt.setString(ridx++, edmsId );			
			pstmt.setString(ridx++, atchFileId );			
			
			result = pstmt.executeUpdate();
			
		}catch (SQLException se) {
			se.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if(pstmt != null) pstmt.close();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Reads the stored-file attributes for one DOCFILEID by joining the workplace's ZNFILE_,
	 * ZNDOCFILE_ and ZNDOC_ tables on FILEID and DOCID. The three table names carry no schema
	 * qualifier. The result is never null: with no match, the ZnFile created here comes back with
	 * none of its setters called. An invalid wpid, or a failure caught in the try block, throws to
	 * the caller.
	 */
	public static ZnFile getFileInfo(Connection conn,  String wpid, String docfileid  ) throws Exception {
		
		int rtn = -1;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();		
		ZnFile rZnFile = new ZnFile();
		
		if (!isTableSuffix(wpid)) {
			throw new SQLException("Invalid workplace id: " + wpid);
		}
		
		queryBuffer.append(" SELECT 				 																	");	
		queryBuffer.append(" 	F.FILEID, F.DOCID, F.FILESIZE, F.WHENCREATED, F.FILETYPEID, F.EXISTTHUMBNAIL, 				");
		queryBuffer.append("	F.ISENCRYPTED, F.ENCODEALGORITHM, F.CREATORID, F.SERVERID           						");
		queryBuffer.append("  FROM ZNFILE_").append(wpid).append(" F, ZNDOCFILE_").append(wpid).append(" DF , ZNDOC_").append(wpid).append(" D           						");
		queryBuffer.append(" WHERE 	F.FILEID=DF.FILEID 	 AND D.DOCID=DF.DOCID   														");
		// ROWNUM = 1 is applied without any ordering, so if the join produced several rows, the
		// database decides which one is read.
		queryBuffer.append(" 	AND DF.DOCFILEID = ?           AND ROWNUM = 1											");
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());
			pstmt.setString(1, docfileid);			//DOCFILEID
			
			rs = pstmt.executeQuery();
			
			if( rs.next() ) {
				rZnFile.setFileid(rs.getString("FILEID"));
				rZnFile.setDocid(rs.getString("DOCID"));
				// FILESIZE is read with getDouble, so a NULL size arrives as 0.0.
				rZnFile.setFilesize(rs.getDouble("FILESIZE"));
				rZnFile.setWhencreated(rs.getString("WHENCREATED"));
				rZnFile.setFiletypeid(rs.getString("FILETYPEID"));
				rZnFile.setExistthumbnail(rs.getString("EXISTTHUMBNAIL"));
				rZnFile.setIsencrypted(rs.getString("ISENCRYPTED"));
				rZnFile.setEncodealgorithm(rs.getString("ENCODEALGORITHM"));
				rZnFile.setCreatorid(rs.getString("CREATORID"));
				rZnFile.setServerid(rs.getString("SERVERID"));
			}
			
			// The result set and statement are closed here and again in finally. JDBC treats close
			// on an already closed ResultSet or Statement as having no effect, so the second close
			// does nothing.
			rs.close();
			pstmt.close();

		}catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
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
		
		return rZnFile;
		
	}
	
	/**
	 * Finds a storage mount path and volume for a workplace by joining ZNWORKPLACEVOLUMN to
	 * ZNSTORAGEVOLUMN on VOLUMNID and to ZNSTORAGE on STORAGEID, and returns them as a map with
	 * the keys mountpath, workplaceid and volumnid. wpid is a bind value here, not part of a table
	 * name, so it needs no suffix check. With no matching volume the map is empty. With several,
	 * ROWNUM = 1 without ordering lets the database choose which one is returned.
	 */
	public static Map getVolStrageInfo(Connection conn,  String wpid  ) throws Exception {
		int rtn = -1;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer();
		
		Map rtnMap = new HashMap();
		
		queryBuffer.append(" SELECT S.MOUNTPATH, WV.WORKPLACEID, WV.VOLUMNID					");
		queryBuffer.append(" FROM ZNWORKPLACEVOLUMN WV, ZNSTORAGEVOLUMN SV, ZNSTORAGE S			");
		queryBuffer.append(" WHERE WV.VOLUMNID=SV.VOLUMNID           						");
		queryBuffer.append(" AND SV.STORAGEID=S.STORAGEID         							");
		queryBuffer.append(" AND WV.WORKPLACEID=?	      AND ROWNUM = 1				");
		
		try {
			pstmt = conn.prepareStatement(queryBuffer.toString());			
			pstmt.setString(1, wpid);			//WPID
			rs = pstmt.executeQuery();
			
			if(rs.next()) {
				rtnMap.put("mountpath", rs.getString("MOUNTPATH"));
				rtnMap.put("workplaceid", rs.getString("WORKPLACEID"));
				rtnMap.put("volumnid", rs.getString("VOLUMNID"));
			}
			
			rs.close();
			pstmt.close();

		}catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}catch (Exception e) {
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
		
		return rtnMap;
	}
}
