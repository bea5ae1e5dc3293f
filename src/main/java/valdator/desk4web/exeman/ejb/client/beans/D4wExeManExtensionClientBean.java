/*
 * Client-side bean for the extension class, which ties a file extension to a command and its open,
 * new and print parameters. Each setter wraps the string in an AttributeValue and stores it under
 * the matching attribute-name constant, and each getter reads the same key back as a string.
 * getNewDefinition returns a definition bean that carries this class name.
 */
package valdator.desk4web.exeman.ejb.client.beans;

public class D4wExeManExtensionClientBean extends valdator.roi.ejb.client.beans.GlobalObjectClientBean implements java.io.Serializable {
	/**
	 * The definition bean's one-argument constructor uses this same class name, so the two always
	 * agree.
	 */
	public static String CLASS_NAME = "D4WEXEMANEXTENSION";

	//	 Attribute
	public static final String EXTENSION_ATTRIBUTE = "EXTENSION";

	/**
	 * Like the other keys here, this text must match the literal that the definition bean's setter
	 * uses, or values set there cannot be read back here.
	 */
	public static final String COMMAND_ATTRIBUTE = "COMMAND";

	public static final String PARAMETEROPEN_ATTRIBUTE = "PARAMETEROPEN";

	public static final String PARAMETERNEW_ATTRIBUTE = "PARAMETERNEW";

	public static final String PARAMETERPRINT_ATTRIBUTE = "PARAMETERPRINT";

	// get the defintion bean of this class
	public valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition getNewDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		// Each call returns a new definition bound to the given session.
		return new valdator.desk4web.exeman.ejb.client.beans.D4wExeManExtensionClientBeanDefinition(sessionController);
	}

	public void setExtension(String value) throws Exception {
		this.setAttribute(EXTENSION_ATTRIBUTE,valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setCommand(String value) throws Exception {
		this.setAttribute(COMMAND_ATTRIBUTE,valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setParameterOpen(String value) throws Exception {
		this.setAttribute(PARAMETEROPEN_ATTRIBUTE,valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setParameterNew(String value) throws Exception {
		this.setAttribute(PARAMETERNEW_ATTRIBUTE,valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setParameterPrint(String value) throws Exception {
		this.setAttribute(PARAMETERPRINT_ATTRIBUTE,valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public String getExtension() throws Exception {
		return this.getAttribute(EXTENSION_ATTRIBUTE).getString();
	}

	public String getCommand() throws Exception {
		return this.getAttribute(COMMAND_ATTRIBUTE).getString();
	}

	public String getParameterOpen() throws Exception {
		return this.getAttribute(PARAMETEROPEN_ATTRIBUTE).getString();
	}

	public String getParameterNew() throws Exception {
		return this.getAttribute(PARAMETERNEW_ATTRIBUTE).getString();
	}

	public String getParameterPrint() throws Exception {
		return this.getAttribute(PARAMETERPRINT_ATTRIBUTE).getString();
	}

}
