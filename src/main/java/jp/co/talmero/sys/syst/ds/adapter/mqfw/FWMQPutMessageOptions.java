/*
 * Holds an MQPutMessageOptions set from an options bit mask, package-visible so FWMQQueueManager
 * can pass it to the queue.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqfw;

import com.ibm.mq.MQPutMessageOptions;

/**
 * メッセージ書き込みのオプションです。
 */
public class FWMQPutMessageOptions {

	MQPutMessageOptions mqPutMessageOptions = new MQPutMessageOptions();

	/**
	 * @param options MQPMO_* の組み合わせ
	 */
	public FWMQPutMessageOptions(int options) {
		mqPutMessageOptions.options = options;
	}
}
