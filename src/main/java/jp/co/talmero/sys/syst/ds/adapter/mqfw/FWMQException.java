/*
 * Wraps an MQException as a checked exception of this package, copying its completion and reason
 * codes and keeping the MQException as the cause.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqfw;

import com.ibm.mq.MQException;

/**
 * MQの処理で発生した例外です。MQの完了コードと理由コードを持ちます。
 */
public class FWMQException extends Exception {

	private int completionCode;

	private int reasonCode;

	public FWMQException(MQException e) {
		super(e.getMessage(), e);
		this.completionCode = e.completionCode;
		this.reasonCode = e.reasonCode;
	}

	/** 完了コード */
	public int getCompletionCode() {
		return completionCode;
	}

	/** 理由コード */
	public int getReasonCode() {
		return reasonCode;
	}
}
