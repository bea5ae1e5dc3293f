package valdator.autoupdate.common;

import valdator.roi.ejb.common.RoiDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * The database access of the system updates: the repository's connection of the current thread
 * (each statement commits by itself) and the class and id look-ups. The connection turns the table
 * option "Type=", which the database no longer reads, into "ENGINE=" and changes nothing else.
 */
public class DatabaseTools {

	public DatabaseTools() {
	}

	public Connection getConnection() throws SQLException {
		return (Connection) engineOption(RoiDatabase.getConnection(), Connection.class);
	}

	/**
	 * the id of the class with this unique name; 0 when there is none
	 */
	public long getClassIdFromClassName(String uniqueName) throws SQLException {
		List<Long> ids = RoiDatabase.queryIds("SELECT ID FROM CLASSOBJECT WHERE UNIQUENAME = ?", uniqueName);
		return ids.isEmpty() ? 0 : ids.get(0).longValue();
	}

	/**
	 * a new id from the repository's sequence, shared by objects, classes and attributes
	 */
	public long getSequenceId() throws SQLException {
		return RoiDatabase.nextId();
	}

	/**
	 * the connection or statement, whose SQL has "Type=" after the closing bracket of a table
	 * definition turned into "ENGINE="; the statements it creates do the same
	 */
	private static Object engineOption(Object target, Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (args != null && args.length > 0 && args[0] instanceof String
					&& method.getName().matches("prepare.*|execute.*|addBatch|nativeSQL")) {
				args[0] = ((String) args[0]).replaceAll("(?i)(\\)\\s*)Type\\s*=", "$1ENGINE=");
			}
			try {
				Object result = method.invoke(target, args);
				return (method.getReturnType() == Statement.class) ? engineOption(result, Statement.class) : result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}
}
