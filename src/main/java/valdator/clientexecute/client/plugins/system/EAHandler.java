/*
 * Answers two event-assistance commands by calling a remote service and writing a parameter table
 * back over the socket. One command asks whether new items exist and, when they do, copies details
 * of the latest item into the reply. The other requests a single item. Both build the service
 * address from the session's server plus "/dynawebservices/call", catch every failure, and store
 * "ok" or "error" under "status". Response bean classes are resolved by name on first use and kept
 * in static fields shared by all instances.
 */
package valdator.clientexecute.client.plugins.system;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.clientexecute.client.beans.SessionCacheBean;
import valdator.clientexecute.client.common.ClientExecuteLog;
import valdator.clientexecute.client.common.ClientExecuteUtils;
import valdator.commons.string.StringUtils;
import valdator.ngos.dynawebservices.client.beans.common.BaseItemsRequestBean;
import valdator.ngos.dynawebservices.client.beans.eventassistance.EventAssistanceGetItemsResponseBean;
import valdator.ngos.dynawebservices.client.beans.eventassistance.EventAssistanceHasNewItemsExtendedResponseBean;

import java.io.BufferedReader;
import java.net.Socket;
import java.util.Hashtable;

public class EAHandler
{
	private SessionCacheBean sessionCacheBean = null;

	public EAHandler(SessionCacheBean sessionCacheBean)
	{
		super();
		this.sessionCacheBean = sessionCacheBean;
	}

	/**
	 * Any other action gets no reply, so nothing is written to the socket.
	 */
	public void handleCommand(String action, Socket socket, BufferedReader bStream,
			ClientExecuteUtils clientExecuteUtils) throws Throwable
	{
		if (action.equals("ea:hasEAMessages"))
		{
			Hashtable retParams = hasEAMessages();
			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		} else if (action.equals("ea:setEARead"))
		{
			Hashtable retParams = setEARead();
			clientExecuteUtils.writeParametersBack(retParams, socket, bStream);
		}
	}

	public Hashtable hasEAMessages()
	{
		boolean bRet = false;
		Hashtable params = new Hashtable();

		try
		{
			DynaWebservicesCall call = new DynaWebservicesCall();
			
			EventAssistanceHasNewItemsExtendedResponseBean responseBean = null;
			
			// The response class is loaded only when its cached field is still null; later calls
			// reuse the stored class.
			responseBean = (EventAssistanceHasNewItemsExtendedResponseBean) call.callStaticService(
				sessionCacheBean.getWsSessionId(), "NgOSEventAssistanceService",
				"eventAssistanceHasNewItemsExtended", new StringBuffer().append(
					sessionCacheBean.getServer()).append("/dynawebservices/call").toString(),
					hasNewItemsExtendedResponseBeanClass == null 
					?
				(hasNewItemsExtendedResponseBeanClass = loadClass("valdator.ngos.dynawebservices.client.beans.eventassistance.EventAssistanceHasNewItemsExtendedResponseBean"))
				:
					hasNewItemsExtendedResponseBeanClass, new DynaGenericRequestBean());

			// If the service call throws, bRet keeps its initial false, so the reply reports no
			// new messages alongside the error status.
			bRet = responseBean.getHasNewItems();
			
			ClientExecuteLog.log(new StringBuffer().append("HasEAMessages: ").append(bRet).toString());

			if (bRet)
			{
				StringUtils stringUtils = new StringUtils();
				params.put("actionText", responseBean.getActionText());
				params.put("lastItemObjectText", responseBean.getLastItemObjectText());
				params.put("lastItemText", responseBean.getLastItemText());
				// Time and mail flag are turned into text by appending them to an empty buffer,
				// keeping every reply value a string.
				params.put("lastItemTime", new StringBuffer().append("").append(responseBean.getLastItemTime()).toString());
				params.put("who", responseBean.getWho());
				params.put("isMail", new StringBuffer().append("").append(responseBean.getIsMail()).toString());
			}
			params.put("status", "ok");
		} catch (Throwable t)
		{
			t.printStackTrace(System.err);
			params.put("status", "error");
		}
		// Placed after the try block so the flag is present in both the success and error replies.
		params.put("hasNewEAMessages", new StringBuffer().append("").append(bRet).toString().toLowerCase());
		return params;
	}

	public Hashtable setEARead()
	{
		boolean bRet = false;
		Hashtable params = new Hashtable();

		try
		{
			DynaWebservicesCall call = new DynaWebservicesCall();
			// Asks for one item, starting at index 0, with only the ID attribute requested.
			BaseItemsRequestBean reqBean = new BaseItemsRequestBean();
			reqBean.setRequestAttributes(new String[] { "ID" });
			reqBean.setStartItem(0);
			reqBean.setItemsPerRequest(1);
			
			EventAssistanceGetItemsResponseBean responseBean = null;
			
			responseBean = (EventAssistanceGetItemsResponseBean) call.callStaticService(
				sessionCacheBean.getWsSessionId(), "NgOSEventAssistanceService",
				"eventAssistanceGetItems", new StringBuffer().append(
					sessionCacheBean.getServer()).append("/dynawebservices/call").toString(),
					getItemsResponseBeanClass == null 
					?
				(getItemsResponseBeanClass = loadClass("valdator.ngos.dynawebservices.client.beans.eventassistance.EventAssistanceGetItemsResponseBean"))
				:
					getItemsResponseBeanClass, reqBean);
			// The response is not inspected, so "ok" means only that the call returned without
			// throwing.
			params.put("status", "ok");
		} catch (Throwable t)
		{
			t.printStackTrace(System.err);
			params.put("status", "error");
		}
		return params;
	}
	
	/**
	 * Wraps the checked ClassNotFoundException in an unchecked error so it can be used inside the
	 * conditional expressions above, where the callers' Throwable handlers turn it into an error
	 * status.
	 */
	static Class loadClass(String className) {
	    try {
	      return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	    }
	  }

	/**
	 * Null until the matching method first loads it.
	 */
	static Class hasNewItemsExtendedResponseBeanClass;
	static Class getItemsResponseBeanClass;
	
}
