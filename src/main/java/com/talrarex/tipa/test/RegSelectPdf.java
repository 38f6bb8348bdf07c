/*
 * Makes one registerSelectPdf call against the "dev" server, using a fixed set of interface values
 * and a single file entry, then prints the returned map. Any exception is reduced to its toString
 * output.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnDocumentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegSelectPdf {

	public static void main(String[] args) {
		try {
			HashMap interfaceMap = new HashMap();
			
			interfaceMap.put("ID_NUM", "1234567890");
			interfaceMap.put("SBJT_STEP", "0");
			interfaceMap.put("SBJT_ID", "S2370802");
			interfaceMap.put("ATCH_DOC_ID", "S1787350");
			interfaceMap.put("state", "0");
			interfaceMap.put("doctypeid", "104");
			
			//실문서내역 DOCidVO
			List list = new ArrayList();
			// The filelist entry uses the same orgname and orgpath keys as the batch registrations
			// and names rep.pdf under Q:/TEMP.
			Map map = new HashMap();
			map.put("orgname", "rep.pdf");
			map.put("orgpath", "Q:/TEMP");
			  
			list.add(map);
			interfaceMap.put("filelist", list);
			interfaceMap.put("MBR_ID", "10009274");
			interfaceMap.put("RETURN_URL", "");
			interfaceMap.put("wpid", "102");
			interfaceMap.put("AGRE_SN", "1");
			interfaceMap.put("ORGN_ID", "10302781");
			interfaceMap.put("server", "dev");
			interfaceMap.put("MBR_NM", "");
			interfaceMap.put("EDMS_ID", "D5A917B9DDAEB31679B20EED295B563A92211C148ED3032309CEAE425CFA5B87");
			interfaceMap.put("ORGN_SIGN_PATH", "");
			interfaceMap.put("SBJT_ANNU", "1");
			interfaceMap.put("ATCH_FILE_ID", "S00003387790");
			interfaceMap.put("rootPath","Q:");
			interfaceMap.put("server", "dev");
			
			// The API is built for the server taken from the map, which is set twice to the same
			// value above.
			ZnDocumentApi api = new ZnDocumentApi((String) interfaceMap.get("server"));
			Map rtnMap = api.registerSelectPdf(interfaceMap);
			System.out.println(" rtnMap : "+rtnMap.toString());
		} catch(Exception ex) {
			System.out.println(ex.toString());
		}
	}

}
