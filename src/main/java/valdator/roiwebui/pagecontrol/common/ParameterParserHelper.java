package valdator.roiwebui.pagecontrol.common;

import valdator.commons.xml.XMLUtils;
import valdator.roiwebui.pagecontrol.beans.ParameterBean;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads &lt;Parameters&gt;&lt;Parameter&gt;&lt;Name/&gt;&lt;Value/&gt;&lt;/Parameter&gt;...&lt;/Parameters&gt;.
 */
public class ParameterParserHelper {

    public static ParameterBean processParameters(Node node) {
        ParameterBean parameterBean = new ParameterBean();
        XMLUtils xu = new XMLUtils();
        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).getNodeName().equals("Parameter")) {
                String name = null;
                String value = "";
                NodeList parts = nodeList.item(i).getChildNodes();
                for (int j = 0; j < parts.getLength(); j++) {
                    if (parts.item(j).getNodeName().equals("Name")) {
                        name = xu.getValueFromNode(parts.item(j));
                    } else if (parts.item(j).getNodeName().equals("Value")) {
                        value = xu.getValueFromNode(parts.item(j));
                    }
                }
                if (name != null) {
                    parameterBean.setParameter(name, value);
                }
            }
        }
        return parameterBean;
    }
}
