/*
 * Relation from a container on the left to a person on the right, with delete, recycle and restore
 * rules that protect persons shared by several containers. Deleting or recycling reaches the
 * person only when this is the person's last such relation, which is checked by counting the
 * person's leftward relations of this class. ACL handling and copying are overridden with empty
 * bodies, so the person is left untouched by them.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.CheckUtils;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressPersonRelationClientBean extends RelationObjectClientBean implements Serializable
{

  /**
   * Class name also used to count a person's relations of this type in hasPersonOnlyOneRelation.
   */
  public static String CLASS_NAME = "D4WADDRESSPERSONRELATION";


  public D4wAddressPersonRelationClientBean()
  {
    super();
  }


  public SuperObjectClientBeanDefinition getNewDefinition(SessionController sc) throws Exception
  {
    return new D4wAddressPersonRelationClientBeanDefinition(sc);
  }


  /**
   * Deletes the person itself when this is its only container relation, and otherwise deletes just
   * this relation.
   */
  public void deleteRightObject(SuperObjectClientBeanDefinition scobd) throws Exception
  {
    GlobalObjectClientBean gocb = null;
    try
    {
      // A failure to load the right object is swallowed and leaves gocb null, which makes the
      // method delete only the relation.
      gocb = getRightObject();
    }
    catch (Exception ex)
    {
    }
    // Cast without a type check, so a right object of another class fails here with a
    // ClassCastException.
    D4wAddressPersonClientBean person = (D4wAddressPersonClientBean)gocb;
    if( hasPersonOnlyOneRelation(person) )
    {
      person.delete(scobd);
    }
    else
    {
      delete(scobd);
    }
  }


  /**
   * True only when the person is not null and has a non-null array of at most one leftward
   * relation of this class. For example, a person in two containers gives length 2 and false.
   */
  private boolean hasPersonOnlyOneRelation(D4wAddressPersonClientBean person) throws Exception
  {
    boolean bRet = false;
    if( person!=null )
    {
      RelationObjectClientBean[] rel = person.getLeftwardRelations(CLASS_NAME);
      if( rel!=null && rel.length<=1 )
      {
        bRet = true;
      }
    }
    return bRet;
  }


  /**
   * Recycles the person only when its deletor value is 0L and this is its last relation. Otherwise
   * no call is made, and the type argument is not read.
   */
  public void deleteToRecycle(GlobalObjectClientBeanDefinition definition, int type) throws Exception
  {
    GlobalObjectClientBean gocb = null;
    try
    {
      // Load failures are swallowed, and the resulting null right object skips recycling.
      gocb = getRightObject();
    }
    catch (Exception ex)
    {
    }
    if( gocb!=null && gocb.getAttribute(GlobalObjectClientBean.DELETOR_ATTRIBUTE).getLong()==0L )
    {
      CheckUtils checkUtils = new CheckUtils();
      if( hasPersonOnlyOneRelation((D4wAddressPersonClientBean)gocb) )
      {
        gocb.deleteToRecycling(definition);
      }
    }
  }


  /**
   * Same as the two-argument form with type 0.
   */
  public void deleteToRecycle(GlobalObjectClientBeanDefinition definition) throws Exception
  {
    deleteToRecycle(definition, 0);
  }


  /**
   * Restores the right object if it can be loaded and does nothing when loading fails.
   */
  public void undelete(GlobalObjectClientBeanDefinition definition) throws Exception
  {
    GlobalObjectClientBean gocb = null;
    try
    {
      gocb = getRightObject();
    }
    catch (Exception ex)
    {
    }
    if( gocb!=null )
    {
      gocb.undelete(definition);
    }
  }


  // The related person keeps its own ACL
  public void leaveAcl(AccessControlListObjectClientBean acl, SuperObjectClientBeanDefinition definition) throws Exception
  {
  }


  // The person is not copied along with the container
  public void copyRightObject(SuperObjectClientBeanDefinition definition, SuperObjectClientBean newLeftObject) throws Exception
  {
  }

}
