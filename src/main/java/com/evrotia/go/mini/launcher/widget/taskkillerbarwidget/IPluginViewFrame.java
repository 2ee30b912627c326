/*
 * Empty interface that MainView implements; it declares no methods.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

public interface IPluginViewFrame 
{

}
