/*
 * Definition of the address note media object class, whose one-argument constructor passes the
 * note media bean's class name to the parent note media definition.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.NoteMediaObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressNoteMediaClientBeanDefinition extends NoteMediaObjectClientBeanDefinition implements Serializable
{
    public D4wAddressNoteMediaClientBeanDefinition(SessionController sc) throws Exception
    {
        super(sc, D4wAddressNoteMediaClientBean.CLASS_NAME);
    }
  
    /**
     * Lets subclasses or callers reuse this definition for a different class name, passed through
     * unchanged.
     */
    public D4wAddressNoteMediaClientBeanDefinition(SessionController sc, String className) throws Exception
    {
        super(sc, className);
    }
  
}
