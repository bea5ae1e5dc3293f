package valdator.desk4web.projecttime.ejb.callback;

public class CustomD4wProjectTimeCallBack extends D4wProjectTimeCallBack {
   // DO NOT EDIT
}
