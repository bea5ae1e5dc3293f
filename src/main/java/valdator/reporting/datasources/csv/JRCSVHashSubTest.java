package valdator.reporting.datasources.csv;

import valdator.reporting.datasources.JRHashDataSource;

import java.io.ByteArrayInputStream;

/**
 * Sample project time rows (the columns of the project time export), for the test programs.
 */
public class JRCSVHashSubTest {

	public JRHashDataSource getTheDatasource() throws Exception {
		String csv = "Company;CustomerName;Association;ProjectName;State;I1;I2;I3;WorkDate;Worker;Description;WorkTime;TravelTime;TravelWay\n"
				+ "Sample;Sample;;Website;1;;;;01.03.2024;smith;Design;4,5;0,5;10\n"
				+ "Sample;Sample;;Website;1;;;;02.03.2024;smith;Coding;8;0;0\n";
		return new JRCSVHash().getTheDatasource(new ByteArrayInputStream(csv.getBytes()));
	}
}
