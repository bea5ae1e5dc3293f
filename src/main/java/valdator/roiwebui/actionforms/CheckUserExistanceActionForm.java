/*
 * Holds a proposed user's name, aliases, mail addresses, new password and target folder and object
 * ids for a uniqueness check, and carries the check's outcome back as five flags.
 * CheckUserExistanceAction reads the string fields, runs the check and sets at most one flag from
 * the error it gets back. The form is then shown by the "finishUserExistance" forward.
 */
package valdator.roiwebui.actionforms;

import org.apache.struts.action.ActionForm;

public class CheckUserExistanceActionForm extends ActionForm
{

  private String  userName                = null;
  /**
   * A semicolon-separated list; the action splits it on ";" and strips whitespace from each entry.
   */
  private String  aliases                 = null;
  /**
   * Also semicolon-separated, and split the same way as aliases.
   */
  private String  mailAddress             = null;
  private String  newPassWord             = null;
  /**
   * Empty or null means no existing user is loaded, so the check runs for a new user.
   */
  private String  objectId                = null;
  /**
   * Must parse as a Long, because the action passes it to new Long without a guard.
   */
  private String  folderId                = null;
  private String  className               = null;
  /**
   * The four conflict flags start false and are set to true only when the check reports the
   * matching error.
   */
  private boolean nameExists              = false;
  private boolean aliasExists             = false;
  private boolean mailAddressExists       = false;
  /**
   * Starts true, unlike the other flags, so the password counts as valid unless the check reports
   * it invalid.
   */
  private boolean newPassWordIsValid      = true;
  private boolean aliasNameNameEqual      = false;

  public CheckUserExistanceActionForm()
  {
    super();
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String newUserName)
  {
    userName = newUserName;
  }

  public String getAliases()
  {
    return aliases;
  }

  public void setAliases(String newAliases)
  {
    aliases = newAliases;
  }

  public String getMailAddress()
  {
    return mailAddress;
  }

  public void setMailAddress(String newMailAddress)
  {
    mailAddress = newMailAddress;
  }

  public String getNewPassWord()
  {
    return newPassWord;
  }

  public void setNewPassWord(String newNewPassWord)
  {
    newPassWord = newNewPassWord;
  }


  public String getObjectId()
  {
    return objectId;
  }

  public void setObjectId(String newObjectId)
  {
    objectId = newObjectId;
  }

  public String getFolderId()
  {
    return folderId;
  }

  public void setFolderId(String newFolderId)
  {
    folderId = newFolderId;
  }

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String newClassName)
  {
    className = newClassName;
  }

  public boolean getNameExists()
  {
    return nameExists;
  }

  public void setNameExists(boolean newNameExists)
  {
    nameExists = newNameExists;
  }

  public boolean getAliasExists()
  {
    return aliasExists;
  }

  public void setAliasExists(boolean newAliasExists)
  {
    aliasExists = newAliasExists;
  }

  public boolean getMailAddressExists()
  {
    return mailAddressExists;
  }

  public void setMailAddressExists(boolean newMailAddressExists)
  {
    mailAddressExists = newMailAddressExists;
  }

  public boolean getNewPassWordIsValid()
  {
    return newPassWordIsValid;
  }

  public void setNewPassWordIsValid(boolean b)
  {
    newPassWordIsValid = b;
  }

  public boolean getAliasNameNameEqual()
  {
    return aliasNameNameEqual;
  }

  public void setAliasNameNameEqual(boolean b)
  {
    aliasNameNameEqual = b;
  }
}
