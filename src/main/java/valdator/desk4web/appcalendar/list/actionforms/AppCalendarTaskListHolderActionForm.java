/*
 * Holds list-wide values shared by every row of the task list: the id and direction of an item to
 * move, a status array and a modified flag. Each field starts as null or false and changes only
 * through its plain setter. Nothing here checks or interprets the values.
 */
package valdator.desk4web.appcalendar.list.actionforms;

import valdator.roiwebui.list.actionforms.BaseListHolderActionForm;

/**
 * This class holds values used for all rows e.g. The values of the options if some exists. <br>
 * 
 */
public class AppCalendarTaskListHolderActionForm extends BaseListHolderActionForm
{
  // ~--- fields -----------------------------------------------------------------
  private String  moveItemId    = null;
  private String  moveDirection = null;
  private int[]   status        = null;
  private boolean modified      = false;

  // ~--- get methods ------------------------------------------------------------
  public String getMoveItemId()
  {
    return moveItemId;
  }

  public String getMoveDirection()
  {
    return moveDirection;
  }

  public int[] getStatus()
  {
    return status;
  }

  public boolean getModified()
  {
    return modified;
  }

  // ~--- set methods ------------------------------------------------------------
  public void setMoveItemId(String moveItemId)
  {
    this.moveItemId = moveItemId;
  }

  public void setMoveDirection(String moveDirection)
  {
    this.moveDirection = moveDirection;
  }

  /**
   * Stores the caller's array reference as given, so later changes to that array show through
   * getStatus.
   */
  public void setStatus(int[] status)
  {
    this.status = status;
  }

  public void setModified(boolean modified)
  {
    this.modified = modified;
  }
}
