/*
 * Looks up app resources by name and type in the package of Unity's current activity, returning
 * either the resource ID or its integer array.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.res.Resources;

import com.unity3d.player.UnityPlayer;

public class ResourceLookup
{
  public static int getResourceId(String name, String type)
  {
    return UnityPlayer.currentActivity.getResources().getIdentifier(name, type, UnityPlayer.currentActivity.getPackageName());
  }
  
  public static int[] getResourceIntArray(String name, String type)
  {
    Resources resources = UnityPlayer.currentActivity.getResources();
    // getIdentifier returns 0 when nothing matches, and getIntArray then throws
    // Resources.NotFoundException.
    return resources.getIntArray(resources.getIdentifier(name, type, UnityPlayer.currentActivity.getPackageName()));
  }
}
