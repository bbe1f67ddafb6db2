/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

public class Item {

	private String value;

	public Item(String value) {
		this.value = value;
	}
}
