/*
 * Applies the SMB part of the 1.1.1 application update: a template document is processed through
 * InstallUtil, then the server's SMB XML configuration is read and its values are written into
 * MetaDb property entries below the smb control folder. runUpdate drives the flow. parseSmbConfig
 * walks the root element's children, turns each known setting into a single-value update, and
 * hands each Share element to parseShare. parseShare gathers the share's fields into a ShareBean,
 * and updateShare then writes them, updating an existing share bundle or creating the bundle and
 * its entries. Every write goes through session facades bound to the one SessionController passed
 * in.
 */
package valdator.roiprotocols.autoupdate.smb;

import valdator.commons.xml.XMLUtils;
import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.MetaDbPropertyEntryObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.MetaDbPropertyBundleObjectSessionFacade;
import valdator.roi.sessionfacade.beans.MetaDbPropertyEntryObjectSessionFacade;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Update step for application version 1.1.1. It first runs the SMB settings template, then copies
 * the values from the server's ValdatorSmb.xml into the MetaDb control folder.
 */
public class UpdateApplicationSMBVersion_1_1_1 implements UpdateApplicationModuleInterface
{
  /**
   * Runs the two steps in a fixed order. The template document is processed first. Config values
   * are applied only after it returns, because parseSmbConfig only updates control entries at
   * fixed paths and never creates them. An exception from either step propagates and ends the
   * update.
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
     InstallUtil installUtil = new InstallUtil();

     // The template path is passed relative to the deploy folder, with deployPath as its own
     // argument. The NewVersion step instead joins deployPath into the path and passes an empty
     // string.
     installUtil.parseDocument
     (
       sessionController,
       "/PullDownDummyFolder",
       deployPath,
       new StringBuffer()
         .append("/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_1_1/CreateSmbSettings.xml").toString()
     );

     // Any exception here, including a missing config file, propagates out of runUpdate after the
     // template has already been processed.
     parseSmbConfig(sessionController);
  }

  /**
   * Creates a new property entry named name directly under parent. The entry's type comes from the
   * array length. A one-element array is stored as STRINGVALUE with ENTRYDATATYPE 1, even when
   * that element is null. Any other length, including zero, is stored as STRINGARRAYVALUE with
   * ENTRYDATATYPE 64. For example, {"roi"} gives type 1 and {"roi","admin"} gives type 64. A null
   * array throws a NullPointerException at value.length.
   */
  private void createMetaDbEntry(FolderObjectClientBean parent, String name, String[] value, SessionController sessionController)
  throws Exception
  {
    MetaDbPropertyEntryObjectSessionFacade entryFacade = new MetaDbPropertyEntryObjectSessionFacade(sessionController);

    entryFacade.setDestinationFolder(parent);
    entryFacade.setWithTransaction(true);
    entryFacade.setAttribute(MetaDbPropertyEntryObjectClientBean.NAME_ATTRIBUTE, name);
    if (value.length == 1) {
      entryFacade.setAttribute("STRINGVALUE", value[0]);
      entryFacade.setAttribute("ENTRYDATATYPE", new Long(1L));
    }
    else {
      entryFacade.setAttribute("STRINGARRAYVALUE", value);
      entryFacade.setAttribute("ENTRYDATATYPE", new Long(64L));
    }
    entryFacade.setWithTransaction(true);
    entryFacade.create();
  }

  /**
   * Overwrites the value of the entry already stored at path, choosing its type by the same length
   * rule as createMetaDbEntry. The lookup result is handed to the facade without a null check, so
   * the caller must ensure that the path exists.
   */
  private void updateMetaDbEntry(String path, String[] value, SessionController sessionController)
  throws Exception
  {
    GlobalObjectClientBean entry = sessionController.findGlobalObjectByPath(path);
    MetaDbPropertyEntryObjectSessionFacade entryFacade = new MetaDbPropertyEntryObjectSessionFacade(sessionController);

    entryFacade.setGlobalObject(entry);
    if (value.length == 1) {
      entryFacade.setAttribute("STRINGVALUE", value[0]);
      entryFacade.setAttribute("ENTRYDATATYPE", new Long(1L));
    }
    else {
      entryFacade.setAttribute("STRINGARRAYVALUE", value);
      entryFacade.setAttribute("ENTRYDATATYPE", new Long(64L));
    }
    entryFacade.setWithTransaction(true);
    entryFacade.update();
  }

  /**
   * Writes one share below basePath, which must end with "/". Comment, StartFolder and UseCache
   * are always written as single values, and AllowedUsers only when at least one user was read.
   */
  private void updateShare(String basePath, ShareBean shareBean, SessionController sessionController)
  throws Exception
  {
    // StringBuffer appends a null name as the text "null". A Share element without a Name is
    // therefore looked up at ".../SharePoints/null".
    FolderObjectClientBean entry =
      (FolderObjectClientBean) sessionController.findGlobalObjectByPath(new StringBuffer().append(basePath).append(shareBean.getName()).toString());

    // From here on basePath points inside the share bundle. For example, ".../SharePoints/" plus
    // "files" becomes ".../SharePoints/files/", so the child entry paths become
    // ".../SharePoints/files/Comment" and so on.
    basePath = new StringBuffer().append(basePath).append(shareBean.getName()).append("/").toString();
    // In the existing-bundle case, Comment, StartFolder and UseCache are updated in place and are
    // expected to exist already. Only AllowedUsers is checked and created when absent.
    if (entry != null) {

      updateMetaDbEntry
      (
        new StringBuffer().append(basePath).append("Comment").toString(),
        new String[]{shareBean.getComment()},
        sessionController
      );

      updateMetaDbEntry
      (
        new StringBuffer().append(basePath).append("StartFolder").toString(),
        new String[]{shareBean.getStartFolder()},
        sessionController
      );

      updateMetaDbEntry
      (
        new StringBuffer().append(basePath).append("UseCache").toString(),
        new String[]{shareBean.getUseCache()},
        sessionController
      );

      ArrayList allowedUsers = shareBean.getAllowedUsers();
      // When the share lists no users, an AllowedUsers entry already stored is left untouched
      // rather than cleared.
      if ((allowedUsers != null) && (allowedUsers.size() > 0)) {
        int len = allowedUsers.size();
        String[] allowedUsersArr = new String[len];

        for (int i=0; i<len; i++) {
          allowedUsersArr[i] = (String) allowedUsers.get(i);
        }
        GlobalObjectClientBean auEntry =
          sessionController.findGlobalObjectByPath(new StringBuffer().append(basePath).append("AllowedUsers").toString());
        // The entry's existence decides between update and create. The new entry is created in the
        // share folder found above, so its path matches the one just probed.
        if (auEntry != null) {
          updateMetaDbEntry
          (
            new StringBuffer().append(basePath).append("AllowedUsers").toString(),
            allowedUsersArr,
            sessionController
          );
        }
        else {
          createMetaDbEntry
          (
            entry,
            "AllowedUsers",
            allowedUsersArr,
            sessionController
          );
        }
      }
    }
    else {
      // No matching bundle exists, so a new property bundle named after the share is created under
      // the fixed SharePoints folder. The bundle's child entries are then created in it.
      FolderObjectClientBean parent = (FolderObjectClientBean) sessionController.findGlobalObjectByPath
      (
        "/valdator/ngos/MetaDb/MAIN_MODULE_MANAGEMENT/roiprotocols/smb/control/SharePoints"
      );

      MetaDbPropertyBundleObjectSessionFacade bundleFacade = new MetaDbPropertyBundleObjectSessionFacade(sessionController);
      bundleFacade.setDestinationFolder(parent);
      bundleFacade.setWithTransaction(true);
      bundleFacade.setAttribute(MetaDbPropertyEntryObjectClientBean.NAME_ATTRIBUTE, shareBean.getName());
      // The created object is cast to a folder so that it can serve as the destination folder for
      // the entries below.
      entry = (FolderObjectClientBean) bundleFacade.create();

      createMetaDbEntry(entry, "Comment", new String[]{shareBean.getComment()}, sessionController);
      createMetaDbEntry(entry, "StartFolder", new String[]{shareBean.getStartFolder()}, sessionController);
      createMetaDbEntry(entry, "UseCache", new String[]{shareBean.getUseCache()}, sessionController);
      // Users are only written when at least one User element was read. A new share with no users
      // therefore gets no AllowedUsers entry.
      ArrayList allowedUsers = shareBean.getAllowedUsers();
      if ((allowedUsers != null) && (allowedUsers.size() > 0)) {
        int len = allowedUsers.size();
        String[] allowedUsersArr = new String[len];

        for (int i=0; i<len; i++) {
          allowedUsersArr[i] = (String) allowedUsers.get(i);
        }
        createMetaDbEntry(entry, "AllowedUsers", allowedUsersArr, sessionController);
      }
    }
  }

  /**
   * Only direct children of the ValdatorSmb root element are read, and unknown elements are ignored.
   * Each known element overwrites the control entry of the same name. A missing config file throws
   * and aborts the update.
   */
  private void parseSmbConfig(SessionController sessionController)
  throws Exception
  {
     // If the system property is unset, StringBuffer appends "null", and the resulting path starts
     // with "null/deploy/...".
     String serverHome = System.getProperty("jboss.server.home.dir");
     String configFile = new StringBuffer()
       .append(serverHome)
       .append("/deploy/roi.ear/config/protocols/smb/ValdatorSmb.xml")
       .toString();
     String basePath = "/valdator/ngos/MetaDb/MAIN_MODULE_MANAGEMENT/roiprotocols/smb/control/";

     XMLUtils        xmlUtils        = new XMLUtils();
     FileInputStream fileInput       = new FileInputStream(configFile);
     Document        doc;
     // The stream is closed whether or not parsing succeeds. The parsed document is used only
     // after the file is closed.
     try {
       doc = xmlUtils.parseXML(new InputStreamReader(fileInput));
     }
     finally {
       fileInput.close();
     }
     // These are the document's top-level nodes, so only a root element named ValdatorSmb is
     // examined.
     NodeList        nodeList        = doc.getChildNodes();
     int             len             = nodeList.getLength();

     for (int i=0; i<len; i++) {
       Node configNode = nodeList.item(i);

       if (configNode.getNodeName().equals("ValdatorSmb")) {
         NodeList childNodes   = configNode.getChildNodes();
         int      childCount   = childNodes.getLength();

         // Children are handled in document order. If a setting appears twice, each occurrence
         // updates the same entry and the last one remains.
         for (int j=0; j<childCount; j++) {
           Node childNode = childNodes.item(j);
           if (childNode.getNodeName().equals("BindAddress")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("BindAddress").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("PassThruAuth")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("PassThruAuth").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("PassThruPort")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("PassThruPort").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("AllowIPC")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("AllowIPC").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("PassThruServer")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("PassThruServer").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("TransactionWaitTime")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("TransactionWaitTime").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("TransactionWaitTimeNoCommitAbleCommand")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("TransactionWaitTimeNoCommitAbleCommand").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("ConnectionTimeOut")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("ConnectionTimeOut").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("SessionClass")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("SessionClass").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("SharePointManagerClass")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("SharePointManagerClass").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("TreeClass")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("TreeClass").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("OpLockAfterSendTimeOut")) {
             updateMetaDbEntry
             (
               new StringBuffer().append(basePath).append("OpLockAfterSendTimeOut").toString(),
               new String[]{xmlUtils.getValueFromNode(childNode)},
               sessionController
             );
           }
           else if (childNode.getNodeName().equals("SharePoints")) {
             // Only Share children of SharePoints are processed, and each is written on its own
             // before the next one is read.
             NodeList shareNodeList = childNode.getChildNodes();
             int      shareCount    = shareNodeList.getLength();

             for (int k=0; k<shareCount; k++) {
               Node shareNode = shareNodeList.item(k);

               if (shareNode.getNodeName().equals("Share")) {
                 parseShare(shareNode, sessionController);
               }
             }
           }
         }
       }
     }
  }

  /**
   * Collects one Share element into a ShareBean, then passes it to updateShare with the
   * SharePoints folder as base path. A repeated Name, StartFolder, Comment or UseCache element
   * overwrites the earlier value. Elements that are not read keep the ShareBean defaults.
   */
  private void parseShare(Node node, SessionController sessionController)
  throws Exception
  {
     String     basePath  = "/valdator/ngos/MetaDb/MAIN_MODULE_MANAGEMENT/roiprotocols/smb/control/SharePoints/";
     ShareBean  shareBean = new ShareBean();
     XMLUtils   xmlUtils  = new XMLUtils();
     NodeList   nodeList  = node.getChildNodes();
     int        len       = nodeList.getLength();

     for (int i=0; i<len; i++) {
       Node shareChild = nodeList.item(i);

       if (shareChild.getNodeName().equals("Name")) {
         shareBean.setName(xmlUtils.getValueFromNode(shareChild));
       }
       else if (shareChild.getNodeName().equals("StartFolder")) {
         shareBean.setStartFolder(xmlUtils.getValueFromNode(shareChild));
       }
       else if (shareChild.getNodeName().equals("Comment")) {
         shareBean.setComment(xmlUtils.getValueFromNode(shareChild));
       }
       else if (shareChild.getNodeName().equals("UseCache")) {
         shareBean.setUseCache(xmlUtils.getValueFromNode(shareChild));
       }
       else if (shareChild.getNodeName().equals("AllowedUsers")) {
         NodeList userNodeList = shareChild.getChildNodes();
         int      userCount    = userNodeList.getLength();

         for (int j=0; j<userCount; j++) {
           Node userNode = userNodeList.item(j);

           // Each User element is appended in order, and duplicates are kept. Other children of
           // AllowedUsers are skipped.
           if (userNode.getNodeName().equals("User")) {
             shareBean.setAllowedUsers(xmlUtils.getValueFromNode(userNode));
           }
         }
       }
     }
     updateShare(basePath, shareBean, sessionController);
  }


  /**
   * Holds one share's values between parsing and writing. Only parseShare fills it, and only
   * updateShare reads it.
   */
  private class ShareBean
  {
    private String    name         = null;
    private String    startFolder  = null;
    private String    comment      = null;
    /**
     * Defaults to "true", so a share without a UseCache element is still written with UseCache
     * "true".
     */
    private String    useCache     = "true";
    /**
     * Stays null until the first user is added. updateShare treats both null and an empty list as
     * "no users".
     */
    private ArrayList allowedUsers = null;

    public ShareBean()
    {
    }

    public String getName()
    {
      return this.name;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public String getStartFolder()
    {
      return this.startFolder;
    }

    public void setStartFolder(String startFolder)
    {
      this.startFolder = startFolder;
    }

    public String getComment()
    {
      return this.comment;
    }

    public void setComment(String comment)
    {
      this.comment = comment;
    }

    public String getUseCache()
    {
      return this.useCache;
    }

    public void setUseCache(String useCache)
    {
      this.useCache = useCache;
    }

    public ArrayList getAllowedUsers()
    {
      return this.allowedUsers;
    }

    /**
     * Despite its name, this method appends one user to the list and creates the list on first
     * use. It does not replace the list.
     */
    public void setAllowedUsers(String allowedUsers)
    {
      if (this.allowedUsers == null) {
        this.allowedUsers = new ArrayList();
      }
      this.allowedUsers.add(allowedUsers);
    }
  }
}
