/*
 * Fills a list entry whose event's main object is an appointment feedback, taking the name,
 * attributes, ids and path from the linked appointment. fillEntryBean runs the superclass fill,
 * stores the web context, then calls fillName, fillDate and fillAppData in that order. These steps
 * read the entry through the inherited listEntryBean field, and fillAppData also reads the stored
 * context, so the context must be set before it runs. Each step catches its own exceptions, so one
 * failure leaves the other steps' values in place. The fill methods are synchronized on the
 * controller because they share these fields.
 */
package valdator.desk4web.appcalendar.list.displaycontroller;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarFeedbackClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.EventAssistanceBean;
import valdator.roiwebui.common.PathHelper;
import valdator.roiwebui.common.PathInfoBean;
import valdator.roiwebui.list.displaycontroller.EventAssistanceListDisplayController;
import valdator.roiwebui.pagecontrol.xmlcontroller.AreaNameControllerConfigurator;
import valdator.webcomponents.common.PathHolder;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.util.Date;
import java.util.Vector;

public class EventAssistanceListAppFeedbackDisplayController extends EventAssistanceListDisplayController {


  /**
   * Holds the context of the latest fillEntryBean call; fillAppData reads the HTTP session from
   * it.
   */
  private WebContext gWebContext = null;

  public EventAssistanceListAppFeedbackDisplayController() {

  }

  public void fillEntryBean(WebContext gWebContext, ListEntryBean listEntryBean) throws Exception {
      super.fillEntryBean(gWebContext, listEntryBean);
      this.gWebContext = gWebContext;

      fillName();
      fillDate();
      fillAppData();
  }


  public synchronized void fillName() {
    try {

      // EventBean
      EventAssistanceBean eventBean = (EventAssistanceBean) super.listEntryBean.getObject();
      GlobalObjectClientBean globalObject = eventBean.getGlobalObject().getMainObject();

      // If the main object is not a feedback, this cast throws and the name becomes empty.
      D4wAppCalendarFeedbackClientBean feedback= (D4wAppCalendarFeedbackClientBean)globalObject;
      D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) feedback.getAppCalendarApp();

      super.listEntryBean.setName( app.getDescription() );

    } catch (Exception e) {
      super.listEntryBean.setName("");
    }
  }

  public synchronized void fillAppData() {
    try {

      // EventBean
      EventAssistanceBean eventBean = (EventAssistanceBean) super.listEntryBean.getObject();
      GlobalObjectClientBean globalObject = eventBean.getGlobalObject().getMainObject();

      D4wAppCalendarFeedbackClientBean feedback= (D4wAppCalendarFeedbackClientBean)globalObject;
      D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) feedback.getAppCalendarApp();

      Date startDate = app.getAppStartDate();
      Date endDate = app.getAppEndDate();
      Long appCalendarId = app.getAppCalendar().getId();
      int appType = app.getAppTyp();
      int appInternalType = app.getAppInternalType();
      String appCalendarName = app.getAppCalendar().getName();

      super.listEntryBean.setAttribute( "appStartDate", startDate );
      super.listEntryBean.setAttribute( "appEndDate", endDate );
      // String concatenation turns a null id or name into the text "null" rather than an empty
      // value.
      super.listEntryBean.setAttribute( "appCalendarId", ""+appCalendarId );
      super.listEntryBean.setAttribute( "appCalendarName", ""+appCalendarName );

      // Text keys end in the numeric type, e.g. type 3 gives
      // "valdator.d4wappcalendar.properties.apptype.3".
      super.listEntryBean.setAttribute( "appInternalTypeTextKey", "valdator.d4wappcalendar.properties.appinternaltype."+appInternalType );
      super.listEntryBean.setAttribute( "appType", ""+appType );
      super.listEntryBean.setAttribute( "appTypeTextKey", "valdator.d4wappcalendar.properties.apptype."+appType );

      GlobalObjectClientBean f = app.getAppCalendar();
      // Only the calendar's first parent folder is used. An empty parent array throws and ends the
      // method, leaving the attributes above set but no ids or path.
      FolderObjectClientBean parent = f.getParents()[0];

      AreaNameControllerConfigurator configurator = (AreaNameControllerConfigurator)
                                        gWebContext.getHttpSession().getAttribute(AreaNameControllerConfigurator.class.getName());

      PathHelper pathHelper = new PathHelper();
      PathInfoBean pathInfoBean = pathHelper.getPath(parent, configurator, gWebContext);
      String path = pathInfoBean.getPath();
      
      // These ids are set even when no path is found.
      super.listEntryBean.setId(""+app.getId());
      super.listEntryBean.setFolderId(""+ parent.getId());

      if (path!= null) {
        
        // Long paths keep only their last 90 characters behind a ".../" prefix. For example, a
        // 100-character path keeps characters 10 to 99 and ends up 94 characters long.
        if (path.length()>90){
          path= ".../"+path.substring(path.length()-90,path.length());  
        }
        
        super.listEntryBean.setPath(path);
        super.listEntryBean.setPathChainId(pathInfoBean.getChainId());
  
        PathHolder pathHolder = PathHolder.getInstance(gWebContext.getHttpSession());
        // The chain ids are cloned so that appending the calendar id changes only the copy, not
        // the vector returned by PathHolder.
        Vector chainIds = (Vector)pathHolder.getChainIdsFromChainId(pathInfoBean.getChainId()).clone();
  
        // The calendar's own id is appended, so the new chain id runs through the parent folder's
        // chain to the calendar itself.
        chainIds.addElement(""+f.getId());
        String newChainId = pathHolder.getPathChainId(chainIds);
        super.listEntryBean.setChainId(newChainId);
  
        super.listEntryBean.setStartFolderId(pathInfoBean.getStartFolderId());
        
      }
      
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public synchronized void fillDate() {
    try {

      // EventBean
      EventAssistanceBean eventBean = (EventAssistanceBean) super.listEntryBean.getObject();
      GlobalObjectClientBean globalObject = eventBean.getGlobalObject().getMainObject();

      // The date shown is the creation date of the feedback object, not an appointment date.
      super.listEntryBean.setDate(globalObject.getCreateDate());
    } catch (Exception e) {
      super.listEntryBean.setDate(null);
    }
  }

}
