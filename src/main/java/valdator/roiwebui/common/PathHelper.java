package valdator.roiwebui.common;

import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.pagecontrol.xmlcontroller.AreaNameControllerConfigurator;
import valdator.webcomponents.common.PathHolder;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.common.ListPathNavigationEntryBean;

/**
 * Paths of folders for the pages: the path of a folder from the root folder with its chain id,
 * and the path navigation of a list (one link per folder of its chain).
 */
public class PathHelper {

	public PathHelper() {
	}

	/**
	 * the folder's path from the root folder (along its first parents), with the chain id of that
	 * way and the root folder as start folder
	 */
	public PathInfoBean getPath(FolderObjectClientBean folder, HttpServletRequest request) throws Exception {
		Vector ids = new Vector();
		for (GlobalObjectClientBean f = folder; f != null; f = (f.getParents().length > 0) ? f.getParents()[0] : null) {
			ids.insertElementAt("" + f.getId(), 0);
		}
		return new PathInfoBean(folder.getAnyFolderPath(), PathHolder.getInstance(request).getPathChainId(ids), (String) ids.firstElement());
	}

	/**
	 * the same for the list display controllers, which have only the web context: the path holder
	 * of its session (the area configuration is not needed for the path)
	 */
	public PathInfoBean getPath(FolderObjectClientBean folder, AreaNameControllerConfigurator areaNames, WebContext webContext) throws Exception {
		Vector ids = new Vector();
		for (GlobalObjectClientBean f = folder; f != null; f = (f.getParents().length > 0) ? f.getParents()[0] : null) {
			ids.insertElementAt("" + f.getId(), 0);
		}
		return new PathInfoBean(folder.getAnyFolderPath(), PathHolder.getInstance(webContext.getHttpSession()).getPathChainId(ids), (String) ids.firstElement());
	}

	/**
	 * one ListPathNavigationEntryBean per folder of the chain, from the start folder down to the
	 * folder: the folder's name, and as path info the PathInfoBean of the chain up to it; just
	 * the folder when the chain is unknown
	 */
	public ArrayList generatePathNavigation(String chainId, SessionController sc, FolderObjectClientBean folder, HttpServletRequest request,
			String startFolderId) throws Exception {
		PathHolder pathHolder = PathHolder.getInstance(request);
		Vector chain = (chainId == null) ? null : pathHolder.getChainIdsFromChainId(chainId);
		if (chain == null) {
			chain = new Vector();
			chain.add("" + folder.getId());
		}
		ArrayList navigation = new ArrayList();
		Vector part = new Vector();
		String path = "";
		for (int i = 0; i < chain.size(); i++) {
			part.add(chain.elementAt(i));
			GlobalObjectClientBean f = sc.getGlobalObjectById(Long.valueOf((String) chain.elementAt(i)));
			path = path + "/" + f.getName();
			ListPathNavigationEntryBean entry = new ListPathNavigationEntryBean();
			entry.setPathName(f.getName());
			entry.setPathInfoObject(new PathInfoBean(path, pathHolder.getPathChainId(part), startFolderId));
			navigation.add(entry);
		}
		return navigation;
	}
}
