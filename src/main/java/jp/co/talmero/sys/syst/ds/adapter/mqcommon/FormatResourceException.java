/*
 * Checked exception carrying only a message; strict format mode throws it for values too long for
 * their column.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

/**
 * 入力データがフォーマットサイズを超えた場合の例外
 */
public class FormatResourceException extends Exception {

	public FormatResourceException(String message) {
		super(message);
	}
}
