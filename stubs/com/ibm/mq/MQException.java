/*
 * IBM MQ クラス (com.ibm.mq.allclient) のスタンドインです。名前、シグネチャ、定数値は allclient と同じで、
 * 実行環境では allclient の jar が置き換えます。キューマネージャの働きはメモリ上で行います。
 */
package com.ibm.mq;

public class MQException extends Exception {

	public int completionCode;

	public int reasonCode;

	public MQException(int completionCode, int reasonCode, Object source) {
		super("Completion Code " + completionCode + ", Reason " + reasonCode);
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
