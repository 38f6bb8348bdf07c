/*
 * Prints the SHA-256 digest of each of twelve fixed files, labelled 1 to 12. main passes each
 * path, through new File(...).getAbsolutePath(), to encodeFileSha2. That method streams the file
 * through a DigestInputStream and returns the digest as 64 uppercase hex characters. All twelve
 * calls share one try block, so the first file that fails ends the run and the later files are
 * never hashed. Its stack trace is printed once inside encodeFileSha2 and again in main.
 */
package com.talrarex.tipa.test;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHash {

	public static void main(String[] args) {
		
		// Holds only the most recent digest; each call overwrites it before it is printed.
		String fileId = "";
		// Paths use forward slashes, which java.io.File also accepts on Windows.
		String file1 = "X:/EDM/PROD/100/102/2016/147/ACA2EFE30A2F05CA15A0B9E9D9C515E73533D87CBD5EC471E2FCCFE2B114CC88/3E2FC449C0755A52B83DA45BBF9B803DCEFC515D462DD07C648E9D5036E0B2B9";
		String file2 = "X:/EDM/PROD/100/102/2016/147/E0BE4B2DCD8DA7DC95B0CF75C854F36BD16DDDF6A5F5070154A47F8D8513281D/00597E94394CF8D9E51E4022AFC3B287F5C465775AD6B17EA6951B83E3F4694A";
		String file3 = "X:/EDM/PROD/100/102/2016/147/20ACDCB2226F1BE74FDCE4C3F077A04BE67663D88A63C4212425299F2B11EDE4/7F6C08680A79A099969FA8A62669D146567AF05C3E138CD1F275CAB9A9F598DB";
		String file4 = "X:/EDM/PROD/100/102/2016/147/305D8E953766BA9F3EA6FBEE1F32C90F650F7A4136EACAB04075257F855B553A/532683849B724D61AAA2F646F45FACADBFCA8581B72319C5B4152534EFEF56ED";
		String file5 = "X:/EDM/PROD/100/102/2016/147/C45915B22FB45F944A88F6362EB2AC8F9EB4D6B63F9F7102BA4B250C141C43FB/AE7932750991E8DCDA5AED6139290196CFE5E5D9D93B0F0C65353C4E2D13D694";
		String file6 = "X:/EDM/PROD/100/102/2016/146/FB4BD893B6D773F16F3DCDC6B5AC9417B95E9B0582864B0ECBF83D5ADC7729B4/39B368D8726ADC01B9AA6FEEEBB438988C6C07ADB32866368C552898FC9E2676";
		String file7 = "X:/EDM/PROD/100/102/2016/147/BBC6381D8C3FBFE3DC8DA09673F5FBF96625C5D1582DD3C279A4664454FFA1C3/4A91F21AC2049602F4C6A45B4C40B99EA59CCA1B46D57DDA9610C4B9D0623E9E";
		String file8 = "X:/EDM/PROD/100/102/2016/147/D417EF597A1F5BEBB365DC7BD2742049749EAA567178F28B5C9B73357EFF4EA1/007CD87B33A910AF37E7453E5374C67B379E8116A81BE8F76495B358AAFC9C5E";
		String file9 = "X:/EDM/PROD/100/102/2016/147/6336BCF722AFA740C72A8EF7FB8BA2C49EC68F97BEA0B814148C955F3501CE6E/B15CD512BF69FF62299B383C195301CD7EB00327AECC3F3EDF9E2F47B6A99CFD";
		String file10 = "X:/EDM/PROD/100/102/2016/146/2776F77DBB793BEFD98B65E6E40A9B0EC77BCAF15882395907EDB20031DFA86E/85B597C69F55334FFB9F202B58E02212E6440CE1CBA15ECEE4EA31E991205A53";
		String file11 = "X:/EDM/PROD/100/102/2016/147/242CF88AC0F73764DB2E80EA88606C77D28FB89B3378E1D44A713531E59879D9/A0652343EC92F26E3E27C6298FE62939D5D5EE6370C0B80DC1581CCDB7D96920";
		String file12 = "X:/EDM/PROD/100/102/2016/147/6261AC0CEBD6A88DCE35F104B07CB75B886515545B24C5066724983B99D6005E/A8E7076559412575F044B06FAD2E5218FDEE86D01505E3A45A44B59C1D70A6D7";
		
		try {
			// For a path that already starts with a drive letter, getAbsolutePath returns it as
			// given; a relative path would be resolved against the working directory.
			fileId = encodeFileSha2(new File(file1).getAbsolutePath());
			System.out.println("1:"+ fileId);
			fileId = encodeFileSha2(new File(file2).getAbsolutePath());
			System.out.println("2:"+ fileId);
			fileId = encodeFileSha2(new File(file3).getAbsolutePath());
			System.out.println("3:"+ fileId);
			fileId = encodeFileSha2(new File(file4).getAbsolutePath());
			System.out.println("4:"+ fileId);
			fileId = encodeFileSha2(new File(file5).getAbsolutePath());
			System.out.println("5:"+ fileId);
			fileId = encodeFileSha2(new File(file6).getAbsolutePath());
			System.out.println("6:"+ fileId);
			fileId = encodeFileSha2(new File(file7).getAbsolutePath());
			System.out.println("7:"+ fileId);
			fileId = encodeFileSha2(new File(file8).getAbsolutePath());
			System.out.println("8:"+ fileId);
			fileId = encodeFileSha2(new File(file9).getAbsolutePath());
			System.out.println("9:"+ fileId);
			fileId = encodeFileSha2(new File(file10).getAbsolutePath());
			System.out.println("10:"+ fileId);
			fileId = encodeFileSha2(new File(file11).getAbsolutePath());
			System.out.println("11:"+ fileId);
			fileId = encodeFileSha2(new File(file12).getAbsolutePath());
			System.out.println("12:"+ fileId);
		} catch ( Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 파일의 SHA-256 해시값을 대문자 16진수 String으로 구한다.
	 * @param filePath : String
	 * @return String
	 *
	 * @throws Exception
	 */
	public static String encodeFileSha2(String filePath) throws Exception {
		// The start and fin markers bracket each hash, so a start with no matching fin shows the
		// call threw.
		System.out.println("method:"+ "public String encodeFileSha2= start");
		StringBuffer hexString = new StringBuffer();
		MessageDigest md = null;
		DigestInputStream dis = null;
		try {
			// A missing file makes FileInputStream throw FileNotFoundException, which the generic
			// catch below prints and rethrows. SHA-256 must be supported on every Java platform,
			// so getInstance is not expected to fail.
			dis = new DigestInputStream( new BufferedInputStream(new FileInputStream(filePath)), MessageDigest.getInstance("SHA-256") );
		    // The buffer's contents are thrown away; the reads only push every byte through the
		    // digest. An empty file ends the loop at once and yields the digest of zero bytes.
		    byte[] buf = new byte[1024];
		    while (dis.read(buf) > 0);

			// 스트림을 모두 읽은 뒤 MessageDigest 객체를 구한다.
			md = dis.getMessageDigest();

		    // 해시값을 생성한다.
		    byte[] digest = md.digest();
		    // 문자열로 변환하여 hexa
		    String tmpStr = "";
		    // SHA-256 gives 32 bytes, so the loop appends 64 hex characters.
		    for (int i=0; i < digest.length; i++) {
		        // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes "ff"
		        // instead of "ffffffff".
		        tmpStr = Integer.toHexString(digest[i] & 0xFF);
		        // Values below 16 give a single digit, so 0x0A's "a" is padded to "0a" and every
		        // byte keeps two characters.
		        if(tmpStr.length() < 2) {
		        	hexString.append("0"+Integer.toHexString(digest[i] & 0xFF));
		        } else {
		        	hexString.append( Integer.toHexString(digest[i] & 0xFF) );
		        }
		    }
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
			// Rethrowing after printing lets the caller's catch stop its own work.
			throw nsae;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// dis stays null only if opening the file or getting the digest threw, so there is
				// nothing to close. Closing dis also closes the buffered and file streams beneath
				// it.
				if (dis != null)
					dis.close();
			}
			catch (IOException e) { }
		}
		System.out.println("method:"+ "public String encodeFileSha2= fin");
		// Uppercasing turns "0a" into "0A".
		return hexString.toString().toUpperCase();
	}
}
