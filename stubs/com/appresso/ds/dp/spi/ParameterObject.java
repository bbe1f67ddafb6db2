/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.PropertyConstraint;

/**
 * 設定画面の1項目です。
 */
public class ParameterObject {

	private String key;

	private PropertyConstraint constraint;

	public ParameterObject(String key, PropertyConstraint constraint) {
		this.key = key;
		this.constraint = constraint;
	}

	public String getKey() {
		return key;
	}

	public PropertyConstraint getConstraint() {
		return constraint;
	}
}
