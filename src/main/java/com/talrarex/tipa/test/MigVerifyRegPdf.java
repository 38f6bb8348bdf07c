package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.vo.ItfE001Vo;

import java.sql.Connection;

/**
 * Registers the migrated PDF for an interface record.
 */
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
			
			// The vo is passed empty; smitfeId is not set on it.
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
