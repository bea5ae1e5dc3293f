/*
 * Node of the portal menu tree holding a name, a translation, an action, parameter arrays and two
 * flags, with its children in portalMenuItems. A menu is walked by recursing into that array until
 * it is null or empty.
 */
package valdator.clientexecute.client.beans;

public class PortalMenuItemBean {
  private String name = null;
  private String translation = null;
  private String parameterIdentifier = null;
  /**
   * Names and values are separate arrays, and nothing here checks that their lengths match, so
   * code pairing them by index must guard against a mismatch.
   */
  private String[] parameterNames = null;
  private String[] parameterValues = null;
  private String[] transParameterNames = null;
  private String[] transParameterValues = null;  
  /**
   * The boolean flags default to false, so an item whose setters are never called counts as
   * neither a main menu nor a custom entry.
   */
  private boolean isMainMenu = false;
  private String action = null;
  private String parameterAccessIdentifier = null;
  private boolean isCustomEntry = false;
  /**
   * A null array marks a leaf; the setter stores the array it is given, so the tree shares nodes
   * with whoever built it.
   */
  private PortalMenuItemBean[] portalMenuItems = null;
   
  public String getName() {
    return name;
  }


  public void setName(String name) {
    this.name = name;
  }


  public String getTranslation() {
    return translation;
  }


  public void setTranslation(String translation) {
    this.translation = translation;
  }


  public String getParameterIdentifier() {
    return parameterIdentifier;
  }


  public void setParameterIdentifier(String parameterIdentifier) {
    this.parameterIdentifier = parameterIdentifier;
  }


  public String[] getParameterNames() {
    return parameterNames;
  }


  public void setParameterNames(String[] parameterNames) {
    this.parameterNames = parameterNames;
  }


  public String[] getParameterValues() {
    return parameterValues;
  }


  public void setParameterValues(String[] parameterValues) {
    this.parameterValues = parameterValues;
  }


public PortalMenuItemBean[] getPortalMenuItems() {
  return portalMenuItems;
}


public void setPortalMenuItems(PortalMenuItemBean[] portalMenuItems) {
  this.portalMenuItems = portalMenuItems;
}


public String[] getTransParameterNames() {
  return transParameterNames;
}


public void setTransParameterNames(String[] transParameterNames) {
  this.transParameterNames = transParameterNames;
}


public String[] getTransParameterValues() {
  return transParameterValues;
}


public void setTransParameterValues(String[] transParameterValues) {
  this.transParameterValues = transParameterValues;
}


/**
 * Because the getter is named getIsMainMenu, JavaBeans introspection exposes the property as
 * isMainMenu; renaming it changes that name for any bean-based mapping.
 */
public boolean getIsMainMenu() {
  return isMainMenu;
}


public void setIsMainMenu(boolean isMainMenu) {
  this.isMainMenu = isMainMenu;
}


public String getAction() {
  return action;
}


public void setAction(String action) {
  this.action = action;
}


public String getParameterAccessIdentifier() {
  return parameterAccessIdentifier;
}


public void setParameterAccessIdentifier(String parameterAccessIdentifier) {
  this.parameterAccessIdentifier = parameterAccessIdentifier;
}


public boolean getIsCustomEntry() {
  return isCustomEntry;
}


public void setIsCustomEntry(boolean isCustomEntry) {
  this.isCustomEntry = isCustomEntry;
}
}
