/*
 * Callback that adjusts forum objects before they are saved. Before an update it calls
 * leaveAclToThisObject and only then the inherited update hook. Before a create it makes the NAME
 * attribute end in ".txt", then runs the inherited create hook. Both hooks delegate to the
 * superclass at the end, so its default handling still runs.
 */
package valdator.desk4web.forum.ejb.callback;

import valdator.roi.ejb.callback.CustomFileObjectCallBack;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

public class D4wForumCallBack extends CustomFileObjectCallBack {
    public void executeBeforeUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception {
        // Running this ahead of super means the inherited update handling gets the bean after this
        // ACL step.
        leaveAclToThisObject(sessionController, def, clientBean);
        super.executeBeforeUpdate(sessionController, def, clientBean);
    }

    public void executeBeforeCreate(SessionController sessionController, SuperObjectClientBeanDefinition def) throws Exception {
        AttributeValue nameAtt = def.getAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE);
        if (nameAtt != null) {
            String name = nameAtt.getString();
            // The test lowercases first, so "Notes" becomes "Notes.txt" while "notes.TXT" is kept
            // as is; an absent attribute or a null string leaves the name untouched.
            if (name != null && !name.toLowerCase().endsWith(".txt")) {
                name = name + ".txt";
                // The suffixed name replaces the attribute in the definition, so the inherited
                // create hook on the next line receives the new name.
                def.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(name));
            }
        }

        super.executeBeforeCreate(sessionController, def);
    }
}
