/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.xmlfw.table;

import java.util.Date;

/**
 * 行の1列の値です。入力で省略された列は null です。
 */
public class Column {

	private Object value;

	public Column(Object value) {
		this.value = value;
	}

	public String getStringValue() {
		return (String) value;
	}

	public Integer getIntegerValue() {
		return (Integer) value;
	}

	public Date getDateValue() {
		return (Date) value;
	}

	public byte[] getByteArrayValue() {
		return (byte[]) value;
	}
}
