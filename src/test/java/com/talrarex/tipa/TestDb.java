package com.talrarex.tipa;

import com.talrarex.tipa.api.ZnMigrationUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Test helper: a fresh database and storage folder, and plain SQL on the shipped settings.
 */
public class TestDb {

	/** Drops the database (the next connection builds it again) and deletes the X:, W: and Q: folders. */
	public static void reset() throws Exception {
		try (Connection conn = new ZnMigrationUtil().getConn(); Statement st = conn.createStatement()) {
			// DROP ALL OBJECTS is H2 syntax, so the shipped settings must point at an H2 database.
			st.execute("DROP ALL OBJECTS");
		}
		for (String root : new String[] {"X:", "W:", "Q:"}) {
			Path path = new File(root).toPath();
			if (Files.exists(path)) {
				try (Stream<Path> walk = Files.walk(path)) {
					// Reverse order deletes files before the folders holding them; a failed delete
					// is ignored.
					walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
				}
			}
		}
	}

	public static int exec(String sql, Object... params) throws Exception {
		// Each call opens its own auto-commit connection, so it sees only committed data.
		try (Connection conn = new ZnMigrationUtil().getConn(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps.executeUpdate();
		}
	}

	/** First column of the first row, as text; null when there is no row. */
	public static String get(String sql, Object... params) throws Exception {
		try (Connection conn = new ZnMigrationUtil().getConn(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/** A connection on the shipped settings that adds every statement it makes to the list. */
	public static Connection recording(List<Statement> statements) throws Exception {
		Connection conn = new ZnMigrationUtil().getConn();
		// Every call goes to the real connection; each Statement it returns is recorded.
		return (Connection) Proxy.newProxyInstance(TestDb.class.getClassLoader(), new Class[] {Connection.class}, (proxy, method, args) -> {
			try {
				Object result = method.invoke(conn, args);
				if (result instanceof Statement) {
					statements.add((Statement) result);
				}
				return result;
			} catch (InvocationTargetException e) {
				// Unwrapped so callers see the driver's own exception, not the reflection wrapper.
				throw e.getCause();
			}
		});
	}

	/** Writes a file under the working directory and returns it. */
	public static File write(String path, String content) throws Exception {
		File file = new File(path);
		// The path must include a folder; a bare file name has no parent.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	/** A registerAction "filelist" of the given files. */
	public static List filelist(File... files) {
		List filelist = new ArrayList();
		for (File file : files) {
			Map fileinfo = new HashMap();
			fileinfo.put("orgpath", file.getParent());
			fileinfo.put("orgname", file.getName());
			filelist.add(fileinfo);
		}
		return filelist;
	}

	/** Number of files under a folder. */
	public static long countFiles(String folder) throws Exception {
		// The folder must exist, or Files.walk throws.
		try (Stream<Path> walk = Files.walk(new File(folder).toPath())) {
			return walk.filter(Files::isRegularFile).count();
		}
	}

	/** SHA-256 of the text, 64 upper-case hex characters. */
	public static String sha256(String content) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
		// Same form as the fileid of stored files, e.g. sha256("alpha") is the id a.hwp is stored
		// under.
		return HexFormat.of().withUpperCase().formatHex(digest);
	}
}
