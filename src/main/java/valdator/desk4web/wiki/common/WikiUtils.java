/*
 * Resolves wiki link text to mount points, folders and page files through SessionController, and
 * turns link strings into link markup. buildUpWikiInfo fills the wikiMountPoint, wikiFile, parent
 * and lastObject fields, which the getters then return, so the getters reflect the latest call.
 * Fields are not cleared at the start of a call, so a reused instance keeps any value that the new
 * call does not overwrite. buildFolderStructure creates the missing folders along a page path.
 * buildLinkInfoBean parses a link string into a LinkInfoBean, and buildUrlFromLinkInfoBean fills a
 * template from the properties with that bean's values.
 */
package valdator.desk4web.wiki.common;

import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFolderClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;
import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.StringTokenizer;

public class WikiUtils {
	/**
	 * Root for absolute links, taken from the current folder or replaced by the external-link
	 * target.
	 */
	D4wWikiMountPointClientBean wikiMountPoint = null;

	D4wWikiFileClientBean wikiFile = null;

	GlobalObjectClientBean parent = null;

	/**
	 * Nearest existing folder on the link path when the page file is not found.
	 */
	GlobalObjectClientBean lastObject = null;

	GlobalObjectClientBean externalLink = null;

	public WikiUtils() {

	}

	public void buildUpWikiInfo(SessionController sessionController, FolderObjectClientBean actualFolder, String link, String externalLink, boolean buildLastObjectInfo, String objectId) throws Exception {
		// we need the mountPoint of this wiki instance
		StringUtils stringUtils = new StringUtils();
		// Colon-separated names become path separators, e.g. "ns:page" becomes "ns/page".
		link = stringUtils.strReplace(link, ":", "/");

		// A mount point is used directly, and a wiki folder supplies its own mount point; any
		// other folder type leaves the field unchanged.
		if (actualFolder instanceof D4wWikiMountPointClientBean) {
			this.wikiMountPoint = (D4wWikiMountPointClientBean) actualFolder;

		} else if ((Object) actualFolder instanceof D4wWikiFolderClientBean) {
			this.wikiMountPoint = (D4wWikiMountPointClientBean) ((D4wWikiFolderClientBean) (Object) actualFolder).getWikiMountPoint();

		}
		// if we have an external link
		// we change the wikimountpoint
		if (externalLink != null) {
			try {
				// The external link is resolved from the first parent of the current mount point,
				// and relative names get "./", e.g. "other:wiki" is looked up as "./other/wiki".
				// On failure the error is printed and the previous mount point stays.
				FolderObjectClientBean mpParent = this.wikiMountPoint.getParents()[0];
				String pre = "";
				externalLink = stringUtils.strReplace(externalLink, ":", "/");
				if (!externalLink.startsWith("/")) {
					pre = "./";
				}
				this.wikiMountPoint = (D4wWikiMountPointClientBean) sessionController.findGlobalObjectByPath(mpParent, pre + externalLink);
				// Relative page links now resolve inside the external wiki instead of the original
				// folder.
				actualFolder = wikiMountPoint;
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
				System.err.println("externalLink is wrong: " + externalLink);
			}
		}

		// maybe the link is not set
		// and we have the ID of a wikifile
		// then we find the wikifile object
		if ((link == null) && (objectId != null)) {
			// Only used when no link is given; a non-numeric objectId throws out of the method.
			this.wikiFile = (D4wWikiFileClientBean) sessionController.getGlobalObjectById(new Long(objectId));
		}

		// we want to check if the targetfile exists
		try {
			// Absolute links start at the mount point and relative ones at actualFolder, with
			// ".txt" appended, e.g. "/a/b" is looked up as "/a/b.txt". A failed lookup leaves
			// wikiFile unchanged.
			if ((link != null) && (this.wikiMountPoint != null)) {
				if (link.startsWith("/")) {
					this.wikiFile = (D4wWikiFileClientBean) sessionController.findGlobalObjectByPath(this.wikiMountPoint, link + ".txt");
				} else {
					this.wikiFile = (D4wWikiFileClientBean) sessionController.findGlobalObjectByPath(actualFolder, link + ".txt");
				}
			}
		} catch (Exception ex) {
			// do nothing
		}

		// if the wiki file exists we also keep
		// its parent folder
		if (this.wikiFile != null) {
			this.parent = this.wikiFile.getParents()[0];
		} else if ((buildLastObjectInfo) && (this.wikiMountPoint != null)) {
			// we do not have a document
			// so we can create one
			// now we have to check for the next parent which is a folder
			// and we want
			// to use this folder as last object
			String newLink = (link == null) ? "" : link;
			// Strips one trailing segment at a time, e.g. "a/b/c" tries "a/b" then "a", and stops
			// at the first folder that exists. The loop overwrites lastObject, so if every lookup
			// returns null the fallback below applies.
			this.lastObject = actualFolder;
			if (newLink.startsWith("/")) {
				this.lastObject = this.wikiMountPoint;
			}
			while (newLink.indexOf("/") != -1) {
				newLink = newLink.substring(0, newLink.lastIndexOf("/"));
				if (newLink.startsWith("/")) {
					this.lastObject = sessionController.findGlobalObjectByPath(this.wikiMountPoint, newLink);
				} else {
					this.lastObject = sessionController.findGlobalObjectByPath(actualFolder, newLink);
				}

				if (this.lastObject != null) {
					// we have found our first folder which is in our path
					break;
				}
			}
			// maybe we did not have a previous folder
			// so we use the actual folder
			// or wiki bundle
			if (this.lastObject == null) {
				this.lastObject = actualFolder;
				if (link.startsWith("/")) {
					this.lastObject = this.wikiMountPoint;
				}
			}

		}
	}

	/**
	 * Walks every segment except the last (the page name) and creates each missing folder,
	 * returning the folder that should hold the page. For "a:b:page" it looks up "a", then "a/b",
	 * from the start folder and returns folder b. A single-segment link returns the start folder.
	 */
	public FolderObjectClientBean buildFolderStructure(SessionController sessionController, FolderObjectClientBean actualFolder, String link) throws Exception {

		if (actualFolder instanceof D4wWikiMountPointClientBean) {
			this.wikiMountPoint = (D4wWikiMountPointClientBean) actualFolder;

		} else if ((Object) actualFolder instanceof D4wWikiFolderClientBean) {
			this.wikiMountPoint = (D4wWikiMountPointClientBean) ((D4wWikiFolderClientBean) (Object) actualFolder).getWikiMountPoint();

		}

		StringUtils stringUtils = new StringUtils();
		link = stringUtils.strReplace(link, ":", "/");
		// StringTokenizer yields no empty tokens, so a leading slash or doubled slashes add no
		// empty folder names.
		StringTokenizer tokenizer = new StringTokenizer(link, "/");
		FolderObjectClientBean folder = this.wikiMountPoint;
		if (!link.startsWith("/")) {
			folder = actualFolder;
		}

		FolderObjectClientBean lastParent = folder;

		String newLink = "";

		String slash = "";
		while (tokenizer.hasMoreElements()) {
			String name = (String) tokenizer.nextElement();

			// ignore last element
			// because this is the wikifile
			if (!tokenizer.hasMoreElements()) {
				break;
			}

			newLink = newLink + slash + name;
			slash = "/";

			// The cumulative path is always looked up from the start folder, not from lastParent.
			FolderObjectClientBean newF = (FolderObjectClientBean) sessionController.findGlobalObjectByPath(folder, newLink);
			if (newF == null) {
				FolderObjectSessionFacade folderSessionFacade = new valdator.roi.sessionfacade.beans.FolderObjectSessionFacade(sessionController);
				folderSessionFacade.setClassnameFromDestinationFolder(true);
				folderSessionFacade.setDestinationFolder(lastParent);
				folderSessionFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, name);

				// The new folder becomes the destination for the next segment.
				lastParent = (FolderObjectClientBean) folderSessionFacade.create();
			} else {
				lastParent = newF;
			}
		}

		return lastParent;
	}

	public D4wWikiMountPointClientBean getWikiMountPoint() {
		return this.wikiMountPoint;
	}

	public D4wWikiFileClientBean getWikiFile() {
		return this.wikiFile;
	}

	public GlobalObjectClientBean getParent() {
		return this.parent;
	}

	public GlobalObjectClientBean getLastObject() {
		return this.lastObject;
	}

	public LinkInfoBean buildLinkInfoBean(String link) {
		LinkInfoBean linkInfo = new LinkInfoBean();

		if (link.toLowerCase().startsWith("http://") || link.toLowerCase().startsWith("https://")) {
			linkInfo.setIsExternalLink(true);
			linkInfo.setExternalUrl(link);
		} else {
			if (link.toLowerCase().startsWith("ngfs://")) {
				linkInfo.setIsExternalLink(false);

				link = link.substring(7);

				String possibleId;
				String possibleName = null;
				String path = link;

				if (link.indexOf("@") != -1) {
					linkInfo.setServerName(link.substring(0, link.indexOf("@")));
					path = link.substring(link.indexOf("@") + 1);
				}

				possibleId = path;

				if (path.indexOf("/") != -1) {
					possibleId = path.substring(0, path.indexOf("/"));
					possibleName = path.substring(path.indexOf("/") + 1);
				}

				long id = -1;

				try {
					id = Long.parseLong(possibleId);
				} catch (Exception ex) {
				}

				if (id != -1) {
					linkInfo.setId("" + id);
					linkInfo.setName(possibleName);
				} else {
					linkInfo.setPath(path);
					String name = path;
					if (name.indexOf("/") != -1) {
						name = name.substring(name.lastIndexOf("/") + 1);
					}
					linkInfo.setName(name);
				}
			} else {
				linkInfo.setLink(link);
			}
		}
		return linkInfo;
	}

	/**
	 * The branch order decides the template: external URL first, then a plain link, then a server
	 * name, and last a local object by id or path. An unmatched placeholder stays in the returned
	 * text.
	 */
	public String buildUrlFromLinkInfoBean(SessionController sessionController, LinkInfoBean linkInfo, WikiPropertiesInterface templateProps, FolderObjectClientBean actualFolder) throws Exception {
		StringUtils stringUtils = new StringUtils();

		String middlePart = null;
		String link = null;

		if (linkInfo.getIsExternalLink()) {
			middlePart = templateProps.getProperty("valdator.wiki.LinkTagExternal");
			middlePart = stringUtils.strReplace(middlePart, "$EXTERNALURL", linkInfo.getExternalUrl());

		} else if (linkInfo.getLink() != null) {
			link = linkInfo.getLink();
			middlePart = templateProps.getProperty("valdator.wiki.LinkTagNormal");

			D4wWikiMountPointClientBean mountPoint = null;

			if ((Object) actualFolder instanceof D4wWikiFolderClientBean) {
				mountPoint = (D4wWikiMountPointClientBean) ((D4wWikiFolderClientBean) (Object) actualFolder).getWikiMountPoint();

			} else if (actualFolder instanceof D4wWikiMountPointClientBean) {
				mountPoint = (D4wWikiMountPointClientBean) actualFolder;
			}

			if (mountPoint != null) {
				// Plain links are looked up under the mount point's ".media" folder. If nothing is
				// found, or there is no mount point, $ID and $NAME stay unreplaced.
				FolderObjectClientBean mediaFolder = (FolderObjectClientBean) sessionController.findGlobalObjectByPath(mountPoint, ".media");

				link = stringUtils.strReplace(link, ":", "/");
				if (!link.startsWith("/")) {
					link = "./" + link;
				}

				GlobalObjectClientBean imageObject = sessionController.findGlobalObjectByPath(mediaFolder, link);
				if (imageObject != null) {
					middlePart = stringUtils.strReplace(middlePart, "$ID", "" + imageObject.getId());
					middlePart = stringUtils.strReplace(middlePart, "$NAME", escapeHtml("" + imageObject.getName()));
				}
			}

		} else if (linkInfo.getServerName() != null) {
			if (linkInfo.getServerName() != null) {
				// special case: a link to an object on a named server
				// given by an ID or a path

				String pathOrId = linkInfo.getId();
				if (pathOrId == null) {
					pathOrId = linkInfo.getPath();
				}

				String nameOrId = linkInfo.getName();
				if (nameOrId == null) {
					nameOrId = linkInfo.getId();
				}

				middlePart = templateProps.getProperty("valdator.wiki.LinkTagLocal");

				middlePart = stringUtils.strReplace(middlePart, "$PATHORID", "" + pathOrId);
				// $NAMEORID must be replaced before $NAME, since $NAME is its prefix and would
				// otherwise split it.
				middlePart = stringUtils.strReplace(middlePart, "$NAMEORID", "" + nameOrId);
				middlePart = stringUtils.strReplace(middlePart, "$NAME", "" + linkInfo.getName());
				middlePart = stringUtils.strReplace(middlePart, "$SERVERNAME", "" + linkInfo.getServerName());

			}
		} else {
			if ((linkInfo.getId() == null) && (linkInfo.getPath() != null)) {
				// This branch writes the resolved id and name back into linkInfo, so the caller's
				// bean changes.
				linkInfo.setPath(stringUtils.deReplaceHtmlChars(linkInfo.getPath()));
				// we don't have an ID
				// so we try to find the object
				GlobalObjectClientBean tmpObj = null;
				try {
					tmpObj = sessionController.findGlobalObjectByPath(linkInfo.getPath());
				} catch (Exception ex) {
				}

				if (tmpObj != null) {
					linkInfo.setId(tmpObj.getId() + "");
					linkInfo.setName(escapeHtml(tmpObj.getName() + ""));
				} else {
					// Both a failed lookup and a lookup exception end here with id "0" and name
					// "Not found".
					linkInfo.setId("0");
					linkInfo.setName("Not found");
				}
			} else if ((linkInfo.getId() != null) && (linkInfo.getName() == null)) {
				// An id without a name triggers a lookup; a non-numeric id throws.
				GlobalObjectClientBean tmpObj = sessionController.getGlobalObjectById(new Long(linkInfo.getId()));
				linkInfo.setName(escapeHtml(tmpObj.getName()));
			}

			middlePart = templateProps.getProperty("valdator.wiki.LinkTagNormal");

			middlePart = stringUtils.strReplace(middlePart, "$ID", "" + linkInfo.getId());
			middlePart = stringUtils.strReplace(middlePart, "$NAME", "" + linkInfo.getName());

		}
		return middlePart;
	}

	/**
	 * Replaces &, <, >, double and single quotes with entities, e.g. a<b & "c" becomes a&lt;b
	 * &amp; &quot;c&quot;; null passes through as null.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
