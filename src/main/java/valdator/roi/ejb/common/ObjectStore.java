package valdator.roi.ejb.common;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Reads and writes the rows of repository objects: one row in INTERNALOBJECT and one in the table
 * of each class level, all under the object's id.
 */
public class ObjectStore {

	/**
	 * the class of the object; null when the object does not exist
	 */
	public static RoiClass classOf(long id) throws SQLException {
		List<Long> classIds = RoiDatabase.queryIds("SELECT CLASSID FROM INTERNALOBJECT WHERE ID = ?", id);
		return classIds.isEmpty() ? null : RoiClass.get(classIds.get(0));
	}

	/**
	 * the attribute values of the object, by attribute name; only set values are held
	 */
	public static Hashtable<String, AttributeValue> loadAttributes(RoiClass cls, long id) throws SQLException {
		Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>();
		for (RoiClass c : cls.getChain()) {
			if (c.getAttributes().isEmpty()) {
				continue;
			}
			StringBuffer sql = new StringBuffer("SELECT ");
			for (int i = 0; i < c.getAttributes().size(); i++) {
				sql.append(i > 0 ? ", " : "").append(c.getAttributes().get(i).getName());
			}
			sql.append(" FROM ").append(c.getTableName()).append(" WHERE ID = ?");
			List<Object[]> rows = RoiDatabase.query(sql.toString(), id);
			if (rows.isEmpty()) {
				continue;
			}
			for (int i = 0; i < c.getAttributes().size(); i++) {
				RoiClass.Attribute a = c.getAttributes().get(i);
				Object value = a.toJava(rows.get(0)[i]);
				if (value != null) {
					values.put(a.getName(), new AttributeValue(value));
				}
			}
		}
		return values;
	}

	/**
	 * writes a new object: a row in each class level's table with the given attributes
	 */
	public static void insert(RoiClass cls, long id, Hashtable<String, AttributeValue> values) throws SQLException {
		for (RoiClass c : cls.getChain()) {
			List<String> columns = new ArrayList<String>();
			List<Object> params = new ArrayList<Object>();
			columns.add("ID");
			params.add(Long.valueOf(id));
			for (RoiClass.Attribute a : c.getAttributes()) {
				AttributeValue value = values.get(a.getName());
				if (value != null && value.getAttributeValue() != null) {
					columns.add(a.getName());
					params.add(a.toColumn(value.getAttributeValue()));
				}
			}
			StringBuffer marks = new StringBuffer("?");
			for (int i = 1; i < columns.size(); i++) {
				marks.append(", ?");
			}
			RoiDatabase.update("INSERT INTO " + c.getTableName() + " (" + String.join(", ", columns) + ") VALUES (" + marks + ")",
					params.toArray());
		}
	}

	/**
	 * writes the given attributes of an existing object; a null value clears the attribute
	 */
	public static void update(RoiClass cls, long id, Hashtable<String, AttributeValue> values) throws SQLException {
		for (RoiClass c : cls.getChain()) {
			List<String> columns = new ArrayList<String>();
			List<Object> params = new ArrayList<Object>();
			for (RoiClass.Attribute a : c.getAttributes()) {
				if (values.containsKey(a.getName()) && !a.getName().equals("CLASSID")) {
					AttributeValue value = values.get(a.getName());
					columns.add(a.getName() + " = ?");
					params.add(value == null ? null : a.toColumn(value.getAttributeValue()));
				}
			}
			if (!columns.isEmpty()) {
				params.add(Long.valueOf(id));
				RoiDatabase.update("UPDATE " + c.getTableName() + " SET " + String.join(", ", columns) + " WHERE ID = ?",
						params.toArray());
			}
		}
	}

	public static void delete(RoiClass cls, long id) throws SQLException {
		List<RoiClass> chain = cls.getChain();
		for (int i = chain.size() - 1; i >= 0; i--) {
			RoiDatabase.update("DELETE FROM " + chain.get(i).getTableName() + " WHERE ID = ?", id);
		}
		RoiDatabase.update("DELETE FROM FILECONTENT WHERE ID = ?", id);
	}

	/**
	 * the ids of the relations of a class (or a subclass) that have the object on the given side
	 * ("LEFTOBJECT" or "RIGHTOBJECT"), oldest first
	 */
	public static List<Long> getRelationIds(long objectId, String side, String relationClass) throws Exception {
		return relationColumn("ID", objectId, side, relationClass);
	}

	/**
	 * the objects on the other side of those relations
	 */
	public static List<Long> getRelatedIds(long objectId, String side, String relationClass) throws Exception {
		return relationColumn(side.equals("LEFTOBJECT") ? "RIGHTOBJECT" : "LEFTOBJECT", objectId, side, relationClass);
	}

	private static List<Long> relationColumn(String column, long objectId, String side, String relationClass) throws Exception {
		if (!side.equals("LEFTOBJECT") && !side.equals("RIGHTOBJECT")) {
			ExceptionUtils.handleException(new IllegalArgumentException("not a side of a relation: " + side));
		}
		List<Object> params = new ArrayList<Object>(RoiClass.getExisting(relationClass).getSubClassIds());
		params.add(0, Long.valueOf(objectId));
		return RoiDatabase.queryIds("SELECT r." + column + " FROM RELATIONOBJECT r JOIN INTERNALOBJECT i ON i.ID = r.ID WHERE r." + side
				+ " = ? AND i.CLASSID IN (" + idList(params.subList(1, params.size())) + ") ORDER BY r.ID", params.toArray());
	}

	/**
	 * the placeholders of an SQL IN list of the ids, which are passed as statement parameters
	 */
	public static String idList(Collection<?> ids) {
		return String.join(", ", Collections.nCopies(ids.size(), "?"));
	}

	/**
	 * the items of a folder with this name, in any case; all items when the name is null
	 */
	public static List<Long> getItemIds(long folderId, String name) throws Exception {
		List<Long> ids = new ArrayList<Long>();
		for (Long itemId : getRelatedIds(folderId, "LEFTOBJECT", "FOLDERRELATIONOBJECT")) {
			if (name == null || name.equalsIgnoreCase(nameOf(itemId))) {
				ids.add(itemId);
			}
		}
		return ids;
	}

	public static String nameOf(long id) throws SQLException {
		List<Object[]> rows = RoiDatabase.query("SELECT NAME FROM GLOBALOBJECT WHERE ID = ?", id);
		return rows.isEmpty() ? null : (String) rows.get(0)[0];
	}

	/**
	 * the ids of the objects of a class (or a subclass) whose attribute has this value
	 */
	public static List<Long> findByAttribute(String className, String attribute, Object value) throws SQLException {
		return findByAttribute(className, attribute, value, false);
	}

	/**
	 * the same; with like, the value is an SQL LIKE pattern, and a null value matches every object
	 * of the class
	 */
	public static List<Long> findByAttribute(String className, String attribute, Object value, boolean like) throws SQLException {
		RoiClass cls = RoiClass.get(className);
		RoiClass.Attribute a = cls.findAttribute(attribute);
		List<Object> params = new ArrayList<Object>(cls.getSubClassIds());
		String sql = "SELECT t.ID FROM " + a.getOwner().getTableName() + " t JOIN INTERNALOBJECT i ON i.ID = t.ID WHERE i.CLASSID IN ("
				+ idList(params) + ")";
		if (value == null) {
			return RoiDatabase.queryIds(sql + " ORDER BY t.ID", params.toArray());
		}
		params.add(like ? value : a.toColumn(value));
		return RoiDatabase.queryIds(sql + " AND t." + a.getName() + (like ? " LIKE ?" : " = ?") + " ORDER BY t.ID", params.toArray());
	}
}
