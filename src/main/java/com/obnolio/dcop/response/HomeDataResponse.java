/*
 * Parses the home page JSON into a result code, a list of ad entries and a flat list of
 * HomeChannel rows. "result" is stored first because isSuccess reads it mid-parse, and parsing
 * stops early when it is missing or not "200". Each style-1 channel yields one row per image of
 * its first column. Each style-2 channel pairs the images of its first two columns, index by
 * index, into one row each, and other styles add nothing. A JSONException is printed and
 * swallowed, so rows added before it remain.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.HomeChannel;
import com.obnolio.dcop.model.TextDetailInfo;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.JsonUtil;
import com.obnolio.dcop.util.StringUtil;

/**
 * 首页数据数据响应－－广告、栏目通道
 * 
 */
public final class HomeDataResponse extends ResponseHandler {

	private String resultCode;
	private List<TextDetailInfo> ads;
	private List<HomeChannel> channels;

	@Override
	public final void onResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// 结果状态信息
			if (jsonObject.has("result")) {
				resultCode = jsonObject.getString("result");
			} else {
				// Without "result", resultCode keeps its previous value and ads and channels are
				// left untouched.
				return;
			}
			// Relies on resultCode having just been assigned above.
			if (isSuccess()) {
				// 首页广告对象组
				if (jsonObject.has("ads")) {
					JSONArray adsArray = jsonObject.getJSONArray("ads");
					if (adsArray != null && adsArray.length() > 0) {
						// ads is created only for a non-empty array, so getAds returns null when
						// there are no ads.
						ads = new ArrayList<TextDetailInfo>();
						for (int i = 0; i < adsArray.length(); i++) {
							TextDetailInfo info = new TextDetailInfo();
							JSONObject object = adsArray.getJSONObject(i);
							// url
							info.setImageUrl(JsonUtil.getStr(object, "imgurl"));
							// 描述
							info.setDetail(JsonUtil.getStr(object, "desc"));
							// 标题
							info.setText(JsonUtil.getStr(object, "title"));
							// 跳转路径
							info.setJumpUrl(JsonUtil.getStr(object, "jumpurl"));
							// 是否登录
							info.setMustLogin(JsonUtil.getInt(object,
									"mustlogin", 0));
							// 是否浏览器打开
							info.setLoadByBrowser(JsonUtil.getInt(object, "loadbybrowser", 0));
							ads.add(info);
						}
					}
				}
				// 首页栏目列表
				if (jsonObject.has("channellist")) {
					JSONArray channelArray = jsonObject
							.getJSONArray("channellist");
					if (channelArray != null && channelArray.length() > 0) {
						// channels stays null when "channellist" is absent or empty.
						channels = new ArrayList<HomeChannel>();
						for (int i = 0; i < channelArray.length(); i++) {
							JSONObject channelObject = channelArray
									.getJSONObject(i);
							// A channel without "style" is treated as single column. A channel
							// lacking "column" makes getJSONArray throw, which ends parsing of
							// every later channel.
							int type = JsonUtil.getInt(channelObject, "style",
									1);
							// 单列
							if (type == 1) {
								// 栏目数组
								JSONArray columnArray = channelObject
										.getJSONArray("column");
								if (columnArray != null
										&& columnArray.length() > 0) {
									// Only the first column is read; any further columns of a
									// style-1 channel are ignored.
									JSONObject object = columnArray
											.getJSONObject(0);
									HomeChannel channel = new HomeChannel();
									channel.setTitle1(JsonUtil.getStr(object,
											"name"));
									channel.setExtraOne(JsonUtil.getStr(object,
											"desc"));
									if(object.has("imglist")) {
										JSONArray imgArray = object.getJSONArray("imglist");
										for (int j = 0; j < imgArray.length(); j++) {
											JSONObject dataObject = imgArray.getJSONObject(j);
											HomeChannel data = new HomeChannel();
											// Only the first row of a channel is marked and gets
											// the column icon URL; a column with 3 images gives 3
											// rows, the first carrying iconurl.
											if (j == 0) {
												data.markFirstData();
												data.setExtraFour(JsonUtil.getStr(object,
													"iconurl"));
											}
											// Every row repeats the column name and desc, so each
											// row can be shown alone.
											data.setTitle1(JsonUtil.getStr(object,
													"name"));
											data.setExtraOne(JsonUtil.getStr(object,
													"desc"));
											data.setType(1);
											data.setImgUrl1(JsonUtil.getStr(
													dataObject, "imgurl"));
											data.setJumpUrl1(JsonUtil
													.getStr(dataObject,
															"jumpurl"));
											data.setLoadByBrowser1(JsonUtil.getInt(
													dataObject, "loadbybrowser", 0));
											// Channel images default mustlogin to 1 when absent,
											// whereas ads default it to 0.
											data.setMustLogin1(JsonUtil.getInt(
													dataObject, "mustlogin", 1));
											channels.add(data);
										}
									}
								}
							} else if (type == 2) {
								// 双列
								JSONArray columnArray = channelObject
										.getJSONArray("column");
								// A style-2 channel needs at least two columns; getJSONObject(1)
								// throws otherwise and parsing stops.
								JSONObject column1 = columnArray.getJSONObject(0);
								JSONObject column2 = columnArray.getJSONObject(1);
								// If either column lacks "imglist", the channel adds no rows.
								if(column1.has("imglist") && column2.has("imglist")) {
									JSONArray imgArray1 = column1.getJSONArray("imglist");
									JSONArray imgArray2 = column2.getJSONArray("imglist");
									if(imgArray1 != null && imgArray1.length() > 0) {
										// The row count follows the first column. With 3 images
										// against 2, rows 0 and 1 are added, then index 2 throws
										// and the rest of the response is skipped. Extra images in
										// the second column are dropped.
										for(int index = 0; index < imgArray1.length(); index++) {
											// 每一列图片数据
											HomeChannel data = new HomeChannel();
											JSONObject json1 = imgArray1.getJSONObject(index);
											JSONObject json2 = imgArray2.getJSONObject(index);
											if (index == 0) {
												// The first row carries both column icons, the left
												// one in ExtraFive and the right one in ExtraSix.
												data.markFirstData();
												data.setExtraFive(JsonUtil
														.getStr(column1, "iconurl"));
												data.setExtraSix(JsonUtil
														.getStr(column2, "iconurl"));
											}
											data.setTitle2(JsonUtil.getStr(column1,
													"name"));
											data.setExtraTwo(JsonUtil.getStr(column1,
													"desc"));
											data.setTitle3(JsonUtil.getStr(column2,
													"name"));
											data.setExtraThree(JsonUtil.getStr(column2,
													"desc"));
											data.setType(2);
											data.setImgUrl2(JsonUtil.getStr(json1,
													"imgurl"));
											data.setJumpUrl2(JsonUtil
													.getStr(json1, "jumpurl"));
											data.setLoadByBrowser2(JsonUtil.getInt(json1,
													"loadbybrowser", 0));
											data.setMustLogin2(JsonUtil.getInt(json1,
													"mustlogin", 1));
											data.setImgUrl3(JsonUtil.getStr(json2,
													"imgurl"));
											data.setJumpUrl3(JsonUtil
													.getStr(json2, "jumpurl"));
											data.setLoadByBrowser3(JsonUtil.getInt(json2,
													"loadbybrowser", 0));
											data.setMustLogin3(JsonUtil.getInt(json2,
													"mustlogin", 1));
											channels.add(data);
										}
										
									}
								}
							}
						}

					}
				}
			} else {
				// A non-200 code leaves ads and channels null.
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回结果码，是否成功
	 */
	public final boolean isSuccess() {
		// String comparison, so only the exact text "200" counts as success.
		return StringUtil.isNotBlank(resultCode)
				&& resultCode.equals("200");
	}

	public final void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public final void setAds(List<TextDetailInfo> ads) {
		this.ads = ads;
	}

	public final void setChannels(List<HomeChannel> channels) {
		this.channels = channels;
	}

	public final List<TextDetailInfo> getAds() {
		return ads;
	}

	public final List<HomeChannel> getChannels() {
		return channels;
	}

}
