// Stand-in for the activation (licence) server: a small HTTP server on this machine that prints
// the command and key of each request and always refuses; it never answers OK.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class ActivationServer implements HttpHandler
{
    // Starts the server on specified port of this machine.
    public static HttpServer start(int port) throws IOException
    {
        HttpServer server=HttpServer.create(new InetSocketAddress("localhost",port),0);
        server.createContext("/",new ActivationServer());
        server.start();
        return server;
    }
    // Starts the server on the port given as argument, 18080 by default (as in Activation-URL).
    public static void main(String[] args) throws IOException
    {
        int port=args.length>0?Integer.parseInt(args[0]):18080;
        start(port);
        System.out.println("Activation server stand-in listening on port "+port);
    }
    // Prints the request's command and key and refuses it.
    public void handle(HttpExchange exchange) throws IOException
    {
        System.out.println("Request: "+exchange.getRequestURI().getRawQuery());
        byte[] reply="Activation refused: the key is not valid.".getBytes();
        exchange.sendResponseHeaders(200,reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }
}
