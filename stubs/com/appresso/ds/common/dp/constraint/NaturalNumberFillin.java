/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

public class NaturalNumberFillin extends NumberFillin {

	private int minValue;

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}
}
