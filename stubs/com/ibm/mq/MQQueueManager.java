/*
 * IBM MQ クラス (com.ibm.mq.allclient) のスタンドインです。名前、シグネチャ、定数値は allclient と同じで、
 * 実行環境では allclient の jar が置き換えます。キューマネージャの働きはメモリ上で行います。
 */
package com.ibm.mq;

import com.ibm.mq.constants.CMQC;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;

/**
 * キューマネージャです。キューマネージャとキューは stubs/mq-queues.properties に定義します
 * (キューマネージャ名=キュー名,キュー名)。クライアント接続はこのマシンのホストだけに接続できます。
 */
public class MQQueueManager {

	private static Properties definitions = new Properties();

	/** キューマネージャ名/キュー名 ごとのメッセージ */
	private static Map<String, LinkedList<MQMessage>> queues = new HashMap<String, LinkedList<MQMessage>>();

	private String name;

	static {
		try (InputStream in = MQQueueManager.class.getResourceAsStream("/mq-queues.properties")) {
			definitions.load(in);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public MQQueueManager(String name, Hashtable properties) throws MQException {
		// Only the transport and host are read, and no connection is made; port and channel are
		// ignored, unlike MQ, which connects to a listener at that host.
		if (CMQC.TRANSPORT_MQSERIES_CLIENT.equals(properties.get(CMQC.TRANSPORT_PROPERTY))) {
			Object host = properties.get(CMQC.HOST_NAME_PROPERTY);
			if (!isLocalHost(host == null ? "localhost" : host.toString())) {
				throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_HOST_NOT_AVAILABLE, this);
			}
		}
		if (!definitions.containsKey(name)) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_Q_MGR_NAME_ERROR, this);
		}
		this.name = name;
	}

	private static boolean isLocalHost(String host) {
		try {
			InetAddress address = InetAddress.getByName(host);
			return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
		} catch (Exception e) {
			return false;
		}
	}

	public MQQueue accessQueue(String queueName, int openOptions) throws MQException {
		if (!Arrays.asList(definitions.getProperty(name).split(",")).contains(queueName)) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_UNKNOWN_OBJECT_NAME, this);
		}
		synchronized (queues) {
			String key = name + "/" + queueName;
			if (!queues.containsKey(key)) {
				queues.put(key, new LinkedList<MQMessage>());
			}
			return new MQQueue(queues.get(key));
		}
	}

	/**
	 * Does nothing here, unlike MQ, which ends the connection.
	 */
	public void disconnect() throws MQException {
	}
}
