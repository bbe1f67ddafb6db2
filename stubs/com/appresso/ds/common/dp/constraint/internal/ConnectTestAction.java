/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint.internal;

import com.appresso.ds.common.dp.constraint.PropertyConstraint;

/**
 * 接続テストボタンです。押されたときの処理は画面に登録されたハンドラが行います。
 */
public class ConnectTestAction extends PropertyConstraint {
}
