package valdator.roi.ejb.callback;

public class CustomFolderPathRelationObjectCallBack extends CustomRelationObjectCallBack {
}
