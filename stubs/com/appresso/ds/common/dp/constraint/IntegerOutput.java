/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

import com.appresso.ds.dp.share.adapter.common.IOConstraint;

public class IntegerOutput extends IOConstraint {

	public IntegerOutput(String name) {
		super(name);
	}
}
