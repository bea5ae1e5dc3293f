package valdator.roi.ejb.interfaces.remote;

public interface FolderObjectRemote extends GlobalObjectRemote {
}
