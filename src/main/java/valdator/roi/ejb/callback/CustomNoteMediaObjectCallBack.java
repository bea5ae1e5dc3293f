package valdator.roi.ejb.callback;

public class CustomNoteMediaObjectCallBack extends CustomObjectFileObjectCallBack {
}
