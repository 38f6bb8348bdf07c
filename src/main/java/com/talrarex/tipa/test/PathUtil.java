/*
 * Resolves and prints the full stored file path for four document file ids, each under the same
 * "102" argument, on one "oper" connection. An exception stops the remaining lookups and is
 * printed.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnDocumentApi;
import com.talrarex.tipa.api.ZnMigrationUtil;

import java.sql.Connection;

public class PathUtil {

	public static void main(String[] args) {
		try {
			ZnMigrationUtil util = new ZnMigrationUtil("oper");
			ZnDocumentApi api = new ZnDocumentApi("oper");

			Connection conn = util.getConn();
			String rtn = api.getFullFilepathnm(conn, "43C9A5B13C1BDA220662E0F8A7CFAA2EA986471717DDBD7EB307F1467B31B322", "102");

			System.out.println(rtn);
			
			rtn = api.getFullFilepathnm(conn, "A4AD31FBF4BEA0C214B66D5F914FFC47FC2C88EB3D27591BBFB76F072B4E34D6", "102");

			System.out.println(rtn);
			
			rtn = api.getFullFilepathnm(conn, "3D6BAF1665E6C8C0FF0042612149C7BFB9BC0D4E6B4847723368C54BFAB231FB", "102");

			System.out.println(rtn);
			
			rtn = api.getFullFilepathnm(conn, "A0B57AD3B430EB5CEDD770C7BF7C4AA5AB4DB4D90F67549BDCAF2A7D12768F3C", "102");

			System.out.println(rtn);
			// The connection is closed only when all four lookups succeed; after an exception it
			// is left open.
			conn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
