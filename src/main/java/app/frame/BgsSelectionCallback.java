/*
 * Handles taps from the background picker. A chosen path is stored in AppConstant; depending on
 * the current background type, the picker then either opens SecondActivity or returns RESULT_OK to
 * its caller. The "more" tile calls the activity's watchVideoAd. Errors in either path are printed
 * and reported, never thrown.
 */
package app.frame;

import android.app.Activity;
import android.content.Intent;

import com.ixritro.ugadi.photo.frame.effect.BgsActivity;
import com.ixritro.ugadi.photo.frame.effect.SecondActivity;

import app.model.BackgroundType;

public final class BgsSelectionCallback implements BgsActivity.ClickListener {
    public final BgsActivity activity;
    public   void onBackgroundSelected(String path){
        try {
            // For BGFirst it starts SecondActivity and closes itself; otherwise it closes with
            // RESULT_OK for the activity that started it.
            if (AppConstant.instance.getBackgroundType() == BackgroundType.BGFirst) {
                AppConstant.instance.setSelectedBackground(path);
                activity.startActivity(new Intent(activity,SecondActivity.class));
                activity.finish();
            }else{
                AppConstant.instance.setSelectedBackground(path);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null", so the report always gets
            // a value.
            new ErrorReportTask().execute("BgsActivity - bgSelected",String.valueOf(e.getMessage()));
        }
    }
    public   void onMoreSelected(){
        try {
            activity.watchVideoAd();
        }catch (Exception e){
            e.printStackTrace();
            new ErrorReportTask().execute("BgsActivity - moreSelected",String.valueOf(e.getMessage()));
        }
    }
    public BgsSelectionCallback(BgsActivity activity) {
        this.activity=activity;
    }
}
