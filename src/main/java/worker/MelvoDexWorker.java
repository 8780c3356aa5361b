/*
 * Fetches an XML document over HTTP for a supported city and a given day and month, saves the
 * response to a file, and reads such a file back into a Sun object with JAXB. The two methods
 * share only the file name, so buildObject reads whatever saveWebServiceFile, or anything else,
 * last wrote there. A single shared instance is created eagerly.
 */
package worker;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;

import data.enumeration.SRSCity;
import data.melvodex.Sun;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class MelvoDexWorker {
    private static final MelvoDexWorker melvoDexWorkerInstance = new MelvoDexWorker();

    private MelvoDexWorker() {
    }

    public static MelvoDexWorker getInstance() {
        return melvoDexWorkerInstance;
    }

 
    /**
     * Only Canberra has coordinates; any other city throws IllegalStateException, though a client
     * has already been created by then. The path is built from the latitude, longitude, day and
     * month.
     */
    public void saveWebServiceFile(String melvoDexXMLFileName, SRSCity city, int year, int month, int day) throws IOException {
        Client client = Client.create();
        Float latitude = 0.f;
        Float longitude = 0.0f;
        if (city == SRSCity.Canberra) {
            latitude = -35.3025f;
            longitude = 149.13333f;
            String resource = "http://www.earthtools.org/sun/" + latitude + "/" + longitude + "/" + day + "/" + month + "/99/0";
            String s = null;
            try {
                WebResource webResource = client.resource(resource);
                s = webResource.get(String.class);
            } catch (UniformInterfaceException ex) {
                // The new exception adds the requested address to the message and keeps the
                // response; the finally block destroys the client whether the call succeeds or
                // fails.
                throw new UniformInterfaceException("Error retrieving from webservice using '" + resource + "'", ex.getResponse());
            } finally {
                client.destroy();
            }

            // An existing file is overwritten, and the text is written in the platform default
            // encoding.
            Writer w = new FileWriter(melvoDexXMLFileName);
            try {
                w.write(s);
            } finally {
                w.close();
            }

        } else {
            throw new IllegalStateException("Unknown City for long/lat:" + city);
        }
    }
    /**
     * A new JAXBContext is built on every call, and the reader is closed even if unmarshalling
     * throws. The cast requires the document's root to map to Sun.
     */
    public Sun buildObject (String melvoDexXMLFileName) throws JAXBException, FileNotFoundException, IOException{
        JAXBContext context = JAXBContext.newInstance(Sun.class);
        Unmarshaller unmarshaller = context.createUnmarshaller();
        try (FileReader reader = new FileReader(melvoDexXMLFileName)) {
            return (Sun) unmarshaller.unmarshal(reader);
        }
    }
    }
