/*
 * Holds an attachment object, its parent object and a display identifier as one list entry for a
 * file list view. The two name getters cast the stored object or parent object to
 * GlobalObjectClientBean and return its class name. The display identifier can be replaced after
 * construction, while both objects stay as given.
 */
package valdator.desk4web.appcalendar.viewmasks.d4wappcalendarapp.common;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.webcomponents.filelist.common.ListItemContainer;

/**
 * Klasse </br> Diese Klasse hält einen Container mit Attachments eines
 * spezifischen Models
 */

public class AttachmentsItemContainer implements ListItemContainer {

	private Object			obj						= null;
	private Object			parentObj				= null;
	private String			displayIdentifier	= null;

	public AttachmentsItemContainer(Object obj, Object parentObj, String displayIdentifier) {
		this.displayIdentifier = displayIdentifier;
		this.obj = obj;
		this.parentObj = parentObj;
	}

	public Object getObject() {
		return obj;
	}

	public String getObjectName() {
		try {
			// If the stored object is null or not a GlobalObjectClientBean, the cast or the call
			// throws. The exception is printed to System.err and null is returned instead.
			GlobalObjectClientBean go = (GlobalObjectClientBean) obj;
			return go.getClassName();
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}
		return null;
	}

	public String getParentObjectName() {
		try {
			GlobalObjectClientBean go = (GlobalObjectClientBean) parentObj;
			return go.getClassName();
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}
		return null;
	}

	public String getAreaName() {
		// The area name is fixed and does not depend on the wrapped objects.
		return "AttachmentsView";
	}

	public String getDisplayIdentifier() {
		return displayIdentifier;
	}

	public void setDisplayIdentifier(String displayIdentifier) {
		this.displayIdentifier = displayIdentifier;
	}

}
