/*
 * Batch that checks files listed by EdmsDao.getCrashFileList. For each row it locates the file in
 * the ECM store and its copy under X:/files/, hashes both with SHA-256 and writes a per-row status
 * flag and reason through EdmsDao.updateProcFlagCrashFile. main opens the static connection that
 * addCrashFiles uses, so main must set it before any row is handled. addCrashFiles catches its own
 * exceptions, so one bad row is printed and the loop moves on.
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

public class AddCrashFile {
	/**
	 * Shared by main and addCrashFiles; addCrashFiles has no connection of its own and relies on
	 * main having assigned this field.
	 */
	static Connection conn = null;
	
	public static void main (String[] args) {
		List aList = null;
		Map rMap = null;
		Map pMap = null;
		conn = null;
		ZnMigrationUtil mu = null;

		Long starttime = 0L;
		Long endtime = 0L;
		
		try {
			mu = new ZnMigrationUtil("oper");
			conn = mu.getConn();
			// Autocommit makes each status update durable as soon as it runs, so a crash mid-list
			// keeps the results already written.
			conn.setAutoCommit(true);
			
			pMap = new HashMap();
			
			// The two arguments become query filters for the list; with fewer than two, an
			// ArrayIndexOutOfBoundsException is thrown before any row is read and is caught below.
			pMap.put("procflag", args[0]);
			pMap.put("dtVl", args[1]);
			

			aList = EdmsDao.getCrashFileList(conn,pMap);
			System.out.println("Listcount : " + aList.size());

			for (int i=0,max=aList.size();i<max;i++){
				starttime = System.currentTimeMillis();

				rMap = (Map)aList.get(i);
				addCrashFiles(rMap);

				endtime = System.currentTimeMillis();
				// Prints elapsed milliseconds for the row, measured from the two currentTimeMillis
				// readings.
				System.out.println((endtime-starttime) + "sec");
			}
			
			
			conn.close();
			
			
		}catch (Exception e){
			e.printStackTrace();
		} finally {
			try {
				if(conn!=null)conn.close();
			} catch(Exception e) {}
		}

	}
	
	
	/**
	 * Decides the ECM file path, hashes both copies and records the outcome in the database. The
	 * status is persisted through EdmsDao rather than carried in the return value.
	 */
	public static int addCrashFiles (Map pMap){
		int rtn = -1;
		ZnDocumentApi api = new ZnDocumentApi("oper");
		String sysHashId = "";
		String edmsHashId = "";
		
		String smitfeId = (String)pMap.get("SMITFE_ID");
		
		// The defaults differ ("_" against ""), so two null ids never compare equal and such a row
		// takes the lookup branch below.
		String docfileid = ZnCmnUtils.fixNullEx((String)pMap.get("DOCFILEID"),"_");
		String originedmsid = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_EDMS_ID"),"");
		String originpathnm = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_PATH_NM"),"");
		String originfilenm = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_FILE_NM"),"");
		
		String syspathnm = ZnCmnUtils.fixNullEx((String)pMap.get("SYS_PATH_NM"),"");
		
		String edmsFilename = "";
		String sysFilename = "";
		
		Long starttime = 0L;
		Long endtime = 0L;
		
		String rsn = "";
		
		boolean isCheck = false;

		
		// The row's SYS_FILE_NM is appended to a fixed base; a null name becomes the text "null"
		// by string concatenation and then fails the exists check.
		sysFilename = "X:/files/" + pMap.get("SYS_FILE_NM");
		System.out.println(sysFilename);
		
		try {
			starttime = System.currentTimeMillis();

			//운영 ECM 에서 File 정보 조회 => EDMS FILEPATH 
			String sysFileId = "";
			// Equal ids mean the row itself holds the ECM path and name, and the stored file name
			// doubles as the expected hash; otherwise the path is looked up through the document
			// API.
			if(docfileid.equals(originedmsid)) {
				//지점 최초 적재분
				edmsFilename = originpathnm + "/" + originfilenm;
				sysFileId = originfilenm;
			} else {
				//지점 추가분
				edmsFilename = api.getFullFilepathnm(conn,docfileid,"102");
				edmsFilename = ZnCmnUtils.replaceSeperator(edmsFilename);
				// The text after the last "/" is taken as the expected hash, e.g. "/a/b/ABC" gives
				// "ABC"; with no "/", lastIndexOf returns -1 and the whole string is used.
				sysFileId = edmsFilename.substring(edmsFilename.lastIndexOf("/")+1);
				//백업필요함으로 업데이트
				EdmsDao.updateOriginInfoCrashFile(conn, smitfeId, originedmsid, originpathnm, originfilenm, "U");				
			}
			

			endtime = System.currentTimeMillis();
			System.out.println((endtime-starttime) + "sec(1)");
			starttime = System.currentTimeMillis();
			
			//SYS FILE 체크
			File sysFile = new File(sysFilename);
			if( sysFile.exists() ) {
				// Hashing reads the whole file, which is where most of a row's time goes.
				sysHashId = encodeFileSha2(sysFilename);

				endtime = System.currentTimeMillis();
				System.out.println((endtime-starttime) + "sec(2)");
				starttime = System.currentTimeMillis();
				
				File edmsFile = new File(edmsFilename);
				//EDMS FILE 체크
				if( edmsFile.exists() ) {
					edmsHashId = encodeFileSha2(edmsFilename);
					
					endtime = System.currentTimeMillis();
					System.out.println((endtime-starttime) + "sec(3)");
					starttime = System.currentTimeMillis();
					
					// Only set when both files exist; any missing file has already been flagged
					// "E" with its path in the reason.
					isCheck = true;
			
				} else {
					rsn = "FILE not found||edmsfile:" + edmsFilename;
					EdmsDao.updateProcFlagCrashFile(conn, smitfeId, "E", rsn, sysHashId);
					isCheck = false;
				}
					
			}else{
				
				rsn = "FILE not found||sysfile:" + sysFilename;
				EdmsDao.updateProcFlagCrashFile(conn, smitfeId, "E", rsn, sysHashId);
				isCheck = false;
			}
			
			endtime = System.currentTimeMillis();
			System.out.println((endtime-starttime) + "sec(4)");
			starttime = System.currentTimeMillis();
			

			//sha 체크후 결과 저장
			if(isCheck) {
				//1.sha체크 
				if (!sysHashId.equals(edmsHashId)) {
					// Checks run in order: contents first, then content hash against the stored
					// name, and only "K" when both agree. Hashes are uppercase hex and the
					// comparison is case-sensitive, so a lowercase stored name fails the second
					// check.
					rsn = "FILE is not match || syshash:" + sysHashId + ",edmshash:" + edmsHashId;
					EdmsDao.updateProcFlagCrashFile(conn, smitfeId, "E", rsn, sysHashId);
				}
				//2.sha 값과 파일명 체크
				else if(!sysHashId.equals(sysFileId)) {
					rsn = "FILEID is not match || syshash:" + sysHashId + ",savedhash:" + sysFileId;
					EdmsDao.updateProcFlagCrashFile(conn, smitfeId, "E", rsn, sysHashId);						
				}else {
					// 3. 모두 일치하면 성공 처리 (PROCFLAG = K)
					rsn = "Success";
					EdmsDao.updateProcFlagCrashFile(conn, smitfeId, "K", rsn, sysHashId);
				}				
			}
			
			endtime = System.currentTimeMillis();
			System.out.println((endtime-starttime) + "sec(5)");
			starttime = System.currentTimeMillis();

	
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return rtn;
	}
	
    
    
    /**
     * Streams the file through a DigestInputStream in 1024-byte reads until read stops returning a
     * positive count, then renders each digest byte as two hex digits and uppercases the result,
     * giving 64 characters for SHA-256. Errors are printed with the path and rethrown; the stream
     * is closed in finally.
     */
    public static String encodeFileSha2(String filePath) throws Exception { 
    	
    	StringBuffer hexString = new StringBuffer();
    	
    	MessageDigest md = null;
    	DigestInputStream dis = null;
    	
    	try {
    		
    		dis = new DigestInputStream (new BufferedInputStream(new FileInputStream(filePath)), MessageDigest.getInstance("SHA-256")) ;

    		byte[] buf = new byte[1024];
    		while (dis.read(buf) > 0); // 끝까지 읽어야 함
    		
    		md = dis.getMessageDigest();

    		
    		
	    	/* 이진 Digest -> 16진 문자열 변환 */
	    	byte[] digest = md.digest();
    	
	    	
	    	 String tmpStr = "";
	    	 
	    	 for (int i = 0; i < digest.length; i++) {
	    		 // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
	    		 // yields "ff" rather than a sign-extended int.
	    		 tmpStr = Integer.toHexString(digest[i] & 0xFF);
	    		 if (tmpStr.length() < 2) { 
	    			 // Single-digit values are left-padded, e.g. 0x0A gives "a", then "0a", and
	    			 // finally "0A" after uppercasing, keeping every byte two characters wide.
	    			 hexString.append("0" + Integer.toHexString(digest[i] & 0xFF));
	    		 }
	    		 else
	    			 hexString.append(Integer.toHexString(digest[i] & 0xFF)); 
	    	 }	    	
        } catch(NoSuchAlgorithmException nsae) {
        	System.err.println("FILE:" + filePath); 
        	nsae.printStackTrace(); throw nsae; 
        } catch(Exception e) {
        	System.err.println("FILE:" + filePath); 
        	e.printStackTrace(); throw e; 
        } finally { 
        	try { 
        		if(dis!=null) { 
        			dis.close(); 
    			} 
    		} catch(IOException e) {} 
        }  
        
        return hexString.toString().toUpperCase();
    }
	
}
