/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

public interface ParameterActionHandler {

	ParameterActionResponse actionPerformed(Object info, ParameterObject paramObj, Configurator configurator) throws Exception;
}
