/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

/**
 * リソースのファクトリです。ホストが呼び出します。
 */
public interface ResourceFactory {

	Configurator createResourceConfigurator(ResourceConfiguration configuration, ResourceContext context) throws Exception;

	Resource createResource(ResourceConfiguration configuration, ResourceContext context) throws Exception;
}
