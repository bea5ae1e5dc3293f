/*
 * Client bean for an address person, which keeps personal data as named attributes read and
 * written through typed accessors, builds a display name from them, and navigates two relation
 * types. Containers link to the person through leftward person relations, and at most one
 * directory user links through a rightward user relation. The full-name and displayable-object
 * lookups are built on these accessors and on getMyContainers. Copying is refused, and the index
 * XML carries no text.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class D4wAddressPersonClientBean extends FileObjectClientBean implements Serializable
{

    /**
     * Object class name, also used by the definition's one-argument constructor.
     */
    public static String CLASS_NAME = "D4WADDRESSPERSON";


    /**
     * Attribute keys shared with the person definition, so bean and definition read and write the
     * same attribute names.
     */
    public static final String GIVENNAME_ATTRIBUTE = "GIVENNAME";
    public static final String FAMILYNAME_ATTRIBUTE = "FAMILYNAME";
    public static final String MAIDENNAME_ATTRIBUTE = "MAIDENNAME";
    public static final String PLACEOFBIRTH_ATTRIBUTE = "PLACEOFBIRTH";
    public static final String FAMILYSTATUS_ATTRIBUTE = "FAMILYSTATUS";
    public static final String TITLE_ATTRIBUTE = "TITLE";
    public static final String SEX_ATTRIBUTE = "SEX";
    public static final String DATEOFBIRTH_ATTRIBUTE = "DATEOFBIRTH";
    public static final String WELCOMEMESSAGE_ATTRIBUTE = "WELCOMEMESSAGE";
    public static final String SALUTATION_ATTRIBUTE = "SALUTATION";


    public D4wAddressPersonClientBean()
    {
        super();
    }


    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sc) throws Exception
    {
        return new D4wAddressPersonClientBeanDefinition(sc);
    }



    /**
     * Each setter wraps its value with AttributeValue.newAttributeValueObject and stores it under
     * the matching attribute key.
     */
    public void setGivenName(String s) throws Exception
    {
    	setAttribute(GIVENNAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }
	
    public void setFamilyName(String s) throws Exception
	{
    	setAttribute(FAMILYNAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
	}
	
    public void setMaidenName(String s) throws Exception
	{
    	setAttribute(MAIDENNAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
	}
	
    public void setPlaceOfBirth(String s) throws Exception
	{
    	setAttribute(PLACEOFBIRTH_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
	}

    public void setFamilyStatus(String s) throws Exception
	{
    	setAttribute(FAMILYSTATUS_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
	}
	
    public void setTitle(String s) throws Exception
	{
    	setAttribute(TITLE_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
	}
	
    public void setSex(String s) throws Exception
	{
    	setAttribute(SEX_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
	}
	
    /**
     * The Date overload of newAttributeValueObject is used here, and getDateOfBirth reads the
     * value back with getDate.
     */
    public void setDateOfBirth(Date d) throws Exception
	{
    	setAttribute(DATEOFBIRTH_ATTRIBUTE, AttributeValue.newAttributeValueObject(d));
	}

    public void setWelcomeMessage(String s) throws Exception
	{
    	setAttribute(WELCOMEMESSAGE_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
	}
	
    public void setSalutation(String s) throws Exception
	{
    	setAttribute(SALUTATION_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
	}

    

    /**
     * Each getter reads the attribute by key and converts it with getString, or with getDate or
     * getBoolean where the type differs.
     */
    public String getGivenName() throws Exception
    {
    	return getAttribute(GIVENNAME_ATTRIBUTE).getString();
    }
	
    public String getFamilyName() throws Exception
	{
    	return getAttribute(FAMILYNAME_ATTRIBUTE).getString();
	}
	
    public String getMaidenName() throws Exception
	{
    	return getAttribute(MAIDENNAME_ATTRIBUTE).getString();
	}

    /**
     * Display name is the same as the full name.
     */
    public String getDisplayName() throws Exception
    {
      return getFullName();
    }

    /**
     * Puts the family name first and appends the title and given name after a comma. Title "Dr",
     * given "Anna" and family "Meier" give "Meier, Dr Anna", while an empty title and given name
     * give just "Meier".
     */
    public String getFullName() throws Exception
    {
        String fn = getGivenName();
        String title = getTitle();
        if (title!=null && !title.equals("") )
        {
            // Title goes before the given name, so the title is only added when it is not null and
            // not empty.
            fn = title + " " + fn;
        }
        // When both title and given name are empty, the comma is left out and only the family name
        // is returned.
        if ( fn!=null && !fn.equals("") )
        {
            return getFamilyName() +", "+fn;
        }
        return getFamilyName();
    }

    public String getPlaceOfBirth() throws Exception
	{
    	return getAttribute(PLACEOFBIRTH_ATTRIBUTE).getString();
	}

    public String getFamilyStatus() throws Exception
	{
    	return getAttribute(FAMILYSTATUS_ATTRIBUTE).getString();
	}
	
    public String getTitle() throws Exception
	{
    	return getAttribute(TITLE_ATTRIBUTE).getString();
	}
	
    public String getSex() throws Exception
	{
    	return getAttribute(SEX_ATTRIBUTE).getString();
	}
	
    public Date getDateOfBirth() throws Exception
	{
    	return getAttribute(DATEOFBIRTH_ATTRIBUTE).getDate();
	}

    public String getWelcomeMessage() throws Exception
	{
    	return getAttribute(WELCOMEMESSAGE_ATTRIBUTE).getString();
	}
	
    public String getSalutation() throws Exception
	{
    	return getAttribute(SALUTATION_ATTRIBUTE).getString();
	}

    /**
     * Returns the first container found through the person relations, else the person itself.
     */
    public GlobalObjectClientBean getDisplayableObject() throws Exception
    {
        D4wAddressContainerClientBean[] containers = getMyContainers();
        // getMyContainers returns null rather than an empty array when no container is related, so
        // the null check is what catches the no-container case.
        if ( containers == null || containers.length == 0 )
        {
            return this;
        }
        // Only the first container in relation order is used, even when the person is in several.
        return (GlobalObjectClientBean) containers[0];
    }



    /**
     * Links the person to a directory user through a new address-user relation. A null user does
     * nothing.
     */
    public void setDirectoryUser(DirectoryUserObjectClientBean user) throws Exception
    {
        if ( user != null )
        {
            // At most one user is allowed, so a second link is rejected through ExceptionUtils
            // with code 10010 instead of being added.
            if ( getDirectoryUser()==null )
            {
                D4wAddressUserRelationClientBeanDefinition addressUserRelationDef = new D4wAddressUserRelationClientBeanDefinition(sessionController);
                addRelationship(user, addressUserRelationDef);
            }
            else
            {
                ExceptionUtils.handleException("Only one DirectoryUser is allowed to be related to an D4wAddressPerson object.",
                    "valdator.desk4web.address.remote.exception.OnlyOneDirectoryUser", 10010);
            }
        }
    }
  

    public void removeDirectoryUser() throws Exception
    {
        // Every rightward relation of the user relation class is deleted, not just the first, so a
        // person left with several links is fully unlinked. A null result deletes nothing.
        RelationObjectClientBean[] rels = getRightwardRelations(D4wAddressUserRelationClientBean.CLASS_NAME);
        if ( rels!=null )
        {
            int len = rels.length;
            for ( int i=0; i<len; i++ )
            {
                rels[i].delete();
            }
        }
    }


    /**
     * Reads the user from the rightward user relations and returns null when none exist.
     * setDirectoryUser uses this to enforce the one-user rule.
     */
    public DirectoryUserObjectClientBean getDirectoryUser() throws Exception
    {
        DirectoryUserObjectClientBean user = null;
        GlobalObjectClientBean gocbs[] = getRightwardRelationObjects(D4wAddressUserRelationClientBean.CLASS_NAME);
        if ( gocbs != null && gocbs.length > 0 )
        {
            // With several related objects only the first is returned, and it is cast without a
            // type check.
            user = (DirectoryUserObjectClientBean)gocbs[0];
        }
        return user;
    }


    /**
     * Collects the containers on the left side of person relations. Related objects that are null
     * or of another type are skipped, and the method returns null, not an empty array, when none
     * remain.
     */
    public D4wAddressContainerClientBean[] getMyContainers() throws Exception
    {
        D4wAddressContainerClientBean[] container = null;
        GlobalObjectClientBean relObjects[] = getLeftwardRelationObjects(D4wAddressPersonRelationClientBean.CLASS_NAME);
        if ( relObjects != null )
        {
            int len = relObjects.length;
            if ( len > 0 )
            {
                // A first pass filters into a Vector because the number of containers is unknown
                // until all objects are checked. For example, three related objects with two
                // containers give an array of length two.
                Vector<GlobalObjectClientBean> v = new Vector<GlobalObjectClientBean>();
                for ( int i=0; i<len; i++)
                {
                    if ( relObjects[i] !=null && relObjects[i] instanceof D4wAddressContainerClientBean)
                    {
                        v.addElement( relObjects[i] );
                    } 
                }
                // len is reused for the filtered count, and a count of zero leaves the result
                // null.
                len = v.size();
                if ( len > 0 )
                {
                    container = new D4wAddressContainerClientBean[len];
                    for ( int i=0; i<len; i++)
                    {
                        container[i] = (D4wAddressContainerClientBean)v.elementAt(i);
                    }
                }
            }
        }
        return container;
    }



    /**
     * Builds index input from the standard parsed-XML header, a newline, an empty
     * NOTEXTINDEXINFORMATION element and a final newline, so no person attribute text is indexed.
     */
    public String getParseableForIndexXml() throws Exception
    {
        StringBuffer sb = new StringBuffer();
        RoiProperties rp = new RoiProperties();
        sb.append(rp.getXMLHeaderForParsedXML());
        sb.append("\n");
        sb.append("<NOTEXTINDEXINFORMATION>");
        sb.append("</NOTEXTINDEXINFORMATION>");
        sb.append("\n");
        return sb.toString();
    }



    /**
     * Copying a person is refused by reporting a NotAllowed error with code 20.
     */
    public SuperObjectClientBean copy(SuperObjectClientBeanDefinition destinationDefinition)
        throws Exception
    {
        ExceptionUtils.handleException("'copy' is not allowed in D4wAddressPerson.",
            "valdator.roi.remote.exception.NotAllowed", 20 );
        // Reached only if handleException returns, in which case the caller gets null instead of a
        // copy.
        return null;
    }

}
