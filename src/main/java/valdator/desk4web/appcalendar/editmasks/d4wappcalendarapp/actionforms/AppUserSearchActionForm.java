package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actionforms;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * Struts form of the user search of the appointment mask: the query and the sorted result list.
 */
public class AppUserSearchActionForm extends ActionForm {

	private String query = null;
	private ArrayList result = null;

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public ArrayList getResult() {
		return result;
	}

	public void setResult(ArrayList result) {
		this.result = result;
	}
}
