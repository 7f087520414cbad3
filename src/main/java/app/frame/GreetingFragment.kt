package app.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import b.k.a.h
import com.ixritro.ugadi.photo.frame.effect.R
import com.ixritro.ugadi.photo.frame.effect.SplashActivity

class GreetingFragment(val list: List<PhotoItem>) : h() {

    /**
     * Shows the item at AppConstant.selectedIndex, so that index must be below list.size or the
     * lookup throws. The label counts from 1: index 0 shows "# 1".
     */
    override fun a(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_greetingfragment, container, false);

        val imFrame = view.findViewById<View>(R.id.greeting) as ImageView
        // Stretches the frame to the stored screen width, which is 480 until something overwrites
        // it.
        imFrame.layoutParams.width = AppConstant.screenWidth

        c.b.a.c_2.c(SplashActivity.instance.applicationContext).a(list[AppConstant.selectedIndex].image).a(imFrame)

        (view.findViewById<View>(R.id.sno) as TextView).text = "# " + (AppConstant.selectedIndex + 1);

        return view
    }

    override fun v() {
        super.v()
    }

    override fun b(savedInstanceState: Bundle?) {
        super.b(savedInstanceState)
    }
}
