/*
 * Holds the evening part of a sun XML document: the sunset time as text and a nested Twilight,
 * with a toString that leaves out null parts.
 */
package data.melvodex;

import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class Evening {

	private String sunset;
	private Twilight twilight;

	public Evening() {
	}

	public Twilight getTwilight() {
		return twilight;
	}

	public void setTwilight(Twilight twilight) {
		this.twilight = twilight;
	}

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getSunset() {
		return sunset;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	@Override
	public String toString() {
		// The separator follows twilight, so with only a sunset of 19:30:00 the result is "Evening
		// [sunset=19:30:00]".
		return "Evening [" + (twilight != null ? " " + twilight + ", " : "")
				+ (sunset != null ? "sunset=" + sunset : "") + "]";
	}
}
