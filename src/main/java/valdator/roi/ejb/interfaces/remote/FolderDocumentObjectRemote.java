package valdator.roi.ejb.interfaces.remote;

public interface FolderDocumentObjectRemote extends FolderObjectRemote {
}
