package valdator.roiwebui.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Form of the message tab (request attribute "MessageTabActionForm"): messageKey is the resource
 * key of the text shown.
 */
public class MessageTabActionForm extends ActionForm
{

  private String messageKey = null;

  public String getMessageKey()
  {
    return messageKey;
  }

  public void setMessageKey(String messageKey)
  {
    this.messageKey = messageKey;
  }
}
