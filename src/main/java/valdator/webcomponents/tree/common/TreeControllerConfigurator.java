/*
 * Reads one "TreeEntry" XML element into a TreeControlBean, stores it in the XmlController under a
 * key built from its naming fields, and later looks beans up by the same kind of key. configure is
 * the XML-driven entry point that parses and saves. The request constructor prepares an instance
 * for lookups only, taking the mandator from the locale variant. Saving and lookup must build
 * identical keys, or a stored entry is never found again.
 */
package valdator.webcomponents.tree.common;

import valdator.commons.xml.XMLUtils;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.xmlcontroller.XmlConfiguratorInterface;
import valdator.webcomponents.xmlcontroller.XmlController;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class to parse the XML file and to read the configuration data.
 *
 */
public class TreeControllerConfigurator implements XmlConfiguratorInterface
{

    private XmlController xmlController = null;
    private String mandatorIdent = null;
    private WebContext webContext = null;
    /**
     * Mandator key for lookups, taken from the locale variant; it stays null when the WebContext
     * has no locale.
     */
    private String actualMandator = null;
    /**
     * Passed through to every saveConfig and getConfig call.
     */
    private boolean isStatic = false;

    /**
     * default constructor
     *
     */
    public TreeControllerConfigurator()
    {

    }

    /**
     * Constructor for use wihtout XmlController
     * @param request HttpServletRequest
     */
    public TreeControllerConfigurator(HttpServletRequest request)
    {
        xmlController = XmlController.getInstance(request);
        isStatic = xmlController.getIsStatic(this);
        webContext = WebContext.getInstance(request);
        if (webContext.getLocale() != null)
        {
            actualMandator = (webContext.getLocale().getVariant() == null?"":webContext.getLocale().getVariant());
        }
    }

    /**
     * Reads the configuration data from the XML configuration file
     * @param xme XML-Node with data
     * @param xmlContr XmlController
     * @param req HttpServletRequest
     * @param mandIdent mandator key (not in use)
     * @param isStatic Flag for static mode
     */
    public void configure
     (Node xme, 
      XmlController xmlContr, 
      HttpServletRequest req, 
      String mandIdent, 
      boolean isStatic) throws Exception
                        
    {
        // Storage must be wired up before parseTreeEntry runs, because parsing ends with
        // saveConfig on xmlController.
        this.isStatic = isStatic;
        webContext = WebContext.getInstance(req);
        xmlController = xmlContr;
        parseTreeEntry(xme);
    }
    

    /**
     * Parses the xml data
     * @param xme
     */
    private void parseTreeEntry(Node xme)
    {
       XMLUtils xu = new XMLUtils();
       String areaName = null;
       String objectName = null;
       String parentObjectName = null;
       String treeNode = null;
       String treeRenderer = null;
       String displayIdentifier = null;
       Node xmeSub;

       // Only child elements with the listed names are read, so whitespace and other nodes are
       // skipped. If a name repeats, the last occurrence wins.
       NodeList nodeList = xme.getChildNodes();
       int len = nodeList.getLength();

       for (int i=0; i< len; i++)
       {
           xmeSub = nodeList.item(i);

           if (xmeSub.getNodeName().equals("AreaName"))
           {
               areaName = xu.getValueFromNode(xmeSub);
           }
           else if (xmeSub.getNodeName().equals("ObjectName"))
           {
               objectName = xu.getValueFromNode(xmeSub);
           }
           else if (xmeSub.getNodeName().equals("ParentObjectName"))
           {
             parentObjectName = xu.getValueFromNode(xmeSub);
           }
           else if (xmeSub.getNodeName().equals("TreeNode"))
           {
               treeNode = xu.getValueFromNode(xmeSub);
           }
           else if (xmeSub.getNodeName().equals("TreeRenderer"))
           {
               treeRenderer = xu.getValueFromNode(xmeSub);
           }
           else if (xmeSub.getNodeName().equals("DisplayIdentifier"))
           {
               displayIdentifier = xu.getValueFromNode(xmeSub);
           }           
       }

       // einen entry anlegen
       TreeControlBean tcb = new TreeControlBean();
       tcb.setAreaName(areaName);
       tcb.setObjectName(objectName);
       tcb.setParentObjectName(parentObjectName);
       tcb.setTreeNode(treeNode);
       tcb.setTreeRenderer(treeRenderer);
       tcb.setDisplayIdentifier(displayIdentifier);
        
       // "||" is only used once areaName is set. Example: "A","O","P","D" gives "A||O||P||D",
       // while a null area with "O","P" gives "OP". All fields null give an empty key.
       String hashName = "";
       String delim = "";
       if (areaName != null)
       {
           hashName = areaName;
           delim = "||";
       }
       if (objectName != null)
         hashName = hashName+delim+objectName;
       if (parentObjectName != null)
         hashName = hashName+delim+parentObjectName;
       if(displayIdentifier!=null){
         hashName = hashName + delim + displayIdentifier;
       }
       // config laden
       xmlController.saveConfig("TreeEntry", mandatorIdent, hashName, tcb, isStatic);
    }


    
    /**
     * method for evaluation of the requested ControlBean
     * @param objectName
     * @param areaName
     * @param parentObjectName
     * @param displayIdentifier
     * @return
     */
    public TreeControlBean getControlBean(String objectName, String areaName, String parentObjectName, String displayIdentifier)
    {
       // Builds the key the same way parseTreeEntry does, so a lookup matches a saved entry only
       // when the same fields are null or set.
       String delim = "";
       String hashName = "";
       if (areaName != null)
       {
           hashName = areaName;
           delim = "||";
       }
       if (objectName != null)
         hashName = hashName+delim+objectName;
       if (parentObjectName != null)
         hashName = hashName+delim+parentObjectName;
       // baseHashName is the key without the display identifier and is used by both fallbacks
       // below.
       String baseHashName = hashName;
       if(displayIdentifier!=null){
         hashName = hashName + delim + displayIdentifier;
       }         
       TreeControlBean tcb = (TreeControlBean)xmlController.getConfig
                             ("TreeEntry", actualMandator, hashName, isStatic);
       // The fallback without the display identifier is only tried when one was given; otherwise
       // the first lookup already used the base key.
       if(tcb==null){
         if(displayIdentifier!=null){
           tcb = (TreeControlBean)xmlController.getConfig
             ("TreeEntry", actualMandator, baseHashName, isStatic);
         }
       }
       
       // Last resort appends DEFAULT. Example: area "A", object "O" gives "A||O||DEFAULT". The
       // result may still be null if nothing matches.
       if(tcb==null)
         tcb = (TreeControlBean) xmlController.getConfig
                             ("TreeEntry",
                              actualMandator,
                              baseHashName + delim + "DEFAULT",
                              isStatic);
      
       return tcb;
    }

    /**
     * method for cleaning up, dummy here
     *
     */
    public void performPostTask()
    {
        
    }

}
