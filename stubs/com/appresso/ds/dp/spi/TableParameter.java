/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.TableConstraint;

import java.util.ArrayList;
import java.util.List;

public class TableParameter extends ParameterObject {

	private List<TableColumn> columns = new ArrayList<TableColumn>();

	public TableParameter(String key, TableConstraint constraint) {
		super(key, constraint);
	}

	public void addColumn(TableColumn column) {
		columns.add(column);
	}
}
