/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

/**
 * 設定画面の項目の共通部分です。
 */
public class PropertyConstraint {

	private String label;

	private String description;

	private String shortcut;

	private String initialValue;

	private boolean required;

	private boolean enabled = true;

	private boolean visible = true;

	private boolean editable = true;

	private int indentDepth;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setShortcut(String shortcut) {
		this.shortcut = shortcut;
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setIndentDepth(int indentDepth) {
		this.indentDepth = indentDepth;
	}
}
