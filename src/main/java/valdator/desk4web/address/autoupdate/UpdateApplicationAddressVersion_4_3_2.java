/*
 * Replaces the placeholder name of address-person objects with a name built from each person's own
 * id. The update entry point hands the session to update, which looks the objects up by the
 * placeholder name attribute within the address-person class. It then renames every returned
 * address person whose name still contains the placeholder.
 */
package valdator.desk4web.address.autoupdate;

import valdator.desk4web.address.ejb.client.beans.D4wAddressPersonClientBean;
import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.SessionController;

/**
 * Rename the content attributes (NAME of objects) containing
 * D4WADDRESSPERSON_$$ID$$ to D4WADDRESSPERSON_ followed by the id of the
 * person.
 */
public class UpdateApplicationAddressVersion_4_3_2 implements UpdateApplicationModuleInterface
{
	/**
	 * {@inheritDoc}
	 *
	 * @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController,
	 *      java.lang.String)
	 */
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		// The deploy path is not needed here because the work is done entirely through the
		// session.
		update(sessionController);
	}

	public void update(SessionController sessionController) throws Exception
	{
		SuperObjectClientBean[] socb;
		String name;

		// The query is limited to the address-person class object; a null result or an empty array
		// leaves the loop unrun and nothing is renamed.
		socb = sessionController.getSuperObjectByAttribute(sessionController,
			GlobalObjectClientBean.NAME_ATTRIBUTE, "D4WADDRESSPERSON_$$ID$$", false,
			sessionController.getClassObject(D4wAddressPersonClientBean.CLASS_NAME));
		if (socb != null)
		{
			final int len = socb.length;
			if (len > 0)
			{
				for (int i = 0; i < len; i++)
				{
					if (socb[i] instanceof D4wAddressPersonClientBean)
					{
						D4wAddressPersonClientBean p = (D4wAddressPersonClientBean) socb[i];

						name = p.getName();
						// The name is checked again before renaming, so only names that still
						// contain the placeholder text are changed.
						if (name.indexOf("D4WADDRESSPERSON_$$ID$$") >= 0)
						{
							// For example, a person with id 1234 gets the name
							// D4WADDRESSPERSON_1234.
							name = "D4WADDRESSPERSON_" + p.getId();
							p.setName(name);
							System.err.println("Replace PersonName : " + name);
						}
					}
				}
			}
		}

	}

}
