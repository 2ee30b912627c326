/*
 * Turns a memory amount into a short string. Values above 1024 are divided once by 1024; then
 * values below 10 get one decimal and the rest none. For example, 2560 gives "2.5" and 512000
 * gives "500".
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

public class MemoryFormatter 
{

	public static String formatMemory(long memory) {
		String formattedText = null;
		float formattedMemory = memory;

		if (formattedMemory > 1024f) {
			formattedMemory /= 1024.0f;
		}

		if (formattedMemory < 1.0f) {
			formattedText = String.format("%.1f", formattedMemory);
		} else if (formattedMemory < 10.0f) {
			formattedText = String.format("%.1f", formattedMemory);
		} else if (formattedMemory < 100.0f) {
			formattedText = String.format("%.0f", formattedMemory);
		} else {
			formattedText = String.format("%.0f", formattedMemory);
		}
		return formattedText;
	}

}
