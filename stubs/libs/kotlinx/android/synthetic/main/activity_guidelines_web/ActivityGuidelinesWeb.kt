// Stand-in for the kotlinx.android.synthetic properties of layout activity_guidelines_web (Kotlin
// Android Extensions, which current Kotlin no longer has): each view of the layout that
// GuidelinesWebActivity uses, looked up by id on the activity.
package kotlinx.android.synthetic.main.activity_guidelines_web

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.lanrotor.lansatra.R

val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val Activity.mWebView: WebView get() = findViewById<WebView>(R.id.mWebView)!!
val Activity.error_view: TextView get() = findViewById<TextView>(R.id.error_view)!!
