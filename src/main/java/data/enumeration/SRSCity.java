package data.enumeration;

/**
 * Only value; MelvoDexX passes it straight to the worker's download call.
 */
public enum SRSCity {
	Canberra
}
