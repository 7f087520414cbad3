/*
 * Lists app entries from the shared AppConstant category list as icon tiles with names. Every tile
 * is sized from the screen width, with a smaller size on tablets. Glide loads each icon, and a tap
 * goes through AppClickListener to the listener given at construction. Binding errors are reported
 * rather than thrown.
 */
package app.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritro.ugadi.photo.frame.effect.MainActivity;
import com.ixritro.ugadi.photo.frame.effect.R;

/**
 * Count and items are read from getCategories() on every call, so that list must stay the same
 * between the count and each bind.
 */
public final class AppsAdapter extends RecyclerView.Adapter{
     /**
      * AppClickListener casts this to AppSelectListener, so an object of that type must be passed
      * in.
      */
     public final MainActivity.AppListener listener;
     public final Context context;
    public final class AppViewHolder extends RecyclerView.ViewHolder{
       /**
        * Lets a listener built from the holder alone reach the adapter's listener.
        */
       public final AppsAdapter adapter = AppsAdapter.this;
       public AppViewHolder(View view) {
           super(view);
       }
    }
    public AppsAdapter(Context context, MainActivity.AppListener navigateToNextScreen) {
        this.context=context;
        this.listener = navigateToNextScreen;
    }
    @Override
    public int getItemCount() {
        return AppConstant.instance.getCategories().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false);
        return new AppViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int i) {
        AppViewHolder holder=(AppViewHolder) x;
        // Read before the try block, so a bad index is neither caught nor reported.
        AppInfo app = AppConstant.instance.getCategories().get(i);
        try {
            // On a phone 1080 pixels wide, (int)(1080/2.8) = 385; on a tablet the divisor 4.5
            // gives 240.
            int appSize=(int)(AppConstant.instance.getScreenWidth()/2.8);
            if(AppConstant.instance.isTablet()){
                appSize=(int)(AppConstant.instance.getScreenWidth()/4.5);
            }
            // The tile is padded around the square icon: 385 gives (int)423.5 = 423 wide and
            // (int)519.75 = 519 high.
            holder.itemView.findViewById(R.id.appitem).getLayoutParams().width=(int)(appSize*1.1);
            holder.itemView.findViewById(R.id.appitem).getLayoutParams().height=(int)(appSize*1.35);
            holder.itemView.findViewById(R.id.appicon).getLayoutParams().width=appSize;
            holder.itemView.findViewById(R.id.appicon).getLayoutParams().height=appSize;
            holder.itemView.findViewById(R.id.appicon).setAnimation(AppConstant.instance.getAnim());
            Context context=this.context;
            // A null context becomes an exception caught below, so the icon, name and click
            // handler stay unset for that row.
            if (context!=null) {
                Glide.with(context.getApplicationContext()).load(app.icon).into((ImageView) holder.itemView.findViewById(R.id.appicon));
                ((TextView) holder.itemView.findViewById(R.id.appname)).setText(app.name);
                holder.itemView.setOnClickListener(new AppClickListener(holder,app));
            }else{
                throw new NullPointerException();
            }
        }catch (Exception e){
            // Reports the failure with a fixed tag and the message, so a bad row does not stop
            // binding.
            new ErrorReportTask().execute("Apps1Adapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
