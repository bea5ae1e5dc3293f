/*
 * Carries a list object, its parent object and a display identifier to the list component through
 * ListItemContainer.
 */
package valdator.desk4web.appcalendar.list.common;

import valdator.webcomponents.filelist.common.ListItemContainer;

public class TaskItemContainer implements ListItemContainer{
  private Object obj = null;
  private Object parentObj = null;
  private String displayIdentifier = null;


  /**
   * The constructor only stores the three values; none of them is checked for null.
   */
  public TaskItemContainer(Object obj, Object parentObj, String displayIdentifier){
    this.displayIdentifier = displayIdentifier;
    this.obj = obj;
    this.parentObj = parentObj;
  }

  public Object getObject(){
    return this.obj;
  }

  /**
   * The object, parent and area names are fixed strings, the same for every container whatever
   * object it holds.
   */
  public String getObjectName(){
    return "APPOINTMENTBEAN";
  }

  public String getParentObjectName(){
    return "DEFAULT";
  }


  public String getAreaName(){
    return "Task";
  }

  /**
   * getDisplayIdentifier
   *
   * @return String
   */
  public String getDisplayIdentifier() {
    return displayIdentifier;
  }


  /**
   * setDisplayIdentifier
   *
   * @param string String
   */
  public void setDisplayIdentifier(String string) {
    displayIdentifier = string;
  }
}
