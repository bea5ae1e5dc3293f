package valdator.roi.ejb.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The repository's database access. Each thread works on its own connection, so everything a
 * thread does between begin() and commit() or rollback() is one transaction; outside a
 * transaction each statement commits by itself. Transactions nest: only the outermost commit
 * commits, and the rollback of an inner one undoes only what was done since its begin (a
 * savepoint), leaving the outer transaction open. Work handed to afterCommit runs once the
 * outermost commit is done and is dropped with the level it was handed to on a rollback.
 */
public class RoiDatabase {

	private static final ThreadLocal<Connection> CONNECTION = new ThreadLocal<Connection>();

	/** the open levels of the thread's transaction, innermost first: its savepoint (null for the outermost) and its afterCommit work */
	private static final ThreadLocal<LinkedList<Object[]>> LEVELS = ThreadLocal.withInitial(() -> new LinkedList<Object[]>());

	public static Connection getConnection() throws SQLException {
		Connection connection = CONNECTION.get();
		if (connection != null && !inTransaction() && !connection.isValid(2)) {
			connection = null;
		}
		if (connection == null) {
			RoiProperties properties = new RoiProperties();
			connection = DriverManager.getConnection(properties.getDatabaseUrl(), properties.getDatabaseUser(),
					properties.getDatabasePassword());
			CONNECTION.set(connection);
		}
		return connection;
	}

	public static boolean inTransaction() {
		return !LEVELS.get().isEmpty();
	}

	public static void begin() throws SQLException {
		Connection connection = getConnection();
		if (!inTransaction()) {
			connection.setAutoCommit(false);
		}
		LEVELS.get().addFirst(new Object[] { inTransaction() ? connection.setSavepoint() : null, new ArrayList<Callable<?>>() });
	}

	@SuppressWarnings("unchecked")
	public static void commit() throws Exception {
		if (!inTransaction()) {
			return;
		}
		Object[] level = LEVELS.get().getFirst();
		List<Callable<?>> work = (List<Callable<?>>) level[1];
		if (LEVELS.get().size() > 1) {
			LEVELS.get().removeFirst();
			((List<Callable<?>>) LEVELS.get().getFirst()[1]).addAll(work);
			return;
		}
		Connection connection = getConnection();
		connection.commit();
		LEVELS.get().removeFirst();
		connection.setAutoCommit(true);
		for (Callable<?> callable : work) {
			callable.call();
		}
	}

	public static void rollback() throws SQLException {
		if (!inTransaction()) {
			return;
		}
		Savepoint savepoint = (Savepoint) LEVELS.get().removeFirst()[0];
		Connection connection = getConnection();
		if (savepoint != null) {
			connection.rollback(savepoint);
		} else {
			connection.rollback();
			connection.setAutoCommit(true);
		}
	}

	/**
	 * runs the work after the outermost commit of the thread's transaction, or now outside one
	 */
	@SuppressWarnings("unchecked")
	public static void afterCommit(Callable<?> work) throws Exception {
		if (inTransaction()) {
			((List<Callable<?>>) LEVELS.get().getFirst()[1]).add(work);
		} else {
			work.call();
		}
	}

	/**
	 * a new id from the repository's sequence, shared by objects, classes and attributes
	 */
	public static long nextId() throws SQLException {
		return ((Number) query("SELECT NEXTVAL(ROISEQUENCE)").get(0)[0]).longValue();
	}

	/**
	 * a DATETIME column value as a Date
	 */
	public static Date toDate(Object value) {
		if (value instanceof java.time.LocalDateTime) {
			value = Timestamp.valueOf((java.time.LocalDateTime) value);
		}
		return (value == null) ? null : new Date(((Date) value).getTime());
	}

	public static List<Object[]> query(String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
			List<Object[]> rows = new ArrayList<Object[]>();
			int columns = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[columns];
				for (int i = 0; i < columns; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
			return rows;
		}
	}

	/**
	 * the first column of every row, as longs
	 */
	public static List<Long> queryIds(String sql, Object... params) throws SQLException {
		List<Long> ids = new ArrayList<Long>();
		for (Object[] row : query(sql, params)) {
			ids.add(((Number) row[0]).longValue());
		}
		return ids;
	}

	public static int update(String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = prepare(sql, params)) {
			return ps.executeUpdate();
		}
	}

	private static PreparedStatement prepare(String sql, Object[] params) throws SQLException {
		PreparedStatement ps = getConnection().prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			Object value = params[i];
			if (value instanceof Date) {
				value = new Timestamp(((Date) value).getTime());
			}
			ps.setObject(i + 1, value);
		}
		return ps;
	}
}
