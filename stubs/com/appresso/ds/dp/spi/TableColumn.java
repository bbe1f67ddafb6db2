/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.PropertyConstraint;

public class TableColumn extends ParameterObject {

	public TableColumn(String key, PropertyConstraint constraint) {
		super(key, constraint);
	}
}
