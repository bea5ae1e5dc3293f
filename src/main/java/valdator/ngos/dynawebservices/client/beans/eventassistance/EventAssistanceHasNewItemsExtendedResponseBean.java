package valdator.ngos.dynawebservices.client.beans.eventassistance;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * Whether the login user has unread events, and what the newest one says.
 */
public class EventAssistanceHasNewItemsExtendedResponseBean extends DynaGenericResponseBean {
	private boolean hasNewItems = false;
	private String actionText = null;
	private String lastItemObjectText = null;
	private String lastItemText = null;
	private long lastItemTime = 0;
	private String who = null;
	private boolean isMail = false;

	public boolean getHasNewItems() {
		return hasNewItems;
	}

	public void setHasNewItems(boolean hasNewItems) {
		this.hasNewItems = hasNewItems;
	}

	public String getActionText() {
		return actionText;
	}

	public void setActionText(String actionText) {
		this.actionText = actionText;
	}

	public String getLastItemObjectText() {
		return lastItemObjectText;
	}

	public void setLastItemObjectText(String lastItemObjectText) {
		this.lastItemObjectText = lastItemObjectText;
	}

	public String getLastItemText() {
		return lastItemText;
	}

	public void setLastItemText(String lastItemText) {
		this.lastItemText = lastItemText;
	}

	public long getLastItemTime() {
		return lastItemTime;
	}

	public void setLastItemTime(long lastItemTime) {
		this.lastItemTime = lastItemTime;
	}

	public String getWho() {
		return who;
	}

	public void setWho(String who) {
		this.who = who;
	}

	public boolean getIsMail() {
		return isMail;
	}

	public void setIsMail(boolean isMail) {
		this.isMail = isMail;
	}
}
