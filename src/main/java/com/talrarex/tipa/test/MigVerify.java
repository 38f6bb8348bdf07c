/*
 * Checks each file against its EDMS copy and records the outcome through EdmsDao. main takes
 * procflag, dtVl and rootPath from args, loads the rows to check and calls verify for each row
 * over one shared connection. verify builds a system path and an EDMS path, then hashes both with
 * encodeFileSha2. It marks the row S only when the two hashes are equal and also equal the saved
 * file id; every other outcome it reaches is marked F with a reason.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnCmnUtils;
import com.talrarex.tipa.api.ZnDocumentApi;
import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.dao.EdmsDao;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MigVerify {

	/**
	 * verify takes no connection argument and reads this field, so main must set it before the
	 * loop.
	 */
	static Connection conn;

	/**
	 * @param args procflag, dtVl, rootPath
	 */
	public static void main(String[] args) {
		List aList =null;
		Map rMap = null;
		Map<String,Object> pMap = null;
		conn=null;
		ZnMigrationUtil mu = null;
		Long starttime=0L;
		Long endtime=0L;

		try {
			mu = new ZnMigrationUtil("oper");
			conn = mu.getConn();
			// With autocommit on, updates already made for earlier rows stay in place if a later
			// row fails.
			conn.setAutoCommit(true);

			pMap = new HashMap<String,Object>();
			// Fewer than three arguments throws ArrayIndexOutOfBoundsException here, which the
			// catch prints, so no rows are processed.
			pMap.put("procflag", args[0]);
			pMap.put("dtVl", args[1]);
			pMap.put("rootPath", args[2]);
			aList = EdmsDao.getVerifyList(conn, pMap);
			System.out.println("Listcount : " + aList.size());

			// verify catches its own exceptions, so one bad row does not stop the loop.
			for (Object aObject : aList) {
				starttime =System.currentTimeMillis();
				rMap = (Map) aObject;
				verify(rMap);
				endtime =System.currentTimeMillis();
				System.out.println((endtime-starttime)+"sec");
			}
			conn.close();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn != null) conn.close();
			} catch (Exception e){
			}

		}
	}

	public static int verify(Map pMap) {
		int rtn = -1;
		ZnDocumentApi api = new ZnDocumentApi("oper");

		String sysHashId = "";
		String edmsHashId = "";
		String smitfeId = (String) pMap.get("SMITFE_ID");
		// The "_" default differs from the "" default given to ORIGIN_EDMS_ID below.
		String docfileid = ZnCmnUtils.fixNullEx((String) pMap.get("DOCFILEID"),"_");
		String originedmsid = ZnCmnUtils.fixNullEx((String) pMap.get("ORIGIN_EDMS_ID"),"");
		String originpathnm = ZnCmnUtils.fixNullEx((String) pMap.get("ORIGIN_PATH_NM"),"");
		String originfilenm = ZnCmnUtils.fixNullEx((String) pMap.get("ORIGIN_FILE_NM"),"");
		String syspathnm = ZnCmnUtils.fixNullEx((String) pMap.get("SYS_PATH_NM"),"");

		String edmsFilename = "";
		String sysFilename = "";
		Long starttime=0L;
		Long endtime=0L;

		String rsn = "";
		boolean isCheck = false;

		// "/kmsdata/" is 9 characters long, so SYS_PATH_NM "/kmsdata/a/b" with SYS_FILE_NM "f"
		// gives "X:/a/b/f", while "p/q" gives "W:/p/q/f".
		if (syspathnm.startsWith("/kmsdata/")) {
			sysFilename = "X:/"+ syspathnm.substring(9) +"/"+ pMap.get("SYS_FILE_NM");
		} else {
			sysFilename = "W:/"+ syspathnm +"/"+ pMap.get("SYS_FILE_NM");
		}

		try {
			starttime =System.currentTimeMillis();
			String sysFileId = "";
			// When the ids match, the EDMS path and the saved id come from the stored origin
			// columns. Otherwise the path is looked up through the api, the saved id is its last
			// segment, and updateOriginInfo runs with "Y".
			if (docfileid.equals(originedmsid)) {
				edmsFilename = originpathnm +"/"+ originfilenm;
				sysFileId = originfilenm;
			} else {
				edmsFilename = api.getFullFilepathnm(conn, docfileid, "102");
				// The next line splits on "/", so by this point the path must use forward slashes.
				edmsFilename = ZnCmnUtils.replaceSeperator(edmsFilename);
				// "X:/a/b/ABC" gives "ABC"; a path with no slash gives -1 + 1 = 0 and keeps the
				// whole string.
				sysFileId = edmsFilename.substring(edmsFilename.lastIndexOf("/")+1);
				EdmsDao.updateOriginInfo(conn, smitfeId, originedmsid,originpathnm,originfilenm,"Y");
			}
			endtime =System.currentTimeMillis();
			System.out.println((endtime-starttime)+"sec(1)");

			starttime =System.currentTimeMillis();
			File sysFile = new File(sysFilename);
			// If the system file is missing, the EDMS file is not examined, and sysHashId is still
			// "" when it is stored.
			if (sysFile.exists()){
				sysHashId = encodeFileSha2(sysFilename);
				endtime =System.currentTimeMillis();
				System.out.println((endtime-starttime)+"sec(2)");
				starttime =System.currentTimeMillis();
				File edmsFile = new File(edmsFilename);
				// isFile rules out a directory sitting at that path.
				if (edmsFile.isFile() && edmsFile.exists()){
					edmsHashId = encodeFileSha2(edmsFilename);
					endtime =System.currentTimeMillis();
					System.out.println((endtime-starttime)+"sec(3)");
					starttime =System.currentTimeMillis();
					isCheck = true;
				} else {
					rsn = "FILE not found||edmsfile:"+ edmsFilename;
					EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
					isCheck = false;
				}
			} else {
				rsn = "FILE not found||sysfile:"+ sysFilename;
				EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
				isCheck = false;
			}
			endtime =System.currentTimeMillis();
			System.out.println((endtime-starttime)+"sec(4)");
			starttime =System.currentTimeMillis();

			if (isCheck) {
				if (!sysHashId.equals(edmsHashId)) {
					rsn = "FILE is not match || syshash:"+ sysHashId +",edmshash:"+ edmsHashId;
					EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
				} else {
					// The saved id must equal the uppercase hex SHA-256 of the content, so a
					// lowercase id fails here.
					if (!sysHashId.equals(sysFileId)) {
						rsn = "FILEID is not match || syshash:"+ sysHashId +",savedhash:"+ sysFileId;
						EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
					} else {
						rsn = "Success" ;
						EdmsDao.updateProcFlag(conn, smitfeId, "S", rsn, sysHashId);
					}
				}
			}
			endtime =System.currentTimeMillis();
			System.out.println((endtime-starttime)+"sec(5)");
			starttime =System.currentTimeMillis();
		} catch (Exception e) {
			// Any failure, hashing included, is only printed, and the row keeps whatever flag it
			// had before.
			e.printStackTrace();
		}

		return rtn;
	}

	/**
	 * 파일의 SHA-256 해시값을 대문자 16진수 String으로 구한다.
	 * @param filePath : String
	 * @return String
	 *
	 * @throws Exception
	 */
	public static String encodeFileSha2(String filePath) throws Exception {

		StringBuffer hexString = new StringBuffer();
		MessageDigest md = null;
		DigestInputStream dis = null;
		try {
			// Closed in finally whether or not hashing succeeds.
			dis = new DigestInputStream( new BufferedInputStream(new FileInputStream(filePath)), MessageDigest.getInstance("SHA-256") );
		    byte[] buf = new byte[1024];
		    while (dis.read(buf) > 0);

			// 스트림을 모두 읽은 뒤 MessageDigest 객체를 구한다.
			md = dis.getMessageDigest();

		    // 해시값을 생성한다.
		    byte[] digest = md.digest();
		    // 문자열로 변환하여 hexa
		    String tmpStr = "";
		    // As above, each byte is masked and padded to two hex digits.
		    for (int i=0; i < digest.length; i++) {
		        tmpStr = Integer.toHexString(digest[i] & 0xFF);
		        if(tmpStr.length() < 2) {
		        	hexString.append("0"+Integer.toHexString(digest[i] & 0xFF));
		        } else {
		        	hexString.append( Integer.toHexString(digest[i] & 0xFF) );
		        }
		    }
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
			throw nsae;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (dis != null)
					dis.close();
			}
			catch (IOException e) { }
		}
		return hexString.toString().toUpperCase();
	}

}
