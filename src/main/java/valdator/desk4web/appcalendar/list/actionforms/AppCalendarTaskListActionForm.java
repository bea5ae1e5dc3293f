package valdator.desk4web.appcalendar.list.actionforms;

import valdator.roiwebui.list.actionforms.BaseListActionForm;

/**
 * This class sets the values for one row shown in the list. Each row can consist of different controls (text, button..).
 * <br>
 * 
 */
public class AppCalendarTaskListActionForm extends BaseListActionForm
{
}
