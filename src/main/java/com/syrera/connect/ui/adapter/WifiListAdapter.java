/*
 * Binds a list of WiFi entries to item_wifi rows in a RecyclerView: name, level in dBm, a lock for
 * any network that isn't open, and a connected mark. A row click reaches the optional
 * OnItemClickListener as an adapter position, and the caller looks the entry up in its own list.
 * The list is held by reference, so the caller's list and the adapter see the same entries.
 */
package com.syrera.connect.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrera.connect.R;
import com.syrera.connect.ui.entity.WiFi;
import com.syrera.connect.util.WifiUtils;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {

    private final Context mContext;
    private List<WiFi> mWiFiList;
    private OnItemClickListener mOnItemClickListener;

    public WifiListAdapter(Context context, List<WiFi> wiFiList) {
        mContext = context;
        mWiFiList = wiFiList;
    }

    /**
     * Only swaps the reference; the RecyclerView redraws only once the caller notifies the
     * adapter.
     */
    public void setWiFiList(List<WiFi> wiFiList) {
        mWiFiList = wiFiList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // that the row's layout params are read.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wifi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WiFi wiFi = mWiFiList.get(position);
        holder.tvName.setText(wiFi.getWifiName());
        // The level is printed as stored, so -55 becomes "-55dBm".
        holder.tvLevel.setText(wiFi.getLevel() + "dBm");
        holder.tvLock.setVisibility(wiFi.getType() == WifiUtils.TYPE_OPEN ? View.GONE : View.VISIBLE);
        holder.tvConnected.setVisibility(wiFi.isConnection() ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time, not captured at bind time, so it stays right
                // after items move; it can be NO_POSITION, -1, while the row is being removed.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mWiFiList == null ? 0 : mWiFiList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the four row views once per inflated row, so binding only sets text and visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvLevel;
        final TextView tvLock;
        final TextView tvConnected;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvLock = itemView.findViewById(R.id.tv_lock);
            tvConnected = itemView.findViewById(R.id.tv_connected);
        }
    }
}
