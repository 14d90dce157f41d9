// Stand-in for DSBridge's DWebView (served by no registry): a WebView whose page calls methods of
// registered Java objects through window._dsbridge.call("namespace.method", '{"data": arg}'),
// getting back '{"code": 0, "data": result}' (code -1 when no such method exists).
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptObjects = new HashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Lets the page call the object's @JavascriptInterface methods that take one argument. */
    public void addJavascriptObject(Object object, String namespace) {
        synchronized (javaScriptObjects) {
            javaScriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argJson) {
            int dot = methodName.lastIndexOf('.');
            Object target;
            synchronized (javaScriptObjects) {
                target = javaScriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
            }
            String name = methodName.substring(dot + 1);
            JSONObject ret = new JSONObject();
            try {
                Object arg = argJson == null ? null : new JSONObject(argJson).opt("data");
                ret.put("code", -1);
                if (target != null) {
                    for (Method m : target.getClass().getMethods()) {
                        // Only methods with exactly one parameter match here. A DSBridge method
                        // that takes a second CompletionHandler argument, which DSBridge would
                        // call asynchronously, is never found, so the page gets code -1.
                        if (m.getName().equals(name) && m.getParameterTypes().length == 1
                                && m.isAnnotationPresent(JavascriptInterface.class)) {
                            m.setAccessible(true);
                            ret.put("data", m.invoke(target, arg == JSONObject.NULL ? null : arg));
                            ret.put("code", 0);
                            break;
                        }
                    }
                }
            } catch (JSONException | ReflectiveOperationException e) {
                android.util.Log.e("DWebView", "call " + methodName, e);
            }
            return ret.toString();
        }
    }
}
