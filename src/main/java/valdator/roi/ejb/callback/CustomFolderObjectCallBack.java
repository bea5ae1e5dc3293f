package valdator.roi.ejb.callback;

public class CustomFolderObjectCallBack extends CustomGlobalObjectCallBack {
}
