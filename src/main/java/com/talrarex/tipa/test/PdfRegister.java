/*
 * Registers one existing PDF against a fixed document id through the document API and prints the
 * result map. If registerAction throws, the exception is swallowed and the empty initial map is
 * printed.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnDocumentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfRegister {

	public static void main(String[] args) {
		Map fileInfo = new HashMap();
		Map objParam = new HashMap();
		Map rtnMap = new HashMap();
		
		ZnDocumentApi api = new ZnDocumentApi();
		List fileList = new ArrayList();
		
		// Each file-list entry gives its folder as orgpath, here ending in "/", and the file name
		// separately as orgname.
		fileInfo.put("orgpath", "X:/EDM/PROD/100/102/2016/147/49B6E4AD7C4C5073409F061B5C681B65F2D0C6814F87C6ED9336E369220FC326/");
		fileInfo.put("orgname", "SG8004_S01J00_E2F06018-1DCA-3BC5-E0B1-29E57E4D5EBF.jpg_1.pdf");
		fileList.add(fileInfo);
		
		objParam.put("wpid", "102");
		objParam.put("docid", "S00020467107");
		objParam.put("title", "Document");
		objParam.put("state", "0");
		// SMITFE_ID is given the same value as docid.
		objParam.put("SMITFE_ID", "S00020467107");
		objParam.put("filelist", fileList);
		objParam.put("doctypeid", "104");
		objParam.put("pdfErrCd", "S");
		objParam.put("server", "oper");
		
		try {
			rtnMap = api.registerAction(objParam);
		} catch (Exception e) {
		}
		
		System.out.println(rtnMap.toString());
		
	}

}
