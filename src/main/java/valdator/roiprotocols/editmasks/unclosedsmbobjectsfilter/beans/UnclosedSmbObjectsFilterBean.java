package valdator.roiprotocols.editmasks.unclosedsmbobjectsfilter.beans;

import java.util.Date;

/**
 * The filter of the unclosed SMB objects list: part of the name, the last modifier's user name
 * and the span of the update date (each may be left empty).
 */
public class UnclosedSmbObjectsFilterBean {

	private String name = null;
	private String lastModifier = null;
	private Date fromDate = null;
	private Date toDate = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
