/*
 * Manual test driver. main asks ZnEdmsService to physically delete one file, passing edmsId,
 * member id, client IP and the "oper" server profile, and prints the result map. The instance
 * method 삭제_테스트 instead opens its own Oracle connection through getCon, fills a
 * ZnDiscardDocParamVO and runs ZnDiscardDocService.discardDoc, closing the connection in finally.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnEdmsInterface;
import com.talrarex.tipa.api.ZnEdmsService;
import com.talrarex.tipa.service.ZnDiscardDocService;
import com.talrarex.tipa.vo.ZnDiscardDocParamVO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DiscardTest {

    public static void main(String[] args) {
		//physicalfiledelete
		ZnEdmsInterface zei = new ZnEdmsService();
		Map pMap = new HashMap();
		Map rMap = new HashMap();
		
		pMap.put("edmsId", "5E7B96D94EF1C6B91DB1BC20F5FE8ACEB97C6E3070BC6F55E85F33481083A070");
		pMap.put("mbrId", "admin");
		pMap.put("userIp", "10.0.5.53");
		pMap.put("server", "oper");
		
		rMap = zei.physicalFileDelete(pMap);
		
		System.out.println( rMap.toString() );
    	
    }
    
	public void 삭제_테스트() {
        
		Connection con = null ;
        
        try {
        	con = getCon() ;
        	ZnDiscardDocParamVO paramVo = new ZnDiscardDocParamVO() ;
        	
        	paramVo.setDocid("BBE3A0CCC596B0287333DE57923CD3316098C5106678D509991D927068B8D38C");
        	paramVo.setOrganuserid("2BFDFBCCCFCA36BA1ADFE6F9F9FF3F8133ACA4E8DD9F6F3576F2F0216BDD3A51");
        	// Workplace and company ids are passed as BigDecimal; workplaceid is the value the
        	// trace insert receives downstream.
        	paramVo.setWorkplaceid(new BigDecimal(100));
        	paramVo.setCompanyid(new BigDecimal(100));
        	paramVo.setIp("127.0.0.1");

        	ZnDiscardDocService znDiscardDocService = new ZnDiscardDocService();
        	znDiscardDocService.discardDoc(con,paramVo);
        	
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
        
        
		
	}
	
	public Connection getCon() throws SQLException, ClassNotFoundException {
		// Loading the driver class first lets DriverManager find the Oracle driver before
		// getConnection is called.
		Class.forName("oracle.jdbc.driver.OracleDriver");
		
		return DriverManager.getConnection("jdbc:oracle:thin:@203.0.113.10:1521:xe", "DB_USER","DB_PASSWORD");
	}
}
