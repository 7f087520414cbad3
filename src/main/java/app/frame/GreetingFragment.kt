/*
 * Shows one greeting image from the list it is given, chosen by AppConstant.selectedIndex, widened
 * to the screen width and labelled with its one-based number. Glide loads the image
 * asynchronously, using the application context of SplashActivity.instance.
 */
package app.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.ixritro.ugadi.photo.frame.effect.R
import com.ixritro.ugadi.photo.frame.effect.SplashActivity

class GreetingFragment(val list: List<PhotoItem>) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_greetingfragment, container, false);

        val imFrame = view.findViewById<View>(R.id.greeting) as ImageView
        // Sets the width on the inflated layout params, so it takes effect when the view is first
        // laid out.
        imFrame.layoutParams.width = AppConstant.screenWidth

        // selectedIndex must be within the bounds of list, or this line throws
        // IndexOutOfBoundsException.
        Glide.with(SplashActivity.instance.applicationContext).load(list[AppConstant.selectedIndex].image).into(imFrame)

        (view.findViewById<View>(R.id.sno) as TextView).text = "# " + (AppConstant.selectedIndex + 1);

        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
