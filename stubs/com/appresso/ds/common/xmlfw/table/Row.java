/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.xmlfw.table;

/**
 * 入力の1行です。
 */
public class Row {

	private Object[] values;

	public Row(Object[] values) {
		this.values = values;
	}

	public Column getColumn(int index) {
		return new Column(values[index]);
	}
}
