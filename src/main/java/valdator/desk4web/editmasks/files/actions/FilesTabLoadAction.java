/*
 * Loads the files attached to the edited object for display on a files tab. preLoadTabValues reads
 * the object from the edit-mask context and follows its file relations. It splits the resulting
 * files by whether the current user may delete them. Each file becomes a FileBean holding its id
 * and name, and the two lists are stored as form attributes. postLoadTabValues does nothing.
 */
package valdator.desk4web.editmasks.files.actions;

import valdator.desk4web.editmasks.files.common.FileBean;
import valdator.roi.common.utils.JavaUtil;
import valdator.roi.ejb.client.beans.FileRelationObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.ObjectFileObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FilesTabLoadAction implements EditMaskLoadActionInterface
{
    public FilesTabLoadAction()
    {
    }

  /**
   * This code is called at the begin of the action.
   * You can return a actionforward, this actionforward overwrites the 
   * standard one.
   */
  public ActionForward preLoadTabValues
    (
     EditMaskContext editMaskContext,
     GenericEditMaskActionForm actionForm,
     HttpServletRequest request,
     SessionController sessionController,
     ActionMapping mapping
     ) throws Exception
    {
      ActionForward actionForward = null;

      // Without a globalObject in the context, the form attributes are left untouched.
      GlobalObjectClientBean globalObject = (GlobalObjectClientBean)editMaskContext.getAttribute("globalObject");

      if (globalObject != null)
        {
          JavaUtil ju = new JavaUtil();
          // The related objects are converted to an ObjectFileObjectClientBean array; a null
          // result is handled below and leaves both lists null.
          ObjectFileObjectClientBean[] files = (ObjectFileObjectClientBean[]) ju.convertArray
            (
             globalObject.getRightwardRelationObjects
             (
              FileRelationObjectClientBean.CLASS_NAME
              ),
             ObjectFileObjectClientBean.class.getName()
             );

          ArrayList fileList = null;
          ArrayList fileListNoAccess = null;

          if (files != null)
            {
              ObjectFileObjectClientBean fileObject;
              FileBean fileBean;

              int len = files.length;
              for (int i = 0; i < len; ++i)
                {
                  fileObject = files[i];

                  fileBean = new FileBean();
                  // The id is turned into a string by concatenating it with "", because FileBean
                  // stores it as text.
                  fileBean.setObjectId(""+fileObject.getId());
                  fileBean.setName(fileObject.getName());

                  // files the user may remove go to fileList, the rest to fileListNoAccess
                  if (fileObject.checkEffectiveAccess(AccessLevel.DELETE))
                    {
                      // Lists are created lazily, so a list with no entries stays null instead of
                      // being empty.
                      if (fileList == null)
                        fileList = new ArrayList();

                      fileList.add (fileBean);
                    }
                  else
                    {
                      if (fileListNoAccess == null)
                        fileListNoAccess = new ArrayList();

                      fileListNoAccess.add (fileBean);
                    }
                }
            }
          // Both attributes are always set here, even to null, which replaces any list left on the
          // form from an earlier load.
          actionForm.setAttribute ("fileList", fileList);
          actionForm.setAttribute ("fileListNoAccess", fileListNoAccess);
        }
      return actionForward;
    }

  /**
   * This code is called in the loadTabValues method.
   * You can return a null value
   */
  public ActionForward postLoadTabValues
    (
     EditMaskContext editMaskContext,
     GenericEditMaskActionForm actionForm,
     HttpServletRequest request,
     SessionController sessionController,
     ActionMapping mapping
     ) throws Exception
    {
      return null;
    }
}
