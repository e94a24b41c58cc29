/*
 * Fills a response object with fixed values chosen by an integer code and hands it to a download
 * callback, as if a server had replied. A caller builds a ResponseTask from three things: the
 * code, a response object whose concrete type must match that code, and the callback. The caller
 * then runs the task; since it is a Runnable, it can be given to a thread or an executor. run()
 * switches on the code, casts the shared response field to the type that case expects, sets a
 * result string and the case's fields, and calls sender.onResult. Codes 108, 126 and 142 go to
 * private fill helpers that follow the same pattern. A code with no case reaches default and
 * produces no callback at all.
 */
package com.obnolio.dcop.dispatch;

import com.obnolio.dcop.model.ActionItem;
import com.obnolio.dcop.model.ApiResult;
import com.obnolio.dcop.model.Attachment;
import com.obnolio.dcop.model.ContactDetail;
import com.obnolio.dcop.model.ContactInfo;
import com.obnolio.dcop.model.ContentInfo;
import com.obnolio.dcop.model.Counter;
import com.obnolio.dcop.model.DetailLabel;
import com.obnolio.dcop.model.DetailPhoto;
import com.obnolio.dcop.model.DetailedRecord;
import com.obnolio.dcop.model.DownloadInfo;
import com.obnolio.dcop.model.EmptyItem;
import com.obnolio.dcop.model.HomeChannel;
import com.obnolio.dcop.model.KeyValue;
import com.obnolio.dcop.model.LabelItem;
import com.obnolio.dcop.model.Link;
import com.obnolio.dcop.model.MailDraft;
import com.obnolio.dcop.model.MediaInfo;
import com.obnolio.dcop.model.MemberInfo;
import com.obnolio.dcop.model.Message2;
import com.obnolio.dcop.model.NamedCount;
import com.obnolio.dcop.model.NetConfig;
import com.obnolio.dcop.model.NoticeInfo;
import com.obnolio.dcop.model.OptionInfo;
import com.obnolio.dcop.model.Product;
import com.obnolio.dcop.model.Profile;
import com.obnolio.dcop.model.ProfileDetail;
import com.obnolio.dcop.model.RecordInfo;
import com.obnolio.dcop.model.ReportInfo;
import com.obnolio.dcop.model.SearchQuery;
import com.obnolio.dcop.model.SettingsInfo;
import com.obnolio.dcop.model.ShareContent;
import com.obnolio.dcop.model.ShareInfo;
import com.obnolio.dcop.model.TextDetailInfo;
import com.obnolio.dcop.model.TimeRange;
import com.obnolio.dcop.model.TransferTask;
import com.obnolio.dcop.model.UserInfo;
import com.obnolio.dcop.response.ActivityBulletinResponse;
import com.obnolio.dcop.response.ActivityListResponse;
import com.obnolio.dcop.response.AdConfigResponse;
import com.obnolio.dcop.response.AdListResponse;
import com.obnolio.dcop.response.AdviceListResponse;
import com.obnolio.dcop.response.BalanceResponse;
import com.obnolio.dcop.response.BillListResponse;
import com.obnolio.dcop.response.BlankResponseA;
import com.obnolio.dcop.response.BlankResponseB;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.response.BlankResponseD;
import com.obnolio.dcop.response.BlankResponseE;
import com.obnolio.dcop.response.ConditionListResponse;
import com.obnolio.dcop.response.DistrictResponse;
import com.obnolio.dcop.response.DonateInfo;
import com.obnolio.dcop.response.DonateInfoList;
import com.obnolio.dcop.response.EmptyResponse2;
import com.obnolio.dcop.response.FlagResponse;
import com.obnolio.dcop.response.FlowDetailResponse;
import com.obnolio.dcop.response.FlowInfo;
import com.obnolio.dcop.response.FlowInfoResponse;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.dcop.response.FlowTypeListResponse;
import com.obnolio.dcop.response.FriendIdResponse;
import com.obnolio.dcop.response.FriendList;
import com.obnolio.dcop.response.HomeDataResponse;
import com.obnolio.dcop.response.LotteryResponse;
import com.obnolio.dcop.response.MemberListResponse;
import com.obnolio.dcop.response.MobileRulesResponse;
import com.obnolio.dcop.response.OrderDetailResponse;
import com.obnolio.dcop.response.OrderResponse;
import com.obnolio.dcop.response.OrderResponse2;
import com.obnolio.dcop.response.OwnerListResponse;
import com.obnolio.dcop.response.PriceInfo;
import com.obnolio.dcop.response.RedPacketDetailResponse;
import com.obnolio.dcop.response.RedPacketListResponse;
import com.obnolio.dcop.response.RedPacketListResponse2;
import com.obnolio.dcop.response.ResultCodeResponse;
import com.obnolio.dcop.response.ResultOnlyResponse;
import com.obnolio.dcop.response.ResultResponse;
import com.obnolio.dcop.response.ResultResponse2;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.response.ShareConfigResponse;
import com.obnolio.dcop.response.ShareListResponse;
import com.obnolio.dcop.response.ShareTemplateResponse;
import com.obnolio.dcop.response.TaskResponse;
import com.obnolio.dcop.response.UserInfoResponse;
import com.obnolio.dcop.response.UserInfoResponse2;
import com.obnolio.dcop.response.UserProfileResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟后台线程进行应答数据填充
 */
public final class ResponseTask implements Runnable {
    /**
     * Selects which branch of run() executes. The handled values are 100 through 134, 137, 139 and
     * 140 through 151; 135, 136, 138 and any other value fall to default and do nothing.
     */
    int code;
    /**
     * Caller-owned object that most branches mutate in place and then pass back through sender.
     * Its runtime class must match what the branch for code casts to, or run() throws
     * ClassCastException before any callback is made.
     */
    ResponseCallback response;
    /**
     * Receives every result this task produces. The first argument is 4096 for most codes and 200
     * for codes 146 to 150; code 151 calls it twice, once with each.
     */
    DownloadCallback sender;

    /**
     * Stores the three arguments without checks. A null response is cast without error, but the
     * first setter call on it throws NullPointerException; code 111 is the exception because it
     * never reads response. A null sender fails at the callback in every handled branch.
     */
    public ResponseTask(int code, ResponseCallback response, DownloadCallback sender) {
        this.code = code;
        this.response = response;
        this.sender = sender;
    }

    /**
     * Runs exactly one branch per call, so each task delivers at most one result, except code 151,
     * which delivers two.
     */
    @Override
    public final void run() {
        // Each case casts response once into a local variable and then works only on that local;
        // the fields of the task itself are never reassigned.
        switch (code) {
            case 100: {
                // Code 100 sets the result plus a session id and a key string on a
                // SessionResponse.
                SessionResponse actResponse = (SessionResponse) response;
                actResponse.setResult("200");
                actResponse.setSessionId("test_session_id");
                actResponse.setKey("SESSION_KEY_PLACEHOLDER");
                // Reports with 4096, the same first argument used by every case up to 145. A
                // listener that branches on this value will treat codes 146 to 150 differently.
                sender.onResult(4096, actResponse);
                break;
            }
            case 101: {
                BlankResponseC actResponse = (BlankResponseC) response;
                actResponse.setResult("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 102: {
                BlankResponseA actResponse = (BlankResponseA) response;
                actResponse.setResult("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 103: {
                EmptyResponse2 actResponse = (EmptyResponse2) response;
                actResponse.setResult("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 104: {
                FlowStatusResponse actResponse = (FlowStatusResponse) response;
                // The status object is created only when the response has none, so an existing
                // TransferTask is reused and every field below overwrites whatever the caller had
                // put there.
                if (null == actResponse.getStatus()) {
                    actResponse.setStatus(new TransferTask());
                }
                // Total bytes and done bytes are both 1000, so a progress ratio computed from them
                // comes out as 1000/1000, which is 100 percent.
                actResponse.getStatus().setTotalBytes(1000L);
                actResponse.getStatus().setPriority(3);
                actResponse.getStatus().setDoneBytes(1000L);
                actResponse.getStatus().setStartTime(500L);
                // The state is set to 1 together with the full byte count; readers that compare
                // this state with other values depend on the TransferTask definition.
                actResponse.getStatus().setState(1);
                actResponse.getStatus().setFileName("仅全国通用流量支持发红包功能");
                actResponse.getStatus().setSavePath("流量自生成之日起固定有效期180天" +
                        "流量自生成之日起固定有效期180天");
                actResponse.getStatus().setMimeType("仅全国通用流量支持赠流量功能");
                actResponse.getStatus().setChecksum("流量自生成之日起固定有效期180天，转增流量后不再延长有效期");
                actResponse.setResult("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 105: {
                PriceInfo actResponse = (PriceInfo) response;
                // Code 105 sets only two float prices, 0.2 and 1.0, plus the result, without any
                // null checks, because PriceInfo itself holds the values.
                actResponse.setMprice(0.2f);
                actResponse.setGprice(1.0f);
                actResponse.setResult("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 106: {
                FlowTypeListResponse actResponse = (FlowTypeListResponse) response;
                actResponse.setResult("200");
                // If the response already holds a list, the five counters are appended to it
                // rather than replacing it. Running the same task twice on one response therefore
                // yields ten entries.
                List<Counter> list = actResponse.getFlowTypes();
                if (null == list) {
                    list = new ArrayList<Counter>();
                }
                // Counter values follow 10 + i * 100 for i from 0 to 4, giving 10, 110, 210, 310
                // and 410 in that order.
                for (int i = 0; i < 5; i++) {
                    Counter counter = new Counter();
                    counter.setValue(10 + i * 100);
                    list.add(counter);
                }
                // This setter matters when the list was created here; when the list came from the
                // response, it just stores the same reference again.
                actResponse.setFlowTypes(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 107: {
                AdviceListResponse actResponse = (AdviceListResponse) response;
                actResponse.setResult("200");
                List<String> list = actResponse.getAdviceList();
                if(null == list) {
                    list = new ArrayList<String>();
                }
                // Five fixed strings are appended in order to whatever advice list is already
                // present.
                list.add("朋友1，你真好，给我流量吧");
                list.add("朋友2，你真好，给我流量吧");
                list.add("朋友3，你真好，给我流量吧");
                list.add("朋友4，你真好，给我流量吧");
                list.add("朋友5，你真好，给我流量吧");
                actResponse.setAdviceList(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 108: {
                // Code 108 is handled entirely in fillTemplateList, which also makes its own
                // callback, so nothing else is needed before the break.
                fillTemplateList();
                break;
            }
            case 109: {
                AdConfigResponse actResponse = (AdConfigResponse) response;
                actResponse.setResult("200");
                List<TextDetailInfo> list = actResponse.getAds();
                if(null == list) {
                    list = new ArrayList<TextDetailInfo>();
                }
                // A single ad entry is appended to the ad list; an existing list keeps its earlier
                // entries ahead of it.
                TextDetailInfo xx = new TextDetailInfo();
                xx.setText("测试广告");
                xx.setDetail("羊年大吉");
                xx.setImageUrl("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                xx.setJumpUrl("http://www.baidu.com");
                list.add(xx);
                actResponse.setAds(list);
                // The task, app, activity and winflow slots each follow the same steps: take the
                // existing object or create one when null, set its image and jump URLs, and store
                // it back. Each slot is therefore non-null when the callback runs.
                LabelItem labelItem = actResponse.getTask();
                if (null == labelItem) {
                    labelItem = new LabelItem();
                }
                labelItem.setImageUrl("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                labelItem.setJumpUrl("http://www.baidu.com");
                // The task item gets weight 0 and rank 1; the other three slot objects receive
                // only the two URL fields.
                labelItem.setWeight(0);
                labelItem.setRank(1);
                actResponse.setTask(labelItem);
                EmptyItem emptyItem = actResponse.getApp();
                if (null == emptyItem) {
                    emptyItem = new EmptyItem();
                }
                emptyItem.setImageUrl("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                emptyItem.setJumpUrl("http://www.baidu.com");
                actResponse.setApp(emptyItem);
                DetailedRecord activity = actResponse.getActivity();
                if (null == activity) {
                    activity = new DetailedRecord();
                }
                activity.setImageUrl("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                activity.setJumpUrl("http://www.baidu.com");
                actResponse.setActivity(activity);
                ActionItem action = actResponse.getWinflow();
                if (null == action) {
                    action = new ActionItem();
                }
                action.setImageUrl("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                action.setJumpUrl("http://www.baidu.com");
                actResponse.setWinflow(action);
                sender.onResult(4096, actResponse);
                break;
            }
            case 110: {
                BalanceResponse actResponse = (BalanceResponse) response;
                // This response type carries its status through setResultCode rather than
                // setResult. Codes 110, 124, 131, 134, 139, 140, 143, 145, 147, 149, 150 and the
                // helper for 108 and 142 use this form, so a reader must check the field that
                // matches the type.
                actResponse.setResultCode("200");
                TimeRange time = actResponse.getBalance();
                if (null == time) {
                    time = new TimeRange();
                }
                // The balance range is stored as end time 10 and start time 100, written in that
                // order onto the reused or new TimeRange.
                time.setEndTime(10L);
                time.setStartTime(100L);
                actResponse.setBalance(time);
                sender.onResult(4096, actResponse);
                break;
            }
            case 111: {
                // Builds a fresh OrderDetailResponse instead of casting response. The caller's
                // object is left untouched, the callback receives a different instance, and the
                // runtime type of response does not matter for code 111.
                OrderDetailResponse actResponse = new OrderDetailResponse();
                actResponse.setResult("200");
                // Whether getDetail returns null on a freshly built instance depends on
                // OrderDetailResponse. Whatever it returns, a non-null ReportInfo ends up filled
                // and stored.
                ReportInfo report = actResponse.getDetail();
                if (null == report) {
                    report = new ReportInfo();
                }
                // The three long timestamps are 10, 2 and 1000, followed by a float score of 2.3
                // and a duration of 232323; the string fields follow as literals.
                report.setCreateTime(10L);
                report.setUpdateTime(2L);
                report.setExpireTime(1000L);
                report.setScore(2.3f);
                report.setDuration(232323L);
                report.setTitle("232131321212121l");
                report.setSubtitle("01");
                report.setAuthor("http://www.baidu.com");
                report.setSource("http://www.baidu.com");
                report.setThumbnail("北京西单");
                report.setSummary("100022");
                report.setKeywords("张三");
                report.setCategory("13988888888");
                actResponse.setDetail(report);
                sender.onResult(4096, actResponse);
                break;
            }
            case 112: {
                OrderResponse actResponse = (OrderResponse) response;
                actResponse.setResult("200");
                // Order id and description are filled only when absent, so values the caller set
                // before running the task survive and only the result string is forced.
                if (null == actResponse.getOrderId()) {
                    actResponse.setOrderId("232323");
                }
                if (null == actResponse.getDesc()) {
                    actResponse.setDesc("恭喜你，支付成功！");
                }
                sender.onResult(4096, actResponse);
                break;
            }
            case 113: {
                ShareConfigResponse actResponse = (ShareConfigResponse) response;
                actResponse.setResult("200");
                ContactDetail contact = actResponse.getShareConfig();
                // All contact fields are assigned inside the null branch. An existing share config
                // is passed back unchanged and only the result is overwritten; a new one gets
                // every field set.
                if (null == contact) {
                    contact = new ContactDetail();
                    contact.setEmail("http://www.baidu.com");
                    contact.setAddress("http://www.baidu.com");
                    contact.setWebsite("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                    contact.setPosition( "欢迎使用爱流量");
                    contact.setCompany("分享标题");
                    contact.setFax("高高兴兴过大年！转发该短信吧！");
                    contact.setName("http://www.baidu.com");
                    contact.setPhone("http://www.baidu.com");
                }
                actResponse.setShareConfig(contact);
                sender.onResult(4096, actResponse);
                break;
            }
            case 114: {
                BlankResponseB actResponse = (BlankResponseB) response;
                actResponse.setResult("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 115: {
                FlowInfo actResponse = (FlowInfo) response;
                actResponse.setResult("200");
                // The flow figures add up: local 500 plus national 1500 gives the surplus of 2000.
                // The amount is set separately to 20.
                actResponse.setAmount(20L);
                actResponse.setSurplusflow(2000L);
                actResponse.setLocalflow(500L);
                actResponse.setNationalflow(1500L);
                sender.onResult(4096, actResponse);
                break;
            }
            case 116: {
                FriendList actResponse = (FriendList) response;
                actResponse.setResult("200");
                // Two ApiResult entries are appended with codes 123456 and 654321, each carrying a
                // message string and a data string.
                List<ApiResult> list = actResponse.getFriends();
                if(null == list) {
                    list = new ArrayList<ApiResult>();
                }
                ApiResult xx = new ApiResult();
                xx.setCode(123456);
                xx.setMessage("李四");
                xx.setData("1387788998");
                list.add(xx);
                xx = new ApiResult();
                xx.setCode(654321);
                xx.setMessage("牛魁");
                xx.setData("1357788998");
                list.add(xx);
                actResponse.setFriends(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 117: {
                DonateInfoList actResponse = (DonateInfoList) response;
                actResponse.setResult("200");
                // Two Message2 entries are appended, the first with timestamp 30 and status
                // 123456, the second with timestamp 10 and status 223456.
                List<Message2> list = actResponse.getDonateInfos();
                if(null == list) {
                    list = new ArrayList<Message2>();
                }
                Message2 message2 = new Message2();
                message2.setTimestamp(30L);
                message2.setContent("13567898765");
                message2.setSender("2015-2-22");
                message2.setType("李高拓");
                message2.setStatus(123456);
                list.add(message2);
                message2 = new Message2();
                message2.setTimestamp(10L);
                message2.setContent("13644898765");
                message2.setSender("2015-2-18");
                message2.setType("张大胆");
                message2.setStatus(223456);
                list.add(message2);
                actResponse.setDonateInfos(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 118: {
                DonateInfo actResponse = (DonateInfo) response;
                actResponse.setResult("200");
                // Code 118 uses the same values as the second entry of code 117, written onto the
                // existing info object or onto a new one when it is null.
                Message2 message2 = actResponse.getInfo();
                if (null == message2) {
                    message2 = new Message2();
                }
                message2.setTimestamp(10L);
                message2.setContent("13644898765");
                message2.setSender("2015-2-18");
                message2.setType("张大胆");
                message2.setStatus(223456);
                actResponse.setInfo(message2);
                sender.onResult(4096, actResponse);
                break;
            }
            case 119: {
                BlankResponseD actResponse = (BlankResponseD) response;
                // Codes 101, 102, 103, 114, 119, 120 and 130 only set the result string before
                // reporting; their responses carry no further fields here.
                actResponse.setResult("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 120: {
                FriendIdResponse actResponse = (FriendIdResponse) response;
                actResponse.setResult("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 121: {
                FlowInfoResponse actResponse = (FlowInfoResponse) response;
                actResponse.setResult("200");
                // The profile is reused or created. Member number 90, registration time 500 and
                // last login 1024 are the numeric fields, and the remaining setters take string
                // literals.
                Profile profile = actResponse.getInfo();
                if (null == profile) {
                    profile = new Profile();
                }
                profile.setMemberNumber(90L);
                profile.setBirthday("http://www.baidu.com");
                profile.setLocation("http://www.baidu.com");
                profile.setHobby("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                profile.setSchool( "欢迎使用爱流量");
                profile.setOccupation("分享标题");
                profile.setAvatarUrl("高高兴兴过大年！转发该短信吧！");
                profile.setNickname("http://www.baidu.com");
                profile.setSignature("http://www.baidu.com");
                profile.setRegisteredAt(500L);
                profile.setLastLoginAt(1024L);
                actResponse.setInfo(profile);
                sender.onResult(4096, actResponse);
                break;
            }
            case 122: {
                BillListResponse actResponse = (BillListResponse) response;
                actResponse.setResult("200");
                // Four UserInfo bills are appended. User id 20 appears twice, on the first and
                // fourth entries, so ids in this list are not unique; ages run 1, 6, 7 and 30.
                List<UserInfo> list = actResponse.getBills();
                if(null == list) {
                    list = new ArrayList<UserInfo>();
                }
                UserInfo xx = new UserInfo();
                xx.setNickname("2015-02-18 34:23");
                xx.setUserId(20L);
                xx.setCity("12345678");
                xx.setAge(1);
                xx.setAvatarUrl("转赠");
                list.add(xx);
                xx = new UserInfo();
                xx.setNickname("2015-01-18 11:23");
                xx.setUserId(10L);
                xx.setCity("22345678");
                xx.setAge(6);
                xx.setAvatarUrl("普通红包");
                list.add(xx);
                xx = new UserInfo();
                xx.setNickname("2015-02-28 09:46");
                xx.setUserId(30L);
                xx.setCity("32345678");
                xx.setAge(7);
                xx.setAvatarUrl("手机充值");
                list.add(xx);
                xx = new UserInfo();
                xx.setNickname("2015-01-28 22:22");
                xx.setUserId(20L);
                xx.setCity("42345678");
                xx.setAge(30);
                xx.setAvatarUrl("转赠");
                list.add(xx);
                actResponse.setBills(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 123: {
                UserInfoResponse2 actResponse = (UserInfoResponse2) response;
                actResponse.setResult("200");
                // The existing ContentInfo is reused when present; publish time 120 is the only
                // numeric field, and the rest are string literals.
                ContentInfo user = actResponse.getUserInfo();
                if (null == user) {
                    user = new ContentInfo();
                }
                user.setPublishTime(120L);
                user.setTitle("13676767893");
                user.setSummary("hack");
                user.setCover("郑是在");
                user.setLink("2015-03-28");
                user.setThumbnail("羊年大吉，欢天喜地");
                user.setSource("备注：恭喜发财");
                actResponse.setUserInfo(user);
                sender.onResult(4096, actResponse);
                break;
            }
            case 124: {
                RedPacketListResponse actResponse = (RedPacketListResponse) response;
                actResponse.setResultCode("200");
                List<NoticeInfo> list = actResponse.getRedPackets();
                if(null == list) {
                    list = new ArrayList<NoticeInfo>();
                }
                // Two NoticeInfo entries are appended, with type 1 and type 2, timestamps 100 and
                // 120, and statuses 45678 and 35678. Their remaining string fields are identical.
                NoticeInfo xx = new NoticeInfo();
                xx.setTitle("2015-03-28");
                xx.setTimestamp(100L);
                xx.setContent("迎新年，撞大运");
                xx.setType(1);
                xx.setStatus(45678);
                xx.setSubject("http://www.baidu.com");
                xx.setBody("http://www.baidu.com");
                xx.setFooter("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                xx.setImage("欢迎使用爱流量");
                xx.setLink("分享标题");
                xx.setExtra("高高兴兴过大年！转发该短信吧！");
                xx.setSender("http://www.baidu.com");
                xx.setReceiver("http://www.baidu.com");
                list.add(xx);
                xx = new NoticeInfo();
                xx.setTitle("2015-03-18");
                xx.setTimestamp(120L);
                xx.setContent("发红包，你真牛！");
                xx.setType(2);
                xx.setStatus(35678);
                xx.setSubject("http://www.baidu.com");
                xx.setBody("http://www.baidu.com");
                xx.setFooter("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                xx.setImage("欢迎使用爱流量");
                xx.setLink("分享标题");
                xx.setExtra("高高兴兴过大年！转发该短信吧！");
                xx.setSender("http://www.baidu.com");
                xx.setReceiver("http://www.baidu.com");
                list.add(xx);
                actResponse.setRedPackets(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 125: {
                UserInfoResponse actResponse = (UserInfoResponse) response;
                actResponse.setResult("200");
                // The settings object is taken from the response or created, then every listed
                // field is overwritten; create time 20 is the only number.
                SettingsInfo userInfo = actResponse.getInfo();
                if (null == userInfo) {
                    userInfo = new SettingsInfo();
                }
                userInfo.setCreateTime(20L);
                userInfo.setName("2015-02-24");
                userInfo.setNickname("恭喜发财，抢红包");
                userInfo.setAvatar("348EB0BB3D3F01F16B83AB97C50E2242");
                userInfo.setSignature("hack");
                userInfo.setLocation("白富美");
                userInfo.setCompany("2015-03-30");
                userInfo.setSchool("送给你一个大红包");
                userInfo.setHobby("备注");
                actResponse.setInfo(userInfo);
                sender.onResult(4096, actResponse);
                break;
            }
            case 126: {
                // Code 126 is delegated to fillRecordList, which performs the cast, the filling
                // and the callback itself.
                fillRecordList();
                break;
            }
            case 127: {
                RedPacketDetailResponse actResponse = (RedPacketDetailResponse) response;
                actResponse.setResult("200");
                // MediaInfo receives width 1, height 2 and duration 1 as integers, plus four
                // string fields.
                MediaInfo detail = actResponse.getDetail();
                if (null == detail) {
                    detail = new MediaInfo();
                }
                detail.setName("2015-02-26");
                detail.setWidth(1);
                detail.setHeight(2);
                detail.setDuration(1);
                detail.setFormat("2015-03-23");
                detail.setCodec("好基友，好想念你啊");
                detail.setLabel("备注");
                actResponse.setDetail(detail);
                sender.onResult(4096, actResponse);
                break;
            }
            case 128: {
                OwnerListResponse actResponse = (OwnerListResponse) response;
                actResponse.setResult("200");
                // Two MemberInfo entries are appended with user ids 10 and 200; both carry the
                // same name string.
                List<MemberInfo> list = actResponse.getOwners();
                if(null == list) {
                    list = new ArrayList<MemberInfo>();
                }
                MemberInfo xx = new MemberInfo();
                xx.setName("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                xx.setPhone("mokey");
                xx.setEmail("洪挺刚");
                xx.setAddress("13567892345");
                xx.setUserId(10L);
                xx.setRemark("2015-02-22");
                list.add(xx);
                xx = new MemberInfo();
                xx.setName("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                xx.setPhone("hack");
                xx.setEmail("李志明");
                xx.setAddress("13967892345");
                xx.setUserId(200L);
                xx.setRemark("2015-02-20");
                list.add(xx);
                actResponse.setOwners(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 129: {
                UserProfileResponse actResponse = (UserProfileResponse) response;
                actResponse.setResult("200");
                // The profile detail is reused or created, and count, level, status, priority and
                // total are all set to 1 before its two nested lists are filled.
                ProfileDetail details = actResponse.getProfile();
                if (null == details) {
                    details = new ProfileDetail();
                }
                details.setName("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                details.setAvatar("nick123");
                details.setSummary("李刚");
                details.setAddress("1");
                details.setPhone("1990-06-29");
                details.setCount(1);
                details.setLevel(1);
                details.setStatus(1);
                details.setPriority(1);
                details.setTotal(1);
                // Three DetailPhoto objects are built with the owning details passed to the
                // constructor, and their public url and order fields are assigned directly. Orders
                // come out as 1, 0 and 1, so order values repeat and are not sorted.
                List<DetailPhoto> photos = details.getItems();
                if (null == photos) {
                    photos = new ArrayList<DetailPhoto>();
                }
                DetailPhoto photo = new DetailPhoto(details);
                photo.url = "游泳";
                photo.order  = 1;
                photos.add(photo);
                photo = new DetailPhoto(details);
                photo.url = "看书";
                photo.order  = 0;
                photos.add(photo);
                photo = new DetailPhoto(details);
                photo.url = "旅游";
                photo.order  = 1;
                photos.add(photo);
                details.setItems(photos);
                // Two DetailLabel objects, also built with details, are appended with weights 1
                // and 0.
                List<DetailLabel> labels = details.getLabels();
                if (null == labels) {
                    labels = new ArrayList<DetailLabel>();
                }
                DetailLabel label = new DetailLabel(details);
                label.label = "IT";
                label.weight  = 1;
                labels.add(label);
                label = new DetailLabel(details);
                label.label = "航天";
                label.weight  = 0;
                labels.add(label);
                details.setLabels(labels);
                // The profile is stored only after both nested lists are attached, so the callback
                // sees the photos and labels together with the scalar fields.
                actResponse.setProfile(details);
                sender.onResult(4096, actResponse);
                break;
            }
            case 130: {
                BlankResponseE actResponse = (BlankResponseE) response;
                actResponse.setResult("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 131: {
                ResultResponse2 actResponse = (ResultResponse2) response;
                actResponse.setResultCode("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 132: {
                ActivityListResponse actResponse = (ActivityListResponse) response;
                actResponse.setResult("200");
                // One ShareInfo activity is appended, carrying a title, content, code and remark
                // as strings.
                List<ShareInfo> list = actResponse.getActivities();
                if(null == list) {
                    list = new ArrayList<ShareInfo>();
                }
                ShareInfo xx = new ShareInfo();
                xx.setTitle("过大年，抢流量");
                xx.setContent("红红火火过大年");
                xx.setCode("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                xx.setRemark("http://www.baidu.com");
                list.add(xx);
                actResponse.setActivities(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 133: {
                MobileRulesResponse actResponse = (MobileRulesResponse) response;
                actResponse.setResult("200");
                // Six three-digit strings are appended in ascending order; an existing rule list
                // keeps its earlier entries ahead of them.
                List<String> list = actResponse.getRules();
                if(null == list) {
                    list = new ArrayList<String>();
                }
                list.add("135");
                list.add("136");
                list.add("138");
                list.add("139");
                list.add("150");
                list.add("151");
                actResponse.setRules(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 134: {
                TaskResponse actResponse = (TaskResponse) response;
                actResponse.setResultCode("200");
                // One MailDraft is appended, with subject, body and recipient set as strings.
                List<MailDraft> list = actResponse.getTasks();
                if(null == list) {
                    list = new ArrayList<MailDraft>();
                }
                MailDraft xx = new MailDraft();
                xx.setSubject("过新年，得大奖");
                xx.setBody("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
                xx.setRecipient("http://www.baidu.com");
                list.add(xx);
                actResponse.setTasks(list);
                sender.onResult(4096, actResponse);
                break;
            }
            // There is no case for 135 or 136, so those codes reach default and produce no
            // callback.
            case 137: {
                MemberListResponse actResponse = (MemberListResponse) response;
                actResponse.setResult("200");
                // One DownloadInfo member is appended, with file size 10 and four string fields.
                List<DownloadInfo> list = actResponse.getMembers();
                if(null == list) {
                    list = new ArrayList<DownloadInfo>();
                }
                DownloadInfo xx = new DownloadInfo();
                xx.setFileSize(10L);
                xx.setFileMd5("121");
                xx.setFileUrl("张松");
                xx.setFilePath("13612344321");
                xx.setFileName("2015-02-28");
                list.add(xx);
                actResponse.setMembers(list);
                sender.onResult(4096, actResponse);
                break;
            }
            // Code 138 has no case either and is silently ignored.
            case 139: {
                DistrictResponse actResponse = (DistrictResponse) response;
                actResponse.setResultCode("200");
                List<Link> list = actResponse.getDistricts();
                if(null == list) {
                    list = new ArrayList<Link>();
                }
                // One Link district is appended, with href "1" and a text label.
                Link xx = new Link();
                xx.setHref("1");
                xx.setText("北京");
                list.add(xx);
                actResponse.setDistricts(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 140: {
                ResultOnlyResponse actResponse = (ResultOnlyResponse) response;
                actResponse.setResultCode("200");
                sender.onResult(4096, actResponse);
                break;
            }
            case 141: {
                ConditionListResponse actResponse = (ConditionListResponse) response;
                actResponse.setResult("200");
                // Unlike the list cases above, this branch always builds a new list and replaces
                // any existing conditions. Four entries are added with counts 1, 2, 3 and 0, the
                // last standing for the whole set.
                List<NamedCount> list = new ArrayList<NamedCount>();
                NamedCount xx = new NamedCount();
                xx.setName("近5天失效");
                xx.setCount(1);
                list.add(xx);
                xx = new NamedCount();
                xx.setName("5-10天失效");
                xx.setCount(2);
                list.add(xx);
                xx = new NamedCount();
                xx.setName("10-15天失效");
                xx.setCount(3);
                list.add(xx);
                xx = new NamedCount();
                xx.setName("全部");
                xx.setCount(0);
                list.add(xx);
                actResponse.setConditions(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 142: {
                fillFlowDetailList();
                break;
            }
            case 143: {
                AdListResponse actResponse = (AdListResponse) response;
                actResponse.setResultCode("200");
                // A fresh single-entry ad list replaces any existing one. The NetConfig is built
                // through its two-argument constructor, an image URL followed by a jump URL.
                List<NetConfig> list = new ArrayList<NetConfig>();
                list.add(new NetConfig("http://down1.sucaitianxia.com/psd02/psd164/psds29729.jpg", "http://www.baidu.com"));
                actResponse.setAds(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 144: {
                ShareListResponse actResponse = (ShareListResponse) response;
                actResponse.setResult("200");
                // A fresh list of six OptionInfo entries with codes 1 to 6 replaces any existing
                // share items; the fields are public and assigned directly.
                List<OptionInfo> list = new ArrayList<OptionInfo>();
                OptionInfo option = new OptionInfo();
                option.code = 1;
                option.name = "微信好友_shared_title";
                option.icon = "微信好友shared_message";
                option.link = "http://www.baidu.com";
                option.desc = "http://img5.imgtn.bdimg.com/it/u=3755961235,942456044&fm=15&gp=0.jpg";
                list.add(option);
                option = new OptionInfo();
                option.code = 2;
                option.name = "微信朋友圈_shared_title";
                option.icon = "微信朋友圈shared_message";
                option.link = "http://www.baidu.com";
                option.desc = "http://img5.imgtn.bdimg.com/it/u=3755961235,942456044&fm=15&gp=0.jpg";
                list.add(option);
                option = new OptionInfo();
                option.code = 3;
                option.name = "飞信好友_shared_title";
                option.icon = "飞信好友shared_message";
                option.link = "http://www.baidu.com";
                option.desc = "http://img5.imgtn.bdimg.com/it/u=3755961235,942456044&fm=15&gp=0.jpg";
                list.add(option);
                option = new OptionInfo();
                option.code = 4;
                option.name = "飞信身边_shared_title";
                option.icon = "飞信身边shared_message";
                option.link = "http://www.baidu.com";
                option.desc = "http://img5.imgtn.bdimg.com/it/u=3755961235,942456044&fm=15&gp=0.jpg";
                list.add(option);
                option = new OptionInfo();
                option.code = 5;
                option.name = "新浪微博_shared_title";
                option.icon = "新浪微博shared_message";
                option.link = "http://www.baidu.com";
                option.desc = "http://img5.imgtn.bdimg.com/it/u=3755961235,942456044&fm=15&gp=0.jpg";
                list.add(option);
                // The sixth option gets only its code, so its name, icon, link and desc remain
                // whatever OptionInfo's constructor leaves them as.
                option = new OptionInfo();
                option.code = 6;
                list.add(option);
                actResponse.setShareItems(list);
                sender.onResult(4096, actResponse);
                break;
            }
            case 145: {
                HomeDataResponse actResponse = (HomeDataResponse) response;
                actResponse.setResultCode("200");
                // Four TextDetailInfo ads are built, each with weight 1 and rank 0. They are added
                // in the order xx, yy, zz, aa, so the list order follows the adds rather than the
                // declarations.
                List<TextDetailInfo> list = new ArrayList<TextDetailInfo>();
                TextDetailInfo xx =  new TextDetailInfo();
                xx.setImageUrl("http://data.10086.cn/fs/app/images/appImages/AndroidGuaGuaLe.jpg");
                xx.setJumpUrl("http://data.10086.cn:7074/nmp-pps/l/?s=145&p=154&j=l&c=3274");
                xx.setWeight(1);
                xx.setRank(0);
                TextDetailInfo yy =  new TextDetailInfo();
                yy.setImageUrl("http://data.10086.cn/fs/nmpfs/media/p/2/2/6/pubAttachment/20150602/56.jpg");
                yy.setJumpUrl("http://data.10086.cn/nmp-pps/l/?s=2&p=2&c=12&j=l");
                yy.setWeight(1);
                yy.setRank(0);
                TextDetailInfo zz =  new TextDetailInfo();
                zz.setImageUrl("http://data.10086.cn/fs/nmpfs/media/p/2/2/6/image/20150921/344.jpg");
                zz.setJumpUrl("http://wap.dm.10086.cn/dzqbb2");
                zz.setWeight(1);
                zz.setRank(0);
                TextDetailInfo aa =  new TextDetailInfo();
                aa.setImageUrl("http://data.10086.cn/fs/nmpfs/media/p/2/2/6/pubAttachment/20150602/56.jpg");
                aa.setJumpUrl("http://wap.dm.10086.cn/dzqbb2");
                aa.setWeight(1);
                aa.setRank(0);
                list.add(xx);
                list.add(yy);
                list.add(zz);
                list.add(aa);
                actResponse.setAds(list);
                // Three channels go into a fresh list. ch is type 1 with a first title,
                // markFirstData and a first image. ch1 is type 1 with only a first image and no
                // markFirstData. ch2 is type 2 with second and third titles and images, and calls
                // markFirstData.
                List<HomeChannel> list2 = new ArrayList<HomeChannel>();
                HomeChannel ch = new HomeChannel();
                HomeChannel ch1 = new HomeChannel();
                ch.setType(1);
                ch.setTitle1("应用一");
                ch.markFirstData();
                ch.setImgUrl1("http://data.10086.cn/fs/nmpfs/media/p/2/2/6/pubAttachment/20150917/336.png");
                ch1.setType(1);
                ch1.setImgUrl1("http://data.10086.cn/fs/nmpfs/media/p/2/2/6/pubAttachment/20150917/336.png");
                HomeChannel ch2 = new HomeChannel();
                ch2.setType(2);
                ch2.setTitle2("应用2");
                ch2.markFirstData();
                ch2.setTitle3("应用三");
                ch2.setImgUrl2("http://data.10086.cn/fs/app/images/appImages/androiddownload.png");
                ch2.setImgUrl3("http://data.10086.cn/fs/nmpfs/media/p/2/2/6/pubAttachment/20150929/368.png");
                list2.add(ch);
                list2.add(ch1);
                list2.add(ch2);
                actResponse.setChannels(list2);
                sender.onResult(4096, actResponse);
                break;
            }
            case 146: {
                FlagResponse actResponse = (FlagResponse) response;
                actResponse.setResult("200");
                // clearFlag runs after the result is set; this is the only branch that calls it,
                // and it then reports with 200 rather than 4096.
                actResponse.clearFlag();
                // Codes 146 through 150 pass 200 as the first argument, while the earlier codes
                // pass 4096.
                sender.onResult(200, actResponse);
                break;
            }
            case 147: {
                ResultCodeResponse actResponse = (ResultCodeResponse) response;
                actResponse.setResultCode("200");
                sender.onResult(200, actResponse);
                break;
            }
            case 148: {
                ResultResponse actResponse = (ResultResponse) response;
                actResponse.setResult("200");
                sender.onResult(200, actResponse);
                break;
            }
            case 149: {
                ActivityBulletinResponse actResponse = (ActivityBulletinResponse) response;
                // This branch sets result code "999" rather than the "200" used everywhere else,
                // so a consumer checking for "200" will not treat this response as that success
                // value.
                actResponse.setResultCode("999");
                // The activity and the bulletin are built through constructors taking five and
                // four strings; the bulletin body holds embedded newline characters.
                actResponse.setActivity(new ContactInfo("1111", "标题", "内容", "http://www.baidu.com", "打开福袋"));
                actResponse.setBulletin(new ShareContent("11111", "公告标题", "公告内容公告内容公告内容公告内容公告内容\n" +
                        "容公告内容公告内容公告内容\n" +
                        "容公告内容公告内容公告内容\n", "确定"));
                sender.onResult(200, actResponse);
                break;
            }
            case 150: {
                LotteryResponse actResponse = (LotteryResponse) response;
                actResponse.setResultCode("200");
                // markAsWon is called before the text fields are set; the prize is a KeyValue
                // pairing "20" with "M".
                actResponse.markAsWon();
                actResponse.setComments("commemts--commemts");
                actResponse.setGreeting("greeting--greeting");
                actResponse.setPrize(new KeyValue("20", "M"));
                sender.onResult(200, actResponse);
                break;
            }
            case 151: {
                OrderResponse2 actResponse = (OrderResponse2) response;
                actResponse.setResult("200");
                Product product = actResponse.getOrder();
                if (null == product) {
                    product = new Product();
                }
                // The order product is reused or created, then given created time 1000, price 2.3
                // and updated time 232323, followed by four string fields.
                product.setCreatedAt(1000L);
                product.setPrice(2.3f);
                product.setUpdatedAt(232323L);
                product.setName("232131321212121l");
                product.setBrand("01");
                product.setCategory("http://www.baidu.com");
                product.setColor("http://www.baidu.com");
                actResponse.setOrder(product);
                // The same object is reported twice, first with 4096 and then with 200, so a
                // listener receives two callbacks for one run and sees identical contents both
                // times.
                sender.onResult(4096, actResponse);
                sender.onResult(200, actResponse);
                break;
            }
            // Any unmatched code returns without touching response or calling sender, so a caller
            // waiting for a callback on such a code gets none.
            default:
                break;
        }
    }


    /**
     * Handles code 126. It appends three record entries to the existing red packet list, or to
     * a new one, and reports with 4096.
     */
    private void fillRecordList() {
        RedPacketListResponse2 actResponse = (RedPacketListResponse2) response;
        actResponse.setResult("200");
        // An existing record list is extended rather than replaced, so repeated runs on one
        // response accumulate entries.
        List<RecordInfo> list = actResponse.getRedPackets();
        if(null == list) {
            list = new ArrayList<RecordInfo>();
        }
        // The three records have types 1, 2 and 1, levels 1, 2 and 3, and flags 1234445, 2234445
        // and 3234445. The first and third share the same name string; start times are 20, 20 and
        // 120, and end times 10, 6 and 80.
        RecordInfo xx = new RecordInfo();
        xx.setName("2015-03-29");
        xx.setStartTime(20L);
        xx.setEndTime(10L);
        xx.setType(1);
        xx.setLevel(1);
        xx.setFlag(1234445);
        xx.setSource("http://www.baidu.com");
        xx.setRegion("http://www.baidu.com");
        xx.setVersion("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
        xx.setSignature("欢迎使用爱流量");
        xx.setToken("分享标题");
        xx.setDescription("高高兴兴过大年！转发该短信吧！");
        xx.setCover("http://www.baidu.com");
        xx.setChannel("http://www.baidu.com");
        list.add(xx);
        xx = new RecordInfo();
        xx.setName("2015-03-19");
        xx.setStartTime(20L);
        xx.setEndTime(6L);
        xx.setType(2);
        xx.setLevel(2);
        xx.setFlag(2234445);
        xx.setSource("http://www.baidu.com");
        xx.setRegion("http://www.baidu.com");
        xx.setVersion("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
        xx.setSignature("欢迎使用爱流量");
        xx.setToken("分享标题");
        xx.setDescription("高高兴兴过大年！转发该短信吧！");
        xx.setCover("http://www.baidu.com");
        xx.setChannel("http://www.baidu.com");
        list.add(xx);
        xx = new RecordInfo();
        xx.setName("2015-03-29");
        xx.setStartTime(120L);
        xx.setEndTime(80L);
        xx.setType(1);
        xx.setLevel(3);
        xx.setFlag(3234445);
        xx.setSource("http://www.baidu.com");
        xx.setRegion("http://www.baidu.com");
        xx.setVersion("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
        xx.setSignature("欢迎使用爱流量");
        xx.setToken("分享标题");
        xx.setDescription("高高兴兴过大年！转发该短信吧！");
        xx.setCover("http://www.baidu.com");
        xx.setChannel("http://www.baidu.com");
        list.add(xx);
        actResponse.setRedPackets(list);
        sender.onResult(4096, actResponse);
    }

    /**
     * Handles code 142. It sets the result code, builds a new list of three identical Attachment
     * records with size 100 and kind 2, replaces any details the response already held, and
     * reports with 4096.
     */
    private void fillFlowDetailList() {
        FlowDetailResponse actResponse = (FlowDetailResponse) response;
        actResponse.setResultCode("200");
        actResponse.getDetails();
        List<Attachment> list = new ArrayList<Attachment>();
        // The loop runs three times and produces equal records, since no field depends on i.
        for (int i = 0; i < 3; i++) {
            Attachment record = new Attachment();
            record.setSize(100L);
            record.setName("2015-06-18");
            record.setKind(2);
            list.add(record);
        }
        // Storing a new list means earlier details on the response are discarded, unlike the
        // append pattern used by most list cases.
        actResponse.setDetails(list);
        sender.onResult(4096, actResponse);
    }

    /**
     * Handles code 108. It appends three SearchQuery templates to the existing or new template
     * list, sets the share URLs, the image, the message, the title and the SMS text on the
     * response, and reports with 4096.
     */
    private void fillTemplateList() {
        ShareTemplateResponse actResponse = (ShareTemplateResponse) response;
        actResponse.setResultCode("200");
        List<SearchQuery> list = actResponse.getTemplates();
        if (null == list) {
            list = new ArrayList<SearchQuery>();
        }
        // The loop index i runs 0, 1 and 2 and is appended to the keyword, sort and start date
        // strings. The third template, for example, gets suffix "2", which keeps the three entries
        // distinct, while page stays 1 for all of them.
        for (int i = 0; i < 3; i++) {
            SearchQuery query = new SearchQuery();
            query.setPage(1);
            query.setKeyword("天真型" + i);
            query.setSortBy("模板" + i);
            query.setStartDate("欢天喜地得流量， " + i);
            query.setEndDate( "http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
            query.setRegion("http://img12.3lian.com/gaoqing02/06/48/37.jpg");
            list.add(query);
        }
        // The list is stored back before the share fields are set; the order does not matter,
        // because all of these setters write different fields of the same response.
        actResponse.setTemplates(list);
        // These eight share fields are overwritten on every run, regardless of any values already
        // present, while the template list grows by three each time.
        actResponse.setPrinofenToFriendUrl("http://www.baidu.com");
        actResponse.setPrinofenToMomentsUrl("http://www.baidu.com");
        actResponse.setShareImageUrl("http://pic.sc.chinaz.com/Files/pic/icons128/5108/Apple%20Tree.png");
        actResponse.setShareMessage("欢迎使用爱流量");
        actResponse.setShareTitle("分享标题");
        actResponse.setSmsContent("高高兴兴过大年！转发该短信吧！");
        actResponse.setWechatToFriendUrl("http://www.baidu.com");
        actResponse.setWechatToMomentsUrl("http://www.baidu.com");
        sender.onResult(4096, actResponse);
    }
}
