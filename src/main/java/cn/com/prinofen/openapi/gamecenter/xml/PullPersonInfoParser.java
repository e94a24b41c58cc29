package cn.com.prinofen.openapi.gamecenter.xml;

import android.util.Xml;

import cn.com.prinofen.openapi.gamecenter.entity.PersonInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads getUserInfo.xml: &lt;results&gt;&lt;user&gt;&lt;userid/&gt;&lt;fetionid/&gt;&lt;nickname/&gt;&lt;localname/&gt;&lt;mobileno/&gt;&lt;sex/&gt;&lt;/user&gt;&lt;/results&gt;.
 */
public class PullPersonInfoParser {

	public List<PersonInfo> parse(InputStream is) throws Exception {
		List<PersonInfo> list = new ArrayList<PersonInfo>();
		PersonInfo person = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Each user tag starts a new PersonInfo. A later field overwrites an earlier one of
			// the same name.
			if ("user".equals(name)) {
				person = new PersonInfo();
				list.add(person);
			} else if (person != null) {
				if ("userid".equals(name)) {
					// parseInt throws on empty or non-numeric text, here and for sex, which aborts
					// the parse.
					person.setUserId(Integer.parseInt(parser.nextText()));
				} else if ("fetionid".equals(name)) {
					person.setPrinofenId(parser.nextText());
				} else if ("nickname".equals(name)) {
					person.setNickName(parser.nextText());
				} else if ("localname".equals(name)) {
					person.setLocalName(parser.nextText());
				} else if ("mobileno".equals(name)) {
					person.setMobileNo(parser.nextText());
				} else if ("sex".equals(name)) {
					person.setSex(Integer.parseInt(parser.nextText()));
				}
			}
		}
		return list;
	}
}
