/*
 * Batch that restores missing production directories from a development tree. main opens a static
 * connection, fetches rows from EdmsDao.getDevToOperList and hands each row to copyDevToOper. For
 * a row, the production path is mapped to its development twin, and the named file is copied only
 * when the production directory is absent and the development one exists. Exceptions in a row are
 * printed, and the loop continues with the next row.
 */
package com.talrarex.tipa.test;

import com.talrarex.ecm.util.NabiFileUtil;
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
import java.util.List;
import java.util.Map;

public class CopyDevFiles {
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

			aList = EdmsDao.getDevToOperList(conn);
			System.out.println("Listcount : " + aList.size());

			for (int i=0,max=aList.size();i<max;i++){
				starttime = System.currentTimeMillis();

				rMap = (Map)aList.get(i);
				copyDevToOper(rMap);

				endtime = System.currentTimeMillis();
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
	
	
	public static int copyDevToOper (Map pMap){
		int rtn = -1;
		ZnDocumentApi api = new ZnDocumentApi("oper");
		String sysHashId = "";
		String edmsHashId = "";
		
		String smitfeId = (String)pMap.get("SMITFE_ID");
		
		String docfileid = ZnCmnUtils.fixNullEx((String)pMap.get("DOCNUM"),"_");
		String originedmsid = ZnCmnUtils.fixNullEx((String)pMap.get("FILEID"),"");
		String originpathnm = ZnCmnUtils.fixNullEx((String)pMap.get("PATH"),"");
		String originfilenm = ZnCmnUtils.fixNullEx((String)pMap.get("FILENAME"),"");
		
		String syspathnm = ZnCmnUtils.fixNullEx((String)pMap.get("FAIL_RSN"),"");
		
		// The first argument is a regex, but it contains only literal characters here, so
		// "/EDM/PROD/100/ab" maps to "/EDM/DEV/100/ab"; a path without that segment is left
		// unchanged.
		String devPath = originpathnm.replaceAll("/EDM/PROD/100", "/EDM/DEV/100");
		
		String edmsFilename = "";
		String sysFilename = "";
		
		Long starttime = 0L;
		Long endtime = 0L;
		
		String rsn = "";
		
		boolean isCheck = false;
		
		File devDir = null;
		File operDir = null;
		File toFile = null;
		
		try {
			starttime = System.currentTimeMillis();
		
			
			devDir = new File(devPath);
			operDir = new File(originpathnm);
			
			// Copying depends on the directory, not the file: if the production directory already
			// exists, nothing is copied even when the file inside it is absent.
			if(!operDir.exists() && devDir.exists()) {

                toFile = new File(originpathnm + "/" + originfilenm);
				if(!toFile.exists()) {
					
					System.out.println("copy " + devDir + "/" + originfilenm + " " + operDir + "/" + originfilenm);
					// mkdir creates only the last path level, so the production parent directory
					// must already exist for the copy target to be created.
					operDir.mkdir();
					// copyFile answers true on error: the empty directory goes, so a later run copies again
					if(NabiFileUtil.copyFile(devDir+"/"+originfilenm, operDir+"/"+originfilenm)) {
						operDir.delete();
					}
				} else {
                    System.out.println("file exist");
                }

			}else{
				// Only builds the target path; no copy happens on this branch.
				toFile = new File(originpathnm + "/" + originfilenm);
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return rtn;
	}
	
    
    
    /**
     * Same SHA-256 uppercase-hex routine as in AddCrashFile, except failures are rethrown without
     * printing the file path.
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
	    		 tmpStr = Integer.toHexString(digest[i] & 0xFF);
	    		 if (tmpStr.length() < 2) { 
	    			 hexString.append("0" + Integer.toHexString(digest[i] & 0xFF));
	    		 }
	    		 else
	    			 hexString.append(Integer.toHexString(digest[i] & 0xFF)); 
	    	 }	    	
        } catch(NoSuchAlgorithmException nsae) {
        	nsae.printStackTrace(); 
        	throw nsae; 
        } catch(Exception e) {
        	e.printStackTrace(); 
        	throw e; 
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
