package cn.com.prinofen.openapi.gamecenter.xml;

import android.util.Base64;
import android.util.Xml;

import cn.com.prinofen.openapi.gamecenter.entity.FriendPortrait;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads getfriendsportrait.xml: &lt;results&gt;&lt;portrait&gt;&lt;userid/&gt;&lt;portraitType/&gt;&lt;portraitStream&gt;base64&lt;/portraitStream&gt;
 * &lt;/portrait&gt;...&lt;/results&gt;.
 */
public class PullFriendPortraiParser {

	public List<FriendPortrait> parse(InputStream is) throws Exception {
		List<FriendPortrait> list = new ArrayList<FriendPortrait>();
		FriendPortrait portrait = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Each portrait tag opens a new entry. Fields seen before the first one are ignored.
			if ("portrait".equals(name)) {
				portrait = new FriendPortrait();
				list.add(portrait);
			} else if (portrait != null) {
				if ("userid".equals(name)) {
					// Non-numeric userid text throws NumberFormatException and ends the parse with
					// no list.
					portrait.setUserId(Integer.parseInt(parser.nextText()));
				} else if ("portraitType".equals(name)) {
					portrait.setPortraitType(parser.nextText());
				} else if ("portraitStream".equals(name)) {
					// Base64.decode throws IllegalArgumentException on malformed data, which ends
					// the parse.
					portrait.setPortraitStream(Base64.decode(parser.nextText(), Base64.DEFAULT));
				}
			}
		}
		return list;
	}
}
