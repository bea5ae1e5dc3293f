/*
 * Struts form shared by the object search actions: they read the query, run it against the index
 * and write back an ArrayList of ObjectSearchItem entries, sorted by name, through setResult.
 */
package valdator.roiwebui.editmasks.common.actionforms;

import org.apache.struts.action.ActionForm;

public class ObjectSearchActionForm extends ActionForm {
	
	private String query = null;
	/**
	 * Null until an action calls setResult; after a search it is set even when nothing matched, as
	 * an empty list.
	 */
	private java.util.ArrayList result = null;
	private String uniqueAttributeId = null;
	
    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public java.util.ArrayList getResult() {
        return result;
    }

    public void setResult(java.util.ArrayList result) {
        this.result = result;
    }


	public String getUniqueAttributeId() {
		return uniqueAttributeId;
	}

	public void setUniqueAttributeId(String uniqueAttributeId) {
		this.uniqueAttributeId = uniqueAttributeId;
	}

}
