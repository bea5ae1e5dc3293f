package valdator.webcomponents.tree.common;

/**
 * POJO for managing URLs inside the Tree component.
 *
 */
public class TreeUrl
{

  /**
   * All three fields start as null. The setters accept any value, including null, and nothing
   * checks the url, type or target.
   */
  private String m_Url = null;
  private String m_Type = null;
  private String m_Target = null;


  public TreeUrl()
  {
  }

  /**
   * Returns the url.
   * @return String
   */
  public String getUrl()
  {
    return m_Url;
  }

  /**
   * Sets the url.
   * @param p_Url
   */
  public void setUrl(String p_Url)
  {
    m_Url = p_Url;
  }

  /**
   * Returns the type of url-opening.
   * @return String
   */
  public String getType()
  {
    return m_Type;
  }

  /**
   * Sets the type for a url-opening.
   * @param p_Type
   */
  public void setType(String p_Type)
  {
    m_Type = p_Type;
  }

  /**
   * Sets the target for an url.
   * @param p_Target
   */
  public void setTarget(String p_Target)
  {
      m_Target = p_Target;
  }

  /**
   * Returns the target for an url.
   * @return String
   */
  public String getTarget()
  {
      return m_Target;
  }

}
