package valdator.roi.ejb.common;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A class of the repository as registered in CLASSOBJECT, with its own attributes from
 * ATTRIBUTEOBJECT. The registry of all classes is read from the database once and again after a
 * class is registered.
 */
public class RoiClass implements Serializable {

	private static Map<Long, RoiClass> byId = null;

	private static Map<String, RoiClass> byName = null;

	private long id;

	private long superClassId;

	private String uniqueName;

	private String description;

	private String callBackClass;

	private String clientBeanClass;

	private String ejbHomeClass;

	private String jndiNameEjb;

	private String tableName;

	private List<Attribute> attributes = new ArrayList<Attribute>();

	/**
	 * An attribute: a column of its class's table, with the type that decides how its values are
	 * stored and read.
	 */
	public static class Attribute implements Serializable {

		private String name;

		private String description;

		private String dataType;

		private int dataLength;

		private int dataScale;

		private RoiClass owner;

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		public String getDataType() {
			return dataType;
		}

		public int getDataLength() {
			return dataLength;
		}

		public int getDataScale() {
			return dataScale;
		}

		public RoiClass getOwner() {
			return owner;
		}

		public boolean isReference() {
			return dataType.equals("OBJECT") || dataType.equals("OBJECTARRAY");
		}

		/**
		 * the SQL type of the column
		 */
		public static String columnType(String dataType, int length) {
			switch (dataType) {
			case "STRING":
				return "VARCHAR(" + (length > 0 ? length : 255) + ")";
			case "BOOLEAN":
				return "INT(1)";
			case "INTEGER":
				return "INT(11)";
			case "LONG":
			case "OBJECT":
				return "BIGINT";
			case "DOUBLE":
				return "DOUBLE";
			case "DATE":
				return "DATETIME(3)";
			case "STRINGARRAY":
			case "OBJECTARRAY":
				return "TEXT";
			default:
				throw new IllegalArgumentException("unknown data type " + dataType);
			}
		}

		/**
		 * the Java value of a column value
		 */
		public Object toJava(Object value) {
			if (value == null) {
				return null;
			}
			switch (dataType) {
			case "STRING":
				return value.toString();
			case "BOOLEAN":
				return Boolean.valueOf(((Number) value).intValue() != 0);
			case "INTEGER":
				return Integer.valueOf(((Number) value).intValue());
			case "LONG":
			case "OBJECT":
				return Long.valueOf(((Number) value).longValue());
			case "DOUBLE":
				return Double.valueOf(((Number) value).doubleValue());
			case "DATE":
				return RoiDatabase.toDate(value);
			case "OBJECTARRAY":
				String[] ids = decodeArray(value.toString());
				Long[] result = new Long[ids.length];
				for (int i = 0; i < ids.length; i++) {
					result[i] = (ids[i].length() == 0) ? null : Long.valueOf(ids[i]);
				}
				return result;
			default:
				return decodeArray(value.toString());
			}
		}

		/**
		 * the column value of a Java value
		 */
		public Object toColumn(Object value) {
			if (value == null) {
				return null;
			}
			switch (dataType) {
			case "STRING":
				return value.toString();
			case "BOOLEAN":
				return Integer.valueOf(AttributeValue.toBoolean(value) ? 1 : 0);
			case "INTEGER":
				return Integer.valueOf(value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim()));
			case "LONG":
			case "OBJECT":
				return Long.valueOf(value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim()));
			case "DOUBLE":
				return Double.valueOf(value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim()));
			case "DATE":
				return (value instanceof Date) ? value : new Date(((Number) value).longValue());
			default:
				Object[] array = (value instanceof Object[]) ? (Object[]) value : new Object[] { value };
				return encodeArray(array);
			}
		}
	}

	/**
	 * an array as text: each element as its length, a colon and its characters
	 */
	static String encodeArray(Object[] array) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			String element = (array[i] == null) ? "" : array[i].toString();
			sb.append(element.length()).append(':').append(element);
		}
		return sb.toString();
	}

	static String[] decodeArray(String text) {
		List<String> elements = new ArrayList<String>();
		int pos = 0;
		while (pos < text.length()) {
			int colon = text.indexOf(':', pos);
			int length = Integer.parseInt(text.substring(pos, colon));
			elements.add(text.substring(colon + 1, colon + 1 + length));
			pos = colon + 1 + length;
		}
		return elements.toArray(new String[elements.size()]);
	}

	public static synchronized void reload() throws SQLException {
		Map<Long, RoiClass> ids = new HashMap<Long, RoiClass>();
		Map<String, RoiClass> names = new HashMap<String, RoiClass>();
		for (Object[] row : RoiDatabase.query("SELECT ID, SUPERCLASS, UNIQUENAME, DESCRIPTION, CALLBACKCLASSPATH, "
				+ "CLIENTBEANCLASS, EJBHOMECLASS, JNDINAMEEJB, DATABASEOBJECTNAME FROM CLASSOBJECT")) {
			RoiClass c = new RoiClass();
			c.id = ((Number) row[0]).longValue();
			c.superClassId = (row[1] == null) ? c.id : ((Number) row[1]).longValue();
			c.uniqueName = ((String) row[2]).toUpperCase();
			c.description = (String) row[3];
			c.callBackClass = (String) row[4];
			c.clientBeanClass = (String) row[5];
			c.ejbHomeClass = (String) row[6];
			c.jndiNameEjb = (String) row[7];
			c.tableName = (String) row[8];
			ids.put(c.id, c);
			names.put(c.uniqueName, c);
		}
		for (Object[] row : RoiDatabase.query("SELECT CLASS, DATABASEOBJECTNAME, DESCRIPTION, DATATYPE, DATALENGTH, DATASCALE "
				+ "FROM ATTRIBUTEOBJECT ORDER BY ID")) {
			RoiClass c = ids.get(((Number) row[0]).longValue());
			if (c != null) {
				Attribute a = new Attribute();
				a.owner = c;
				a.name = ((String) row[1]).toUpperCase();
				a.description = (String) row[2];
				a.dataType = ((String) row[3]).toUpperCase();
				a.dataLength = (row[4] == null) ? 0 : ((Number) row[4]).intValue();
				a.dataScale = (row[5] == null) ? 0 : ((Number) row[5]).intValue();
				c.attributes.add(a);
			}
		}
		byId = ids;
		byName = names;
	}

	private static synchronized Map<Long, RoiClass> ids() throws SQLException {
		if (byId == null) {
			reload();
		}
		return byId;
	}

	/**
	 * the class with this id; null when there is none
	 */
	public static RoiClass get(long id) throws SQLException {
		RoiClass c = ids().get(id);
		if (c == null) {
			reload();
			c = byId.get(id);
		}
		return c;
	}

	/**
	 * the class with this unique name, in any case; null when there is none
	 */
	public static RoiClass get(String uniqueName) throws SQLException {
		ids();
		RoiClass c = byName.get(uniqueName.toUpperCase());
		if (c == null) {
			reload();
			c = byName.get(uniqueName.toUpperCase());
		}
		return c;
	}

	/**
	 * the class with this name; a RoiException when there is none
	 */
	public static RoiClass getExisting(String uniqueName) throws Exception {
		RoiClass c = get(uniqueName);
		if (c == null) {
			ExceptionUtils.handleException("class " + uniqueName + " not found", ExceptionUtils.OBJECT_NOT_FOUND,
					ExceptionUtils.OBJECT_NOT_FOUND_CODE);
		}
		return c;
	}

	public long getId() {
		return id;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public String getDescription() {
		return description;
	}

	public String getCallBackClass() {
		return callBackClass;
	}

	public String getClientBeanClass() {
		return clientBeanClass;
	}

	public String getEjbHomeClass() {
		return ejbHomeClass;
	}

	public String getJndiNameEjb() {
		return jndiNameEjb;
	}

	public String getTableName() {
		return tableName;
	}

	public List<Attribute> getAttributes() {
		return attributes;
	}

	/**
	 * the superclass; the root class is its own superclass
	 */
	public RoiClass getSuperClass() throws SQLException {
		return get(superClassId);
	}

	/**
	 * the classes from the root down to this one
	 */
	public List<RoiClass> getChain() throws SQLException {
		List<RoiClass> chain = new ArrayList<RoiClass>();
		RoiClass c = this;
		chain.add(0, c);
		while (c.superClassId != c.id) {
			c = c.getSuperClass();
			chain.add(0, c);
		}
		return chain;
	}

	public List<Attribute> getEffectiveAttributes() throws SQLException {
		List<Attribute> all = new ArrayList<Attribute>();
		for (RoiClass c : getChain()) {
			all.addAll(c.attributes);
		}
		return all;
	}

	/**
	 * the attribute of this name on this class or one of its superclasses; null when there is
	 * none
	 */
	public Attribute findAttribute(String name) throws SQLException {
		for (Attribute a : getEffectiveAttributes()) {
			if (a.name.equalsIgnoreCase(name)) {
				return a;
			}
		}
		return null;
	}

	public boolean isSubClassOf(String uniqueName) throws SQLException {
		for (RoiClass c : getChain()) {
			if (c.uniqueName.equalsIgnoreCase(uniqueName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * the ids of this class and of every class below it
	 */
	public List<Long> getSubClassIds() throws SQLException {
		List<Long> result = new ArrayList<Long>();
		for (RoiClass c : ids().values()) {
			if (c.isSubClassOf(uniqueName)) {
				result.add(c.id);
			}
		}
		return result;
	}

	/**
	 * a new instance of the callback or client bean class named for this class; where that is
	 * unset or cannot be loaded, the one of the nearest superclass
	 */
	public Object newInstance(boolean callBack) throws Exception {
		RoiClass c = this;
		while (true) {
			String name = callBack ? c.callBackClass : c.clientBeanClass;
			if (name != null && name.length() > 0) {
				try {
					return Class.forName(name, true, Thread.currentThread().getContextClassLoader())
							.getDeclaredConstructor().newInstance();
				} catch (ClassNotFoundException e) {
					System.err.println("RoiClass " + c.uniqueName + ": " + e);
				}
			}
			if (c.superClassId == c.id) {
				return null;
			}
			c = c.getSuperClass();
		}
	}

	/**
	 * the JNDI name of the session bean of this class or of its nearest superclass that has one
	 */
	public String getEffectiveJndiNameEjb() throws SQLException {
		RoiClass c = this;
		while ((c.jndiNameEjb == null || c.jndiNameEjb.length() == 0) && c.superClassId != c.id) {
			c = c.getSuperClass();
		}
		return c.jndiNameEjb;
	}
}
