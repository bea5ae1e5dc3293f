/*
 * Runs AccessReportUtils by hand from a main method. main logs in with the system user and
 * password from RoiProperties, wraps the resulting SessionController in this class and runs the
 * report named "AccessReport". Both test methods share the session passed to the constructor, and
 * each builds a fresh AccessReportUtils on it. testGetAllAclFromStructure instead resolves a
 * folder by path, collects its access list into a data source and writes that out as CSV.
 */
package valdator.desk4web.reporting.accessreports.test;

import valdator.desk4web.reporting.accessreports.common.AccessReportUtils;
import valdator.reporting.datasources.JRHashDataSource;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

public class TestAccessReportUtils {

    private SessionController sessionController = null;

    public TestAccessReportUtils(SessionController sessionController) {
        this.sessionController = sessionController;
    }

    public void testGetAllAclFromStructure(String startPath, int maxcolumn)
            throws Exception {
        // The cast assumes the path resolves to a folder; any other object type raises
        // ClassCastException out of the method.
        FolderObjectClientBean folder = (FolderObjectClientBean) sessionController
                .findGlobalObjectByPath(startPath);
        AccessReportUtils accessReportUtils = new AccessReportUtils(
                sessionController);
        JRHashDataSource ds = accessReportUtils.getAccessListFromStructure(
                folder, maxcolumn);
        // The same maxcolumn is used for building the data source and for writing it, so both
        // steps agree on the column count.
        accessReportUtils.createCsvFromDS(ds, maxcolumn, "c:\\csv1.csv",
                "c:\\csv1.csv");
    }

    public void testReport(String reportName) throws Throwable {

        AccessReportUtils accessReportUtils = new AccessReportUtils(
                sessionController);
        accessReportUtils.testReport(reportName);
    }

    public static void main(String[] args) {
        System.err.println("Hallo");
        try {

            RoiProperties rp = new RoiProperties();

            // ******* Benutzerdaten auslesen und Credentialobjekt füllen
            CredentialObject credential = new CredentialObject();
            credential.setUserName(rp.getRoiSystemUser());
            credential.setPassWord(rp.getRoiSystemPassword());
            credential.setModulInfo("TestExtendedAttributesXML");

            // Connecting must succeed before any test runs; a failure goes straight to the catch
            // below.
            SessionController sessionController = SessionController
                    .connect(credential);

            TestAccessReportUtils ts = new TestAccessReportUtils(
                    sessionController);

            ts.testReport("AccessReport");

        } catch (Throwable e) {

            // Any Throwable, whether from connecting or from the report, is only printed, so main
            // always reaches the end message and returns normally.
            e.printStackTrace(System.err);
        }

        System.err.println("Ende Programm");
    }

}
