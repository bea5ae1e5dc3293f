package valdator.ngos.dynawebservices.client.beans.common;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Request for a page of items with the attributes to fill in.
 */
public class BaseItemsRequestBean extends DynaGenericRequestBean {
	private String[] requestAttributes = null;
	private int startItem = 0;
	private int itemsPerRequest = 0;

	public String[] getRequestAttributes() {
		return requestAttributes;
	}

	public void setRequestAttributes(String[] requestAttributes) {
		this.requestAttributes = requestAttributes;
	}

	public int getStartItem() {
		return startItem;
	}

	public void setStartItem(int startItem) {
		this.startItem = startItem;
	}

	public int getItemsPerRequest() {
		return itemsPerRequest;
	}

	public void setItemsPerRequest(int itemsPerRequest) {
		this.itemsPerRequest = itemsPerRequest;
	}
}
