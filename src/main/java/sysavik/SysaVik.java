/*
 * Downloads one JSON observation feed, turns it into observation records through the singleton
 * worker, splits them into lists for today, yesterday and the day before, and prints a stats block
 * for yesterday and for today. Each day is printed alongside the previous day's list, which the
 * rainfall-before-9 figure also reads. main runs this first and then starts a separate MelvoDex
 * run, so an exception in the first part keeps the second from starting.
 */
package sysavik;

import data.BOMData;
import data.BOMHeader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import melvodex.MelvoDex;

import worker.BOMDataWorker;

/**
 * Fetches BOM observations and prints daily temperature and rainfall stats.
 */
public class SysaVik {

    static final boolean formatted_yes = true;
    static final boolean formatted_no = false;

    /**
     * Reads one char at a time until read returns -1; the cast is safe because Reader.read returns
     * either -1 or a value in char range. The caller wraps the stream in a BufferedReader, so
     * these single reads are served from memory.
     */
    private static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }

    /**
     * Returns the parsed object, or null after logging at SEVERE when the URL is malformed, the
     * connection or read fails, or the text is not a JSON object; no exception reaches the caller,
     * which must handle null itself.
     */
    public static JSONObject readJsonFromUrl(String url) {

        InputStream is = null;

        try {

            is = new URL(url).openStream();
            // Decodes as UTF-8 explicitly, so the result does not depend on the platform's default
            // charset.
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            String jsonText = readAll(rd);
            // JSONObject needs text whose top level is an object; a top-level array or an HTML
            // error page throws JSONException and ends in the null return.
            return new JSONObject(jsonText);
        }
        catch (MalformedURLException ex) {
            Logger.getLogger(SysaVik.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IOException ex) {
            Logger.getLogger(SysaVik.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (JSONException ex) {
            Logger.getLogger(SysaVik.class.getName()).log(Level.SEVERE, null, ex);
        }

        finally {
            // This also runs after the return above, so the stream is closed on every path.
            // Closing it also releases the readers wrapped around it.
            try {
                if (is != null) {
                    is.close();
                }
            }
            catch (IOException ex) {
                Logger.getLogger(SysaVik.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // Reached only when one of the catch blocks ran.
        return null;

    }

    public static void main(String[] args) throws IOException, JSONException, ParseException, Exception {

        observations();

        srs();

    }

    public static void observations() throws IOException, JSONException, ParseException, Exception {
        // A null from the fetch is passed on to the worker unchecked.
        JSONObject json = readJsonFromUrl("http://www.bom.gov.au/fwo/IDN60903/IDN60903.94926.json");

        // The header is read first because the data call takes it as an argument.
        BOMHeader bomHeader = BOMDataWorker.getInstance().getHeaderFromJSONObjects(json);

        List<BOMData> bomDataPoints = BOMDataWorker.getInstance().getDataFromJSONObjects(bomHeader, json);

        // Calendar.add keeps the time of day and rolls months and years as needed, so at 14:30
        // this gives 14:30 one day earlier, not midnight.
        Calendar yesterdayC = Calendar.getInstance();
        yesterdayC.add(Calendar.DATE, -1);
        Date yesterday = yesterdayC.getTime();

        Calendar dayBeforeYesterdayC = Calendar.getInstance();
        dayBeforeYesterdayC.add(Calendar.DATE, -2);
        Date dayBeforeYesterday = dayBeforeYesterdayC.getTime();

        // to map to date
        Map<Date, BOMData> bomDataMap = BOMDataWorker.getInstance().listToDateMap(bomDataPoints);

        // todays list
        List<BOMData> bomDataListForToday = BOMDataWorker.getInstance().getSortedBomDataListOnGivenDay(bomDataMap, new Date());

        // yesterdays list
        List<BOMData> bomDataListForYesterday = BOMDataWorker.getInstance().getSortedBomDataListOnGivenDay(bomDataMap, yesterday);

        // day before yesterdays list
        List<BOMData> bomDataListForDayBeforeYesterday = BOMDataWorker.getInstance().getSortedBomDataListOnGivenDay(bomDataMap, dayBeforeYesterday);

        // print the stats
        printStats("Yesterday", bomDataListForDayBeforeYesterday, bomDataListForYesterday);
        // Yesterday's list serves twice: as the day for the first block and as the previous day
        // for this one.
        printStats("Today", bomDataListForYesterday, bomDataListForToday);

    }

    private static void printStats(String statsForWhatDay, List<BOMData> dayBefore, List<BOMData> day)
    {
        int minTempIndex = BOMDataWorker.getInstance().getMinimumTempIndex(day);
        int maxTempIndex = BOMDataWorker.getInstance().getMaximumTempIndex(day);
        int currentTempIndex = BOMDataWorker.getInstance().getLatestTempIndex(day);
        Float rainFallBefore9 = BOMDataWorker.getInstance().getRainFallBefore9(day, dayBefore);
        Float rainFallAfter9 = BOMDataWorker.getInstance().getRainFallAfter9(day, new Date());
        String observations = BOMDataWorker.getInstance().getObservationString(day);

        if (day != null && day.size() != 0)
        {
            System.out.println("Day: " + statsForWhatDay);

            // %02.2f pads to width 2 with zeros and keeps two decimals, so 7.5 prints as 7.50 and
            // 21.456 as 21.46.
            System.out.format("||Min| %02.2f degrees at %s\n",
                    day.get(minTempIndex).getAir_temp(),
                    BOMDataWorker.getInstance().getTimeString(day.get(minTempIndex).getLocal_date_time()));

            System.out.format("||Max| %02.2f degrees at %s\n",
                    day.get(maxTempIndex).getAir_temp(),
                    BOMDataWorker.getInstance().getTimeString(day.get(maxTempIndex).getLocal_date_time()));

            System.out.format("||Currently| %02.2f degrees at %s\n",
                    day.get(currentTempIndex).getAir_temp(),
                    BOMDataWorker.getInstance().getTimeString(day.get(currentTempIndex).getLocal_date_time()));

            // The time shown is the moment of printing, read from a fresh Calendar.
            System.out.format("||Rainfall (up to 9am, up to %s) | %02.2f, %02.2f mm\n",
                    BOMDataWorker.getInstance().getTimeString(Calendar.getInstance().getTime()), rainFallBefore9, rainFallAfter9);
            System.out.format("||Observations| %s\n", observations);
        }
        else
        {
            Logger.getLogger(SysaVik.class.getName()).log(Level.WARNING, "day list is null or empty");
        }
    }

    /**
     * Creates a new MelvoDex on each call; nothing from the observation run is passed to it.
     */
    public static void srs() {

        MelvoDex srs = new MelvoDex();
        srs.doCanberra();

    }

}
