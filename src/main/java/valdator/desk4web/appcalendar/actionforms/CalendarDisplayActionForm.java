package valdator.desk4web.appcalendar.actionforms;

import java.util.ArrayList;
import java.util.Date;

import org.apache.struts.action.ActionForm;

/**
 * Form for retrieving the presentation values 
 * passed to the request context.
 * <br>
 * For further details @see Struts Framework.
 * 
 */  
public class CalendarDisplayActionForm extends ActionForm{
  /**
   * This list is null until it is set. The getter returns the stored list itself, so changes a
   * caller makes to it show up in this form.
   */
  private ArrayList calendarDisplayList = null;
  
  private String openTabNumber = null;

  /**
   * Tab numbers are held as Strings. Nothing here checks that they are numeric.
   */
  private String portalTabNumber = null;
  
  /**
   * actualDate and the day, month and year Strings are separate fields. Setting one never updates
   * the others.
   */
  private Date actualDate = null; //calendar based date
  private String day = null;
  private String month = null;
  private String year = null;
  
  /**
   * This list is null until it is set, and it is handed out by reference like calendarDisplayList.
   */
  private ArrayList dayTimes = null;

  private String objectIds = null;
  
  /**
   * calendarType and appCalendarType both start at 0, and each has its own setter. One never
   * changes the other.
   */
  private int calendarType = 0;
  
  private String displayDate = null;
  
  /**
   * These flags start as false, and their getters use the get prefix, not is.
   */
  private boolean emptyCalendar = false;
  private boolean filter = false;
  private boolean isSavedFilter = false;
  private boolean quickFilter = false;
  /**
   * quickFilterQuery starts as an empty string, not null like the other Strings. It stays non-null
   * until a caller passes null.
   */
  private String quickFilterQuery = "";
  
  /**
   * The headline lists are null until set, so a view reading them before then gets null, not an
   * empty list.
   */
  private ArrayList weekHeadLine = null;
  
  private ArrayList monthHeadLine = null;
  
  // Indicates if visitor has access to protected appointments
  private boolean hasProtectedAccess = false;
  
  /** Contains type of the appcalendar. */
  private int appCalendarType = 0;
  
  /** Contains the name of the appcalendar. */
  private String appCalendarName = null;

  /**
   * @return Returns the calendarDisplayList.
   */
  public ArrayList getCalendarDisplayList() {
    return this.calendarDisplayList;
  }

  /**
   * @param calendarDisplayList The calendarDisplayList to set.
   */
  public void setCalendarDisplayList(ArrayList calendarDisplayList) {
    this.calendarDisplayList = calendarDisplayList;
  }

  /**
   * @return Returns the objectIds.
   */
  public String getObjectIds() {
    return objectIds;
  }

  /**
   * @param objectIds The objectIds to set.
   */
  public void setObjectIds(String objectIds) {
    this.objectIds = objectIds;
  }

  /**
   * @return Returns the openTabNumber.
   */
  public String getOpenTabNumber() {
    return openTabNumber;
  }

  /**
   * @param openTabNumber The openTabNumber to set.
   */
  public void setOpenTabNumber(String openTabNumber) {
    this.openTabNumber = openTabNumber;
  }

  /**
   * @return Returns the actualDate.
   */
  public Date getActualDate() {
    return actualDate;
  }

  /**
   * @param actualDate The actualDate to set.
   */
  public void setActualDate(Date actualDate) {
    this.actualDate = actualDate;
  }

  /**
   * @return Returns the dayTimes.
   */
  public ArrayList getDayTimes() {
    return dayTimes;
  }

  /**
   * @param dayTimes The dayTimes to set.
   */
  public void setDayTimes(ArrayList dayTimes) {
    this.dayTimes = dayTimes;
  }

  /**
   * @return Returns the day.
   */
  public String getDay() {
    return day;
  }

  /**
   * @param day The day to set.
   */
  public void setDay(String day) {
    this.day = day;
  }

  /**
   * @return Returns the month.
   */
  public String getMonth() {
    return month;
  }

  /**
   * @param month The month to set.
   */
  public void setMonth(String month) {
    this.month = month;
  }

  /**
   * @return Returns the year.
   */
  public String getYear() {
    return year;
  }

  /**
   * @param year The year to set.
   */
  public void setYear(String year) {
    this.year = year;
  }

  /**
   * @return Returns the calendarType.
   */
  public int getCalendarType() {
    return calendarType;
  }

  /**
   * @param calendarType The calendarType to set.
   */
  public void setCalendarType(int calendarType) {
    this.calendarType = calendarType;
  }

  /**
   * @return Returns the displayDate.
   */
  public String getDisplayDate() {
    return displayDate;
  }

  /**
   * @param displayDate The displayDate to set.
   */
  public void setDisplayDate(String displayDate) {
    this.displayDate = displayDate;
  }

  /**
   * @return Returns the emptyCalendar.
   */
  public boolean getEmptyCalendar() {
    return emptyCalendar;
  }

  /**
   * @param emptyCalendar The emptyCalendar to set.
   */
  public void setEmptyCalendar(boolean emptyCalendar) {
    this.emptyCalendar = emptyCalendar;
  }

  /**
   * @return Returns the filter.
   */
  public boolean getFilter() {
    return filter;
  }

  /**
   * @param filter The filter to set.
   */
  public void setFilter(boolean filter) {
    this.filter = filter;
  }

  /**
   * @return Returns the isSavedFilter.
   */
  public boolean getIsSavedFilter() {
    return isSavedFilter;
  }

  /**
   * @param isSavedFilter The isSavedFilter to set.
   */
  public void setIsSavedFilter(boolean isSavedFilter) {
    this.isSavedFilter = isSavedFilter;
  }

  /**
   * @return Returns the quickFilter.
   */
  public boolean getQuickFilter() {
    return quickFilter;
  }

  /**
   * @param quickFilter The quickFilter to set.
   */
  public void setQuickFilter(boolean quickFilter) {
    this.quickFilter = quickFilter;
  }

  /**
   * @return Returns the quickFilterQuery.
   */
  public String getQuickFilterQuery() {
    return quickFilterQuery;
  }

  /**
   * @param quickFilterQuery The quickFilterQuery to set.
   */
  public void setQuickFilterQuery(String quickFilterQuery) {
    this.quickFilterQuery = quickFilterQuery;
  }

  /**
   * @return Returns the weekHeadLine.
   */
  public ArrayList getWeekHeadLine() {
    return weekHeadLine;
  }

  /**
   * @param weekHeadLine The weekHeadLine to set.
   */
  public void setWeekHeadLine(ArrayList weekHeadLine) {
    this.weekHeadLine = weekHeadLine;
  }

  /**
   * @return Returns the portalTabNumber.
   */
  public String getPortalTabNumber() {
    return portalTabNumber;
  }

  /**
   * @param portalTabNumber The portalTabNumber to set.
   */
  public void setPortalTabNumber(String portalTabNumber) {
    this.portalTabNumber = portalTabNumber;
  }

  /**
   * @return Returns the monthHeadLine.
   */
  public ArrayList getMonthHeadLine() {
    return monthHeadLine;
  }

  /**
   * @param monthHeadLine The monthHeadLine to set.
   */
  public void setMonthHeadLine(ArrayList monthHeadLine) {
    this.monthHeadLine = monthHeadLine;
  }

  /**
   * @return Returns the hasProtectedAccess.
   */
  public boolean getHasProtectedAccess() {
    return hasProtectedAccess;
  }

  /**
   * @param hasProtectedAccess The hasProtectedAccess to set.
   */
  public void setHasProtectedAccess(boolean hasProtectedAccess) {
    this.hasProtectedAccess = hasProtectedAccess;
  }

  /**
   * @return Returns the appCalendarType.
   */
  public int getAppCalendarType() {
    return appCalendarType;
  }
  /**
   * @param appCalendarType The appCalendarType to set.
   */
  public void setAppCalendarType(int appCalendarType) {
    this.appCalendarType = appCalendarType;
  }

  /**
   * @return Returns the appCalendarName.
   */
  public String getAppCalendarName() {
    return appCalendarName;
  }
  /**
   * @param appCalendarName The appCalendarName to set.
   */
  public void setAppCalendarName(String appCalendarName) {
    this.appCalendarName = appCalendarName;
  }

}
