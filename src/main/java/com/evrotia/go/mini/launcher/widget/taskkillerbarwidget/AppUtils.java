/*
 * Static helpers over PackageManager and Context used by the widget's views and service threads.
 * They check whether a package is a system app or is installed, read an app's label, broadcast a
 * prompt text, and start an app. Each lookup catches the package manager's exceptions and prints
 * them instead of throwing. Callers therefore get false or null for an unknown package rather than
 * an exception.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.net.URISyntaxException;

public class AppUtils
{

    public AppUtils()
    {
    }

    /**
     * Returns true for a package flagged as a system app or an updated system app. An unknown
     * package, or any exception during the lookup, leaves applicationinfo null and yields false.
     */
    public static boolean isSystemApp(Context context, String packageName)
    {
        PackageManager packagemanager = context.getPackageManager();
        ApplicationInfo applicationinfo = null;
        try
        {
            applicationinfo = packagemanager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException namenotfoundexception)
        {
            namenotfoundexception.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        if (applicationinfo == null)
            return false;
        // system app or updated system app
        return (applicationinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (applicationinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * Puts the text into the extra_toast_content extra of a broadcast with the given action.
     * LockAppThread and UnlockAppThread pass an app label plus a status string here.
     */
    public static void sendPromptBroadcast(Context context, String action, String content)
    {
        Intent intent = new Intent(action);
        intent.putExtra("extra_toast_content", content);
        context.sendBroadcast(intent);
    }

    /**
     * Returns null if the package is not found, because the exception is caught and label keeps
     * its initial value.
     */
    public static String getAppLabel(Context context, String packageName)
    {
        PackageManager packagemanager = context.getPackageManager();
        String label = null;
        try
        {
            label = packagemanager.getApplicationLabel(packagemanager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        }
        catch (PackageManager.NameNotFoundException namenotfoundexception)
        {
            namenotfoundexception.printStackTrace();
        }
        return label;
    }

    /**
     * Returns false for a null context without using the package manager. It also returns false
     * when getPackageInfo throws, which happens for a package that is not installed.
     */
    public static boolean isInstalled(Context context, String packageName)
    {
        boolean flag = false;
        PackageInfo packageinfo = null;
        if (context != null)
        {
            try
            {
                packageinfo = context.getPackageManager().getPackageInfo(packageName, 0);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                return flag;
            }
        }
        if (packageinfo != null)
            flag = true;
        return flag;
    }

    /**
     * With a URI, the URI is parsed into an intent with no flags; without one, the package's
     * launch intent is used. A malformed URI is only printed. A missing activity, a security
     * refusal or any other failure to start shows the activity_not_found toast.
     */
    public static void launchApp(Context context, String uri, String packageName)
    {
        Intent intent = null;
        try
        {
            if (uri != null)
            {
                intent = Intent.parseUri(uri, 0);
            } else
            {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            }
            context.startActivity(intent);
        }
        catch (URISyntaxException urisyntaxexception)
        {
            urisyntaxexception.printStackTrace();
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
        catch (SecurityException securityexception)
        {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
        catch (Exception exception)
        {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
