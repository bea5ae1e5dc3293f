package valdator.desk4web.projecttime.ejb.common;

import java.io.Serializable;

/**
 * One distinct value of a project time column, as GetDistinctColumnsFromFolderItems collects it:
 * key, value and type (1 a value found, 0 the "no value" entry).
 */
public class DistinctColumnBean implements Serializable {

	private String key = null;
	private String value = null;
	private int type = 0;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
