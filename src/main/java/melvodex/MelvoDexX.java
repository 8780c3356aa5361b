/*
 * Fetches sun data for one city and date into a temporary XML file, parses it into a Sun, and then
 * prints sunrise, sunset and day length. The constructor does all the fetching through the
 * MelvoDexWorker singleton, saving the file first and then parsing that same file. The print
 * methods only read the Sun it kept.
 */
package melvodex;

import data.enumeration.SRSCity;
import data.melvodex.Sun;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;

import worker.MelvoDexWorker;

public class MelvoDexX {

	private Sun sunXMLObject;

	public MelvoDexX(SRSCity city, int year, int month, int day) {
		try {
			// A new directory that only this user can enter, so no other user or run reaches the file.
			File melvoDexXMLDir = Files.createTempDirectory("melvoDex").toFile();
			melvoDexXMLDir.deleteOnExit();
			File melvoDexXMLFile = new File(melvoDexXMLDir, "melvoDex.xml");
			// The file is registered after the directory because deleteOnExit deletes in reverse
			// order of registration. The file therefore goes first, and the directory is empty
			// when its turn comes.
			melvoDexXMLFile.deleteOnExit();
			String melvoDexXMLFileName = melvoDexXMLFile.getPath();

			// Save web service data
			MelvoDexWorker.getInstance().saveWebServiceFile(melvoDexXMLFileName, city, year, month, day);
			// Build XML into Object
			sunXMLObject = MelvoDexWorker.getInstance().buildObject(melvoDexXMLFileName);
		} catch (JAXBException ex) {
			// Failures are only logged, so the object is still built. sunXMLObject then stays
			// null, and each print method throws a NullPointerException when it reads it.
			Logger.getLogger(MelvoDexX.class.getName()).log(Level.SEVERE, null, ex);
		} catch (FileNotFoundException ex) {
			Logger.getLogger(MelvoDexX.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(MelvoDexX.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public void printSunrise(boolean formatted) {
		if (formatted) {
			// The label is printed without a newline, so the value lands on the same row, for
			// example "||Sunrise|6:30:15".
			System.out.print("||Sunrise|");
		}
		System.out.println(sunXMLObject.getMorning().getSunrise());
	}

	public void printSunset(boolean formatted) {
		if (formatted) {
			System.out.print("||Sunset|");
		}
		System.out.println(sunXMLObject.getEvening().getSunset());
	}

	public void printDaylight(boolean formatted) {
		try {
			if (formatted) {
				System.out.print("||Daylight|");
			}
			// Both times parse onto the same date, so their difference is the length of the day.
			// Text that does not match H:m:s throws ParseException, which is logged after the
			// label may already have been printed.
			SimpleDateFormat sdf = new SimpleDateFormat("H:m:s");
			Date sunrise = sdf.parse(sunXMLObject.getMorning().getSunrise());
			Date sunset = sdf.parse(sunXMLObject.getEvening().getSunset());
			long milliseconds = sunset.getTime() - sunrise.getTime();
			System.out.println(millisecondsToHMSMS(milliseconds));
		} catch (ParseException ex) {
			Logger.getLogger(MelvoDexX.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private String millisecondsToHMSMS( long milliseconds) {
		// Convert milliseconds to hours, minutes, seconds, milliseconds
		long hours = TimeUnit.HOURS.convert(milliseconds, TimeUnit.MILLISECONDS);
		// Example: 44105000 ms gives 12 hours, leaving 905000 ms. That gives 15 minutes, leaving
		// 5000 ms, then 5 seconds and 0 ms, so the result is "12h 15m 5s 0ms".
		milliseconds -= hours * TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
		long min = TimeUnit.MINUTES.convert(milliseconds, TimeUnit.MILLISECONDS);
		milliseconds -= min * TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);
		long sec = TimeUnit.SECONDS.convert(milliseconds, TimeUnit.MILLISECONDS);
		milliseconds -= sec * TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);

		return hours + "h " + min + "m " + sec + "s " + milliseconds + "ms";
	}

}
