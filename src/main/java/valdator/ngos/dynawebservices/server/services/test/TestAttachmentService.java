/*
 * Copies the file named in the request to a fixed local path and returns a response bean with
 * nothing set on it. The public entry point passes the request to the inherited invoke, and the
 * copy itself is done in testAttachmentImpl.
 */
package valdator.ngos.dynawebservices.server.services.test;

import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.ngos.dynawebservices.client.beans.test.TestAttachmentRequestBean;
import valdator.ngos.dynawebservices.client.beans.test.TestAttachmentResponseBean;
import valdator.ngos.dynawebservices.server.services.DynaWebservicesNgOsHandlerImpl;
import valdator.roi.ejb.common.SessionController;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TestAttachmentService extends DynaWebservicesNgOsHandlerImpl
{
  public TestAttachmentResponseBean testAttachment(TestAttachmentRequestBean requestBean) throws DynaWebservicesException
  {
    // Hands the request and a fresh response bean to the inherited invoke, then casts what it
    // returns.
    return (TestAttachmentResponseBean) super.invoke(requestBean, new TestAttachmentResponseBean());
  }
  
  public TestAttachmentResponseBean testAttachmentImpl(TestAttachmentRequestBean requestBean,
      WebServiceSessionBean wsSessionBean, SessionController sessionController) throws DynaWebservicesException
  {
    TestAttachmentResponseBean responseBean = new TestAttachmentResponseBean();

    try
    {
      File f = new File(requestBean.getFile());
      
      InputStream is = new FileInputStream(f);
      try
      {
        // The source is opened first, so a missing source throws before the destination is created
        // or truncated.
        FileOutputStream fos = new FileOutputStream("h:\\test.xxx");
        try
        {
          byte [ ] buffer = new byte[10*1024];
          int read=0;
          // Ends only when read returns -1; a 25 KB source is copied in chunks of 10240, 10240 and
          // 5120 bytes.
          while((read = is.read(buffer))>=0)
          {
            fos.write(buffer, 0, read);
          }
        }
        finally
        {
          fos.close();
        }
      }
      finally
      {
        is.close();
      }
      System.err.println("Finished writing");
    }
    catch (Exception e)
    {
      // Every failure is only printed, so the caller still gets the empty response.
      e.printStackTrace(System.err);
    }
   

    return responseBean;
  }

}
