/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.action.DialogResponse;

public class ParameterActionResponse {

	private DialogResponse actionResponse;

	public DialogResponse getActionResponse() {
		return actionResponse;
	}

	public void setActionResponse(DialogResponse actionResponse) {
		this.actionResponse = actionResponse;
	}
}
