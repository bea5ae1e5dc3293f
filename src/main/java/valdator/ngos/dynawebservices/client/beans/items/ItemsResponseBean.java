package valdator.ngos.dynawebservices.client.beans.items;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ItemBean;

/**
 * A listing: the number of items and the items.
 */
public class ItemsResponseBean extends DynaGenericResponseBean {
	private int resultCount = 0;
	private ItemBean[] items = null;

	public int getResultCount() {
		return resultCount;
	}

	public void setResultCount(int resultCount) {
		this.resultCount = resultCount;
	}

	public ItemBean[] getItems() {
		return items;
	}

	public void setItems(ItemBean[] items) {
		this.items = items;
	}
}
