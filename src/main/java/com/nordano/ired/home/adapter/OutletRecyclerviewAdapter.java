/*
 * Binds LocationModel entries into outlet cards for a list built on EndlessRecyclerviewAdapter,
 * which holds the entries in mList. getEndlessViewHolder inflates the card layout for the base
 * class. onBindViewHolder runs the base binding first and then fills in only holders of this
 * class's ViewHolder type. Each card's root view carries its model as its tag and uses this
 * adapter as its click listener, so onClick reads the tag back and passes the model to the
 * listener.
 */
package com.nordano.ired.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordano.ired.R;
import com.nordano.ired.home.model.LocationModel;
import com.nordano.ired.utils.customviews.EndlessRecyclerviewAdapter;

import java.util.ArrayList;

public class OutletRecyclerviewAdapter extends EndlessRecyclerviewAdapter<LocationModel> implements View.OnClickListener {

    private OutletRecyclerviewAdapterListener mOutletRecyclerviewAdapterListener;

    public interface OutletRecyclerviewAdapterListener {
        void onOutletItemClick(LocationModel locationModel);
    }

    public OutletRecyclerviewAdapter(ArrayList<LocationModel> list, OutletRecyclerviewAdapterListener listener) {
        super(list);
        this.mOutletRecyclerviewAdapterListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder getEndlessViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_outlet_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders of other types get only the base-class binding above.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Storing the model as the tag lets onClick find the item without looking up a
            // position. Rebinding a recycled card replaces the tag with the current entry.
            viewHolder.mRootLayout.setTag(mList.get(position));
            viewHolder.mRootLayout.setOnClickListener(this);
            viewHolder.mOutletName.setText(mList.get(position).locationName);
            viewHolder.mOutletAddress.setText(mList.get(position).getAddress());
            viewHolder.mOutletDistance.setText(mList.get(position).distance);

            // With a null or empty logo URL, the launcher icon is set directly. This also clears a
            // logo left over from a recycled card. With a URL, Glide shows the same icon as a
            // placeholder until the logo loads.
            if (!TextUtils.isEmpty(mList.get(position).locationLogoUrl)) {
                Glide.with(viewHolder.mOutletImageView.getContext())
                        .load(mList.get(position).locationLogoUrl)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(viewHolder.mOutletImageView);
            } else {
                viewHolder.mOutletImageView.setImageResource(R.mipmap.ic_launcher);
            }
        }
    }

    /**
     * Looks up the card's child views once per inflated card so binding can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mOutletImageView;
        private TextView mOutletName;
        private TextView mOutletAddress;
        private TextView mOutletDistance;
        private CardView mRootLayout;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mOutletImageView = itemView.findViewById(R.id.outlet_imageview);
            mOutletName = itemView.findViewById(R.id.outlet_name_textview);
            mOutletAddress = itemView.findViewById(R.id.outlet_address_textview);
            mOutletDistance = itemView.findViewById(R.id.outlet_distance_textview);
            mRootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener was supplied.
        if (v.getId() == R.id.root_layout && mOutletRecyclerviewAdapterListener != null) {
            mOutletRecyclerviewAdapterListener.onOutletItemClick((LocationModel) v.getTag());
        }
    }

}
