/*
 * Client bean for one phone number, which keeps its parts as named attributes and composes them
 * into a display string. It finds its owning container through leftward phone relations. A
 * read-only flag is kept only on the bean instance. As with persons, copying is refused and the
 * index XML has no text.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressPhoneClientBean extends GlobalObjectClientBean implements Serializable
{

  /**
   * Held only in this field and never written to attributes, so it does not go through
   * setAttribute like the phone values.
   */
  private boolean readOnly=false;

  /**
   * Object class name, also used by the phone definition's one-argument constructor.
   */
  public static String CLASS_NAME = "D4WADDRESSPHONE";



    /**
     * Attribute keys shared with D4wAddressPhoneClientBeanDefinition.
     */
    public static final String TYPE_ATTRIBUTE = "TYPE";
    public static final String DEFAULTNUMBER_ATTRIBUTE = "DEFAULTNUMBER";
    public static final String COUNTRYCODE_ATTRIBUTE = "COUNTRYCODE";
    public static final String PREFIX_ATTRIBUTE = "PREFIX";
    public static final String NUMBER_ATTRIBUTE = "NUMBER";
    public static final String DIRECTACCESS_ATTRIBUTE = "DIRECTACCESS";



    public D4wAddressPhoneClientBean()
    {
      super();
    }


    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sc) throws Exception
    {
        return new D4wAddressPhoneClientBeanDefinition(sc);
    }





    public void setType(String s) throws Exception
    {
      setAttribute(TYPE_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

    /**
     * Stores a boolean through the boolean overload of newAttributeValueObject, which
     * getDefaultNumber reads back with getBoolean.
     */
    public void setDefaultNumber(boolean def) throws Exception
    {
      setAttribute(DEFAULTNUMBER_ATTRIBUTE, AttributeValue.newAttributeValueObject(def));
    }

    public void setCountryCode(String s) throws Exception
    {
      setAttribute(COUNTRYCODE_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

    public void setPrefix(String s) throws Exception
    {
      setAttribute(PREFIX_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

    public void setNumber(String s) throws Exception
    {
      setAttribute(NUMBER_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

    public void setDirectAccess(String s) throws Exception
    {
      setAttribute(DIRECTACCESS_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }



    public String getType() throws Exception
    {
        return getAttribute(TYPE_ATTRIBUTE).getString();
    }

    public boolean getDefaultNumber() throws Exception
    {
        return getAttribute(DEFAULTNUMBER_ATTRIBUTE).getBoolean();
    }

    public String getCountryCode() throws Exception
    {
        return getAttribute(COUNTRYCODE_ATTRIBUTE).getString();
    }

    public String getPrefix() throws Exception
    {
        return getAttribute(PREFIX_ATTRIBUTE).getString();
    }

    public String getNumber() throws Exception
    {
        return getAttribute(NUMBER_ATTRIBUTE).getString();
    }

    /**
     * Formats the number as "(country) prefix-number" and appends "-directAccess" only when direct
     * access is not null and not empty. For example, 49, 30, 123456 and 7 give "(49) 30-123456-7",
     * and without direct access the result is "(49) 30-123456".
     */
    public String getCompleteNumber() throws Exception
    {
      String completeNumber =  "(" +getCountryCode() +") "+getPrefix()+"-"+getNumber();
      String directAccess = getDirectAccess();
      if( directAccess!=null && !directAccess.equals("") )
      {
        completeNumber += "-"+directAccess;
      }
      return completeNumber;
    }

    public String getDirectAccess() throws Exception
    {
        return getAttribute(DIRECTACCESS_ATTRIBUTE).getString();
    }



    /**
     * Plain bean flag with no effect on the setters in this class.
     */
    public boolean isReadOnly()
    {
      return readOnly;
    }


    public void setReadOnly(boolean readOnly)
    {
      this.readOnly = readOnly;
    }



    /**
     * Returns the first container on the left side of a phone relation, skipping null entries and
     * other types, or null when there is none.
     */
    public D4wAddressContainerClientBean getMyContainer() throws Exception
    {
        D4wAddressContainerClientBean container = null;
        GlobalObjectClientBean relObjects[] = getLeftwardRelationObjects(D4wAddressPhoneRelationClientBean.CLASS_NAME);
        if ( relObjects != null )
        {
            int len = relObjects.length;
            if ( len > 0 )
            {
                for ( int i=0; i<len; i++)
                {
                    if ( relObjects[i] !=null && relObjects[i] instanceof D4wAddressContainerClientBean)
                    {
                        container = (D4wAddressContainerClientBean)relObjects[i];
                        // Stops at the first match, so any further containers linked to this phone
                        // are ignored.
                        break;
                    }
                }
            }
        }
        return container;
    }



    /**
     * Same empty index document as the person bean: the parsed-XML header followed by an empty
     * NOTEXTINDEXINFORMATION element.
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
     * Copying is refused with a NotAllowed error, code 20. Null is returned only if
     * handleException returns.
     */
    public SuperObjectClientBean copy(SuperObjectClientBeanDefinition destinationDefinition)
        throws Exception
    {
        ExceptionUtils.handleException("'copy' is not allowed in D4wAddressPhone.",
            "valdator.roi.remote.exception.NotAllowed", 20 );
        return null;
    }

}
