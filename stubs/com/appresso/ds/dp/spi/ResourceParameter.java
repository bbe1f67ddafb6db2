/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.ResourceConstraint;

public class ResourceParameter extends ParameterObject {

	public ResourceParameter(String key, ResourceConstraint constraint) {
		super(key, constraint);
	}

	@Override
	public ResourceConstraint getConstraint() {
		return (ResourceConstraint) super.getConstraint();
	}
}
