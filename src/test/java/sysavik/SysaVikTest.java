/*
 * Runs SysaVik's observation and sun jobs end to end against a local stub process and checks what
 * they print. A class-level setup picks a free port, starts the stub, waits for its first line and
 * then routes the JVM's HTTP proxy to it. Each test captures System.out through printed, and
 * daylightMillis turns a printed duration back into milliseconds for comparison.
 */
package sysavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import data.enumeration.SRSCity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import melvodex.MelvoDexX;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the jobs against stubs/StubServer.java, started here on a free loopback port, with the
 * JVM's proxy settings pointed at it.
 */
public class SysaVikTest {

    /**
     * Shared by every test in the class; started once before them and destroyed once after.
     */
    private static Process stub;

    private interface Job {
        void run() throws Exception;
    }

    @BeforeClass
    public static void startStub() throws Exception {
        int port;
        // Binding port 0 lets the OS choose a free port; the socket is closed at the end of this
        // block so the stub process can bind the same port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // Runs the stub in single-file source mode from a path relative to the working directory,
        // so the tests must run from the project root. Merging stderr means a compile error shows
        // up in the line read next.
        stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StubServer.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        // Blocks until the stub writes its first line, which it does only after server.start(), so
        // the proxy settings below are set once the stub can answer.
        String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        assertTrue("stub did not start: " + line, line != null && line.contains("listening"));
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @AfterClass
    public static void stopStub() {
        // Cleared so later test classes in the same JVM do not send their HTTP requests to a
        // stopped stub.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        stub.destroy();
    }

    /**
     * Output from the job is collected while it runs; the finally block restores the real
     * System.out even when the job throws.
     */
    private static String printed(Job job) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            job.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private static long daylightMillis(String printed) {
        // For "13h 5m 2s 30ms" this gives ((13*60+5)*60+2)*1000+30 = 47102030. Only the first
        // match in the text is read.
        Matcher m = Pattern.compile("(\\d+)h (\\d+)m (\\d+)s (\\d+)ms").matcher(printed);
        assertTrue(printed, m.find());
        return ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 1000
                + Long.parseLong(m.group(4));
    }

    @Test
    public void printsObservationsForYesterdayAndToday() throws Exception {
        String out = printed(SysaVik::observations);
        // The expected lines depend on the feed file the stub serves, whose dates are stamped
        // relative to today, so the "Yesterday" and "Today" readings stay fixed.
        assertTrue(out, out.contains("Day: Yesterday\n||Min| 11.50 degrees at 6:00\n||Max| 21.70 degrees at 15:30\n"
                + "||Currently| 21.70 degrees at 15:30\n"));
        assertTrue(out, out.contains("||Observations| 0:00:Rain, 6:00:Rain, 9:00:Cloudy, Cloudy, \nDay: Today\n"
                + "||Min| 6.50 degrees at 6:00\n||Max| 25.40 degrees at 14:30\n||Currently| 25.40 degrees at 14:30\n"));
        assertTrue(out, out.endsWith("||Observations| Clear, 6:00:Clear, 9:00:Fine, 12:00:Sunny, Fine, \n"));
    }

    @Test
    public void printsTodaysSunForCanberra() throws Exception {
        String out = printed(SysaVik::srs);
        Matcher m = Pattern.compile("\\|\\|Sunrise\\|(\\S+)\n\\|\\|Sunset\\|(\\S+)\n\\|\\|Daylight\\|").matcher(out);
        assertTrue(out, m.find());
        // Sunset minus sunrise as a time of day, truncated to milliseconds, must equal the printed
        // daylight exactly.
        long between = LocalTime.parse(m.group(2)).toNanoOfDay() - LocalTime.parse(m.group(1)).toNanoOfDay();
        assertEquals(between / 1000000, daylightMillis(out));
    }

    @Test
    public void daylightFollowsTheGivenDay() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Month is passed 1-based. In Canberra, 21 June is near the shortest day and 21 December
        // near the longest, so June must come out smaller.
        long june = daylightMillis(printed(() -> new MelvoDexX(SRSCity.Canberra, year, 6, 21).printDaylight(false)));
        long december = daylightMillis(printed(() -> new MelvoDexX(SRSCity.Canberra, year, 12, 21).printDaylight(false)));
        assertTrue(june + " < " + december, june < december);
    }
}
