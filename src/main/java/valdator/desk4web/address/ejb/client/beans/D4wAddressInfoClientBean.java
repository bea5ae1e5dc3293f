/*
 * Client-side bean for an address info object that stores a job title string and an integer
 * activity rate as named attributes, and that can find the address container referring to it.
 * Setters wrap values in AttributeValue objects under fixed keys, and getters read the same keys
 * back as string or integer. getNewDefinition pairs the bean with
 * D4wAddressInfoClientBeanDefinition, whose setters use the same keys. Its index XML carries only
 * a header and an empty no-text-index element, and copying is refused.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.common.utils.JavaUtil;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.search.SearchClass;

import java.io.Serializable;

public class D4wAddressInfoClientBean extends GlobalObjectClientBean implements
		Serializable {

	/**
	 * Type name passed to the definition's base constructor and used as the join target in
	 * getMyContainer.
	 */
	public static String CLASS_NAME = "D4WADDRESSINFO";
	
	public static final String JOBTITLE_ATTRIBUTE = "JOBTITLE";	
	public static final String ACTIVITYRATE_ATTRIBUTE = "ACTIVITYRATE";	
	
	public SuperObjectClientBeanDefinition getNewDefinition(
			SessionController sessionController) throws Exception {
		return new D4wAddressInfoClientBeanDefinition(sessionController);
	}

	public void setJobTitle(java.lang.String value) throws Exception {
		setAttribute(D4wAddressInfoClientBean.JOBTITLE_ATTRIBUTE, AttributeValue
				.newAttributeValueObject(value));
	}
	
	public void setActivityRate(int value) throws Exception {
		setAttribute(D4wAddressInfoClientBean.ACTIVITYRATE_ATTRIBUTE, AttributeValue
				.newAttributeValueObject(value));		
	}		

	public java.lang.String getJobTitle() throws Exception {
		return getAttribute(D4wAddressInfoClientBean.JOBTITLE_ATTRIBUTE).getString();
	}
	
	public int getActivityRate() throws Exception {
		return getAttribute(D4wAddressInfoClientBean.ACTIVITYRATE_ATTRIBUTE).getInteger();
	}		

	
	public D4wAddressContainerClientBean getMyContainer() throws Exception{
		D4wAddressContainerClientBean container = null;
		try{
			GlobalObjectClientBean[] items = null;
			// The search runs on this bean's session; the container must point back to this info
			// object through its D4WADDRESSINFO attribute.
			SearchClass sc = new SearchClass(this.sessionController);
			sc.setBindOn();
			sc.setClassname(new String[]{GlobalObjectClientBean.CLASS_NAME,D4wAddressContainerClientBean.CLASS_NAME});
			// Joins global objects to address containers so that the results come back as
			// container beans.
			sc.setJoin(GlobalObjectClientBean.CLASS_NAME, null, D4wAddressContainerClientBean.CLASS_NAME, null);
			sc.setAttributeEQUAL(D4wAddressContainerClientBean.CLASS_NAME,"D4WADDRESSINFO", this,false);
			sc.setSearchClauseAND();
			sc.openSearch(GlobalObjectClientBean.CLASS_NAME);
			items = sc.getItems();
			// The search is closed before the result array is converted.
			sc.closeSearch();
			if (items!=null){
				JavaUtil ju = new JavaUtil();
				// The raw GlobalObjectClientBean array is converted to the container array type,
				// and the first hit is taken; when getItems returns null, the method returns null.
				container = ((D4wAddressContainerClientBean[])ju.convertArray(items, D4wAddressContainerClientBean.class.getName()))[0];
			}
		}catch (Exception e) {
			// If handleException returns normally, the method still returns container, which is
			// null unless the conversion had already succeeded.
			ExceptionUtils.handleException(e);
		}	
		return container;
		
	}	
		
	public String getParseableForIndexXml() throws Exception {			
		StringBuffer sb = new StringBuffer();
		RoiProperties rp = new RoiProperties();
		sb.append(rp.getXMLHeaderForParsedXML());
		sb.append("\n");
		
		sb.append("<NOTEXTINDEXINFORMATION>");
		sb.append("</NOTEXTINDEXINFORMATION>");
		
		sb.append("\n");
		return sb.toString();
	}
	
	public SuperObjectClientBean copy(SuperObjectClientBeanDefinition def) throws Exception{		
		// Copy is refused through ExceptionUtils with the NotAllowed key and code 20; null is
		// returned only if that call comes back.
		ExceptionUtils.handleException("'copy' is not allowed in D4wAddressInfo.", "valdator.roi.remote.exception.NotAllowed", 20);
		return null;
	}
		
}
