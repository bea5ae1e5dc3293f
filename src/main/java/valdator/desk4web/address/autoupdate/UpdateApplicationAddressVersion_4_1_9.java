/*
 * Walks every address book returned for the session and replaces each plain folder inside it, at
 * any depth, with a new address folder. The new folder copies the old one's name, ACL, owner,
 * creator and dates, takes over its parents and children, and then the old folder is deleted. The
 * replacement recurses into the new folder, and it also recurses into any other folder type it
 * meets.
 */
package valdator.desk4web.address.autoupdate;

import valdator.desk4web.address.ejb.client.beans.D4wAddressBookClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressFolderClientBean;
import valdator.desk4web.address.sessionfacade.beans.D4wAddressFolderSessionFacade;
import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.SessionController;

//hier werden einfache Ordner in Adressbüchern durch Adressordner ersetzt


public class UpdateApplicationAddressVersion_4_1_9 implements UpdateApplicationModuleInterface {

	/**
	 * deployPath is not used. Because this step reads no XML files, it delegates straight to
	 * update.
	 */
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
		update(sessionController);
	}
	
	

	
	
	/**
	 * This method is public, so the migration can also run with only a session and no deployment
	 * path.
	 */
	public void update(SessionController sessionController) throws Exception {
		
		D4wAddressBookClientBean[] allBooks = null;
		
		// The query asks for super objects by the name attribute, with a null value and false,
		// limited to the address book class object. Only the returned array is used.
		SuperObjectClientBean[] socb = sessionController.getSuperObjectByAttribute(sessionController, 
				GlobalObjectClientBean.NAME_ATTRIBUTE, 
				null, false, 
				sessionController.getClassObject(D4wAddressBookClientBean.CLASS_NAME));
		
		if (socb != null) {
			int len = socb.length;
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					// Entries that are not address books are skipped. Each address book is then
					// handled as a folder by changeFolderObjects.
					if (socb[i] instanceof D4wAddressBookClientBean)
						changeFolderObjects(sessionController, (FolderObjectClientBean) socb[i]);
				}
			}
		}
	}
	
	/**
	 * The method does nothing when folder or its item list is null. Otherwise it handles each
	 * direct item and recurses into subfolders.
	 */
	private void changeFolderObjects(SessionController sessionController, FolderObjectClientBean folder) throws Exception {
		
		if (folder != null) {
			GlobalObjectClientBean[] allItems = folder.getItems();
			
			if (allItems != null) {
				int len = allItems.length;
				for (int i = 0; i < len; i++) {
					// The upper-cased class name must equal FolderObjectClientBean.CLASS_NAME
					// exactly, so only plain folders are replaced. Folder subclasses fall through
					// to the recursive branch below.
					if (allItems[i].getClassName().toUpperCase().equals(FolderObjectClientBean.CLASS_NAME)) {
						FolderObjectClientBean f = (FolderObjectClientBean) allItems[i];
						
						
						System.err.println("Change Object : " + f.getAnyFolderPath());
						
						
						String name = f.getName();
						
						// The old folder is renamed first, while the new address folder is created
						// with the original name in the same first parent. For example, "Kunden"
						// becomes "Kunden_xx", and a new "Kunden" is created next to it.
						f.setName(name + "_xx");
						
						FolderObjectClientBean[] parents = f.getParents();
						
						
						
						D4wAddressFolderSessionFacade facade = new D4wAddressFolderSessionFacade(sessionController);
						facade.setWithTransaction(true);
						facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, name);
						facade.setAccessControlList(f.getAcl());
						facade.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE, f.getOwner());
						facade.setAttribute(GlobalObjectClientBean.CREATOR_ATTRIBUTE, f.getCreator());
						facade.setAttribute(GlobalObjectClientBean.CREATEDATE_ATTRIBUTE, f.getCreateDate());
						facade.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, f.getLastModifier());
						facade.setAttribute(GlobalObjectClientBean.LASTMODIFYDATE_ATTRIBUTE, f.getLastModifyDate());
						// The new folder is created inside parents[0]. The loop below only handles
						// the remaining parents.
						facade.setDestinationFolder(parents[0]);
						D4wAddressFolderClientBean adrFolder = (D4wAddressFolderClientBean) facade.create();
						
						// Starting at index 1, every other parent gains the new folder and loses
						// the old one. For parents [book, other], only "other" is changed here.
						for (int k = 1; k < parents.length; k++) {
							parents[k].addItem(adrFolder);
							parents[k].removeItem(f);
						}
						
						// Every child is added to the new folder and then removed from the old one
						// before the old folder is deleted.
						GlobalObjectClientBean[] fItems = f.getItems();
						if (fItems != null) {
							int lenF = fItems.length;
							for (int x = 0; x < lenF; x++) {
								adrFolder.addItem(fItems[x]);
							}
							f.removeItems(fItems);
						}
						f.delete();
						
						// The recursion runs on the new folder, so plain folders that were just
						// moved into it are replaced too.
						changeFolderObjects(sessionController, adrFolder);
					} else if (allItems[i] instanceof FolderObjectClientBean) {
						changeFolderObjects(sessionController, (FolderObjectClientBean) allItems[i]);
					} 
				}
			}
		}
		
	}
	

}
