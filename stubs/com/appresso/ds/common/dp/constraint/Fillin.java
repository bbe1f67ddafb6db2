/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

public class Fillin extends PropertyConstraint {
}
