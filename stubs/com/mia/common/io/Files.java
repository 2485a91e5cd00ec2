/*
 * Stand-in for the generator host (Mia-Studio): platform: URLs of the workspace's files.
 * platform:/resource/<project>/<path> is that file under the workspace folder; no plug-ins
 * are installed, so platform:/plugin/ URLs resolve to nothing.
 */
package com.mia.common.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Files {

	private static final String RESOURCE = "/resource/";

	private static File workspace = new File(".");

	public static void setWorkspace(File folder) {
		workspace = folder;
	}

	/** The file that a platform:/resource/ or file: URL names, whether it exists or not; else null. */
	public static File convertUrlToFile(URL url) {
		if ("file".equals(url.getProtocol())) {
			return new File(url.getPath());
		}
		if ("platform".equals(url.getProtocol()) && url.getPath().startsWith(RESOURCE)) {
			return new File(workspace, url.getPath().substring(RESOURCE.length()));
		}
		return null;
	}

	public static File resolveFile(String url) {
		try {
			return convertUrlToFile(new URL(url));
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/** Opens platform: URLs; the host registers it for the whole run. */
	public static class PlatformHandler extends URLStreamHandler {

		@Override
		protected URLConnection openConnection(URL url) throws IOException {
			File file = convertUrlToFile(url);
			if (file == null) {
				throw new FileNotFoundException(url.toString());
			}
			return file.toURI().toURL().openConnection();
		}
	}
}
