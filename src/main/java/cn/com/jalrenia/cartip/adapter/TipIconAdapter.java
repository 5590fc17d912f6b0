/*
 * Binds a fixed list of icon names to grid cells: each cell's background is the drawable named
 * "tip_icon_" plus the name at its position, found by resource-name lookup. A marker shows on the
 * one cell whose name equals the current selection. Clicks are forwarded by adapter position to
 * the abstract OnItemClick, which a subclass implements.
 */
package cn.com.jalrenia.cartip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalrenia.cartip.R;

abstract public class TipIconAdapter extends RecyclerView.Adapter<TipIconAdapter.ViewHolder> {
    /**
     * Position order here is the contract with callers, which map a clicked position back to a
     * name through this shared array; it holds 16 entries.
     */
    public static String[] icons = new String[]{
            "null",
            "heart",
            "star_2",
            "flower",
            "moon",
            "star_1",
            "sandian",
            "heat",
            "meihua",
            "snow",
            "hudie",
            "fish_1",
            "bird",
            "fish_2",
            "pig",
            "dog",
    };

    private String name;
    private final Context context;

    public TipIconAdapter(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Replaces the selection and rebinds every cell, so the previous marker hides and the new one
     * shows.
     */
    public void selectTipIcon(String name) {
        this.name = name;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_tip_icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String icon = icons[position];
        // getIdentifier returns 0 when no drawable has that name, which leaves the cell without a
        // background.
        int iconId = context.getResources().getIdentifier("tip_icon_" + icon, "drawable", context.getPackageName());
        holder.viewIcon.setBackgroundResource(iconId);

        // A name matching no entry, such as a null selection, marks no cell.
        if (icon.equals(name)) {
            holder.viewSelect.setVisibility(View.VISIBLE);
        } else {
            holder.viewSelect.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView viewIcon;
        private final View viewSelect;

        public ViewHolder(View view) {
            super(view);
            viewIcon = view.findViewById(R.id.dialog_tip_icon_item_iv);
            viewSelect = view.findViewById(R.id.dialog_tip_icon_item_select);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION while a refresh awaits its layout pass: no item to pick yet.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        OnItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    abstract public void OnItemClick(int position);
}
