package valdator.roiwebui.common;

import valdator.agceptit.metadb.client.common.MetaDbException;
import valdator.roi.ejb.common.SessionController;

import java.util.ArrayList;

/**
 * An option list from MetaDb: below the list's key the entries ListValues and ListTexts (text
 * keys, in the same order) and ListDefault, e.g.
 * MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/StatusOptionList/ListValues.
 */
public class OptionListHelper {

    private SessionController sessionController = null;

    private String optionListName = null;

    public OptionListHelper(SessionController sessionController) {
        this.sessionController = sessionController;
    }

    public void setOptionListName(String optionListName) {
        this.optionListName = optionListName;
    }

    /** the entries as ListInfoBeans (value, text key); empty when the list is missing */
    public ArrayList getOptionList() throws Exception {
        String[] values = value("ListValues");
        String[] texts = value("ListTexts");
        ArrayList optionList = new ArrayList();
        for (int i = 0; values != null && i < values.length; i++) {
            ListInfoBean bean = new ListInfoBean();
            bean.setValue(values[i]);
            bean.setText((texts != null && i < texts.length) ? texts[i] : values[i]);
            optionList.add(bean);
        }
        return optionList;
    }

    /** the text key of the value; the value itself when the list does not hold it */
    public String getTextByValue(String value) throws Exception {
        ArrayList optionList = getOptionList();
        for (int i = 0; i < optionList.size(); i++) {
            if (((ListInfoBean) optionList.get(i)).getValue().equals(value)) {
                return ((ListInfoBean) optionList.get(i)).getText();
            }
        }
        return value;
    }

    public String getDefaultValue() throws Exception {
        String[] value = value("ListDefault");
        return (value == null) ? null : value[0];
    }

    private String[] value(String entry) throws Exception {
        try {
            return sessionController.getMetaDbInstance().getSimplePropertyValue(optionListName + "/" + entry);
        } catch (MetaDbException e) {
            throw new Exception(e);
        }
    }
}
