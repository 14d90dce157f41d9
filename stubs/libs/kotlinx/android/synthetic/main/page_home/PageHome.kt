// Stand-in for the kotlinx.android.synthetic properties of layout page_home (Kotlin Android
// Extensions, which current Kotlin no longer has): each view of the layout that HomeFragment uses,
// looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.page_home

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.base_view.widget.viewpagerindicator.ViewPagerIndicator
import com.lanrotor.lansatra.view.home.HomePackageStatusCard
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.stx.xhb.xbanner.XBanner

/**
 * Each property here searches the fragment's view on every read and throws a NullPointerException
 * when the fragment has no view or the id is missing, whereas Kotlin Android Extensions caches the
 * views and gives null in those cases.
 */
val Fragment.iv_close_guidelines: TextView get() = view!!.findViewById<TextView>(R.id.iv_close_guidelines)!!
val Fragment.rl_guideline: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.rl_guideline)!!
val Fragment.btn_bind_device: Button get() = view!!.findViewById<Button>(R.id.btn_bind_device)!!
val Fragment.llMyDevice: TextView get() = view!!.findViewById<TextView>(R.id.llMyDevice)!!
val Fragment.llMyPackage: TextView get() = view!!.findViewById<TextView>(R.id.llMyPackage)!!
val Fragment.llMyNotify: FrameLayout get() = view!!.findViewById<FrameLayout>(R.id.llMyNotify)!!
val Fragment.llTariffDescription: TextView get() = view!!.findViewById<TextView>(R.id.llTariffDescription)!!
val Fragment.tv_more: TextView get() = view!!.findViewById<TextView>(R.id.tv_more)!!
val Fragment.tvMyNotifyCount: TextView get() = view!!.findViewById<TextView>(R.id.tvMyNotifyCount)!!
val Fragment.mSmartRefreshLayout: SmartRefreshLayout get() = view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!
val Fragment.scrollview_content: NestedScrollView get() = view!!.findViewById<NestedScrollView>(R.id.scrollview_content)!!
val Fragment.hpsc_package: HomePackageStatusCard get() = view!!.findViewById<HomePackageStatusCard>(R.id.hpsc_package)!!
val Fragment.rl_banner: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.rl_banner)!!
val Fragment.vp_banner: XBanner get() = view!!.findViewById<XBanner>(R.id.vp_banner)!!
val Fragment.viewPagerIndicator: ViewPagerIndicator get() = view!!.findViewById<ViewPagerIndicator>(R.id.viewPagerIndicator)!!
val Fragment.rl_recommend: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.rl_recommend)!!
val Fragment.rv_recommend: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rv_recommend)!!
