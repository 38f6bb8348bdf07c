package com.talrarex.tipa.api;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/************************************************************************
 * 이관 Util : 설정(migration.properties), DB 연결, 인터페이스/이관 데이터 등록
 *************************************************************************/
public class ZnMigrationUtil {

	private Properties props = new Properties();
	private String server;

	/**
	 * Loads migration.properties from the class path; the server is "oper" when this machine's
	 * address is in ISOPER.IP, else "dev".
	 */
	public ZnMigrationUtil() {
		this(null);
	}

	/**
	 * server is "dev" or "oper"; any other value falls back as the no-argument constructor.
	 */
	public ZnMigrationUtil(String server) {
		try (InputStream in = ZnMigrationUtil.class.getClassLoader().getResourceAsStream("migration.properties")) {
			if (in == null) {
				throw new IllegalStateException("migration.properties is not on the class path");
			}
			props.load(in);
		} catch (IllegalStateException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("migration.properties can not be read", e);
		}

		if ("dev".equals(server) || "oper".equals(server)) {
			this.server = server;
		} else {
			this.server = isOper() ? "oper" : "dev";
		}
	}

	private boolean isOper() {
		try {
			String localIp = InetAddress.getLocalHost().getHostAddress();
			String[] arrOperIp = ZnCmnUtils.fixNullEx(props.getProperty("ISOPER.IP"), "").split(",");
			for (int i = 0; i < arrOperIp.length; i++) {
				if (localIp.equals(arrOperIp[i])) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * JDBC connection from the server's DRIVER, URL, USER and PASSWORD settings.
	 */
	public Connection getConn() throws Exception {
		String prefix = server.toUpperCase() + ".";
		Class.forName(props.getProperty(prefix + "DRIVER"));
		return DriverManager.getConnection(props.getProperty(prefix + "URL"),
				props.getProperty(prefix + "USER"), props.getProperty(prefix + "PASSWORD"));
	}

	/**
	 * The EDMS sign-in is not rebuilt: the token is the USERID of the ZNUSER account whose ID is
	 * userid, "" for an unknown account.
	 */
	public static String getLoginToken(String userid, String userpw) throws Exception {
		String token = "";
		try (Connection conn = new ZnMigrationUtil().getConn();
				PreparedStatement pstmt = conn.prepareStatement("SELECT USERID FROM ZNUSER WHERE ID = ?")) {
			pstmt.setString(1, userid);
			try (ResultSet rs = pstmt.executeQuery()) {
				if (rs.next()) {
					token = rs.getString("USERID");
				}
			}
		}
		return token;
	}

	/**
	 * The PDF folder, with "/" separators, when pdfFileNm is in it; "" when it is not.
	 */
	public String getValidPdfDir(String pdfPathNm, String pdfFileNm) {
		String dir = ZnCmnUtils.fixNullEx(pdfPathNm, "");
		if (!"".equals(dir) && new File(dir, ZnCmnUtils.fixNullEx(pdfFileNm, "")).isFile()) {
			return ZnCmnUtils.replaceSeperator(dir);
		}
		return "";
	}
}
