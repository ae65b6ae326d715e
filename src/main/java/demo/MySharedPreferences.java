package demo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static string store over one private SharedPreferences file. setContext must be called before
 * any read or write, or _share throws a NullPointerException.
 */
public class MySharedPreferences {

    // 基本名
    private static final String _xmlFileName = "dinoidleSP";
    private static Context _context = null;

    public static String LAST_POLICY_VERSION = "LAST_POLICY_VERSION";
    public static String NEXT_PERMISSION_REQ_TIME = "NEXT_PERMISSION_REQ_TIME";

    // 设置上下文
    public static void setContext(Context context) {
        // Holds the application context statically, so an activity passed here is not kept.
        _context = context.getApplicationContext();
    }

    // 内部使用
    private static SharedPreferences _share() {
        // The file is looked up again on every call. The platform caches the instance, so repeated
        // calls are cheap.
        return _context.getSharedPreferences(_xmlFileName,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取值
     *
     * @param key          关键字
     * @param defaultValue 如果不存在的默认值
     * @return 内容字符串
     */
    public static String getValue(String key, String defaultValue) {

        return _share().getString(key, defaultValue);
    }

    /**
     * 写入值
     *
     * @param key   关键字
     * @param value 值
     * @return true入库成功
     */
    public static boolean setValue(String key, String value) {

        SharedPreferences.Editor editor = _share().edit();
        editor.putString(key, value);

        // commit writes synchronously and reports success, so callers on the UI thread wait for
        // the disk write.
        return editor.commit();
    }

    /**
     * 清除关键字
     *
     * @param key 关键字
     * @return true删除成功
     */
    public static boolean removeValue(String key) {
        SharedPreferences.Editor editor = _share().edit();
        editor.remove(key);

        return editor.commit();

    }

}
