package valdator.roiwebui.pagecontrol.common;

import valdator.commons.xml.XMLUtils;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads &lt;BelongsToMasks&gt;&lt;Mask&gt;name&lt;/Mask&gt;...&lt;/BelongsToMasks&gt;: the masks a
 * mask's tabs are appended to.
 */
public class MaskParserHelper {

    public static void processBelongsToMask(Node node, ArrayList belongsToMasks) {
        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i) instanceof Element) {
                belongsToMasks.add(new XMLUtils().getValueFromNode(nodeList.item(i)));
            }
        }
    }
}
