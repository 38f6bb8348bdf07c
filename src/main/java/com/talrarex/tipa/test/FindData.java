/*
 * Fetches one document's info through ZnDocumentApi.getDocInfo with fixed arguments and prints the
 * returned map.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnDocumentApi;

import java.util.Map;

public class FindData {
	public static void main(String[] args) {
		ZnDocumentApi znApi = new ZnDocumentApi("oper");
		Map znMap = znApi.getDocInfo("102","S00020485339","100","oper");

		System.out.println(znMap.toString());
	}
}
