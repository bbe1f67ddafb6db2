/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.fw;

public class Assert {

	public static void notNull(Object value, String name) {
		if (value == null) {
			throw new IllegalArgumentException(name + " が null です。");
		}
	}
}
