/*
 * Applies one upgrade step in three stages. First, two XML documents from the 4_1_28 directory
 * under deployPath go to InstallUtil.parseDocument. Then the global object at the Paste menu path
 * is looked up. Finally, the object at the PasteWithLinks path is added to each parent folder of
 * Paste that has no item named "0450 PasteWithLinks". An exception from any parse or lookup leaves
 * runUpdate and skips the remaining steps.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_28 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    InstallUtil iu = new InstallUtil();
    iu.parseDocument(sessionController, "/DummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_28/CreateParameterAccessIdentifier6.xml");

    iu.parseDocument(sessionController, "/DummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_28/UpdatePullDownMenuPasteWithLinks.xml");
    // Add the PasteWithLinks entry to every folder that holds the Paste entry but not yet PasteWithLinks
    
    GlobalObjectClientBean pasteWithLinks = sessionController.findGlobalObjectByPath("/valdator/roi/webui/Portal/PullDownMenu/DefaultMandator/PullDown 0100 Files/0200 Edit/0300 MenueGroup Clipboard/0450 PasteWithLinks");
    // Both lookups run only after the two documents above were processed without throwing, and the
    // one pasteWithLinks object is the item added to every matching folder.
    GlobalObjectClientBean pasteObject = sessionController.findGlobalObjectByPath("/valdator/roi/webui/Portal/PullDownMenu/DefaultMandator/PullDown 0100 Files/0200 Edit/0300 MenueGroup Clipboard/0400 Paste");
    FolderObjectClientBean[] parents = pasteObject.getParents();
    // A null parents array or an empty one adds nothing and prints nothing.
    if(parents!=null){
      int len = parents.length;
      for(int i=0; i<len; i++){
        // The check by name keeps a rerun from adding the entry twice: with Paste in three
        // folders, one already holding PasteWithLinks, the entry is added to two folders and two
        // lines go to standard error.
        if(parents[i].getItem("0450 PasteWithLinks") == null)
        {
          parents[i].addItem(pasteWithLinks);
          System.err.println("added PasteWithLinks to " + parents[i].getAnyFolderPath());
        }
      }
    }
  }

}
