/*
 * Client-side wiki folder that holds a wiki mount point reference and makes objects created inside
 * it wiki types. New folders get D4wWikiFolder definitions, files get D4wWikiFile definitions and
 * path relations get D4wWikiFolderPathRelation definitions. getCreateDefinition picks one of these
 * from the requested class or a template object, and returns null for copies and for any other
 * class. The display name is the description, falling back to the name.
 */
package valdator.desk4web.wiki.ejb.client.beans;

import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

import java.io.Serializable;

/**
 * D4wWikiFolder object. Works like a folder object.
 */
public class D4wWikiFolderClientBean extends FolderObjectClientBean implements Serializable
{
  /**
	 * Class name
	 */
	public static String CLASS_NAME = "D4WWIKIFOLDER";

	/**
	 * Attributes
	 */
	public static final String WIKIMOUNTPOINT_ATTRIBUTE = "WIKIMOUNTPOINT";

	/**
	 * Gives a definition for class "D4WWIKIFOLDER".
	 */
	@Override
    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController)
			throws Exception {
		return new D4wWikiFolderClientBeanDefinition(sessionController);
	}

    /* ---- Setters and Getters ----------------------------------------------------------------- */
    public void setWikiMountPoint(GlobalObjectClientBean value)
            throws Exception {
        setAttribute(WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue
                .newAttributeValueObject(value));
    }


	public GlobalObjectClientBean getWikiMountPoint() throws Exception {
        // Resolves the stored reference through this bean's session controller.
        return getAttribute(WIKIMOUNTPOINT_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

    /**
     * Definition used when creating new folder objects in this folder.
     *
     * @return Definition to use
     */
    @Override
    public SuperObjectClientBeanDefinition getFolderObjectCreateDefinition(SessionController ctr,
                                                                           GlobalObjectSessionFacade folderObjectSessionFacade) throws Exception {
        // Each call builds a new definition with class D4WWIKIFOLDER, so subfolders stay wiki
        // folders.
        return new D4wWikiFolderClientBeanDefinition(ctr);
    }

    /**
     * Definition used when creating new file objects in this folder.
     *
     * @return Definition to use
     */
    @Override
    public SuperObjectClientBeanDefinition getFileObjectCreateDefinition(SessionController ctr)
            throws Exception {
        // Files created in this folder become wiki files.
        return new D4wWikiFileClientBeanDefinition(ctr);
    }

    /**
     * Definition used when creating new folder path relation objects in this folder.
     *
     * @return Definition to use
     */
    @Override
    public SuperObjectClientBeanDefinition getFolderRelationObjectCreateDefinition(SessionController ctr)
            throws Exception {
        // Relations created in this folder are wiki path relations.
        return new D4wWikiFolderPathRelationClientBeanDefinition(ctr);
    }

    @Override
    public SuperObjectClientBeanDefinition getCreateDefinition(SessionController ctr, ClassObjectClientBean co,
                                                               GlobalObjectClientBeanDefinition p) throws Exception {
        // Delegates with no template object, so only the class name decides.
        return getCreateDefinition(ctr, co, null, p);
    }

    @Override
    public SuperObjectClientBeanDefinition getCreateDefinition(SessionController ctr, ClassObjectClientBean co,
                                                               GlobalObjectClientBean gocb,
                                                               GlobalObjectClientBeanDefinition p) throws Exception {
        // Any definition marked with the CopySuperObjectClientBean option gets null, whatever the
        // class.
        if (p == null || p.getSystemOption("CopySuperObjectClientBean") == null) {
          // Names compare case-insensitively, and co.getName() is always called, so co must not be
          // null. The folder test comes first, so a wiki-folder template wins even when co names
          // the file class.
          if ((co.getName().equalsIgnoreCase(FolderObjectClientBean.CLASS_NAME))
              || (gocb != null && gocb instanceof D4wWikiFolderClientBean)) {
            // Passes null as the facade, which this class's getFolderObjectCreateDefinition does
            // not read.
            return getFolderObjectCreateDefinition(ctr, null);
          } else if ((co.getName().equalsIgnoreCase(FileObjectClientBean.CLASS_NAME))
              || (gocb != null && gocb instanceof D4wWikiFileClientBean)) {
              // A co naming the base file class in any case, or a wiki-file template, yields a
              // D4wWikiFileClientBeanDefinition.
              return getFileObjectCreateDefinition(ctr);
          }
        }
        // Null means this folder supplies no definition, as for copies and for any class other
        // than the base folder or file class.
        return null;
    }


    @Override
    public String getDisplayName() throws Exception {
        String dName = getDescription();
        // Example: description "Notes" and name "n1" give "Notes"; an empty or null description
        // gives "n1".
        if (dName == null || dName.length() <= 0) dName = this.getName();
        return dName;
    }
}
