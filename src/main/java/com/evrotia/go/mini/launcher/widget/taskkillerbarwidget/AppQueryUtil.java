package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Package manager queries shared by the task list.
 */
public class AppQueryUtil
{

    /**
     * The activities that answer ACTION_MAIN with CATEGORY_LAUNCHER, as an ArrayList.
     */
    public static List<ResolveInfo> queryLauncherActivities(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return new ArrayList<ResolveInfo>(context.getPackageManager().queryIntentActivities(intent, 0));
    }
}
