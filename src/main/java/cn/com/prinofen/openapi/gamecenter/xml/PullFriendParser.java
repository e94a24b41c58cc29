package cn.com.prinofen.openapi.gamecenter.xml;

import android.util.Xml;

import cn.com.prinofen.openapi.gamecenter.entity.Friend;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads getFriends.xml (and its game variants): &lt;results&gt;&lt;friend&gt;&lt;userid/&gt;&lt;fetionid/&gt;&lt;nickname/&gt;
 * &lt;localname/&gt;&lt;mobileno/&gt;&lt;playflag/&gt;&lt;/friend&gt;...&lt;/results&gt;.
 */
public class PullFriendParser {

	public List<Friend> parse(InputStream is) throws Exception {
		List<Friend> list = new ArrayList<Friend>();
		Friend friend = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Each friend tag starts a new entry, which is added at once so that the following
			// fields fill it in place.
			if ("friend".equals(name)) {
				friend = new Friend();
				list.add(friend);
			} else if (friend != null) {
				if ("userid".equals(name)) {
					// Integer.parseInt throws NumberFormatException on empty or non-numeric text,
					// which aborts the whole parse.
					friend.setUserId(Integer.parseInt(parser.nextText()));
				} else if ("fetionid".equals(name)) {
					friend.setPrinofenId(parser.nextText());
				} else if ("nickname".equals(name)) {
					friend.setNickName(parser.nextText());
				} else if ("localname".equals(name)) {
					friend.setLocalName(parser.nextText());
				} else if ("mobileno".equals(name)) {
					friend.setMobileNo(parser.nextText());
				} else if ("playflag".equals(name)) {
					friend.setPlayFlag(Integer.parseInt(parser.nextText()));
				}
			}
		}
		return list;
	}
}
