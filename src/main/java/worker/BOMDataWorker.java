/*
 * Turns a JSON weather-observations document into one header and a list of observation records,
 * then works out daily figures from those records. Call getHeaderFromJSONObjects first, because
 * the header's refresh date, read from its refresh message, is what getDataFromJSONObjects uses to
 * resolve the short "day/time" timestamps. listToDateMap then keys the records by local time, and
 * getSortedBomDataListOnGivenDay picks one calendar day in time order. The index, rainfall and
 * observation-string methods expect that time-ordered list. The only shared state is the static
 * compiled patterns, and the single instance comes from getInstance.
 */
package worker;

import data.BOMData;
import data.BOMHeader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class BOMDataWorker {

    /**
     * Created eagerly when the class loads; the instance has no fields, so every caller shares it.
     */
    private static final BOMDataWorker bomDataWorkerIntance = new BOMDataWorker();

    private BOMDataWorker() {
    }

    public static BOMDataWorker getInstance() {
        return bomDataWorkerIntance;
    }


    /**
     * A JSONException, such as a missing key, is logged and null is returned, so callers must
     * check for null; date-parsing and cast exceptions are not caught here and reach the caller.
     */
    public List<BOMData> getDataFromJSONObjects(BOMHeader bomHeader, JSONObject jsonData) throws ParseException, Exception {
        List<BOMData> convertedData = null;
        try {
            convertedData = _getFromJSONObjects(bomHeader, jsonData);
        } catch (JSONException ex) {
            Logger.getLogger(BOMDataWorker.class.getName()).log(Level.SEVERE, null, ex);
        }
        return convertedData;
    }

    private List<BOMData> _getFromJSONObjects(BOMHeader bomHeader, JSONObject jsonData) throws JSONException, ParseException, Exception {
        List<BOMData> convertedData = new ArrayList<>();

        // The input must hold a top-level "observations" object with a "data" array; each element
        // becomes one BOMData, in array order.
        JSONObject observations = jsonData.getJSONObject("observations");
        JSONArray dataArray = observations.getJSONArray("data");
        for (int i = 0; i < dataArray.length(); i++) {
            BOMData bomdata = new BOMData();
            convertedData.add(bomdata);
            JSONObject dobj = dataArray.getJSONObject(i);
            // org.json's get throws JSONException when a key is absent, so every key read below
            // must be present, even if its value is JSON null.
            bomdata.setAifstime_utc(parseFloat(dobj.get("aifstime_utc")));
            bomdata.setAir_temp(parseFloat(dobj.get("air_temp")));
            bomdata.setApparent_t(parseFloat(dobj.get("apparent_t")));
            // String fields must hold JSON strings; any other value, JSON null included, fails
            // this cast with ClassCastException, which the wrapper does not catch.
            bomdata.setCloud((String) dobj.get("cloud"));
            bomdata.setCloud_base_m(parseFloat(dobj.get("cloud_base_m")));
            bomdata.setCloud_oktas(parseFloat(dobj.get("cloud_oktas")));
            bomdata.setCloud_type((String) dobj.get("cloud_type"));
            bomdata.setCloud_type_id(parseInteger(dobj.get("cloud_type_id")));
            bomdata.setDelta_t(parseFloat(dobj.get("delta_t")));
            bomdata.setDewpt(parseFloat(dobj.get("dewpt")));
            bomdata.setGust_kmh(parseFloat(dobj.get("gust_kmh")));
            bomdata.setGust_kt(parseFloat(dobj.get("gust_kt")));
            bomdata.setHistory_product((String) dobj.get("history_product"));
            bomdata.setLat(parseFloat(dobj.get("lat")));
            // Both timestamps need the header, because the "day/time" short form is resolved
            // against its refresh date.
            bomdata.setLocal_date_time(parseDate(bomHeader, dobj.get("local_date_time")));
            bomdata.setLocal_date_time_full(parseDate(bomHeader, dobj.get("local_date_time_full")));
            bomdata.setLon(parseFloat(dobj.get("lon")));
            bomdata.setName((String) dobj.get("name"));
            bomdata.setPress(parseFloat(dobj.get("press")));
            bomdata.setPress_msl(parseFloat(dobj.get("press_msl")));
            bomdata.setPress_qnh(parseFloat(dobj.get("press_qnh")));
            bomdata.setPress_tend((String) dobj.get("press_tend"));
            bomdata.setRain_trace(parseFloat(dobj.get("rain_trace")));
            bomdata.setRel_hum(parseFloat(dobj.get("rel_hum")));
            bomdata.setSea_state((String) dobj.get("sea_state"));
            bomdata.setSort_order(parseFloat(dobj.get("sort_order")));
            bomdata.setSwell_dir_worded((String) dobj.get("swell_dir_worded"));
            bomdata.setSwell_height(parseFloat(dobj.get("swell_height")));
            bomdata.setSwell_period(parseFloat(dobj.get("swell_period")));
            bomdata.setVis_km(parseFloat(dobj.get("vis_km")));
            bomdata.setWeather((String) dobj.get("weather"));
            bomdata.setWind_dir((String) dobj.get("wind_dir"));
            bomdata.setWind_spd_kmh(parseFloat(dobj.get("wind_spd_kmh")));
            bomdata.setWind_spd_kt(parseFloat(dobj.get("wind_spd_kt")));
            bomdata.setWmo(parseInteger(dobj.get("wmo")));
        }

        return convertedData;
    }

    /**
     * A missing, JSON-null, empty or unparseable value becomes 0.0, so an absent reading looks the
     * same as a real zero. Double and Integer values are narrowed to float, and any other
     * non-String type fails the String cast.
     */
    private Float parseFloat(Object data) {
        if (data == null || JSONObject.NULL.equals(data)) {
            return new Float(0.0);
        }
        if (data instanceof Double) {
            return ((Double) data).floatValue();
        }
        if (data instanceof Integer) {
            return ((Integer) data).floatValue();
        }
        String sdata = (String) data;
        if (sdata.length() == 0) {
            return new Float(0.0);
        }

        try {
            return Float.parseFloat(sdata);
        } catch (NumberFormatException nfe) {
            return new Float(0.0);
        }
    }

    /**
     * Null, JSON null and empty text give 0, but there is no try here: text such as "abc" throws
     * NumberFormatException, and a Double value fails the String cast.
     */
    private Integer parseInteger(Object data) {
        if (data == null || JSONObject.NULL.equals(data)) {
            return new Integer(0);
        }
        if (data instanceof Integer) {
            return ((Integer) data).intValue();
        }
        String sdata = (String) data;
        if (sdata.length() == 0) {
            return new Integer(0);
        }
        return Integer.parseInt(sdata);
    }

    /**
     * Same shape as parseInteger, but only a Long is returned directly; an Integer or Double value
     * fails the String cast.
     */
    private Long parseLong(Object data) {
        if (data == null || JSONObject.NULL.equals(data)) {
            return new Long(0);
        }
        if (data instanceof Long) {
            return ((Long) data).longValue();
        }
        String sdata = (String) data;
        if (sdata.length() == 0) {
            return new Long(0);
        }
        return Long.parseLong(sdata);
    }

    /**
     * Null or JSON null gives null, which listToDateMap later rejects. Text containing "/" is the
     * short day/time form; any other text must be a whole number of milliseconds since the epoch.
     */
    private Date parseDate(BOMHeader bomHeader, Object data) throws ParseException, Exception {
        if (data == null || JSONObject.NULL.equals(data)) {
            return null;
        }
        if (data instanceof Date) {
            return (Date) data;
        }
        if (((String) data).contains("/")) {
            return extractDateFromBOMAbreviatedShortDate(bomHeader.getRefreshDateFromMessage(),
                    (String) data);
        }

        return new Date(Long.parseLong((String) data));
    }

    /**
     * Records with the same local time collapse to one entry, the later record in the list
     * winning. One record without a time throws and no map is returned.
     */
    public Map<Date, BOMData> listToDateMap(List<BOMData> bomDataPoints) throws Exception {
        Map<Date, BOMData> dateMap = new HashMap<>();
        for (BOMData bomData : bomDataPoints) {
            if (bomData.getLocal_date_time() != null) {
                dateMap.put(bomData.getLocal_date_time(), bomData);
            } else {
                throw new Exception("Date missing from bomData:" + bomData);
            }
        }


        return dateMap;
    }

    /**
     * The TreeSet orders the keys ascending, so the result is in time order. The deprecated Date
     * getters compare year, month and day in the default time zone; getYear is years since 1900
     * and getMonth is zero-based, but both sides use the same offsets.
     */
    public List<BOMData> getSortedBomDataListOnGivenDay(Map<Date, BOMData> bomDataMap, Date dateOfInterest) {

        TreeSet<Date> sortedDates = new TreeSet<>(bomDataMap.keySet());
        List<BOMData> listSortedBOMDataForDate = new ArrayList<>();

        for (Date d : sortedDates) {
            if (dateOfInterest.getYear() == d.getYear()
                    && dateOfInterest.getMonth() == d.getMonth()
                    && dateOfInterest.getDate() == d.getDate()) {
                listSortedBOMDataForDate.add(bomDataMap.get(d));
            }
        }

        return listSortedBOMDataForDate;
    }

    /**
     * Same contract as getDataFromJSONObjects: a JSONException is logged and null returned.
     */
    public BOMHeader getHeaderFromJSONObjects(JSONObject json) throws ParseException, Exception {
        BOMHeader convertedHeader = null;
        try {
            convertedHeader = _getHeaderFromJSONObjects(json);
        } catch (JSONException ex) {
            Logger.getLogger(BOMDataWorker.class.getName()).log(Level.SEVERE, null, ex);
        }
        return convertedHeader;
    }

    private BOMHeader _getHeaderFromJSONObjects(JSONObject json) throws JSONException, ParseException, Exception {
        BOMHeader convertedHeader = new BOMHeader();

        JSONObject observations = json.getJSONObject("observations");
        // Checked only when assertions are enabled with -ea; otherwise the first header element is
        // used and any others are ignored.
        assert observations.getJSONArray("header").length() == 1;
        JSONObject header = observations.getJSONArray("header").getJSONObject(0);
        convertedHeader.setRefresh_message((String) header.get("refresh_message"));
        // The refresh date must be set before any data is parsed. A message without day, month and
        // year throws a plain Exception, which the wrapper does not catch.
        convertedHeader.setRefreshDateFromMessage(extractRefreshDateFromMessage(convertedHeader.getRefresh_message()));
        convertedHeader.setID((String) header.get("ID"));
        convertedHeader.setMain_ID((String) header.get("main_ID"));
        convertedHeader.setName((String) header.get("name"));
        convertedHeader.setState_time_zone((String) header.get("state_time_zone"));
        convertedHeader.setTime_zone((String) header.get("time_zone"));
        convertedHeader.setProduct_name((String) header.get("product_name"));
        convertedHeader.setState((String) header.get("state"));

        return convertedHeader;
    }
    /**
     * Each pattern is applied with matches(), so it has to match a whole whitespace-separated
     * token; only the day, month and year matches are kept, the rest just match and are dropped.
     */
    private static Pattern pStart = Pattern.compile("Issued at", Pattern.CASE_INSENSITIVE);
    private static Pattern pTime = Pattern.compile("(\\d{1,2}):(\\d{2})(am|pm)?[\\s]*", Pattern.CASE_INSENSITIVE);
    private static Pattern pTimeAP = Pattern.compile("(am|pm)", Pattern.CASE_INSENSITIVE);
    private static Pattern pTimeZone = Pattern.compile("EST", Pattern.CASE_INSENSITIVE);
    private static Pattern pDayWeek = Pattern.compile("(Monday|Tuesday|Wednesday|Thursday|Friday|Saturday|Sunday)", Pattern.CASE_INSENSITIVE);
    private static Pattern pDayMonth = Pattern.compile("\\d{1,2}");
    private static Pattern pMonth = Pattern.compile("(January|February|March|April|May|June|July|August|September|October|November|December)", Pattern.CASE_INSENSITIVE);
    private static Pattern pYear = Pattern.compile("\\d{4}");

    /**
     * Every token is tested against every pattern, and a later matching token overwrites an
     * earlier one. For example, "Issued at 4:30 pm EST Tuesday 5 March" followed by a four-digit
     * year yields 5, March and that year; "4:30" is not taken as a day because the whole token
     * must be one or two digits.
     */
    protected Date extractRefreshDateFromMessage(String refreshMessage) throws Exception {
        List<Pattern> patternsUsed = new ArrayList<>();
        patternsUsed.add(pStart);
        patternsUsed.add(pTime);
        patternsUsed.add(pTimeAP);
        patternsUsed.add(pTimeZone);
        patternsUsed.add(pDayWeek);
        patternsUsed.add(pDayMonth);
        patternsUsed.add(pMonth);
        patternsUsed.add(pYear);

        Integer dayOfMonth = null;
        String month = null;
        Integer year = null;

        // A token with trailing punctuation such as "5," matches no pattern, so a comma stuck to
        // the day or year makes extraction fail.
        String[] refreshMessageParts = refreshMessage.split("[\\s]+");

        for (String part : refreshMessageParts) {

            for (Pattern p : patternsUsed) {
                Matcher m = p.matcher(part);
                if (m.matches()) {
                    if (p.equals(pDayMonth)) {
                        dayOfMonth = Integer.parseInt(m.group());
                    }
                    if (p.equals(pMonth)) {
                        month = m.group();
                    }
                    if (p.equals(pYear)) {
                        year = Integer.parseInt(m.group());
                    }
                }
            }
        }
        if (dayOfMonth == null || month == null || year == null) {
            throw new Exception("Unable to extract day month year from \"" + refreshMessage + "\"");
        }
        String str = String.format("%d %s %d", dayOfMonth, month, year);
        // SimpleDateFormat parsing accepts full month names for "MMM" in the default locale, and
        // the result is midnight of that day in the default time zone.
        DateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        return formatter.parse(str);
    }

    /**
     * The short form carries only a day of month and a clock time; year and month come from the
     * header's refresh date. The time part must end in am or pm, because ampm is dereferenced
     * below. For example, with a refresh date on day 1, "30/11:00pm" is later, so it is read as
     * day 30 of the month before.
     */
    protected Date extractDateFromBOMAbreviatedShortDate(Date headerRefreshDate, String bomShortDate) throws Exception {
        List<Pattern> patternsUsed = new ArrayList<>();
        patternsUsed.add(pDayMonth);
        patternsUsed.add(pTime);

        Integer dayOfMonth = null;
        Integer hours = null;
        Integer mins = null;
        String ampm = null;

        // For example, "30/11:00pm" splits into "30", which matches pDayMonth, and "11:00pm",
        // which matches pTime, giving day 30, 11 hours, 0 minutes and "pm".
        String[] bomShortDateParts = bomShortDate.split("/");

        for (String part : bomShortDateParts) {

            for (Pattern p : patternsUsed) {
                Matcher m = p.matcher(part);
                if (m.matches()) {
                    if (p.equals(pDayMonth)) {
                        dayOfMonth = Integer.parseInt(m.group());
                    }
                    if (p.equals(pTime)) {
                        hours = Integer.parseInt(m.group(1));
                        mins = Integer.parseInt(m.group(2));
                        // Group 3 is null when the text has no am or pm suffix.
                        ampm = m.group(3);
                    }
                }
            }
        }
        if (dayOfMonth == null || hours == null || mins == null) {
            throw new Exception("Unable to extract day, hour and min \"" + bomShortDate + "\"");
        }
        // The cutoff is the refresh day with the observation's clock time, so the comparison below
        // is only about the day of month.
        Calendar cHeaderRefreshDate = new GregorianCalendar();
        cHeaderRefreshDate.setTime(headerRefreshDate);
        cHeaderRefreshDate.set(Calendar.HOUR, hours);
        cHeaderRefreshDate.set(Calendar.MINUTE, mins);

        if (ampm.equalsIgnoreCase("AM")) {
            cHeaderRefreshDate.set(Calendar.AM_PM, Calendar.AM);
        } else {
            cHeaderRefreshDate.set(Calendar.AM_PM, Calendar.PM);
        }
        // Year and month come from the refresh date; only the day of month comes from the short
        // form.
        Calendar c = new GregorianCalendar(cHeaderRefreshDate.get(Calendar.YEAR),
                cHeaderRefreshDate.get(Calendar.MONTH), dayOfMonth, hours, mins);
        if (ampm.equalsIgnoreCase("AM")) {
            c.set(Calendar.AM_PM, Calendar.AM);
        } else {
            c.set(Calendar.AM_PM, Calendar.PM);
        }

        // a day later than the refresh date belongs to the previous month
        if (c.after(cHeaderRefreshDate)) {
            // When the refresh date is in January, the month becomes -1, and the lenient
            // GregorianCalendar rolls that back to December of the year before. The time fields
            // already set on c are kept.
            c.set(cHeaderRefreshDate.get(Calendar.YEAR), cHeaderRefreshDate.get(Calendar.MONTH) - 1, dayOfMonth);
        }
        return c.getTime();
    }

    /**
     * Builds a debug string of raw Calendar fields: MONTH is zero-based, HOUR is the 12-hour field
     * and AM_PM is 0 or 1.
     */
    private String printCal(Calendar c) {
        StringBuffer sb = new StringBuffer();
        sb.append("Year:").append(c.get(Calendar.YEAR));
        sb.append(", Month:").append(c.get(Calendar.MONTH));
        sb.append(", Day:").append(c.get(Calendar.DAY_OF_MONTH));
        sb.append(", Hour:").append(c.get(Calendar.HOUR));
        sb.append(", Min:").append(c.get(Calendar.MINUTE));
        sb.append(", AMPM:").append(c.get(Calendar.AM_PM));
        return sb.toString();
    }

    /**
     * The 1000 start value means any real reading replaces it. The strict < keeps the first of
     * equal minimums, so temperatures 12.0, 9.5, 9.5 give index 1. An empty list gives 0, and
     * temperatures stored as 0 for missing readings also count.
     */
    public int getMinimumTempIndex(List<BOMData> bomDataListForDate) {
        float min = 1000;
        int index = 0;
        int savedIndex = 0;
        for (BOMData bd : bomDataListForDate) {
            if (bd.getAir_temp() < min) {
                min = bd.getAir_temp();
                savedIndex = index;
            }
            index++;
        }
        return savedIndex;
    }

    /**
     * Mirror of getMinimumTempIndex, starting from -1000; ties keep the earliest index, and an
     * empty list also gives 0.
     */
    public int getMaximumTempIndex(List<BOMData> bomDataListForDate) {
        float max = -1000;
        int index = 0;
        int savedIndex = 0;
        for (BOMData bd : bomDataListForDate) {
            if (bd.getAir_temp() > max) {
                max = bd.getAir_temp();
                savedIndex = index;
            }
            index++;
        }
        return savedIndex;
    }

    /**
     * Returns the last position, which is the latest reading only when the list is in time order;
     * an empty list gives -1.
     */
    public int getLatestTempIndex(List<BOMData> bomDataListForDate) {
        return bomDataListForDate.size() - 1;
    }

    public float getRainFallBefore9(List<BOMData> bomDataListForYesterday, List<BOMData> bomDataListForToday) {
        if (bomDataListForToday == null || bomDataListForToday.size() == 0) {
            Logger.getLogger(BOMDataWorker.class.getName()).log(Level.WARNING,
                    "bomDataListForToday == null || bomDataListForToday.size() == 0");

            return 0;
        }

        // The 9am cutoff takes its day from the first record, so the list must all lie on one day,
        // in time order.
        Calendar today9am = getDate9am(bomDataListForToday.get(0).getLocal_date_time());
        float rainfall = 0;
        // This reverses the caller's list in place, so its order stays flipped after the call, and
        // calling twice restores it. Walking from the latest record, the first one before 9am
        // supplies the rain figure: records at 6:00, 8:30 and 9:30 give the 8:30 record's
        // rain_trace. If no record is before 9am, the result is 0.
        Collections.reverse(bomDataListForToday);
        for (BOMData b : bomDataListForToday) {
            Calendar dataDate = Calendar.getInstance();
            dataDate.setTime(b.getLocal_date_time());
            if (dataDate.before(today9am)) {
                rainfall = b.getRain_trace();
                break;
            }
        }
        return rainfall;
    }

    /**
     * Setting HOUR to 9 together with AM gives 09:00:00.000 on the same day in the default time
     * zone.
     */
    private Calendar getDate9am(Date local_date_time) {
        Calendar today9amC = Calendar.getInstance();
        today9amC.setTime(local_date_time);
        today9amC.set(Calendar.HOUR, 9);
        today9amC.set(Calendar.MINUTE, 0);
        today9amC.set(Calendar.SECOND, 0);
        today9amC.set(Calendar.MILLISECOND, 0);
        today9amC.set(Calendar.AM_PM, Calendar.AM);
        return today9amC;
    }

    public float getRainFallAfter9(List<BOMData> bomDataListForToday, Date date) {
        if (bomDataListForToday == null || bomDataListForToday.size() < 1) {
            Logger.getLogger(BOMDataWorker.class.getName()).log(Level.WARNING,
                    "bomDataListForToday == null || bomDataListForToday.size() == 0");

            return 0;
        }

        // The latest record's rain_trace, which relies on the list being in time order.
        return bomDataListForToday.get(bomDataListForToday.size() - 1).getRain_trace();
    }

    /**
     * Every record adds its weather text followed by ", ". Records at exactly 0:00, 6:00, 9:00 or
     * 12:00 local time get a "H:mm:" prefix, giving for example "9:00:Fine, Cloudy, ". The
     * trailing ", " is kept.
     */
    public String getObservationString(List<BOMData> bomDataListForToday) {
        StringBuffer sb = new StringBuffer();
        for (BOMData b : bomDataListForToday) {
            if((b.getLocal_date_time().getHours() == 9
                        || b.getLocal_date_time().getHours() == 6
                        || b.getLocal_date_time().getHours() == 12
                        || b.getLocal_date_time().getHours() == 0) 
                    && b.getLocal_date_time().getMinutes() == 0) {
                    sb.append(getTimeString(b.getLocal_date_time())).append(":");
            }
            sb.append(b.getWeather()).append(", ");
        }
        return sb.toString();
    }

    public static String getTimeString(Date time) {
        // "H" gives the hour without zero padding, so 9am prints as "9:00". A new formatter per
        // call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("H:mm").format(time);
    }
}
