package melvodex;

import data.enumeration.SRSCity;

import java.util.Calendar;

public class MelvoDex {

	/**
	 * Prints today's sunrise, sunset and daylight for Canberra. Calendar's month is zero-based,
	 * while the service takes the month as people write it, 1 to 12.
	 */
	public void doCanberra() {
		Calendar today = Calendar.getInstance();
		MelvoDexX melvoDexX = new MelvoDexX(SRSCity.Canberra, today.get(Calendar.YEAR),
				today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
		melvoDexX.printSunrise(true);
		melvoDexX.printSunset(true);
		melvoDexX.printDaylight(true);
	}

}
