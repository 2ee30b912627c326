/*
 * Receives the data service's callbacks for MainView. List and memory results are stored on the
 * view and passed to its handler as messages, so the view is updated on the handler's thread. The
 * message codes are 0 new list, 1 memory, 2 all killed, 3 lock change and 4 app removed. showGuide
 * changes the guide's visibility directly.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a.MainViewStub;

import java.util.ArrayList;
import java.util.List;

class ServiceCallback extends MainViewStub
{
	final MainView owner;

	ServiceCallback(MainView mainview)
	{
		super();
		owner = mainview;
	}

	@Override
	public void onComing(String message) throws RemoteException
	{
		Toast.makeText(
		owner.context, "this toast is called from service", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void updateMemoryInfo(int memoryPercent, long unusedMemory, long totalMemory, long usedMemory)
			throws RemoteException
	{
		owner.memoryPercent = memoryPercent;
		owner.unusedMemory = unusedMemory;
		owner.totalMemory = totalMemory;
		owner.usedMemory = usedMemory;
		// A used size or percent of zero or less asks the service for new figures. The current
		// figures are still shown through message 1.
		if (owner.usedMemory <= 0L || owner.memoryPercent <= 0)
			owner.refreshMemoryInfo();
		owner.handler.sendEmptyMessage(1);
		// Only the first memory update after a kill request reports the freed amount, because the
		// flag is cleared right after the broadcast.
		if (owner.killRequested)
		{
			// The change in unused memory since onAllAppsKilled recorded it after the prune.
			long freedMemory = owner.unusedMemory - owner.unusedMemoryBeforeKill;
			// Math.abs keeps the text positive. With 300 before and 500 after, freedMemory is 200.
			// With 500 before and 300 after, the text still shows 200.
			AppUtils.sendPromptBroadcast(
					owner.context,
					"com.evrotia.minilauncher.action.ACTION_LOCKED_PROMPT",
					MemoryFormatter.formatMemory(Math.abs(freedMemory))
							+ owner.context.getResources().getString(R.string.killed_prompt_content));
			owner.killRequested = false;
		}
	}

	@Override
	public void updateAppList(List appList, List lockedList) throws RemoteException
	{
		// The locked list is stored at once, but the app list waits for the handler. Until message
		// 0 is handled, whiteList can be newer than runningApps.
		owner.whiteList = (ArrayList<String>) lockedList;
		Message message = new Message();
		message.obj = appList;
		message.what = 0;
		owner.handler.sendMessage(message);
	}

	@Override
	public void showResult(List lockedList, int action, String packageName) throws RemoteException
	{
		owner.whiteList = (ArrayList<String>) lockedList;
		Message message = new Message();
		message.arg1 = action;
		message.obj = packageName;
		message.what = 3;
		owner.handler.sendMessage(message);
	}

	@Override
	public void onAllAppsKilled() throws RemoteException
	{
		owner.hasLoaded = true;
		owner.unusedMemoryBeforeKill = owner.unusedMemory;
		owner.handler.sendEmptyMessage(2);
	}

	@Override
	public void onAppRemoved(String packageName) throws RemoteException
	{
		Message message = new Message();
		message.what = 4;
		message.obj = packageName;
		owner.handler.sendMessage(message);
	}

	@Override
	public void showGuide(boolean firstRun) throws RemoteException
	{
		if (firstRun)
		{
			owner.killBarGuide.setVisibility(View.VISIBLE);
			owner.showSlideDownHint();
		} else
		{
			owner.killBarGuide.setVisibility(View.GONE);
		}
	}
}
