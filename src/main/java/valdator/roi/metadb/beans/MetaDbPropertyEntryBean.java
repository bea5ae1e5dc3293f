package valdator.roi.metadb.beans;

import valdator.roi.ejb.client.beans.MetaDbPropertyEntryObjectClientBean;

/**
 * An entry of the MetaDb settings tree: a METADBPROPERTYENTRY object holding a string
 * (ENTRYDATATYPE 1, STRINGVALUE) or a string array (64, STRINGARRAYVALUE).
 */
public class MetaDbPropertyEntryBean extends MetaDbPropertyBean {

	public static final long STRING_TYPE = 1;

	public static final long STRINGARRAY_TYPE = 64;

	public MetaDbPropertyEntryBean(MetaDbPropertyEntryObjectClientBean entry) {
		super(entry);
	}

	public long getEntryDataType() {
		return object.getAttribute(MetaDbPropertyEntryObjectClientBean.ENTRYDATATYPE_ATTRIBUTE).getLong();
	}

	public MetaDbPropertyEntryObjectClientBean getEntry() {
		return (MetaDbPropertyEntryObjectClientBean) object;
	}
}
