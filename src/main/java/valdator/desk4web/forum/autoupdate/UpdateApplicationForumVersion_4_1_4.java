/*
 * Runs the forum update step for 4.1.4 by passing RegisterEAFilterSettings.xml to
 * InstallUtil.parseDocument, together with the deploy path and a dummy folder name.
 */
package valdator.desk4web.forum.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationForumVersion_4_1_4 implements UpdateApplicationModuleInterface
{

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		// Unlike the earlier steps, the deploy path goes in the third argument and the path
		// relative to it in the fourth.
		iu.parseDocument(sessionController, "/DummyFolder", deployPath, "/roi.ear/autoupdate/xml/forummodule_application_version_4_1_4/" + "RegisterEAFilterSettings.xml");
	}
}
