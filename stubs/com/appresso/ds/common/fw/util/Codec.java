/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.fw.util;

public class Codec {

	public static class Base64 {

		/** Base64文字列を復号します。null は null のままです。 */
		public static byte[] decode(String text) {
			return text == null ? null : java.util.Base64.getMimeDecoder().decode(text);
		}
	}
}
