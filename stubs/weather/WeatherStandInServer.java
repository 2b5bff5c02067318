// Stand-in for the weather service (a server that can't be had here); NOT part of the app build.
// Serves GET /weather?lat=..&lon=.. with {"temperature": <celsius>} of the nearest place listed in
// its own data file places.csv (name,lat,lon,celsius). Listens on 127.0.0.1.
// Run: java stubs/weather/WeatherStandInServer.java [port, default 8089] [csv, default places.csv beside it]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class WeatherStandInServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path csv = Path.of(args.length > 1 ? args[1] : "stubs/weather/places.csv");
        if (args.length < 2 && !Files.exists(csv)) csv = Path.of("places.csv");
        List<double[]> places = Files.readAllLines(csv).stream().skip(1).filter(l -> !l.isBlank())
                .map(l -> l.split(","))
                .map(f -> new double[]{Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3])})
                .collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            try {
                if (!"GET".equals(exchange.getRequestMethod())) throw new IllegalArgumentException("GET only");
                double lat = Double.parseDouble(query.get("lat"));
                double lon = Double.parseDouble(query.get("lon"));
                double[] nearest = places.get(0);
                for (double[] p : places) if (distance(lat, lon, p) < distance(lat, lon, nearest)) nearest = p;
                reply(exchange, 200, String.format(Locale.ROOT, "{\"temperature\": %.1f}", nearest[2]));
            } catch (RuntimeException e) {
                reply(exchange, 400, "{\"error\": \"lat and lon numbers required\"}");
            }
        });
        server.start();
        System.out.println("Weather stand-in on http://127.0.0.1:" + port + "/weather, " + places.size() + " places from " + csv);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) map.put(kv[0], java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return map;
    }

    // Central angle between two points on the sphere (haversine).
    private static double distance(double lat, double lon, double[] place) {
        double dLat = Math.toRadians(place[0] - lat), dLon = Math.toRadians(place[1] - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
