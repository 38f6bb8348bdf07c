/*
 * Exercises ZnDocumentApi against a freshly reset database and storage. It covers content-hash
 * storage and lookup, the all-or-nothing check of source files, reuse of identical content,
 * retirement through registerDocLink, and writing an interface error code. Each test starts from
 * TestDb.reset, so no rows or stored files carry over between tests.
 */
package com.talrarex.tipa.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarex.tipa.TestDb;

import java.io.File;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZnDocumentApiTest {

	private final ZnDocumentApi api = new ZnDocumentApi();

	@BeforeEach
	void reset() throws Exception {
		TestDb.reset();
	}

	/**
	 * Registers the given files through registerAction with file state 0, no token, and a title of
	 * "Title " followed by the id.
	 */
	private Map register(String smitfeid, String doctypeid, File... files) {
		Map objParam = new HashMap();
		objParam.put("SMITFE_ID", smitfeid);
		objParam.put("title", "Title " + smitfeid);
		objParam.put("doctypeid", doctypeid);
		objParam.put("state", "0");
		objParam.put("filelist", TestDb.filelist(files));
		return api.registerAction(objParam);
	}

	@Test
	void registerActionStoresFilesByHashAndFindsThemAgain() throws Exception {
		// The user row lets the token resolve: getLoginToken maps ID user01 to USERID U1, which
		// becomes REGISTERID beside the name Hong.
		TestDb.exec("INSERT INTO ZNUSER (USERID, ID, NAME) VALUES ('U1', 'user01', 'Hong')");
		Map objParam = new HashMap();
		objParam.put("SMITFE_ID", "S1");
		objParam.put("title", "Report");
		objParam.put("state", "0");
		objParam.put("token", ZnMigrationUtil.getLoginToken("user01", "user01"));
		objParam.put("filelist", TestDb.filelist(TestDb.write("W:/in/a.hwp", "alpha"), TestDb.write("W:/in/b.pdf", "beta")));

		Map rtnMap = api.registerAction(objParam);

		assertEquals("0", rtnMap.get("errCode"));
		String docid = (String) rtnMap.get("docid");
		// No doctypeid was given, so the document takes the default type 100 and the fixed state
		// 1.
		assertEquals("S1|Report|100|1|U1|Hong", TestDb.get("SELECT DOCNUM || '|' || TITLE || '|' || DOCTYPEID || '|' || STATE"
				+ " || '|' || REGISTERID || '|' || REGISTERNAME FROM ZNDOC_102 WHERE DOCID = ?", docid));
		assertEquals("1", TestDb.get("SELECT COUNT(*) FROM ZNDOCVERSION_102 WHERE DOCID = ?", docid));
		assertEquals("2", TestDb.get("SELECT COUNT(*) FROM ZNDOCFILE_102 WHERE DOCID = ?", docid));
		// State 0 reaches ZNDOCFILEVERSION from the map, one row per file.
		assertEquals("2", TestDb.get("SELECT COUNT(*) FROM ZNDOCFILEVERSION_102 WHERE STATE = '0'"));
		assertEquals("2", TestDb.get("SELECT COUNT(*) FROM ZNFILE_102 WHERE DOCID = ?", docid));

		List filelist = (List) rtnMap.get("filelist");
		Map first = (Map) filelist.get(0);
		assertEquals(TestDb.sha256("alpha"), first.get("fileid"));
		assertEquals("a.hwp", first.get("orgname"));
		// "alpha" is 5 bytes, and the size is reported as text.
		assertEquals("5", first.get("filesize"));
		String when = TestDb.get("SELECT WHENCREATED FROM ZNFILE_102 WHERE FILEID = ?", TestDb.sha256("alpha"));
		String year = when.substring(0, 4);
		String day = com.talrarex.ecm.util.NabiDateUtil.convertToDayOfYear(when.substring(0, 10));
		// The expected stored path is the volume prefix, then the year and day of year of
		// WHENCREATED, the docid, and the hash as the file name.
		String stored = "X:/EDM/DEV/100/102/" + year + "/" + day + "/" + docid + "/" + TestDb.sha256("alpha");
		assertTrue(new File(stored).isFile());
		assertTrue(new File("X:/EDM/DEV/100/102/" + year + "/" + day + "/" + docid + "/" + TestDb.sha256("beta")).isFile());

		try (Connection conn = new ZnMigrationUtil().getConn()) {
			assertEquals(stored, api.getFullFilepathnm(conn, (String) first.get("docfileid"), "102"));
			// An unknown docfileid yields "" rather than an exception.
			assertEquals("", api.getFullFilepathnm(conn, "UNKNOWN", "102"));
		}
		Map docInfo = api.getDocInfo("102", "S1", "100", null);
		assertEquals(docid, docInfo.get("docid"));
		assertTrue(((String) docInfo.get("filepath")).startsWith("X:/EDM/DEV/100/102/" + year + "/" + day + "/" + docid + "/"));
		// S1 has no document of type 104, so the lookup is empty.
		assertTrue(api.getDocInfo("102", "S1", "104", null).isEmpty());
	}

	@Test
	void missingSourceFileRegistersNothing() throws Exception {
		File present = TestDb.write("W:/in/a.hwp", "alpha");

		Map rtnMap = register("S1", "100", present, new File("W:/in/missing.hwp"));

		assertEquals("1", rtnMap.get("errCode"));
		assertTrue(((String) rtnMap.get("errMsg")).contains("missing.hwp"));
		// The file that does exist is not stored either, and the storage root is never created.
		assertEquals("0", TestDb.get("SELECT COUNT(*) FROM ZNDOC_102"));
		assertEquals("0", TestDb.get("SELECT COUNT(*) FROM ZNFILE_102"));
		assertFalse(new File("X:/EDM").exists());
	}

	@Test
	void sameContentIsStoredOnce() throws Exception {
		Map first = register("S1", "100", TestDb.write("W:/in/a.hwp", "alpha"));
		Map second = register("S2", "100", TestDb.write("W:/other/copy.hwp", "alpha"));

		assertEquals("0", second.get("errCode"));
		// The second registration succeeds but adds no ZNFILE row and no stored copy; both
		// documents point at the one hash, which keeps the first docid.
		assertEquals("1", TestDb.get("SELECT COUNT(*) FROM ZNFILE_102"));
		assertEquals(first.get("docid"), TestDb.get("SELECT DOCID FROM ZNFILE_102"));
		assertEquals("2", TestDb.get("SELECT COUNT(*) FROM ZNDOCFILE_102 WHERE FILEID = ?", TestDb.sha256("alpha")));
		assertEquals(1, TestDb.countFiles("X:/EDM"));
	}

	@Test
	void registerDocLinkRetiresOlderDocumentsOfTheSameNumberAndType() throws Exception {
		Map older = register("S1", "100", TestDb.write("W:/in/a.hwp", "alpha"));
		// A type-104 document with the same number should survive the link.
		Map pdf = register("S1", "104", TestDb.write("W:/in/a.pdf", "pdf"));

		Map objParam = new HashMap();
		objParam.put("SMITFE_ID", "S1");
		objParam.put("doctypeid", "100");
		objParam.put("filelist", TestDb.filelist(TestDb.write("W:/in/a2.hwp", "alpha 2")));
		Map rtnMap = api.registerDocLink(objParam);

		assertEquals("0", rtnMap.get("errCode"));
		// Only the older document of the same type moves to state 3; the PDF document and the new
		// one stay at 1.
		assertEquals("3", TestDb.get("SELECT STATE FROM ZNDOC_102 WHERE DOCID = ?", older.get("docid")));
		assertEquals("1", TestDb.get("SELECT STATE FROM ZNDOC_102 WHERE DOCID = ?", pdf.get("docid")));
		assertEquals("1", TestDb.get("SELECT STATE FROM ZNDOC_102 WHERE DOCID = ?", rtnMap.get("docid")));
		// The returned docfileid is the new document's only file.
		assertEquals(TestDb.get("SELECT DOCFILEID FROM ZNDOCFILE_102 WHERE DOCID = ?", rtnMap.get("docid")), rtnMap.get("docfileid"));
	}

	@Test
	void updateEdmsIfRecordsThePdfError() throws Exception {
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, PDF_ERR_CD) VALUES ('S1', '0')");
		Map paramMap = new HashMap();
		paramMap.put("smitfeId", "S1");
		// The PDF error code travels in the map's pdfErrCd entry and overwrites the row's earlier
		// value.
		paramMap.put("pdfErrCd", "-10002");

		api.updateEdmsIf(paramMap);

		assertEquals("-10002", TestDb.get("SELECT PDF_ERR_CD FROM ITF_E001 WHERE SMITFE_ID = 'S1'"));
	}
}
