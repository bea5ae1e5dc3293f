package valdator.roi.ejb.callback;

public class CustomNoteFileObjectCallBack extends CustomObjectFileObjectCallBack {
}
