/*
 * Hooks for calendar container folders. Before creation the definition's area name is set to
 * "AppCalendar". Before an update, the inherited leaveAclToThisObject runs ahead of the base class
 * update hook.
 */
package valdator.desk4web.appcalendar.ejb.callback;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBeanDefinition;
import valdator.roi.ejb.callback.CustomFolderObjectCallBack;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

public class D4wAppCalendarCallBack extends CustomFolderObjectCallBack
{
  @Override
  public void executeBeforeCreate(SessionController session, SuperObjectClientBeanDefinition def) throws Exception
  {
    D4wAppCalendarClientBeanDefinition D4wAppCalendarDef = (D4wAppCalendarClientBeanDefinition) def;
    // Set before calling super, so the base class create logic receives the definition with the
    // area name already filled in.
    D4wAppCalendarDef.setAreaName("AppCalendar");
    super.executeBeforeCreate(session, def);
  }

  @Override
  public void executeBeforeUpdate(SessionController session, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception {
    leaveAclToThisObject(session, def, clientBean);
    super.executeBeforeUpdate(session, def, clientBean);
  }


}
