/*
 * Calls the DAOs directly on connections from TestDb and ZnMigrationUtil. The first test runs a
 * registration flow on a connection that records every Statement created, then requires each one
 * closed after the connection closes; the others check that blank PDF filters do not narrow the
 * list and that the update by key writes PDF_TRSF_OBJT_YN.
 */
package com.talrarex.tipa.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarex.tipa.TestDb;
import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.vo.ItfE001Vo;
import com.talrarex.tipa.vo.JobConvVo;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The DAOs on one connection, as the batches use them.
 */
class DaoTest {

	@BeforeEach
	void reset() throws Exception {
		TestDb.reset();
	}

	@Test
	void everyStatementIsClosedAgain() throws Exception {
		TestDb.write("W:/in/a.hwp", "alpha");
		TestDb.exec("INSERT INTO ITF_E001_MIGR (SMITFE_ID, SYS_PATH_NM, MIGR_YN, REG_DT) VALUES ('M1', 'W:/in', 'N', DATE '2016-05-26')");
		List<Statement> statements = new ArrayList<>();
		try (Connection conn = TestDb.recording(statements)) {
			ItfE001Vo vo = new ItfE001Vo();
			// SMITFE_ID is the key from getIfKey prefixed with S; the row is inserted before
			// registerOrgFile, and getItfE001 still finds one row for it afterwards.
			vo.setSmitfeId("S" + ItfE001Dao.getIfKey(conn));
			vo.setAtchFileId("A1");
			vo.setSysPathNm("W:/in");
			vo.setSysFileNm("a.hwp");
			vo.setLastYn("Y");
			ItfE001Dao.insertNewRow(conn, vo);
			assertEquals("0", new ZnMigrationUtil().registerOrgFile(conn, vo).get("result"));
			assertEquals(1, ItfE001Dao.getItfE001(conn, vo).size());

			JobConvVo job = new JobConvVo();
			job.setJobid(JobConvDao.getJobid(conn));
			JobConvDao.insertNewRow(conn, job);
			assertEquals(1, JobConvDao.getJobConv(conn, job).size());

			Map filter = new HashMap();
			filter.put("migrYn", "N");
			filter.put("sysFileNmLike", "");
			filter.put("sysPathNmLike", "in");
			filter.put("regDtFmt", "");
			filter.put("orderby", "");
			// An empty date format and order fragment are accepted; the path pattern alone finds
			// M1.
			assertEquals(1, ItfE001MigrDao.getMigrTarget(conn, filter).size());
			assertEquals(0, PmsAtchFileDao.getPmsAtchFile(conn, new HashMap()).size());
			// a.hwp holds alpha, so after registration workplace 102 has one file whose id is the
			// SHA-256 of alpha.
			assertEquals(1, EdmsDao.checkFileId(conn, "102", TestDb.sha256("alpha")));
			// Its result is not checked; only its statements count.
			EdmsFilterDao.selectFilterList(conn, new HashMap());
		}
		// More than ten statements must be recorded, so the loop checks real work, not an empty
		// list.
		assertTrue(statements.size() > 10);
		for (Statement statement : statements) {
			assertTrue(statement.isClosed(), statement.toString());
		}
	}

	@Test
	void pdfFilterListBindsOnlyTheFiltersItUses() throws Exception {
		TestDb.exec("INSERT INTO ITF_E001_MIGR (SMITFE_ID, PDF_PATH_NM, MIGR_YN, REG_DT) VALUES ('M1', 'W:/pdf', 'Y', DATE '2016-05-26')");
		Map pMap = new HashMap();
		// A single space as pathnm still finds M1, as does W:/% below, so a blank path does not
		// filter the list.
		pMap.put("pathnm", " ");
		pMap.put("regdt", "20160526");
		try (Connection conn = new ZnMigrationUtil().getConn()) {
			assertEquals(1, EdmsFilterDao.selectPdfFilterList(conn, pMap).size());
			pMap.put("pathnm", "W:/%");
			assertEquals(1, EdmsFilterDao.selectPdfFilterList(conn, pMap).size());
		}
	}

	@Test
	void updateByPkWritesThePdfTransferFlag() throws Exception {
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID) VALUES ('S1')");
		ItfE001Vo vo = new ItfE001Vo();
		vo.setSmitfeId("S1");
		vo.setPdfTrsfObjtYn("Y");
		try (Connection conn = new ZnMigrationUtil().getConn()) {
			assertEquals(1, ItfE001Dao.updateItfE001ByPk(conn, vo));
		}
		assertEquals("Y", TestDb.get("SELECT PDF_TRSF_OBJT_YN FROM ITF_E001"));
	}
}
