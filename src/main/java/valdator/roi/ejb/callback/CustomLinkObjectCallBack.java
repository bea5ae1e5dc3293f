package valdator.roi.ejb.callback;

public class CustomLinkObjectCallBack extends CustomGlobalObjectCallBack {
}
