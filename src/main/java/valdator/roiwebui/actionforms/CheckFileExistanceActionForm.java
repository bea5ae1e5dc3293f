package valdator.roiwebui.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Form for CheckFileExistanceAction: the name looked for in the folder folderId (objectId: the
 * object being renamed, whose own name does not count), and the two answers.
 */
public class CheckFileExistanceActionForm extends ActionForm
{

  private String  name           = null;
  private String  folderId       = null;
  private String  objectId       = null;
  private boolean isExistant     = false;
  private boolean hasWriteAccess = false;

  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    name = newName;
  }

  public String getFolderId()
  {
    return folderId;
  }

  public void setFolderId(String newFolderId)
  {
    folderId = newFolderId;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public void setObjectId(String newObjectId)
  {
    objectId = newObjectId;
  }

  public boolean getIsExistant()
  {
    return isExistant;
  }

  public void setIsExistant(boolean b)
  {
    isExistant = b;
  }

  public boolean getHasWriteAccess()
  {
    return hasWriteAccess;
  }

  public void setHasWriteAccess(boolean b)
  {
    hasWriteAccess = b;
  }
}
