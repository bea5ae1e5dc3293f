package valdator.roi.search;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.RoiDatabase;
import valdator.roi.ejb.common.SessionController;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A search over objects by attribute values. The classes named with setClassname and setJoin
 * are joined on the object id, so a result has rows in all of them; conditions on attributes of
 * those classes are combined from left to right, each with the one before it by AND
 * (setSearchClauseAND, the default) or OR (setSearchClauseOR), as last set before it was added;
 * a condition may be negated. openSearch runs the search for objects of a class or its
 * subclasses; getItems gives those the login user may read, as client beans of their classes.
 */
public class SearchClass {

	public static final int EQUAL = 0;
	public static final int NOT_EQUAL = 1;
	public static final int LESS_THAN = 2;
	public static final int GREATER_THAN = 3;
	public static final int LIKE = 4;

	private static final String[] OPERATORS = { " = ?", " <> ?", " < ?", " > ?", " LIKE ?" };

	private SessionController sessionController = null;

	private Set<String> classNames = new HashSet<String>();

	private List<Object[]> conditions = new ArrayList<Object[]>();

	private boolean and = true;

	private List<Long> result = null;

	public SearchClass(SessionController sessionController) {
		this.sessionController = sessionController;
	}

	/**
	 * values are always passed as statement parameters
	 */
	public void setBindOn() {
	}

	public void setClassname(String[] classNames) {
		for (int i = 0; i < classNames.length; i++) {
			this.classNames.add(classNames[i].toUpperCase());
		}
	}

	/**
	 * joins the two classes on the object id
	 */
	public void setJoin(String class1, Object attribute1, String class2, Object attribute2) {
		classNames.add(class1.toUpperCase());
		classNames.add(class2.toUpperCase());
	}

	public void setSearchClauseAND() {
		and = true;
	}

	public void setSearchClauseOR() {
		and = false;
	}

	/**
	 * a condition on the attribute of the class; an object value stands for its id
	 */
	public void setAttribute(String className, String attribute, Object value, int operator) {
		setAttribute(className, attribute, value, operator, false);
	}

	/**
	 * the same, with not negating the condition
	 */
	public void setAttribute(String className, String attribute, Object value, int operator, boolean not) {
		classNames.add(className.toUpperCase());
		if (value instanceof SuperObjectClientBean) {
			value = ((SuperObjectClientBean) value).getId();
		}
		conditions.add(new Object[] { className, attribute, value, Integer.valueOf(operator), Boolean.valueOf(and), Boolean.valueOf(not) });
	}

	public void setAttributeEQUAL(String className, String attribute, Object value, boolean not) {
		setAttribute(className, attribute, value, EQUAL, not);
	}

	public void setAttributeNOT_EQUAL(String className, String attribute, Object value, boolean not) {
		setAttribute(className, attribute, value, NOT_EQUAL, not);
	}

	public void setAttributeLESS_THAN(String className, String attribute, Date value, boolean not) {
		setAttribute(className, attribute, value, LESS_THAN, not);
	}

	public void openSearch(String className) throws Exception {
		openSearch(className, null);
	}

	/**
	 * runs the search for objects of the class or its subclasses; the tag only names the search
	 */
	public void openSearch(String className, String tag) throws Exception {
		Set<Long> classIds = new HashSet<Long>(RoiClass.getExisting(className).getSubClassIds());
		for (String name : classNames) {
			classIds.retainAll(RoiClass.getExisting(name).getSubClassIds());
		}
		if (classIds.isEmpty()) {
			result = new ArrayList<Long>();
			return;
		}
		StringBuffer from = new StringBuffer("INTERNALOBJECT i");
		StringBuffer where = new StringBuffer();
		List<Object> params = new ArrayList<Object>(classIds);
		Set<String> tables = new HashSet<String>();
		for (Object[] condition : conditions) {
			RoiClass.Attribute a = RoiClass.getExisting((String) condition[0]).findAttribute((String) condition[1]);
			if (a == null) {
				ExceptionUtils.handleException("attribute " + condition[1] + " not found in class " + condition[0],
						ExceptionUtils.OBJECT_NOT_FOUND, ExceptionUtils.OBJECT_NOT_FOUND_CODE);
			}
			String table = a.getOwner().getTableName();
			if (tables.add(table)) {
				from.append(" JOIN " + table + " ON " + table + ".ID = i.ID");
			}
			if (where.length() > 0) {
				where.insert(0, '(').append(((Boolean) condition[4]).booleanValue() ? ") AND " : ") OR ");
			}
			where.append(((Boolean) condition[5]).booleanValue() ? "NOT " : "").append(table + "." + a.getName())
					.append(OPERATORS[((Integer) condition[3]).intValue()]);
			int operator = ((Integer) condition[3]).intValue();
			params.add(operator == LIKE ? condition[2] : a.toColumn(condition[2]));
		}
		result = RoiDatabase.queryIds("SELECT i.ID FROM " + from + " WHERE i.CLASSID IN (" + ObjectStore.idList(classIds) + ")"
				+ (where.length() > 0 ? " AND (" + where + ")" : "") + " ORDER BY i.ID", params.toArray());
	}

	/**
	 * the found objects; null when there are none
	 */
	public GlobalObjectClientBean[] getItems() throws Exception {
		List<GlobalObjectClientBean> items = new ArrayList<GlobalObjectClientBean>();
		for (Long id : result) {
			GlobalObjectClientBean item = sessionController.getReadableObject(id);
			if (item != null) {
				items.add(item);
			}
		}
		return items.isEmpty() ? null : items.toArray(new GlobalObjectClientBean[items.size()]);
	}

	public void closeSearch() {
		result = null;
	}
}
