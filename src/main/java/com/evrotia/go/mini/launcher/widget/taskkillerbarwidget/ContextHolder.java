/*
 * Stores the first context passed to init; later calls leave it unchanged.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.content.Context;

public abstract class ContextHolder
{
	protected static Context appContext;

	public static void init (Context c)
	{
		if (appContext == null)
			appContext = c;
	}
}
