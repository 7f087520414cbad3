/*
 * Shows the shared list of background paths as thumbnails. An empty path stands for a "more" tile,
 * which is drawn from a bundled drawable instead of being loaded. Every thumbnail is sized from
 * the screen width, and each bound item gets a BgClickListener that routes the tap by the same
 * empty-path rule. The count and the items are read from AppConstant on every call.
 */
package app.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritro.ugadi.photo.frame.effect.BgsActivity;
import com.ixritro.ugadi.photo.frame.effect.R;

public final class BgsAdapter extends RecyclerView.Adapter {
    public final BgsActivity.ClickListener listener;
    public final Context context;
    public final class BgViewHolder extends RecyclerView.ViewHolder{
      /**
       * Gives BgClickListener access to the adapter's listener from the holder alone.
       */
      public final BgsAdapter adapter = BgsAdapter.this;
      public BgViewHolder(View view) {
           super(view);
        }
    }
    public BgsAdapter(Context context, BgsActivity.ClickListener navigateToNextScreen) {
        this.context=context;
        this.listener = navigateToNextScreen;
    }
    @Override
    public int getItemCount() {
        return AppConstant.instance.getBgPaths().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new BgViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int i) {
        BgViewHolder holder=(BgViewHolder) x;
        // The lookup happens outside the try block, so index errors are not reported here.
        String path = AppConstant.instance.getBgPaths().get(i);
        try {
            // About 45% of the screen width with a 3:5 height: a width of 1080 gives 490 by 294.
            double listParm=AppConstant.instance.getScreenWidth()/2.2;
            int listSize= (int) listParm;
            holder.itemView.findViewById(R.id.bgimg).getLayoutParams().width =listSize;
            holder.itemView.findViewById(R.id.bgimg).getLayoutParams().height = (int) (listSize*3/5.0);
            // The empty path marks the "more" entry; it needs no context because its image is a
            // local resource.
            if(path.equals("")){
                ((ImageView) holder.itemView.findViewById(R.id.bgimg)).setImageResource(R.drawable.morebgs);
            }else {
                Context context=this.context;
                if (context!=null) {
                    Glide.with(context.getApplicationContext()).load(path).into((ImageView) holder.itemView.findViewById(R.id.bgimg));
                }else{
                    throw new NullPointerException();
                }
            }
            // Set after the image branch, so this step is skipped when a null context throws
            // above.
            holder.itemView.setOnClickListener(new BgClickListener(holder, path));
        }catch (Exception e){
            // Failures are sent to ErrorReportTask with a tag rather than thrown.
            new ErrorReportTask().execute("BgsAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
