/*
 * Runs the forum update step for 4.1.5 by passing UpdatePullDownMenuForum.xml to
 * InstallUtil.parseDocument, together with the deploy path and a pull-down dummy folder name.
 */
package valdator.desk4web.forum.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationForumVersion_4_1_5 implements UpdateApplicationModuleInterface
{

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		// As in 4.1.4, the deploy path and the path relative to it go in separate arguments
		// instead of being joined.
		iu.parseDocument(sessionController, "/PullDownDummyFolder", deployPath, "/roi.ear/autoupdate/xml/forummodule_application_version_4_1_5/" + "UpdatePullDownMenuForum.xml");
	}
}
