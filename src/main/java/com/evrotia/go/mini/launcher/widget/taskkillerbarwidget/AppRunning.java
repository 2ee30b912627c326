/*
 * Holds the data shown for one running process or app in the task list: its pid, process name and
 * display name, a memory figure, an int type, an icon bitmap and a set of boolean flags. The flags
 * cover process kind, recommendation, white-list membership, selection, two process categories and
 * expanded state. Every value sits in a public field and is also reachable through a getter and
 * setter pair that only reads or writes that field, so both routes see the same state. The class
 * declares Serializable but adds no serialization logic of its own.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AppRunning implements Serializable
{

	public Bitmap getmIconBitmap() {
		return mIconBitmap;
	}

	public void setmIconBitmap(Bitmap mIconBitmap) {
		this.mIconBitmap = mIconBitmap;
	}


	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}



	public String getProcname() {
		return procname;
	}
	public void setProcname(String procname) {
		this.procname = procname;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}



	public int getMemory() {
		return memory;
	}

	public void setMemory(int memory) {
		this.memory = memory;
	}



	public boolean isProcType() {
		return procType;
	}

	public void setProcType(boolean procType) {
		this.procType = procType;
	}



	public boolean getRecommendedType() {
		return recommendedType;
	}

	public void setRecommendedType(boolean recommendedType) {
		this.recommendedType = recommendedType;
	}



	public boolean isWhiteList() {
		return isWhiteList;
	}

	public void setWhiteList(boolean isWhiteList) {
		this.isWhiteList = isWhiteList;
	}



	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}


	public boolean isPowerfulProcess() {
		return isPowerfulProcess;
	}

	public void setPowerfulProcess(boolean isPowerfulProcess) {
		this.isPowerfulProcess = isPowerfulProcess;
	}

	public boolean isLauncherSysProcess() {
		return isLauncherSysProcess;
	}

	public void setLauncherSysProcess(boolean isLauncherSysProcess) {
		this.isLauncherSysProcess = isLauncherSysProcess;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	/**
	 * All fields are public and stay zero, false or null until a setter or a direct write assigns
	 * them; the accessors add no checks or conversion.
	 */
	public int pid;
	public String procname;
	public String name;
	public int memory;
	public boolean procType;
	public boolean recommendedType;
	public boolean isWhiteList;
	public boolean isSelected;
	public boolean isPowerfulProcess;
	public boolean isLauncherSysProcess;
	public boolean isExpand;
	public int mType;
	public Bitmap mIconBitmap;
}
