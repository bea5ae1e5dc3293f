package valdator.desk4web.wiki.editmasks.d4wwikifile.actions;

import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.common.WikiUtils;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FileObjectSessionFacade;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves the main tab of the wiki file edit mask. An existing page is unlocked, its current text
 * kept as version "<name>_<ms>.txt" (WIKIVERSION "true") in the ".versions" folder beside it (made
 * when missing), then it gets the new text and its edit session ends. A new page is created as
 * "<last part of wikiPath>.txt" in the folders of wikiPath below folderId.
 */
public class D4wWikiFileMainTabSaveAction implements EditMaskSaveActionInterface
{
    public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc, ActionMapping mapping) throws Exception
    {
        String content = (String) actionForm.getAttribute("content");
        if (content == null)
        {
            content = "";
        }
        StringUtils su = new StringUtils();
        D4wWikiFileClientBean wikiFile = (D4wWikiFileClientBean) editMaskContext.getAttribute("globalObject");
        if (wikiFile != null)
        {
            wikiFile.unlock();
            FolderObjectClientBean parent = wikiFile.getParents()[0];
            FolderObjectClientBean versionFolder = (FolderObjectClientBean) parent.getItem(".versions");
            if (versionFolder == null)
            {
                FolderObjectSessionFacade folderFacade = new FolderObjectSessionFacade(sc);
                folderFacade.setClassnameFromDestinationFolder(true);
                folderFacade.setDestinationFolder(parent);
                folderFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, ".versions");
                versionFolder = (FolderObjectClientBean) folderFacade.create();
            }
            GlobalObjectClientBeanDefinition versionDef = (GlobalObjectClientBeanDefinition) wikiFile.getDefinition(sc);
            versionDef.setAcl(versionFolder.getAcl());
            versionDef.setName(wikiFile.getName() + "_" + System.currentTimeMillis() + ".txt");
            versionDef.setAttribute("WIKIVERSION", AttributeValue.newAttributeValueObject("true"));
            versionDef.setAddToFolderOption(versionFolder);
            wikiFile.copy(versionDef);
            wikiFile.setContent(su.stringToStream(content));
            D4wWikiFileMainTabLoadAction.editSessions().remove(wikiFile.getId());
            return null;
        }
        String wikiPath = su.strReplace((String) actionForm.getAttribute("wikiPath"), ":", "/");
        FolderObjectClientBean folder = (FolderObjectClientBean) sc.getGlobalObjectById(new Long(actionForm.getFolderId()));
        FolderObjectClientBean target = new WikiUtils().buildFolderStructure(sc, folder, wikiPath);
        FileObjectSessionFacade fileFacade = new FileObjectSessionFacade(sc);
        fileFacade.setClassnameFromDestinationFolder(true);
        fileFacade.setDestinationFolder(target);
        fileFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, wikiPath.substring(wikiPath.lastIndexOf("/") + 1) + ".txt");
        if (actionForm.getAttribute("description") != null)
        {
            fileFacade.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, actionForm.getAttribute("description"));
        }
        fileFacade.setContentStream(su.stringToStream(content));
        editMaskContext.setAttribute("modifiedObject", fileFacade.create());
        return null;
    }

    public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc, ActionMapping mapping) throws Exception
    {
        return null;
    }
}
