package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;

/**
 * An entry of the MetaDb settings tree: a string (ENTRYDATATYPE 1) or a string array (64) in a
 * property bundle, which is a folder below /valdator/ngos/MetaDb.
 */
public class MetaDbPropertyEntryObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "METADBPROPERTYENTRY";

	public static final String STRINGVALUE_ATTRIBUTE = "STRINGVALUE";

	public static final String STRINGARRAYVALUE_ATTRIBUTE = "STRINGARRAYVALUE";

	public static final String ENTRYDATATYPE_ATTRIBUTE = "ENTRYDATATYPE";

	public MetaDbPropertyEntryObjectClientBean() {
	}

	public String getStringValue() throws Exception {
		return getAttribute(STRINGVALUE_ATTRIBUTE).getString();
	}

	public void setStringValue(String value) throws Exception {
		setAttribute(STRINGVALUE_ATTRIBUTE, AttributeValue.newAttributeValueObject(value));
	}
}
