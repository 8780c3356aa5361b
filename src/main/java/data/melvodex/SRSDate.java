/*
 * Holds the date block of a sun XML document as four text values: day, month, timezone and dst.
 * Each getter's adapter trims and collapses the whitespace in the value read from XML.
 */
package data.melvodex;

import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class SRSDate {

	/**
	 * These fields are package-private, so other classes in data.melvodex can reach them directly
	 * and not only through the accessors.
	 */
	String day;
	String month;
	String timezone;
	String dst;

	public SRSDate() {
	}

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getDst() {
		return dst;
	}

	public void setDst(String dst) {
		this.dst = dst;
	}

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	@Override
	public String toString() {
		// The output is labelled "Date" rather than "SRSDate", and null fields are skipped. A day
		// of 5 and a month of 3 alone give "Date [day=5, month=3, ]", keeping the trailing
		// separator.
		return "Date [" + (day != null ? "day=" + day + ", " : "")
				+ (month != null ? "month=" + month + ", " : "")
				+ (timezone != null ? "timezone=" + timezone + ", " : "")
				+ (dst != null ? "dst=" + dst : "") + "]";
	}
}
