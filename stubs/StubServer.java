/*
 * Stand-in for the two outside servers that SysaVik reads, for running and testing it on this
 * machine: the Bureau of Meteorology's observation feed for Canberra and the earthtools sun web
 * service. Both clients honour the JVM's proxy settings, so this one local server answers the
 * requests for both hosts and the URLs in the program stay as written.
 *
 * Run from the project root, with no build: java stubs/StubServer.java PORT [FEED]
 * then start the program with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
 *
 * - /fwo/IDN60903/IDN60903.94926.json answers the file FEED (by default
 *   stubs/IDN60903.94926.json), each placeholder {PATTERN-N} in it replaced by the date N days
 *   before today, formatted with the DateTimeFormatter pattern PATTERN.
 * - /sun/{lat}/{lon}/{day}/{month}/{timezone}/{dst} answers the sunrise and sunset computed for
 *   that place on that day of the current year; timezone 99 takes the zone from the longitude.
 * - anything else: 404.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Pattern DATE_PLACEHOLDER = Pattern.compile("\\{([^{}]+)-(\\d+)\\}");
    private static final double ZENITH = 90.833;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path feed = Path.of(args.length > 1 ? args[1] : "stubs/IDN60903.94926.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.split("/");
            if (path.equals("/fwo/IDN60903/IDN60903.94926.json")) {
                reply(exchange, 200, "application/json", stampDates(Files.readString(feed)));
            } else if (parts.length == 8 && parts[1].equals("sun")) {
                try {
                    reply(exchange, 200, "text/xml", sun(Double.parseDouble(parts[2]), Double.parseDouble(parts[3]),
                            Integer.parseInt(parts[4]), Integer.parseInt(parts[5]), Integer.parseInt(parts[6]),
                            Integer.parseInt(parts[7])));
                } catch (RuntimeException ex) {
                    reply(exchange, 404, "text/plain", "Bad sun request: " + ex.getMessage() + "\n");
                }
            } else {
                reply(exchange, 404, "text/plain", "Not found: " + path + "\n");
            }
        });
        server.start();
        System.out.println("StubServer listening on localhost:" + port);
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String stampDates(String feed) {
        Matcher m = DATE_PLACEHOLDER.matcher(feed);
        StringBuilder sb = new StringBuilder();
        LocalDate today = LocalDate.now();
        while (m.find()) {
            LocalDate day = today.minusDays(Integer.parseInt(m.group(2)));
            m.appendReplacement(sb, day.format(DateTimeFormatter.ofPattern(m.group(1), Locale.ENGLISH)));
        }
        return m.appendTail(sb).toString();
    }

    static String sun(double lat, double lon, int day, int month, int timezone, int dst) {
        int dayOfYear = LocalDate.of(LocalDate.now().getYear(), month, day).getDayOfYear();
        long zone = timezone == 99 ? Math.round(lon / 15) : timezone;
        double offset = zone + dst;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sun>\n<version>1.0</version>\n"
                + "<location>\n<latitude>" + lat + "</latitude>\n<longitude>" + lon + "</longitude>\n</location>\n"
                + "<date>\n<day>" + day + "</day>\n<month>" + month + "</month>\n<timezone>" + zone
                + "</timezone>\n<dst>" + dst + "</dst>\n</date>\n"
                + "<morning>\n<sunrise>" + time(dayOfYear, lat, lon, offset, true) + "</sunrise>\n</morning>\n"
                + "<evening>\n<sunset>" + time(dayOfYear, lat, lon, offset, false) + "</sunset>\n</evening>\n</sun>\n";
    }

    /**
     * The sunrise equation as it is usually given for almanacs: the sun's mean anomaly, true
     * longitude, right ascension and declination on that day, then the local hour angle at which
     * its centre stands at ZENITH, as local time with the given offset from UTC in hours.
     */
    static String time(int dayOfYear, double lat, double lon, double offset, boolean rising) {
        double lonHour = lon / 15;
        double t = dayOfYear + ((rising ? 6 : 18) - lonHour) / 24;
        double meanAnomaly = 0.9856 * t - 3.289;
        double trueLon = normalise(meanAnomaly + 1.916 * sin(meanAnomaly) + 0.020 * sin(2 * meanAnomaly) + 282.634, 360);
        double ra = normalise(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(trueLon)))), 360);
        ra = (ra + Math.floor(trueLon / 90) * 90 - Math.floor(ra / 90) * 90) / 15;
        double sinDec = 0.39782 * sin(trueLon);
        double cosDec = Math.cos(Math.asin(sinDec));
        double cosH = (cos(ZENITH) - sinDec * sin(lat)) / (cosDec * cos(lat));
        double hourAngle = Math.toDegrees(Math.acos(cosH));
        if (rising) {
            hourAngle = 360 - hourAngle;
        }
        double utc = hourAngle / 15 + ra - 0.06571 * t - 6.622 - lonHour;
        long seconds = Math.round(normalise(utc + offset, 24) * 3600) % 86400;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static double normalise(double value, double range) {
        return ((value % range) + range) % range;
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double cos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }
}
