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
  private static ArrayList backupDates;
  private static File[] backupFiles;
  // The files behind backupDates, position for position.
  private static ArrayList listedFiles;
  private static String externalRoot;

  static
  {
    externalRoot = "/sdcard";
    backupDates = new ArrayList();
    listedFiles = new ArrayList();
  }

  public static String deleteBackupFile(long paramLong)
  {
    if ((paramLong >= 0L) && (paramLong < listedFiles.size()))
      ((File)listedFiles.get((int)paramLong)).delete();
    return null;
  }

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
            bool = false;
            if (j > 0)
            {
              boolean startsWith = localFile2.getName().startsWith(".");
              bool = false;
              if (startsWith)
              {
                boolean isBackup = localFile2.getName().equals(".ralvoto_launcher_backup");
                bool = false;
                if (isBackup)
                  bool = true;
              }
            }
          }
          if (bool)
          {
            listedFiles.add(localFile2);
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
    for (j = 0; (j < paramArrayList.size()) && (((ItemInfo)paramArrayList.get(j)).itemType != 0); j++);
    if (j < paramArrayList.size())
      return;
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
      for (int k = i - 1; k >= 0; k--)
      {
        int swapped = 0;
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

  public static boolean restoreItems(Context paramContext, String paramString1, String paramString2, ArrayList paramArrayList)
  {
    try
    {
      if (Environment.getExternalStorageState() == null)
        return false;
      externalRoot = Environment.getExternalStorageDirectory().toString();
      File localFile = new File(externalRoot + "/" + ".espierlauncher/backups" + "/" + paramString1);
      FileInputStream localFileInputStream = new FileInputStream(localFile);
      DocumentBuilderFactory localDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
      Document localDocument;
      try
      {
        localDocument = localDocumentBuilderFactory.newDocumentBuilder().parse(localFileInputStream);
      }
      finally
      {
        localFileInputStream.close();
      }
      Element localElement = localDocument.getDocumentElement();
      NodeList localNodeList1 = localElement.getElementsByTagName(paramString2);
      for (int j = 0; j < localNodeList1.getLength(); j++)
      {
        Node localNode1 = localNodeList1.item(j);
        String str1 = "";
        if (localNode1.getAttributes().getNamedItem("ClassName") != null)
          str1 = localNode1.getAttributes().getNamedItem("ClassName").getNodeValue();
        String str4 = "";
        if (localNode1.getAttributes().getNamedItem("PackageName") != null)
          str4 = localNode1.getAttributes().getNamedItem("PackageName").getNodeValue();
        String str2 = localNode1.getAttributes().getNamedItem("Title").getNodeValue();
        int k = Integer.parseInt(localNode1.getAttributes().getNamedItem("ItemType").getNodeValue());
        long l1 = Long.parseLong(localNode1.getAttributes().getNamedItem("Container").getNodeValue());
        int m = Integer.parseInt(localNode1.getAttributes().getNamedItem("Screen").getNodeValue());
        int n = Integer.parseInt(localNode1.getAttributes().getNamedItem("CellX").getNodeValue());
        int i1 = Integer.parseInt(localNode1.getAttributes().getNamedItem("CellY").getNodeValue());
        long l2 = 0L;
        if (localNode1.getAttributes().getNamedItem("InstallTime") != null)
          l2 = Long.parseLong(localNode1.getAttributes().getNamedItem("InstallTime").getNodeValue());
        int i2 = 0;
        if (localNode1.getAttributes().getNamedItem("LockState") != null)
          i2 = Integer.parseInt(localNode1.getAttributes().getNamedItem("LockState").getNodeValue());
        Intent localIntent = null;
        if (localNode1.getAttributes().getNamedItem("Intent") != null)
        {
          try
          {
            localIntent = Intent.parseUri(localNode1.getAttributes().getNamedItem("Intent").getNodeValue(), 0);
          }
          catch (URISyntaxException localURISyntaxException)
          {
            continue;
          }
        }
        Bitmap localBitmap2;
        // icons are stored as comma-separated byte values
        if ((k == 1) && (localNode1.getAttributes().getNamedItem("Icon") != null) && (localNode1.getAttributes().getNamedItem("Icon").getNodeValue() != null))
        {
          String[] arrayOfString = localNode1.getAttributes().getNamedItem("Icon").getNodeValue().split(",");
          byte[] arrayOfByte = new byte[arrayOfString.length];
          for (int i3 = 0; i3 < arrayOfString.length; i3++)
            arrayOfByte[i3] = (byte)Integer.parseInt(arrayOfString[i3]);
          localBitmap2 = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
        }
        else
        {
          localBitmap2 = null;
        }
        switch (k)
        {
        case 0:
        case 1:
        {
          ShortcutInfo localShortcutInfo1 = new ShortcutInfo();
          if (localIntent != null)
          {
            localShortcutInfo1.intent = localIntent;
          }
          else
          {
            localShortcutInfo1.intent = new Intent();
            ComponentName localComponentName = new ComponentName(str4, str1);
            localShortcutInfo1.intent.setComponent(localComponentName);
            localShortcutInfo1.intent.setAction(Intent.ACTION_MAIN);
          }
          if (k == 1)
          {
            localShortcutInfo1.setIcon(localBitmap2);
            localShortcutInfo1.customIcon = true;
          }
          localShortcutInfo1.title = str2;
          localShortcutInfo1.itemType = k;
          localShortcutInfo1.container = l1;
          localShortcutInfo1.screen = m;
          localShortcutInfo1.cellX = n;
          localShortcutInfo1.cellY = i1;
          localShortcutInfo1.lockState = i2;
          localShortcutInfo1.installTime = l2;
          paramArrayList.add(localShortcutInfo1);
          break;
        }
        case 2:
        {
          UserFolder localUserFolder = new UserFolder(paramContext);
          localUserFolder.itemType = k;
          localUserFolder.container = l1;
          localUserFolder.screen = m;
          localUserFolder.cellX = n;
          localUserFolder.cellY = i1;
          localUserFolder.lockState = i2;
          localUserFolder.title = str2;
          localUserFolder.installTime = l2;
          paramArrayList.add(localUserFolder);
          break;
        }
        default:
          break;
        }
      }
      resetItemFlags(paramArrayList);
      NodeList localNodeList2 = localElement.getElementsByTagName("desktop");
      SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("home_settings", Context.MODE_PRIVATE);
      String str5 = localSharedPreferences.getString("icon_sort", "0");
      boolean bool1 = localSharedPreferences.getBoolean("applock_switch", true);
      boolean bool2 = localSharedPreferences.getBoolean("effect_priority", true);
      boolean bool3 = localSharedPreferences.getBoolean("sensor_switch", true);
      for (int i4 = 0; i4 < localNodeList2.getLength(); i4++)
      {
        Node localNode2 = localNodeList2.item(i4);
        String str3 = localNode2.getAttributes().getNamedItem("SettingItem").getNodeValue();
        if (str3.equals("icon_sort"))
          str5 = localNode2.getAttributes().getNamedItem("IconSort").getNodeValue();
        else if (str3.equals("applock_switch"))
          bool1 = localNode2.getAttributes().getNamedItem("LockSwitch").getNodeValue().equals("true");
        else if (str3.equals("effect_priority"))
          bool2 = localNode2.getAttributes().getNamedItem("Effect").getNodeValue().equals("true");
        else if (str3.equals("sensor_switch"))
          bool3 = localNode2.getAttributes().getNamedItem("Sensor").getNodeValue().equals("true");
      }
      localSharedPreferences.edit().putString("icon_sort", str5).commit();
      localSharedPreferences.edit().putBoolean("applock_switch", bool1).commit();
      localSharedPreferences.edit().putBoolean("effect_priority", bool2).commit();
      localSharedPreferences.edit().putBoolean("sensor_switch", bool3).commit();
    }
    catch (Exception localException)
    {
      Logger.printWithLevel(Log.DEBUG, "luancher.ItemDataBackup", "================getdata=====" + localException);
      return false;
    }
    return true;
  }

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

  private static String buildBackupXml(Context paramContext, String paramString1, String paramString2, ArrayList paramArrayList)
  {
    XmlSerializer localXmlSerializer = Xml.newSerializer();
    StringWriter localStringWriter = new StringWriter();
    int i = paramArrayList.size();
    try
    {
      localXmlSerializer.setOutput(localStringWriter);
      localXmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));
      localXmlSerializer.startTag("", paramString1);
      localXmlSerializer.attribute("", "DATE", "reserve");
      for (int j = 0; j < i; j++)
      {
        ItemInfo localItemInfo = (ItemInfo)paramArrayList.get(j);
        int k;
        if ((localItemInfo instanceof UserFolder))
          k = ((UserFolder)localItemInfo).getItemCount();
        else
          k = 0;
        localXmlSerializer.startTag("", paramString2);
        if ((localItemInfo instanceof ShortcutInfo))
        {
          localXmlSerializer.attribute("", "Title", ((ShortcutInfo)localItemInfo).title.toString());
          localXmlSerializer.attribute("", "Intent", ((ShortcutInfo)localItemInfo).intent.toUri(0));
        }
        else if ((localItemInfo instanceof UserFolder))
        {
          localXmlSerializer.attribute("", "Title", ((UserFolder)localItemInfo).title.toString());
        }
        localXmlSerializer.attribute("", "ItemType", String.valueOf(localItemInfo.itemType));
        localXmlSerializer.attribute("", "Container", String.valueOf(localItemInfo.container));
        localXmlSerializer.attribute("", "Screen", String.valueOf(localItemInfo.screen));
        localXmlSerializer.attribute("", "CellX", String.valueOf(localItemInfo.cellX));
        localXmlSerializer.attribute("", "CellY", String.valueOf(localItemInfo.cellY));
        // icons are stored as comma-separated byte values
        if (localItemInfo.itemType == 1)
        {
          byte[] arrayOfByte1 = ItemInfo.bitmapToBytes(((ShortcutInfo)localItemInfo).getIcon());
          StringBuilder localStringBuilder1 = new StringBuilder();
          for (int i1 = 0; i1 < arrayOfByte1.length; i1++)
          {
            localStringBuilder1.append(arrayOfByte1[i1]);
            localStringBuilder1.append(",");
          }
          localXmlSerializer.attribute("", "Icon", String.valueOf(localStringBuilder1));
        }
        localXmlSerializer.attribute("", "InstallTime", String.valueOf(localItemInfo.installTime));
        if (k == 0)
          localXmlSerializer.attribute("", "LockState", String.valueOf(localItemInfo.lockState));
        localXmlSerializer.endTag("", paramString2);
        for (int i2 = 0; i2 < k; i2++)
        {
          ItemInfo localItemInfo2 = (ItemInfo)((UserFolder)localItemInfo).sortItems().get(i2);
          localXmlSerializer.startTag("", paramString2);
          localXmlSerializer.attribute("", "Intent", ((ShortcutInfo)localItemInfo2).intent.toUri(0));
          localXmlSerializer.attribute("", "Title", ((ShortcutInfo)localItemInfo2).title.toString());
          localXmlSerializer.attribute("", "ItemType", String.valueOf(localItemInfo2.itemType));
          localXmlSerializer.attribute("", "Container", String.valueOf(localItemInfo2.container));
          localXmlSerializer.attribute("", "Screen", String.valueOf(localItemInfo2.screen));
          localXmlSerializer.attribute("", "CellX", String.valueOf(localItemInfo2.cellX));
          localXmlSerializer.attribute("", "CellY", String.valueOf(localItemInfo2.cellY));
          if (localItemInfo2.itemType == 1)
          {
            byte[] arrayOfByte4 = ItemInfo.bitmapToBytes(((ShortcutInfo)localItemInfo2).getIcon());
            StringBuilder localStringBuilder3 = new StringBuilder();
            for (int i3 = 0; i3 < arrayOfByte4.length; i3++)
            {
              localStringBuilder3.append(arrayOfByte4[i3]);
              localStringBuilder3.append(",");
            }
            localXmlSerializer.attribute("", "Icon", String.valueOf(localStringBuilder3));
          }
          localXmlSerializer.attribute("", "InstallTime", String.valueOf(localItemInfo2.installTime));
          localXmlSerializer.attribute("", "LockState", String.valueOf(localItemInfo2.lockState));
          localXmlSerializer.endTag("", paramString2);
        }
      }
      SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("home_settings", Context.MODE_PRIVATE);
      String str = localSharedPreferences.getString("icon_sort", "0");
      boolean bool1 = localSharedPreferences.getBoolean("applock_switch", true);
      boolean bool2 = localSharedPreferences.getBoolean("effect_priority", true);
      boolean bool3 = localSharedPreferences.getBoolean("sensor_switch", true);
      localXmlSerializer.startTag("", "desktop");
      localXmlSerializer.attribute("", "SettingItem", "effect_priority");
      localXmlSerializer.attribute("", "Effect", String.valueOf(bool2));
      localXmlSerializer.endTag("", "desktop");
      localXmlSerializer.startTag("", "desktop");
      localXmlSerializer.attribute("", "SettingItem", "sensor_switch");
      localXmlSerializer.attribute("", "Sensor", String.valueOf(bool3));
      localXmlSerializer.endTag("", "desktop");
      localXmlSerializer.startTag("", "desktop");
      localXmlSerializer.attribute("", "SettingItem", "applock_switch");
      localXmlSerializer.attribute("", "LockSwitch", String.valueOf(bool1));
      localXmlSerializer.endTag("", "desktop");
      localXmlSerializer.startTag("", "desktop");
      localXmlSerializer.attribute("", "SettingItem", "icon_sort");
      localXmlSerializer.attribute("", "IconSort", str);
      localXmlSerializer.endTag("", "desktop");
      localXmlSerializer.endTag("", paramString1);
      localXmlSerializer.endDocument();
      return localStringWriter.toString();
    }
    catch (Exception localException)
    {
      throw new RuntimeException(localException);
    }
  }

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
