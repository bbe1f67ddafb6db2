/*
 * Supplies MQ objects built from the resource settings. These are a queue manager with client or
 * bindings connection properties, new messages stamped with the resource CCSID, get and put
 * options outside syncpoint, and matching open options. getTest and putTest use these same pieces
 * to check a queue from a settings screen, and each connects and disconnects on its own.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;
import com.ibm.mq.constants.CMQC;

import java.util.Hashtable;

import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQGetMessageOptions;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQMessage;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQPutMessageOptions;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQQueueManager;

/**
 * MQAdapterリソースの実装
 */
public class MQAdapterResourceImpl extends MQAdapterResource {

	public MQAdapterResourceImpl(ResourceConfiguration conf, ResourceContext context) throws Exception {
		super(conf, context);
	}

	/**
	 * バインディング接続、またはクライアント接続のキューマネージャを返します。接続は connect で行います。
	 */
	@Override
	public FWMQQueueManager getQueueManager() {
		// Each call builds a new, unconnected FWMQQueueManager, so the caller must connect, use
		// and disconnect that same instance.
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		// A client connection passes transport, host, port, channel and CCSID; a bindings
		// connection passes only the transport.
		if (isClientConnect()) {
			properties.put(CMQC.TRANSPORT_PROPERTY, CMQC.TRANSPORT_MQSERIES_CLIENT);
			// ホスト名が未設定の場合はMQの既定のホストに接続する
			if (getHostName() != null) {
				properties.put(CMQC.HOST_NAME_PROPERTY, getHostName());
			}
			properties.put(CMQC.PORT_PROPERTY, getPortNum());
			properties.put(CMQC.CHANNEL_PROPERTY, getChannel());
			properties.put(CMQC.CCSID_PROPERTY, getCcsid());
		} else {
			properties.put(CMQC.TRANSPORT_PROPERTY, CMQC.TRANSPORT_MQSERIES_BINDINGS);
		}
		return new FWMQQueueManager(getQueueManagerName(), properties);
	}

	/**
	 * 文字コードセットにリソースのCCSIDを設定したメッセージを返します。
	 */
	@Override
	public FWMQMessage getMQMessage() {
		FWMQMessage message = new FWMQMessage();
		// The character set decides how writeString encodes the body, so it is set before the
		// message is handed out.
		message.setCharacterSet(getCcsid());
		return message;
	}

	/**
	 * @param read false の場合は先頭のメッセージを読むだけでキューに残す
	 * @param timeout 待機時間(ミリ秒)。-1 はメッセージが届くまで待ち、0 は待たない
	 */
	@Override
	public FWMQGetMessageOptions getMQGetMessageOptions(boolean read, int timeout) {
		// Examples: read false with timeout 0 gives NO_SYNCPOINT, BROWSE_FIRST and NO_WAIT with
		// wait interval 0. Read true with timeout -1 gives NO_SYNCPOINT and WAIT with
		// MQWI_UNLIMITED. A timeout of 5000 gives WAIT for 5000 ms.
		int options = CMQC.MQGMO_NO_SYNCPOINT;
		if (!read) {
			options |= CMQC.MQGMO_BROWSE_FIRST;
		}
		options |= timeout == 0 ? CMQC.MQGMO_NO_WAIT : CMQC.MQGMO_WAIT;
		return new FWMQGetMessageOptions(options, timeout == -1 ? CMQC.MQWI_UNLIMITED : timeout);
	}

	/**
	 * 同期点外で書き込むので、書き込みが終わればメッセージはキューにあります。
	 */
	@Override
	public FWMQPutMessageOptions getMQPutMessageOptions() {
		return new FWMQPutMessageOptions(CMQC.MQPMO_NO_SYNCPOINT);
	}

	@Override
	public int getOpenQueueOptionsForGet(boolean read) {
		// Pairs with the get options: read true opens the queue for destructive input, and read
		// false opens it for browse, which a BROWSE_FIRST get needs.
		return read ? CMQC.MQOO_INPUT_AS_Q_DEF : CMQC.MQOO_BROWSE;
	}

	@Override
	public int getOpenQueueOptionsForPut() {
		return CMQC.MQOO_OUTPUT;
	}

	/**
	 * 設定されたキューを開き、先頭のメッセージを読みます(キューには残します)。
	 */
	@Override
	public FWMQMessage getTest(Configurator configurator) throws Exception {
		FWMQQueueManager queueManager = getQueueManager();
		try {
			queueManager.connect();
			// Opens for browse and gets with BROWSE_FIRST and no wait, so the first message is
			// returned but stays on the queue. An empty queue ends in FWMQException.
			queueManager.openQueue(getQueueName(configurator), getOpenQueueOptionsForGet(false));
			FWMQMessage message = getMQMessage();
			queueManager.get(message, getMQGetMessageOptions(false, 0));
			return message;
		} finally {
			// Disconnects on success and on failure; the returned message already holds the data
			// it read.
			queueManager.disconnect();
		}
	}

	/**
	 * 設定されたキューを書き込み用に開き、閉じます。
	 */
	@Override
	public FWMQMessage putTest(Configurator configurator) throws Exception {
		FWMQQueueManager queueManager = getQueueManager();
		try {
			queueManager.connect();
			// Success means only that the queue opened for output. Nothing is put, and null is
			// returned.
			queueManager.openQueue(getQueueName(configurator), getOpenQueueOptionsForPut());
			return null;
		} finally {
			queueManager.disconnect();
		}
	}

	private String getQueueName(Configurator configurator) {
		return configurator.getConfiguration().getValue(MQAdapterOperationConstraints.KEY_QUEUENAME).toString("");
	}
}
