/*
 * Walks every object returned for the calendar class and, inside each one, replaces folders whose
 * class name matches FolderObjectClientBean.CLASS_NAME with calendar folders, re-linking all other
 * items. runUpdate delegates to update, which passes each calendar to changeFolderObjects; that
 * method recurses depth-first through subfolders. A matching folder is renamed, a calendar folder
 * is created with its original name and metadata, its parents and children move across, and the
 * old folder is deleted. The new folder is then processed in turn.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarFolderClientBean;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarFolderSessionFacade;
import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_5 implements
		UpdateApplicationModuleInterface {

	public UpdateApplicationAppCalendarVersion_1_0_5() {
	}

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
		this.update(sessionController);
	}

	public void update(SessionController sessionController) throws Exception {
	    
	    // get all of them
 	    D4wAppCalendarClientBean[] allCalendar = null;
 	    
 	    SuperObjectClientBean[] socb = sessionController.getSuperObjectByAttribute(
                sessionController, GlobalObjectClientBean.NAME_ATTRIBUTE,
                null, false, sessionController
                        .getClassObject(D4wAppCalendarClientBean.CLASS_NAME));
 	    
 	    if (socb != null) {
            int len = socb.length;
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Only D4wAppCalendarClientBean results are processed; the cast to
                    // FolderObjectClientBean requires that class to be a folder type, or a
                    // ClassCastException ends the update.
                    if (socb[i] instanceof D4wAppCalendarClientBean) {
                        this.changeFolderObjects(sessionController,
                                (FolderObjectClientBean)socb[i]);
                    }
                }
            }
        }

	}
	
    /**
     * Items come from a single getItems array, so objects added to folder during the loop are not
     * revisited in this pass; a null folder or a null item list does nothing.
     */
    private void changeFolderObjects(SessionController sessionController,
            FolderObjectClientBean folder) throws Exception {
        if (folder != null) {
            GlobalObjectClientBean[] allItems = folder.getItems();
            if (allItems != null) {
                int len = allItems.length;
                for (int i = 0; i < len; i++) {
                    // The class name is upper-cased before the comparison; folders of other
                    // classes fall through to the instanceof branch below.
                    if (allItems[i].getClassName().toUpperCase().equals(
                            FolderObjectClientBean.CLASS_NAME)) {
                        
                        FolderObjectClientBean f = (FolderObjectClientBean) allItems[i];
                        System.err.println("Change Object : " + f.getAnyFolderPath()); 
                                                
                        // folder merken
                        String name = f.getName();
                        // The old folder is renamed before the new one is created, so the two do
                        // not carry the same name at once; e.g. "Team" becomes "Team_xx" and the
                        // new calendar folder is named "Team".
                        f.setName(name + "_xx");
                        // parents is read before any change and must hold at least one entry,
                        // since parents[0] becomes the destination of the new folder.
                        FolderObjectClientBean[] parents = f.getParents();
                        
                        // neuen Folder anlegen
                        D4wAppCalendarFolderSessionFacade facade= new D4wAppCalendarFolderSessionFacade(sessionController);
                        
                        facade.setWithTransaction(true);
                        facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, name);
                        facade.setAccessControlList(f.getAcl());
                        facade.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE, f.getOwner());
                        facade.setAttribute(GlobalObjectClientBean.CREATOR_ATTRIBUTE, f.getCreator());
                        facade.setAttribute(GlobalObjectClientBean.CREATEDATE_ATTRIBUTE, f.getCreateDate());
                        facade.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, f.getLastModifier());
                        facade.setAttribute(GlobalObjectClientBean.LASTMODIFYDATE_ATTRIBUTE, f.getLastModifyDate());
                        facade.setDestinationFolder(parents[0]);
                        
                        D4wAppCalendarFolderClientBean adrFolder = (D4wAppCalendarFolderClientBean)facade.create();
                        // Parents bis auf Eltern übertragen
                        for (int k=1;k<parents.length;k++) {
                            // Starting at 1 skips parents[0], which was already given to
                            // setDestinationFolder before create(); each further parent links the
                            // new folder and drops the old one, e.g. for parents [A, B, C] only B
                            // and C are changed here.
                            parents[k].addItem(adrFolder);
                            parents[k].removeItem(f);
                        }
                        // Kinder übertragen
                        GlobalObjectClientBean[] fItems = f.getItems();
                        if (fItems != null) {
                            int lenF= fItems.length;
                            for (int x=0;x<lenF;x++) {
                                // Children are linked to the new folder first, and only then
                                // removed from the old one in a single removeItems call.
                                adrFolder.addItem(fItems[x]);
                            }
                            f.removeItems(fItems);
                        }
                        
                        f.delete();
                        
                        // Recursing into the new folder processes the children just moved,
                        // including nested matching folders.
                        this.changeFolderObjects(sessionController, adrFolder);
                        
                    } else {
                        if (allItems[i] instanceof FolderObjectClientBean) {
                            // Kind vorhanden - rekursiv
                            folder.removeItem(allItems[i]);
                            folder.addItem(allItems[i]);
                            System.err.println("Change Relation : " + folder.getAnyFolderPath() + " - "+ allItems[i].getName()); 
                                                        
                            // Folders of other classes are kept, but the method still descends
                            // into them so their contents are re-linked as well.
                            this.changeFolderObjects(sessionController, (FolderObjectClientBean)allItems[i]);
                        } else {
                            // eigentliche Arbeit
                            folder.removeItem(allItems[i]);
                            folder.addItem(allItems[i]);
                            System.err.println("Change Relation : " + folder.getAnyFolderPath() + " - "+ allItems[i].getName()); 
                        }
                    }
                }
            }
        }
    }
	
}
