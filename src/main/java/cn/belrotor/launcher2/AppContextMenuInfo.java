/*
 * Holds the screen, cell position, target view and selection flag passed with a context menu.
 */
package cn.belrotor.launcher2;

import android.view.ContextMenu;
import android.view.View;

final class AppContextMenuInfo
  implements ContextMenu.ContextMenuInfo
{
  int screen;
  boolean selected;
  View targetView;
  int cellX;
  int cellY;

  public final String toString()
  {
    return "";
  }
}
