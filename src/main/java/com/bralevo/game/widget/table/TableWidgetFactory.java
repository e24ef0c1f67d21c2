/*
 * A factory whose constructor and init method do nothing.
 */
package com.bralevo.game.widget.table;

public class TableWidgetFactory{


	public TableWidgetFactory() {

	}
		
	public static void init(){
	}
}
