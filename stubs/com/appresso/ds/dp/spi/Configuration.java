/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import java.util.HashMap;
import java.util.Map;

/**
 * 設定画面で入力された値を保持します。
 */
public class Configuration {

	private Map<String, Object> values = new HashMap<String, Object>();

	public ConfigurationValue getValue(String key) {
		return new ConfigurationValue(values.get(key));
	}

	public void setValue(String key, Object value) {
		values.put(key, value);
	}
}
