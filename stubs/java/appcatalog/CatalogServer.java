/*
 * Stand-in for the wallpaper catalog server (not reachable here): serves the files of a folder,
 * stubs/appcatalog by default, over HTTP on 127.0.0.1 at a free port.
 */
package appcatalog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class CatalogServer {
	private final HttpServer mServer;

	public CatalogServer(final File root) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/", exchange -> {
			final File file = new File(root, exchange.getRequestURI().getPath());
			final byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		mServer.start();
	}

	/** The address of a path on this server, such as /assets/liveapplist.txt. */
	public String url(final String path) {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
	}

	public void stop() {
		mServer.stop(0);
	}
}
