/*
 * Command-line check of the distinct-column collector. It connects a session with system
 * credentials, looks up a project-time folder by path, and fills the distinct values including
 * parent folders. It then prints every column, first as its hashtable and then as its sorted
 * vector. All output goes to stderr.
 */
package valdator.desk4web.projecttime.test;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBean;
import valdator.desk4web.projecttime.ejb.common.GetDistinctColumnsFromFolderItems;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

public class TestGetDistinctColumn {

	public TestGetDistinctColumn() {
		super();
	}

	public static void main(String[] args) {
		
		try {
			
			// System user and password come from RoiProperties; the module info only labels the
			// session.
			RoiProperties rp = new RoiProperties();

			CredentialObject credential = new CredentialObject();
			credential.setUserName(rp.getRoiSystemUser());
			credential.setPassWord(rp.getRoiSystemPassword());
			credential.setModulInfo("TestGetXML");
			
			SessionController sessionController = SessionController.connect(credential);
			
			GetDistinctColumnsFromFolderItems getDistinctColumnsFromFolderItems = new GetDistinctColumnsFromFolderItems(sessionController);
			
			D4wProjectTimeFolderClientBean folder;
			// The cast assumes the path resolves to a project-time folder; any other object type
			// throws ClassCastException, which the catch below reports.
			folder = (D4wProjectTimeFolderClientBean) sessionController.findGlobalObjectByPath("/valdator/roi/Files/d4wdemo/Entwicklung/Test ProjectTime");
			
			// Must precede the getters, which otherwise return null and make printHash fail.
			getDistinctColumnsFromFolderItems.fillDistinctItems(folder);
			
			// Hashtable dumps appear in unspecified order.
			getDistinctColumnsFromFolderItems.printHash(getDistinctColumnsFromFolderItems.getActivityType());
			getDistinctColumnsFromFolderItems.printHash(getDistinctColumnsFromFolderItems.getCustomerName());
			getDistinctColumnsFromFolderItems.printHash(getDistinctColumnsFromFolderItems.getPayScale());
			getDistinctColumnsFromFolderItems.printHash(getDistinctColumnsFromFolderItems.getProjectName());
			getDistinctColumnsFromFolderItems.printHash(getDistinctColumnsFromFolderItems.getWorkClassification());
			getDistinctColumnsFromFolderItems.printHash(getDistinctColumnsFromFolderItems.getWorkSkill());
			getDistinctColumnsFromFolderItems.printHash(getDistinctColumnsFromFolderItems.getWorkman());
			getDistinctColumnsFromFolderItems.printHash(getDistinctColumnsFromFolderItems.getWorkmanCompany());
			
			
			// Vector dumps show the display order, with case-insensitive sorting and type 0
			// marking placeholders.
			getDistinctColumnsFromFolderItems.printVector(getDistinctColumnsFromFolderItems.getVActivityType());
			getDistinctColumnsFromFolderItems.printVector(getDistinctColumnsFromFolderItems.getVCustomerName());
			getDistinctColumnsFromFolderItems.printVector(getDistinctColumnsFromFolderItems.getVPayScale());
			getDistinctColumnsFromFolderItems.printVector(getDistinctColumnsFromFolderItems.getVProjectName());
			getDistinctColumnsFromFolderItems.printVector(getDistinctColumnsFromFolderItems.getVWorkClassification());
			getDistinctColumnsFromFolderItems.printVector(getDistinctColumnsFromFolderItems.getVWorkSkill());
			getDistinctColumnsFromFolderItems.printVector(getDistinctColumnsFromFolderItems.getVWorkman());
			getDistinctColumnsFromFolderItems.printVector(getDistinctColumnsFromFolderItems.getVWorkmanCompany());
			
		}
		catch(Exception e) {
			System.err.println("Fehler in Export");
			e.printStackTrace(System.err);
		}
		System.err.println("export end");
	}

}
