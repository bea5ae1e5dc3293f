/*
 * Finds list controller settings through a ListControllerConfigurator bound to the request,
 * widening the search step by step until a bean is found. It also creates controller objects from
 * the class names a bean holds. Each step already tries a display identifier key, a key without it
 * and a DEFAULT key, so one call may query many keys.
 */
package valdator.webcomponents.filelist.common;

import valdator.webcomponents.filelist.displaycontroller.ListDisplayControllerInterface;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

import javax.servlet.http.HttpServletRequest;

public class ListControllerHelper
{
	
	private ListControllerConfigurator configurator = null;
	
	
	public ListControllerHelper(HttpServletRequest request)
		throws Exception
	{
		configurator = new ListControllerConfigurator(request);
	}

	
	
	
	/**
	 * objectName comes first in the arguments. Tries area with object, then object alone, then
	 * area alone, then area and object both DEFAULT; returns null only when all four configurator
	 * calls find nothing.
	 */
	public ListActionControlBean getActionControllerConfig(String objectName, String areaName, String displayIdentifier)
	{
		ListActionControlBean lacb = null;
	
		lacb = configurator.getActionController(areaName, objectName, displayIdentifier);
		if(lacb == null){
			lacb = configurator.getActionController(null, objectName, displayIdentifier);
		}
		if(lacb == null){
			lacb = configurator.getActionController(areaName, null, displayIdentifier);
		}
		if(lacb == null){
			lacb = configurator.getActionController("DEFAULT", "DEFAULT", displayIdentifier);
		}
		return lacb;
	}




	/**
	 * Tries eleven combinations from most to least specific: first the given area, then no area,
	 * then area DEFAULT, and last object DEFAULT alone. The first bean found wins, and null means
	 * none matched.
	 */
	public ListEntryControlBean getEntryControllerConfig(String areaName, String objectName, String parentObjectName, String displayIdentifier)
	{
		// Names are upper-cased to match the stored keys. An empty display identifier counts as
		// absent, so it adds no key part.
		objectName = (objectName == null ? null : objectName.toUpperCase());
		parentObjectName = (parentObjectName == null ? null : parentObjectName.toUpperCase());
		if(displayIdentifier!=null && displayIdentifier.length()==0){
			displayIdentifier = null;
		}
		
		ListEntryControlBean lacb = null;

		lacb = configurator.getEntryController(areaName, objectName, parentObjectName, displayIdentifier);
		if(lacb == null){
			lacb = configurator.getEntryController(areaName, objectName, null, displayIdentifier);
		}
		if(lacb == null){
			lacb = configurator.getEntryController(areaName, null, parentObjectName, displayIdentifier);
		}
		if(lacb == null){
			lacb = configurator.getEntryController(areaName, null, null, displayIdentifier);
		}
		if(lacb == null){
			lacb = configurator.getEntryController(null, objectName, parentObjectName, displayIdentifier);
		}
		if(lacb == null){
			lacb = configurator.getEntryController(null, objectName, null, displayIdentifier);
		}
		if(lacb == null){
			lacb = configurator.getEntryController(null, null, parentObjectName, displayIdentifier);
		}
		//Suche mit DEFAULT Area
		if(lacb == null){
			lacb = configurator.getEntryController("DEFAULT", objectName, parentObjectName, displayIdentifier);
		}
		if(lacb == null){
			lacb = configurator.getEntryController("DEFAULT", objectName, null, displayIdentifier);
		}
		if(lacb == null){
			lacb = configurator.getEntryController("DEFAULT", objectName, "DEFAULT", displayIdentifier);
		}
		//Suche mit DEFAULT ObjectName
		if(lacb == null){
			lacb = configurator.getEntryController(null, "DEFAULT", null, displayIdentifier);
		}
		return lacb;
	}




	/**
	 * Loads the class named by the bean and creates it with its no-argument constructor. A missing
	 * class, a failed construction or a wrong type reaches the caller as an exception.
	 */
	public ListEntryControllerInterface getEntryController(ListEntryControlBean lecb)
		throws Exception
	{
		try
		{
			Class c = Class.forName(lecb.getEntryController());
			Object obj = c.newInstance();
			return (ListEntryControllerInterface)obj;
		}
		catch(Exception e){
			throw e;
		}
	}




	/**
	 * Works like getEntryController, but uses the display controller class name.
	 */
	public ListDisplayControllerInterface getDisplayController(ListEntryControlBean lecb)
		throws Exception
	{
		try
		{
			Class c = Class.forName(lecb.getDisplayController());
			Object obj = c.newInstance();
			return (ListDisplayControllerInterface)obj;
		}
		catch(Exception e){
			throw e;
		}
	}

}
