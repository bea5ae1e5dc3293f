package valdator.roiwebui.pagecontrol.common;

import valdator.commons.xml.XMLUtils;
import valdator.roiwebui.pagecontrol.beans.ConditionBean;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads &lt;Conditions&gt;&lt;Condition&gt;&lt;Comparator&gt;class&lt;/Comparator&gt;&lt;Parameters/&gt;&lt;/Condition&gt;...&lt;/Conditions&gt;
 * into ConditionBeans.
 */
public class ConditionParserHelper {

    public static void processConditions(Node node, ArrayList conditions) {
        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).getNodeName().equals("Condition")) {
                ConditionBean condition = new ConditionBean();
                NodeList parts = nodeList.item(i).getChildNodes();
                for (int j = 0; j < parts.getLength(); j++) {
                    if (parts.item(j).getNodeName().equals("Comparator")) {
                        condition.setComparator(new XMLUtils().getValueFromNode(parts.item(j)));
                    } else if (parts.item(j).getNodeName().equals("Parameters")) {
                        condition.setParameterBean(ParameterParserHelper.processParameters(parts.item(j)));
                    }
                }
                conditions.add(condition);
            }
        }
    }
}
