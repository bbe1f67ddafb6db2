/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

public class TableConstraint extends PropertyConstraint {

	private boolean displayEditButtons = true;

	public void setDisplayEditButtons(boolean displayEditButtons) {
		this.displayEditButtons = displayEditButtons;
	}
}
