/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

/**
 * オペレーションのファクトリです。ホストが呼び出します。
 */
public interface OperationFactory {

	OperationMetaData getOperationMetaData(OperationContext context) throws Exception;

	OperationConfigurator createOperationConfigurator(OperationConfiguration configuration, OperationContext context)
			throws Exception;

	OperationIO createOperationIO(OperationConfiguration configuration, OperationContext context) throws Exception;

	Operation createOperation(OperationConfiguration configuration, OperationContext context) throws Exception;
}
