/*
 * Callback for profile folders that, before creation, overwrites the area name on the incoming
 * definition and then passes it on to the folder-object base callback.
 */
package valdator.desk4web.exeman.ejb.callback;

/**
 * <p>
 * Description: Manifestation / Classname: D4WEXEMANPROFILE
 * </p>
 */
public class D4wExeManProfileCallBack extends valdator.roi.ejb.callback.CustomFolderObjectCallBack {
	/**
	 * The definition must be a profile definition, or the cast fails before anything is set.
	 */
	public void executeBeforeCreate(valdator.roi.ejb.common.SessionController sessionController, valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition def) throws Exception {
		//force AreaName to ExeManProfile
		valdator.desk4web.exeman.ejb.client.beans.D4wExeManProfileClientBeanDefinition empcbd=(valdator.desk4web.exeman.ejb.client.beans.D4wExeManProfileClientBeanDefinition)def;
		empcbd.setAttribute(valdator.roi.ejb.client.beans.FolderObjectClientBean.AREANAME_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject("ExeManProfile"));
		// This runs after the overwrite, so the base callback receives the forced area name.
		super.executeBeforeCreate(sessionController,def);
	}
}
