/*
 * Lets an administrator reset the profile folder of several users at once and then close the edit
 * tab. preSaveTabValues opens its own session with the system credentials from RoiProperties.
 * Inside one transaction it walks the pipe-separated user list and replaces each user's
 * MyFiles/profile folder with a copy of either MyFiles/profile.sav or a folder at a path given in
 * the request. postSaveTabValues only records in the request that the tab should close and
 * refresh.
 */
package valdator.desk4web.editmasks.admin.userprofile.actions;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAdminRestoreUserProfileSaveAction implements EditMaskSaveActionInterface {

    public D4wAdminRestoreUserProfileSaveAction() {
    }

    /**
     * Restores the profile folder of every user in "userList", either from the
     * last saved copy or from the base profile path.
     */
    public ActionForward preSaveTabValues(EditMaskContext editMaskContext,
                                          GenericEditMaskActionForm actionForm,
                                          HttpServletRequest request,
                                          SessionController sessionController,
                                          ActionMapping mapping) throws Exception {
        ActionForward actionForward = null;

        RoiProperties rp = new RoiProperties();

        CredentialObject credential = new CredentialObject();
        credential.setUserName(rp.getRoiSystemUser());
        credential.setPassWord(rp.getRoiSystemPassword());
        credential.setModulInfo("TestRootFolder");

        // This admin session is separate from the request's sessionController and is disconnected
        // in the finally block on every path.
        SessionController adminSC = SessionController.connect(credential);
        RoiTransactionHandler rth = new RoiTransactionHandler();
        try {
            // The deletes and copies for every user share this one transaction, so an exception
            // for any user aborts the work for all of them.
            rth.begin();

            // userList must be a non-null string of names separated by '|'; StringTokenizer skips
            // empty tokens, so "u1||u2" yields u1 and u2.
            StringTokenizer stt = new StringTokenizer((String) actionForm.getAttribute("userList"), "|");
            RoiFileSystem rfs = new RoiFileSystem(adminSC);

            while (stt.hasMoreElements()) {
                final String userName = (String) stt.nextElement();
                // The name is spliced into /Home/<name>/MyFiles paths, so it must be a single path
                // segment.
                if (!isHomeFolderName(userName)) {
                    continue;
                }

                // get the user folders
                final FolderObjectClientBean profileFolder = (FolderObjectClientBean) adminSC.findGlobalObjectByPath("/Home/" + userName + "/MyFiles/profile");
                final FolderObjectClientBean oldProfileFolder = (FolderObjectClientBean) adminSC.findGlobalObjectByPath("/Home/" + userName + "/MyFiles/" + "profile.sav");
                final FolderObjectClientBean homeFolder = (FolderObjectClientBean) adminSC.findGlobalObjectByPath("/Home/" + userName + "/MyFiles");

                // check the restore profile type
                FolderObjectClientBean profileFromFolder = null;
                // profileType must be non-null because equals is called on it. "lastsave" restores
                // from MyFiles/profile.sav, and any other value restores from the BaseProfilePath
                // request parameter, which is the same path for every user.
                if (actionForm.getAttribute("profileType").equals("lastsave")) {
                    profileFromFolder = (FolderObjectClientBean) adminSC.findGlobalObjectByPath("/Home/" + userName + "/MyFiles/profile.sav");
                } else {
                    profileFromFolder = (FolderObjectClientBean) adminSC.findGlobalObjectByPath((String) actionForm.getParameter("BaseProfilePath"));
                }

                // restore the profile
                if(profileFromFolder!=null){
                    // delete old profile
                    if (profileFolder != null) {
                        // This is reached only when a source folder was found, so a user without
                        // one keeps the current profile.
                        profileFolder.delete();
                    }

                    if (profileFromFolder != null) {
                        // The definition is renamed to profile and aimed at MyFiles, so restoring
                        // from profile.sav creates MyFiles/profile and leaves profile.sav in
                        // place.
                        final GlobalObjectClientBeanDefinition globalObjectDefinition = (GlobalObjectClientBeanDefinition)profileFromFolder.getDefinition(sessionController);
                        globalObjectDefinition.setName("profile");
                        globalObjectDefinition.setAddToFolderOption(homeFolder);
                        final GlobalObjectClientBean newProfile = (GlobalObjectClientBean)profileFromFolder.copy(globalObjectDefinition);
                        rfs.leaveOwner(newProfile, homeFolder.getOwner());
                    }
                }
            }
            // Nulling rth after a successful end stops the finally block from aborting; after any
            // earlier exception rth is still set, so the transaction is aborted.
            rth.end();
            rth = null;
        } catch (Exception e) {
            throw e;
        } finally {
            try{
                if (rth != null) {
                    // An exception from abort is swallowed so that disconnect still runs and the
                    // original exception is the one that propagates.
                    rth.abort();
                    rth = null;
                }
            }catch(Exception e){}
            adminSC.disconnect();
        }

        return actionForward;
    }

    /**
     * "u1" passes, while "", ".", ".." and "a/b" are rejected.
     */
    private static boolean isHomeFolderName(String name) {
        return name.length() > 0 && name.indexOf('/') < 0
                && !name.equals(".") && !name.equals("..");
    }

    /**
     * This code is called in the postSaveTabValues method.
     * You can return a null value
     */
    public ActionForward postSaveTabValues(EditMaskContext editMaskContext,
                                           GenericEditMaskActionForm actionForm,
                                           HttpServletRequest request,
                                           SessionController sessionController,
                                           ActionMapping mapping) throws Exception {
        // Returns null after storing a CloseTabInfoBean request attribute that names this tab by
        // its own and its portal tab number and asks for a refresh.
        CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
        closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
        closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
        closeTabInfo.setRefresh(true);
        request.setAttribute("CloseTabInfoBean",
                             closeTabInfo);

        return null;
    }
}
