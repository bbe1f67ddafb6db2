/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

/**
 * オペレーションの表示名などです。
 */
public class OperationMetaData {

	private String label;

	private String description;

	private String baseName;

	private boolean editSchemaSupported;

	public OperationMetaData(OperationFactory factory, OperationContext context) {
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public void setEditSchemaSupported(boolean editSchemaSupported) {
		this.editSchemaSupported = editSchemaSupported;
	}
}
