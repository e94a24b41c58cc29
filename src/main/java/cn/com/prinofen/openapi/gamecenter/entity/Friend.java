package cn.com.prinofen.openapi.gamecenter.entity;

/**
 * Plain data holder for one friend record. The accessors rename fields: getPrinofenId and
 * setPrinofenId read and write fetionid, and getPlayFlag maps to playflag.
 */
public class Friend {

	//:好友的userid , int格式
	private int userid;
	//: 好友的fetionid, string格式
	private String fetionid;
	//: 好友的nickname, string格式
	private String nickname;
	//: 好友的localname, string格式（备注）
	private String localname;
	//: 好友的mobileno, string格式 
	private String mobileno;
	//: 好友的playflag, int格式
	private int playflag;
	
	/**
	 * @return the playFlag
	 */
	public int getPlayFlag() {
		return playflag;
	}

	/**
	 * @param playflag the playFlag to set
	 */
	public void setPlayFlag(int playflag) {
		this.playflag = playflag;
	}

	/**
	 * @return the userid
	 */
	public int getUserId() {
		return userid;
	}

	/**
	 * @param userid the userid to set
	 */
	public void setUserId(int userid) {
		this.userid = userid;
	}

	/**
	 * @return the nickname
	 */
	public String getNickName() {
		return nickname;
	}

	/**
	 * @param nickname the nickname to set
	 */
	public void setNickName(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return the localname
	 */
	public String getLocalName() {
		return localname;
	}

	/**
	 * @param localname the localname to set
	 */
	public void setLocalName(String localname) {
		this.localname = localname;
	}

	/**
	 * @return the fetionid
	 */
	public String getPrinofenId() {
		return fetionid;
	}

	/**
	 * @param fetionid the fetionid to set
	 */
	public void setPrinofenId(String fetionid) {
		this.fetionid = fetionid;
	}

	/**
	 * @return the mobileno
	 */
	public String getMobileNo() {
		return mobileno;
	}

	/**
	 * @param mobileno the mobileno to set
	 */
	public void setMobileNo(String mobileno) {
		this.mobileno = mobileno;
	}
	

	@Override
	public String toString() {
		// Debug text only. Unset String fields print as the text null; string concatenation does
		// not throw on them.
		return "userid:" + this.userid + ", nickname:" + this.nickname
				+ ", localname:" + this.localname + ",fetionid:"
				+ this.fetionid + ",mobileno:" + this.mobileno + ",playflag" + this.playflag;
	}
}
