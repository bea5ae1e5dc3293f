package valdator.reporting.datasources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

/**
 * Report data source over a list of Hashtables, one per row; a field's value is the row's entry
 * under the field's name. It is serializable so a filled source can be stored and read back.
 */
public class JRHashDataSource implements JRRewindableDataSource, Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList dataList = null;

	/** index of the current row; -1 before the first call to next() */
	private int index = -1;

	public JRHashDataSource(ArrayList dataList) {
		this.dataList = dataList;
	}

	public boolean next() {
		index++;
		return index < dataList.size();
	}

	public void moveFirst() {
		index = -1;
	}

	public Object getFieldValue(JRField field) throws JRException {
		return ((Hashtable) dataList.get(index)).get(field.getName());
	}

	/**
	 * the value of name in the given row, null when the row has none
	 */
	public Object getAttribute(String name, int row) {
		return ((Hashtable) dataList.get(row)).get(name);
	}

	public ArrayList getDataList() {
		return dataList;
	}
}
