package valdator.roi.ejb.callback;

public class CustomFolderDocumentObjectCallBack extends CustomFolderObjectCallBack {
}
