/*
 * Defines a shared catalogue of FieldKey constants, each pairing a short numeric code string with
 * a descriptive name, plus small string helpers for filling and trimming values. Other agent
 * classes use these constants rather than literal keys; HttpSender, for example, uses CONTENT's
 * getName() as the form parameter for the encoded message. valueOrEmpty and truncate both accept
 * null without throwing.
 */
package app.trace.agent;

public final class FieldKeys {
	/**
	 * The codes are unique strings, but "10", "20", "30" and "40" are not used, so the codes are
	 * not contiguous.
	 */
	public final static FieldKey DURATION = new FieldKey("1", "duration");
	public final static FieldKey END_MILLIS = new FieldKey("2", "end_millis");
	public final static FieldKey START_MILLIS = new FieldKey("3", "start_millis");
	public final static FieldKey ACTIVITIES = new FieldKey("4", "activities");
	public final static FieldKey APP_KEY = new FieldKey("5", "appkey");
	public final static FieldKey SESSION_ID = new FieldKey("6", "session_id");
	public final static FieldKey TYPE = new FieldKey("7", "type");
	public final static FieldKey LAUNCH = new FieldKey("8", "launch");
	public final static FieldKey TIME = new FieldKey("9", "time");
	public final static FieldKey TERMINATE = new FieldKey("11", "terminate");
	public final static FieldKey ERROR = new FieldKey("12", "error");
	public final static FieldKey CONTEXT = new FieldKey("13", "context");
	public final static FieldKey FLUSH = new FieldKey("14", "flush");
	public final static FieldKey EVENT = new FieldKey("15", "event");
	public final static FieldKey EVENT_ID = new FieldKey("16", "event_id");
	public final static FieldKey LABEL = new FieldKey("17", "label");
	public final static FieldKey ACC = new FieldKey("18", "acc");
	public final static FieldKey HEADER = new FieldKey("19", "header");
	public final static FieldKey BODY = new FieldKey("21", "body");
	/**
	 * TRUE and FALSE are keys with their own codes, "22" and "23", not Java booleans.
	 */
	public final static FieldKey TRUE = new FieldKey("22", "true");
	public final static FieldKey FALSE = new FieldKey("23", "false");
	public final static FieldKey DEVICE_MAC = new FieldKey("24", "device_mac");
	public final static FieldKey DEVICE_ID = new FieldKey("25", "device_id");
	public final static FieldKey DEVICE_IMSI = new FieldKey("26", "device_imsi");
	public final static FieldKey DEVICE_MODEL = new FieldKey("27", "device_model");
	public final static FieldKey DEVICE_MANUFACTURE = new FieldKey("28", "device_manufacture");
	public final static FieldKey APP_VERSION = new FieldKey("29", "app_version");
	public final static FieldKey VERSION_CODE = new FieldKey("31", "version_code");
	public final static FieldKey SDK_TYPE = new FieldKey("32", "sdk_type");
	public final static FieldKey SDK_VERSION = new FieldKey("33", "sdk_version");
	public final static FieldKey OS = new FieldKey("34", "os");
	public final static FieldKey OS_VERSION = new FieldKey("35", "os_version");
	public final static FieldKey COUNTRY = new FieldKey("36", "country");
	public final static FieldKey LANGUAGE = new FieldKey("37", "language");
	public final static FieldKey TIMEZONE = new FieldKey("38", "timezone");
	public final static FieldKey RESOLUTION = new FieldKey("39", "resolution");
	public final static FieldKey ACCESS = new FieldKey("41", "access");
	public final static FieldKey ACCESS_SUBTYPE = new FieldKey("42", "access_subtype");
	public final static FieldKey CARRIER = new FieldKey("43", "carrier");
	public final static FieldKey LAT = new FieldKey("44", "lat");
	public final static FieldKey LNG = new FieldKey("45", "lng");
	public final static FieldKey CPU = new FieldKey("46", "cpu");
	/**
	 * HttpSender sends the whole encoded message under this key's name.
	 */
	public final static FieldKey CONTENT = new FieldKey("47", "content");	
	public final static FieldKey UNKNOWN = new FieldKey("48", "unknown");
	/**
	 * Unlike the other lowercase names, this name is "N/A".
	 */
	public final static FieldKey NOT_AVAILABLE = new FieldKey("49", "N/A");
	public final static FieldKey ATTRIBUTE = new FieldKey("50", "attribute");
	public final static FieldKey USER_ID = new FieldKey("51", "user_id");
	public final static FieldKey CHANNEL = new FieldKey("52", "channel");
	public final static FieldKey TRANSACTION = new FieldKey("53", "transaction");
	public final static FieldKey TRANS_ID = new FieldKey("54", "trans_id");
	public final static FieldKey TASK_ID = new FieldKey("55", "task_id");
	public final static FieldKey DEVICE_TOKEN = new FieldKey("56", "device_token");
	/**
	 * FALLBACK is the same instance as UNKNOWN, so identity comparisons against either one match.
	 */
	public final static FieldKey FALLBACK = UNKNOWN;
	
	  public static String valueOrEmpty(String value)
	  {
		  // Null and "" both become "Empty", while a string of only spaces is kept as it is.
		  return valueOrDefault(value, "Empty");
	  }

	  public static String truncate(String value, int maxLength)
	  {
		  String str = null;
		  try {
			  str = value;
			  // A null value is returned unchanged, and a maxLength of zero or less turns
			  // truncation off; ("abcdef", 3) gives "abc", and ("abc", 5) gives "abc".
			  if ((value != null) && (maxLength > 0)) {
				  if (value.length() > maxLength)
					  str = value.substring(0, maxLength);
			  }
		  } catch (Exception ex) {
			  // keep the value unchanged
		  }
		  return str;
	  }

	  private static String valueOrDefault(String value, String emptyLabel)
	  {
		  String str = null;
		  try {
			  // The catch below also maps any failure to the label.
			  if (value != null && value.length() > 0)
				  str = value;
			  else
				  str = emptyLabel;
		  }
		  catch (Exception ex) {
			  str = emptyLabel;
		  }
		  return str;
	  }
	
	
}
