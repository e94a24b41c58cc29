package cn.com.prinofen.openapi.gamecenter.xml;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the result code of sendFaeMessage.xml: &lt;results&gt;&lt;result&gt;0&lt;/result&gt;&lt;/results&gt;; null when there is none.
 */
public class PullMsgInfoParser {

	public String parse(InputStream is) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && "result".equals(parser.getName())) {
				// Stops at the first result start tag. Trimming drops whitespace and line breaks
				// around the code.
				return parser.nextText().trim();
			}
		}
		return null;
	}
}
