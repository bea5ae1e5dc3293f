package valdator.roiwebui.pagecontrol.beans;

/**
 * One condition of a mask tab: the ComparatorInterface class that decides it and its parameters.
 */
public class ConditionBean {

    private String comparator = null;

    private ParameterBean parameterBean = new ParameterBean();

    public String getComparator() {
        return comparator;
    }

    public void setComparator(String comparator) {
        this.comparator = comparator;
    }

    public ParameterBean getParameterBean() {
        return parameterBean;
    }

    public void setParameterBean(ParameterBean parameterBean) {
        this.parameterBean = parameterBean;
    }
}
