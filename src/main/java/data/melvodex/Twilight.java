/*
 * Holds three twilight times as text: civil, nautical and astronomical. Morning and Evening each
 * carry one of these.
 */
package data.melvodex;

import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class Twilight {

	private String civil;
	private String nautical;
	private String astronomical;

	public Twilight() {
	}

	/**
	 * As with the other getters, this adapter trims and collapses the whitespace in the value read
	 * from XML.
	 */
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getAstronomical() {
		return astronomical;
	}

	public void setAstronomical(String astronomical) {
		this.astronomical = astronomical;
	}

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getCivil() {
		return civil;
	}

	public void setCivil(String civil) {
		this.civil = civil;
	}

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getNautical() {
		return nautical;
	}

	public void setNautical(String nautical) {
		this.nautical = nautical;
	}

	@Override
	public String toString() {
		// Null values are omitted. A civil value of 6:01 on its own yields "Twilight [civil=6:01,
		// ]", with the trailing separator kept.
		return "Twilight ["
				+ (civil != null ? "civil=" + civil + ", " : "")
				+ (nautical != null ? "nautical=" + nautical + ", " : "")
				+ (astronomical != null ? "astronomical=" + astronomical : "")
				+ "]";
	}
}
