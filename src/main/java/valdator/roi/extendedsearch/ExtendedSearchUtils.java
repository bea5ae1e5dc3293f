package valdator.roi.extendedsearch;

import valdator.roi.ejb.common.SessionController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Builds the full-text query of an extended search: one clause per searched attribute.
 */
public class ExtendedSearchUtils {

	public ExtendedSearchUtils() {
	}

	/**
	 * joins with AND a clause "name:(value)" for each attribute name of searchHandlers that has a
	 * value (the index field is the lower-case attribute name, see FullTextIndex); the value
	 * stays in query syntax, a date is written yyyyMMdd
	 */
	public String makeQuery(String[] searchHandlers, Hashtable attributes, SessionController sessionController) {
		StringBuffer query = new StringBuffer();
		for (int i = 0; searchHandlers != null && i < searchHandlers.length; i++) {
			Object value = attributes.get(searchHandlers[i]);
			if (value == null) {
				continue;
			}
			if (value instanceof Date) {
				value = new SimpleDateFormat("yyyyMMdd").format((Date) value);
			}
			if (query.length() > 0) {
				query.append(" AND ");
			}
			query.append(searchHandlers[i].toLowerCase()).append(":(").append(value).append(')');
		}
		return query.toString();
	}
}
