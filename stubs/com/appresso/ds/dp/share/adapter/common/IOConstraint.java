/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.share.adapter.common;

import com.appresso.ds.common.dp.constraint.XMLInput;

/**
 * オペレーションの入力または出力の定義です。
 */
public abstract class IOConstraint {

	private String name;

	protected IOConstraint(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static XMLInput createXmlInputConstraint() {
		return new XMLInput("input");
	}
}
