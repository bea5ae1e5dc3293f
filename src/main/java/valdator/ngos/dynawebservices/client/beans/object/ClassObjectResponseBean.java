package valdator.ngos.dynawebservices.client.beans.object;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * The names of all classes.
 */
public class ClassObjectResponseBean extends DynaGenericResponseBean {
	private String[] allClassObjectNames = null;

	public String[] getAllClassObjectNames() {
		return allClassObjectNames;
	}

	public void setAllClassObjectNames(String[] allClassObjectNames) {
		this.allClassObjectNames = allClassObjectNames;
	}
}
