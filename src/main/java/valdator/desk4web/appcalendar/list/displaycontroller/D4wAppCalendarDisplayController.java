/*
 * List display controller that fills an entry through DefaultDisplayController and then applies
 * the inherited fillName.
 */
package valdator.desk4web.appcalendar.list.displaycontroller;

import valdator.roiwebui.list.displaycontroller.DefaultDisplayController;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

public class D4wAppCalendarDisplayController extends DefaultDisplayController{

  public D4wAppCalendarDisplayController(){
    
  }

  public void fillEntryBean(WebContext gWebContext, ListEntryBean listEntryBean) throws Exception{
    super.fillEntryBean(gWebContext, listEntryBean);
    
    // Called only after the superclass fill has finished.
    fillName();
  }
  
}
