/*
 * Plain holder for one cached path: the chain id that names it, the object id parsed from the
 * path's last element, and the path's id list, all filled in by PathHolder.getPathChainId.
 */
package valdator.webcomponents.common;

import java.util.Vector;

public class PathChainBean {

    private String chainId = null;

    private Long objectId = null;

    private Vector chainIds = null;

    public PathChainBean(){
    }

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String s) {
        chainId = s;
    }

    public Long getObjectId(){
        return objectId;
    }

    public void setObjectId(Long id){
        objectId = id;
    }

    public Vector getChainIds(){
        return chainIds;
    }

    public void setChainIds(Vector ids){
        chainIds = ids;
    }
}
