/*
 * Creates the format resource and its settings screen. The screen holds the column table and an
 * information text. createResource builds an MQAdapterFormatResource that reads that table at once
 * from the same configuration keys.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.Resource;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;
import com.appresso.ds.dp.spi.ResourceFactory;

/**
 * MQメッセージフォーマットリソース(mq_format_resource)のファクトリ
 */
public class MQAdapterFormatResourceFactory implements ResourceFactory {

	/**
	 * フォーマット定義の設定画面を生成します。
	 */
	@Override
	public Configurator createResourceConfigurator(ResourceConfiguration conf, ResourceContext context) throws Exception {
		Configurator configurator = new Configurator(conf);
		configurator.addTableParameter(MQAdapterOperationConstraints.createFormatTableParameter());
		configurator.addInformationParameter(MQAdapterOperationConstraints.createFormatMessage());
		return configurator;
	}

	@Override
	public Resource createResource(ResourceConfiguration conf, ResourceContext context) throws Exception {
		// The table is copied into arrays here, so later edits to conf do not change a resource
		// already built.
		return new MQAdapterFormatResource(conf, context);
	}
}
