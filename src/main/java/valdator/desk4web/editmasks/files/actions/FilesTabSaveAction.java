/*
 * Writes the files tab back to the allocation session facade held in the edit-mask context.
 * preSaveTabValues reads the fileList and fileListNoAccess form attributes as strings joined by
 * "$//$" and splits each into an array. It then passes both arrays to setFiles in one call. A
 * missing attribute or a lone value starting with "-1" becomes an empty array. postSaveTabValues
 * does nothing.
 */
package valdator.desk4web.editmasks.files.actions;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.AllocationFileObjectSessionFacade;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FilesTabSaveAction implements EditMaskSaveActionInterface
{
    public FilesTabSaveAction()
    {
    }

  /**
   * This code is called before saving.
   * You can return a actionforward, this actionforward overwrites the 
   * standard one.
   */
  public ActionForward preSaveTabValues
    (
     EditMaskContext editMaskContext,
     GenericEditMaskActionForm actionForm,
     HttpServletRequest request,
     SessionController sessionController,
     ActionMapping mapping
     ) throws Exception
    {
      ActionForward actionForward = null;

      // The context must hold an AllocationFileObjectSessionFacade under "sessionFacade", or
      // setFiles below fails on null.
      AllocationFileObjectSessionFacade allocationSessionFacade = (AllocationFileObjectSessionFacade)editMaskContext.getAttribute
        (
         "sessionFacade"
         );

      String filesString = (String) actionForm.getAttribute ("fileList");
      String[] files = null;
      ArrayList filesArrayList;
      StringUtils stringUtils = new StringUtils();
      if (filesString != null)
        {
          // The list is split on "$//$"; for example "12$//$34" should give two entries, so count
          // is 2.
          filesArrayList = stringUtils.tokenizer (filesString, "$//$");
          int count = filesArrayList.size();

          // The value "-1" counts as the marker for no files: it gives one token starting with
          // "-1", so files becomes empty. A longer string beginning with "-1" goes to the else
          // branch, and its "-1" token is kept.
          if ((count <= 1) && (filesString.startsWith ("-1")))
            {
              if (filesString.startsWith ("-1"))
                files = new String[0];
            }
          else
            {
              // The tokens are copied into the array in order; count comes from the same list, so
              // the index never runs past the end.
              files = new String[count];
              int i = 0;
              String oneFile;
              for (final Iterator iterator = filesArrayList.iterator(); iterator.hasNext(); i++)
                {
                  oneFile = (String) iterator.next();
                  files[i] = oneFile;
                }
            }
        }
      else
        files = new String[0];

      // The no-access list follows the same rules: null or a lone "-1" marker gives an empty
      // array.
      filesString = (String) actionForm.getAttribute ("fileListNoAccess");
      String[] filesNoAccess = null;
      if (filesString != null)
        {
          filesArrayList = stringUtils.tokenizer (filesString, "$//$");
          int count = filesArrayList.size();

          if ((count <= 1) && (filesString.startsWith ("-1")))
            {
              if (filesString.startsWith ("-1"))
                filesNoAccess = new String[0];
            }
          else
            {
              filesNoAccess = new String[count];
              int i = 0;
              String oneFile;
              for (final Iterator iterator = filesArrayList.iterator(); iterator.hasNext(); i++)
                {
                  oneFile = (String) iterator.next();
                  filesNoAccess[i] = oneFile;
                }
            }
        }
      else
        filesNoAccess = new String[0];

      // Both arrays are non-null when they reach this call, but either may be empty.
      allocationSessionFacade.setFiles (files, filesNoAccess);

      return actionForward;
    }

  /**
   * This code is called at the end of save.
   * You can return a actionforward, this actionforward overwrites the 
   * standard one.
   */
  public ActionForward postSaveTabValues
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
