/*
 * Struts form bean that carries the state of a tree page between browser and action: the node and
 * chain ids, the start folder, which node to open, rendered HTML, the two scroll offsets and a
 * reload flag. It only stores and returns values, with no validation or reset logic of its own.
 */
package valdator.webcomponents.tree.actionforms;

import org.apache.struts.action.ActionForm;

public class BaseTreeActionForm extends ActionForm
{
    
    private String id = null;
    private String chainId = null;
    private String startFolderId = null;
    private boolean reloadLoadList = false;
    private String openNodeId = null;
    private String html = null;
    /**
     * Scroll offsets are kept as strings and start at "0", so a request that sends no offsets
     * still yields a usable position.
     */
    private String scrollBarX = "0";
    private String scrollBarY = "0";

    public String getId()
    {
        return id;
    }

    public void setId(String i)
    {
        id = i;
    }

    public String getOpenNodeId()
    {
        return openNodeId;
    }

    public void setOpenNodeId(String o)
    {
        openNodeId = o;
    }

    
    public String getHtml()
    {
        return html;
    }

    public void setHtml(String h)
    {
        html = h;
    }

    public String getScrollBarX()
    {
        return scrollBarX;
    }

    public void setScrollBarX(String s)
    {
        scrollBarX = s;
    }
    
    public String getScrollBarY()
    {
        return scrollBarY;
    }

    public void setScrollBarY(String s)
    {
        scrollBarY = s;
    }

    public String getStartFolderId()
    {
        return startFolderId;
    }

    public void setStartFolderId(String sf)
    {
        startFolderId = sf;
    }

    /**
     * Struts binds by property name, so the flag in reloadLoadList is filled from a request
     * parameter named reloadList, matching this getter/setter pair.
     */
    public boolean getReloadList()
    {
        return reloadLoadList;
    }

    public void setReloadList(boolean rl)
    {
        reloadLoadList = rl;
    }

    
    public String getChainId() {
      return chainId;
    }
    public void setChainId(String chainId) {
      this.chainId = chainId;
    }


}
