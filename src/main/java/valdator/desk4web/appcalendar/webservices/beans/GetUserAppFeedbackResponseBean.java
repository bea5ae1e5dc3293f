/*
 * Reply to a feedback request, holding UserAppFeedbackBean entries in an array. The array is null
 * until setUserAppFeedbackBeans stores it and is shared by reference.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class GetUserAppFeedbackResponseBean extends DynaGenericResponseBean 
{
    private UserAppFeedbackBean[] userAppFeedbackBeans = null;
	
    public GetUserAppFeedbackResponseBean() 
	{
	}
    
    public UserAppFeedbackBean[] getUserAppFeedbackBeans()
    {
    	return this.userAppFeedbackBeans;
    }
    public void setUserAppFeedbackBeans(UserAppFeedbackBean[] userAppFeedbackBeans)
    {
    	this.userAppFeedbackBeans = userAppFeedbackBeans;
    }
}
