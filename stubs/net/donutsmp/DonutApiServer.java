// Stand-in for the DonutSMP public API: each player's money read from a properties file of user=money.
package net.donutsmp;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

public final class DonutApiServer {
    private DonutApiServer() {}

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], Path.of(args[2]));
    }

    public static HttpServer start(int port, String apiKey, Path balances) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/stats/", exchange -> {
            Properties money = new Properties();
            try (Reader reader = Files.newBufferedReader(balances)) {
                money.load(reader);
            }
            String user = exchange.getRequestURI().getPath().substring("/v1/stats/".length());
            int status = !("Bearer " + apiKey).equals(exchange.getRequestHeaders().getFirst("Authorization")) ? 401
                    : money.containsKey(user) ? 200 : 500;
            byte[] body = (status == 200 ? "{\"status\":200,\"result\":{\"money\":" + money.getProperty(user) + "}}"
                    : "{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
