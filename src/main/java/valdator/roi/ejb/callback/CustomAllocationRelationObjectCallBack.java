package valdator.roi.ejb.callback;

public class CustomAllocationRelationObjectCallBack extends CustomRelationObjectCallBack {
}
