/*
 * Finds drives that carry a connection info file at their root and turns each one into an
 * SmbDriveBean. loadSmbInfo() walks the file system roots except A: and B:, calls
 * loadSmbInfo(drive) on each, and keeps the beans that come back in a list read through
 * getDriveBeans. The per-drive method reads drive + ".$CONN_INFO$.$$$", parses it as XML, and
 * copies the trimmed WSSessionId, StartFolder, Server and UserName children of the first ConnInfo
 * element. A file that cannot be read gives null.
 */
package valdator.clientexecute.client.common;

import valdator.clientexecute.client.beans.SmbDriveBean;
import valdator.commons.string.StringUtils;
import valdator.commons.xml.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The <code>SmbHelper</code> class
 */
public class SmbHelper {

    /**
     * Null until loadSmbInfo() runs; each run replaces it with a new list.
     */
    private ArrayList driveBeans = null;

    public SmbDriveBean loadSmbInfo(final String drive) throws Exception {
	String xml = null;
	SmbDriveBean driveBean = null;
	try {
	    StringUtils su = new StringUtils();
	    // drive is a root path such as C:\, so the file name is appended to it directly.
	    FileInputStream fis = new FileInputStream(drive + ".$CONN_INFO$.$$$");

	    try {
		xml = su.streamToString(fis);
	    } finally {
		fis.close();
	    }
	} catch (Exception e) {
	}
	if (xml != null) {
	    try {
		XMLUtils xmlU = new XMLUtils();
		Document doc = xmlU.parseXML(xml);
		NodeList nl = doc.getElementsByTagName("ConnInfo");
		// Only the first ConnInfo element is used. If none exists, item(0) is null; the exception
		// is printed and null is returned, since the bean is not yet created. An error later in
		// the loop returns the bean filled so far.
		nl = (nl.item(0)).getChildNodes();
		int len = nl.getLength();
		driveBean = new SmbDriveBean();
		driveBean.setDrive(drive);
		for (int i = 0; i < len; i++) {
		    Node node = nl.item(i);
		    // Element names match case-insensitively; other children, such as whitespace text
		    // nodes, are ignored.
		    if (node.getNodeName().equalsIgnoreCase("WSSessionId")) {
			driveBean.setWsSessionId(xmlU.getValueFromNode(node).trim());
		    } else if (node.getNodeName().equalsIgnoreCase("StartFolder")) {
			driveBean.setStartFolder(xmlU.getValueFromNode(node).trim());
		    } else if (node.getNodeName().equalsIgnoreCase("Server")) {
			driveBean.setServer(xmlU.getValueFromNode(node).trim());
		    } else if (node.getNodeName().equalsIgnoreCase("UserName")) {
			driveBean.setUserName(xmlU.getValueFromNode(node).trim());
		    }
		}
	    } catch (Exception e) {
		e.printStackTrace(System.err);
	    }
	}
	return driveBean;
    }

    public void loadSmbInfo() throws Exception {
	File[] fArr = File.listRoots();
	driveBeans = new ArrayList();
	for (int i = 0; i < fArr.length; i++) {
	    String path = fArr[i].getAbsolutePath();
	    // A:\ and B:\ roots are skipped, compared case-insensitively.
	    if (!path.equalsIgnoreCase("a:\\") && !path.equalsIgnoreCase("b:\\")) {
		System.err.println(path);
		SmbDriveBean driveBean = loadSmbInfo(path);
		if (driveBean != null) {
		    driveBeans.add(driveBean);
		}
	    }
	}
    }

    /**
     * Prints each found drive's server, start folder, user name, session id and drive to standard
     * error, separated by commas.
     */
    public static void main(final String[] args) {
	try {
	    SmbHelper sh = new SmbHelper();
	    sh.loadSmbInfo();
	    ArrayList dbs = sh.getDriveBeans();
	    int len = dbs.size();
	    for (int i = 0; i < len; i++) {
		SmbDriveBean db = (SmbDriveBean) dbs.get(i);
		System.err.println(db.getServer() + ", " + db.getStartFolder() + ", " + db.getUserName() + ", " + db.getWsSessionId() + ", " + db.getDrive());
	    }
	} catch (Exception e) {
	    e.printStackTrace(System.err);
	}
    }

    public ArrayList getDriveBeans() {
	return driveBeans;
    }

    public void setDriveBeans(final ArrayList driveBeans) {
	this.driveBeans = driveBeans;
    }
}
