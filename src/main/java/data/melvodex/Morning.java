package data.melvodex;

import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class Morning {

	private String sunrise;
	private Twilight twilight;

	public Morning() {
	}

	public Twilight getTwilight() {
		return twilight;
	}

	public void setTwilight(Twilight twilight) {
		this.twilight = twilight;
	}

	/**
	 * When JAXB reads the sunrise text from XML, this adapter trims it and collapses inner runs of
	 * whitespace to single spaces.
	 */
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getSunrise() {
		return sunrise;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	@Override
	public String toString() {
		// Null parts are dropped, so a sunrise of 6:30:15 with no twilight prints as "Morning
		// [sunrise=6:30:15]".
		return "Morning [" + (twilight != null ? " " + twilight + ", " : "")
				+ (sunrise != null ? "sunrise=" + sunrise : "") + "]";
	}
}
