/*
 * Response bean carrying an array of quick search items on top of the inherited generic response
 * fields; the array stays null until set.
 */
package valdator.clientexecute.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class GetQuickSearchResponseBean extends DynaGenericResponseBean {
  
  private QuickSearchItemBean[] quickSearchItems = null;

  public QuickSearchItemBean[] getQuickSearchItems() {
    return quickSearchItems;
  }

  public void setQuickSearchItems(QuickSearchItemBean[] quickSearchItems) {
    this.quickSearchItems = quickSearchItems;
  }
  
}
