package valdator.desk4web.appcalendar.ejb.callback;

import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

/**
 * The callback that CLASSOBJECT names for the class D4WAPPCALENDARINVITATION; place for installation-specific hooks.
 * A new object is its own main object, which the event assistance list reads.
 */
public class CustomD4wAppCalendarInvitationCallBack extends CustomGlobalObjectCallBack {

	@Override
	public void executeBeforeCreate(SessionController session, SuperObjectClientBeanDefinition def) throws Exception {
		def.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, new AttributeValue(def.getId()));
		super.executeBeforeCreate(session, def);
	}
}
