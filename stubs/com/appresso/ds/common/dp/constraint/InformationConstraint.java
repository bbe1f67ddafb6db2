/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

public class InformationConstraint extends PropertyConstraint {

	public InformationConstraint(String label, String message) {
		setLabel(label);
		setDescription(message);
	}
}
