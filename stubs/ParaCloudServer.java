// Stand-in for the ParaCloud server, and for the SharePoint site whose URL it hands out, so that Save in
// SWTConfirmationWithLabelComposite can be tried here. It is not the real server: it only answers the three
// requests Save makes, and listens on localhost only.
// Start: java stubs/ParaCloudServer.java <port> <cloudName> <sharePointUser> <sharePointPassword>
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ParaCloudServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		String cloudName = args[1];
		String credentials = "Basic " + Base64.getEncoder().encodeToString((args[2] + ":" + args[3]).getBytes(StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ping", exchange -> answer(exchange, 200, "OK"));
		server.createContext("/sharepoint", exchange -> answer(exchange, 200,
				"sharePointUrl=http://localhost:" + port + "/sites/" + cloudName + "\ncloudName=" + cloudName + "\n"));
		server.createContext("/sites/" + cloudName, exchange -> answer(exchange,
				credentials.equals(exchange.getRequestHeaders().getFirst("Authorization")) ? 200 : 401, ""));
		server.start();
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException {
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + code);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
