/*
 * Wraps a queue manager connection and one open queue, turning each MQException into FWMQException
 * with the same codes. Calls must go connect, openQueue, put or get, then disconnect. The
 * connection and the queue are held in fields between calls and cleared by disconnect.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqfw;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.util.Hashtable;

/**
 * キューマネージャへの接続と、開いた1つのキューへの書き込み、読み込みを行います。
 */
public class FWMQQueueManager {

	private String queueManagerName;

	private Hashtable<String, Object> properties;

	/**
	 * Null until connect succeeds, and null again after disconnect.
	 */
	private MQQueueManager queueManager;

	/**
	 * Null until openQueue succeeds; put and get need it to be set.
	 */
	private MQQueue queue;

	/**
	 * @param queueManagerName キューマネージャ名
	 * @param properties 接続プロパティ(MQの TRANSPORT_PROPERTY など)
	 */
	public FWMQQueueManager(String queueManagerName, Hashtable<String, Object> properties) {
		this.queueManagerName = queueManagerName;
		this.properties = properties;
	}

	/** キューマネージャへ接続します。 */
	public void connect() throws FWMQException {
		try {
			// The connection is made here, not in the constructor, using the name and the property
			// table as given.
			queueManager = new MQQueueManager(queueManagerName, properties);
		} catch (MQException e) {
			throw new FWMQException(e);
		}
	}

	/** キューを開きます。 */
	public void openQueue(String queueName, int openOptions) throws FWMQException {
		try {
			queue = queueManager.accessQueue(queueName, openOptions);
		} catch (MQException e) {
			throw new FWMQException(e);
		}
	}

	/** 開いたキューへメッセージを書き込みます。 */
	public void put(FWMQMessage message, FWMQPutMessageOptions options) throws FWMQException {
		try {
			queue.put(message.mqMessage, options.mqPutMessageOptions);
		} catch (MQException e) {
			throw new FWMQException(e);
		}
	}

	/** 開いたキューからメッセージを読み込みます。 */
	public void get(FWMQMessage message, FWMQGetMessageOptions options) throws FWMQException {
		try {
			queue.get(message.mqMessage, options.mqGetMessageOptions);
		} catch (MQException e) {
			throw new FWMQException(e);
		}
	}

	/** 開いたキューを閉じ、キューマネージャから切断します。接続していない場合は何もしません。 */
	public void disconnect() throws FWMQException {
		try {
			// The queue is closed before the manager is disconnected. Each field is then nulled,
			// so a second call, or a call after a failed connect, does nothing.
			if (queue != null) {
				queue.close();
				queue = null;
			}
			if (queueManager != null) {
				queueManager.disconnect();
				queueManager = null;
			}
		} catch (MQException e) {
			throw new FWMQException(e);
		}
	}
}
