/*
 * Standalone runner that renders the ProjectTimeStandard report to an HTML file. It opens a
 * session as the system user taken from RoiProperties, then loads a main and a sub data source
 * from the CSV test classes. Both go into a parameter table under the names the report reads, and
 * ProcessReport writes the output. Any failure is printed and swallowed.
 */
package valdator.desk4web.projecttime.reporting;

import valdator.reporting.datasources.JRHashDataSource;
import valdator.reporting.datasources.csv.JRCSVHashSubTest;
import valdator.reporting.datasources.csv.JRCSVHashTest;
import valdator.reporting.processing.ProcessReport;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.io.FileOutputStream;
import java.util.Hashtable;

public class TestReport {
	
	public void doJob(){
		try{
			// Session erzeugen fuer einen User 'system'
			RoiProperties rp = new RoiProperties();
			CredentialObject credential = new CredentialObject();
			credential.setUserName(rp.getRoiSystemUser());
			credential.setPassWord(rp.getRoiSystemPassword());
			credential.setModulInfo("TestReport");

			// The session has to exist before ProcessReport is built, because the processor takes
			// the controller in its constructor.
			SessionController sessionController = SessionController.connect(credential);

			JRHashDataSource dataSourceMain = new JRCSVHashTest().getTheDatasource();		
			JRHashDataSource dataSourceSub = new JRCSVHashSubTest().getTheDatasource();
			Hashtable parameters = new Hashtable();
			parameters.put("ProjectTimeMainDataSource", dataSourceMain);
			parameters.put("ProjectTimeDataSource", dataSourceSub);
			
			// Output goes to a fixed path on drive C. The finally block below closes the stream
			// even when processing throws.
			FileOutputStream fos = new FileOutputStream("c:\\MyFirstReport.html");
			try{
				ProcessReport processReport= new ProcessReport(sessionController);
				processReport.process("ProjectTimeStandard", parameters, "html", fos, true);
			}finally{
				fos.close();
			}
			
			// This is reached only if connecting, loading data and processing all succeeded.
			System.err.println("Finished");
		}catch(Throwable e){
			e.printStackTrace();
		}
	} 
	
	
	public static void main (String args[]) {
		TestReport tca = new TestReport();
		tca.doJob();
	}

}
