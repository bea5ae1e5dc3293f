/*
 * Definition of the phone class, which sets the same phone attributes as the bean and uses the
 * bean's key constants for each attribute.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressPhoneClientBeanDefinition extends GlobalObjectClientBeanDefinition implements Serializable
{

    /**
     * Binds to the phone bean's class name, so bean and definition describe the same object class.
     */
    public D4wAddressPhoneClientBeanDefinition(SessionController sc) throws Exception
    {
        super(sc, D4wAddressPhoneClientBean.CLASS_NAME);
    }


    /**
     * Passes the given class name through unchanged for subclasses of the phone class.
     */
    public D4wAddressPhoneClientBeanDefinition(SessionController sc, String className) throws Exception
    {
        super(sc, className);
    }


    /**
     * Each setter wraps its value with AttributeValue.newAttributeValueObject under the matching
     * key from D4wAddressPhoneClientBean.
     */
    public void setType(String s) throws Exception
    {
        setAttribute(D4wAddressPhoneClientBean.TYPE_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

    /**
     * Uses the boolean overload, matching the bean's getDefaultNumber, which reads the value with
     * getBoolean.
     */
    public void setDefaultNumber(boolean def) throws Exception
    {
        setAttribute(D4wAddressPhoneClientBean.DEFAULTNUMBER_ATTRIBUTE, AttributeValue.newAttributeValueObject(def));
    }

    public void setCountryCode(String s) throws Exception
    {
        setAttribute(D4wAddressPhoneClientBean.COUNTRYCODE_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

    public void setPrefix(String s) throws Exception
    {
        setAttribute(D4wAddressPhoneClientBean.PREFIX_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

    public void setNumber(String s) throws Exception
    {
        setAttribute(D4wAddressPhoneClientBean.NUMBER_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

    public void setDirectAccess(String s) throws Exception
    {
        setAttribute(D4wAddressPhoneClientBean.DIRECTACCESS_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

}
