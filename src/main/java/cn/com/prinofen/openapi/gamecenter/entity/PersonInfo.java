package cn.com.prinofen.openapi.gamecenter.entity;

/**
 * Profile of one person. getPrinofenId and setPrinofenId map to the fetionid field.
 */
public class PersonInfo {

	/**
	 * Starts at 1 rather than the int default of 0; only setType changes it.
	 */
	private int type = 1;
	
	private int userid;
	
	private String fetionid;
	
	private String nickname;
	
	private String localname;
	
	private String mobileno;
	
	private int sex;
	
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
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
	
	/**
	 * @return the sex
	 */
	public int getSex() {
		return sex;
	}

	/**
	 * @param sex the sex to set
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	@Override
	public String toString() {
		// type is left out of this text, and unset String fields print as null.
		return "userid:" + this.userid +",localname" + this.localname 
				+ ", nickname:" + this.nickname + ", fetionid:" + this.fetionid
				+ ", mobileno:" + this.mobileno + ",sex" + this.sex;
	}
}
