/*
 * Definition of the address person class, which carries the same personal attributes as the person
 * bean and stores them with the bean's attribute keys. A definition filled with these setters
 * describes a person's attributes before a bean exists. Its one-argument constructor binds to the
 * person class name, and the two-argument one allows a different class name.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.FileObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Date;

public class D4wAddressPersonClientBeanDefinition extends FileObjectClientBeanDefinition implements Serializable
{

    /**
     * Uses the bean's class name so bean and definition refer to the same object class.
     */
    public D4wAddressPersonClientBeanDefinition(SessionController sc) throws Exception
    {
        super(sc, D4wAddressPersonClientBean.CLASS_NAME);
    }
  

    /**
     * Passes the given class name through unchanged, which lets subclasses of the person class
     * reuse these setters.
     */
    public D4wAddressPersonClientBeanDefinition(SessionController sc, String className) throws Exception
    {
        super(sc, className);
    }



    /**
     * Each setter wraps its value with AttributeValue.newAttributeValueObject under the key
     * constant taken from D4wAddressPersonClientBean, so renaming a key there changes it here too.
     */
    public void setGivenName(String s) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.GIVENNAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }
	
    public void setFamilyName(String s) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.FAMILYNAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }
	
    public void setMaidenName(String s) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.MAIDENNAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }
	
    public void setPlaceOfBirth(String s) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.PLACEOFBIRTH_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

    public void setFamilyStatus(String s) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.FAMILYSTATUS_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }
	
    public void setTitle(String s) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.TITLE_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }
	
    public void setSex(String s) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.SEX_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }
	
    /**
     * Uses the Date overload of newAttributeValueObject, matching getDateOfBirth on the bean,
     * which reads the value with getDate.
     */
    public void setDateOfBirth(Date d) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.DATEOFBIRTH_ATTRIBUTE, AttributeValue.newAttributeValueObject(d));
    }

    public void setWelcomeMessage(String s) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.WELCOMEMESSAGE_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }
	
    /**
     * Last of the setters that mirror the bean's. Any new person attribute needs a setter both
     * here and on the bean.
     */
    public void setSalutation(String s) throws Exception
    {
        setAttribute(D4wAddressPersonClientBean.SALUTATION_ATTRIBUTE, AttributeValue.newAttributeValueObject(s));
    }

}
