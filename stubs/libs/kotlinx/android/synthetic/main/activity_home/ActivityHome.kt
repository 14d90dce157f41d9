// Stand-in for the kotlinx.android.synthetic properties of layout activity_home (Kotlin Android
// Extensions, which current Kotlin no longer has): each view of the layout that HomeActivity uses,
// looked up by id on the activity.
package kotlinx.android.synthetic.main.activity_home

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lanrotor.lansatra.R

val Activity.vpContent: ViewPager get() = findViewById<ViewPager>(R.id.vpContent)!!
val Activity.llMyDevice: LinearLayout get() = findViewById<LinearLayout>(R.id.llMyDevice)!!
val Activity.llPersonalCenter: LinearLayout get() = findViewById<LinearLayout>(R.id.llPersonalCenter)!!
val Activity.tvMyDevice: TextView get() = findViewById<TextView>(R.id.tvMyDevice)!!
val Activity.ivMyDevice: ImageView get() = findViewById<ImageView>(R.id.ivMyDevice)!!
val Activity.tvPersonalCenter: TextView get() = findViewById<TextView>(R.id.tvPersonalCenter)!!
val Activity.ivPersonalCenter: ImageView get() = findViewById<ImageView>(R.id.ivPersonalCenter)!!
