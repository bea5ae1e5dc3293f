/*
 * Makes every matching forum object's name end in ".txt". runUpdate ignores the deploy path and
 * calls update, which looks up objects by name pattern and forum class, then renames them in
 * place.
 */
package valdator.desk4web.forum.autoupdate;

import valdator.desk4web.forum.ejb.client.beans.D4wForumClientBean;
import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationForumVersion_4_1_3 implements UpdateApplicationModuleInterface
{
	

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		update(sessionController);
	}
	
	public void update(SessionController sessionController)throws Exception
	{
		// find all forum objects by name pattern and append ".txt" where it is missing
		SuperObjectClientBean [] socb =sessionController.getSuperObjectByAttribute
											(sessionController, 
										    GlobalObjectClientBean.NAME_ATTRIBUTE,
										    "D4%WFORUM________", 
										    false ,
									        sessionController.getClassObject(D4wForumClientBean.CLASS_NAME));
		
		// A null or empty lookup result means nothing is renamed and the method simply returns.
		if (socb!=null){
			int len =socb.length;
			if (len>0)
			{				
				for(int i=0; i<len; i++)
				{					
					// Only results that are forum client beans are cast and renamed; any other
					// entry is skipped.
					if (socb[i] instanceof D4wForumClientBean)
					{
						D4wForumClientBean p = (D4wForumClientBean)socb[i];
						String name = p.getName();
						// Names already ending in ".txt" are left as they are, so a second run
						// adds no extra suffix: "A" becomes "A.txt", while "A.txt" is unchanged.
						if (!name.endsWith(".txt"))
						{
							name = name + ".txt";
							// setName is the only write, and each rename is printed to standard
							// error.
							p.setName(name);
							System.err.println("Replace ForumName : " +name);
						}
					}
				}
			}
		}
	}
}
