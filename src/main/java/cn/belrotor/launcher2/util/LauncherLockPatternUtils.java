/*
 * Stores the launcher's app-lock credential as files and tracks the lock mode. The pattern key
 * file holds a SHA-1 of the cell indexes, and the number key file holds the bytes of the
 * KeyEncoder-encoded password. The mode (0 pattern, 1 password) lives in the private
 * "home_settings" preferences, and each successful save switches to its own mode. The key paths
 * are static and are set only by the constructor, so an instance must exist before the static
 * verify and isSet methods are used. A lockout deadline based on elapsed realtime is kept in the
 * same preferences.
 */
package cn.belrotor.launcher2.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.android.internal.widget.LockPatternView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * Utilities for the lock pattern and its settings.
 */
public final class LauncherLockPatternUtils{
    
    /*
     * Directory holding the gesture and number key files.
     */
    private static String keyDirectory = "/sdcard/.espierlauncher/key/";
    /**
     * Stays null until the first constructor runs and also guards the one-time path setup, so
     * later instances keep the paths built by the first.
     */
    private static String gestureKeyPath = null;
    private static String numberKeyPath = null;
    private final ContentResolver contentResolver;
    private SharedPreferences preferences;
    private final Context context;
    
    public LauncherLockPatternUtils(Context context){
    	this.context = context;
    	this.contentResolver = context.getContentResolver();
    	
    	preferences = this.context.getSharedPreferences("home_settings", Context.MODE_PRIVATE);
    	File filesDir = context.getFilesDir();
    	// When the app's files directory is available, the keys move under it; otherwise the
    	// default directory on external storage stays.
    	if (filesDir != null){
    		keyDirectory = filesDir.toString() + "/key/";
    	}
	    	// Runs once per process: it builds both key paths and creates the directory if
	    	// missing.
	    	if (gestureKeyPath == null){
	    		gestureKeyPath = keyDirectory + "gestrue.key";
	    		numberKeyPath = keyDirectory + "number.key";
	    		
	    		File directory = new File(keyDirectory);
	    	    if (!directory.exists()) {
	    	        try {
	    	            // A failure to create the directory is only logged; later saves then fail
	    	            // to open their file and return false.
	    	            if (!directory.mkdirs()) {
	    	                Log.e("LauncherLockPatternUtils", "create folder "
	    	                        + keyDirectory + " failed");
	    	            }
	    	        } catch (SecurityException e) {
	    	            Log.e("LauncherLockPatternUtils", "create folder "
	    	                    + keyDirectory + " failed: " + e.toString());
	    	        }
	    	    }
	    	}
    }
    
    /**
     * Returns 0 (pattern) when the key is unset or the read throws, so pattern mode is the
     * default.
     */
    public final int getLockMode(){
    	int mode = 0;
    	try{
    		mode = preferences.getInt("applock_mode", 0);
    	}catch(Exception e){
    		e.printStackTrace();
    		Log.e("LauncherLockPatternUtils", "get lock mode perfereces error");
    		mode = 0;
    	}
    	return mode;
    }
    
    /**
     * Mode 0 clears the pattern file; any other mode clears the password file. The save also
     * rewrites the stored lock mode, to 0 or 1 respectively. The emptied file then counts as not
     * set, because fileExists needs at least one byte.
     */
    public final boolean clearLock(int mode) {
		boolean ret = false;
		if(mode == 0)
			ret = savePattern(null);
		else
			ret = savePassword(null);
		return ret;
	}
    
    /**
     * Values outside 0..1 are stored as 0. commit() writes synchronously, and any exception gives
     * false.
     */
    private boolean setLockMode(int mode){
    	boolean success = false;
    	if(mode < 0 || mode > 1){
    		mode = 0;
    	}
    	
    	try{
    		preferences.edit().putInt("applock_mode", mode).commit();
    		success = true;
    	}catch(Exception e){
    		e.printStackTrace();
    		Log.e("LauncherLockPatternUtils", "save app lock mode error");
    	}
    	
    	return success;
    }
    
   /**  
    * Checks the given password against the stored number key.
    *   
    * @param password the password to check
    * @return true if it matches the stored key
    */
    public static boolean verifyPassword(String password) {
    	// Reads the whole number key file and compares it byte for byte with the encoding of the
    	// input. An empty or missing file, a null password (whose encoding is null) or any
    	// exception gives false.
    	try{
    		RandomAccessFile raf = new RandomAccessFile(numberKeyPath, "r");
	        byte[] stored = new byte[(int) raf.length()];
	        int got = raf.read(stored, 0, stored.length);
	        raf.close();
	        if (got > 0) {
	            return Arrays.equals(stored, hashPassword(password));
	        }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
        
        return false;
    }
    
    
    /**
     * The stored hash is compared with the hash of the given cells. An empty file, or a missing or
     * unreadable one, gives false.
     */
    public static boolean verifyPattern(List<LockPatternView.Cell> pattern) {
        boolean ret = false;
        
    	try {
	        RandomAccessFile raf = new RandomAccessFile(gestureKeyPath, "r");
	        byte[] stored = new byte[(int) raf.length()];
	        int got = raf.read(stored, 0, stored.length);
	        raf.close();
	        
	        if (got <= 0) {
	        	ret = false;
	        }
	        else {
	        	ret = Arrays.equals(stored, patternToHash(pattern));
	        }
	    } catch (FileNotFoundException e) {
	        ret = false;
	    } catch (IOException e) {
	        ret = false;
	    }
        
        return ret;
    }
    
    public static boolean isPatternSet() {
        return fileExists(gestureKeyPath);
    }
    
    public static boolean isPasswordSet() {
        return fileExists(numberKeyPath);
    }
    
    /**
     * Returns true only if the file opens and has at least one readable byte. A cleared,
     * zero-length key therefore counts as not set.
     */
    private static boolean fileExists(String filename) {
        boolean ret = false;
        try {
            final RandomAccessFile file = new RandomAccessFile(filename, "r");
            try {
                file.readByte();
                ret = true;
            } finally {
                file.close();
            }
        } catch (FileNotFoundException e) {
            // return false
        } catch (IOException e) {
            // return false
        }
        return ret;
    }
    
    /**
     * Save a password.
     * @param password The new password to save.
     */
    public final boolean savePassword(String password) {
    	// The file is truncated before writing, so a shorter new key leaves none of the old bytes.
    	// A null password leaves it empty. Mode 1 is stored only after the file is closed; if the
    	// file cannot be opened or written, false is returned and the mode is left as it was.
    	boolean saveOk = false;
    	byte[] hash = hashPassword(password);
    	try {
	        RandomAccessFile raf = new RandomAccessFile(numberKeyPath, "rw");
	        raf.setLength(0);
	        if (password == null) {
	            raf.setLength(0);
	        }
	        else {
	        	raf.write(hash, 0, hash.length);
	        }
	        raf.close();
	        saveOk = setLockMode(1);
    	} catch (FileNotFoundException e) {
	        Log.e("LauncherLockPatternUtils", "Unable to save lock pattern to "
	                + numberKeyPath);
	    } catch (IOException e) {
	        Log.e("LauncherLockPatternUtils", "Unable to save lock pattern to "
	                + numberKeyPath);
	    }
    	
    	return saveOk;
    }
    
    /**
     * Save a lock pattern.
     * @param pattern The new pattern to save.
     */
    public final boolean savePattern(List<LockPatternView.Cell> pattern) {
    	// A null pattern truncates the file. Otherwise the hash is written from offset 0. Mode 0
    	// is stored only after a successful write.
    	boolean saveOk = false;
    	byte[] hash = patternToHash(pattern);
    	try {
	        RandomAccessFile raf = new RandomAccessFile(gestureKeyPath, "rw");
	        if (pattern == null) {
	            raf.setLength(0);
	        }
	        else {
	        	raf.write(hash, 0, hash.length);
	        }
	        raf.close();
	        saveOk = setLockMode(0);
    	} catch (FileNotFoundException e) {
	        Log.e("LauncherLockPatternUtils", "Unable to save lock pattern to "
	                + gestureKeyPath);
	    } catch (IOException e) {
	        Log.e("LauncherLockPatternUtils", "Unable to save lock pattern to "
	                + gestureKeyPath);
	    }
    	
    	return saveOk;
    }
    
    /*
     * Generate an SHA-1 hash for the pattern; falls back to the raw cell bytes.
     */
    private static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }

        final int patternSize = pattern.size();
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            // Each cell becomes one byte, row * 3 + column. For example, the cells (0,0), (1,1),
            // (2,2) give bytes 0, 4, 8, which SHA-1 turns into a 20-byte digest.
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
			return MessageDigest.getInstance("SHA-1").digest(res);
		} catch (NoSuchAlgorithmException e) {
		}
		return res;
    }
    
    /**
     * Returns null for a null password or when encoding throws, so verification against it fails.
     * getBytes uses the platform default charset.
     */
    private static byte[] hashPassword(String password) {
    	byte[] mpassword = null;
    	try{
	        if (password == null) return null;
	        password = KeyEncoder.encode(password);
	        mpassword = password.getBytes();
    	}catch(Exception e){
    		e.printStackTrace();
    		Log.e("LauncherLockPatternUtils", "password hashed error");
    	}
    	
    	return mpassword;
    }
    
    /**
     * Starts a 30 s lockout after too many wrong patterns; the deadline is kept in home_settings.
     */
    public final long setLockoutAttemptDeadline() {
        // elapsedRealtime counts milliseconds since boot, so the deadline is relative to the
        // current boot.
        final long deadline = SystemClock.elapsedRealtime() + 30000L;
        preferences.edit().putLong("lockscreen.lockoutattemptdeadline", deadline).commit();
        return deadline;
    }

    public final long getLockoutAttemptDeadline() {
        final long deadline = preferences.getLong("lockscreen.lockoutattemptdeadline", 0L);
        final long now = SystemClock.elapsedRealtime();
        // Discards deadlines that have passed or lie more than 30 s ahead. For example, a stored
        // 100000 ms read after a reboot at now = 5000 is above 35000, so it gives 0.
        if (deadline < now || deadline > (now + 30000L)) {
            return 0L;
        }
        return deadline;
    }
}
