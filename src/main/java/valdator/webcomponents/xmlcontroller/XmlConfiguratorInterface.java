package valdator.webcomponents.xmlcontroller;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Node;

/**
 * A class that reads one kind of configuration for the XmlController.
 */
public interface XmlConfiguratorInterface {

	/**
	 * reads the configuration element and saves what it finds through saveConfig
	 */
	public void configure(Node xme, XmlController xmlController, HttpServletRequest request, String mandatorIdent,
			boolean isStatic) throws Exception;

	/**
	 * runs once every configuration has been read, for configurators that asked for it with
	 * addToPostTasks
	 */
	public void performPostTask();
}
