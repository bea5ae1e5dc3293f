package valdator.roiwebui.conditionhandler;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roiwebui.pagecontrol.beans.ConditionBean;

/**
 * Decides a condition of a mask tab for the object shown (and its folder, which may be null).
 */
public interface ComparatorInterface {

    public boolean compare(GlobalObjectClientBean globalObject, FolderObjectClientBean folder, ConditionBean conditionBean) throws Exception;
}
