/*
 * Registers the PDF for one SMITFE_ID. It loads that id's record on an "oper" connection and
 * passes it to the migration utility's PDF registration. Errors are printed, and the connection is
 * closed in the finally block.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.dao.EdmsDao;
import com.talrarex.tipa.vo.ItfE001Vo;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

public class MigVerifyRegPdf {

	/**
	 * <p>
	 * 이관 대상의 PDF 파일을 등록한다.
	 * 
	 * @param smitfeId
	 */
	public void addPdf(String smitfeId) {
		Connection conn = null;
		ItfE001Vo itfVo = new ItfE001Vo();
		ZnMigrationUtil util = new ZnMigrationUtil("oper");

		try {
			String loginRt = "";

			conn = util.getConn();
			
			Map pMap = new HashMap();
			pMap.put("conn", conn);
			pMap.put("smitfeId", smitfeId);
			itfVo = EdmsDao.getRegPdf(pMap);
			util.registerMigPassedPdffile(itfVo);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null){
				try {conn.close(); } catch (Exception e) { e.printStackTrace(); }
			}
		}
	}
}
