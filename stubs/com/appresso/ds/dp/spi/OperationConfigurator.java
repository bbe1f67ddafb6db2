/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

public class OperationConfigurator extends Configurator {

	private OperationContext context;

	public OperationConfigurator(OperationConfiguration configuration, OperationContext context) {
		super(configuration);
		this.context = context;
	}

	@Override
	public OperationConfiguration getConfiguration() {
		return (OperationConfiguration) super.getConfiguration();
	}

	public OperationContext getContext() {
		return context;
	}
}
