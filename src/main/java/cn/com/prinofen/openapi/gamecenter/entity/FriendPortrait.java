package cn.com.prinofen.openapi.gamecenter.entity;

public class FriendPortrait {


	private int userid;
	private String portraitType;
	private byte[] portraitStream;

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
	 * @return the portraitType
	 */
	public String getPortraitType() {
		return portraitType;
	}
	/**
	 * @param portraitType the portraitType to set
	 */
	public void setPortraitType(String portraitType) {
		this.portraitType = portraitType;
	}
	/**
	 * @return the portraitStream
	 */
	public byte[] getPortraitStream() {
		return portraitStream;
	}

	/**
	 * @param portraitStream the portraitStream to set
	 */
	public void setPortraitStream(byte[] portraitStream) {
		// Keeps the given array itself, and the getter hands back that same array.
		this.portraitStream = portraitStream;
	}

	@Override
	public String toString() {
		// The byte array turns into its type and identity hash when concatenated, so the image
		// bytes never appear in this string.
		return "userid:" + this.userid + ", portraitType:" + this.portraitType
				+ ", portraitStream:" + this.portraitStream;
	}
}
