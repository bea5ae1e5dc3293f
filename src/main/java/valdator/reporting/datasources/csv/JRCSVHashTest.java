package valdator.reporting.datasources.csv;

import valdator.reporting.datasources.JRHashDataSource;

import java.io.ByteArrayInputStream;

/**
 * Sample main data source of the project time report (one row: company and address), for the
 * test programs.
 */
public class JRCSVHashTest {

	public JRHashDataSource getTheDatasource() throws Exception {
		String csv = "Company;Title;CompanyName;CustomerNumber;Person;Salutation;StreetAddress;ZIP;City;Country\n"
				+ "Sample;Project times;Sample Ltd.;1001;Mr John Smith;Dear Mr Smith;Main Street 1;12345;Sampletown;\n";
		return new JRCSVHash().getTheDatasource(new ByteArrayInputStream(csv.getBytes()));
	}
}
