/*
 * Client-side bean for an address link object, with a boolean default-link attribute, a read-only
 * flag kept only on this instance, and a lookup of its owning container. The container is searched
 * for among the left-side objects of address link relations, and the first non-null container
 * found is returned. Its index XML is a header plus an empty no-text-index element, and copying is
 * refused.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.LinkObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressLinkClientBean extends LinkObjectClientBean implements
		Serializable {

	/**
	 * Held in this bean only and not written as an attribute; it starts as false.
	 */
	private boolean readOnly = false;
	
	public static String CLASS_NAME = "D4WADDRESSLINK";

	public static final String DEFAULTLINK_ATTRIBUTE = "DEFAULTLINK";

	public SuperObjectClientBeanDefinition getNewDefinition(
			SessionController sessionController) throws Exception {
		return new D4wAddressLinkClientBeanDefinition(sessionController);
	}

	public void setDefaultLink(boolean value) throws Exception {
		setAttribute(D4wAddressLinkClientBean.DEFAULTLINK_ATTRIBUTE, AttributeValue.newAttributeValueObject(value));
	}
	
	public boolean getDefaultLink() throws Exception {
		return getAttribute(D4wAddressLinkClientBean.DEFAULTLINK_ATTRIBUTE).getBoolean();
	}
	
	public D4wAddressContainerClientBean getMyContainer() throws Exception{
		D4wAddressContainerClientBean container = null;
		// Objects on the left side of D4WADDRESSLINKRELATION relations that involve this link.
		GlobalObjectClientBean[] relObjects = getLeftwardRelationObjects(D4wAddressLinkRelationClientBean.CLASS_NAME);
		if (relObjects!=null){
			int len = relObjects.length;
			if (len>0){
				for (int i=0;i<len;i++){
					// Null entries and objects of other classes are skipped; if none qualify, null
					// is returned.
					if ((relObjects[i]!=null)&&(relObjects[i] instanceof D4wAddressContainerClientBean)){
						container = (D4wAddressContainerClientBean) relObjects[i];
						break;
					}
				}
			}
		}
		return container;
		
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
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
		// Copy is refused through ExceptionUtils with the NotAllowed key and code 20.
		ExceptionUtils.handleException("'copy' is not allowed in D4wAddressLink.", "valdator.roi.remote.exception.NotAllowed", 20);
		return null;
	}
		
}
