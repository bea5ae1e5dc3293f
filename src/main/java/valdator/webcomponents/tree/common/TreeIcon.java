/*
 * Plain data holder for a tree icon: an image URL, a type, and an optional TreeUrl link.
 */
package valdator.webcomponents.tree.common;

/**
 * POJO for a TreeIcon.
 */
public class TreeIcon
{

  public static final String TYPE_DEFAULT = "default";
  public static final String TYPE_OPEN = "open";
  public static final String TYPE_CLOSED = "closed";

  private String m_ImageUrl;
  /**
   * Meant to hold one of the TYPE_ constants, but setType accepts any string without checking.
   */
  private String m_Type;
  private TreeUrl m_Url = null;

  public String getImageUrl()
  {
    return m_ImageUrl;
  }

  public void setImageUrl(String p_ImageUrl)
  {
    m_ImageUrl = p_ImageUrl;
  }

  public String getType()
  {
    return m_Type;
  }

  public void setType(String p_Type)
  {
    m_Type = p_Type;
  }

public TreeUrl getUrl() {
  return m_Url;
}

public void setUrl(TreeUrl p_Url) {
  m_Url = p_Url;
}


}
