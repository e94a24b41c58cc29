package cn.com.prinofen.openapi.gamecenter.entity;

/**
 * Describes one image to share. Every field, including the size, is kept and returned as an
 * unparsed String. The accessors drop the img prefix of the field names.
 */
public class MultiImgShareInfo {

	private String imgId; // 图片的id

	private String imgUrl;// 图片的url

	private String imgName; // 图片的名字

	/**
	 * Stored as a String, so no numeric range or unit is checked here.
	 */
	private String imgSize; // 图片的大小

	private String imgThumb;// 图片的缩略图地址

	private String imgDes;  // 图片的描述

	/**
	 * @return the id
	 */
	public String getId() {
		return imgId;
	}

	/**
	 * @param imgId the id to set
	 */
	public void setId(String imgId) {
		this.imgId = imgId;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return imgUrl;
	}

	/**
	 * @param imgUrl the url to set
	 */
	public void setUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return imgName;
	}

	/**
	 * @param imgName the name to set
	 */
	public void setName(String imgName) {
		this.imgName = imgName;
	}

	/**
	 * @return the size
	 */
	public String getSize() {
		return imgSize;
	}

	/**
	 * @param imgSize the size to set
	 */
	public void setSize(String imgSize) {
		this.imgSize = imgSize;
	}

	/**
	 * @return the thumb
	 */
	public String getThumb() {
		return imgThumb;
	}

	/**
	 * @param imgThumb the thumb to set
	 */
	public void setThumb(String imgThumb) {
		this.imgThumb = imgThumb;
	}

	/**
	 * @return the des
	 */
	public String getDes() {
		return imgDes;
	}

	/**
	 * @param imgDes the des to set
	 */
	public void setDes(String imgDes) {
		this.imgDes = imgDes;
	}
}
