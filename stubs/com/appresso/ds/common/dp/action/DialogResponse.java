/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.action;

public class DialogResponse {

	private int type;

	private String title;

	private String message;

	public DialogResponse(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
