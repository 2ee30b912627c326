/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

public final class ConstantsHolder {

}
