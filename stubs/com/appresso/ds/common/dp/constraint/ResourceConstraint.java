/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

public class ResourceConstraint extends PropertyConstraint {

	private String resourceNameRegex;

	public void setResourceNameRegex(String resourceNameRegex) {
		this.resourceNameRegex = resourceNameRegex;
	}
}
