package valdator.roi.ejb.callback;

public class CustomNoteLinkObjectCallBack extends CustomLinkObjectCallBack {
}
