/*
 * Stand-in for the game's online score server, an ASP site that can't be had.
 * It keeps the submitted scores in memory, per game and series, and answers
 * the best of them in the form the game reads. It listens on loopback only,
 * on the port given as its argument.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer
{
    // "game/series" to its entries, each a name and a score
    private final Map<String, List<String[]>> boards = new HashMap<String, List<String[]>>();

    public static HttpServer start(int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ScoreServer scores = new ScoreServer();
        server.createContext("/wapsite/SubmitScore.asp", scores::submit);
        server.createContext("/wapsite/ShowScore.asp", scores::show);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]));
        System.out.println("Score server stand-in on 127.0.0.1:" + args[0]);
    }

    // GET SubmitScore.asp?game=G&name=N&score=S&series=X
    private void submit(HttpExchange exchange) throws IOException
    {
        Map<String, String> query = query(exchange);
        board(query).add(new String[] {query.get("name"), query.get("score")});
        answer(exchange, "");
    }

    // GET ShowScore.asp?game=G&series=X&top=T answers name~~score~~name~~score, highest first
    private void show(HttpExchange exchange) throws IOException
    {
        Map<String, String> query = query(exchange);
        List<String[]> best = new ArrayList<String[]>(board(query));
        best.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
        int top = Integer.parseInt(query.get("top"));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < best.size() && i < top; i++)
            sb.append(i == 0 ? "" : "~~").append(best.get(i)[0]).append("~~").append(best.get(i)[1]);
        answer(exchange, sb.toString());
    }

    private List<String[]> board(Map<String, String> query)
    {
        return boards.computeIfAbsent(query.get("game") + "/" + query.get("series"), key -> new ArrayList<String[]>());
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException
    {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&"))
        {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException
    {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
