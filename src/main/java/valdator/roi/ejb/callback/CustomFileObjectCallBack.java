package valdator.roi.ejb.callback;

public class CustomFileObjectCallBack extends CustomGlobalObjectCallBack {
}
