/*
 * Exposes filing operations on repository objects as web service calls: move, relative move,
 * move-or-link, link, copy, adding to and removing from folders, delete, lock, unlock, ACL
 * assignment, subtree statistics, download and upload. Each public operation passes its request
 * bean and a new DynaGenericResponseBean to the inherited invoke and casts what comes back, and
 * each has a matching Impl method that works against a SessionController. The Impl methods resolve
 * request references through the inherited lookupObject and report a missing object through
 * ExceptionUtils.handleException with a message key and a numeric code. All of them except
 * getFileSystemInfoImpl and downloadFileImpl run inside an RoiTransactionHandler that is ended on
 * success and aborted otherwise. Failures go to the inherited handleException together with the
 * response bean, which each method returns after its try block.
 */
package valdator.ngos.dynawebservices.server.services.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.documentservice.client.common.DocumentServiceWSUtils;
import valdator.ngos.dynawebservices.client.beans.common.ItemBean;
import valdator.ngos.dynawebservices.client.beans.filing.AddItemToFolderRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.CopyObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.DeleteObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.DownloadFileRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.DownloadFileResponseBean;
import valdator.ngos.dynawebservices.client.beans.filing.FilingResponseBean;
import valdator.ngos.dynawebservices.client.beans.filing.GetFileSystemInfoRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.GetFileSystemInfoResponseBean;
import valdator.ngos.dynawebservices.client.beans.filing.LinkObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.LockObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.MoveObjectRelativeRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.MoveObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.MoveOrLinkObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.RemoveItemFromFolderRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.SetAclToObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.UnlockObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.UploadFileRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.UploadFileResponseBean;
import valdator.ngos.dynawebservices.client.beans.items.ItemsResponseBean;
import valdator.ngos.dynawebservices.server.services.items.BaseItemService;
import valdator.roi.common.utils.FileCodingUtils;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.FormatObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.ContentInterface;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.RoiFileSystemInfoBean;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FileObjectSessionFacade;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

/**
 * FilingService syncron
 */
public class FilingService extends BaseItemService {

  @SuppressWarnings("unused")
  private WebServiceSessionBean wsSessionBean = null;

  // ////////////////////////////////////////////////////////////////////
  // ///////////////SERVICEMETHODS
  // ////////////////////////////////////////////////////////////////////

  /**
   * Verschieben von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   */
  public FilingResponseBean moveObject(final MoveObjectRequestBean requestBean) throws DynaWebservicesException {
    // Like the other public operations, this one holds no logic of its own. It hands the request
    // bean and a fresh DynaGenericResponseBean to the inherited invoke and casts the result to
    // this operation's response type. Whatever invoke returns for this request must therefore be a
    // FilingResponseBean, or the cast throws ClassCastException.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Verschieben von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   */
  public FilingResponseBean moveObjectRelative(final MoveObjectRelativeRequestBean requestBean) throws DynaWebservicesException {
    // Delegates the same way as moveObject; the matching moveObjectRelativeImpl derives the target
    // folder from the object's own location instead of taking a full folder reference.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Verschieben von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   */
  public FilingResponseBean moveOrLinkObject(final MoveOrLinkObjectRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; in moveOrLinkObjectImpl a source folder that cannot be resolved turns
    // the move into a plain link.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Verknppfung von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   */
  public FilingResponseBean linkObject(final LinkObjectRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; linkObjectImpl adds the object to one more folder without removing it
    // from any folder it already belongs to.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Kopieren von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   * @return ItemsResponseBean
   */
  public ItemsResponseBean copyObject(final CopyObjectRequestBean requestBean) throws DynaWebservicesException {
    // Unlike the other filing operations, the copy returns an ItemsResponseBean, because
    // copyObjectImpl reports the newly created copy as a single item.
    return (ItemsResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Hinzufgen von ROI-Objekten zur Dateiablage
   *
   * @param requestBean
   */
  public FilingResponseBean addItemToFolder(final AddItemToFolderRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; addItemToFolderImpl performs the same folder insertion as
    // linkObjectImpl.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Entfernen von ROI-Objekten von der Dateiablage
   *
   * @param requestBean
   */
  public FilingResponseBean removeItemFromFolder(final RemoveItemFromFolderRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; removeItemFromFolderImpl only detaches the object from one folder and
    // does not delete it.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Lschen von ROI-Objekten
   *
   * @param requestBean
   */
  public FilingResponseBean deleteObject(final DeleteObjectRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; the request's recycle flag decides which system options
    // deleteObjectImpl puts on the delete definition.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Sperren
   *
   * @param requestBean
   */
  public FilingResponseBean lockObject(final LockObjectRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; lockObjectImpl passes the requested lock state through unchanged.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Entsperren
   *
   * @param requestBean
   */
  public FilingResponseBean unlockObject(final UnlockObjectRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; unlocking needs nothing from the request beyond the object reference.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Setzen von ACLs am ROI-Objekt
   *
   * @param requestBean
   */
  public FilingResponseBean setAclToObject(final SetAclToObjectRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; in setAclToObjectImpl the request's leave-ACL and same-ACL-only flags
    // decide how the ACL is applied.
    return (FilingResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Liefert Informationen ber Unterobjekte eines Objektes
   *
   * @param requestBean
   * @throws DynaWebservicesException
   */
  public GetFileSystemInfoResponseBean getFileSystemInfo(final GetFileSystemInfoRequestBean requestBean)
      throws DynaWebservicesException {
    // Delegates to invoke and casts to GetFileSystemInfoResponseBean; the matching Impl method
    // only reads statistics and opens no transaction.
    return (GetFileSystemInfoResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Download als Outputstream
   *
   * @param requestBean
   * @throws DynaWebservicesException
   */
  public DownloadFileResponseBean downloadFile(final DownloadFileRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; downloadFileImpl writes the content to the request's servlet response
    // and output stream and sets no fields on the bean it returns.
    return (DownloadFileResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Upload als Inputstream
   *
   * @param requestBean
   * @throws DynaWebservicesException
   */
  public UploadFileResponseBean uploadFile(final UploadFileRequestBean requestBean) throws DynaWebservicesException {
    // Delegates to invoke; uploadFileImpl fills in only the id of the object it created or
    // updated.
    return (UploadFileResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
  }

  // ////////////////////////////////////////////////////////////////////
  // ///////////////SERVICEMETHODS_IMPL
  // ////////////////////////////////////////////////////////////////////

  /**
   * Verschieben von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean moveObjectImpl(final MoveObjectRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    // The response bean is created before the try block, so handleException has a target and the
    // same bean is returned whether or not the move succeeded.
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      // The transaction is opened before any lookup, so the removal from the source and the
      // addition to the target below are committed together by rth.end().
      rth.begin();
      // lookupObject resolves the request's folder reference, and the cast assumes that reference
      // names a folder. Any other object type fails with ClassCastException, which lands in the
      // catch block and aborts the transaction.
      FolderObjectClientBean fromFolder = (FolderObjectClientBean) lookupObject(sessionController, requestBean.getFromFolder());
      if (fromFolder == null) {
        // ExceptionUtils receives the message, a message key and a numeric code. The same key and
        // code pairs recur across the Impl methods for the same condition.
        ExceptionUtils.handleException("Given source folder was not found: " + requestBean.getFromFolder(),
            "valdator.roi.remote.exception.SourceFolderNotFound", 102);
      }
      FolderObjectClientBean toFolder = (FolderObjectClientBean) lookupObject(sessionController, requestBean.getToFolder());
      if (toFolder == null) {
        ExceptionUtils.handleException("Given destination folder was not found: " + requestBean.getToFolder(),
            "valdator.roi.remote.exception.DestinationFolderNotFound", 103);
      }
      GlobalObjectClientBean object = lookupObject(sessionController, requestBean.getObject());
      if (object == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(),
            "valdator.roi.remote.exception.ObjectNotFound", 100);
      }

      // prfe ob das Objekt in Ordner liegt
      GlobalObjectClientBean tmpObject = fromFolder.getItem(object.getName());
      // The folder is searched by name, and the hit is accepted only if its id also matches. A
      // different object that merely shares the name does not pass as a member of the source
      // folder, and neither does an object that lives elsewhere.
      if (tmpObject == null || !tmpObject.getId().equals(object.getId())) {
        ExceptionUtils.handleException("Given object was not found in folder: " + requestBean.getObject(),
            "valdator.roi.remote.exception.ObjectNotInFolder", 111);
      }

      // Removal comes before addition. Both happen in the same transaction, so either both take
      // effect at rth.end() or neither does.
      fromFolder.removeItem(object);
      toFolder.addItem(object);
      rth.end();
      // Clearing rth after end() tells the finally block that nothing is left to abort. Any
      // exception before this point leaves rth set, and the transaction is then aborted.
      rth = null;
    } catch (Exception e) {
      // Every exception, including those raised for missing objects, is handed to handleException
      // with the response bean instead of escaping. The finally block then aborts the open
      // transaction.
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          // Abort failures are swallowed, so they cannot replace the outcome already recorded by
          // handleException.
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Relative verschieben von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean moveObjectRelativeImpl(final MoveObjectRelativeRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      // Unlike moveObjectImpl, the request names only the object and a folder name. Both the
      // source and the target folder are derived from the object's location.
      GlobalObjectClientBean object = lookupObject(sessionController, requestBean.getObject());
      if (object == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }

      FolderObjectClientBean fromFolder = null;
      FolderObjectClientBean toFolder = null;
      // A non-empty full path in the object reference fixes the location to use. Otherwise every
      // folder path of the looked-up object is tried as a candidate.
      if (requestBean.getObject().getFullPath() != null && requestBean.getObject().getFullPath().length() > 0) {
        // Zielordner relativ zum Ordner des angegebenen Pfades
        String fromFolderPath = requestBean.getObject().getFullPath().substring(0, requestBean.getObject().getFullPath().lastIndexOf('/') + 1);
        // Example: the full path /a/b/report.txt gives fromFolderPath /a/b/, which is everything
        // up to and including the last slash. A toFolder value of archive then gives /a/b/archive.
        // A path without any slash gives an empty fromFolderPath, so toFolderPath is the toFolder
        // value alone.
        String toFolderPath = fromFolderPath + requestBean.getToFolder();
        // Lookup failures are swallowed here and leave the folder variables null. The checks after
        // the branches turn those nulls into not-found errors.
        try {
          toFolder = (FolderObjectClientBean) sessionController.findGlobalObjectByPath(toFolderPath);
          fromFolder = (FolderObjectClientBean) sessionController.findGlobalObjectByPath(fromFolderPath);
        } catch (Exception e) {
        }
      } else {
        // wir kennen den pfad nicht also suche im ziel nach dem namen
        String[] allFromFolderPaths = object.getAllFolderPath();
        // getAllFolderPath may return null; no candidate is tried then, and the source-folder
        // check below reports the failure.
        if (allFromFolderPaths != null) {
          int len = allFromFolderPaths.length;
          for (int i = 0; i < len; i++) {
            // Each candidate is cut to its parent path the same way as in the full-path case:
            // /x/y/report.txt yields /x/y/, and the target becomes /x/y/ followed by the requested
            // folder name.
            String fromFolderPath = allFromFolderPaths[i].substring(0, allFromFolderPaths[i].lastIndexOf('/') + 1);
            String toFolderPath = fromFolderPath + requestBean.getToFolder();
            try {
              toFolder = (FolderObjectClientBean) sessionController.findGlobalObjectByPath(toFolderPath);
            } catch (Exception e) {
            }
            // The first candidate whose target folder resolves wins. Its parent becomes the source
            // folder and the loop stops, so later locations of the same object are never
            // considered.
            if (toFolder != null) {
              // This lookup has no try of its own, so a failure here goes to the outer catch and
              // aborts the transaction.
              fromFolder = (FolderObjectClientBean) sessionController.findGlobalObjectByPath(fromFolderPath);
              break;
            }
          }
        }
      }
      // Both checks run after the branches. When both folders are missing, the source failure is
      // the one checked first.
      if (fromFolder == null) {
        ExceptionUtils.handleException("No source folder was not found.", "valdator.roi.remote.exception.SourceFolderNotFound",
            102);
      }
      if (toFolder == null) {
        ExceptionUtils.handleException("Given destination folder was not found: " + requestBean.getToFolder(),
            "valdator.roi.remote.exception.DestinationFolderNotFound", 103);
      }
      // As in moveObjectImpl, removal and addition share the transaction. No name-and-id
      // membership check is made here, because the source folder was derived from a path of the
      // object.
      fromFolder.removeItem(object);
      toFolder.addItem(object);
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Verschieben von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean moveOrLinkObjectImpl(final MoveOrLinkObjectRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      // ohne Quellordner wird nur verknuepft
      FolderObjectClientBean fromFolder = null;
      // Any exception from the source lookup is discarded, so a source reference that cannot be
      // resolved behaves exactly like one that is absent.
      try {
        fromFolder = (FolderObjectClientBean) lookupObject(sessionController, requestBean.getFromFolder());
      } catch (Exception e) {
      }

      // The destination is mandatory, unlike the source, and its absence is reported.
      FolderObjectClientBean toFolder = (FolderObjectClientBean) lookupObject(sessionController, requestBean.getToFolder());
      if (toFolder == null) {
        ExceptionUtils.handleException("Given destination folder was not found: " + requestBean.getToFolder(),
            "valdator.roi.remote.exception.DestinationFolderNotFound", 103);
      }
      GlobalObjectClientBean object = lookupObject(sessionController, requestBean.getObject());
      if (object == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }
      // With a source folder this is a move. Without one, the object keeps all its existing
      // memberships and gains the destination, which is a link.
      if (fromFolder != null) {
        fromFolder.removeItem(object);
      }
      toFolder.addItem(object);
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Verknüpfung von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean linkObjectImpl(final LinkObjectRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      // The destination folder is resolved before the object, so when both are missing the
      // destination error is the one checked first.
      FolderObjectClientBean toFolder = (FolderObjectClientBean) lookupObject(sessionController, requestBean.getToFolder());
      if (toFolder == null) {
        ExceptionUtils.handleException("Given destination folder was not found: " + requestBean.getToFolder(),
            "valdator.roi.remote.exception.DestinationFolderNotFound", 103);
      }
      GlobalObjectClientBean object = lookupObject(sessionController, requestBean.getObject());
      if (object == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }
      // Only addItem is called, so the object stays in every folder it already belongs to.
      toFolder.addItem(object);
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Kopieren von ROI-Objekten innerhalb der Dateiablage
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public ItemsResponseBean copyObjectImpl(final CopyObjectRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    ItemsResponseBean responseBean = new ItemsResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      FolderObjectClientBean toFolder = null;
      // The destination is optional. A null reference skips the lookup, while a non-null reference
      // that does not resolve is reported as an error.
      if (requestBean.getToFolder() != null) {
        toFolder = (FolderObjectClientBean) lookupObject(sessionController, requestBean.getToFolder());
        if (toFolder == null) {
          ExceptionUtils.handleException("Given destination folder was not found: " + requestBean.getToFolder(),
              "valdator.roi.remote.exception.DestinationFolderNotFound", 103);
        }
      }
      GlobalObjectClientBean object = lookupObject(sessionController, requestBean.getObject());
      if (object == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }

      // kopiere das objekt
      GlobalObjectClientBeanDefinition def = (GlobalObjectClientBeanDefinition) object.getDefinition(sessionController);
      // The destination is attached to the definition rather than added afterwards, so placing the
      // copy is part of copy(def) within the same transaction.
      if (toFolder != null) {
        def.setAddToFolderOption(toFolder);
      }
      GlobalObjectClientBean copyiedObject = (GlobalObjectClientBean) object.copy(def);
      // The copy, not the source object, is described in the response. The request's attributes
      // are forwarded to fillItemBean, and its third argument is passed as null.
      ItemBean itemBean = fillItemBean(copyiedObject, requestBean.getRequestAttributes(), null);
      ItemBean[] itemBeans = { itemBean };
      // A copy yields exactly one item here, so the count is fixed at 1 to match the one-element
      // array.
      responseBean.setResultCount(1);
      responseBean.setItems(itemBeans);
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Setzen von ACLs am ROI-Objekt
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean setAclToObjectImpl(final SetAclToObjectRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      GlobalObjectClientBean object = lookupObject(sessionController, requestBean.getObject());
      if (object == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }

      GlobalObjectClientBean acl = null;
      try {
        // ACL lookup errors are printed to standard error and otherwise ignored. acl then stays
        // null, and the check below reports the ACL as not found.
        acl = lookupObject(sessionController, requestBean.getAcl());
      } catch (Exception e) {
        e.printStackTrace(System.err);
      }

      // The instanceof test also rejects a reference that resolves to another object type. That
      // keeps the casts to AccessControlListObjectClientBean below from failing.
      if (acl == null || !(acl instanceof AccessControlListObjectClientBean)) {
        ExceptionUtils.handleException("Given ACL was not found: " + requestBean.getAcl(), "valdator.roi.remote.exception.AclNotFound",
            401);
      }

      // neue Definition fuer die Rechte
      GlobalObjectClientBeanDefinition newDef = new GlobalObjectClientBeanDefinition(sessionController);
      // The system option is recorded on newDef, and only the leaveAcl call receives that
      // definition. When getLeaveAcl is false, setAcl assigns the ACL directly and the
      // same-ACL-only flag has no effect.
      if (!requestBean.getSameAclOnly()) {
        newDef.setSystemOption("leaveAclToAllObjects", "true");
      }
      if (requestBean.getLeaveAcl()) {
        object.leaveAcl((AccessControlListObjectClientBean) acl, newDef);
      } else {
        object.setAcl((AccessControlListObjectClientBean) acl);
      }

      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Hinzufgen von ROI-Objekten zur Dateiablage
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean addItemToFolderImpl(final AddItemToFolderRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      // The destination is resolved first; this method performs the same insertion as
      // linkObjectImpl, with the same order of not-found checks.
      FolderObjectClientBean toFolder = (FolderObjectClientBean) lookupObject(sessionController, requestBean.getToFolder());
      if (toFolder == null) {
        ExceptionUtils.handleException("Given destination folder was not found: " + requestBean.getToFolder(),
            "valdator.roi.remote.exception.DestinationFolderNotFound", 103);
      }
      GlobalObjectClientBean object = lookupObject(sessionController, requestBean.getObject());
      if (object == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }
      toFolder.addItem(object);
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Entfernen von ROI-Objekten von der Dateiablage
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean removeItemFromFolderImpl(final RemoveItemFromFolderRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      // The source folder and the object are both required. Unlike moveObjectImpl, there is no
      // name-and-id membership check before removeItem.
      FolderObjectClientBean fromFolder = (FolderObjectClientBean) lookupObject(sessionController, requestBean.getFromFolder());
      if (fromFolder == null) {
        ExceptionUtils.handleException("Given source folder was not found: " + requestBean.getFromFolder(),
            "valdator.roi.remote.exception.SourceFolderNotFound", 102);
      }
      GlobalObjectClientBean object = lookupObject(sessionController, requestBean.getObject());
      if (object == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }
      // Only the folder membership is removed; the object itself is not deleted and is added
      // nowhere else.
      fromFolder.removeItem(object);
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Lschen von ROI-Objekten
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean deleteObjectImpl(final DeleteObjectRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      GlobalObjectClientBean deleteObject = lookupObject(sessionController, requestBean.getObject());
      if (deleteObject == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }

      // The definition from getNewDefinition carries system options into delete(def), so only
      // options set on it reach the delete call.
      GlobalObjectClientBeanDefinition def = (GlobalObjectClientBeanDefinition) deleteObject.getNewDefinition(sessionController);
      // Only the first parent's id is recorded, so for an object filed in several folders the
      // others are not passed. A null or empty parents array sets no option.
      FolderObjectClientBean[] parents = deleteObject.getParents();
      if (parents != null && parents.length > 0) {
        def.setSystemOption("parentFolderOfDeleteObject", parents[0].getId());
      }
      // With the recycle flag, the definition also carries the SetExpirationDateInsteadOfDelete
      // option. Without the flag, it holds at most the parent option.
      if (requestBean.getDeleteToReycle()) {
        def.setSystemOption("SetExpirationDateInsteadOfDelete", "");
      }
      deleteObject.delete(def);
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Sperren
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean lockObjectImpl(final LockObjectRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      GlobalObjectClientBean lockObject = lookupObject(sessionController, requestBean.getObject());
      if (lockObject == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }
      // The requested lock state is passed to lock exactly as given; no check is made on it here.
      lockObject.lock(requestBean.getLockState());
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Entsperren
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   */
  public FilingResponseBean unlockObjectImpl(final UnlockObjectRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    FilingResponseBean responseBean = new FilingResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();
      GlobalObjectClientBean lockObject = lookupObject(sessionController, requestBean.getObject());
      if (lockObject == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }
      // Unlike lock, unlock is called without any state taken from the request.
      lockObject.unlock();
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

  /**
   * Liefert Informationen ber Unterobjekte eines Objektes
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   * @throws DynaWebservicesException
   */
  public GetFileSystemInfoResponseBean getFileSystemInfoImpl(final GetFileSystemInfoRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    // No transaction is opened here, because the method only reads a subtree summary and copies it
    // into the response.
    GetFileSystemInfoResponseBean responseBean = new GetFileSystemInfoResponseBean();
    try {
      GlobalObjectClientBean globalObject = lookupObject(sessionController, requestBean.getObject());
      if (globalObject == null) {
        ExceptionUtils.handleException("Given object was not found: " + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
            100);
      }

      // return the structure
      RoiFileSystem rfs = new RoiFileSystem(sessionController);
      // The request's depth is handed to RoiFileSystem unchanged. Each field of the returned
      // RoiFileSystemInfoBean is then copied one to one into the web service response bean.
      RoiFileSystemInfoBean rfsib = rfs.getFileSystemInfo(globalObject, requestBean.getDepth());
      responseBean.setFileCount(rfsib.getFileCount());
      responseBean.setFileSize(rfsib.getFileSize());
      responseBean.setFolderCount(rfsib.getFolderCount());
      responseBean.setFullpath(rfsib.getFullpath());
      responseBean.setInfoTime(rfsib.getInfoTime());
      responseBean.setMaxDepth(rfsib.getMaxDepth());
      responseBean.setMaxDepthPath(rfsib.getMaxDepthPath());
      responseBean.setOtherObjectCount(rfsib.getOtherObjectCount());
    } catch (Exception e) {
      handleException(e, responseBean);
    }
    return responseBean;
  }

  /**
   * Download as Outputstream
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   * @throws DynaWebservicesException
   */
  public DownloadFileResponseBean downloadFileImpl(final DownloadFileRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    DownloadFileResponseBean responseBean = new DownloadFileResponseBean();
    RoiTransactionHandler rth = null;
    try {
      InputStream is = null;
      // The object is streamed only if the session controller classifies it as a document. For any
      // other object the method returns the response bean without writing anything.
      GlobalObjectClientBean gocb = lookupObject(sessionController, requestBean.getObject());
      if (sessionController.isDocument(gocb)) {
        // Documents are accessed through ContentInterface, which supplies the content stream, the
        // format and the size.
        ContentInterface contentInterface = (ContentInterface) gocb;

        // lade den Stream
        String tmpName = null;
        is = contentInterface.getContentStream();
        // This inner try exists so that the finally below closes the stream and deletes any
        // temporary file, even when conversion or copying fails.
        try {
        // hole die notwendigen Informationen
        String filename = gocb.getName();
        String contentType = "";
        FormatObjectClientBean format = contentInterface.getFormat();
        long docSize = contentInterface.getContentSize();
        // The last-modify date is taken in epoch milliseconds, as the Last-Modified date header
        // requires.
        long modifyTime = gocb.getLastModifyDate().getTime();

        // Without a format, the content type stays the empty string set above.
        if (format != null) {
          contentType = format.getMimeType();
        }

        // wir prfen hier ob wir auf ein anderes zielformat konvertieren muessen
        if (requestBean.getTargetFormat() != null && requestBean.getTargetFormat().length() > 0) {
          // A non-empty target format triggers a conversion, and the source extension names the
          // converter. Example: if getExtension returns doc and the target is pdf, the service
          // name is convertDOC2PDF.
          String extension = format.getExtension();
          // Only pdf and html get dedicated content types, compared case-insensitively. html
          // output is sent as a zip archive and any other target as generic binary data.
          if (requestBean.getTargetFormat().equalsIgnoreCase("pdf")) {
            contentType = "application/pdf";
          } else if (requestBean.getTargetFormat().equalsIgnoreCase("html")) {
            contentType = "application/x-zip-compressed";
          } else {
            contentType = "application/octet-stream";
          }
          // The old extension is replaced: report.doc with target pdf becomes report.pdf. Only the
          // last dot counts, so a.b.doc becomes a.b.pdf. A name without a dot just gets .pdf
          // appended.
          if (filename.lastIndexOf(".") != -1) {
            filename = filename.substring(0, filename.lastIndexOf("."));
          }
          filename = filename + "." + requestBean.getTargetFormat();
          // The temporary name combines the session id, the object id and the current time in
          // milliseconds to keep concurrent conversions apart. It is a relative path, so the file
          // is created in the process's working directory.
          tmpName = "tmpwsconverted_file_" + sessionController.getSessionId() + "_" + gocb.getId() + "_" + System.currentTimeMillis();
          File fOut = new File(tmpName);

          DocumentServiceWSUtils dService = new DocumentServiceWSUtils();
          // The document stream and its size go to the document service's default server, with
          // fOut as the output file of the conversion.
          dService.convertFile(sessionController.getMetaDbInstance(), dService.getDefaultServer(), "convert" + extension.toUpperCase() + "2"
              + requestBean.getTargetFormat().toUpperCase(), is, docSize, fOut);

          // hat alles geklappt
          if (fOut.exists()) {
            // Only when the output file exists is the original stream closed and replaced by the
            // converted file, and the size switched to the converted length for Content-Length.
            is.close();
            is = new FileInputStream(fOut);
            docSize = fOut.length();
          }
        }

          // Headers are set before any body bytes are written, since a servlet response cannot
          // change its headers once it has been committed.
          HttpServletResponse response = requestBean.getServletResponse();
          response.setHeader("Content-Length", "" + docSize);
          response.setContentType(contentType);
          response.setDateHeader("Last-Modified", modifyTime);
          // URLEncoder.encode without a charset uses the platform default encoding. Spaces become
          // plus signs and non-ASCII characters become percent escapes.
          response.setHeader("Content-Disposition", "inline; filename=" + URLEncoder.encode(filename));
          OutputStream out = requestBean.getOutStream();
          // Content is copied in 2048-byte chunks. read returns -1 at end of stream, and only the
          // i bytes actually read are written, so a short final chunk is not padded.
          byte buffer[] = new byte[2048];
          int i = 0;
          while ((i = is.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, i);
          }
        } finally {
          // Stream schliessen und temporaere Datei loeschen
          try {
            // This close covers whichever stream is current, original or converted; close errors
            // are ignored.
            is.close();
          } catch (Exception e) {
          }
          // tmpName is non-null only when a conversion was attempted. The delete then runs whether
          // or not the converted file was produced, and its errors are ignored.
          if (tmpName != null) {
            try {
              File f = new File(tmpName);
              f.delete();
            } catch (Exception e) {
            }
          }
        }
      }
    } catch (Throwable e) {
      // Throwable rather than Exception is caught here, so errors raised while streaming also
      // reach handleException.
      handleException(e, responseBean);
    }
    return responseBean;
  }

  /**
   * Upload as Inputstream
   *
   * @param requestBean
   * @param wsSessionBean
   * @param sessionController
   * @throws DynaWebservicesException
   */
  public UploadFileResponseBean uploadFileImpl(final UploadFileRequestBean requestBean, final WebServiceSessionBean wsSessionBean,
      final SessionController sessionController) throws DynaWebservicesException {
    UploadFileResponseBean responseBean = new UploadFileResponseBean();
    RoiTransactionHandler rth = null;
    try {
      rth = new RoiTransactionHandler();
      rth.begin();

      FileCodingUtils fcu = new FileCodingUtils();
      fcu.encodeName(requestBean.getName());
      // A request object reference means the existing object's content is replaced. Without one, a
      // new object is created.
      if (requestBean.getObject() != null) {
        // bestehendes Objekt, es wird nur der content ersetzt
        GlobalObjectClientBean globalObject = lookupObject(sessionController, requestBean.getObject());
        // The facade is bound to the looked-up object and to the request's input stream. update()
        // returns the object, and its id is reported as a string.
        FileObjectSessionFacade fsf = new FileObjectSessionFacade(sessionController);
        fsf.setWithTransaction(true);
        fsf.setGlobalObject(globalObject);
        fsf.setContentStream(requestBean.getInStream());
        globalObject = fsf.update();
        responseBean.setObjectId("" + globalObject.getId());
      } else {
        FolderObjectClientBean folder = null;
        try {
          // A destination folder that cannot be resolved is reported as not found.
          folder = (FolderObjectClientBean) lookupObject(sessionController, requestBean.getDestinationFolder());
        } catch (Exception e) {
        }
        // Not-found is raised only when a destination reference was supplied. With no reference,
        // folder stays null and the upload goes on as a temporary object.
        if (folder == null && requestBean.getDestinationFolder() != null) {
          ExceptionUtils.handleException("Given destination folder was not found: " + requestBean.getDestinationFolder(),
              "valdator.roi.remote.exception.DestinationFolderNotFound", 103);
        }
        FileObjectSessionFacade fsf = new FileObjectSessionFacade(sessionController);
        fsf.setWithTransaction(true);
        fsf.setClassnameFromDestinationFolder(true);
        // With a folder, the new object is filed there. Otherwise its expiration date is the
        // current time plus 600000 ms, which is 600 seconds or 10 minutes.
        if (folder != null) {
          fsf.setDestinationFolder(folder);
        } else {
          // wenn es keinem ziel gibt wirds als temporr mit 10min angenommen
          fsf.setAttribute(GlobalObjectClientBean.EXPIRATIONDATE_ATTRIBUTE, new Date(System.currentTimeMillis() + 600000L));
        }
        // The name comes straight from the request, and the description is set to an empty string.
        fsf.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, requestBean.getName());
        fsf.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, "");
        fsf.setContentStream(requestBean.getInStream());
        // create() returns the new object, and its id becomes a string by concatenation with an
        // empty string.
        GlobalObjectClientBean globalObject = fsf.create();
        responseBean.setObjectId("" + globalObject.getId());
      }
      // Both branches commit through the same outer transaction handle, which is cleared
      // afterwards so the finally block skips the abort.
      rth.end();
      rth = null;
    } catch (Exception e) {
      handleException(e, responseBean);
    } finally {
      if (rth != null) {
        try {
          rth.abort();
          rth = null;
        } catch (Exception e) {
        }
      }
    }
    return responseBean;
  }

}
