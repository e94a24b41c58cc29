/*
 * Holds the outcome of one request: either an HTTP status with the response body, or a negative
 * local code with a message or stack trace set by HttpUtil.
 */
package cn.com.prinofen.openapi.gamecenter.net;

/**
 * 中间层交互结果信息
 */
public class RequestResult {
	
	public static final int NOTCONNECT = -1;// 网络不可用
	
	public static final int BADREQUEST = 400;
	
	public static final int UNAUTHORIZED = 401;
	
	public static final int SERVERINTERNALERROR = 500;
	
	public static final int EXCEPTION = -2; // 一些异常信息
		
	public static final int TOKENINVALID = -3;
	
	public static final int NOTSUPPOTSDK = -4;
	
	public static final int GETCODEFAIL = -5;
	
	public static final int FETIONLOGINFAIL = -6;
	
	public static final int APPKEYERROR = -7;
	
	public static final int SERVERERROR = 1;

	public static final int PARAMERROR = 2;

	public static final int REPOSTERROR = 3;

	/**
	 * Both setters are plain assignments; a new instance reads 0 and null until HttpUtil fills
	 * them.
	 */
	private int statusCode;

	private String resultInfo;

	public void setStatusCode(int statusCode) {

		this.statusCode = statusCode;
	}

	public int getStatusCode() {

		return statusCode;
	}

	public void setResultInfo(String resultInfo) {

		this.resultInfo = resultInfo;
	}

	public String getResultInfo() {

		return resultInfo;
	}
}
