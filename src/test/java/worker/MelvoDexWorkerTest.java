/*
 * Writes a small sun XML document to a temporary file and checks that MelvoDexWorker unmarshals it
 * into a Sun, reading sunrise, sunset and latitude back through their getters.
 */
package worker;

import static org.junit.Assert.assertEquals;

import data.melvodex.Sun;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MelvoDexWorkerTest {

    @Test
    public void buildsSunFromXmlFile() throws Exception {
        File xml = File.createTempFile("sun", ".xml");
        xml.deleteOnExit();
        // Values are padded with spaces and newlines to show they come back trimmed.
        Files.writeString(xml.toPath(), "<sun><location><latitude> -35.3 </latitude><longitude>149.1</longitude></location>"
                + "<morning><sunrise>\n  05:41:12 </sunrise></morning><evening><sunset> 20:07:45\n</sunset></evening></sun>");
        // buildObject takes a file path, not XML text.
        Sun sun = MelvoDexWorker.getInstance().buildObject(xml.getPath());
        assertEquals("05:41:12", sun.getMorning().getSunrise());
        assertEquals("20:07:45", sun.getEvening().getSunset());
        assertEquals("-35.3", sun.getLocation().getLatitude());
    }
}
