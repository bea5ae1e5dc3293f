package valdator.roiwebui.ejb.callback;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

/**
 * CallBack für PortalMenuEntryMain - sorgt dafür, daß jeder PortalMenuEintrag
 * einen Eintrag Wert für das Attribut SORTORDER hat.
 * 
 */
public class PortalMenuEntryMainCallBack extends valdator.roiwebui.ejb.callback.CustomMenuEntryMainCallBack
{

	/**
	 * Es wird dafür gesorgt, daß jeder PortalMenuEntry einen eintrag für das
	 * SORTORDER Attribut hat.
	 */
	@Override
	public void executeBeforeCreate(SessionController sessionController,
			SuperObjectClientBeanDefinition superObjectClientBeanDefinition) throws Exception
	{
		// Unlike PortalMenuEntryCallBack, super runs first here, so a SORTORDER set by inherited
		// logic is kept. The folder flag is not touched.
		super.executeBeforeCreate(sessionController, superObjectClientBeanDefinition);
		// Defaults SORTORDER to the definition id only when it is still unset.
		if (superObjectClientBeanDefinition.getAttribute(valdator.roiwebui.ejb.client.beans.PortalMenuEntryMainClientBean.SORTORDER_ATTRIBUTE) == null)
		{
			superObjectClientBeanDefinition.setAttribute(
					valdator.roiwebui.ejb.client.beans.PortalMenuEntryMainClientBean.SORTORDER_ATTRIBUTE,
					AttributeValue.newAttributeValueObject(superObjectClientBeanDefinition.getId()));
		}
	}

}
