/*
 * Saves launcher items and four home settings as an XML file in a backups folder on external
 * storage, and reads such a file back into item objects and preferences. backupItems writes the
 * text that buildBackupXml builds, and restoreItems parses the same attribute names, so the two
 * must stay in step. The static fields are shared across calls. Each public method except
 * deleteBackupFile refreshes externalRoot once the storage state is not null. listBackupDates
 * fills backupDates and listedFiles together, so deleteBackupFile must follow a listing and take a
 * position from it.
 */
package cn.belrotor.launcher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Xml;
import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public final class ItemDataBackup
{
  /**
   * Modification times as text for the listed backups; listBackupDates clears and refills this
   * same list and returns it, so a caller holding it sees it change.
   */
  private static ArrayList backupDates;
  /**
   * Every entry of the backups folder from the last listing, newest first, including entries that
   * are not backups.
   */
  private static File[] backupFiles;
  // The files behind backupDates, position for position.
  private static ArrayList listedFiles;
  /**
   * Starts as /sdcard and is replaced by the external storage path in each public method but
   * deleteBackupFile.
   */
  private static String externalRoot;

  static
  {
    externalRoot = "/sdcard";
    backupDates = new ArrayList();
    listedFiles = new ArrayList();
  }

  /**
   * The argument is a position in listedFiles from the last listBackupDates call; positions
   * outside it are ignored, a failed delete is not reported, and null is returned either way.
   */
  public static String deleteBackupFile(long paramLong)
  {
    if ((paramLong >= 0L) && (paramLong < listedFiles.size()))
      ((File)listedFiles.get((int)paramLong)).delete();
    return null;
  }

  /**
   * Returns null when the storage state is null or the folder cannot be listed, and an empty list
   * when the backups folder does not exist.
   */
  public static ArrayList listBackupDates()
  {
    ArrayList localArrayList;
    if (Environment.getExternalStorageState() == null)
    {
      localArrayList = null;
    }
    else
    {
      externalRoot = Environment.getExternalStorageDirectory().toString();
      backupDates.clear();
      listedFiles.clear();
      File localFile1 = new File(externalRoot + "/" + ".espierlauncher/backups");
      if (localFile1.exists())
      {
        backupFiles = localFile1.listFiles();
        if (backupFiles == null)
          return null;
        sortFilesByModified(backupFiles);
        for (int i = 0; i < backupFiles.length; i++)
        {
          File localFile2 = backupFiles[i];
          boolean bool = false;
          if (localFile2 != null)
          {
            int j = localFile2.getName().length();
            if (j > 0)
            {
              boolean startsWith = localFile2.getName().startsWith(".");
              if (startsWith)
              {
                // The name must be exactly this one, which already implies the length and
                // leading-dot checks above; a folder holds one entry per name, so the result has
                // at most one date.
                boolean isBackup = localFile2.getName().equals(".ralvoto_launcher_backup");
                if (isBackup)
                  bool = true;
              }
            }
          }
          if (bool)
          {
            listedFiles.add(localFile2);
            // Formatted with the default time zone and locale.
            Date localDate = new Date(localFile2.lastModified());
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            backupDates.add(localSimpleDateFormat.format(localDate));
          }
        }
      }
      localArrayList = backupDates;
    }
    return localArrayList;
  }

  // When no item has type 0, every item of type 1 is changed to type 0.
  private static void resetItemFlags(ArrayList paramArrayList)
  {
    int j;
    // Scans for the first item of type 0; finding one leaves the list unchanged.
    for (j = 0; (j < paramArrayList.size()) && (((ItemInfo)paramArrayList.get(j)).itemType != 0); j++);
    if (j < paramArrayList.size())
      return;
    // Example: types [1, 2, 1] have no 0, so they become [0, 2, 0]; types [0, 1] stay as they are.
    for (int i = 0; i < paramArrayList.size(); i++)
    {
      if (((ItemInfo)paramArrayList.get(i)).itemType == 1)
        ((ItemInfo)paramArrayList.get(i)).itemType = 0;
    }
  }

  // Insertion sort, most recently modified first.
  private static void sortFilesByModified(File[] paramArrayOfFile)
  {
    for (int i = 1; i < paramArrayOfFile.length; i++)
    {
      File localFile = paramArrayOfFile[i];
      // Moves the file at i left by adjacent swaps while its left neighbor is older, and stops at
      // the first neighbor that is not, so equal times keep their order. Example with times [5, 9,
      // 7]: i=1 swaps to [9, 5, 7]; i=2 swaps 7 past 5, then stops at 9, giving [9, 7, 5].
      for (int k = i - 1; k >= 0; k--)
      {
        int swapped = 0;
        // After each swap the moving file sits at k, so the next round compares it with the file
        // at k-1.
        if (paramArrayOfFile[k].lastModified() < localFile.lastModified())
        {
          File localFile2 = paramArrayOfFile[(k + 1)];
          paramArrayOfFile[(k + 1)] = paramArrayOfFile[k];
          paramArrayOfFile[k] = localFile2;
          swapped++;
        }
        if (swapped == 0)
          break;
      }
    }
  }

  /**
   * paramString1 is the file name inside the backups folder, paramString2 the root element name
   * and paramString3 the item element name. Folders are created as needed and an existing file is
   * overwritten. Returns true only after the text is written and both streams are closed; file and
   * I/O errors give false, while the RuntimeException that buildBackupXml can throw is not caught
   * here.
   */
  public static boolean backupItems(Context paramContext, String paramString1, String paramString2, String paramString3, ArrayList paramArrayList)
  {
    boolean bool = false;
    try
    {
      if (Environment.getExternalStorageState() == null)
      {
        bool = false;
      }
      else
      {
        externalRoot = Environment.getExternalStorageDirectory().toString();
        File localFile1 = new File(externalRoot + "/" + ".espierlauncher");
        File localFile2 = new File(externalRoot + "/" + ".espierlauncher/backups");
        if (!localFile1.exists())
          localFile1.mkdirs();
        if (!localFile2.exists())
          localFile2.mkdirs();
        File localFile3 = new File(externalRoot + "/" + ".espierlauncher/backups" + "/" + paramString1);
        if (!localFile3.exists())
          localFile3.createNewFile();
        FileOutputStream localFileOutputStream = new FileOutputStream(localFile3);
        OutputStreamWriter localOutputStreamWriter = new OutputStreamWriter(localFileOutputStream);
        localOutputStreamWriter.write(buildBackupXml(paramContext, paramString2, paramString3, paramArrayList));
        localOutputStreamWriter.close();
        localFileOutputStream.close();
        Logger.printWithLevel(Log.DEBUG, "luancher.ItemDataBackup", "===================backup success!!");
        bool = true;
      }
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
    }
    catch (IOException localIOException)
    {
    }
    return bool;
  }

  /**
   * Reads the named backup and appends one object per itemTag element, found anywhere under the
   * root in document order, to items, then applies the saved settings. Any failure other than a
   * bad Intent is logged and returns false, and items appended before it stay in the list.
   */
  public static boolean restoreItems(Context context, String fileName, String itemTag, ArrayList items)
  {
    try
    {
      if (Environment.getExternalStorageState() == null)
        return false;
      externalRoot = Environment.getExternalStorageDirectory().toString();
      File file = new File(externalRoot + "/" + ".espierlauncher/backups" + "/" + fileName);
      FileInputStream stream = new FileInputStream(file);
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      Document document;
      try
      {
        document = factory.newDocumentBuilder().parse(stream);
      }
      finally
      {
        stream.close();
      }
      Element root = document.getDocumentElement();
      NodeList itemNodes = root.getElementsByTagName(itemTag);
      for (int j = 0; j < itemNodes.getLength(); j++)
      {
        Node itemNode = itemNodes.item(j);
        // ClassName, PackageName, InstallTime, LockState and Intent are optional, with defaults of
        // empty text, 0 or null; the other six attributes must be present, and numeric where
        // parsed, or the resulting exception ends the whole restore.
        String className = "";
        if (itemNode.getAttributes().getNamedItem("ClassName") != null)
          className = itemNode.getAttributes().getNamedItem("ClassName").getNodeValue();
        String packageName = "";
        if (itemNode.getAttributes().getNamedItem("PackageName") != null)
          packageName = itemNode.getAttributes().getNamedItem("PackageName").getNodeValue();
        String title = itemNode.getAttributes().getNamedItem("Title").getNodeValue();
        int itemType = Integer.parseInt(itemNode.getAttributes().getNamedItem("ItemType").getNodeValue());
        long container = Long.parseLong(itemNode.getAttributes().getNamedItem("Container").getNodeValue());
        int screen = Integer.parseInt(itemNode.getAttributes().getNamedItem("Screen").getNodeValue());
        int cellX = Integer.parseInt(itemNode.getAttributes().getNamedItem("CellX").getNodeValue());
        int cellY = Integer.parseInt(itemNode.getAttributes().getNamedItem("CellY").getNodeValue());
        long installTime = 0L;
        if (itemNode.getAttributes().getNamedItem("InstallTime") != null)
          installTime = Long.parseLong(itemNode.getAttributes().getNamedItem("InstallTime").getNodeValue());
        int lockState = 0;
        if (itemNode.getAttributes().getNamedItem("LockState") != null)
          lockState = Integer.parseInt(itemNode.getAttributes().getNamedItem("LockState").getNodeValue());
        Intent intent = null;
        if (itemNode.getAttributes().getNamedItem("Intent") != null)
        {
          try
          {
            intent = Intent.parseUri(itemNode.getAttributes().getNamedItem("Intent").getNodeValue(), 0);
          }
          catch (URISyntaxException localURISyntaxException)
          {
            // An Intent that cannot be parsed skips only this item.
            continue;
          }
        }
        Bitmap icon;
        // icons are stored as comma-separated byte values
        if ((itemType == 1) && (itemNode.getAttributes().getNamedItem("Icon") != null) && (itemNode.getAttributes().getNamedItem("Icon").getNodeValue() != null))
        {
          // Each token is parsed as a signed number and narrowed to a byte; split drops the
          // trailing empty token left by the final comma, so "12,-3," gives bytes 12 and -3. Bytes
          // that do not decode give a null icon.
          String[] arrayOfString = itemNode.getAttributes().getNamedItem("Icon").getNodeValue().split(",");
          byte[] arrayOfByte = new byte[arrayOfString.length];
          for (int i3 = 0; i3 < arrayOfString.length; i3++)
            arrayOfByte[i3] = (byte)Integer.parseInt(arrayOfString[i3]);
          icon = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
        }
        else
        {
          icon = null;
        }
        // Types 0 and 1 become shortcuts and type 2 a folder; any other type is skipped.
        switch (itemType)
        {
        case 0:
        case 1:
        {
          ShortcutInfo shortcut = new ShortcutInfo();
          if (intent != null)
          {
            shortcut.intent = intent;
          }
          else
          {
            // Without a stored Intent, an explicit main-action intent is built from the package
            // and class names, which are empty strings if they were absent.
            shortcut.intent = new Intent();
            ComponentName localComponentName = new ComponentName(packageName, className);
            shortcut.intent.setComponent(localComponentName);
            shortcut.intent.setAction(Intent.ACTION_MAIN);
          }
          // Only type 1 takes the decoded icon and is marked as custom.
          if (itemType == 1)
          {
            shortcut.setIcon(icon);
            shortcut.customIcon = true;
          }
          shortcut.title = title;
          shortcut.itemType = itemType;
          shortcut.container = container;
          shortcut.screen = screen;
          shortcut.cellX = cellX;
          shortcut.cellY = cellY;
          shortcut.lockState = lockState;
          shortcut.installTime = installTime;
          items.add(shortcut);
          break;
        }
        case 2:
        {
          // Folder children are separate sibling elements in the file, so they are restored as
          // separate entries in items; nothing here adds them to this folder.
          UserFolder folder = new UserFolder(context);
          folder.itemType = itemType;
          folder.container = container;
          folder.screen = screen;
          folder.cellX = cellX;
          folder.cellY = cellY;
          folder.lockState = lockState;
          folder.title = title;
          folder.installTime = installTime;
          items.add(folder);
          break;
        }
        default:
          break;
        }
      }
      // Runs over the whole list, including items that were in it before this call.
      resetItemFlags(items);
      NodeList settingNodes = root.getElementsByTagName("desktop");
      // Settings start from the current preference values, so a setting missing from the file
      // keeps its value; unknown SettingItem names are ignored.
      SharedPreferences prefs = context.getSharedPreferences("home_settings", Context.MODE_PRIVATE);
      String iconSort = prefs.getString("icon_sort", "0");
      boolean appLockSwitch = prefs.getBoolean("applock_switch", true);
      boolean effectPriority = prefs.getBoolean("effect_priority", true);
      boolean sensorSwitch = prefs.getBoolean("sensor_switch", true);
      for (int i4 = 0; i4 < settingNodes.getLength(); i4++)
      {
        Node settingNode = settingNodes.item(i4);
        // A desktop element without the attribute named for its setting throws, and then none of
        // the four settings is saved, since the writes come after this loop.
        String settingItem = settingNode.getAttributes().getNamedItem("SettingItem").getNodeValue();
        if (settingItem.equals("icon_sort"))
          iconSort = settingNode.getAttributes().getNamedItem("IconSort").getNodeValue();
        else if (settingItem.equals("applock_switch"))
          appLockSwitch = settingNode.getAttributes().getNamedItem("LockSwitch").getNodeValue().equals("true");
        else if (settingItem.equals("effect_priority"))
          effectPriority = settingNode.getAttributes().getNamedItem("Effect").getNodeValue().equals("true");
        else if (settingItem.equals("sensor_switch"))
          sensorSwitch = settingNode.getAttributes().getNamedItem("Sensor").getNodeValue().equals("true");
      }
      // Each setting is committed through its own editor.
      prefs.edit().putString("icon_sort", iconSort).commit();
      prefs.edit().putBoolean("applock_switch", appLockSwitch).commit();
      prefs.edit().putBoolean("effect_priority", effectPriority).commit();
      prefs.edit().putBoolean("sensor_switch", sensorSwitch).commit();
    }
    catch (Exception localException)
    {
      Logger.printWithLevel(Log.DEBUG, "luancher.ItemDataBackup", "================getdata=====" + localException);
      return false;
    }
    return true;
  }

  /**
   * True when the named file in the backups folder can be opened for reading; a null storage state
   * or any open error gives false, and the error is logged.
   */
  public static boolean checkBackupExists(String paramString)
  {
    boolean bool = true;
    if (Environment.getExternalStorageState() == null)
    {
      bool = false;
    }
    else
    {
      externalRoot = Environment.getExternalStorageDirectory().toString();
      try
      {
        File localFile = new File(externalRoot + "/" + ".espierlauncher/backups" + "/" + paramString);
        new FileInputStream(localFile).close();
      }
      catch (Exception localException)
      {
        Logger.printWithLevel(Log.DEBUG, "luancher.ItemDataBackup", "================checkBackupFileExist=====" + localException);
        bool = false;
      }
    }
    return bool;
  }

  /**
   * Builds the whole document in memory: a root element with a DATE attribute, one element per
   * item with each folder followed by one sibling element per child, then four desktop setting
   * elements.
   */
  private static String buildBackupXml(Context context, String rootTag, String itemTag, ArrayList items)
  {
    XmlSerializer serializer = Xml.newSerializer();
    StringWriter writer = new StringWriter();
    int count = items.size();
    try
    {
      serializer.setOutput(writer);
      serializer.startDocument("UTF-8", true);
      serializer.startTag("", rootTag);
      serializer.attribute("", "DATE", "reserve");
      for (int j = 0; j < count; j++)
      {
        ItemInfo item = (ItemInfo)items.get(j);
        int folderItemCount;
        // Only a folder gets a child count; for other items it is 0, which also decides below
        // whether LockState is written.
        if ((item instanceof UserFolder))
          folderItemCount = ((UserFolder)item).getItemCount();
        else
          folderItemCount = 0;
        serializer.startTag("", itemTag);
        // Shortcuts write Title and Intent, folders only Title, and other item kinds neither.
        if ((item instanceof ShortcutInfo))
        {
          serializer.attribute("", "Title", item.title.toString());
          serializer.attribute("", "Intent", ((ShortcutInfo)item).intent.toUri(0));
        }
        else if ((item instanceof UserFolder))
        {
          serializer.attribute("", "Title", item.title.toString());
        }
        serializer.attribute("", "ItemType", String.valueOf(item.itemType));
        serializer.attribute("", "Container", String.valueOf(item.container));
        serializer.attribute("", "Screen", String.valueOf(item.screen));
        serializer.attribute("", "CellX", String.valueOf(item.cellX));
        serializer.attribute("", "CellY", String.valueOf(item.cellY));
        // icons are stored as comma-separated byte values
        if (item.itemType == 1)
        {
          byte[] iconBytes = ItemInfo.bitmapToBytes(((ShortcutInfo)item).getIcon());
          StringBuilder iconText = new StringBuilder();
          for (int i1 = 0; i1 < iconBytes.length; i1++)
          {
            // Each byte is written in signed decimal with a comma after it, so bytes 12 and -3
            // give "12,-3,".
            iconText.append(iconBytes[i1]);
            iconText.append(",");
          }
          serializer.attribute("", "Icon", String.valueOf(iconText));
        }
        serializer.attribute("", "InstallTime", String.valueOf(item.installTime));
        // A folder with children gets no LockState, so restoring it yields lock state 0; items
        // without children always get one.
        if (folderItemCount == 0)
          serializer.attribute("", "LockState", String.valueOf(item.lockState));
        serializer.endTag("", itemTag);
        // Children are written after the folder's end tag, not inside it, with Intent before Title
        // and with LockState always present.
        for (int i2 = 0; i2 < folderItemCount; i2++)
        {
          // sortItems is called again for each child and decides the order in which children are
          // written; each child is cast to ShortcutInfo.
          ItemInfo folderItem = (ItemInfo)((UserFolder)item).sortItems().get(i2);
          serializer.startTag("", itemTag);
          serializer.attribute("", "Intent", ((ShortcutInfo)folderItem).intent.toUri(0));
          serializer.attribute("", "Title", folderItem.title.toString());
          serializer.attribute("", "ItemType", String.valueOf(folderItem.itemType));
          serializer.attribute("", "Container", String.valueOf(folderItem.container));
          serializer.attribute("", "Screen", String.valueOf(folderItem.screen));
          serializer.attribute("", "CellX", String.valueOf(folderItem.cellX));
          serializer.attribute("", "CellY", String.valueOf(folderItem.cellY));
          if (folderItem.itemType == 1)
          {
            byte[] iconBytes = ItemInfo.bitmapToBytes(((ShortcutInfo)folderItem).getIcon());
            StringBuilder iconText = new StringBuilder();
            for (int i3 = 0; i3 < iconBytes.length; i3++)
            {
              iconText.append(iconBytes[i3]);
              iconText.append(",");
            }
            serializer.attribute("", "Icon", String.valueOf(iconText));
          }
          serializer.attribute("", "InstallTime", String.valueOf(folderItem.installTime));
          serializer.attribute("", "LockState", String.valueOf(folderItem.lockState));
          serializer.endTag("", itemTag);
        }
      }
      // Settings follow all items; restoreItems matches them by SettingItem, so their order does
      // not matter.
      SharedPreferences prefs = context.getSharedPreferences("home_settings", Context.MODE_PRIVATE);
      String iconSort = prefs.getString("icon_sort", "0");
      boolean appLockSwitch = prefs.getBoolean("applock_switch", true);
      boolean effectPriority = prefs.getBoolean("effect_priority", true);
      boolean sensorSwitch = prefs.getBoolean("sensor_switch", true);
      serializer.startTag("", "desktop");
      serializer.attribute("", "SettingItem", "effect_priority");
      serializer.attribute("", "Effect", String.valueOf(effectPriority));
      serializer.endTag("", "desktop");
      serializer.startTag("", "desktop");
      serializer.attribute("", "SettingItem", "sensor_switch");
      serializer.attribute("", "Sensor", String.valueOf(sensorSwitch));
      serializer.endTag("", "desktop");
      serializer.startTag("", "desktop");
      serializer.attribute("", "SettingItem", "applock_switch");
      serializer.attribute("", "LockSwitch", String.valueOf(appLockSwitch));
      serializer.endTag("", "desktop");
      serializer.startTag("", "desktop");
      serializer.attribute("", "SettingItem", "icon_sort");
      serializer.attribute("", "IconSort", iconSort);
      serializer.endTag("", "desktop");
      serializer.endTag("", rootTag);
      serializer.endDocument();
      return writer.toString();
    }
    catch (Exception localException)
    {
      // Any serializer failure reaches the caller as an unchecked exception.
      throw new RuntimeException(localException);
    }
  }

  /**
   * Returns the named backup's modification time as yyyy-MM-dd HH:mm:ss text, or null when the
   * storage state is null or the file is missing.
   */
  public static String getBackupDate(String paramString)
  {
    String str;
    if (Environment.getExternalStorageState() == null)
    {
      str = null;
    }
    else
    {
      externalRoot = Environment.getExternalStorageDirectory().toString();
      File localFile = new File(externalRoot + "/" + ".espierlauncher/backups" + "/" + paramString);
      if (!localFile.exists())
      {
        str = null;
      }
      else
      {
        Date localDate = new Date(localFile.lastModified());
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        str = localSimpleDateFormat.format(localDate);
      }
    }
    return str;
  }
}
