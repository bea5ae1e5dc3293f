package valdator.roiwebui.tree.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.webcomponents.tree.actionforms.BaseTreeActionForm;
import valdator.webcomponents.tree.common.TreeSessionBean;
import valdator.webcomponents.tree.factory.TreeFactory;

/**
 * Draws the folder tree below the start folder (default: the user's MyFiles folder) into the
 * form's html and forwards to "showTree"; openNodeId (a chain id) opens or closes that node,
 * chainId marks the selected one.
 */
public class FolderTreeAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		RoiWebUILogin login = RoiWebUILogin.getInstance(request);
		ActionForward forward = login.checkSessionTimeOut(mapping);
		if (forward == null) {
			SessionController sc = login.getSessionController();
			BaseTreeActionForm treeForm = (BaseTreeActionForm) form;
			FolderObjectClientBean start = (treeForm.getStartFolderId() == null)
					? (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/" + sc.getLoginUser().getName() + "/MyFiles")
					: (FolderObjectClientBean) sc.getGlobalObjectById(Long.valueOf(treeForm.getStartFolderId()));
			treeForm.setStartFolderId("" + start.getId());
			TreeFactory factory = new TreeFactory("" + start.getId(), start.getClassName(), start.getAreaName(), null, null, treeForm.getChainId(),
					treeForm.getOpenNodeId(), request, response, null, new TreeSessionBean());
			factory.generateTree();
			treeForm.setHtml(factory.getHtml().toString());
			forward = mapping.findForward("showTree");
		}
		return forward;
	}
}
