/*
 * Holds an MQGetMessageOptions set from an options bit mask and a wait interval. The field is
 * package-visible so FWMQQueueManager can pass it to the queue.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqfw;

import com.ibm.mq.MQGetMessageOptions;

/**
 * メッセージ読み込みのオプションです。
 */
public class FWMQGetMessageOptions {

	MQGetMessageOptions mqGetMessageOptions = new MQGetMessageOptions();

	/**
	 * @param options MQGMO_* の組み合わせ
	 * @param waitInterval 待機時間(ミリ秒)。MQWI_UNLIMITED(-1)の場合は無制限
	 */
	public FWMQGetMessageOptions(int options, int waitInterval) {
		mqGetMessageOptions.options = options;
		mqGetMessageOptions.waitInterval = waitInterval;
	}
}
