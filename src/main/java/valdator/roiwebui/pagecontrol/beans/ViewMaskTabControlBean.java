package valdator.roiwebui.pagecontrol.beans;

import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;

import java.util.ArrayList;

/**
 * One tab of a mask: its name and text key, the tile showing it, its load class, the conditions
 * (ConditionBean) that must all hold for it to show, the parameter access identifier the user
 * needs and its parameters.
 */
public class ViewMaskTabControlBean {

    private String name = null;

    private String textKey = null;

    private String tabLoadAction = null;

    private ViewMaskLoadActionInterface tabLoadActionInterface = null;

    private String tabTile = null;

    private boolean tabActive = false;

    private String parameterAccessIdentifier = null;

    private ArrayList conditions = new ArrayList();

    private ParameterBean parameterBean = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextKey() {
        return textKey;
    }

    public void setTextKey(String textKey) {
        this.textKey = textKey;
    }

    public String getTabLoadAction() {
        return tabLoadAction;
    }

    public void setTabLoadAction(String tabLoadAction) {
        this.tabLoadAction = tabLoadAction;
    }

    public ViewMaskLoadActionInterface getTabLoadActionInterface() {
        return tabLoadActionInterface;
    }

    public void setTabLoadActionInterface(ViewMaskLoadActionInterface tabLoadActionInterface) {
        this.tabLoadActionInterface = tabLoadActionInterface;
    }

    public String getTabTile() {
        return tabTile;
    }

    public void setTabTile(String tabTile) {
        this.tabTile = tabTile;
    }

    public boolean getTabActive() {
        return tabActive;
    }

    public void setTabActive(boolean tabActive) {
        this.tabActive = tabActive;
    }

    public String getParameterAccessIdentifier() {
        return parameterAccessIdentifier;
    }

    public void setParameterAccessIdentifier(String parameterAccessIdentifier) {
        this.parameterAccessIdentifier = parameterAccessIdentifier;
    }

    public ArrayList getConditions() {
        return conditions;
    }

    public void setConditions(ArrayList conditions) {
        this.conditions = conditions;
    }

    public ParameterBean getParameterBean() {
        return parameterBean;
    }

    public void setParameterBean(ParameterBean parameterBean) {
        this.parameterBean = parameterBean;
    }
}
