/*
 * Exposes one shared array of seven fixed integer attribute ids.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

public final class AttrIds {

	public static final int[] attrIds = { 2130771968, 2130771969, 2130771970,
			2130771971, 2130771972, 2130771973, 2130771974 };
}
