package cn.com.prinofen.openapi.gamecenter.entity;

/**
 * The Entity of personPortrait
 */
public class PersonPortrait {

	private String portraitType;
	private byte[] portraitStream;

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
		// Keeps the caller's array without copying, and getPortraitStream returns that same array.
		this.portraitStream = portraitStream;
	}

	@Override
	public String toString() {
		// Prints the array's type and identity hash rather than its bytes.
		return "portraitType:" + this.portraitType
				+ ", portraitStream:" + this.portraitStream;
	}
}
