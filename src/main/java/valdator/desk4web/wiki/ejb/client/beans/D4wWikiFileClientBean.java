/*
 * Client-side view of a wiki file that adds a mount point reference and a wiki version flag to
 * FileObjectClientBean. Both are stored as named attributes wrapped in AttributeValue. New
 * definitions for it are D4wWikiFileClientBeanDefinition objects. The display name is the name for
 * a wiki version, and otherwise the description, falling back to the name.
 */
package valdator.desk4web.wiki.ejb.client.beans;

import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * D4wWikiFile object
 */
public class D4wWikiFileClientBean extends FileObjectClientBean implements Serializable
{
  /**
	 * Class name
	 */
	public static String CLASS_NAME = "D4WWIKIFILE";

	/**
	 * Attributes
	 */
	public static final String WIKIMOUNTPOINT_ATTRIBUTE = "WIKIMOUNTPOINT";
    /**
     * Holds a string; only the exact value "true" marks a wiki version in getDisplayName.
     */
    public static final String WIKIVERSION_ATTRIBUTE = "WIKIVERSION";

	@Override
    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController)
			throws Exception {
		// Gives a definition whose class name is CLASS_NAME, "D4WWIKIFILE".
		return new D4wWikiFileClientBeanDefinition(sessionController);
	}

    /* ---- Setters and Getters ----------------------------------------------------------------- */
    public void setWikiMountPoint(GlobalObjectClientBean value)
            throws Exception {
        setAttribute(WIKIMOUNTPOINT_ATTRIBUTE, AttributeValue
                .newAttributeValueObject(value));
    }

    public void setWikiVersion(String value)
            throws Exception {
        setAttribute(WIKIVERSION_ATTRIBUTE, AttributeValue
                .newAttributeValueObject(value));
    }


	public GlobalObjectClientBean getWikiMountPoint() throws Exception {
        // The stored reference is resolved to a live bean through this bean's session controller.
        return getAttribute(WIKIMOUNTPOINT_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

    public String getWikiVersion() throws Exception {
        // The attribute is read back as a plain string, as written by setWikiVersion.
        return getAttribute(WIKIVERSION_ATTRIBUTE).getString();
    }


    /**
     * Wiki versions show their name, other files their description (or the name if empty).
     */
    @Override
    public String getDisplayName() throws Exception {
        String dName = getDescription();
        // The comparison is case-sensitive and null-checked. Example: version "true", description
        // "Intro" and name "Start" give "Start".
        if (this.getWikiVersion() !=null && this.getWikiVersion().equals("true")) {
            dName = this.getName();
        } else {
            // Example: no version and an empty description give the name; description "Intro"
            // gives "Intro".
            if (dName == null || dName.length() <= 0) dName = this.getName();
        }
        return dName;
    }


}
