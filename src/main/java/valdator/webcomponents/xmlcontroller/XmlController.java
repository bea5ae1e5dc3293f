package valdator.webcomponents.xmlcontroller;

import valdator.commons.xml.XMLUtils;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the web configuration read from the XML files in WEB-INF/config/xmlcontroller. Each top
 * element of a file is
 * <pre>
 * &lt;Configurator class="..." static="true|false" mandator="..."&gt; ... &lt;/Configurator&gt;
 * </pre>
 * The class (an XmlConfiguratorInterface) is made with its no-arg constructor and configures
 * itself from that element. Configurations are kept by type, mandator and key; a lookup for a
 * mandator falls back to the configuration saved without one. Static configurations are shared
 * by every web application of the JVM, the others belong to the application that read them.
 */
public class XmlController {

	public static final String CONFIG_DIR = "/WEB-INF/config/xmlcontroller";

	private static final String NO_MANDATOR = "";

	private static Hashtable staticConfigs = new Hashtable();

	private Hashtable configs = new Hashtable();

	private Vector staticClasses = new Vector();

	private Vector postTasks = new Vector();

	/**
	 * the controller of the request's web application, reading its configuration on first use
	 */
	public static XmlController getInstance(HttpServletRequest request) {
		ServletContext context = request.getSession(true).getServletContext();
		synchronized (XmlController.class) {
			XmlController controller = (XmlController) context.getAttribute(XmlController.class.getName());
			if (controller == null) {
				controller = new XmlController();
				context.setAttribute(XmlController.class.getName(), controller);
				String dir = context.getRealPath(CONFIG_DIR);
				if (dir != null) {
					controller.readConfiguration(new File(dir), request);
				}
			}
			return controller;
		}
	}

	/**
	 * reads every *.xml file of the directory in name order, then runs the post tasks
	 */
	public void readConfiguration(File dir, HttpServletRequest request) {
		File[] files = dir.listFiles((d, name) -> name.endsWith(".xml"));
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			try (Reader reader = new FileReader(files[i])) {
				readConfiguration(reader, request);
			} catch (Exception e) {
				System.err.println("XmlController: " + files[i] + ": " + e);
			}
		}
		for (int i = 0; i < postTasks.size(); i++) {
			((XmlConfiguratorInterface) postTasks.elementAt(i)).performPostTask();
		}
		postTasks.clear();
	}

	private void readConfiguration(Reader reader, HttpServletRequest request) throws Exception {
		NodeList nodes = new XMLUtils().parseXML(reader).getDocumentElement().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element && node.getNodeName().equals("Configurator")) {
				Element element = (Element) node;
				String className = element.getAttribute("class");
				boolean isStatic = "true".equalsIgnoreCase(element.getAttribute("static"));
				if (isStatic && !staticClasses.contains(className)) {
					staticClasses.addElement(className);
				}
				XmlConfiguratorInterface configurator = (XmlConfiguratorInterface) Class.forName(className)
						.getDeclaredConstructor().newInstance();
				configurator.configure(element, this, request, element.getAttribute("mandator"), isStatic);
			}
		}
	}

	public boolean getIsStatic(XmlConfiguratorInterface configurator) {
		return staticClasses.contains(configurator.getClass().getName());
	}

	public void addToPostTasks(XmlConfiguratorInterface configurator) {
		postTasks.addElement(configurator);
	}

	public void saveConfig(String type, String mandator, String key, Object bean, boolean isStatic) {
		Hashtable table = isStatic ? staticConfigs : configs;
		table.put(type + "\n" + (mandator == null ? NO_MANDATOR : mandator) + "\n" + key, bean);
	}

	/**
	 * the configuration saved for the mandator, else the one saved without a mandator; null when
	 * there is none
	 */
	public Object getConfig(String type, String mandator, String key, boolean isStatic) {
		Hashtable table = isStatic ? staticConfigs : configs;
		Object bean = null;
		if (mandator != null && mandator.length() > 0) {
			bean = table.get(type + "\n" + mandator + "\n" + key);
		}
		if (bean == null) {
			bean = table.get(type + "\n" + NO_MANDATOR + "\n" + key);
		}
		return bean;
	}
}
