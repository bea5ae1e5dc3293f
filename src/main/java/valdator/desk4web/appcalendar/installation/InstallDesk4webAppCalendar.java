package valdator.desk4web.appcalendar.installation;

import valdator.roi.common.utils.ImportFileStructure;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;

import java.util.Date;

/**
 * Installer for the desk4web appcalendar
 * 
 */
public class InstallDesk4webAppCalendar
{
  /**
   * Constructor
   * 
   * @param args
   *            String[3]: args[0] : login-name args[1] : password args[2] : projectdirectory
   */
  public InstallDesk4webAppCalendar(String[] args)
  {
    // One transaction covers every install step. Any exception skips the remaining steps, and the
    // finally block then aborts the transaction.
    RoiTransactionHandler rth = null;
    try
    {
      rth = new RoiTransactionHandler();
      rth.begin();

      InstallUtil iu = new InstallUtil();
      long time1 = new Date().getTime();

      SessionController sessionController = null;
      // args[0] and args[1] are login name and password. args[2] is the project directory that
      // every XML path below is resolved against.
      sessionController = iu.newConnect(args[0], args[1]);

      ImportFileStructure ifs = new ImportFileStructure(sessionController);

      
      // create D4wAppCalendar tables:
      iu.createDBObject(sessionController, "D4WAPPCALENDAR", args[2], iu.mapPathToOS("/installation/xml/D4wAppCalendar.xml"));
      // Steps run strictly in this order inside the transaction, so a failing table or import
      // stops every later step.
      iu.createDBObject(sessionController, "D4WAPPCALENDARAPP", args[2], iu.mapPathToOS("/installation/xml/D4wAppCalendarApp.xml"));      
      iu.createDBObject(sessionController, "D4WAPPCALENDARUSERAPP", args[2], iu
          .mapPathToOS("/installation/xml/D4wAppCalendarUserApp.xml"));
      iu.createDBObject(sessionController, "D4WAPPCALENDARFEEDBACK", args[2], iu
          .mapPathToOS("/installation/xml/D4wAppCalendarFeedback.xml"));
      iu.createDBObject(sessionController, "D4WAPPCALENDARINVITATION", args[2], iu
          .mapPathToOS("/installation/xml/D4wAppCalendarInvitation.xml"));
      iu.createDBObject(sessionController, "D4WAPPCALENDARREMINDER", args[2], iu
          .mapPathToOS("/installation/xml/D4wAppCalendarReminder.xml"));
      iu.createDBObject(sessionController, "D4WAPPCALENDARFOLDER", args[2], iu
          .mapPathToOS("/installation/xml/D4wAppCalendarFolder.xml"));
      iu.createDBObject(sessionController, "D4WAPPCALENDARFOLDERRELATION", args[2], iu
          .mapPathToOS("/installation/xml/D4wAppCalendarFolderRelation.xml"));

      // import admin file structure for appcalendar:  
      iu.parseDocument(sessionController, "/valdator/roi/AppCalendar", args[2], iu.mapPathToOS("/installation/xml/AppCalendarFileStructure.xml"));              
      
      // create version objects:
      iu.parseDocument(sessionController, "/Administration/Version/Modul desk4web-AppCalendar", args[2], iu
          .mapPathToOS("/installation/xml/CreateAppCalendarVersionObject.xml"));
      
      // create parameter access identifier:
      iu.parseDocument(sessionController, "/valdator/roi/Administration/ParameterAccessIdentifier/AppCalendarCreate",  args[2], iu
          .mapPathToOS("/installation/xml/CreateParameterAccessIdentifier.xml"));

      // register services:
      iu.parseDocument(sessionController, "/Dummy", args[2], iu
          .mapPathToOS("/installation/xml/RegisterD4wAppCalendarServices.xml"));

      // register new portal menu link for the control panel:
      iu.parseDocument(sessionController, "/Dummy", args[2], iu
          .mapPathToOS("/installation/xml/PortalMenuControlPanel.xml"));
      
      // Add appcalendar folder pulldown menu:
      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/PullDownMenuAppCalendarFolder.xml"));
      
      // Add appcalendar pulldown menu entries:
      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/AddPullDownMenuCalendarToFiles.xml"));
      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/AddPullDownMenuCalendarToMyFiles.xml"));
      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/AddPullDownMenuCalendarToSearch.xml"));
      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/AddPullDownMenuCalendarToEventAssistance.xml"));
      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/AddPullDownMenuCalendarToAddressBook.xml"));
      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/AddPullDownMenuCalendarToAddressOrganisation.xml"));

      // Create option lists:
      iu.parseDocument(sessionController, "/Dummy", args[2],  iu.mapPathToOS("/installation/xml/D4wAppCalendarOptionLists.xml"));
      
      // Create EA filter settings:
      iu.parseDocument(sessionController, "/DummyFolder", args[2],  iu.mapPathToOS("/installation/xml/RegisterEAFilterSettings.xml"));
      
    
     // import executeman path for appcalendar templates
     iu.parseDocument(sessionController, "/Dummy", args[2], iu.mapPathToOS("/installation/xml/CreateTemplateExeManPath.xml"));
     
     // now import the templates
     ifs.importFileStructure(args[2] + iu.mapPathToOS("/installation/xml/TemplateAppCalendar.xml"), "/valdator/roi/ExeManTemplates/AppCalendarTemplates");
     
      // This is the elapsed time in milliseconds, e.g. 2500 means 2.5 seconds.
      System.err.println("Ben\u00f6tigte Zeit : " + (new Date().getTime() - time1));

      rth.end();
      // Clearing the handler after end() is what keeps the finally block from aborting a
      // transaction that has already ended.
      rth = null;

    }
    catch (Exception e)
    {
      // The exception is printed and rethrown, so the caller can tell that the install failed.
      e.printStackTrace();
      System.out.println("Exception: " + e.getMessage());
      throw new RuntimeException(e);
    }
    finally
    {
      // Exceptions from abort() are swallowed, so a failed rollback is not reported.
      try
      {
        // rth is non-null here only when an exception occurred before rth was cleared after end().
        if (rth != null)
        {
          rth.abort();
          rth = null;
        }
      }
      catch (Exception ee)
      {
      }
    }
  }

  
  private void installDBObjects(SessionController sessionController, String[] args) throws Exception
  {
    
  }
  
  /**
   * main method for the project installation
   */
  public static void main(String[] args)
  {
    // prepare arguments:
    String[] myArgs = new String[3];

    RoiProperties rp = new RoiProperties();
    myArgs[0] = rp.getRoiSystemUser();
    myArgs[1] = rp.getRoiSystemPassword();
    // This fixed Windows directory is the base for all installation XML files when the installer
    // runs through main without the arguments user, password and base directory.
    myArgs[2] = "c:\\projekte\\cvs\\agorum\\desk4web\\appcalendar";
    if (args.length == 3) myArgs = args;

    new InstallDesk4webAppCalendar(myArgs);

    // This is printed only after a successful install, because the constructor rethrows every
    // exception.
    System.err.println("install end");

  }

}
