/*
 * Decides whether a calendar entry matches the internal type named by the condition's
 * "InternalType" parameter. Only D4wAppCalendarAppClientBean objects can match, and the folder
 * argument is not consulted.
 */
package valdator.desk4web.appcalendar.conditionhandler;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roiwebui.conditionhandler.ComparatorInterface;
import valdator.roiwebui.pagecontrol.beans.ConditionBean;

public class AppointmentInternalTypeComparator implements ComparatorInterface
{
	/* (non-Javadoc)
	 * @see valdator.roiwebui.conditionhandler.ComparatorInterface#compare(valdator.roi.ejb.client.beans.GlobalObjectClientBean, valdator.roi.ejb.client.beans.FolderObjectClientBean, valdator.roiwebui.pagecontrol.beans.ConditionBean)
	 */
	public boolean compare (GlobalObjectClientBean globalObject, FolderObjectClientBean folder, ConditionBean conditionBean) throws Exception 
	{
		boolean isValid = false;

		// Any other object type yields false without the condition being read.
		if (globalObject instanceof D4wAppCalendarAppClientBean)
		{
			D4wAppCalendarAppClientBean appCalendarApp = (D4wAppCalendarAppClientBean) globalObject;			
			String internalType = conditionBean.getParameterBean().getParameter("InternalType");
			
			// APPOINTMENT matches internal type 0 only, TASK matches 1 or 2, and any other value
			// leaves the result false. A null parameter throws NullPointerException here, because
			// equals is called on it.
			if (internalType.equals("APPOINTMENT"))
			{
				if (appCalendarApp.getAppInternalType() == 0)
				{
					isValid = true;
				}
			}
			else if (internalType.equals("TASK"))
			{
				if (appCalendarApp.getAppInternalType() == 1 || appCalendarApp.getAppInternalType() == 2)
				{
					isValid = true;
				}
			}
		}
		
		return isValid;
	}
}
