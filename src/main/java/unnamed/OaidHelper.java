/*
 * Reads an OAID through reflection: the constructor loads a class by name, instantiates it and
 * looks up its getOAID(Context) method. getOaid then invokes that method on the instance with the
 * stored context. Every reflective failure is swallowed and leaves the affected field null, in
 * which case getOaid returns null.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class OaidHelper {
    public Class oaidClass;
    public Object provider;
    public Method getOaidMethod;
    public Context context;

    public OaidHelper(Context context) {
        this.context = context;

        try {
            this.oaidClass = Class.forName("com.android.id.impl.IdProviderImpl");
            this.provider = oaidClass.newInstance();
        } catch (Exception e) {
        }

        // If the class failed to load, oaidClass is null and the resulting NullPointerException is
        // caught, leaving getOaidMethod null.
        try {
            this.getOaidMethod = oaidClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
        }
    }

    public final String invokeOaid(Context context, Method getOaidMethod) {
        String oaid = null;
        // Returns null when either the instance or the method is missing, or when the invocation
        // throws.
        if (provider != null && getOaidMethod != null) {
            try {
                oaid = (String) getOaidMethod.invoke(provider, context);
            } catch (Exception e) {
            }
        }
        return oaid;
    }

    public String getOaid() {
        return invokeOaid(context, getOaidMethod);
    }
}
