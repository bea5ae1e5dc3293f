/*
 * Rewrites stored command lines instead of parsing XML: runUpdate asks the session controller for
 * MetaDbPropertyEntryObjectClientBean objects whose name attribute is Command, and changes each
 * value that is exactly cmd.exe /c "${File}" to a form with ${File} wrapped in extra escaped
 * quotes. pDeployPath is not used.
 */
package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.MetaDbPropertyEntryObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationClientExecuteVersion_1_0_9 implements
		UpdateApplicationModuleInterface
{

	/** Constructor */
	public UpdateApplicationClientExecuteVersion_1_0_9()
	{
	}

	/** Run the update */
	public void runUpdate(SessionController pSessionController, String pDeployPath)
			throws Exception
	{
		SuperObjectClientBean[] socb = pSessionController.getSuperObjectByAttribute(
				pSessionController, GlobalObjectClientBean.NAME_ATTRIBUTE, "Command", false,
				pSessionController.getClassObject(MetaDbPropertyEntryObjectClientBean.CLASS_NAME));
		// A null result means there is nothing to rewrite, and an empty array just skips the loop.
		if (socb != null)
		{
			int len = socb.length;
			for (int i = 0; i < len; i++)
			{
				// The cast relies on the lookup returning only objects of the class passed as its
				// filter.
				MetaDbPropertyEntryObjectClientBean entry = (MetaDbPropertyEntryObjectClientBean) socb[i];
				String s = entry.getStringValue();
				// Only an exact match is changed, so values already in the new form or with other
				// text are left alone, and running this update again changes nothing more.
				if ((s != null) && (s.equals("cmd.exe /c \"${File}\"")))
				{
					System.err.println("Found one command entry: " + entry.getAnyFolderPath());
					// After Java unescaping, the new value reads cmd.exe /c "\"\"${File}\"\"".
					entry.setStringValue("cmd.exe /c \"\\\"\\\"${File}\\\"\\\"\"");
				}
			}
		}
	}

}
