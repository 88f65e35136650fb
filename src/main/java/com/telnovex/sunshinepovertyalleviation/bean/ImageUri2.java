/*
 * An id and an imageUri String. It is used as the list element type in DwpxDetailBean,
 * FpzcDetailBean and GzjsDetailBean.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class ImageUri2 {

	private String id;
	private String imageUri;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}
}
