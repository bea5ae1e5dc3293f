package valdator.webcomponents.webservices.beans;

/**
 * One named, typed parameter of a web service call.
 */
public class SoapParameterBean {

	private String name = null;

	private Class type = null;

	private Object value = null;

	public SoapParameterBean(String name, Class type, Object value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Class getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}
