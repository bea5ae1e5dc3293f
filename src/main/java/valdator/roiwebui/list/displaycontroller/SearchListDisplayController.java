package valdator.roiwebui.list.displaycontroller;

/**
 * Base of the display controllers of search result lists; the rows are SearchListEntryBeans.
 */
public class SearchListDisplayController extends DefaultDisplayController {

	public SearchListDisplayController() {
	}
}
