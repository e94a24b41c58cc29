/*
 * Resolves resource ids by name through reflection on the app's generated R inner classes, so
 * layouts, views and other resources can be found without compiling against R. A lazily created
 * singleton loads the seven R$ classes for the context's package once. Each getter reads a static
 * int field by name and returns -1 when the field is missing. It throws IllegalArgumentException
 * when the matching R class could not be loaded.
 */
package cn.com.prinofen.openapi.gamecenter.util;

import android.content.Context;

import java.lang.reflect.Field;

public class ResoureExchange
{
    @SuppressWarnings("unused")
    private static final String TAG = ResoureExchange.class.getName();
    private Context mContext;
    
    private static ResoureExchange self;
    private static Class<?> CDrawable = null;
    private static Class<?> CLayout = null;
    private static Class<?> CId = null;
    private static Class<?> CAnim = null;
    private static Class<?> CStyle = null;
    private static Class<?> CString = null;
    private static Class<?> CArray = null;
    
    /**
     * The first caller's context is kept and fixes the package; contexts passed later are ignored.
     */
    public static ResoureExchange getInstance(Context context)
    {
        if (self == null)
        {
            self = new ResoureExchange(context);
        }
        return self;
    }
    
    private ResoureExchange(Context context)
    {
        mContext = context;
        
        try
        {
            // For package a.b this loads classes such as a.b.R$layout and a.b.R$id.
            String prefix = mContext.getPackageName();
            CDrawable = loadRClass(prefix, "drawable");
            CLayout = loadRClass(prefix, "layout");
            CId = loadRClass(prefix, "id");
            CAnim = loadRClass(prefix, "anim");
            CStyle = loadRClass(prefix, "style");
            CString = loadRClass(prefix, "string");
            CArray = loadRClass(prefix, "array");
        }
        catch (ClassNotFoundException e)
        {
        }
    }
    
    /**
     * A missing class yields null, which makes getResId throw for that resource type.
     */
    private static Class<?> loadRClass(String prefix, String name) throws ClassNotFoundException
    {
        try
        {
            return Class.forName(prefix + ".R$" + name);
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
    }
    
    public int getDrawableId(String sname)
    {
        return getResId(CDrawable, sname);
    }
    
    public int getLayoutId(String sname)
    {
        return getResId(CLayout, sname);
    }
    
    public int getIdId(String sname)
    {
        return getResId(CId, sname);
    }
    
    public int getAnimId(String sname)
    {
        return getResId(CAnim, sname);
    }
    
    public int getStyleId(String sname)
    {
        return getResId(CStyle, sname);
    }
    
    public int getStringId(String sname)
    {
        return getResId(CString, sname);
    }
    
    public int getArrayId(String sname)
    {
        return getResId(CArray, sname);
    }
    
    private int getResId(Class<?> rClass, String field)
    {
        if (rClass == null)
        {
            throw new IllegalArgumentException("ResClass is not initialized. "
                    + "Please make sure you have added neccessary resources. " + "Also make sure you have "
                    + mContext.getPackageName() + ".R$* configured in obfuscation. " + "field=" + field);
        }
        
        int ret = -1;
        try
        {
            Field rField = rClass.getField(field);
            // For a static field getInt ignores its argument, so passing the name string works.
            ret = rField.getInt(field);
        }
        catch (Exception e)
        {
        }
        // Any lookup failure, such as a misspelled name, leaves the result at -1.
        return ret;
    }
    
}
