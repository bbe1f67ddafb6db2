/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.xmlfw.table.Row;

import java.util.List;
import java.util.Map;

/**
 * オペレーションです。ホストが入力の行を渡して実行し、出力を名前で受け取ります。
 */
public interface Operation {

	void execute(List<Row> input, Map<String, Object> output) throws Exception;
}
