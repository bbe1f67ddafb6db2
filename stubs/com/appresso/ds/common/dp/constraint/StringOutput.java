/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

import com.appresso.ds.dp.share.adapter.common.IOConstraint;

public class StringOutput extends IOConstraint {

	public StringOutput(String name) {
		super(name);
	}
}
