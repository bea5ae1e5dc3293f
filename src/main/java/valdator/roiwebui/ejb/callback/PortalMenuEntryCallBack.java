package valdator.roiwebui.ejb.callback;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

/**
 * CallBack für PortalMenuEntry - sorgt dafür, daß jeder PortalMenuEintrag einen
 * Eintrag Wert für das Attribut SORTORDER hat.
 * 
 */
public class PortalMenuEntryCallBack extends valdator.roiwebui.ejb.callback.CustomMenuEntryCallBack
{

	/**
	 * Vor dem Anlegen eines PortalMenuEntrys wird das Folder Flag auf false
	 * gestellt und dafür gesorgt, daß das Attribut SORTORDER einen Wert hat.
	 */
	@Override
	public void executeBeforeCreate(SessionController sessionController,
			SuperObjectClientBeanDefinition superObjectClientBeanDefinition) throws Exception
	{
		// Portal Menu Einträge haben keine untereinträge also Folder auf false
		FolderObjectClientBeanDefinition definition = (FolderObjectClientBeanDefinition) superObjectClientBeanDefinition;
		definition.setIsFolder(false);
		// SORTORDER is filled only when the caller left it unset, so an explicit value is kept.
		// The default is the definition id, e.g. id 4711 gives SORTORDER 4711.
		if (superObjectClientBeanDefinition.getAttribute(valdator.roiwebui.ejb.client.beans.PortalMenuEntryClientBean.SORTORDER_ATTRIBUTE) == null)
		{
			superObjectClientBeanDefinition.setAttribute(
					valdator.roiwebui.ejb.client.beans.PortalMenuEntryClientBean.SORTORDER_ATTRIBUTE,
					AttributeValue.newAttributeValueObject(superObjectClientBeanDefinition.getId()));
		}

		// Runs last, so inherited before-create logic already sees the folder flag off and
		// SORTORDER set.
		super.executeBeforeCreate(sessionController, superObjectClientBeanDefinition);
	}

}
