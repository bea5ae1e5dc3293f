/*
 * Autoupdate step that gives wiki media folders their mount point's ACL. It finds every folder
 * object named ".media", and for each whose first parent is a wiki mount point it writes that
 * parent's ACL onto the folder. Folders with no parents or another first parent are left as they
 * are.
 */
package valdator.desk4web.wiki.autoupdate;

import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBean;
import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationD4wWikiVersion_1_0_1 implements
				UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath)
					throws Exception {
		InstallUtil iu = new InstallUtil();

		// Rechte der Unterordner .media auf die des Eltern-Mountpoints setzen
		SuperObjectClientBean all[] = sessionController.getSuperObjectByAttribute(sessionController,
						GlobalObjectClientBean.NAME_ATTRIBUTE, ".media", true, sessionController
										.getClassObject(FolderObjectClientBean.CLASS_NAME));
		// A null lookup result is treated as no matches, so nothing is updated.
		if (all != null) {
			int len = all.length;
			for (int i = 0; i < len; i++) {
				GlobalObjectClientBean oneMedia = (GlobalObjectClientBean) all[i];
				GlobalObjectClientBean[] parents = oneMedia.getParents();
				if (parents != null && parents.length > 0) {
					// Only parents[0] is checked, so a folder linked under several parents takes
					// its ACL from the first one alone.
					if (parents[0] instanceof D4wWikiMountPointClientBean) {
						// The progress index counts from 0, so the first of five folders prints
						// "(0/5)".
						System.err.println("Wiki, Updateing ACL of: " + oneMedia.getAnyFolderPath()
										+ " (" + i + "/" + len + ")");
						SuperObjectClientBeanDefinition def = oneMedia.getNewDefinition(sessionController);
						def.setSystemOption("doNotEA", "true");
						def.setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, AttributeValue
										.newAttributeValueObject(parents[0].getAcl()));
						// Each folder is saved on its own, so an exception here ends runUpdate
						// with the earlier folders already changed.
						oneMedia.update(def);
					}
				}
			}
		}

	}

}
