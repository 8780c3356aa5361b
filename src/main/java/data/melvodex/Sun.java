/*
 * Root of the object tree that JAXB fills from a sun XML document: a version string plus location,
 * date, morning and evening blocks. MelvoDexX gets one from the worker and reads sunrise through
 * getMorning and sunset through getEvening, so both blocks must be present for its print methods.
 */
package data.melvodex;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This binds the document's root element named sun to this class, which lets the whole document be
 * unmarshalled into one Sun.
 */
@XmlRootElement(name = "sun")
public class Sun {

	private String version;
	private Location location;
	private SRSDate date;
	private Morning morning;
	private Evening evening;

	public Sun() {
	}

	public SRSDate getDate() {
		return date;
	}

	public void setDate(SRSDate date) {
		this.date = date;
	}

	public Evening getEvening() {
		return evening;
	}

	public void setEvening(Evening evening) {
		this.evening = evening;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Morning getMorning() {
		return morning;
	}

	public void setMorning(Morning morning) {
		this.morning = morning;
	}

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// Each non-null child is added through its own toString, so the text nests the Date,
		// Morning and Evening forms; null children are skipped.
		return "Sun ["
				+ (version != null ? "version=" + version + ", " : "")
				+ (location != null ? " " + location + ", " : "")
				+ (date != null ? " " + date + ", " : "")
				+ (morning != null ? " " + morning + ", " : "")
				+ (evening != null ? " " + evening : "") + "]";
	}

}
