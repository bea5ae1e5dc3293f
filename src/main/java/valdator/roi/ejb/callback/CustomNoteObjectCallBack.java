package valdator.roi.ejb.callback;

public class CustomNoteObjectCallBack extends CustomFileObjectCallBack {
}
