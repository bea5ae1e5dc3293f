package valdator.roiwebui.pagecontrol.xmlcontroller;

import valdator.commons.xml.XMLUtils;
import valdator.roiwebui.pagecontrol.beans.EditMaskTabControlBean;
import valdator.roiwebui.pagecontrol.beans.ViewMaskControlBean;
import valdator.roiwebui.pagecontrol.common.ConditionParserHelper;
import valdator.roiwebui.pagecontrol.common.MaskParserHelper;
import valdator.roiwebui.pagecontrol.common.ParameterParserHelper;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.xmlcontroller.XmlConfiguratorInterface;
import valdator.webcomponents.xmlcontroller.XmlController;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads one edit-mask configuration (the XML shape of ViewMaskControllerConfigurator, each Tab
 * with TabLoadAction and TabSaveAction class names) into a ViewMaskControlBean of
 * EditMaskTabControlBeans, saved as type "EditMaskController"; the request constructor looks them
 * up for the mandator of the user's locale.
 */
public class EditMaskControllerConfigurator implements XmlConfiguratorInterface {

    private XmlController xmlController = null;

    private String actualMandator = null;

    private ViewMaskControlBean maskBean = null;

    private boolean isStatic = false;

    public EditMaskControllerConfigurator() {
    }

    public EditMaskControllerConfigurator(HttpServletRequest request) {
        xmlController = XmlController.getInstance(request);
        isStatic = xmlController.getIsStatic(this);
        WebContext webContext = WebContext.getInstance(request);
        actualMandator = (webContext.getLocale() == null) ? null : webContext.getLocale().getVariant();
    }

    public void configure(Node xmlDoc, XmlController xmlController, HttpServletRequest request, String mandatorIdent, boolean isStatic)
            throws Exception {
        this.xmlController = xmlController;
        this.isStatic = isStatic;
        this.actualMandator = mandatorIdent;
        XMLUtils xu = new XMLUtils();
        maskBean = new ViewMaskControlBean();
        NodeList nodeList = xmlDoc.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            String nodeName = node.getNodeName();
            if (nodeName.equals("Name")) {
                maskBean.setName(xu.getValueFromNode(node));
            } else if (nodeName.equals("Tabs")) {
                NodeList tabs = node.getChildNodes();
                for (int j = 0; j < tabs.getLength(); j++) {
                    if (tabs.item(j).getNodeName().equals("Tab")) {
                        maskBean.getTabs().add(parseTab(tabs.item(j)));
                    }
                }
            } else if (nodeName.equals("BelongsToMasks")) {
                MaskParserHelper.processBelongsToMask(node, maskBean.getBelongsToMasks());
            } else if (nodeName.equals("MainTile")) {
                maskBean.setMainTile(xu.getValueFromNode(node));
            } else if (nodeName.equals("ButtonTile")) {
                maskBean.setButtonTile(xu.getValueFromNode(node));
            } else if (nodeName.equals("ForwardPage")) {
                maskBean.setForwardPage(xu.getValueFromNode(node));
            }
        }
        if (maskBean.getBelongsToMasks().size() > 0) {
            xmlController.addToPostTasks(this);
        }
        xmlController.saveConfig("EditMaskController", mandatorIdent, maskBean.getName(), maskBean, isStatic);
    }

    private EditMaskTabControlBean parseTab(Node tabNode) throws Exception {
        XMLUtils xu = new XMLUtils();
        EditMaskTabControlBean tab = new EditMaskTabControlBean();
        NodeList nodeList = tabNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            String nodeName = node.getNodeName();
            if (nodeName.equals("TextKey")) {
                tab.setTextKey(xu.getValueFromNode(node));
            } else if (nodeName.equals("TabLoadAction")) {
                tab.setTabLoadAction(xu.getValueFromNode(node));
            } else if (nodeName.equals("TabSaveAction")) {
                tab.setTabSaveAction(xu.getValueFromNode(node));
            } else if (nodeName.equals("Name")) {
                tab.setName(xu.getValueFromNode(node));
            } else if (nodeName.equals("TabTile")) {
                tab.setTabTile(xu.getValueFromNode(node));
            } else if (nodeName.equals("TabActive")) {
                tab.setTabActive(Boolean.valueOf(xu.getValueFromNode(node)).booleanValue());
            } else if (nodeName.equals("ParameterAccessIdentifier")) {
                tab.setParameterAccessIdentifier(xu.getValueFromNode(node));
            } else if (nodeName.equals("Conditions")) {
                ConditionParserHelper.processConditions(node, tab.getConditions());
            } else if (nodeName.equals("Parameters")) {
                tab.setParameterBean(ParameterParserHelper.processParameters(node));
            }
        }
        return tab;
    }

    public ViewMaskControlBean getEditMaskControlBean(String name) {
        return (ViewMaskControlBean) xmlController.getConfig("EditMaskController", actualMandator, name, isStatic);
    }

    /** appends the tabs of this mask to the masks it belongs to */
    public void performPostTask() {
        for (int i = 0; i < maskBean.getBelongsToMasks().size(); i++) {
            ViewMaskControlBean mask = (ViewMaskControlBean) xmlController.getConfig("EditMaskController", actualMandator,
                    maskBean.getBelongsToMasks().get(i).toString(), isStatic);
            if (mask != null) {
                mask.getTabs().addAll(maskBean.getTabs());
            }
        }
    }
}
