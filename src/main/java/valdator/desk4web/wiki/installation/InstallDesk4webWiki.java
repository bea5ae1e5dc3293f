/*
 * Installs the wiki module into the repository inside one transaction. It logs in with the user
 * and password from args, registers four object types from XML definitions, then parses further
 * XML documents against fixed repository paths to add a version object, parameters, three
 * pull-down menu entries, a sample wiki page and settings. Every XML file is resolved against the
 * base directory in args[2]. The steps run strictly in this order within the transaction. main
 * fills in defaults from RoiProperties and a fixed directory unless exactly three arguments are
 * given.
 */
package valdator.desk4web.wiki.installation;

import valdator.roi.common.utils.ImportFileStructure;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;

import java.util.Date;

public class InstallDesk4webWiki
{
  /**
   * Expects args as user, password and installation base directory. args[2] is the base against
   * which every XML path is resolved. Errors are printed and rethrown to the caller.
   */
  public InstallDesk4webWiki(String[] args)
  {

    RoiTransactionHandler rth = null;
    try
    {
      rth = new RoiTransactionHandler();
      rth.begin();

      InstallUtil iu = new InstallUtil();
      long time1 = (new Date()).getTime();
      System.err.println("Logge mich ein...");

      // SessionController aufbauen
      SessionController sessionController = null;

      sessionController = iu.newConnect(args[0], args[1]);

      new ImportFileStructure(sessionController);

      iu.createDBObject(sessionController, "D4WWIKIMOUNTPOINT", args[2], iu.mapPathToOS("/installation/xml/D4wWikiMountPoint.xml"));
      iu.createDBObject(sessionController, "D4WWIKIFILE", args[2], iu.mapPathToOS("/installation/xml/D4wWikiFile.xml"));
      iu.createDBObject(sessionController, "D4WWIKIFOLDER", args[2], iu.mapPathToOS("/installation/xml/D4wWikiFolder.xml"));
      iu.createDBObject(sessionController, "D4WWIKIFOLDERPATHRELATION", args[2], iu.mapPathToOS("/installation/xml/D4wWikiFolderPathRelation.xml"));

      iu.parseDocument(sessionController, "/Administration/Version/Modul desk4web-Wiki", args[2], iu.mapPathToOS("/installation/xml/CreateVersionObjectD4wWiki.xml"));

      iu.parseDocument(sessionController, "/DummyFolder", args[2], iu.mapPathToOS("/installation/xml/CreateParameterAccessIdentifieD4wWiki.xml"));

      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/AddNewWikiToPullDownMenuMyFiles.xml"));
      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/AddNewWikiToPullDownMenuRootFolder.xml"));
      iu.parseDocument(sessionController, "/PullDownDummyFolder", args[2], iu.mapPathToOS("/installation/xml/AddNewWikiToPullDownMenuFiles.xml"));

      iu.parseDocument(sessionController, "/agorum/roi/Files/d4wdemo/Informationen/Wiki", args[2], iu.mapPathToOS("/installation/xml/CreateSampleWikiSyntax.xml"));

      iu.parseDocument(sessionController, "/DummyFolder", args[2], iu.mapPathToOS("/installation/xml/RegisterEAFilterSettings.xml"));
      iu.parseDocument(sessionController, "/DummyFolder", args[2], iu.mapPathToOS("/installation/xml/Wiki4WebSettings.xml"));

      System.err.println("Benötigte Zeit : " + ((new Date()).getTime() - time1));
      // Clearing rth after end keeps the finally block from aborting the finished transaction; rth
      // is still set there only when a step threw.
      rth.end();
      rth = null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      System.out.println("Exception: " + e.getMessage());
      // Wrapping in RuntimeException lets the constructor declare no checked exception; main does
      // not catch it, so "install end" is not printed after a failure.
      throw new RuntimeException(e);
    }
    finally
    {
      try
      {
        if (rth != null)
          rth.abort();
        rth = null;
      }
      catch (Exception e)
      {
      }

    }
  }

  public static void main(String[] args)
  {
    String[] myArgs = new String[3];
    RoiProperties rp = new RoiProperties();
    myArgs[0] = rp.getRoiSystemUser();
    myArgs[1] = rp.getRoiSystemPassword();
    myArgs[2] = "c:\\projekte\\cvs\\agorum\\desk4web\\wiki";
    // Only exactly three arguments replace the defaults; one, two or four arguments are ignored
    // and all three defaults are used.
    if (args.length == 3) myArgs = args;
    new InstallDesk4webWiki(myArgs);
    System.err.println("install end");
  }
}
