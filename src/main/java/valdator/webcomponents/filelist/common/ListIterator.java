/*
 * Iterates over one page of a ListArrayList: from startPosition, for at most count entries, and
 * never past the end of the list. Each entry returned by next is flagged interlaced on alternate
 * rows and then filled by its own display controller.
 */
package valdator.webcomponents.filelist.common;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.displaycontroller.ListDisplayControllerInterface;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.util.Iterator;

public class ListIterator 
	implements Iterator
{
	
	private int count = 0;
	private int startPosition = 0;
	private ListArrayList arrayList = null;
	private int actPosition = 0;
	private int counter = 0;
	protected WebContext webContext = null;
	
	public ListIterator(WebContext webContext, ListArrayList arrayList, int startPosition, int count)
	{
		this.arrayList = arrayList;
		this.startPosition = startPosition;
		this.count = count;
		actPosition = startPosition;
		this.webContext = webContext;
	}
	
	
	/**
	 * With startPosition 10, count 5 and 12 entries, only positions 10 and 11 are returned.
	 */
	public boolean hasNext()
	{
		if(actPosition < startPosition + count){
			// Erlaube, dass keine Fehler auftreten, die einen Raise erzeugen.
			if(actPosition < arrayList.size()){
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}
	
	
	/**
	 * Call only after hasNext returned true; elements must be ListEntryBeans. The first entry
	 * returned gets isInterlaced true, the second false, and so on. A display controller failure
	 * is printed to standard error, and the entry is still returned.
	 */
	public Object next()
	{
		Object oRet = arrayList.get(actPosition);
		actPosition++;
		// Alternierende Display
		ListEntryBean eb = (ListEntryBean)oRet;
		eb.setIsInterlaced( (counter % 2) == 0 );
		counter++;
		handleDisplayControl(eb);
		return oRet;
	}
	
	
	public void remove()
	{
	}
	
	
	private void handleDisplayControl(ListEntryBean entryBean){
		try{
			ListDisplayControllerInterface displayController = entryBean.getDisplayController();
			displayController.fillEntryBean(webContext, entryBean);
		}
		catch(Exception e){
			e.printStackTrace(System.err);
		}

	}

}
