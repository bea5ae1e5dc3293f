/*
 * Wraps the ListActionForm of one browser window; ListHolderHelper stores one holder per window id
 * in the session's window caches.
 */
package valdator.webcomponents.filelist.common;

import valdator.webcomponents.filelist.actionforms.ListActionForm;

public class ListHolder
{

	private ListActionForm listActionForm = null;
	
	private long timeOut = 0;
	
	public ListHolder(ListActionForm listActionForm){
		this.listActionForm = listActionForm;
	}
	
	public ListActionForm getListActionForm(){
		return listActionForm;
	}
	
	public void setListActionForm(ListActionForm listActionForm){
		this.listActionForm = listActionForm;
	}

	public long getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(long timeOut) {
		this.timeOut = timeOut;
	}
	
}
