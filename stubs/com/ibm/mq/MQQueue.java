/*
 * IBM MQ クラス (com.ibm.mq.allclient) のスタンドインです。名前、シグネチャ、定数値は allclient と同じで、
 * 実行環境では allclient の jar が置き換えます。キューマネージャの働きはメモリ上で行います。
 */
package com.ibm.mq;

import com.ibm.mq.constants.CMQC;

import java.util.LinkedList;

/**
 * 開いたキューです。メッセージはキューマネージャが持つ一覧に入ります。
 */
public class MQQueue {

	private LinkedList<MQMessage> messages;

	MQQueue(LinkedList<MQMessage> messages) {
		this.messages = messages;
	}

	/** メッセージの写しをキューの末尾に置きます。 */
	public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
		synchronized (messages) {
			// MQ assigns a new message identifier when none is given and stamps the put time; this
			// stub ignores the options and changes neither the stored copy nor the caller's
			// message.
			messages.add(message.copyTo(new MQMessage()));
			messages.notifyAll();
		}
	}

	/**
	 * 先頭のメッセージを取り出します。MQGMO_BROWSE_FIRST では読むだけでキューに残します。
	 * キューが空の場合、MQGMO_WAIT なら待機時間まで待ち、それでもなければ MQRC_NO_MSG_AVAILABLE です。
	 */
	public void get(MQMessage message, MQGetMessageOptions options) throws MQException {
		boolean unlimited = options.waitInterval == CMQC.MQWI_UNLIMITED;
		long deadline = System.currentTimeMillis() + options.waitInterval;
		synchronized (messages) {
			while (messages.isEmpty()) {
				long rest = deadline - System.currentTimeMillis();
				if ((options.options & CMQC.MQGMO_WAIT) == 0 || (!unlimited && rest <= 0)) {
					throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_NO_MSG_AVAILABLE, this);
				}
				try {
					messages.wait(unlimited ? 0 : rest);
				} catch (InterruptedException e) {
					throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_NO_MSG_AVAILABLE, this);
				}
			}
			// Always serves the first message in arrival order, ignoring the open options and the
			// message and correlation identifiers that MQ matches on by default.
			boolean browse = (options.options & CMQC.MQGMO_BROWSE_FIRST) != 0;
			(browse ? messages.getFirst() : messages.removeFirst()).copyTo(message);
		}
	}

	public void close() throws MQException {
	}
}
