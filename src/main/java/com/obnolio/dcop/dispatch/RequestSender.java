/*
 * Sends each numbered server interface call by one of two routes, chosen by a single static flag.
 * Each sendNNN method checks queued. When it is true, the method builds a ResponseTask from the
 * interface number and the two callbacks, leaving the Request object out, and submits it to the
 * two-thread TaskExecutor. When it is false, enqueueDownload wraps the request, both callbacks and
 * the context in a DownloadRunnable for DownloadExecutor. The named methods near the end are
 * one-line aliases that forward to a sendNNN, and uploadAvatar reads the same flag but returns a
 * boolean directly.
 */
package com.obnolio.dcop.dispatch;

import android.content.Context;

import com.obnolio.dcop.request.api.FriendManageRequest;
import com.obnolio.dcop.request.api.UploadContactsRequest;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.download.DownloadExecutor;
import com.obnolio.framework.download.DownloadRunnable;
import com.obnolio.framework.request.Request;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.UploadUtils;

import java.io.File;

/**
 * Holds only static members, so every caller in the process shares the one queued flag. The send
 * methods return nothing and report results only through the callbacks they are given;
 * uploadAvatar is the one method that hands back a value.
 */
public final class RequestSender {
	// 为 true 时请求交给本地任务线程池处理，不经过下载执行器
	private static boolean queued = false;
	
	/**
	 * Shared network path for every sendNNN, requestOwners and modifyPassword. It packages the
	 * request, both callbacks and the context into one DownloadRunnable, hands it to
	 * DownloadExecutor and returns without waiting for the response.
	 */
	private static void enqueueDownload(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) {
		// Only a NullPointerException thrown while building or enqueueing the runnable is caught.
		// It is printed and the method returns normally, so neither callback hears of it and the
		// caller cannot tell the request was not enqueued. Any other runtime exception still
		// reaches the caller.
		try {
			// The argument order differs from this method's own parameters: the context goes last
			// in the DownloadRunnable constructor.
			DownloadRunnable	runnable = new DownloadRunnable(request, respListener, downloadCallback, context);
			DownloadExecutor.enqueue(runnable);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 接口100
	 */
	public static void send100(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// Every sendNNN below repeats this pattern. The queued branch gives ResponseTask only the
		// interface number, here 100, plus the two callbacks, so the Request is not used on that
		// path. For example, with queued false, send100(ctx, req, r, d) becomes
		// DownloadRunnable(req, r, d, ctx) on DownloadExecutor. With queued true, it becomes
		// ResponseTask(100, r, d) on TaskExecutor.
		if(queued) TaskExecutor.submit(new ResponseTask(100, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口101
	 */
	public static void send101(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// Reached from both sendSmsCode and requestSmsCode, so those two names behave identically.
		if(queued) TaskExecutor.submit(new ResponseTask(101, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口102
	 */
	public static void send102(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// No named alias forwards to 102, so callers must use send102 directly.
		if(queued) TaskExecutor.submit(new ResponseTask(102, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口103
	 */
	public static void send103(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// resetPassword is the only alias that leads here.
		if(queued) TaskExecutor.submit(new ResponseTask(103, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口104
	 */
	public static void send104(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// Both requestFlowStatus and queryFlowAndRedPackets forward to this method.
		if(queued) TaskExecutor.submit(new ResponseTask(104, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}

	/**
	 * 接口105
	 */
	public static void send105(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// Called by queryFlowPrice. That alias sits among the ones for 110 and 112 rather than
		// beside 104 and 106, and its position in the list has no effect.
		if(queued) TaskExecutor.submit(new ResponseTask(105, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口106
	 */
	public static void send106(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestChargeTypes forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(106, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口107
	 */
	public static void send107(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// Reached from both getAdvice and requestAdviceList.
		if(queued) TaskExecutor.submit(new ResponseTask(107, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口108
	 */
	public static void send108(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestTemplateList forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(108, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口110
	 */
	public static void send110(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// The numbering skips 109 here, and later skips 111, 114, 118, 131, 132, 134 to 136 and
		// 138. None of those numbers is passed to ResponseTask anywhere in this class.
		if(queued) TaskExecutor.submit(new ResponseTask(110, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口112
	 */
	public static void send112(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// queryOrderState forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(112, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口113
	 */
	public static void send113(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// sendSeekPaymentRequest forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(113, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口115
	 */
	public static void send115(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// presentFlow forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(115, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口116
	 */
	public static void send116(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// sendRequest forwards here, so despite its general name it always targets 116 and never
		// any other interface.
		if(queued) TaskExecutor.submit(new ResponseTask(116, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口117
	 */
	public static void send117(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// getDonatedInfo forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(117, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口119
	 */
	public static void send119(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// Reached three ways: directly, through sendUploadRequest, and through the send overload
		// that takes an UploadContactsRequest.
		if(queued) TaskExecutor.submit(new ResponseTask(119, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口120
	 */
	public static void send120(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// Reached three ways: directly, through sendFriendManage, and through the send overload
		// that takes a FriendManageRequest.
		if(queued) TaskExecutor.submit(new ResponseTask(120, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口121
	 */
	public static void send121(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// grantRedPacket forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(121, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口122
	 */
	public static void send122(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// sendBillList forwards here. The matching detail call is 123, just below.
		if(queued) TaskExecutor.submit(new ResponseTask(122, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口123
	 */
	public static void send123(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// sendBillDetail forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(123, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口124
	 */
	public static void send124(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// getActivityRedPackets forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(124, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口125
	 */
	public static void send125(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestRedPacketDetail forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(125, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口126
	 */
	public static void send126(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// getDonatedRedPackets forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(126, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口127
	 */
	public static void send127(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestDonatedRedPacketDetail forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(127, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口129
	 */
	public static void send129(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestMyProfile forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(129, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口130
	 */
	public static void send130(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// updateProfile forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(130, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口133
	 */
	public static void send133(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestMobileJudgeRules forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(133, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * Returns a boolean instead of using callbacks. When queued is true it reports success at once
	 * without reading the file or contacting the network. Otherwise it returns whatever
	 * UploadUtils.uploadFile reports for the file, the upload address and the fixed string
	 * upload_avatar.
	 */
	public static boolean uploadAvatar(Context context, File file){
		// Starts as false, so any exception from the upload leaves the method returning false
		// rather than throwing.
		boolean tag = false;
		try {
			// The address comes from the dcop.upload.url system property when it is set, and from
			// the built-in default otherwise. It is looked up on every call, so setting the
			// property later affects the next upload.
			tag = queued ? true : UploadUtils.uploadFile(context, file, System.getProperty("dcop.upload.url", "http://data.carrier.example"), "upload_avatar");
		} catch (Exception e) {
		}
		return tag;
	}
	
	/**
	 * 接口137
	 */
	public static void send137(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// queryDonatedMembers forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(137, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口139
	 */
	public static void send139(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestRegionList forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(139, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口140
	 */
	public static void send140(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// sendDevToken forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(140, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口141
	 */
	public static void send141(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestConditionList forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(141, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口142
	 */
	public static void send142(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestAvailableFlowInfo forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(142, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口144
	 */
	public static void send144(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// 144 is declared ahead of 143, which has no effect on behaviour. No alias forwards to
		// 144.
		if(queued) TaskExecutor.submit(new ResponseTask(144, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口143
	 */
	public static void send143(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// queryBootPageAds forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(143, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口145
	 */
	public static void send145(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestHomeConfig forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(145, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口146
	 */
	public static void send146(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// Reached from both checkPayPassword and requestPayPasswordCheck.
		if(queued) TaskExecutor.submit(new ResponseTask(146, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口147
	 */
	public static void send147(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// setPayPassword forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(147, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口148
	 */
	public static void send148(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// No alias forwards to 148, so only a direct send148 call reaches it.
		if(queued) TaskExecutor.submit(new ResponseTask(148, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口149
	 */
	public static void send149(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// requestActivityInfo forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(149, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}

	/**
	 * 接口150
	 */
	public static void send150(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// No alias forwards to 150 either.
		if(queued) TaskExecutor.submit(new ResponseTask(150, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
	
	/**
	 * 接口151
	 */
	public static void send151(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback){
		// sendOrderRequest forwards here.
		if(queued) TaskExecutor.submit(new ResponseTask(151, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}

	// The names the screens call, each joined to its interface number above.
	public static void login(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send100(context, request, respListener, downloadCallback); }
	/**
	 * Same target as login just above, so the two names are interchangeable.
	 */
	public static void sendLogin(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send100(context, request, respListener, downloadCallback); }
	public static void sendSmsCode(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send101(context, request, respListener, downloadCallback); }
	public static void requestSmsCode(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send101(context, request, respListener, downloadCallback); }
	public static void resetPassword(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send103(context, request, respListener, downloadCallback); }
	public static void requestFlowStatus(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send104(context, request, respListener, downloadCallback); }
	public static void queryFlowAndRedPackets(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send104(context, request, respListener, downloadCallback); }
	public static void requestChargeTypes(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send106(context, request, respListener, downloadCallback); }
	public static void getAdvice(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send107(context, request, respListener, downloadCallback); }
	public static void requestAdviceList(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send107(context, request, respListener, downloadCallback); }
	public static void requestTemplateList(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send108(context, request, respListener, downloadCallback); }
	public static void rechargeToPhone(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send110(context, request, respListener, downloadCallback); }
	public static void queryFlowPrice(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send105(context, request, respListener, downloadCallback); }
	public static void queryOrderState(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send112(context, request, respListener, downloadCallback); }
	public static void sendSeekPaymentRequest(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send113(context, request, respListener, downloadCallback); }
	public static void presentFlow(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send115(context, request, respListener, downloadCallback); }
	/**
	 * This general name is tied to interface 116 only. Code that needs another interface must call
	 * that interface's own method.
	 */
	public static void sendRequest(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send116(context, request, respListener, downloadCallback); }
	public static void getDonatedInfo(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send117(context, request, respListener, downloadCallback); }
	public static void sendUploadRequest(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send119(context, request, respListener, downloadCallback); }
	public static void sendFriendManage(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send120(context, request, respListener, downloadCallback); }
	public static void grantRedPacket(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send121(context, request, respListener, downloadCallback); }
	public static void sendBillList(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send122(context, request, respListener, downloadCallback); }
	public static void sendBillDetail(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send123(context, request, respListener, downloadCallback); }
	public static void getActivityRedPackets(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send124(context, request, respListener, downloadCallback); }
	public static void requestRedPacketDetail(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send125(context, request, respListener, downloadCallback); }
	public static void getDonatedRedPackets(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send126(context, request, respListener, downloadCallback); }
	public static void requestDonatedRedPacketDetail(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send127(context, request, respListener, downloadCallback); }
	public static void requestMyProfile(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send129(context, request, respListener, downloadCallback); }
	public static void updateProfile(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send130(context, request, respListener, downloadCallback); }
	public static void requestMobileJudgeRules(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send133(context, request, respListener, downloadCallback); }
	public static void queryDonatedMembers(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send137(context, request, respListener, downloadCallback); }
	public static void requestRegionList(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send139(context, request, respListener, downloadCallback); }
	public static void sendDevToken(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send140(context, request, respListener, downloadCallback); }
	public static void requestConditionList(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send141(context, request, respListener, downloadCallback); }
	public static void requestAvailableFlowInfo(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send142(context, request, respListener, downloadCallback); }
	public static void queryBootPageAds(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send143(context, request, respListener, downloadCallback); }
	public static void requestHomeConfig(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send145(context, request, respListener, downloadCallback); }
	public static void checkPayPassword(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send146(context, request, respListener, downloadCallback); }
	public static void requestPayPasswordCheck(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send146(context, request, respListener, downloadCallback); }
	public static void setPayPassword(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send147(context, request, respListener, downloadCallback); }
	public static void requestActivityInfo(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send149(context, request, respListener, downloadCallback); }
	public static void sendOrderRequest(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { send151(context, request, respListener, downloadCallback); }
	/**
	 * The overload is picked at compile time from the argument's declared type. An argument
	 * declared only as Request matches neither send overload and will not compile, so it needs
	 * sendUploadRequest or send119 instead.
	 */
	public static void send(Context context, UploadContactsRequest request, ResponseCallback respListener, DownloadCallback downloadCallback) { send119(context, request, respListener, downloadCallback); }
	/**
	 * A FriendManageRequest argument lands on interface 120, the same path sendFriendManage takes.
	 */
	public static void send(Context context, FriendManageRequest request, ResponseCallback respListener, DownloadCallback downloadCallback) { send120(context, request, respListener, downloadCallback); }
	// modify_password has no interface number; get_redpacket_owner is 128, which had no method.
	public static void modifyPassword(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) { enqueueDownload(context, request, respListener, downloadCallback); }
	/**
	 * Unlike modifyPassword just above, this checks queued and hands 128 to ResponseTask when the
	 * flag is set.
	 */
	public static void requestOwners(Context context, Request request, ResponseCallback respListener, DownloadCallback downloadCallback) {
		if(queued) TaskExecutor.submit(new ResponseTask(128, respListener, downloadCallback)); else enqueueDownload(context, request, respListener, downloadCallback);
	}
}
