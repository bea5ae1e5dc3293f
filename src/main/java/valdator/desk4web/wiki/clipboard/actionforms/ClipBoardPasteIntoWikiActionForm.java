/*
 * Struts form for pasting clipboard items into a wiki page: it carries a clipboard name and a
 * paste-line template in, and the finished lines back out to the page.
 */
package valdator.desk4web.wiki.clipboard.actionforms;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class ClipBoardPasteIntoWikiActionForm extends ActionForm
{
    /**
     * Filled by the action with ClipBoardWikiItemBean objects, one per clipboard item; it starts
     * as an empty list.
     */
    private ArrayList clipBoardItems = new ArrayList();

    private String htmlListName = null;

    private String clipBoardName = null;
    
    /**
     * Template for each line; the action replaces ${ID} and ${NAME} in it.
     */
    private String pasteLine = null;
    
    public ArrayList getClipBoardItems() {
		return clipBoardItems;
	}

	public void setClipBoardItems(ArrayList clipBoardItems) {
		this.clipBoardItems = clipBoardItems;
	}

	public String getHtmlListName() {
		return htmlListName;
	}

	public void setHtmlListName(String htmlListName) {
		this.htmlListName = htmlListName;
	}

	public String getClipBoardName() {
		return clipBoardName;
	}

	public void setClipBoardName(String clipBoardName) {
		this.clipBoardName = clipBoardName;
	}

	public String getPasteLine() {
		return pasteLine;
	}

	public void setPasteLine(String pasteLine) {
		this.pasteLine = pasteLine;
	}

}
