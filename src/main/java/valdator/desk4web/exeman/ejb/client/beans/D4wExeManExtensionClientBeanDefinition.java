/*
 * Definition bean for the extension class. Its constructors pass a class name to the global-object
 * base definition. Its setters store AttributeValues under literal keys that equal the client
 * bean's attribute constants, so values set here can be read back through that bean's getters.
 */
package valdator.desk4web.exeman.ejb.client.beans;

public class D4wExeManExtensionClientBeanDefinition extends valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition implements java.io.Serializable {

// Constructor 
	public D4wExeManExtensionClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		// Sets the class name to the extension class.
		super(sessionController, D4wExeManExtensionClientBean.CLASS_NAME);
		}

// Constructor with CLASS_NAME
	public D4wExeManExtensionClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController, String className) throws Exception {
		// Passes any class name the caller supplies straight to the base definition.
		super(sessionController, className);
	}

	//	 Attribute
	public void setExtension(String value) throws Exception {
	// These setters have no matching getters, so values are read back through the client bean.
	this.setAttribute("EXTENSION",valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));}

	public void setCommand(String value) throws Exception {
	this.setAttribute("COMMAND",valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));}

	public void setParameterOpen(String value) throws Exception {
	this.setAttribute("PARAMETEROPEN",valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));}

	public void setParameterNew(String value) throws Exception {
	this.setAttribute("PARAMETERNEW",valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));}

	public void setParameterPrint(String value) throws Exception {
	this.setAttribute("PARAMETERPRINT",valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));}

}
