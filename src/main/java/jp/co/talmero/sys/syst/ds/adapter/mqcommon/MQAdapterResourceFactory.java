/*
 * Creates the MQ connection resource and its settings screen. It also holds factory-wide
 * properties, loaded once from MQAdapterResourceFactory.properties next to the class. An observer
 * on the screen's client-connection checkbox enables or disables the host, port and channel
 * fields. The same routine runs once when the screen is built, so the first display matches the
 * stored value. createResource builds an MQAdapterResourceImpl from the configuration.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.ParameterObject;
import com.appresso.ds.dp.spi.ParameterObserver;
import com.appresso.ds.dp.spi.Resource;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;
import com.appresso.ds.dp.spi.ResourceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * MQ接続リソース(mq_adapter:mq_resource)のファクトリ
 */
public class MQAdapterResourceFactory implements ResourceFactory {

	/** ファクトリのプロパティ(MQAdapterResourceFactory.properties) */
	static final Properties PROPERTIES = new Properties();

	static {
		// Loaded when the class is initialised. An IOException becomes
		// ExceptionInInitializerError, so the class cannot be used if reading fails. The object
		// stays mutable and package-visible, and tests change disableBase64 in it directly.
		try (InputStream in = MQAdapterResourceFactory.class.getResourceAsStream("MQAdapterResourceFactory.properties")) {
			PROPERTIES.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * ファクトリのプロパティを返します。
	 * 
	 * @param key キー
	 * @return 値。ない場合は null
	 */
	public static String getProperty(String key) {
		// Looks up one factory property such as disableBase64; SchemaConstraints passes the result
		// to Boolean.valueOf, so a missing key counts as false.
		return PROPERTIES.getProperty(key);
	}

	/**
	 * 接続先の設定画面を生成します。
	 */
	@Override
	public Configurator createResourceConfigurator(ResourceConfiguration conf, ResourceContext context) throws Exception {
		Configurator configurator = new Configurator(conf);
		configurator.addSimpleParameter(MQAdapterOperationConstraints.createQueueManager());
		configurator.addSimpleParameter(MQAdapterOperationConstraints.createConnCheckbox());
		configurator.addSimpleParameter(MQAdapterOperationConstraints.createHostName());
		configurator.addSimpleParameter(MQAdapterOperationConstraints.createPortNum());
		configurator.addSimpleParameter(MQAdapterOperationConstraints.createChannel());
		configurator.addSimpleParameter(MQAdapterOperationConstraints.createCCSID(1));
		configurator.addInformationParameter(MQAdapterOperationConstraints.createMessage());
		configurator.addActionParameter(MQAdapterOperationConstraints.createConnectTest());
		configurator.setObserver(MQAdapterOperationConstraints.KEY_CONNCHECKBOX, new ConnectionObserver());
		// Applies the enabled state for the stored checkbox value when the screen is built, not
		// only when the observer is called.
		connectionChanged(configurator);
		return configurator;
	}

	@Override
	public Resource createResource(ResourceConfiguration conf, ResourceContext context) throws Exception {
		return new MQAdapterResourceImpl(conf, context);
	}

	/**
	 * An inner class, so valueChanged can call the factory's connectionChanged.
	 */
	private class ConnectionObserver implements ParameterObserver {
		public String[] valueChanged(ParameterObject paramObj, Configurator configurator) throws Exception {
			return connectionChanged(configurator);
		}
	}

	/**
	 * クライアント接続がチェックされている間だけ、ホスト名、ポート番号、チャネル名を入力可能にします。
	 */
	private String[] connectionChanged(Configurator configurator) {
		// With the checkbox on the three fields become enabled, and with it off they become
		// disabled. The three keys are returned either way so the screen redraws them.
		boolean client = configurator.getConfiguration().getValue(MQAdapterOperationConstraints.KEY_CONNCHECKBOX).toBoolean();
		String[] keys = { MQAdapterOperationConstraints.KEY_HOSTNAME, MQAdapterOperationConstraints.KEY_PORTNUM,
				MQAdapterOperationConstraints.KEY_CHANNEL };
		for (String key : keys) {
			configurator.getParameter(key).getConstraint().setEnabled(client);
		}
		return keys;
	}
}
