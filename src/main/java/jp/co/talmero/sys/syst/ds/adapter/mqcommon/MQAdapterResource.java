/*
 * Abstract base for MQ connection resources. The constructor keeps the resource configuration and
 * context after asserting both are non-null, and the getters read connection settings from that
 * configuration with per-field defaults. Concrete subclasses supply the queue manager, message,
 * option objects, open-option flags and the get/put connection tests.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.common.fw.Assert;
import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.Resource;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;
import com.appresso.ds.dp.spi.Transactional;

import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQGetMessageOptions;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQMessage;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQPutMessageOptions;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQQueueManager;

/**
 * MQAdapterリソース
 */
public abstract class MQAdapterResource implements Resource, Transactional {

	/**
	 * Protected so subclasses read settings and services through the same configuration and
	 * context.
	 */
	protected ResourceConfiguration conf;

	protected ResourceContext context;

	public MQAdapterResource(ResourceConfiguration conf, ResourceContext context) throws Exception {
		Assert.notNull(conf, "ResourceConfiguration");
		Assert.notNull(context, "ResourceContext");
		this.conf = conf;
		this.context = context;
	}

	/** 接続先キュームネージャ */
	public String getQueueManagerName() {
		return conf.getValue("queuemanager").toString("");
	}

	/** クライアント接続 */
	public boolean isClientConnect() {
		return conf.getValue("checkbox").toBoolean();
	}

	/** ホスト名 */
	public String getHostName() {
		// Unlike the other string getters, an unset host name yields null rather than "".
		return conf.getValue("hostname").toString(null);
	}

	/** ポート番号 */
	public int getPortNum() {
		// Falls back to 1414 when no port is configured.
		return conf.getValue("portnum").toInt(1414);
	}

	/** チャンネル */
	public String getChannel() {
		return conf.getValue("channel").toString("");
	}

	/** CCSID **/
	public int getCcsid() {
		// 項目は「UTF-8 (1208)」などの選択肢なので、括弧内の数値を読む。未設定の場合は932
		String ccsid = conf.getValue("key_ccsid").toString("");
		return ccsid.equals("") ? 932 : MQAdapterOperationConstraints.convertNumber(ccsid);
	}


	/** Base64を使用しない */
	public boolean disableBase64() {
		// Boolean.valueOf yields true only for "true" in any letter case; a missing property or
		// any other text gives false, so Base64 decoding stays the default for binary payloads.
		String flag = MQAdapterResourceFactory.getProperty("disableBase64");
		return Boolean.valueOf(flag).booleanValue();
	}

	/**
	 * Subclasses provide the MQ objects; PutMessageBuilder and the operations depend on this type
	 * only through these methods.
	 */
	public abstract FWMQQueueManager getQueueManager();

	public abstract FWMQMessage getMQMessage();

	public abstract FWMQGetMessageOptions getMQGetMessageOptions(boolean read, int timeout);

	public abstract FWMQPutMessageOptions getMQPutMessageOptions();

	public abstract int getOpenQueueOptionsForGet(boolean read);

	public abstract int getOpenQueueOptionsForPut();

	/**
	 * 接続テスト
	 */
	public abstract FWMQMessage getTest(Configurator configurator) throws Exception;

	/**
	 * 接続テスト
	 */
	public abstract FWMQMessage putTest(Configurator configurator) throws Exception;
}
