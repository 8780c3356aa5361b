/*
 * Holds one weather observation as a flat set of nullable fields, each reached through a plain
 * getter and setter with no checks or conversion. Setters fill the values from outside, and
 * callers read them back one by one, as SysaVik does with the air temperature and local time of
 * list entries. Nothing here validates, copies or derives a value, so whatever a setter receives,
 * including null, is exactly what the matching getter returns. toString renders every field on its
 * own labelled line.
 */
package data;

import java.util.Date;

public class BOMData
{

    /**
     * Every numeric field is a boxed Float or Integer rather than a primitive, so an absent
     * reading stays null instead of becoming 0; any caller that unboxes one for arithmetic or
     * comparison throws NullPointerException when it is null.
     */
    private Float rel_hum;
    private Float press;
    private Float press_msl;
    private Float wind_spd_kt;
    private String swell_dir_worded;
    private Float gust_kt;
    private Float dewpt;
    /**
     * The two Date fields are mutable objects held by reference; their getters and setters pass
     * the same instance in and out, so calling setTime on a returned Date also changes this
     * record.
     */
    private Date local_date_time;
    private Float apparent_t;
    private Integer cloud_type_id;
    private Float vis_km;
    private String name;
    private Float gust_kmh;
    private String weather;
    private Integer wmo;
    private Float press_qnh;
    private Float lat;
    private Float delta_t;
    private Float lon;
    private String sea_state;
    private Float aifstime_utc;
    private Float air_temp;
    private String wind_dir;
    private Float swell_height;
    private Float cloud_oktas;
    private Float wind_spd_kmh;
    private Date local_date_time_full;
    private String cloud_type;
    private Float rain_trace;
    private Float cloud_base_m;
    private String history_product;
    private String cloud;
    private Float sort_order;
    private String press_tend;
    private Float swell_period;

    /**
     * Returns the stored value as is, which is null until the setter has been called with a value.
     */
    public Float getAifstime_utc()
    {
        return aifstime_utc;
    }

    /**
     * Stores the argument without range or null checks; like every setter here, a later call
     * simply replaces the earlier value.
     */
    public void setAifstime_utc(Float aifstime_utc)
    {
        this.aifstime_utc = aifstime_utc;
    }

    /**
     * SysaVik reads this through list indexes for its min, max and current lines. A null here
     * reaches its %02.2f format and prints as "null".
     */
    public Float getAir_temp()
    {
        return air_temp;
    }

    public void setAir_temp(Float air_temp)
    {
        this.air_temp = air_temp;
    }

    public Float getApparent_t()
    {
        return apparent_t;
    }

    public void setApparent_t(Float apparent_t)
    {
        this.apparent_t = apparent_t;
    }

    public String getCloud()
    {
        return cloud;
    }

    public void setCloud(String cloud)
    {
        this.cloud = cloud;
    }

    public Float getCloud_base_m()
    {
        return cloud_base_m;
    }

    public void setCloud_base_m(Float cloud_base_m)
    {
        this.cloud_base_m = cloud_base_m;
    }

    public Float getCloud_oktas()
    {
        return cloud_oktas;
    }

    public void setCloud_oktas(Float cloud_oktas)
    {
        this.cloud_oktas = cloud_oktas;
    }

    public String getCloud_type()
    {
        return cloud_type;
    }

    public void setCloud_type(String cloud_type)
    {
        this.cloud_type = cloud_type;
    }

    /**
     * Auto-unboxing this result into an int throws NullPointerException when the field is null.
     */
    public Integer getCloud_type_id()
    {
        return cloud_type_id;
    }

    public void setCloud_type_id(Integer cloud_type_id)
    {
        this.cloud_type_id = cloud_type_id;
    }

    public Float getDelta_t()
    {
        return delta_t;
    }

    public void setDelta_t(Float delta_t)
    {
        this.delta_t = delta_t;
    }

    public Float getDewpt()
    {
        return dewpt;
    }

    public void setDewpt(Float dewpt)
    {
        this.dewpt = dewpt;
    }

    public Float getGust_kmh()
    {
        return gust_kmh;
    }

    public void setGust_kmh(Float gust_kmh)
    {
        this.gust_kmh = gust_kmh;
    }

    public Float getGust_kt()
    {
        return gust_kt;
    }

    public void setGust_kt(Float gust_kt)
    {
        this.gust_kt = gust_kt;
    }

    public String getHistory_product()
    {
        return history_product;
    }

    public void setHistory_product(String history_product)
    {
        this.history_product = history_product;
    }

    public Float getLat()
    {
        return lat;
    }

    public void setLat(Float lat)
    {
        this.lat = lat;
    }

    /**
     * Returns the stored Date itself, not a copy, so any caller holding it shares state with this
     * object.
     */
    public Date getLocal_date_time()
    {
        return local_date_time;
    }

    /**
     * Keeps the caller's Date reference, so if the caller later mutates that same object, this
     * field changes with it.
     */
    public void setLocal_date_time(Date local_date_time)
    {
        this.local_date_time = local_date_time;
    }

    public Date getLocal_date_time_full()
    {
        return local_date_time_full;
    }

    public void setLocal_date_time_full(Date local_date_time_full)
    {
        this.local_date_time_full = local_date_time_full;
    }

    public Float getLon()
    {
        return lon;
    }

    public void setLon(Float lon)
    {
        this.lon = lon;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Float getPress()
    {
        return press;
    }

    public void setPress(Float press)
    {
        this.press = press;
    }

    public Float getPress_msl()
    {
        return press_msl;
    }

    public void setPress_msl(Float press_msl)
    {
        this.press_msl = press_msl;
    }

    public Float getPress_qnh()
    {
        return press_qnh;
    }

    public void setPress_qnh(Float press_qnh)
    {
        this.press_qnh = press_qnh;
    }

    public String getPress_tend()
    {
        return press_tend;
    }

    public void setPress_tend(String press_tend)
    {
        this.press_tend = press_tend;
    }

    public Float getRain_trace()
    {
        return rain_trace;
    }

    public void setRain_trace(Float rain_trace)
    {
        this.rain_trace = rain_trace;
    }

    public Float getRel_hum()
    {
        return rel_hum;
    }

    public void setRel_hum(Float rel_hum)
    {
        this.rel_hum = rel_hum;
    }

    public String getSea_state()
    {
        return sea_state;
    }

    public void setSea_state(String sea_state)
    {
        this.sea_state = sea_state;
    }

    public Float getSort_order()
    {
        return sort_order;
    }

    public void setSort_order(Float sort_order)
    {
        this.sort_order = sort_order;
    }

    public String getSwell_dir_worded()
    {
        return swell_dir_worded;
    }

    public void setSwell_dir_worded(String swell_dir_worded)
    {
        this.swell_dir_worded = swell_dir_worded;
    }

    public Float getSwell_height()
    {
        return swell_height;
    }

    public void setSwell_height(Float swell_height)
    {
        this.swell_height = swell_height;
    }

    public Float getSwell_period()
    {
        return swell_period;
    }

    public void setSwell_period(Float swell_period)
    {
        this.swell_period = swell_period;
    }

    public Float getVis_km()
    {
        return vis_km;
    }

    public void setVis_km(Float vis_km)
    {
        this.vis_km = vis_km;
    }

    public String getWeather()
    {
        return weather;
    }

    public void setWeather(String weather)
    {
        this.weather = weather;
    }

    public String getWind_dir()
    {
        return wind_dir;
    }

    public void setWind_dir(String wind_dir)
    {
        this.wind_dir = wind_dir;
    }

    public Float getWind_spd_kmh()
    {
        return wind_spd_kmh;
    }

    public void setWind_spd_kmh(Float wind_spd_kmh)
    {
        this.wind_spd_kmh = wind_spd_kmh;
    }

    public Float getWind_spd_kt()
    {
        return wind_spd_kt;
    }

    public void setWind_spd_kt(Float wind_spd_kt)
    {
        this.wind_spd_kt = wind_spd_kt;
    }

    /**
     * Like the other Integer getter, this throws on unboxing to int when the field is null.
     */
    public Integer getWmo()
    {
        return wmo;
    }

    public void setWmo(Integer wmo)
    {
        this.wmo = wmo;
    }

    /**
     * Builds a multi-line dump with one "  Label:value" line per field, two-space indented and
     * newline-terminated, covering every field in a fixed order that differs from the declaration
     * order. It reads through the getters, so it shows exactly what they return.
     */
    @Override
    public String toString()
    {
        // StringBuffer.append(Object) writes the four characters null for a null reference, so
        // unset fields still get their line rather than being skipped.
        StringBuffer sb = new StringBuffer();
        // A Date is appended through its own toString, which formats in the JVM's default time
        // zone, so the same record can show different clock times on machines with different
        // default zones.
        sb.append("  Local_date_time:").append(this.getLocal_date_time()).append("\n");
        sb.append("  Local_date_time_full:").append(this.getLocal_date_time_full()).append("\n");
        // Float values go through Float.toString: 21.5 gives "  Air_temp:21.5" and an unset field
        // gives "  Air_temp:null".
        sb.append("  Air_temp:").append(this.getAir_temp()).append("\n");
        sb.append("  Apparent_t:").append(this.getApparent_t()).append("\n");
        sb.append("  Rel_hum:").append(this.getRel_hum()).append("\n");
        sb.append("  Press:").append(this.getPress()).append("\n");
        sb.append("  Press_msl:").append(this.getPress_msl()).append("\n");
        sb.append("  Wind_spd_kt:").append(this.getWind_spd_kt()).append("\n");
        sb.append("  Swell_dir_worded:").append(this.getSwell_dir_worded()).append("\n");
        sb.append("  Gust_kt:").append(this.getGust_kt()).append("\n");
        sb.append("  Dewpt:").append(this.getDewpt()).append("\n");
        // Integer fields print without a decimal point, so 3 gives "  Cloud_type_id:3".
        sb.append("  Cloud_type_id:").append(this.getCloud_type_id()).append("\n");
        sb.append("  Vis_km:").append(this.getVis_km()).append("\n");
        // String values are appended raw, so a value containing a newline would spill this field
        // over more than one output line.
        sb.append("  Name:").append(this.getName()).append("\n");
        sb.append("  Gust_kmh:").append(this.getGust_kmh()).append("\n");
        sb.append("  Weather:").append(this.getWeather()).append("\n");
        sb.append("  Wmo:").append(this.getWmo()).append("\n");
        sb.append("  Press_qnh:").append(this.getPress_qnh()).append("\n");
        sb.append("  Lat:").append(this.getLat()).append("\n");
        sb.append("  Delta_t:").append(this.getDelta_t()).append("\n");
        sb.append("  Lon:").append(this.getLon()).append("\n");
        sb.append("  Sea_state:").append(this.getSea_state()).append("\n");
        sb.append("  Aifstime_utc:").append(this.getAifstime_utc()).append("\n");
        sb.append("  Wind_dir:").append(this.getWind_dir()).append("\n");
        sb.append("  Swell_height:").append(this.getSwell_height()).append("\n");
        sb.append("  Cloud_oktas:").append(this.getCloud_oktas()).append("\n");
        sb.append("  Wind_spd_kmh:").append(this.getWind_spd_kmh()).append("\n");
        sb.append("  Cloud_type:").append(this.getCloud_type()).append("\n");
        sb.append("  Rain_trace:").append(this.getRain_trace()).append("\n");
        sb.append("  Cloud_base_m:").append(this.getCloud_base_m()).append("\n");
        sb.append("  History_product:").append(this.getHistory_product()).append("\n");
        sb.append("  Cloud:").append(this.getCloud()).append("\n");
        sb.append("  Sort_order:").append(this.getSort_order()).append("\n");
        sb.append("  Press_tend:").append(this.getPress_tend()).append("\n");
        sb.append("  Swell_period:").append(this.getSwell_period()).append("\n");
        // The result always ends with a newline after the Swell_period line, so it can be appended
        // to other text without adding a separator.
        return sb.toString();
    }

}
