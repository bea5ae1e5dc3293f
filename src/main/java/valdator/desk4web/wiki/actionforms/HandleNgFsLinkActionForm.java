package valdator.desk4web.wiki.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for following an ngfs link of a wiki page: link is the link as written; the action
 * sets the object id, the parameter identifier and the parameter string of the command to run.
 */
public class HandleNgFsLinkActionForm extends ActionForm {

  private String link = null;
  private String objectId = null;
  private String parameterIdentifier = null;
  private String parameters = null;

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  public String getParameterIdentifier() {
    return parameterIdentifier;
  }

  public void setParameterIdentifier(String parameterIdentifier) {
    this.parameterIdentifier = parameterIdentifier;
  }

  public String getParameters() {
    return parameters;
  }

  public void setParameters(String parameters) {
    this.parameters = parameters;
  }
}
