/*
 * Builds the XML request bodies for the platform's service calls using Android's XmlPull
 * serializer. Each method writes into a fresh StringWriter, opens a UTF-8 document, writes a root
 * element, writes a user/accessToken block first, then its own data elements, and finally strips
 * the XML declaration with deleteXmlHeader. The root is config everywhere except the
 * friend-message request, which uses message. No state is kept between calls, so the methods can
 * be called in any order and independently.
 */
package cn.com.prinofen.openapi.gamecenter.net;

import android.util.Xml;

import cn.com.prinofen.openapi.gamecenter.entity.BillResult;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public class DataParser {

	/**
	 * Drops everything up to and including the first "?>", which removes the declaration written
	 * by startDocument; for example "<?xml ... ?><config>...</config>" becomes
	 * "<config>...</config>".
	 */
	private static String deleteXmlHeader(String body) {
		int index = body.indexOf("?>");
		// The two added positions skip the two characters of "?>"; if the marker were absent,
		// indexOf returns -1 and only the first character would be cut.
		body = body.substring(index + 1 + 1);
		return body;
	}

	/**
	 * Produces config with user/accessToken, scoreItems holding one item of appId, score and
	 * timestamp, an empty client element carrying five attributes, and a sign element whose value
	 * attribute is the given signature text.
	 */
	public static String createReportIntegralParams(String appId, String score,
			String timestamp, String osType, String osVersion, String version,
			String oemtag, String area, String accessToken, String sign)
			throws IOException {
		StringWriter stringWriter = new StringWriter();
		// A new serializer per call keeps the methods independent; a serializer's output cannot be
		// reused once endDocument has run.
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(stringWriter);
		// The declaration written here is later removed by deleteXmlHeader, so the returned body
		// starts directly with the root element.
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");

		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");

		serializer.startTag(null, "scoreItems");
		serializer.startTag(null, "item");
		serializer.startTag(null, "appId");
		serializer.text(appId);
		serializer.endTag(null, "appId");
		serializer.startTag(null, "score");
		serializer.text(score);
		serializer.endTag(null, "score");
		serializer.startTag(null, "timestamp");
		serializer.text(timestamp);
		serializer.endTag(null, "timestamp");
		serializer.endTag(null, "item");
		serializer.endTag(null, "scoreItems");

		serializer.startTag(null, "client");
		// XmlPull only accepts attribute calls right after startTag and before any text or child,
		// so these lines must stay between the start and end of client.
		serializer.attribute(null, "type", osType);
		serializer.attribute(null, "osversion", osVersion);
		serializer.attribute(null, "version", version);
		serializer.attribute(null, "oemtag", oemtag);
		serializer.attribute(null, "area", area);
		serializer.endTag(null, "client");

		serializer.startTag(null, "sign");
		serializer.attribute(null, "value", sign);
		serializer.endTag(null, "sign");

		serializer.endTag(null, "config");
		serializer.endDocument();

		return deleteXmlHeader(stringWriter.toString());
	}

	/**
	 * Produces config with user/accessToken, a data element holding only appId, and a client
	 * element whose attributes carry the device details plus paging values.
	 */
	public static String createGetRankListParams(String appId, String osType,
			String osVersion, String version, String oemtag, String area,
			String accessToken, String curListPage, String pageSize)
			throws IOException {
		StringWriter stringWriter = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(stringWriter);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");

		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");

		serializer.startTag(null, "data");
		serializer.startTag(null, "appId");
		serializer.text(appId);
		serializer.endTag(null, "appId");
		serializer.endTag(null, "data");

		serializer.startTag(null, "client");
		serializer.attribute(null, "type", osType);
		serializer.attribute(null, "osversion", osVersion);
		serializer.attribute(null, "version", version);
		serializer.attribute(null, "oemtag", oemtag);
		serializer.attribute(null, "area", area);
		// Paging is sent as client attributes rather than child elements, e.g. curlistpage="2"
		// pagesize="20" when those strings are passed.
		serializer.attribute(null, "curlistpage", curListPage);
		serializer.attribute(null, "pagesize", pageSize);
		serializer.endTag(null, "client");

		serializer.endTag(null, "config");
		serializer.endDocument();

		return deleteXmlHeader(stringWriter.toString());
	}

	/**
	 * Produces config with user/accessToken and a data element holding portraitType and size, for
	 * the current user's own portrait.
	 */
	public static String creatGetPortraitParams(String accessToken,
			String portraitType, String size) throws IOException {
		StringWriter stringWriter = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(stringWriter);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");

		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");

		serializer.startTag(null, "data");
		serializer.startTag(null, "portraitType");
		serializer.text("*/*");
		serializer.endTag(null, "portraitType");
		serializer.startTag(null, "size");
		serializer.text(size);
		serializer.endTag(null, "size");
		serializer.endTag(null, "data");

		serializer.endTag(null, "config");
		serializer.endDocument();

		return deleteXmlHeader(stringWriter.toString());
	}

	/**
	 * Like the single-portrait request, with an added friendsUid element that lists the requested
	 * friend ids in one comma-separated string.
	 */
	public static String creatGetFriendsPortraitParams(String accessToken,
			String protraitType, String size, ArrayList<String> uidList)
			throws IOException {
		StringWriter stringWriter = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(stringWriter);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");

		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");

		serializer.startTag(null, "data");
		serializer.startTag(null, "portraitType");
		serializer.text("*/*");
		serializer.endTag(null, "portraitType");
		serializer.startTag(null, "size");
		serializer.text(size);
		serializer.endTag(null, "size");
		serializer.startTag(null, "friendsUid");
		// Joins ids with commas between them and none at the end, e.g. ["12","34","56"] becomes
		// "12,34,56" and ["12"] becomes "12"; an empty list leaves friendsUid with no text.
		if (!uidList.isEmpty()) {
			//对friendsuid进行处理：用逗号作为标识符，逗号作为分隔，获得该标志的字符串
			StringBuffer friendsUids = new StringBuffer();
			for (int i = 0; i < uidList.size(); i++) {
				friendsUids.append(uidList.get(i));
				if (i != (uidList.size() - 1)) {
					friendsUids.append(",");
				}
			}
			serializer.text(friendsUids.toString());
		}
		serializer.endTag(null, "friendsUid");
		serializer.endTag(null, "data");
		serializer.endTag(null, "config");

		serializer.endDocument();
		return deleteXmlHeader(stringWriter.toString());
	}

	/**
	 * The smallest request: config containing only the user/accessToken block.
	 */
	public static String creatGetFriendsParams(String accessToken)
			throws IOException {
		StringWriter stringWriter = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(stringWriter);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");

		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");

		serializer.endTag(null, "config");
		serializer.endDocument();

		return deleteXmlHeader(stringWriter.toString());
	}

	/**
	 * 创建账单需要的参数
	 * 
	 * @param accessToken
	 * @param appId
	 * @param sn
	 * @param startTime
	 * @param endTime
	 * @param masterId
	 * @param slaveIds
	 * @param state
	 * @param billResults
	 * @return
	 * @throws IOException
	 */
	public static String createBillParams(String accessToken, String appId,
			String sn, String startTime, String endTime, String masterId,
			ArrayList<String> slaveIds, String state,
			ArrayList<BillResult> billResults) throws IOException {

		// Produces config with user/accessToken and a data element carrying sn, appid, starttime,
		// endtime, masterid, playerid, state and a results list; these tag names are lowercase,
		// unlike the appId tag of the score and rank requests.
		StringWriter stringWriter = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(stringWriter);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");

		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");

		serializer.startTag(null, "data");
		serializer.startTag(null, "sn");
		serializer.text(sn);
		serializer.endTag(null, "sn");

		serializer.startTag(null, "appid");
		serializer.text(appId);
		serializer.endTag(null, "appid");

		serializer.startTag(null, "starttime");
		serializer.text(startTime);
		serializer.endTag(null, "starttime");

		serializer.startTag(null, "endtime");
		serializer.text(endTime);
		serializer.endTag(null, "endtime");

		serializer.startTag(null, "masterid");
		serializer.text(masterId);
		serializer.endTag(null, "masterid");

		serializer.startTag(null, "playerid");
		StringBuffer slaveIdStr = new StringBuffer();
		// Player ids use the same comma join as the friend list, e.g. ["a","b"] gives "a,b"; an
		// empty list leaves playerid empty but still present.
		if (!slaveIds.isEmpty()) {
			for (int i = 0; i < slaveIds.size(); i++) {
				slaveIdStr.append(slaveIds.get(i));
				if (i != slaveIds.size() - 1) {
					slaveIdStr.append(",");
				}
			}
			serializer.text(slaveIdStr.toString());
		}
		serializer.endTag(null, "playerid");

		serializer.startTag(null, "state");
		serializer.text(state);
		serializer.endTag(null, "state");

		serializer.startTag(null, "results");
		// Writes one result element per BillResult in list order, each with creditor, debtor and
		// amount; an empty list yields an empty results element.
		for (int i = 0; i < billResults.size(); i++) {
			serializer.startTag(null, "result");
			BillResult temp = billResults.get(i);

			serializer.startTag(null, "creditor");
			serializer.text(temp.getCreditor());
			serializer.endTag(null, "creditor");

			serializer.startTag(null, "debtor");
			serializer.text(temp.getDebtor());
			serializer.endTag(null, "debtor");

			serializer.startTag(null, "amount");
			// The amount is converted with String.valueOf, so its text is the standard Java string
			// form of the value getAmount returns.
			serializer.text((String.valueOf(temp.getAmount())));
			serializer.endTag(null, "amount");

			serializer.endTag(null, "result");

		}
		serializer.endTag(null, "results");
		serializer.endTag(null, "data");

		serializer.endTag(null, "config");
		
		serializer.endDocument();

		return deleteXmlHeader(stringWriter.toString());
	}
	
	/**
	 * Produces config with user/accessToken and a data element holding twelve share fields as text
	 * children, in the fixed order written below.
	 */
	public static String createShareBesides(String accessToken, String category, String type, String range, String author, String title, String content, String source, String thumburi, String uri,String clientType, String version, String broadcastcontent, String sharetype) 
			throws IOException {
		StringWriter stringWriter = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(stringWriter);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");
		
		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");
		
		serializer.startTag(null, "data");
		// Element names are sent exactly as written, including categroy, so changing any spelling
		// changes what the server receives.
		serializer.startTag(null, "categroy");
		serializer.text(category);
		serializer.endTag(null, "categroy");
		serializer.startTag(null, "type");
		serializer.text(type);
		serializer.endTag(null, "type");
		serializer.startTag(null, "range");
		serializer.text(range);
		serializer.endTag(null, "range");
		serializer.startTag(null, "author");
		serializer.text(author);
		serializer.endTag(null, "author");
		serializer.startTag(null, "title");
		serializer.text(title);
		serializer.endTag(null, "title");
		serializer.startTag(null, "content");
		serializer.text(content);
		serializer.endTag(null, "content");
		serializer.startTag(null, "source");
		serializer.text(source);
		serializer.endTag(null, "source");
		serializer.startTag(null, "thumburi");
		serializer.text(thumburi);
		serializer.endTag(null, "thumburi");
		serializer.startTag(null, "uri");
		serializer.text(uri);
		serializer.endTag(null, "uri");
		serializer.startTag(null, "clienttype");
		serializer.text(clientType);
		serializer.endTag(null, "clienttype");
		serializer.startTag(null, "version");
		serializer.text(version);
		serializer.endTag(null, "version");
		serializer.startTag(null, "broadcastcontent");
		serializer.text(broadcastcontent);
		serializer.endTag(null, "broadcastcontent");
		serializer.startTag(null, "sharetype");
		serializer.text(sharetype);
		serializer.endTag(null, "sharetype");
		serializer.endTag(null, "data");
		
		serializer.endTag(null, "config");
		serializer.endDocument();
		return deleteXmlHeader(stringWriter.toString());                        
	}
	
	/**
	 * Produces a message document with user/accessToken and a data element holding the recipient,
	 * link, name, thumbnail, source, description, text, send time and support list.
	 */
	public static String createSendMsgToFriends(String accessToken, String toUserid, String url, String name, String thumb, String source,String desc, String text, String sendMsgTime, String supportList) 
			throws IOException {
		StringWriter stringWriter = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(stringWriter);
		serializer.startDocument("UTF-8", false);
		// Only this request uses message as its root instead of config.
		serializer.startTag(null, "message");
		
		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");
		
		serializer.startTag(null, "data");
		serializer.startTag(null, "toUserid");
		serializer.text(toUserid);
		serializer.endTag(null, "toUserid");
		serializer.startTag(null, "url");
		serializer.text(url);
		serializer.endTag(null, "url");
		serializer.startTag(null, "name");
		serializer.text(name);
		serializer.endTag(null, "name");
		serializer.startTag(null, "thumb");
		serializer.text(thumb);
		serializer.endTag(null, "thumb");
		serializer.startTag(null, "source");
		serializer.text(source);
		serializer.endTag(null, "source");
		serializer.startTag(null, "desc");
		serializer.text(desc);
		serializer.endTag(null, "desc");
		serializer.startTag(null, "text");
		serializer.text(text);
		serializer.endTag(null, "text");
		serializer.startTag(null, "sendMsgTime");
		serializer.text(sendMsgTime);
		serializer.endTag(null, "sendMsgTime");
		serializer.startTag(null, "supportList");
		// supportList is written as one text value, so any list must already be joined into a
		// single string by the caller.
		serializer.text(supportList);
		serializer.endTag(null, "supportList");
		serializer.endTag(null, "data");
		
		serializer.endTag(null, "message");
		serializer.endDocument();

		return deleteXmlHeader(stringWriter.toString());                        
	}
}
