/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

/**
 * 設定値です。未設定の場合は既定値を返します。
 */
public class ConfigurationValue {

	private Object value;

	public ConfigurationValue(Object value) {
		this.value = value;
	}

	public String toString(String defaultValue) {
		return value == null ? defaultValue : value.toString();
	}

	public boolean toBoolean() {
		return Boolean.parseBoolean(toString("false"));
	}

	public int toInt(int defaultValue) {
		return value == null ? defaultValue : Integer.parseInt(value.toString());
	}

	/** 表の値です。1行が1つの Configuration です。 */
	public Configuration[] toTable() {
		return value == null ? new Configuration[0] : (Configuration[]) value;
	}
}
