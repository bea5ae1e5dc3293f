package valdator.desk4web.projecttime.reporting;

import valdator.reporting.beans.ReportViewerControlBean;
import valdator.reporting.common.ReportUtils;
import valdator.reporting.datasources.JRHashDataSource;
import valdator.reporting.datasources.csv.JRCSVHashSubTest;
import valdator.reporting.datasources.csv.JRCSVHashTest;

import java.util.Hashtable;

/**
 * Standalone runner that puts the same two CSV test data sources into a parameter table for
 * ProjectTimeStandard. It then asks ReportUtils for a report through a viewer control bean that
 * enables HTML edit, PDF view, RTF view and save. No session is opened, and failures are printed
 * and swallowed.
 */
public class TestReportInAction {
	
	public void doJob(){
		try{
			
			JRHashDataSource dataSourceMain = new JRCSVHashTest().getTheDatasource();		
			JRHashDataSource dataSourceSub = new JRCSVHashSubTest().getTheDatasource();
			Hashtable parameters = new Hashtable();
			parameters.put("ProjectTimeMainDataSource", dataSourceMain);
			parameters.put("ProjectTimeDataSource", dataSourceSub);
			
			ReportViewerControlBean controlBean = new ReportViewerControlBean();
			controlBean.setHasHtmlEdit(true);
			controlBean.setHasPdfView(true);
			controlBean.setHasRtfView(true);
			controlBean.setHasSave(true);
			
			// The main data source travels twice: inside the parameter table and as the last
			// argument. The fourth argument is passed as null.
			ReportUtils.generateReportTicket(parameters,"ProjectTimeStandard",controlBean,null, dataSourceMain);
			
			System.err.println("Finished");
		}catch(Throwable e){
			e.printStackTrace();
		}
	} 
	
	
	public static void main (String args[]) {
		TestReportInAction tca = new TestReportInAction();
		tca.doJob();
	}

}
