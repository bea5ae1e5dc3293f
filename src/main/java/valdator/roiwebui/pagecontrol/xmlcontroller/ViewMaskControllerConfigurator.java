/*
 * Turns one view-mask XML element into a ViewMaskControlBean holding a list of
 * ViewMaskTabControlBean tabs, and saves it through the XmlController under the mandator ident and
 * the mask name. configure sets the static flag, the locale variant and the controller, then calls
 * parseViewMaskController. That method walks the child elements and hands Tabs to parseTabs, which
 * calls parseTab for each Tab. If the mask names masks it belongs to, the instance registers
 * itself as a post task, and performPostTask later appends this mask's tabs to those masks' tab
 * lists. The viewMaskControlBean field carries the parsed bean from parsing to the post task.
 */
package valdator.roiwebui.pagecontrol.xmlcontroller;

import valdator.commons.string.StringUtils;
import valdator.commons.xml.XMLUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.pagecontrol.beans.ParameterBean;
import valdator.roiwebui.pagecontrol.beans.ViewMaskControlBean;
import valdator.roiwebui.pagecontrol.beans.ViewMaskTabControlBean;
import valdator.roiwebui.pagecontrol.common.ConditionParserHelper;
import valdator.roiwebui.pagecontrol.common.MaskParserHelper;
import valdator.roiwebui.pagecontrol.common.ParameterParserHelper;
import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.xmlcontroller.XmlConfiguratorInterface;
import valdator.webcomponents.xmlcontroller.XmlController;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Diese Klasse ist für das Parsen der View-Mask XML-Konfigurationen zuständig.
 * Die Konfiguration wird in Beans gespeichert, um dann direkt von der im User
 * aktiven View-Mask verwendet zu werden.
 */
public class ViewMaskControllerConfigurator implements XmlConfiguratorInterface
{
	private String userName = null;
	private SessionController sessionController = null;
	private StringUtils stringUtils = new StringUtils();
	/**
	 * Key under which parseViewMaskController saves the bean; only configure sets it.
	 */
	private String mandatorIdent = null;
	private XmlController xmlController = null;
	private WebContext webContext = null;
	/**
	 * Variant of the request locale, used as the key by getViewMaskControlBean and
	 * performPostTask. It stays null when the web context has no locale, and a null variant
	 * becomes the empty string.
	 */
	private String actualMandator = null;
	/**
	 * Bean built by the latest parseViewMaskController call. performPostTask reads its name and
	 * its BelongsToMasks list, so a second configure on the same instance replaces what the post
	 * task works on.
	 */
	private ViewMaskControlBean viewMaskControlBean = null;
	private boolean isStatic = false;

	/**
	 * Standard Konstruktor
	 */
	public ViewMaskControllerConfigurator() {}

	/**
	 * Prepares an instance for lookups: the static flag comes from XmlController.getIsStatic for
	 * this configurator, and actualMandator is taken from the locale as in configure.
	 */
	public ViewMaskControllerConfigurator(HttpServletRequest request)
	{
		this.xmlController = XmlController.getInstance(request);
		this.isStatic = xmlController.getIsStatic(this);

		this.webContext = WebContext.getInstance(request);

		// uebergebener String ist ein MandatorVariant => hole den richtigen
		// Mandant
		if (webContext.getLocale() != null)
		{
			actualMandator = webContext.getLocale().getVariant();

			if (actualMandator == null)
			{
				actualMandator = "";
			}
		}
	}

	/**
	 * Initialisiert den ViewMaskController anhand der uebergebenen
	 * XML-Konfiguration.
	 */
	public void configure(Node xmlDoc, XmlController xmlController, HttpServletRequest request, String mandatorIdent, boolean isStatic) throws Exception
	{
		this.isStatic = isStatic;

		// uebergebener String ist ein MandatorVariant => hole den richtigen
		// Mandant
		this.webContext = WebContext.getInstance(request);
		if (webContext.getLocale() != null)
		{
			actualMandator = webContext.getLocale().getVariant();

			if (actualMandator == null)
			{
				actualMandator = "";
			}
		}

		this.mandatorIdent = mandatorIdent;
		this.xmlController = xmlController;

		// Runs last so that mandatorIdent and xmlController are already set; the parse uses them
		// for saving and for registering the post task.
		parseViewMaskController(xmlDoc);
	}

	/**
	 * Hilfsmethode, die die View-Masken Konfiguration aus dem uebergebenen
	 * XML-Snippet in ViewMaskControlBean bzw. deren enthaltenen Beans uebersetzt
	 */
	private void parseViewMaskController(Node subNode) throws Exception
	{
		try
		{
			Node xmeSub;

			XMLUtils xu = new XMLUtils();

			viewMaskControlBean = new ViewMaskControlBean();

			String name = null;
			ArrayList tabs = new ArrayList();
			String mainTile = null;
			ArrayList belongsToMasks = new ArrayList();
			String forwardPage = null;
			String buttonTile = null;

			NodeList nodeList = subNode.getChildNodes();
			int len = nodeList.getLength();
			// Child nodes with other names, including whitespace text nodes, are ignored. A
			// repeated scalar element such as Name or MainTile keeps its last value, while
			// repeated Tabs or BelongsToMasks elements add to the same list.
			for (int i = 0; i < len; i++)
			{
				xmeSub = nodeList.item(i);
				if (xmeSub.getNodeName().equals("Name"))
				{
					name = xu.getValueFromNode(xmeSub);
				}
				else if (xmeSub.getNodeName().equals("Tabs"))
				{
					parseTabs(xmeSub, tabs);
				}
				else if (xmeSub.getNodeName().equals("BelongsToMasks"))
				{
					MaskParserHelper.processBelongsToMask(xmeSub, belongsToMasks);
				}
				else if (xmeSub.getNodeName().equals("MainTile"))
				{
					mainTile = xu.getValueFromNode(xmeSub);
				}
				else if (xmeSub.getNodeName().equals("ButtonTile"))
				{
					buttonTile = xu.getValueFromNode(xmeSub);
				}
				else if (xmeSub.getNodeName().equals("ForwardPage"))
				{
					forwardPage = xu.getValueFromNode(xmeSub);
				}
			}

			viewMaskControlBean.setName(name);
			viewMaskControlBean.setMainTile(mainTile);
			viewMaskControlBean.setButtonTile(buttonTile);
			viewMaskControlBean.setTabs(tabs);
			viewMaskControlBean.setBelongsToMasks(belongsToMasks);
			viewMaskControlBean.setForwardPage(forwardPage);

			// eintrag in die tasks machen..
			if (belongsToMasks != null && belongsToMasks.size() > 0)
			{
				xmlController.addToPostTasks(this);
			}

			// The bean is saved under the raw Name text, so a mask without a Name element is saved
			// with a null name. An exception from a tab, such as a class that cannot be loaded, is
			// thrown before this point, so the mask is then neither saved nor registered.
			xmlController.saveConfig("ViewMaskController", mandatorIdent, name, viewMaskControlBean, isStatic);
		}
		catch (Exception exc) { throw exc; }
	}

	private void parseTabs(Node subNode, ArrayList tabs) throws Exception
	{
		Node xmeSub;
		XMLUtils xu = new XMLUtils();
		int len;
		NodeList nodeList = subNode.getChildNodes();
		len = nodeList.getLength();
		for (int i = 0; i < len; i++)
		{
			xmeSub = nodeList.item(i);
			if (xmeSub.getNodeName().equals("Tab"))
			{
				parseTab(xmeSub, tabs);
			}
		}
	}

	/**
	 * Reads the children of one Tab element into a new ViewMaskTabControlBean and appends it to
	 * tabs. As for the mask, unknown children are ignored and a repeated element keeps its last
	 * value.
	 */
	private void parseTab(Node subNode, ArrayList tabs) throws Exception
	{
		Node xmeSub;
		XMLUtils xu = new XMLUtils();

		String textKey = null;
		String tabLoadAction = null;
		String tabSaveAction = null;
		String tabTile = null;
		boolean tabActive = false;
		ArrayList conditions = new ArrayList();
		ParameterBean parameterBean = null;

		String name = null;
		String pai = null;

		int len;
		NodeList nodeList = subNode.getChildNodes();
		len = nodeList.getLength();
		for (int i = 0; i < len; i++)
		{
			xmeSub = nodeList.item(i);
			if (xmeSub.getNodeName().equals("TextKey"))
			{
				textKey = xu.getValueFromNode(xmeSub);
			}
			else if (xmeSub.getNodeName().equals("TabLoadAction"))
			{
				tabLoadAction = xu.getValueFromNode(xmeSub);
			}
			else if (xmeSub.getNodeName().equals("Name"))
			{
				name = xu.getValueFromNode(xmeSub);
			}
			else if (xmeSub.getNodeName().equals("TabSaveAction"))
			{
				tabSaveAction = xu.getValueFromNode(xmeSub);
			}
			else if (xmeSub.getNodeName().equals("TabTile"))
			{
				tabTile = xu.getValueFromNode(xmeSub);
			}
			else if (xmeSub.getNodeName().equals("TabActive"))
			{
				// Boolean parsing gives true only for the text true in any letter case. A missing
				// element, an empty value or text such as yes leaves the tab inactive.
				tabActive = new Boolean(xu.getValueFromNode(xmeSub)).booleanValue();
			}
			else if (xmeSub.getNodeName().equals("ParameterAccessIdentifier"))
			{
				pai = xu.getValueFromNode(xmeSub);
			}
			else if (xmeSub.getNodeName().equals("Conditions"))
			{
				ConditionParserHelper.processConditions(xmeSub, conditions);
			}
			else if (xmeSub.getNodeName().equals("Parameters"))
			{
				parameterBean = ParameterParserHelper.processParameters(xmeSub);
			}
		}

		ViewMaskTabControlBean tab = new ViewMaskTabControlBean();
		tab.setName(name);
		tab.setConditions(conditions);
		tab.setParameterBean(parameterBean);
		tab.setParameterAccessIdentifier(pai);
		tab.setTextKey(textKey);
		tab.setTabLoadAction(tabLoadAction);

		// versuche die klasse zu laden
		if (tabLoadAction != null)
		{
			try
			{
				// The class named in TabLoadAction is instantiated once here through its public
				// no-argument constructor and must implement ViewMaskLoadActionInterface; the
				// instance is handed to the tab bean.
				tab.setTabLoadActionInterface((ViewMaskLoadActionInterface) Class.forName(tabLoadAction).newInstance());
			}
			catch (Throwable exc)
			{
				System.err.println("Error loading class: " + tabLoadAction);
				exc.printStackTrace(System.err);
				// Any Throwable, including a missing class or a failed cast, is logged and
				// rethrown as an Exception with the cause attached, which aborts parsing of the
				// whole mask.
				throw new Exception("Error loading class: " + tabLoadAction, exc);
			}
		}

		tab.setTabTile(tabTile);
		tab.setTabActive(tabActive);

		tabs.add(tab);
	}

	/**
	 * Liefert die gespeicherte View-Mask-Konfiguration mit dem uebergebenen
	 * Namen fuer den aktuellen Mandanten zurueck.
	 */
	public ViewMaskControlBean getViewMaskControlBean(String name)
	{
		return (ViewMaskControlBean) xmlController.getConfig("ViewMaskController", actualMandator, name, isStatic);
	}

	/**
	 * Wird nach dem Beenden aller Konfigurationen angesprungen
	 */
	public void performPostTask()
	{
		// gehe alle Belongs-to durch
		int len = viewMaskControlBean.getBelongsToMasks().size();
		// Each name in BelongsToMasks is looked up under actualMandator; names with no stored mask
		// are skipped.
		for (int i = 0; i < len; i++)
		{
			String belongMaskName = viewMaskControlBean.getBelongsToMasks().get(i).toString();
			ViewMaskControlBean viewMask = (ViewMaskControlBean) xmlController.getConfig("ViewMaskController", actualMandator, belongMaskName, isStatic);
			if (viewMask != null)
			{
				ViewMaskControlBean viewMaskMand = (ViewMaskControlBean) xmlController
				        .getConfig("ViewMaskController", actualMandator, viewMaskControlBean.getName(), isStatic);
				// Merging happens only when the entry stored under this mask's name for
				// actualMandator has the same hashCode as the bean this instance parsed; otherwise
				// the parent is left unchanged.
				if (viewMaskMand != null && viewMaskMand.hashCode() == viewMaskControlBean.hashCode())
				{
					ArrayList tabs = viewMask.getTabs();
					ArrayList addTabs = viewMaskMand.getTabs();
					if (addTabs != null)
					{
						int lenTabs = addTabs.size();
						for (int j = 0; j < lenTabs; j++)
						{
							// Appends in order after the parent's existing tabs. For example, a
							// parent A with two tabs and this mask B with three leave five entries
							// in the list returned by A's getTabs, with A's tabs first.
							tabs.add(addTabs.get(j));
						}
					}
				}
			}
		}
	}

}
