/*
 * Shows availability entries as radio buttons labelled with date, day and time, and tracks the
 * choice in each entry's is_selected string. A tap rewrites the flags on the shared list, then a
 * deferred full refresh rebinds the rows so each button follows its flag.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.ProviderAvailableTimings;

import java.util.List;

public class ProviderBookAvailAdapter extends RecyclerView.Adapter<ProviderBookAvailAdapter.ViewHolder> {
    public List<ProviderAvailableTimings.Availability_detail> availList;
    Context mContext;

    public ProviderBookAvailAdapter(Context mContext, List<ProviderAvailableTimings.Availability_detail> availList) {
        this.mContext = mContext;
        this.availList = availList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_provider_choosedate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Keeps this holder out of the recycle pool, so its view is not handed to another
        // position.
        holder.setIsRecyclable(false);

        // Only "1" counts as selected; any other value unchecks the button.
        if(availList.get(position).getIs_selected().equalsIgnoreCase("1")){
            holder.rbTime.setChecked(true);
        }else {
            holder.rbTime.setChecked(false);
        }

        holder.rbTime.setText(availList.get(position).getService_date()+ ", "+availList.get(position).getService_day()+ ", "+availList.get(position).getService_time());

        holder.rbTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs on check or uncheck alike: clears every flag, then marks this row. With
                // three rows and a tap on the last, the flags become "0", "0", "1".
                for(int i = 0; i < availList.size(); i++){
                    availList.get(i).setIs_selected("0");
                }

                availList.get(position).setIs_selected("1");

                // Posting the refresh makes it run after this callback returns rather than in the
                // middle of it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return availList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rbTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
