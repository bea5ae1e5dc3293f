/*
 * Renders one node of the ROI navigation tree as an HTML fragment appended to a shared buffer. For
 * each entry it picks a CSS class suffix from the selection state and the user's ACL, indents with
 * a transparent image, and adds an expand/collapse button unless the node is the start folder. It
 * then adds the node icon and a link that calls the client-side treeClickFromTree function. The
 * link URL comes from the list action configuration for the node's object type, with getUrl as the
 * fallback. treeNode and webContext come from BaseTreeRenderer, and any failure rolls the buffer
 * back so no half-written entry remains.
 */
package valdator.roiwebui.tree.treerenderer;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.AclWatchHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.tree.treenode.DefaultTreeNode;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.common.ListActionControlBean;
import valdator.webcomponents.filelist.common.ListControllerHelper;
import valdator.webcomponents.tree.common.TreeIcon;
import valdator.webcomponents.tree.common.TreeSessionBean;
import valdator.webcomponents.tree.common.TreeUrl;
import valdator.webcomponents.tree.treenode.TreeNode;
import valdator.webcomponents.tree.treerenderer.BaseTreeRenderer;

import javax.servlet.http.HttpServletRequest;

/**
 * Implements the rendering of the ROI tree
 * 
 */
public class RoiTreeRenderer extends BaseTreeRenderer
{
	public RoiTreeRenderer(WebContext webContext)
	{
		super(webContext);
	}

	@Override
	public TreeUrl getUrl() throws Exception
	{
		// Always a new TreeUrl with an empty URL and target, so nodes without a configured action
		// get an empty link URL.
		TreeUrl tUrl = new TreeUrl();
		tUrl.setUrl("");
		tUrl.setTarget("");
		return tUrl;
	}

	@Override
	public TreeIcon getIcon()
	{
		// With no icon, generateNodeImage uses folder.gif for every node.
		return null;
	}

	@Override
	public String getStyleSheet()
	{
		// Base CSS class; renderTreeEntry appends suffixes such as "_selected" or "_gray" to it.
		return "node";
	}

	// This function renders a single item of the tree
	@Override
	public void renderTreeEntry(boolean isSelected, String parentId, int depth, int offset, 
				String startFolderId, StringBuffer html, boolean isOpen, 
				TreeSessionBean treeSessionBean, HttpServletRequest request)
	{
		// The length is saved so the catch block can cut the buffer back to exactly this point.
		int startLength = html.length();
		try
		{
			RoiWebUILogin login = RoiWebUILogin.getInstance(webContext.getHttpSession(), null);
			SessionController sessionController = login.getSessionController();
			// Bestimme die Style-Suffixe des Knotens anhand der ACL des Benutzers
			AclWatchHelper aclWatcherHelper = new AclWatchHelper(sessionController);
			// The node id must parse as a number; a non-numeric id throws, and the entry is
			// dropped.
			String cssAclSuffix = aclWatcherHelper.getCssSuffix(new Long(treeNode.getId()));
			String cssSuffix = isSelected ? "_selected" : "";
			// The ACL suffix takes precedence over gray: a selected node with ACL suffix S gets
			// "_selected"+S, and a selected node with no ACL suffix and no sub items gets
			// "_selected_gray".
			if(cssAclSuffix.length() > 0)
			{
				cssSuffix = new StringBuffer().append(cssSuffix).append(cssAclSuffix).toString();
			}
			else if(!treeNode.hasSubItems())
			{
				cssSuffix = new StringBuffer().append(cssSuffix).append("_gray").toString();
			}
			// The indent image that follows is depth*18+offset pixels wide, e.g. depth 2 and
			// offset 4 give 40, matching the 18-pixel button and icon widths.
			html.append("<nobr>");

			//  Einfügen eines transparenten images, um die Elemente einzurücken
			html.append(new StringBuffer()
					.append("<img align=\"top\" src=\"/roiwebui/imageservlet/empty.gif\" height=1 width=\"")
					.append(depth * 18 + offset).append("\">")
					.toString());

			// The start folder acts as the invisible root, so it gets a 1-pixel spacer instead of
			// a toggle button.
			if (!treeNode.getId().equals(startFolderId))
			{
				// Generiere +/- (also HTML) und display if needed
				generatePlusMinusButton(treeNode, html, isOpen);
			}
			else
			{
				// Kein PlusMinus. Fügt etwas Einrücken für unsichtbare Baumwurzel
				html.append("&nbsp;<img class=\"imgClass\" align=\"middle\" src=\"/roiwebui/imageservlet/empty.gif\" height=1 width=1>");
			}

			// Ursprüngliche URL + Target von diesem Knoten.
			// an object whose class the list configuration gives a page opens it
			ListActionControlBean open = new ListControllerHelper(request).getActionControllerConfig(((DefaultTreeNode) treeNode).getTreeNodeObjectType(), null, null);
			// With a configured action, the URL is "/roiwebui/" + action + node id, e.g. action A
			// and id 42 give /roiwebui/A42; otherwise it is getUrl's empty URL.
			String url = (open != null) ? "/roiwebui/" + open.getAction() + treeNode.getId() : (this.getUrl() == null) ? null : this.getUrl().getUrl();
			String target = (this.getUrl() == null) ? null : this.getUrl().getTarget();

			String nodeStyle = this.getStyleSheet();

			generateNodeImage(treeNode, html);

			String nid = treeNode.getId();

			// Diese Zeile werden die Click events gebaut
			html.append(new StringBuffer()
					.append("<a name=\"").append(treeNode.getChainId()).append("\"")
					.append("href=\"JavaScript:treeClickFromTree('").append(url).append("','").append(target).append("',escape('")
					.append(nid).append("'),'").append(startFolderId).append("','").append(treeNode.getChainId())
					.append("', false)\" ").append("class=\"").append(nodeStyle).append(cssSuffix).append("\">")
					.toString());
			// The node builds its own label for the given start folder and request; the label
			// closes the link, and the entry ends with a line break.
			String nodeLabel = treeNode.getLabel(startFolderId, request);
			html.append(new StringBuffer().append(nodeLabel).append("</a></nobr><br>\n\n").toString());
		}
		catch (Exception ex)
		{
			// Truncating drops any partial markup for this node, so the siblings rendered before
			// it stay intact.
			html.setLength(startLength);
			ex.printStackTrace(System.err);
		}
	}

	// Nachschauen ob ein + oder - Button gezeichnet werden muss
	private void generatePlusMinusButton(TreeNode treeNode, StringBuffer html, boolean isOpen) throws Exception
	{
		// Nodes without subfolders get a blank 18-pixel image and no link, which keeps their icons
		// aligned with siblings that have a toggle.
		String btn = "/roiwebui/imageservlet/empty.gif";
		String lnkST = "";
		String lnkET = "";
		if (treeNode.hasSubFolders())
		{
			if (isOpen)
			{
				btn = "/roiwebui/imageservlet/btnMinus.gif";
			}
			else
			{
				btn = "/roiwebui/imageservlet/btnPlus.gif";
			}
			String nid = treeNode.getChainId();
			// The toggle passes the node's chain id, not its plain id, to openCloseTree.
			lnkST = new StringBuffer().append("<a href=\"JavaScript:openCloseTree(escape('").append(nid).append("'));\">").toString();
			lnkET = "</a>";
		}
		html.append(lnkST);
		html.append(new StringBuffer()
			.append("<img align=\"top\" border=0 width=18 height=18 src=\"").append(btn).append("\">")
			.toString());
		// A 1x13 spacer sits between the toggle and the node icon for vertical alignment.
		html.append("<img align=\"bottom\" src=\"/roiwebui/imageservlet/empty.gif\" border=\"0\" width=\"1\" height=\"13\">");
		html.append(lnkET);
	}

	// Das zeichnet das Bild auf dem Baum
	private void generateNodeImage(TreeNode treeNode, StringBuffer html) throws Exception
	{
		treeNode.getTreeRenderer();
		// Uses folder.gif when getIcon returns null; otherwise it uses the icon's image URL under
		// the image servlet path.
		String imgUrl = (this.getIcon() == null) ? "/roiwebui/imageservlet/folder.gif" : new StringBuffer().append("/roiwebui/imageservlet/").append(this.getIcon().getImageUrl()).toString();
		html.append(new StringBuffer().append("<img align=\"top\" class=\"imgClass\" width=18 height=18 src=\"").append(imgUrl).append("\">").toString());
	}
}
