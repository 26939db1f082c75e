package com.drarinor.common;

/**
 * Layout ids of this module. They take the app's numbers, because includes in app layouts look
 * head_layout up by the app id and the common mapper must recognise it.
 */
public final class R$layout {
	public static final int activity_fm = com.prointersection.heather.R.layout.activity_fm;
	public static final int head_layout = com.prointersection.heather.R.layout.head_layout;
	public static final int menu_item_search = com.prointersection.heather.R.layout.menu_item_search;
}
