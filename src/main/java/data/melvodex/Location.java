/*
 * Data holder for a position as read from the sun XML, with JAXB filling it through the
 * no-argument constructor and the setters.
 */
package data.melvodex;

import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Latitude and longitude as the unmarshalled strings; nothing here parses them.
 */
public class Location {

	private String latitude;
	private String longitude;

	public Location() {
	}

	/**
	 * On the getter, so JAXB maps this as a property, and the adapter strips surrounding
	 * whitespace when unmarshalling: " -35.3 " arrives as "-35.3".
	 */
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		// Null fields are left out, so an empty Location prints "Location []".
		return "Location [" + (latitude != null ? "latitude=" + latitude + ", " : "")
				+ (longitude != null ? "longitude=" + longitude : "") + "]";
	}
}
