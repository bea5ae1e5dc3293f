package valdator.roiwebui.pagecontrol.xmlcontroller;

import valdator.commons.xml.XMLUtils;
import valdator.roiwebui.common.WebHelper;
import valdator.roiwebui.pagecontrol.beans.AreaNameControlBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.xmlcontroller.XmlConfiguratorInterface;
import valdator.webcomponents.xmlcontroller.XmlController;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the clipboards of each area from the XmlController configuration, one Configurator
 * element per area:
 * <pre>
 * &lt;AreaName&gt;Files&lt;/AreaName&gt;
 * &lt;CopyClipBoardNames&gt;&lt;Name&gt;...&lt;/Name&gt;&lt;/CopyClipBoardNames&gt;
 * (likewise CutClipBoardNames, PasteClipBoardNames, PasteAsLinkClipBoardNames)
 * </pre>
 * An area without an entry of its own (or an object in no area, "null") takes the entry of the
 * area DEFAULT. Made for a request, it keeps itself in the session under its class name, where the
 * display controllers read it.
 */
public class AreaNameControllerConfigurator implements XmlConfiguratorInterface
{
    public static final String CONFIG_TYPE = "AreaNameControl";

    public static final String DEFAULT_AREA = "DEFAULT";

    private XmlController xmlController = null;
    private String actualMandator = null;
    private boolean isStatic = false;

    public AreaNameControllerConfigurator()
    {
    }

    public AreaNameControllerConfigurator(HttpServletRequest request)
    {
        xmlController = XmlController.getInstance(request);
        isStatic = xmlController.getIsStatic(this);
        WebContext webContext = WebContext.getInstance(request);
        if (webContext.getLocale() != null)
        {
            actualMandator = webContext.getLocale().getVariant();
        }
        WebHelper.getSession(request).setAttribute(AreaNameControllerConfigurator.class.getName(), this);
    }

    public void configure(Node xme, XmlController xmlContr, HttpServletRequest req, String mandatorIdent,
            boolean isStatic) throws Exception
    {
        XMLUtils xu = new XMLUtils();
        String areaName = DEFAULT_AREA;
        AreaNameControlBean ancb = new AreaNameControlBean();
        NodeList nodeList = xme.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            Node xmeSub = nodeList.item(i);
            String nodeName = xmeSub.getNodeName();
            if (nodeName.equals("AreaName"))
                areaName = xu.getValueFromNode(xmeSub).trim();
            else if (nodeName.equals("CopyClipBoardNames"))
                addNames(xmeSub, ancb.getCopyClipBoardNames());
            else if (nodeName.equals("CutClipBoardNames"))
                addNames(xmeSub, ancb.getCutClipBoardNames());
            else if (nodeName.equals("PasteClipBoardNames"))
                addNames(xmeSub, ancb.getPasteClipBoardNames());
            else if (nodeName.equals("PasteAsLinkClipBoardNames"))
                addNames(xmeSub, ancb.getPasteAsLinkClipBoardNames());
        }
        xmlContr.saveConfig(CONFIG_TYPE, mandatorIdent, areaName, ancb, isStatic);
    }

    private void addNames(Node xme, ArrayList names)
    {
        NodeList nodeList = xme.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            if (nodeList.item(i).getNodeName().equals("Name"))
                names.add(new XMLUtils().getValueFromNode(nodeList.item(i)).trim());
        }
    }

    /** the entry of the area, else that of DEFAULT */
    public AreaNameControlBean getAreaNameControlBean(String areaName)
    {
        AreaNameControlBean ancb = (AreaNameControlBean) xmlController.getConfig(CONFIG_TYPE, actualMandator, areaName, isStatic);
        if (ancb == null)
            ancb = (AreaNameControlBean) xmlController.getConfig(CONFIG_TYPE, actualMandator, DEFAULT_AREA, isStatic);
        return ancb;
    }

    /** the entry whose copy clipboards take what is copied from the area: the same lookup */
    public AreaNameControlBean getAreaNameControlBeanForClipboard(String areaName)
    {
        return getAreaNameControlBean(areaName);
    }

    public void performPostTask()
    {
    }
}
