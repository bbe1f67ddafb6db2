/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

public class ParameterGroup {

	private String key;

	private String label;

	public ParameterGroup(String key, String label) {
		this.key = key;
		this.label = label;
	}
}
