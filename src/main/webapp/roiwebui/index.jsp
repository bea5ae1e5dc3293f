<%-- /roiwebui/: the portal, or the login page when the session is not logged in --%>
<jsp:forward page="/roiwebui/portal.do"/>
