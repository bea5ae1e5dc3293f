/*
 * Installs the NgOS webservices module into a repository by connecting with a user and password
 * and then, inside one transaction, loading a series of XML installation documents. These
 * documents create a version object and register the webservice groups, and the elapsed time is
 * printed at the end. The constructor does all the work, so creating an instance runs the install,
 * and main only picks the arguments. Every parseDocument call shares the same session and base
 * directory and runs in the order written. Any exception aborts the transaction and is rethrown as
 * a RuntimeException.
 */
package valdator.ngos.dynawebservices.server.installation;

import valdator.roi.common.utils.ImportFileStructure;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;

import java.util.Date;

public class InstallNgOsWebservicesServer {
    private RoiFileSystem rfs = null;

    /**
     * args must hold user, password and the base directory passed to every parseDocument call.
     * Failures are printed and rethrown, so the caller can tell success from failure.
     */
    public InstallNgOsWebservicesServer(String[] args) {
        RoiTransactionHandler rth = null;
        try {
            rth = new RoiTransactionHandler();
            rth.begin();
            // Start timestamp in milliseconds; the difference printed at the end is the install
            // duration, so a printed 1200 means 1.2 seconds.
            long time1 = new Date().getTime();
            InstallUtil iu = new InstallUtil();
            SessionController sessionController = null;
            // args[0] and args[1] are the credentials; an array shorter than three fails with an
            // index error here or at the first parseDocument, and the catch turns it into a
            // RuntimeException.
            sessionController = iu.newConnect(args[0], args[1]);

            new ImportFileStructure(sessionController);

            rfs = new RoiFileSystem(sessionController);

            // create version object
            iu.parseDocument(sessionController, "/Administration/Version/Modul NgOSWebservices", args[2],iu.mapPathToOS("/installation/xml/CreateVersionObjectNgOSWebservices.xml"));

            // The remaining documents are all parsed against the same target path and base
            // directory; only the XML file differs, and they run strictly in this order within the
            // one transaction.
            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterNgOSBaseWebservices.xml"));
            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterItemsWebservices.xml"));
            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterSystemWebservices.xml"));
            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterAdministrationWebservicesNew.xml"));

            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterSettingsWebservices.xml"));
            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterSerachWebservices.xml"));
            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterEventAssistanceWebservices.xml"));
            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterFilingWebservices.xml"));

            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterParseXmlWebservices.xml"));
            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterObjectWebservices.xml"));

            // MetaDb
            iu.parseDocument(sessionController, "/DummyFolder", args[2],iu.mapPathToOS("/installation/xml/RegisterMetaDbWebservices.xml"));
            System.err.println("Benötigte Zeit : " + (new Date().getTime() - time1));
            rth.end();
            // Clearing rth after end means the finally block aborts only when an exception left
            // the transaction open before end completed.
            rth = null;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception: " + e.getMessage());
            // Rethrown after printing so a failed install is not silent; the finally block then
            // aborts the open transaction before the exception leaves the constructor.
            throw new RuntimeException(e);
        } finally {
            // An exception from abort is swallowed so it cannot replace the exception already
            // being rethrown.
            try {
                if (rth != null) {
                    rth.abort();
                    rth = null;
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Runs with the arguments user, password and base directory, or without them as the system user
     * configured in RoiProperties.
     */
    public static void main(String[] args) {
        String[] myArgs = new String[3];
        RoiProperties rp = new RoiProperties();

        myArgs[0] = rp.getRoiSystemUser();
        myArgs[1] = rp.getRoiSystemPassword();
        myArgs[2] = "c:\\projekte\\cvs\\agorum\\ngoswebservices";
        // Only exactly three arguments replace the defaults; any other count, including one or
        // two, is ignored, and the configured system user, its password and the fixed directory
        // are used.
        if (args.length == 3) myArgs = args;
        new InstallNgOsWebservicesServer(myArgs);
        System.err.println("install end");
    }
}
