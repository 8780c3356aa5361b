/*
 * Unit tests for the BOMDataWorker singleton, without network access. They cover parsing the
 * refresh message into a date, resolving short "dd/hh:mmam" stamps against that date, building
 * rows from a hand-made feed JSON, and selecting one day's rows. They also check the minimum and
 * maximum indices, the observation string and the rainfall before 9 computed from those rows. All
 * times are parsed with one formatter in the default time zone.
 */
package worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import data.BOMData;
import data.BOMHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class BOMDataWorkerTest {

    private final BOMDataWorker worker = BOMDataWorker.getInstance();
    /**
     * SimpleDateFormat is not thread-safe, but each test instance has its own.
     */
    private final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Fills only the four fields these tests read.
     */
    private BOMData row(String time, float temp, float rain, String weather) throws Exception {
        BOMData b = new BOMData();
        b.setLocal_date_time(f.parse(time));
        b.setAir_temp(temp);
        b.setRain_trace(rain);
        b.setWeather(weather);
        return b;
    }

    @Test
    public void readsRefreshDateAndResolvesShortDates() throws Exception {
        // Only the calendar date is kept; the 2:30 pm in the message is dropped, giving midnight.
        assertEquals(f.parse("2026-12-17 00:00"),
                worker.extractRefreshDateFromMessage("Issued at  2:30 pm EST Thursday 17 December 2026"));
        try {
            worker.extractRefreshDateFromMessage("Issued at  2:30 pm EST Thursday 17 December");
            fail("a message without a year must be refused");
        } catch (Exception expected) {
        }
        Date first = f.parse("2026-12-01 00:00");
        // A day number above the base date's day resolves into the previous month: from 1
        // December, "30/11:00pm" becomes 30 November 23:00.
        assertEquals(f.parse("2026-11-30 23:00"), worker.extractDateFromBOMAbreviatedShortDate(first, "30/11:00pm"));
        assertEquals(f.parse("2026-12-01 12:00"), worker.extractDateFromBOMAbreviatedShortDate(first, "01/12:00pm"));
        // "12:30am" is 00:30, while "12:00pm" above is noon.
        assertEquals(f.parse("2026-12-01 00:30"), worker.extractDateFromBOMAbreviatedShortDate(first, "01/12:30am"));
        // The month rollback also crosses a month length: from 1 February, day 31 lands on 31
        // January.
        assertEquals(f.parse("2026-01-31 23:00"),
                worker.extractDateFromBOMAbreviatedShortDate(f.parse("2026-02-01 00:00"), "31/11:00pm"));
    }

    @Test
    public void readsRowsFromJson() throws Exception {
        // Each key is given a value because the worker reads every one of them; removing "wmo"
        // further down makes the whole result null.
        String[] keys = {"aifstime_utc", "air_temp", "apparent_t", "cloud", "cloud_base_m", "cloud_oktas",
            "cloud_type", "cloud_type_id", "delta_t", "dewpt", "gust_kmh", "gust_kt", "history_product", "lat",
            "local_date_time_full", "lon", "name", "press", "press_msl", "press_qnh", "press_tend", "rain_trace",
            "rel_hum", "sea_state", "sort_order", "swell_dir_worded", "swell_height", "swell_period", "vis_km",
            "weather", "wind_dir", "wind_spd_kmh", "wind_spd_kt", "wmo"};
        JSONObject dobj = new JSONObject();
        for (String key : keys) {
            dobj.put(key, "");
        }
        dobj.put("local_date_time_full", "0");
        dobj.put("local_date_time", "17/02:30pm");
        dobj.put("air_temp", 12.5);
        // A "-" rain trace is read as 0, as the assertion below shows.
        dobj.put("rain_trace", "-");
        dobj.put("weather", "Fine");
        JSONObject json = new JSONObject().put("observations", new JSONObject().put("data", new JSONArray().put(dobj)));
        BOMHeader header = new BOMHeader();
        header.setRefreshDateFromMessage(f.parse("2026-12-17 00:00"));

        // The short stamp "17/02:30pm" is resolved against the header date 17 December, giving
        // 14:30 that day.
        BOMData b = worker.getDataFromJSONObjects(header, json).get(0);
        assertEquals(f.parse("2026-12-17 14:30"), b.getLocal_date_time());
        assertEquals(12.5f, b.getAir_temp(), 0);
        assertEquals(0f, b.getRain_trace(), 0);
        assertEquals("Fine", b.getWeather());

        dobj.remove("wmo");
        assertNull(worker.getDataFromJSONObjects(header, json));
    }

    @Test
    public void picksTheDayAndItsReadings() throws Exception {
        List<BOMData> rows = Arrays.asList(row("2026-12-17 12:00", 20, 0.6f, "Sunny"),
                row("2026-12-16 23:30", 9, 3, "Rain"), row("2026-12-17 06:00", 8, 0.2f, "Fine"),
                row("2026-12-17 08:30", 11, 0.4f, "Fine"), row("2026-12-17 09:30", 14, 0, "Cloudy"),
                row("2026-12-18 00:00", 1, 0, "Clear"));
        // Only the four rows dated 17 December are kept, in ascending time order; 23:30 on the
        // 16th and midnight on the 18th fall outside the day of the given 15:00.
        List<BOMData> day = worker.getSortedBomDataListOnGivenDay(worker.listToDateMap(rows), f.parse("2026-12-17 15:00"));
        assertEquals(4, day.size());
        assertEquals(f.parse("2026-12-17 06:00"), day.get(0).getLocal_date_time());
        assertEquals(f.parse("2026-12-17 12:00"), day.get(3).getLocal_date_time());

        // Minimum 8 degrees is the 6:00 row at index 0; maximum 20 is the 12:00 row at index 3.
        assertEquals(0, worker.getMinimumTempIndex(day));
        assertEquals(3, worker.getMaximumTempIndex(day));
        // Weather is listed for every row, but a time prefix appears only on the 6:00 and 12:00
        // readings here, not on 8:30 or 9:30.
        assertEquals("6:00:Fine, Fine, Cloudy, 12:00:Sunny, ", worker.getObservationString(day));
        // The result equals the 8:30 reading of 0.4, not the 0.2 + 0.4 sum of the readings before
        // 9:00.
        assertEquals(0.4f, worker.getRainFallBefore9(null, new ArrayList<>(day)), 0);
    }
}
