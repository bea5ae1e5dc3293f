package valdator.roi.ejb.callback;

public class CustomObjectFileObjectCallBack extends CustomFileObjectCallBack {
}
