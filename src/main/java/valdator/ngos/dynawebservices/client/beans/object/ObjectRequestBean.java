package valdator.ngos.dynawebservices.client.beans.object;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Request for the attributes of a class.
 */
public class ObjectRequestBean extends DynaGenericRequestBean {
	private String classname = null;

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}
}
