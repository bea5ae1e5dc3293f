package valdator.reporting.datasources.csv;

import valdator.reporting.datasources.JRHashDataSource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Reads semicolon-separated text into a JRHashDataSource: the first line names the columns, every
 * further non-empty line is one row (missing trailing values become empty strings).
 */
public class JRCSVHash {

	public JRHashDataSource getTheDatasource(InputStream inputStream) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		ArrayList rows = new ArrayList();
		String[] names = reader.readLine().split(";", -1);
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.length() == 0) {
				continue;
			}
			String[] values = line.split(";", -1);
			Hashtable row = new Hashtable();
			for (int i = 0; i < names.length; i++) {
				row.put(names[i], i < values.length ? values[i] : "");
			}
			rows.add(row);
		}
		reader.close();
		return new JRHashDataSource(rows);
	}
}
