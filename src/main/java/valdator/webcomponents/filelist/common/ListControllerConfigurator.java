/*
 * Loads list controller settings from XML into beans and looks them up again by a composite key.
 * configure walks the children of a config node, turns each ListActionControl and ListEntryControl
 * element into a ListActionControlBean or ListEntryControlBean, and saves it through the
 * XmlController under a key made from area, object, parent object and display identifier, joined
 * by "||". The lookup methods rebuild such keys from their arguments and query the same
 * XmlController. Each tries the key with the display identifier, then the key without it, then
 * that key with a DEFAULT suffix. Saving uses the mandator passed to configure, while lookups use
 * the locale variant read by the request constructor.
 */
package valdator.webcomponents.filelist.common;

import valdator.commons.xml.XMLUtils;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.xmlcontroller.XmlConfiguratorInterface;
import valdator.webcomponents.xmlcontroller.XmlController;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ListControllerConfigurator 
	implements XmlConfiguratorInterface
{
	
	private XmlController xmlController = null;
	private String mandatorIdent = null;
	private WebContext webContext = null;
	/**
	 * Locale variant of the request, used as the mandator for every lookup; it is "" when the
	 * variant is null and stays null when the locale is null.
	 */
	private String actualMandator = null;
	
	/**
	 * Separator between key parts; for example, area "A" and object "DOC" give "A||DOC".
	 */
	private static final String DELIM = "||";

	private boolean isStatic = false;
	
	public ListControllerConfigurator()
	{
	}
	
	
	/**
	 * Prepares the instance for lookups by taking the request's XmlController, its static flag and
	 * the mandator from the locale variant.
	 */
	public ListControllerConfigurator(HttpServletRequest request)
	{
		xmlController = XmlController.getInstance(request);
		isStatic = xmlController.getIsStatic(this);
		webContext = WebContext.getInstance(request);
		if(webContext.getLocale() != null)
		{
			actualMandator = webContext.getLocale().getVariant();
			//falls null, dann auf Blank setzen
			if (actualMandator == null){
				actualMandator = "";
			}
		}
	}
	
	
	/**
	 * Saves one bean for each ListActionControl or ListEntryControl child of xme, and skips every
	 * other child, such as text nodes. The fields are set before the loop because the parse
	 * methods read xmlController, mandatorIdent and isStatic when they save.
	 */
	public void configure(Node xme, XmlController xmlController, HttpServletRequest request, String mandatorIdent, boolean isStatic) throws Exception
	{
		this.isStatic = isStatic;
		this.mandatorIdent = mandatorIdent;
		webContext = WebContext.getInstance(request);
		this.xmlController = xmlController;
		NodeList nodeList = xme.getChildNodes();
		Node xmeSub = null;
		int len = nodeList.getLength();
		for(int i=0; i < len; i++){
			xmeSub = nodeList.item(i);
			if(xmeSub.getNodeName().equals("ListActionControl")){
				parseListActionControl(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("ListEntryControl")){
				parseListEntryControl(xmeSub);
			}
		}
	}
		
	private void parseListActionControl(Node xme)
	{
		XMLUtils xu = new XMLUtils();
		NodeList nodeList = null;
		Node xmeSub = null;
		int len = 0;
		
		// Auslesen der Daten
		String areaName = null;
		String objectName = null;
		String action = null;
		String filterController = null;
		String filterAction = null;
		String displayIdentifier = null;
		
		nodeList = xme.getChildNodes();
		len = nodeList.getLength();
		for(int i=0; i < len; i++)
		{
			xmeSub = nodeList.item(i);
			if(xmeSub.getNodeName().equals("AreaName")){
				areaName = xu.getValueFromNode(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("ObjectName")){
				// Object names are stored upper-cased so that stored keys match the upper-cased
				// names used in lookups.
				objectName = xu.getValueFromNode(xmeSub).toUpperCase();
			}
			else if(xmeSub.getNodeName().equals("Action")){
				action = xu.getValueFromNode(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("FilterController")){
				filterController = xu.getValueFromNode(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("FilterAction")){
				filterAction = xu.getValueFromNode(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("DisplayIdentifier")){
				displayIdentifier = xu.getValueFromNode(xmeSub);
			}
		}
		// Ablegen im Bean
		ListActionControlBean lcb = new ListActionControlBean();
		lcb.setAreaName(areaName);
		lcb.setObjectName(objectName);
		lcb.setAction(action);
		lcb.setFilterController(filterController);
		lcb.setFilterAction(filterAction);
		lcb.setDisplayIdentifier(displayIdentifier);
		// Erzeuge HashName
		String hashName = "";
		String delim = "";
		if(areaName != null){
			hashName = areaName;
			delim = ListControllerConfigurator.DELIM;
		}
		if(objectName != null){
			hashName = hashName + delim + objectName;
		}
		if(displayIdentifier != null){
			hashName = hashName + delim + displayIdentifier;
		}
		// Konfiguration ablegen unter: ListActionControl
		xmlController.saveConfig("ListActionControl", mandatorIdent, hashName, lcb, isStatic);		
	}
	
	/**
	 * Reads the children of a ListEntryControl node into a ListEntryControlBean and saves it under
	 * category ListEntryControl; an absent element leaves its property null.
	 */
	private void parseListEntryControl(Node xme)
	{
		XMLUtils xu = new XMLUtils();
		NodeList nodeList = null;
		Node xmeSub = null;
		int len = 0;
		
		// Auslesen der Daten
		String areaName = null;
		String objectName = null;
		String parentObjectName = null;
		String entryController = null;
		String displayController = null;
		String tileName = null;
		String displayIdentifier=null;
		
		nodeList = xme.getChildNodes();
		len = nodeList.getLength();
		for(int i=0; i < len; i++){
			xmeSub = nodeList.item(i);
			if(xmeSub.getNodeName().equals("AreaName")){
				areaName = xu.getValueFromNode(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("ObjectName")){
				objectName = xu.getValueFromNode(xmeSub).toUpperCase();
			}
			else if(xmeSub.getNodeName().equals("ParentObjectName")){
				parentObjectName = xu.getValueFromNode(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("EntryController")){
				entryController = xu.getValueFromNode(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("DisplayController")){
				displayController = xu.getValueFromNode(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("TileName")){
				tileName = xu.getValueFromNode(xmeSub);
			}
			else if(xmeSub.getNodeName().equals("DisplayIdentifier")){
				displayIdentifier = xu.getValueFromNode(xmeSub);
			}
		}
		// Ablegen im Bean
		ListEntryControlBean lcb = new ListEntryControlBean();
		lcb.setAreaName(areaName);
		lcb.setObjectName(objectName);
		lcb.setParentObjectName(parentObjectName);
		lcb.setEntryController(entryController);
		lcb.setDisplayController(displayController);
		lcb.setTileName(tileName);
		lcb.setDisplayIdentifier(displayIdentifier);
		// Erzeuge HashName
		String hashName = "";
		String delim = "";
		if(areaName != null){
			hashName = areaName;
			delim = ListControllerConfigurator.DELIM;
		}
		if(objectName != null){
			hashName = hashName + delim + objectName.toUpperCase();
			delim = ListControllerConfigurator.DELIM;
		}
		if(parentObjectName != null){
			hashName = hashName + delim + parentObjectName.toUpperCase();
			delim = ListControllerConfigurator.DELIM;
		}
		if(displayIdentifier != null){
			hashName = hashName + delim + displayIdentifier;
		}
		// Konfiguration ablegen unter: ListEntryControl
		xmlController.saveConfig("ListEntryControl", mandatorIdent, hashName, lcb, isStatic);		
	}
	
	
	/**
	 * Keeps the case of its arguments, so callers must pass object and parent names upper-cased.
	 * Tries the full key, then the key without the display identifier, then that shorter key with
	 * DEFAULT appended, and returns null when all three miss.
	 */
	public ListEntryControlBean getEntryController(String areaName, String objectName, String parentObjectName, String displayIdentifier)
	{
		final String INTERN_DELIM = ListControllerConfigurator.DELIM;
		boolean setDelim = false;
		StringBuffer hashName = new StringBuffer();
		StringBuffer hashName1 = new StringBuffer();
		if(areaName != null){
			hashName.append(areaName);
			setDelim = true;
		}
		if(objectName != null){
			if(setDelim){
				hashName.append(INTERN_DELIM);
			}
			hashName.append(objectName);
			setDelim = true;
		}
		if(parentObjectName != null){
			if(setDelim){
				hashName.append(INTERN_DELIM);
			}
			hashName.append(parentObjectName);
			setDelim = true;
		}
		// hashName1 keeps the key without the display identifier for both fallback lookups.
		hashName1.append(hashName.toString());
		if(displayIdentifier != null){
			if(setDelim){
				hashName.append(INTERN_DELIM);
			}
			hashName.append(displayIdentifier);
		}
		ListEntryControlBean lecb = (ListEntryControlBean)
			xmlController.getConfig( "ListEntryControl", 
										actualMandator, 
										hashName.toString(), isStatic );
		if(lecb == null && displayIdentifier != null){
			lecb = (ListEntryControlBean)
				xmlController.getConfig( "ListEntryControl", 
											actualMandator, 
											hashName1.toString(), isStatic );
		}
		// For "A", "DOC", "P", "d" the keys tried are "A||DOC||P||d", "A||DOC||P" and
		// "A||DOC||P||DEFAULT". With every part null, the last key is just "DEFAULT".
		if(lecb == null){
			if(setDelim){
				hashName1.append(INTERN_DELIM);
			}
			hashName1.append("DEFAULT");
			lecb = (ListEntryControlBean)
				xmlController.getConfig( "ListEntryControl", 
											actualMandator, 
											hashName1.toString(), isStatic );
		}
		return lecb;
	}
	
	/**
	 * Runs the same three-step lookup for action beans, keyed by area and object; the object name
	 * is upper-cased here.
	 */
	public ListActionControlBean getActionController(String areaName, String objectName, String displayIdentifier)
	{
		String delim = "";
		String hashName = "";
		if(areaName != null){
			hashName = areaName;
			delim = ListControllerConfigurator.DELIM;
		}
		if(objectName != null){
			hashName = hashName + delim + objectName.toUpperCase();
		}
		String hashName1 = hashName;
		if(displayIdentifier != null){
			System.err.println("displayIdentifier: " + displayIdentifier);
			hashName = hashName + delim + displayIdentifier;
		}
		ListActionControlBean lacb = (ListActionControlBean)
			xmlController.getConfig( "ListActionControl", 
										actualMandator, 
										hashName, isStatic );	
		if(lacb == null && displayIdentifier != null){
			lacb = (ListActionControlBean)
				xmlController.getConfig( "ListActionControl", 
											actualMandator, 
											hashName1, isStatic );	
		}
		// For area "A", object "doc" and identifier "d" the keys tried are "A||DOC||d", "A||DOC"
		// and "A||DOC||DEFAULT".
		if(lacb == null){
			lacb = (ListActionControlBean)
			xmlController.getConfig( "ListActionControl", 
										actualMandator, 
										hashName1 + delim + "DEFAULT", isStatic );	
		}
		return lacb;
	}


	/**
	 * Zuweisungen und Pruefungen aus den geladenen Daten, die nur nachgelagert gemacht werden
	 * koennen.
	 */
	public void performPostTask() {
		
	}

}
