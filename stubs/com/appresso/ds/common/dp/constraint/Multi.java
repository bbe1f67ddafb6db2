/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

public class Multi extends PropertyConstraint {

	private Item[] items;

	private int style;

	public void setItems(Item[] items) {
		this.items = items;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
