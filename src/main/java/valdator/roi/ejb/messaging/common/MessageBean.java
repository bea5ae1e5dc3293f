package valdator.roi.ejb.messaging.common;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A message to the listeners of a topic: named properties.
 */
public class MessageBean implements Serializable {

	private Hashtable<String, Object> properties = new Hashtable<String, Object>();

	public MessageBean() {
	}

	public void setObjectProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object getObjectProperty(String name) {
		return properties.get(name);
	}
}
