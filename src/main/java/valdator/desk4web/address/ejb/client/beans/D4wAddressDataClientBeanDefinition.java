/*
 * Definition counterpart of D4wAddressDataClientBean, built for a session and an object class
 * name. Its setters fill the same named attributes, using the bean's constants as keys, before an
 * object of that class is created or changed through it. The bean's getNewDefinition calls the
 * one-argument constructor, which takes D4wAddressDataClientBean.CLASS_NAME as the class name.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressDataClientBeanDefinition extends valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition implements java.io.Serializable {

	/**
	 * Passes D4wAddressDataClientBean.CLASS_NAME as the class name; this is the form that the
	 * bean's getNewDefinition uses.
	 */
	public D4wAddressDataClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		super(sessionController, D4wAddressDataClientBean.CLASS_NAME);
	}

	/**
	 * Takes the class name from the caller, so the same attribute setters can describe an object
	 * class other than the address-data one.
	 */
	public D4wAddressDataClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

	/**
	 * Each setter stores its value as an AttributeValue under the key of the same name on
	 * D4wAddressDataClientBean. The keys must match the bean's, since the bean's getters read
	 * those names.
	 */
	public void setType(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.TYPE_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setStreet1(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.STREET1_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setStreet2(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.STREET2_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setStreet3(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.STREET3_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setZip(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.ZIP_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setCity(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.CITY_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setState(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.STATE_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setCountry(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.COUNTRY_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setPostBox(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.POSTBOX_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setZipPostBox(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.ZIPPOSTBOX_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setCityPostBox(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.CITYPOSTBOX_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	/**
	 * The three house-number setters write separate attributes, like the three street lines, and
	 * each one writes only its own key.
	 */
	public void setHouseNumber1(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.HOUSENUMBER1_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setHouseNumber2(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.HOUSENUMBER2_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setHouseNumber3(String value) throws Exception {
		setAttribute(D4wAddressDataClientBean.HOUSENUMBER3_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

}
