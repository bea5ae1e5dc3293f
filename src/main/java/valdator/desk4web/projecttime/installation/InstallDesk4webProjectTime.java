/*
 * Installs the project-time module into the repository inside one transaction. It logs in with the
 * user and password from args[0] and args[1]. Then, using args[2] as the base directory, it
 * creates two database object types from XML, parses a series of XML documents against fixed
 * repository paths, creates two report folders and uploads three report files into them. On
 * success the transaction is ended. On any exception the error is printed and rethrown as a
 * RuntimeException, and the finally block aborts the still-open transaction; main supplies default
 * arguments when not exactly three are given.
 */
package valdator.desk4web.projecttime.installation;

import valdator.roi.common.utils.ImportFileStructure;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;

import java.util.Date;

public class InstallDesk4webProjectTime {

	public InstallDesk4webProjectTime(String[] args) {

		// Starts as null so the finally block aborts only a transaction that was actually created;
		// it is set back to null after end() so a finished transaction is not aborted.
		RoiTransactionHandler roiTx = null;
		try {

			// Transaktion eröffnen
			roiTx = new RoiTransactionHandler();
			roiTx.begin();

			InstallUtil util = new InstallUtil();
			SessionController controller;

			long startTime = new Date().getTime();
			System.err.println("Logge mich ein...");

			// With fewer than three arguments an index here or below fails; that lands in the
			// catch block, so the error is printed and rethrown and the transaction is aborted.
			controller = util.newConnect(args[0], args[1]);

			new ImportFileStructure(controller);

			// ** INSTALL D4W PROJECTTIME FILE STRUCTURE
			util.createDBObject(controller, "D4WPROJECTTIME", args[2], util.mapPathToOS("/installation/xml/D4wProjectTime.xml"));

			// Ordner
			util.createDBObject(controller, "D4WPROJECTTIMEFOLDER", args[2], util.mapPathToOS("/installation/xml/D4wProjectTimeFolder.xml"));

			// parse file structure
			util.parseDocument(controller, "/valdator/roi/ProjectTime", args[2], util.mapPathToOS("/installation/xml/D4wProjectTimeFileStructure.xml"));

			// eintrag in version list hinzufügen
			util.parseDocument(controller, "/Administration/Version/Modul desk4web-ProjectTime", args[2], util.mapPathToOS("/installation/xml/CreateVersionObjectProjectTime.xml"));

			// Pulldownmenü Einträge
			util.parseDocument(controller, "/PullDownDummyFolder", args[2], util.mapPathToOS("/installation/xml/AddPullDownMenuProjectTimeToMyFiles.xml"));
			util.parseDocument(controller, "/PullDownDummyFolder", args[2], util.mapPathToOS("/installation/xml/AddPullDownMenuProjectTimeToFiles.xml"));
			util.parseDocument(controller, "/PullDownDummyFolder", args[2], util.mapPathToOS("/installation/xml/PullDownMenuProjectTimeFolder.xml"));

			// Parameterobject für Button erzeugen
			util.parseDocument(controller, "/valdator/roi/Administration/ParameterAccessIdentifier/NewProjectTimeFolder", args[2], util.mapPathToOS("/installation/xml/CreateParameterAccessIdentifier.xml"));

			// Tätigkeitsstati
			util.parseDocument(controller, "/dummyFolder", args[2], util.mapPathToOS("/installation/xml/D4wProjectTimeStatusOptionList.xml"));

			// Berichte
			util.parseDocument(controller, "/dummyFolder", args[2], util.mapPathToOS("/installation/xml/D4wProjectTimeReportSample.xml"));

			// Einträge in der EA-Settings
			util.parseDocument(controller, "/DummyFolder", args[2], util.mapPathToOS("/installation/xml/RegisterEAFilterSettings.xml"));

			// Voreinstellungen für die Eingabe
			util.parseDocument(controller, "/dummyFolder", args[2], util.mapPathToOS("/installation/xml/CreateProjectTimeReportSettings.xml"));

			// Berichtsdateien
			RoiFileSystem roiFS = new RoiFileSystem(controller);
			// Both folders are created, parent first, before the uploads below, which target them.
			roiFS.createFullpath("/valdator/roi/Reports/ProjectTime");
			roiFS.createFullpath("/valdator/roi/Reports/ProjectTime/images");

			// Source paths are built by appending to args[2] with forward slashes and, unlike the
			// XML paths above, do not go through mapPathToOS.
			util.uploadFile(controller, args[2] + "/reporting/report/ProjectTimeStandardReport.jrxml", "/valdator/roi/Reports/ProjectTime");
			util.uploadFile(controller, args[2] + "/reporting/report/ProjectTimeSubReport.jasper", "/valdator/roi/Reports/ProjectTime");
			util.uploadFile(controller, args[2] + "/reporting/images/valdator_logo.gif", "/valdator/roi/Reports/ProjectTime/images");

			System.err.println("Benötigte Zeit : " + (new Date().getTime() - startTime));

			// Transaktion beenden
			roiTx.end();
			roiTx = null;

		} catch (Exception e) {
			// Failures are printed and rethrown, so the caller can tell that the install failed.
			e.printStackTrace();
			System.out.println("Exception: " + e.getMessage());
			throw new RuntimeException(e);
		} finally {
			try {
				// Exceptions from abort are swallowed so that the RuntimeException from the catch
				// block is what propagates.
				if (roiTx != null) {
					roiTx.abort();
					roiTx = null;
				}
			} catch (Exception ee) {
			}
		}
	}

	public static void main(String[] args) {
		// Without the arguments user, password and base directory, the credentials come from
		// RoiProperties and the base directory is fixed.
		if (args.length != 3) {
		// Any other count, including more than three, replaces all given arguments.
		args = new String[3];
		RoiProperties rp = new RoiProperties();
		args[0] = rp.getRoiSystemUser();
		args[1] = rp.getRoiSystemPassword();
		args[2] = "c:\\projekte\\cvs\\agorum\\desk4web\\projecttime";
		}
		new InstallDesk4webProjectTime(args);
		// Reached only when the constructor returns normally; a failed install propagates out of
		// main.
		System.err.println("install end");
	}
}
