/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

public interface ParameterObserver {

	/**
	 * 値が変わったときに呼ばれます。
	 * 
	 * @return 再表示する項目のキー
	 */
	String[] valueChanged(ParameterObject paramObj, Configurator configurator) throws Exception;
}
