/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp;

public class InputDataNotFoundException extends Exception {

	public InputDataNotFoundException(String name) {
		super(name);
	}
}
