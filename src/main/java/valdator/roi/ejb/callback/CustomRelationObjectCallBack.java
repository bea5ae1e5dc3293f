package valdator.roi.ejb.callback;

public class CustomRelationObjectCallBack extends CustomGlobalObjectCallBack {
}
