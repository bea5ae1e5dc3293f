package valdator.desk4web.projecttime.ejb.callback;

public class CustomD4wProjectTimeFolderCallBack extends
	D4wProjectTimeFolderCallBack {
   // DO NOT EDIT
}
