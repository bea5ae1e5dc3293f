package valdator.roi.ejb.interfaces.remote;

public interface FolderPathRelationObjectRemote extends GlobalObjectRemote {
}
