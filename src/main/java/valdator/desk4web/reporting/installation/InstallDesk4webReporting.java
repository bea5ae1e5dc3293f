/*
 * Installs the reporting module into the repository inside one global transaction. It connects
 * with a user and password, then imports XML definitions for the version object, a folder and a
 * portal menu entry. After that it creates the report target folder and uploads four report files
 * into it. All work runs in the constructor, whose arguments are user, password and the root
 * directory of the installation files, and every source file is resolved under that root. On
 * success the transaction is ended; on an Exception it is aborted in finally and the error is
 * rethrown as RuntimeException.
 */
package valdator.desk4web.reporting.installation;

import valdator.roi.common.utils.ImportFileStructure;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;

import java.util.Date;

public class InstallDesk4webReporting {

    public InstallDesk4webReporting(String[] args) {

        // begin einer globalen Transaktion
        RoiTransactionHandler rth = null;
        try {

            rth = new RoiTransactionHandler();
            // The transaction begins before connecting, so every import and upload below belongs
            // to the one transaction ended at the bottom.
            rth.begin();

            InstallUtil iu = new InstallUtil();

            long time1 = new Date().getTime();
            SessionController sessionController = null;

            // args needs at least three elements; fewer raises ArrayIndexOutOfBoundsException,
            // which the catch turns into a RuntimeException after the abort.
            sessionController = iu.newConnect(args[0], args[1]);

            ImportFileStructure importFileStructure = new ImportFileStructure(
                    sessionController);

            // Versionsobjekt erzeugen
            iu
                    .parseDocument(
                            sessionController,
                            "/Administration/Version/Modul desk4web-Reporting",
                            args[2],
                            iu
                                    .mapPathToOS("/installation/xml/CreateVersionObjectDesk4webReporting.xml"));

            // Versionsobjekt bearbeiten
            iu
                    .parseDocument(
                            sessionController,
                            "/Administration/Version/Modul desk4web-Reporting",
                            args[2],
                            iu
                                    .mapPathToOS("/installation/xml/CreateVersionObjectDesk4webReporting.xml"));

            // Dummy-Folder bearbeiten
            iu.parseDocument(sessionController, "/DummyMetaDbFolder", args[2],
                    iu.mapPathToOS("/installation/xml/D4wAccessReport.xml"));

            // Import des Menueeintrags
            iu
                    .parseDocument(
                            sessionController,
                            "/valdator/roi/webui/Portal/PortalMenu/DefaultMandator/PortalMenu 0100 Administration/1000 AccessReport",
                            args[2],
                            iu
                                    .mapPathToOS("/installation/xml/PortalMenuAdministration.xml"));

            // Zielpfad anlegen und Files hochladen
            RoiFileSystem rfs = new RoiFileSystem(sessionController);
            // The target folder is created before the uploads, which all put their files into it.
            rfs.createFullpath("/valdator/roi/Reports/desk4web");

            // Source paths are args[2] plus a forward-slash suffix; the first file is a .jrxml
            // source, the other three are compiled .jasper files.
            iu.uploadFile(sessionController, args[2]
                    + "/installation/reporting/Reports/"
                    + "AccessMainReport.jrxml", "/valdator/roi/Reports/desk4web");
            iu.uploadFile(sessionController, args[2]
                    + "/installation/reporting/Reports/"
                    + "AccessSubReport.jasper", "/valdator/roi/Reports/desk4web");
            iu.uploadFile(sessionController, args[2]
                    + "/installation/reporting/Reports/"
                    + "AccessACLEntrySubReport.jasper",
                    "/valdator/roi/Reports/desk4web");
            iu.uploadFile(sessionController, args[2]
                    + "/installation/reporting/Reports/"
                    + "AccessSubHeadLineReport.jasper",
                    "/valdator/roi/Reports/desk4web");

            // Prints the elapsed time in milliseconds since time1.
            System.err.println("Benötigte Zeit : "
                    + (new Date().getTime() - time1));
            rth.end();
            // Clearing rth after end keeps finally from aborting a finished transaction; if an
            // exception occurred earlier, rth is still set and finally aborts it.
            rth = null;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception: " + e.getMessage());
            throw new RuntimeException(e);
        } finally {

            // Errors from abort are swallowed so they do not replace the exception already being
            // rethrown.
            try {
                if (rth != null) {
                    rth.abort();
                    rth = null;
                }
            } catch (Exception e1) {
            }
        }
    }

    private void installDBObjects(SessionController sessionController,
            String[] args) throws Exception {
    }

    /**
     * Runs the installer with the arguments user, password and root directory, or without them with
     * the system user and password from RoiProperties and a fixed root directory.
     */
    public static void main(String[] args) {

        // Defaults are filled first and replaced only when exactly three arguments are given; with
        // two or four arguments, for example, the defaults are used unchanged.
        String[] myArgs = new String[3];
        RoiProperties rp = new RoiProperties();

        myArgs[0] = rp.getRoiSystemUser();
        myArgs[1] = rp.getRoiSystemPassword();

        myArgs[2] = "c:\\projekte\\cvs\\agorum\\desk4web\\reporting";
        if (args.length == 3) myArgs = args;
        new InstallDesk4webReporting(myArgs);
        // Printed only when the constructor returns normally; its RuntimeException ends main
        // before this line.
        System.err.println("install end");
    }

}
